/*
 * Shows the user's cash bag totals and the highest 7-day annualized yield among its funds, and
 * links to the related screens. onCreate binds the views and wires the listeners. It then draws
 * the CashBag cached in CommParam's user asset info and requests fresh data. Pull-to-refresh and
 * successful returns from child screens request the data again. Each request goes through
 * User_getcashbaginformation, which stores a parsed CashBag back into that shared cache and
 * redraws through showCashBag. The display therefore always reads from the cache. Every click
 * except the title back icon first has to pass the login and account check.
 */
package com.zenrerex.guanjiapo.cashbag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.scrollview_util.ScrollView_onScrollChanged;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.cashbag.deal.CashBagDealActivity;
import com.zenrerex.guanjiapo.cashbag.hold.CashBagHoldActivity;
import com.zenrerex.guanjiapo.cashbag.recharge.FundSelectReChargeActivity;
import com.zenrerex.guanjiapo.cashbag.recharge.SetingDefReChargeFundActivity;
import com.zenrerex.guanjiapo.cashbag.transfer.CashBagTransferActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.CashBagHoldSelectActivity;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.help.HelpInfoActivity;
import com.zenrerex.guanjiapo.pojo.CashBag;
import com.zenrerex.guanjiapo.pojo.Fund;

/**
 * 钱包主界面
 */
public class CashBagActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tv_yesterdayProfit_label)
    TextView tvYesterdayProfitLabel;

    @InjectView(R.id.tv_yesterdayProfit)
    TextView tvYesterdayProfit;

    @InjectView(R.id.tv_Annual7D)
    TextView tvAnnual7D;

    @InjectView(R.id.v_centre)
    View vCentre;

    @InjectView(R.id.tv_cashbag_remainingSum_label)
    TextView tvCashbagRemainingSumLabel;

    @InjectView(R.id.tv_cashbag_remainingSum)
    TextView tvCashbagRemainingSum;

    @InjectView(R.id.tv_floatProfit_label)
    TextView tvFloatProfitLabel;

    @InjectView(R.id.tv_floatProfit)
    TextView tvFloatProfit;

    @InjectView(R.id.tr_cashbagInfo)
    TableRow trCashbagInfo;
    @InjectView(R.id.tr_cashbag_transfer)
    TableRow trCashbagTransfer;
    @InjectView(R.id.tr_userdealinfo)
    TableRow trUserdealinfo;
    @InjectView(R.id.tr_recharge_def)
    TableRow trRechargeDef;

    @InjectView(R.id.tvRecharge)
    TextView tvRecharge;
    @InjectView(R.id.tvWithdraw)
    TextView tvWithdraw;

    /**
     * 0x3c is 60 in decimal.
     */
    public static final int REQUEST_CODE = 0x3c;

    @InjectView(R.id.sv)
    PullToRefreshScrollView sv;

    @InjectView(R.id.ivHelp)
    ImageView ivHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbag);
        // The layout must be set before inject looks up the ids, and inject must run before
        // initViews touches the fields. onPrepareData draws the cached data at once, then onRetry
        // asks the server for current values.
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the screens started in onClick refreshes the totals with a
        // progress dialog. The four named codes match the codes passed in onClick. 102 is not
        // started from this class.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {//获取结果码
                case FundSelectReChargeActivity.requestCode:
                case CashBagTransferActivity.REQUEST_CODE:
                case CashBagHoldActivity.cashBagRequestCode:
                case CashBagHoldSelectActivity.REQUEST_CODE:
                case 102:
                    //刷新界面
                    fetchCashBagInfo(progressDialog);
                    break;
            }
        } else {
            // On a non-OK return for codes 7 or 8, the login and account check runs again.
            // Whatever it returns, the method ends without a refresh.
            switch (requestCode) {//获取结果码
                case 7:
                case 8:
                    if (!CommParam.getInstance().checkLoginAndAccount(this, null)) {
                        return;
                    }
                    break;
            }
        }

    }

    @Override
    public void initViews() {
        super.initViews();

        initRefreshListener();

        // Each tappable view gets this activity as its click handler, and onClick routes the click
        // by id. Each also gets a ViewUtil touch listener. The title back icon is wired separately
        // in setupTitleClick.
        ivHelp.setOnClickListener(this);
        ivHelp.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());

        trCashbagInfo.setOnClickListener(this);
        trCashbagInfo.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());

        trCashbagTransfer.setOnClickListener(this);
        trCashbagTransfer.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());

        trRechargeDef.setOnClickListener(this);
        trRechargeDef.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());

        trUserdealinfo.setOnClickListener(this);
        trUserdealinfo.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());

        tvRecharge.setOnClickListener(this);
        tvRecharge.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());

        tvWithdraw.setOnClickListener(this);
        tvWithdraw.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
    }

    private void initRefreshListener() {
        // A pull calls onRetry. That either starts a request, whose handler ends the animation in
        // onFinish, or ends the animation itself when the login check fails.
        sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView_onScrollChanged>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView_onScrollChanged> refreshView) {
                LogUtil.getInstance().debug("onRefresh");
                onRetry();
            }
        });
    }

    @Override
    public void setupTitleClick() {
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    @Override
    public void onPrepareData() {
        showCashBag();
    }

    /**
     * Reads only the cached CashBag and never the network. With no cached bag, only the yield
     * label changes, to its default text, and the amount views keep their old text.
     */
    final void showCashBag() {
        CashBag cashBag = CommParam.getInstance().getUserAssetInfo().getCashBag();
        if (cashBag != null) {
            // -1000 marks that no fund yield has been seen yet. The loop keeps the largest
            // annual7D: for yields 2.1 and 3.4 it goes -1000, then 2.1, then 3.4. A null or empty
            // details list leaves -1000, which selects the default label below.
            double highAnnual7D = -1000;
            if (cashBag.getDetails() != null) {
                for (Fund fund : cashBag.getDetails()) {
                    highAnnual7D = highAnnual7D < fund.getAnnual7D() ? fund.getAnnual7D() : highAnnual7D;
                }
            }

            if (highAnnual7D != -1000) {
                TextViewUtil.setFormattedText(tvAnnual7D, getString(R.string.Annual7D), highAnnual7D);
            } else {
                TextViewUtil.setTextWithFallback(tvAnnual7D, getString(R.string.Annual7DDef));
            }

            TextViewUtil.shrinkTextToFit(tvCashbagRemainingSum, getString(R.string.app_num_2, cashBag.getTotalAmount()));
            TextViewUtil.shrinkTextToFit(tvYesterdayProfit, getString(R.string.app_num_2, cashBag.getLastDayProfit()));
            TextViewUtil.shrinkTextToFit(tvFloatProfit, getString(R.string.app_num_2, cashBag.getTotalProfit()));

            // Logs the heights of two amount views one second later, once layout has measured
            // them. It changes nothing on screen.
            tvCashbagRemainingSum.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.getInstance().debug("tvCashbagRemainingSum.getHeight():" + tvCashbagRemainingSum.getHeight());
                    LogUtil.getInstance().debug("tvFloatProfit.getHeight():" + tvFloatProfit.getHeight());

                }
            }, 1000);
        } else {
            TextViewUtil.setTextWithFallback(tvAnnual7D, getString(R.string.Annual7DDef));
        }
    }

    @Override
    public void onRetry() {
        if (CommParam.getInstance().checkLoginAndAccount(this, null)) {
            //是否登录，没有则取消
            if (CommParam.getInstance().getUserAssetInfo().getCashBag() == null) {
                fetchCashBagInfo(progressDialog);
            } else {
                fetchCashBagInfo((ProgressDialogFragment) null);
            }
        } else {
            // No request is sent here, so the refresh animation has to be ended directly.
            sv.onRefreshComplete();
        }
    }

    public void fetchCashBagInfo(ProgressDialogFragment progressDialog) {
        // Sends a GET to the cash bag info endpoint. The dialog passed in may be null and goes to
        // the response handler.
        APIUtil.getClient().get(this, FinalVarible.API.CASH_BAG_INFO_URL,
                new User_getcashbaginformation(progressDialog));
    }

    /**
     * A non-static inner class, so its callbacks can reach the activity's sv, noneDataView and
     * showCashBag.
     */
    class User_getcashbaginformation extends BaseAsyncHttpResponseHandler {

        public User_getcashbaginformation(ProgressDialogFragment progressDialog) {
            // This is the handler's inherited progressDialog field, not the activity's.
            // setupRequest reads it, so it has to be assigned first.
            this.progressDialog = progressDialog;
            setupRequest();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Ends the pull-to-refresh animation when the request finishes, whether or not a pull
            // started it.
            sv.onRefreshComplete();
        }

        private void setupRequest() {
            setProgressDialog(progressDialog);
            setNoneDataView(CashBagActivity.this.noneDataView);

            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String result) {
                    LogUtil.getInstance().debug("data:" + result);
                    CashBag cashBag = DataUtil.parseObject(result, CashBag.class);
                    // A result that does not parse leaves the earlier cached CashBag in place.
                    // showCashBag runs either way, so the screen redraws from the old data, or
                    // shows the default yield text if nothing was cached.
                    if (cashBag != null) {
                        CommParam.getInstance().getUserAssetInfo().setCashBag(cashBag);
                    }
                    showCashBag();
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        //未登录则取消操作
        if (v.getId() == R.id.img_title_left || CommParam.getInstance().checkLoginAndAccount(this, null)) {
            switch (v.getId()) {
                case R.id.img_title_left:
                    mainApplication.finishActivityWithTransition(this, RESULT_OK);
                    break;
                //基金详情
                case R.id.tr_cashbagInfo:
                    mainApplication.startActivityForResultWithTransition(this, CashBagHoldActivity.class, RESULT_OK, CashBagHoldActivity.cashBagRequestCode, null);
                    break;
                //钱包转钱包
                case R.id.tr_cashbag_transfer:
                    mainApplication.startActivityForResultWithTransition(this, CashBagTransferActivity.class, RESULT_OK, CashBagTransferActivity.REQUEST_CODE, null);
                    break;
                //我的交易
                case R.id.tr_userdealinfo:
                    // The deal list and the default recharge screen are started without a request
                    // code, so returning from them does not refresh the totals.
                    mainApplication.startActivityWithTransition(this, CashBagDealActivity.class, RESULT_OK, false, null);
                    break;
                //设置默认充值
                case R.id.tr_recharge_def:
                    mainApplication.startActivityWithTransition(this, SetingDefReChargeFundActivity.class, RESULT_OK, false, null);
                    break;
                //充值
                case R.id.tvRecharge:
                    mainApplication.startActivityForResultWithTransition(this, FundSelectReChargeActivity.class, RESULT_OK, FundSelectReChargeActivity.requestCode, null);
                    break;
                //提现
                case R.id.tvWithdraw:
                    mainApplication.startActivityForResultWithTransition(this, CashBagHoldSelectActivity.class, RESULT_OK, CashBagHoldSelectActivity.REQUEST_CODE, null);
                    break;
                case R.id.ivHelp:
                    Bundle bundle = new Bundle();
                    String[] help = getResources().getStringArray(R.array.helps);
                    String[] helpInfo = getResources().getStringArray(R.array.helpsInfo);
                    // Index 10 takes the eleventh entry of both arrays. The two arrays must stay
                    // in step and hold at least eleven items, or the lookup throws
                    // ArrayIndexOutOfBoundsException.
                    bundle.putString("data", help[10]);
                    bundle.putString("data2", helpInfo[10]);
                    mainApplication.startActivityWithTransition(this, HelpInfoActivity.class, RESULT_OK, false, bundle);
                    break;
            }
        }
    }

}
