/*
 * Lists held index-bag funds that the caller passes in, and either opens a fund's details or, in
 * select mode, picks one. onCreate sets the layout, injects the views, builds the adapter through
 * initViews, then shows an empty-state message when there are no rows. initExtras reads the mode,
 * fund list, next screen and request code. A pick either starts nextClass and waits for its
 * result, or finishes at once and returns the fund. A RESULT_OK from the next screen finishes this
 * activity and passes the data back.
 */
package com.zenrerex.guanjiapo.indexbag.hold;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.AppHelp;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.util.ArrayList;

public class HoldFundIndexBagActivity extends BaseActivity implements
		View.OnClickListener {
	public static final int REQUEST_CODE_HOLD = 34;// 我的持仓基金中心页面,requestcode
	/**
	 * Set from the "isSelect" extra. With false, tapping a row opens FundInfoActivity instead of
	 * returning or forwarding the fund.
	 */
	boolean selectMode = false;
	@InjectView(R.id.titelCustom)
	TitelCustom titelCustom;
	@InjectView(R.id.lvFund)
	ListView lvFund;
	HoldIndexBagLVAdapter adapter;
	Class nextClass;
	private String title;
	int nextRequestCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_indexbag_hold);
		ButterKnife.inject(this); // 查找id
		initViews();
		onPrepareData();
		onRetry();
	}

	@Override
	public void initViews() {
		super.initViews();
		initAdapter();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are passed on. Both request code 30 and nextRequestCode finish
		// this screen and hand data to the caller.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 30:
				mainApplication.finishActivityWithResult(this, -1, -1, data);
				break;

			default:
				break;
			}
			if (requestCode == nextRequestCode) {
				mainApplication.finishActivityWithResult(this, -1, -1, data);
			}

		}
	}

	@Override
	public void setupTitleClick() {
		this.titelCustom.imgTitleLeft.setOnClickListener(this);
		// The bar text is replaced only when the extras gave a non-empty "titel".
		if (!TextUtils.isEmpty(title)) {
			titelCustom.tvTitle.setText(title);
		}
	}

	/**
	 * If initExtras already built an adapter from the passed fund list, it is kept. Otherwise an
	 * empty one is created so that lvFund and onPrepareData always have an adapter.
	 */
	private void initAdapter() {
		if (adapter == null) {
			adapter = new HoldIndexBagLVAdapter(this,
					new ArrayList<Fund>(),selectMode);
		}
		lvFund.setAdapter(adapter);
		lvFund.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// id works as an index because HoldIndexBagLVAdapter.getItemId returns the
				// position.
				Fund fund = adapter.funds.get((int) id);
				Bundle bundle = new Bundle();
				bundle.putSerializable(Fund.class.getName(), fund);
				if (selectMode) {
					Intent intent = new Intent();
					intent.putExtras(bundle);
					if (nextClass != null) {
						// The next screen is started only when AppHelp.checkBizCurrent(1, ...)
						// returns true for this fund. Its title comes from the "titelNext" extra
						// of the launching intent.
						if(AppHelp.checkBizCurrent(1, fund.getBizCurrent(), true)){
							bundle.putString("titel", getIntent().getExtras().getString("titelNext"));
							mainApplication.startActivityForResultWithTransition(
									HoldFundIndexBagActivity.this, nextClass,
									-1, nextRequestCode, bundle);
						}
					} else {
						mainApplication.finishActivityWithResult(HoldFundIndexBagActivity.this,
								-1, -1, intent);
					}
				} else {
					mainApplication.startActivityWithTransition(HoldFundIndexBagActivity.this,
							FundInfoActivity.class, -1, false, bundle);
				}
			}
		});
	}

	@Override
	public void onPrepareData() {
		// Runs after initViews, so adapter is non-null here. An empty fund list or a missing one
		// shows the HoldInfo no-data text.
		if (adapter.getCount() == 0) {
			showNoneData("",
					String.format(getString(R.string.app_noneDtata3),
							getString(R.string.HoldInfo)));
		}
	}

	@Override
	public void onRetry() {
	}

	@Override
	public void initExtras(Bundle extras) {
		// selectMode is read before the adapter is built, because the adapter takes the mode in
		// its constructor and each row's ViewHolder reads it once.
		selectMode = extras.getBoolean("isSelect");
		ArrayList<Fund> funds = (ArrayList<Fund>) extras
				.getSerializable("FundList");
		
		if (funds != null) {
			adapter = new HoldIndexBagLVAdapter(HoldFundIndexBagActivity.this,
					funds,selectMode);
		}
		// 返回指定的导航的目标页面的Class
		nextClass = (Class) extras.getSerializable("clas");
		title = extras.getString("titel");
		// Read from the launching intent, not from extras. It is -1 when absent, which
		// onActivityResult then compares against.
		nextRequestCode = getIntent().getIntExtra("request_code_next", -1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_title_left:
			// The title-bar back arrow finishes with RESULT_OK.
			mainApplication.finishActivityWithTransition(this, RESULT_OK);
			break;

		default:
			break;
		}
	}

}
