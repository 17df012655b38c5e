/*
 * Shows the user's fund deals as a paged pull-to-refresh list and opens FundDealInfoActivity for a
 * tapped row. loadData builds the request URL from dealType and the shared PagingModel.
 * User_getuserdealinfo then parses the reply into the adapter's item list and advances paging when
 * the merge succeeds. The first load comes from onRetry in onCreate; pull-down restarts paging and
 * replaces the list, and pull-up appends the next page. Views must be injected and paging created
 * before initListView, because the listeners use both.
 */
package com.zenrerex.guanjiapo.fund.deal;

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
import com.zenrerex.guanjiapo.pojo.DealDetail;
import com.zenrerex.guanjiapo.pojo.DealInfo;
import com.zenrerex.guanjiapo.pojo.PagingModel;

import java.util.ArrayList;

public class FundDealActivity extends BaseActivity {
	public static final int DEFAULT_PAGE_SIZE = 18;
	@InjectView(R.id.titelCustom)
	TitelCustom titelCustom;
	@InjectView(R.id.pullToRefreshListViewFund)
	PullToRefreshListView pullToRefreshListViewFund;
	FundDealLVAdapter adapter;
	PagingModel<DealDetail> paging;
	/**
	 * Replaced by the int extra under "type" when initExtras runs, and until then -1; the value is
	 * put into the request URL.
	 */
	private int dealType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_deal);
		paging = new PagingModel<DealDetail>();
		ButterKnife.inject(this);
		initViews();
		onPrepareData();
		onRetry();
	}

	@Override
	public void initExtras(Bundle bundle) {
		dealType = bundle.getInt("type");
	}

	@Override
	public void initViews() {
		super.initViews();
		initListView();
	}

	private void initListView() {
		adapter = new FundDealLVAdapter(this, new ArrayList<DealDetail>());
		pullToRefreshListViewFund.setAdapter(adapter);
		pullToRefreshListViewFund
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Bundle bundle = new Bundle();
						// id comes from FundDealLVAdapter.getItemId, which returns the adapter
						// position, so it indexes items directly rather than the click position,
						// which can include list header rows.
						bundle.putSerializable(DealDetail.class.getName(),
								adapter.items.get((int) id));
						mainApplication.startActivityWithTransition(FundDealActivity.this,
								FundDealInfoActivity.class, -1, false, bundle);
					}
				});
		pullToRefreshListViewFund
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						paging.init();
						loadData(true, false, progressDialog);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						loadData(false, true, progressDialog);
					}
				});
	}

	@Override
	public void onPrepareData() {

	}

	@Override
	public void onRetry() {
		loadData(false, false, progressDialog);
	}

	/**
	 * Each call rebuilds the URL from dealType, paging.getNextIndex() and the page size, so the
	 * page fetched depends on how far earlier successful loads have advanced paging.
	 */
	public void loadData(boolean flushPage, boolean showLoading,
			ProgressDialogFragment progressDialog) {
		if (flushPage) {
			paging.init();
		}
		// The handler receives flushPage as its showLoading and this method's showLoading as its
		// retryable: pull-down gives (true, false), pull-up gives (false, true) and onRetry gives
		// (false, false).
		APIUtil.getClient().get(
				this,
				String.format(FinalVarible.API.USER_DEAL_INFO_URL, dealType,
						paging.getNextIndex(), paging.getPageSizeEvery()),
				new User_getuserdealinfo(progressDialog, flushPage, showLoading));
	}

	class User_getuserdealinfo extends BaseAsyncHttpResponseHandler {
		public User_getuserdealinfo(ProgressDialogFragment progressDialog,
				boolean showLoading, boolean retryable) {
			this.progressDialog = progressDialog;
			this.showLoading = showLoading;
			this.retryable = retryable;
			setup();
		}

		private void setup() {
			setProgressDialog(this.progressDialog);
			setNoneDataView(FundDealActivity.this.noneDataView);
			setShowToast(false);
			setCallback(new Callback() {

				@Override
				public boolean onStringResult(String data) {
					LogUtil.getInstance().debug("data:" + data);
					DealInfo dealInfo = DataUtil.parseObject(data,
							DealInfo.class);
					// 为下拉正常刷新 或 初始化请求时，达到分页处理
					if (showLoading || !retryable) {
						// Runs for pull-down and for the initial or retried load, so only pull-up
						// keeps the current rows and appends to them.
						adapter.items.clear();
					}
					if (dealInfo != null) {
						// 所有的下拉刷新和加载更多都没有数据时
						if (!DataUtil.mergeInto(dealInfo.getDealItemList(),
								adapter.items, showLoading, retryable)) {
							// A false result from mergeInto gives a no-newest-data toast on
							// pull-down and a no-more-data toast on pull-up; the initial load
							// shows no toast.
							if (showLoading) {
								ToastUtil.show(FundDealActivity.this,
										R.string.app_no_newest_data,
										-1);
							} else if (retryable) {
								ToastUtil.show(FundDealActivity.this,
										R.string.app_list_noMoreData,
										-1);
							}
						} else {
							// Both indexes move on only after a successful merge, so the next
							// pull-up asks for the following page; pull-down resets them through
							// paging.init().
							paging.setPageIndex(paging.getPageIndex() + 1);
							paging.setNextIndex(paging.getNextIndex() + 1);
						}
					}
					// Also runs when parsing returns null, so a list cleared above is shown empty
					// rather than stale.
					adapter.notifyDataSetChanged();
					return false;
				}
			});
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// Ends the pull indicator when the request finishes, whichever path the callback took.
			pullToRefreshListViewFund.onRefreshComplete();
		}

	}
}
