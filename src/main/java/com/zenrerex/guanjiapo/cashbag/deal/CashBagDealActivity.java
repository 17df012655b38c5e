/*
 * Shows a paged, pull-to-refresh list of deal records fetched from the server. onCreate builds the
 * paging state and the list, then onRetry makes the first request. Each request goes through
 * loadDeals, whose response handler parses the reply and either replaces or extends the adapter's
 * shared deals list. On success it advances the PagingModel indices, so the next pull-up asks for
 * the following page. Tapping a row passes that deal, serialized, to a detail screen.
 */
package com.zenrerex.guanjiapo.cashbag.deal;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.fund.deal.FundDealInfoActivity;
import com.zenrerex.guanjiapo.pojo.DealDetail;
import com.zenrerex.guanjiapo.pojo.DealInfo;
import com.zenrerex.guanjiapo.pojo.PagingModel;

import java.util.ArrayList;

public class CashBagDealActivity extends BaseActivity {

    public static final int REQUEST_CODE = 17;
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.pullToRefreshListViewFund)
    PullToRefreshListView pullToRefreshListViewFund;

    CashBagDealLVAdapter adapter;
    /**
     * Paging cursor for requests: init resets it on refresh, and each successful merge advances
     * the page index and the next index by one.
     */
    PagingModel<DealDetail> pagingModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbag_deal);
        // Created before initViews and onRetry because the refresh listeners and the first load
        // both read it.
        pagingModel = new PagingModel<>();
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        // The first load passes false for both flags, which the response callback treats as a
        // replace rather than an append.
        onRetry();
    }

    @Override
    public void initViews() {
        super.initViews();
        this.setupListView();
    }

    private void setupListView() {
        adapter = new CashBagDealLVAdapter(this, new ArrayList<DealDetail>());
        pullToRefreshListViewFund.setAdapter(adapter);
        pullToRefreshListViewFund.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // getItemId returns the position, so id indexes adapter.deals directly; the deal
                // is stored under its class name, the key the detail screen reads.
                bundle.putSerializable(DealDetail.class.getName(), adapter.deals.get((int) id));
                mainApplication.startActivityWithTransition(CashBagDealActivity.this, FundDealInfoActivity.class, -1, false, bundle);
            }
        });
        pullToRefreshListViewFund.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pagingModel.init();
                loadDeals(true, false, progressDialog);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Paging state is left as it is, so the request uses the current next index and
                // the callback appends to the list.
                loadDeals(false, true, progressDialog);
            }
        });
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onRetry() {
        loadDeals(false, false, progressDialog);
    }

    public void loadDeals(boolean isRefresh, boolean showLoading, ProgressDialogFragment progressDialog) {
        if (isRefresh) {
            pagingModel.init();
        }
        // The URL is filled with the literal 1, the next index and the page size; building the
        // handler also configures it through sendRequest.
        APIUtil.getClient().get(this, String.format(FinalVarible.API.USER_DEAL_INFO_URL, 1, pagingModel.getNextIndex(), pagingModel.getPageSizeEvery()), new User_getuserdealinfo(progressDialog, isRefresh, showLoading));
    }

    class User_getuserdealinfo extends BaseAsyncHttpResponseHandler {
        /**
         * The field showLoading receives isRefresh, and retryable receives the showLoading
         * argument; the callback reads them that way. First load (false, false) sets retryable
         * false, so the list is cleared; pull-down (true, false) sets showLoading true; pull-up
         * (false, true) sets only retryable, so results are appended.
         */
        public User_getuserdealinfo(ProgressDialogFragment progressDialog, boolean isRefresh, boolean showLoading) {
            this.progressDialog = progressDialog;
            this.showLoading = isRefresh;
            this.retryable = showLoading;
            sendRequest();
        }

        private void sendRequest() {
            setProgressDialog(this.progressDialog);
            setNoneDataView(CashBagDealActivity.this.noneDataView);
            setShowToast(false);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String response) {
                    LogUtil.getInstance().debug("data:" + response);
                    DealInfo dataInfo = DataUtil.parseObject(response, DealInfo.class);
                    // a refresh or the first load replaces the list instead of appending to it
                    if (showLoading || !retryable) {
                        adapter.deals.clear();
                    }
                    if (dataInfo != null) {
                        // When mergeInto reports false, nothing is added: a refresh shows "no
                        // newest data", a pull-up shows "no more data", and the indices stay put.
                        // On true, both indices move forward by one.
                        if (!DataUtil.mergeInto(dataInfo.getDealItemList(), adapter.deals, showLoading, retryable)) {
                            if (showLoading) {
                                ToastUtil.show(CashBagDealActivity.this, R.string.app_no_newest_data, -1);
                            } else if (retryable)
                                ToastUtil.show(CashBagDealActivity.this, R.string.app_list_noMoreData, -1);
                        } else {
                            pagingModel.setPageIndex(pagingModel.getPageIndex() + 1);
                            pagingModel.setNextIndex(pagingModel.getNextIndex() + 1);
                        }
                    }
                    // Runs even when parsing yields null, so a list cleared above is redrawn as
                    // empty.
                    adapter.notifyDataSetChanged();
                    return false;
                }
            });

        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Called after the base handling so the pull indicator stops whether the request
            // succeeded or failed.
            pullToRefreshListViewFund.onRefreshComplete();
        }
    }
}
