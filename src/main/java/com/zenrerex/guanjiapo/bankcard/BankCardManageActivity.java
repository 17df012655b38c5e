/*
 * Lists the signed-in user's bank cards from the server and lets the user open one or add a new
 * one. onCreate injects views and builds an empty adapter with a footer, then onRetry fetches the
 * cards when user info is present. A tap opens BankCardInfoActivity with that card. The title's
 * right button opens BankSelectActivity, and a RESULT_OK return from it reloads the list. The
 * response handler refills the adapter's list in place.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.pojo.BankCard;
import com.zenrerex.guanjiapo.pojo.UserBankCards;

import java.util.ArrayList;

/**
 * 
* @Description: 银行卡管理界面
 */
public class BankCardManageActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.titelCustom)
	TitelCustom titelCustom;
	@InjectView(R.id.lvBankCard)
	ListView lvBankCard;

	BankCardLVAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bankcard_manage);
		ButterKnife.inject(this);
		initViews();

		onPrepareData();
		onRetry();
	}

	@Override
	public void initViews() {
		super.initViews();
		initListView();
	}

	@Override
	public void setupTitleClick() {
		titelCustom.imgTitleLeft.setOnClickListener(this);
		titelCustom.imgTitleRight.setOnClickListener(this);
	}

	@Override
	public void onPrepareData() {
	}

	private void initListView() {
		// The adapter starts empty, and the server response fills its cards list.
		adapter = new BankCardLVAdapter(this, new ArrayList<BankCard>());
		lvBankCard.setAdapter(adapter);
		View footerView = getLayoutInflater().inflate(R.layout.lv_footer_bankcard, null);
		// The footer is added as not selectable, so taps on it don't reach the item click
		// listener.
		lvBankCard.addFooterView(footerView, null, false);
		lvBankCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// id comes from the adapter's getItemId, which returns the position, so it indexes
				// cards directly.
				bundle.putSerializable(BankCard.class.getName(), adapter.cards.get((int) id));
				mainApplication.startActivityForResultWithTransition(BankCardManageActivity.this, BankCardInfoActivity.class, -1, 101, bundle);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 102, the add-card screen, triggers a reload. Results from the detail screen
		// under 101 are left to super.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			case 102:
				requestBankCards(progressDialog);
				break;
			}
	}

	@Override
	public void onRetry() {
		// Without user info, no request is sent and a login prompt is shown.
		if (CommParam.getInstance().getUserInfo() != null) {
			requestBankCards(progressDialog);
		} else {
			ToastUtil.show(this, R.string.login_before, -1);
		}
	}

	public void requestBankCards(ProgressDialogFragment progressDialog) {
		APIUtil.getClient().get(this, FinalVarible.API.USER_BANK_CARDS_URL, new User_getuserbankcards(progressDialog));
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = null;
		switch (v.getId()) {
		case R.id.img_title_left:
			mainApplication.finishActivityWithTransition(this, RESULT_OK);
			break;
		case R.id.img_title_right:
			if (CommParam.getInstance().getUserInfo() == null) {
				ToastUtil.show(this, R.string.login_before, -1);
				break;
			}
			bundle = new Bundle();
			// The add screen gets type 1001 when the user has no fund user record, and 1002
			// otherwise.
			if (CommParam.getInstance().getUserInfo().getFundUser() == null)// 未实名
				bundle.putInt("type", 1001);
			else
				bundle.putInt("type", 1002);
			mainApplication.startActivityForResultWithTransition(this, BankSelectActivity.class, -1, 102, bundle);

			break;
		}

	}

	/**
	 * Handles the card list response, using the passed progress dialog and noneDataView.
	 */
	class User_getuserbankcards extends BaseAsyncHttpResponseHandler {
		public User_getuserbankcards(ProgressDialogFragment progressDialog) {
			this.progressDialog = progressDialog;
			setupRequest();
		}

		private void setupRequest() {
			setProgressDialog(progressDialog);
			setNoneDataView(noneDataView);
			setCallback(new Callback() {

				@Override
				public boolean onStringResult(String data) {
					LogUtil.getInstance().debug("data:" + data);
					UserBankCards qResult = DataUtil.parseObject(data, UserBankCards.class);
					// The list is cleared first, so an unparsable or empty response leaves an
					// empty list instead of stale cards.
					adapter.cards.clear();
					if (qResult != null && qResult.getBankCardList() != null && qResult.getBankCardList().size() > 0) {
						adapter.cards.addAll(qResult.getBankCardList());
					}
					adapter.notifyDataSetChanged();
					return false;
				}

			});
		}

	}
}
