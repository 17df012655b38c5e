/*
 * Shows a fund's net-value history from a list passed in the extras, paging entries into the
 * adapter in reverse order, starting from the list's last element. initExtras stores the list and
 * creates a PagingModel, whose total is set from the list size. initAdapter loads a page when the
 * list is already set, and pull-to-refresh appends the next page or shows a no-more-data toast.
 * onPrepareData rebuilds the adapter from every entry covered by the current page index. Each
 * refresh sends message 17, which onHandleMessage turns into onRefreshComplete.
 */
package com.zenrerex.guanjiapo.fund;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.pojo.FundNavInfo;
import com.zenrerex.guanjiapo.pojo.PagingModel;

import java.util.ArrayList;

/**
 *净值历史
 */
public class NavHistoryActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.pullToRefreshListViewNav)
    PullToRefreshListView pullToRefreshListViewNav;

    /**
     * Tracks the current and next page indices and the page size used by both loading paths.
     */
    PagingModel pagingModel;
    public ArrayList<FundNavInfo> fundNavInfos;

    private NavLVAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_nav_history);
        ButterKnife.inject(this);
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
    public void setupTitleClick() {
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    @Override
    public void onPrepareData() {
        if (fundNavInfos != null) {
            adapter.navInfos.clear();
            // For example, with page index 2, page size 20 and 100 entries, listCount is 40 and
            // the loop adds entries 99 down to 60. With only 30 entries, listCount is capped to 30
            // and all entries are added, from 29 down to 0.
            int listCount = pagingModel.getPageIndex() *pagingModel.getPageSizeEvery();
            if (listCount>fundNavInfos.size()) {
                listCount = fundNavInfos.size();
            }
            for (int i =fundNavInfos.size()-1;i>=fundNavInfos.size()-listCount;i--) {
                adapter.navInfos.add(fundNavInfos.get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        adapter = new NavLVAdapter(this,new ArrayList<FundNavInfo>());
        pullToRefreshListViewNav.setAdapter(adapter);
        pullToRefreshListViewNav.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                if (fundNavInfos!=null) {
                    // The loaded count is page index times page size, and no more pages remain
                    // once it reaches the list size. For example, page 2 of size 20 against 35
                    // entries gives 40 >= 35.
                    if (pagingModel.getPageIndex()*pagingModel.getPageSizeEvery()>=fundNavInfos.size()) {
                        ToastUtil.show(NavHistoryActivity.this, R.string.app_list_noMoreData, new int[]{-1});
                    }else {
                        loadNextPage();
                    }
                }
                // Message 17 is sent whether or not a page was loaded, so the refresh indicator is
                // stopped on both paths.
                rootHandler.sendEmptyMessage(17);
            }
        });
        if (fundNavInfos!=null) {
            loadNextPage();
        }
    }

    final void loadNextPage() {
        // For example, with page index 1, next index 2, page size 20 and 30 entries, thisListCount
        // is 20 and nextListCount is 40, capped to 30. The loop then adds entries 9 down to 0.
        int thisListCount = pagingModel.getPageIndex()*pagingModel.getPageSizeEvery();
        int nextListCount = pagingModel.getNextIndex()*pagingModel.getPageSizeEvery();
        if (nextListCount>fundNavInfos.size()) {
            nextListCount = fundNavInfos.size();
        }
        for (int i=fundNavInfos.size()-1-thisListCount;i>=fundNavInfos.size()-nextListCount;i--) {
            adapter.navInfos.add(fundNavInfos.get(i));
        }
        // The index only advances when the loop added at least one entry. With 20 entries in that
        // example the loop starts at -1, adds nothing, and leaves paging unchanged.
        if (fundNavInfos.size()-1-thisListCount>=fundNavInfos.size()-nextListCount) {
            pagingModel.setPageIndex(pagingModel.getPageIndex()+1);
            pagingModel.setNextIndex(pagingModel.getPageIndex()+1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initExtras(Bundle extras) {
        pagingModel = new PagingModel();
        // The list is read as a Serializable and cast without a type check. Its size becomes the
        // paging total.
        fundNavInfos = (ArrayList<FundNavInfo>) extras.getSerializable("fundNavInfos");
        if (fundNavInfos!=null) {
            pagingModel.setTotalCount(fundNavInfos.size());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the title's left image is handled; it closes the screen with RESULT_OK.
            case R.id.img_title_left:
                mainApplication.finishActivityWithTransition(this, RESULT_OK);
                break;
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            // Sent by the refresh listener after each pull, so the pull-to-refresh view leaves its
            // refreshing state.
            case 17:
                pullToRefreshListViewNav.onRefreshComplete();
                return;
        }
    }
}
