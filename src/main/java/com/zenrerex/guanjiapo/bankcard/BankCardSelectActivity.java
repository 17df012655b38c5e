/*
 * Lets the user pick one bank card and returns it to the calling screen. The caller may pass a
 * card list and the current card; without a list, onRetry loads one from the server. initViews
 * builds a single-choice list on the passed or empty list and checks the row whose account number
 * matches the current card. Picking a row stores its account number in preferences and finishes
 * with RESULT_OK and the card. The list is returned too if it was reloaded.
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
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.SPUtils;
import com.zenrerex.guanjiapo.pojo.BankCard;
import com.zenrerex.guanjiapo.pojo.UserBankCards;

import java.util.ArrayList;

/**
 * 
 * @Description: 银行卡选择界面
 */
public class BankCardSelectActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.titelCustom)
	TitelCustom titelCustom;
	@InjectView(R.id.lvBankCard)
	ListView lvBankCard;

	BankCardSelectVAdapter<BankCard> adapter;
	// 从其他界面传入
	ArrayList<BankCard> bankCards;
	BankCard selectedCard;
	public final static int REQUEST_CODE_SELECT_BANK = 103;
	Intent resultIntent;
	/**
	 * Set to -1 just before finishing and passed along with the result.
	 */
	int selectedPosition = 0;
	/**
	 * Set once a server response replaces the list, which tells the click handler to return the
	 * new list.
	 */
	boolean bankCardsChanged = false;
	private boolean needLoad=false;// 从其他界面进来的时候，如果不传入卡列表的情况下则需要从服务器获取

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bankcard_select);
		ButterKnife.inject(this);
		initViews();

		onPrepareData();
		onRetry();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initViews() {
		super.initViews();
		initListView();
	}

	@Override
	public void initExtras(Bundle extras) {
		// A missing list turns on needLoad, which onRetry checks after initViews.
		bankCards = (ArrayList<BankCard>) extras.getSerializable("bankCardList");
		if(bankCards==null){
			needLoad=true;
		}
		selectedCard = (BankCard) extras.getSerializable(BankCard.class.getName());
	}

	@Override
	public void setupTitleClick() {
		titelCustom.imgTitleLeft.setOnClickListener(this);
		titelCustom.imgTitleRight.setOnClickListener(this);
	}

	private void initListView() {
		if (bankCards == null) {
			// bankCards and adapter.cards are the same list object until a server response
			// replaces both.
			bankCards = new ArrayList<BankCard>();
		}
		adapter = new BankCardSelectVAdapter<BankCard>(this, bankCards);
		lvBankCard.setAdapter(adapter);
		lvBankCard.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		lvBankCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedCard = adapter.cards.get((int) id);

				selectedPosition = -1;
				// The picked card's account number is saved under key "AccountNo" in the
				// "user_share" preferences.
				SPUtils.putValue(BankCardSelectActivity.this, "user_share", "AccountNo", selectedCard.getAccountNo());
				resultIntent = new Intent();
				resultIntent.putExtra(BankCard.class.getName(), selectedCard);
				if (bankCardsChanged) {
					resultIntent.putExtra("bankCardList", bankCards);
				}
				mainApplication.finishActivityWithResult(BankCardSelectActivity.this, RESULT_OK, selectedPosition, resultIntent);

			}
		});
		// 选中的卡变色
		if (selectedCard != null) {
			// The match runs only here, before any server load, so a list fetched later gets no
			// checked row. If the current card's account number is null, each comparison throws
			// and is logged, so nothing is checked.
			for (int i = 0; i < bankCards.size(); i++) {
				try {
					if (selectedCard.getAccountNo().equals(bankCards.get(i).getAccountNo())) {
						lvBankCard.setItemChecked(i, true);
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			// A RESULT_OK return from the add-card screen (102) reloads the list even when one was
			// passed in.
			case 102:
				requestBankCards(progressDialog);
				break;
			}
	}

	public void requestBankCards(ProgressDialogFragment progressDialog) {
		APIUtil.getClient().get(this, FinalVarible.API.USER_BANK_CARDS_URL, new User_getuserbankcards(progressDialog));
	}

	@Override
	public void onPrepareData() {

	}

	@Override
	public void onRetry() {
		if (needLoad) {
			requestBankCards(progressDialog);
		}

	}

	@Override
	public void onClick(View v) {
		Bundle bundle = null;
		switch (v.getId()) {
			case R.id.img_title_left:
				mainApplication.finishActivityWithTransition(this, RESULT_OK);
				break;
			// 新增银行卡
			case R.id.img_title_right:
				bundle = new Bundle();
				// This screen always sends type 1002 to the add-card screen.
				bundle.putInt("type", 1002);
				mainApplication.startActivityForResultWithTransition(this, BankSelectActivity.class, -1, 102, bundle);
				break;
		}

	}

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
					// A null or empty result keeps the current list. Otherwise the new list
					// replaces both fields and is marked changed.
					if (qResult != null && qResult.getBankCardList() != null && qResult.getBankCardList().size() > 0) {
						bankCards = qResult.getBankCardList();
						adapter.cards = bankCards;
						bankCardsChanged = true;
					}

					adapter.notifyDataSetInvalidated();
					return false;
				}

			});
		}

	}
}
