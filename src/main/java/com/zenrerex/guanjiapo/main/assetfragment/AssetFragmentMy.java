/*
 * Shows the signed-in user's assets: the total, today's profit, floating profit, the cash, index
 * and fund bag sums and the CronPoint value, with rows that open the matching screens.
 * onCreateView inflates the layout once, wires the listeners and calls onRetry. onRetry sends the
 * asset request only when CommParam holds user info. The response handler stores the parsed
 * UserAssetInfo in CommParam, and bindAssetInfo reads it back from there to fill the views.
 * Pull-to-refresh and an OK result for request code 102 send the request again, while handler
 * message 18 only rebinds the stored data.
 */
package com.zenrerex.guanjiapo.main.assetfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.scrollview_util.ScrollView_onScrollChanged;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.bankcard.BankCardManageActivity;
import com.zenrerex.guanjiapo.cashbag.CashBagActivity;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.MainApplication;
import com.zenrerex.guanjiapo.common.base.BaseFragmentV4;
import com.zenrerex.guanjiapo.common.customview.dialog.CoverLoginHintDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.fundproduct.FundProductActivity;
import com.zenrerex.guanjiapo.indexbag.IndexBagActivity;
import com.zenrerex.guanjiapo.login.LoginActivity;
import com.zenrerex.guanjiapo.main.MainActivity;
import com.zenrerex.guanjiapo.pojo.UserAssetInfo;
import com.zenrerex.guanjiapo.register.Register1Activity;
import com.zenrerex.guanjiapo.seting.SetingActivity;

/**
 * 我的资产Fragment
 */
public class AssetFragmentMy extends BaseFragmentV4 implements View.OnClickListener {

	@InjectView(R.id.titelCustom)
	TitelCustom titelCustom;
	@InjectView(R.id.tv_asset_sum_label)
	TextView tvAssetSumLabel;
	@InjectView(R.id.tv_asset_sum)
	TextView tvAssetSum;
	@InjectView(R.id.v_centre)
	View vCentre;
	@InjectView(R.id.tv_toDayProfit_label)
	TextView tvToDayProfitLabel;
	@InjectView(R.id.tv_toDayProfit)
	TextView tvToDayProfit;
	@InjectView(R.id.tv_floatProfit_label)
	TextView tvFloatProfitLabel;
	@InjectView(R.id.tv_floatProfit)
	TextView tvFloatProfit;
	@InjectView(R.id.tr_cashbag)
	TableRow trCashbag;
	@InjectView(R.id.tr_indexbag)
	TableRow trIndexbag;
	@InjectView(R.id.tr_fund_product)
	TableRow trFundProduct;
	@InjectView(R.id.tr_bankCard)
	TableRow trBankCard;
	@InjectView(R.id.tvCronPoin)
	TextView tvCronPoin;
	@InjectView(R.id.trCronPoint)
	TableRow trCronPoint;

	@InjectView(R.id.sv)
	PullToRefreshScrollView sv;
	@InjectView(R.id.ivToTop)
	ImageView ivToTop;
	@InjectView(R.id.tvCashbagSum)
	TextView tvCashbagSum;
	@InjectView(R.id.tvIndexbagSum)
	TextView tvIndexbagSum;
	@InjectView(R.id.tvFundProductSum)
	TextView tvFundProductSum;
	/**
	 * A shared static reference, written by both getInstance and newInstance.
	 */
	private static AssetFragmentMy instance;

	/**
	 * 获得本类的实例
	 */
	public static AssetFragmentMy getInstance() {
		// Creates the fragment lazily on the first call and returns that same object afterwards.
		if (null == instance)
			instance = new AssetFragmentMy();
		return instance;
	}

	/**
	 * 使用默认的构造函数创建一个新实例
	 */
	public static AssetFragmentMy newInstance() {
		// Always builds a new fragment and overwrites the shared reference, so later getInstance
		// calls return this newer one.
		instance = new AssetFragmentMy();
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only logs identity hash codes. The activity field may still be null at this point, hence
		// the check.
		LogUtil.getInstance().debug("this.hashCode():" + this.hashCode());
		if (this.activity != null) {
			LogUtil.getInstance().debug("baseActivity.hashCode():" + this.activity.hashCode());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept on the fragment, so inflation, listener setup and the first asset
		// request run only while rootView is still null; a cached rootView is injected again.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_asset_my, container, false);
			ButterKnife.inject(this, rootView);
			initViews();
			onRetry();
		} else {
			ButterKnife.inject(this, rootView);
		}

		LogUtil.getInstance().debug("onCreateView");
		LogUtil.getInstance().debug("this.hashCode():" + this.hashCode());
		if (activity != null) {
			LogUtil.getInstance().debug("baseActivity.hashCode():" + activity.hashCode());
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Request code 102 with RESULT_OK reloads the assets. Any other result for codes 7 or 8, which
	 * are the register and login screens started from createLoginCallback, repeats the login and
	 * account check.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.getInstance().debug("onActivityResult");
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 102:
					onRetry();
					break;
				default:
					break;
			}
		} else {
			switch (requestCode) {
				case 7://注册界面取消
				case 8:// 登录或注册界面取消或者退出
					//这里去检验帐号是否有，若没有就回到行情，若有就不执行操作
					if (!CommParam.getInstance().checkLoginAndAccount(activity, createLoginCallback())) {

					}
					break;
				default:
					break;
			}
		}
	}

	private CoverLoginHintDialogFragment.OnCallback createLoginCallback() {

		return new CoverLoginHintDialogFragment.OnCallback() {

			@Override
			public boolean onLogin(CoverLoginHintDialogFragment fragment, View v) {
				// Request code 8 ties this launch to the cancellation branch in onActivityResult.
				MainApplication.getInstance().startBaseFragmentActivityForResultWithTransition(AssetFragmentMy.this, LoginActivity.class, Activity.RESULT_OK, 8, null);
				return false;
			}

			@Override
			public boolean onRegister(CoverLoginHintDialogFragment fragment, View v) {
				// Request code 7 lets a cancelled registration come back through the same check as
				// login.
				MainApplication.getInstance().startBaseFragmentActivityForResultWithTransition(AssetFragmentMy.this, Register1Activity.class, Activity.RESULT_OK, 7, null);
				return false;
			}

			@Override
			public boolean onExit(CoverLoginHintDialogFragment fragment, View v) {
				// 回到行情页
				((MainActivity) activity).mTabView.getChildAt(0).callOnClick();
				return false;
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivToTop:
				// Scrolls the inner scroll view, not the pull-to-refresh wrapper, back to the top.
				sv.getRefreshableView().scrollTo(0, 0);
				break;
			// img_title_right is the title bar's right image. setTitleListener registered this
			// fragment as its click listener.
			case R.id.img_title_right:
				activity.application.startActivityWithTransition(activity, SetingActivity.class, Activity.RESULT_OK, false, null);
				break;
			case R.id.tr_cashbag:
				activity.application.startActivityWithTransition(activity, CashBagActivity.class, Activity.RESULT_OK, false, null);
				break;
			case R.id.tr_indexbag:
				activity.application.startActivityWithTransition(activity, IndexBagActivity.class, Activity.RESULT_OK, false, null);
				break;
			case R.id.tr_fund_product:
				activity.application.startActivityWithTransition(activity, FundProductActivity.class, Activity.RESULT_OK, false, null);
				break;
			case R.id.tr_bankCard:
				activity.application.startActivityWithTransition(activity, BankCardManageActivity.class, Activity.RESULT_OK, false, null);
				break;
			case R.id.trCronPoint:
				//提示点拨币提示
				if (null == cronPointDialog) {
					cronPointDialog = TextViewDialogFragment.newInstance(null, null, null);
					cronPointDialog.setButtonMode(1);
					cronPointDialog.setOkText(getString(R.string.gotIt));
				}
				SpannableString content= new SpannableString(getString(R.string.CronPointHint)+getString(R.string.CronPointHintUrl));
				// The span runs from the end of the hint to the end of the text, so only the
				// appended URL is colored and clickable. For example, a 10-character hint plus a
				// 20-character URL gives the span 10 to 30.
				content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.titel_top_exponent)), getString(R.string.CronPointHint).length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				content.setSpan(new URLSpan(getString(R.string.CronPointHintUrl)), getString(R.string.CronPointHint).length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				cronPointDialog.setSpannableContent(content);

				// Showing a dialog after the activity has saved its state would fail the fragment
				// transaction. The isVisible check keeps repeated taps from stacking a second
				// copy.
				if(!activity.instanceStateSaved&&!cronPointDialog.isVisible()){
					cronPointDialog.show(activity.getFragmentManager(), TextViewDialogFragment.class.getName());
				}
				break;
		}
	}

	/**
	 * Called only when the root view is first inflated. The listeners stay on the cached views, so
	 * re-injection does not need them again.
	 */
	private void initViews() {
		setTitleListener();
		setRefreshListener();
		setRowListeners();
		setOnClickListeners();
	}

	private void setOnClickListeners() {
		ivToTop.setOnClickListener(this);
	}

	private void setRefreshListener() {
		sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView_onScrollChanged>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView_onScrollChanged> refreshView) {
				LogUtil.getInstance().debug("onRefresh");
				// A pull gesture just re-runs onRetry. The indicator is cleared later in onFinish
				// or in onRetry itself.
				onRetry();
			}
		});
	}

	private void setTitleListener() {
		titelCustom.imgTitleRight.setOnClickListener(this);
	}

	private void setRowListeners() {
		trCashbag.setOnClickListener(this);
		// Each row gets its own touch listener instance alongside the click listener.
		trCashbag.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());

		trIndexbag.setOnClickListener(this);
		trIndexbag.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());

		trFundProduct.setOnClickListener(this);
		trFundProduct.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());

		trBankCard.setOnClickListener(this);
		trBankCard.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
		
		trCronPoint.setOnClickListener(this);
		trCronPoint.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
	}

	@Override
	public void onRetry() {
		// With no user info, no request is made. Calling onRefreshComplete directly stops the pull
		// indicator, which would otherwise keep spinning. sv is checked because onRetry can run
		// while the views are reset.
		if (CommParam.getInstance().getUserInfo() != null) {
			// The activity's progress dialog is handed to the response handler.
			requestAssetInfo(activity.progressDialog);
		} else if (sv != null) {
			sv.onRefreshComplete();
		}
	}

	@Override
	public void initExtras(Bundle extras) {
		LogUtil.getInstance().debug("this.hashCode():" + this.hashCode());
		LogUtil.getInstance().debug("baseActivity:" + activity);
		if (activity != null) {
			LogUtil.getInstance().debug("baseActivity.hashCode():" + activity.hashCode());
		}

		// The returned boolean is not used. Any prompt comes from CommParam through the callback.
		if (!CommParam.getInstance().checkLoginAndAccount(activity, createLoginCallback())) {

		}
	}

	public void requestAssetInfo(ProgressDialogFragment progressDialog) {
		// Sends a GET to the asset endpoint, and the handler below processes the reply.
		APIUtil.getClient().get(activity, FinalVarible.API.USER_ASSET_INFO_URL,
				new User_getuserassetinformation(progressDialog));
	}

	/**
	 * An inner class, so its callbacks read and write the fragment's fields and CommParam.
	 */
	class User_getuserassetinformation extends BaseAsyncHttpResponseHandler {

		long startTime;// 请求开始
		long finishTime;// 请求结束

		public User_getuserassetinformation(ProgressDialogFragment progressDialog) {
			this.progressDialog = progressDialog;
			setupCallbacks();
		}

		@Override
		public void onStart() {
			super.onStart();

			startTime = System.currentTimeMillis();
			LogUtil.getInstance().debug("startTime:" + System.currentTimeMillis());

		}

		@Override
		public void onFinish() {
			super.onFinish();

			finishTime = System.currentTimeMillis();
			LogUtil.getInstance().debug("finishTime:" + System.currentTimeMillis());

			LogUtil.getInstance().debug("--------------------------------------------------" + "sv:" + AssetFragmentMy.this.sv);
			// sv is null once ButterKnife.reset has run in onDestroyView. A reply that arrives
			// after the view is gone therefore skips this step.
			if (AssetFragmentMy.this.sv != null) {
				AssetFragmentMy.this.sv.onRefreshComplete();
			}

		}

		private void setupCallbacks() {
			setProgressDialog(progressDialog);
			// noneDataView comes from the base fragment and is passed to the base handler together
			// with the progress dialog.
			setNoneDataView(AssetFragmentMy.this.noneDataView);
			setCallback(new Callback() {
				@Override
				public boolean onStringResult(String result) {
					LogUtil.getInstance().debug("data:" + result);
					UserAssetInfo userAssetInfo = DataUtil.parseObject(result, UserAssetInfo.class);
					// A parse result of null leaves the previously stored asset info in place.
					if (null != userAssetInfo) {
						CommParam.getInstance().setUserAssetInfo(userAssetInfo);
					}
					// The data is always stored, but the views are only touched while the fragment
					// is attached and still injected.
					if (isAdded() && tvAssetSum != null) {
						refreshAssets();
					}
					return false;
				}
			});

		}
	}

	/**
	 * 刷新总资产信息<br>
	 * UI部分
	 */
	final void refreshAssets() {
		// 更新账户信息
		bindAssetInfo();
	}

	/**
	 * 绑定账户信息
	 */
	private void bindAssetInfo() {
		// Reads from CommParam rather than from the response, so message 18 can rebind without a
		// network call.
		UserAssetInfo userAssetInfo = CommParam.getInstance().getUserAssetInfo();
		if (null != userAssetInfo) {
			// The three headline amounts go through shrinkTextToFit with the app_num_2 format
			// string. Today's and floating profit are then colored by their values.
			TextViewUtil.shrinkTextToFit(tvAssetSum, getString(R.string.app_num_2, userAssetInfo.getTotalAmount()));
			TextViewUtil.shrinkTextToFit(tvFloatProfit, getString(R.string.app_num_2, userAssetInfo.getTotalProfit()));
			TextViewUtil.shrinkTextToFit(tvToDayProfit, getString(R.string.app_num_2, userAssetInfo.getTodayProfits()));
			TextViewUtil.setFormattedText(tvCronPoin,getString(R.string.app_num_2),userAssetInfo.getCronPoint());
			tvCronPoin.setVisibility(View.VISIBLE);

			TextViewUtil.setColorByValue(tvToDayProfit, userAssetInfo.getTodayProfits());
			TextViewUtil.setColorByValue(tvFloatProfit, userAssetInfo.getTotalProfit());


			// Each bag may be absent. A missing bag leaves that sum's previous text unchanged.
			if (userAssetInfo.getIndexBag() != null) {
				TextViewUtil.setFormattedText(tvIndexbagSum, getString(R.string.app_num_2), userAssetInfo.getIndexBag().getTotalAmount());
			}
			if (userAssetInfo.getCashBag() != null) {
				TextViewUtil.setFormattedText(tvCashbagSum, getString(R.string.app_num_2), userAssetInfo.getCashBag().getTotalAmount());
			}

			if (userAssetInfo.getNormalBag() != null) {
				TextViewUtil.setFormattedText(tvFundProductSum, getString(R.string.app_num_2), userAssetInfo.getNormalBag().getTotalAmount());
			}
		}else{
			// With no stored asset info, only the CronPoint value is hidden, and the other fields
			// keep whatever they last showed.
			tvCronPoin.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the injected fields while rootView stays cached, so the next onCreateView
		// re-injects instead of inflating.
		ButterKnife.reset(this);
	}

	/**
	 * Created lazily in onClick and reused across clicks.
	 */
	private TextViewDialogFragment cronPointDialog;
	@Override
	public void onHandleMessage(Message msg) {
		LogUtil.getInstance().debug("handleMessage msg.what:" + msg.what);
		switch (msg.what) {
			case 18:
				if (isAdded()) {
					// Message 18 rebinds the stored asset info only while the fragment is
					// attached.
					refreshAssets();
				}
				break;
		}
	}

}
