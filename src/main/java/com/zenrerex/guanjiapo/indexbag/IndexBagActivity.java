/*
 * Shows a summary of the user's index fund holdings, total market value and floating profit or
 * loss, and routes to trading records, holding details, buying, redeeming and help. The summary
 * comes from the IndexBag cached in CommParam's user asset info. refreshSummary reads that cache,
 * and the User_getindexbaginformation callback replaces it after each non-null parse of the server
 * response and then redraws. Loads start from onCreate, from pull-to-refresh and from successful
 * buy or redeem results in onActivityResult. Every action except going back first passes a login
 * and account check.
 */
package com.zenrerex.guanjiapo.indexbag;

import android.app.Activity;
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
import com.zenrerex.guanjiapo.fund.deal.FundDealActivity;
import com.zenrerex.guanjiapo.fund.redeem.FundRedeemActivity;
import com.zenrerex.guanjiapo.help.HelpInfoActivity;
import com.zenrerex.guanjiapo.indexbag.buying.FundSelectBuyingActivity;
import com.zenrerex.guanjiapo.indexbag.hold.HoldFundIndexBagActivity;
import com.zenrerex.guanjiapo.pojo.IndexBag;

/**
 * 功能描述:  指数基金<br>
 */
public class IndexBagActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.ivHelp)
    ImageView ivHelp;
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tv_FloatProfitLoss)
    TextView tvFloatProfitLoss;
    @InjectView(R.id.tv_MarketValue)
    TextView tvMarketValue;
    @InjectView(R.id.trTradingRecord)
    TableRow trTradingRecord;
    @InjectView(R.id.trHoldInfo)
    TableRow trHoldInfo;
    @InjectView(R.id.sv)
    PullToRefreshScrollView sv;
    @InjectView(R.id.tvBuying)
    TextView tvBuying;
    @InjectView(R.id.tvRedeem)
    TextView tvRedeem;

    public static final int REQUEST_CODE = 61;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the layout must be set before inject binds the fields, and initViews
        // uses those fields. onPrepareData then draws any cached summary at once, and onRetry
        // fetches fresh data.
        setContentView(R.layout.activity_indexbag);
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful buy (FundSelectBuyingActivity.REQUEST_CODE) or a successful redeem flow
        // (REQUEST_CODE_HOLD, the code used for redeem in onClick) reloads the index bag with a
        // progress dialog.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case FundSelectBuyingActivity.REQUEST_CODE:
                case HoldFundIndexBagActivity.REQUEST_CODE_HOLD:
                case 102:
                    requestIndexBagInfo(progressDialog);
                    break;
            }
        }else{
            // For any other result on request codes 7 or 8, the login and account check runs
            // again; its outcome only ends the method early.
            switch (requestCode){
                case 7:
                case 8:
                    if(!CommParam.getInstance().checkLoginAndAccount(this,null)){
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

        // Each tappable view is routed to this activity's onClick and also gets ViewUtil's touch
        // listener.
        ivHelp.setOnClickListener(this);
        ivHelp.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        trTradingRecord.setOnClickListener(this);
        trTradingRecord.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        trHoldInfo.setOnClickListener(this);
        trHoldInfo.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvBuying.setOnClickListener(this);
        tvBuying.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvRedeem.setOnClickListener(this);
        tvRedeem.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
    }

    private void initRefreshListener(){
        sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView_onScrollChanged>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView_onScrollChanged> refreshView) {
                LogUtil.getInstance().debug("onRefresh");
                // A pull on the scroll view goes through onRetry, so it follows the same login
                // check and progress-dialog rule as the first load.
                onRetry();
            }
        });
    }

    @Override
    public void setupTitleClick() {
        // Only the left title icon is wired here; onClick treats it as back and lets it skip the
        // login check.
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    @Override
    public void onPrepareData() {
        refreshSummary();
    }

    /**
     * 刷新汇总
     * */
    final void refreshSummary(){
        // The summary comes only from the cache. While no IndexBag has been stored, the two text
        // views keep whatever text they already have.
        IndexBag bag = CommParam.getInstance().getUserAssetInfo().getIndexBag();
        if(bag != null){
            // Both amounts are formatted with the app_num_2 string and one argument each. Each
            // text is then passed to TextViewUtil's shrink-to-fit.
            TextViewUtil.setFormattedText(tvMarketValue, getString(R.string.app_num_2),new Object[]{bag.getTotalAmount()});
            TextViewUtil.setFormattedText(tvFloatProfitLoss, getString(R.string.app_num_2),new Object[]{bag.getFloatProfit()});
            TextViewUtil.shrinkViewTextToFit(tvMarketValue);
            TextViewUtil.shrinkViewTextToFit(tvFloatProfitLoss);
        }
    }

    @Override
    public void onRetry() {
        if(CommParam.getInstance().checkLoginAndAccount(this,null)){
            //资产信息不存在时显示进度框
            if(CommParam.getInstance().getUserAssetInfo().getIndexBag() == null){
                requestIndexBagInfo(progressDialog);
            }else {
                // With cached data the request runs without a progress dialog, so a
                // pull-to-refresh shows only its own indicator. For example, the first open shows
                // the dialog and later pulls do not.
                requestIndexBagInfo((ProgressDialogFragment)null);
            }
        }else{
            // Without a login no request runs, so the pull indicator must be stopped here;
            // otherwise it is stopped in the handler's onFinish.
            sv.onRefreshComplete();
        }
    }

    /**
     * 获取指基资产
     * @param dialogFragment 请求时对话框
     * 返回数据
     * TotalAmount 总市值
     * FloatProfit 浮动盈亏
     * Details 基本标准类指基详细资料
     */
    public void requestIndexBagInfo(ProgressDialogFragment dialogFragment){
        // The handler's constructor sets the dialog, the empty view and the callback before the
        // client receives it.
        APIUtil.getClient().get(this, FinalVarible.API.INDEX_BAG_INFO_URL, new User_getindexbaginformation(dialogFragment));
    }

    @Override
    public void onClick(View v) {
        // The back icon bypasses the check so the user can always leave; every other action
        // returns early when the check fails.
        if(v.getId() != R.id.img_title_left && !CommParam.getInstance().checkLoginAndAccount(this,null)){
            return;
        }

        switch (v.getId()){
            case R.id.img_title_left:
                //返回
                mainApplication.finishActivityWithTransition(this,Activity.RESULT_OK);
                break;
            case R.id.trTradingRecord:
                //交易记录
                Bundle bundleTransaction = new Bundle();
                bundleTransaction.putInt("type",3);
                mainApplication.startActivityWithTransition(this,FundDealActivity.class,-1,false,bundleTransaction);
                break;
            case R.id.trHoldInfo:
                //持有信息
                IndexBag bag = CommParam.getInstance().getUserAssetInfo().getIndexBag();
                // Holding details open only once an IndexBag is cached; before the first
                // successful load this tap does nothing.
                if(bag != null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FundList",bag.getDetails());
                    mainApplication.startActivityWithTransition(this, HoldFundIndexBagActivity.class, -1,false,bundle);
                }
                break;
            case R.id.tvBuying:
                //买入
                mainApplication.startActivityForResultWithTransition(this,FundSelectBuyingActivity.class,-1, FundSelectBuyingActivity.REQUEST_CODE,null);
                break;
            case R.id.tvRedeem:
                //卖出
                Bundle bundle = new Bundle();
                IndexBag indexBag = CommParam.getInstance().getUserAssetInfo().getIndexBag();
                // FundList is added only when there are details, so HoldFundIndexBagActivity can
                // receive a bundle without it. The remaining extras are always set.
                if(indexBag != null && indexBag.getDetails() != null && indexBag.getDetails().size() > 0) {
                    bundle.putSerializable("FundList", indexBag.getDetails());
                }
                bundle.putBoolean("isSelect",true);
                bundle.putSerializable("clas", FundRedeemActivity.class);
                bundle.putString("titel",getString(R.string.IndexBagSelectRedeem));
                bundle.putString("titelNext",getString(R.string.IndexBagRedeem));
                bundle.putInt("request_code_next",40);
                // REQUEST_CODE_HOLD matches the case in onActivityResult, so a successful redeem
                // triggers a reload.
                mainApplication.startActivityForResultWithTransition(this,HoldFundIndexBagActivity.class,-1,HoldFundIndexBagActivity.REQUEST_CODE_HOLD,bundle);
                break;
            case R.id.ivHelp:
                //帮助
                bundle = new Bundle();
                String[] helpIds = getResources().getStringArray(R.array.helps);
                String[] helpInfos = getResources().getStringArray(R.array.helpsInfo);
                // The help id and its text are read at the same index, 11, from two parallel
                // arrays. Both arrays therefore need at least twelve entries in matching order.
                bundle.putString("data",helpIds[11]);
                bundle.putString("data2",helpInfos[11]);
                mainApplication.startActivityWithTransition(this, HelpInfoActivity.class, -1,false,bundle);
                break;
        }
    }


    /**
     * 获取指基资产信息
     * */
    class User_getindexbaginformation extends BaseAsyncHttpResponseHandler {
        public User_getindexbaginformation(ProgressDialogFragment dialogFragment) {
            super();
            // Assigns the dialog to the inherited progressDialog field before sendRequest applies
            // it; onRetry passes null when cached data already exists.
            this.progressDialog = dialogFragment;
            sendRequest();
        }

        /**
         * 结束刷新
         * */
        @Override
        public void onFinish() {
            super.onFinish();
            // Stops the pull-to-refresh indicator when the request finishes, so a pull that
            // reached the network does not keep spinning.
            IndexBagActivity.this.sv.onRefreshComplete();
        }

        private void sendRequest(){
            setProgressDialog(this.progressDialog);
            setNoneDataView(IndexBagActivity.this.noneDataView);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String result) {
                    LogUtil.getInstance().debug("data:" + result);
                    IndexBag bag = DataUtil.parseObject(result, IndexBag.class);
                    // Only a non-null parse result replaces the cache, so an unparsable response
                    // keeps the previous holdings. refreshSummary runs in both cases and redraws
                    // from whatever is cached.
                    if( bag != null){
                        CommParam.getInstance().getUserAssetInfo().setIndexBag(bag);
                    }
                    refreshSummary();
                    return false;
                }
            });
        }
    }


}
