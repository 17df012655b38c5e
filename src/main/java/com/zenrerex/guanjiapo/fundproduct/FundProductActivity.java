/*
 * Shows the user's fund holdings: total market value, floating profit or loss, and a list of funds
 * inside a pull-to-refresh scroll view. The holdings object is kept in the shared CommParam user
 * asset info. updateView renders whatever is cached there, and onRetry fetches a fresh copy whose
 * handler stores it back and calls updateView again. Every path that starts or skips a fetch ends
 * the pull-to-refresh spinner. Returning from a redeem screen with RESULT_OK (request code 40, set
 * by FundProductLVAdapter) or from request 102 triggers another fetch.
 */
package com.zenrerex.guanjiapo.fundproduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.scrollview_util.ScrollView_onScrollChanged;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.scrollview_util.ListView_inScrollView;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.fund.deal.FundDealActivity;
import com.zenrerex.guanjiapo.pojo.Fund;
import com.zenrerex.guanjiapo.pojo.NormalBag;

import java.util.ArrayList;

/**
 * 基金产品Activity.
 */
public class FundProductActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.titelCustom)
	TitelCustom titelCustom;
	
	@InjectView(R.id.tv_FloatProfitLoss_label)
	TextView tvFloatProfitLossLabel;
	@InjectView(R.id.tv_FloatProfitLoss)
	TextView tvFloatProfitLoss;
	
	@InjectView(R.id.tv_MarketValue_label)
	TextView tvMarketValueLabel;
	@InjectView(R.id.tv_MarketValue)
	TextView tvMarketValue;
	
	@InjectView(R.id.llTradingRecord)
	LinearLayout llTradingRecord;//交易记录
	
	@InjectView(R.id.lvFundList)
	ListView_inScrollView lvFundList;
	@InjectView(R.id.sv)
	PullToRefreshScrollView sv;
	@InjectView(R.id.ivToTop)
	ImageView ivToTop;
	
	FundProductLVAdapter adapter;
	
	/**
	 * The order matters. The layout must be set before ButterKnife.inject, injection must precede
	 * initViews because the listeners use the injected fields, and cached data is drawn before
	 * onRetry starts the network refresh.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fundproduct);
		// 初始化注解框架
		ButterKnife.inject(this);
		initViews();
		onPrepareData();
		onRetry();
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initListeners();
		initAdapter();
		llTradingRecord.setOnClickListener(this);
		llTradingRecord.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
	}

	/**
	 * A pull gesture reruns onRetry. The scroll listener shows the back-to-top image whenever the
	 * scroll offset is above zero and hides it at the very top.
	 */
	private void initListeners() {
		sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView_onScrollChanged>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView_onScrollChanged> refreshView) {
				LogUtil.getInstance().debug("onRefresh");
				onRetry();
			}
		});
		sv.getRefreshableView().setScrollViewListener(new ScrollView_onScrollChanged.ScrollViewListener() {
			@Override
			public void onScrollChanged(ScrollView_onScrollChanged scrollView,
					int scrollX, int scrollY, int oldX, int oldY) {
				if(scrollY > 0){
					ivToTop.setVisibility(View.VISIBLE);
				}else{
					ivToTop.setVisibility(View.GONE);
				}
			}

			@Override
			public void onOverScrolled(ScrollView_onScrollChanged scrollView,
					int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
			}
		});
		ivToTop.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
		ivToTop.setOnClickListener(this);
	}
	
	@Override
	public void setupTitleClick() {
		titelCustom.imgTitleLeft.setOnClickListener(this);
	}

	/**
	 * The adapter starts with an empty list that updateView fills. The item click indexes funds
	 * with the row id; FundProductLVAdapter.getItemId returns the position, so the id and the list
	 * index agree.
	 */
	private void initAdapter(){
		adapter = new FundProductLVAdapter(this,new ArrayList<Fund>());
		lvFundList.setAdapter(adapter);
		lvFundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putSerializable(Fund.class.getName(), adapter.funds.get((int)id));
				mainApplication.startActivityWithTransition(FundProductActivity.this, FundInfoActivity.class, -1, false, bundle);
			}
		});
	}

	@Override
	public void onPrepareData() {//装载需要的数据
		updateView();
	}
	
	/**
	 * Does nothing when no holdings are cached yet. Otherwise it formats both totals with the
	 * two-decimal pattern and replaces the adapter's list in place. For example, a bag with null
	 * or empty details leaves the list empty rather than keeping old rows. Scrolling to the top is
	 * posted so it runs after the list change has been laid out.
	 */
	final void updateView(){
		NormalBag normalBag = CommParam.getInstance().getUserAssetInfo().getNormalBag();
		if(normalBag != null){
			TextViewUtil.setFormattedText(tvMarketValue,  
					getString(R.string.app_num_2), normalBag.getTotalAmount());
			TextViewUtil.setFormattedText(tvFloatProfitLoss, 
					getString(R.string.app_num_2), normalBag.getFloatProfit());
			adapter.funds.clear();
			if(normalBag.getDetails() != null && normalBag.getDetails().size() > 0){
				adapter.funds.addAll(normalBag.getDetails());
			}
			adapter.notifyDataSetChanged();
			sv.post(new Runnable() {
				@Override
				public void run() {
					LogUtil.getInstance().debug("sv.scrollTo(0, 0)");
					sv.getRefreshableView().scrollTo(0, 0);
				}
			});
		}
	}
	
	/**
	 * Both accepted request codes simply reload; any other result code or request code is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case 40:
				onRetry();
				break;
			case 102:
				onRetry();
				break;
			}
		}
	}
	
	/**
	 * When nothing is cached, the activity's progress dialog is passed so the first load shows it;
	 * with cached data the reload runs silently behind the already drawn values. If the login or
	 * account check fails, no request is made, so the refresh spinner is stopped here instead of
	 * in the handler's onFinish.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onRetry() {
		if(CommParam.getInstance().checkLoginAndAccount(this, null)){
			if(CommParam.getInstance().getUserAssetInfo().getNormalBag() == null){
				requestNormalBag(progressDialog);
			}else{
				requestNormalBag((ProgressDialogFragment)null);
			}
		}else{
			sv.onRefreshComplete();
		}
	}

	public void requestNormalBag(ProgressDialogFragment progressDialog) {
		APIUtil.getClient().get(this,FinalVarible.API.NORMAL_BAG_INFO_URL, new User_getnormalbaginformation(progressDialog));
	}


	public static final int requestCode = 62;

	/**
	 * The title back button skips the login check; every other click first needs
	 * checkLoginAndAccount to pass. Type 0 asks the deal screen for fund records.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.img_title_left || CommParam.getInstance().checkLoginAndAccount(this, null)){
			switch (v.getId()) {
			case R.id.llTradingRecord:
				Bundle bundle = new Bundle();
				bundle.putInt("type", 0);//基金类型
				mainApplication.startActivityWithTransition(this,FundDealActivity.class, -1, false, bundle);
				break;
			case R.id.ivToTop:
				sv.getRefreshableView().scrollTo(0, 0);
				break;
			case R.id.img_title_left:
				mainApplication.finishActivityWithTransition(this, -1);
				break;
			}
			
		}
	}

	/**
	 * Response handler for the holdings request. Its dialog and empty-data view are set in the
	 * constructor, before the request can call back.
	 */
	class User_getnormalbaginformation extends BaseAsyncHttpResponseHandler{
		public User_getnormalbaginformation(ProgressDialogFragment progressDialog) {
			this.progressDialog = progressDialog;
			setupCallbacks();
		}
		
		/**
		 * Ends the pull-to-refresh animation once the request finishes, on top of the base
		 * handler's own finish handling.
		 */
		@Override
		public void onFinish() {
			super.onFinish();
			FundProductActivity.this.sv.onRefreshComplete();
		}

		private void setupCallbacks() {
			setProgressDialog(this.progressDialog);
			setNoneDataView(FundProductActivity.this.noneDataView);
			setCallback(new Callback() {
				@Override
				public boolean onStringResult(String stringResult) {
					LogUtil.getInstance().debug("data:" + stringResult);
					// A response that fails to parse into a NormalBag leaves the cached data and
					// the screen unchanged. The bag is stored before updateView, because
					// updateView reads it back from CommParam.
					NormalBag normalBag = DataUtil.parseObject(stringResult, NormalBag.class);
					if(normalBag != null){
						CommParam.getInstance().getUserAssetInfo().setNormalBag(normalBag);
						updateView();
					}
					return false;
				}
			});
		}
	}
	
}
