/*
 * Shows a paged, pull-to-refresh list of funds, filtered by a horizontal strip of type tabs and a
 * sort-order dialog, and fetched over HTTP. Tab changes, the sort dialog, pull gestures, the
 * empty-state retry buttons, handler messages and detail-screen results reset or advance
 * pagingModel and then call loadFunds. loadFunds reads the checked tab and orderBy to build the
 * request. Two inner response handlers clear or keep adapter.funds when a request starts, fill it
 * from the reply, and redraw the list when it finishes. Tab ids double as indexes into
 * R.array.fundType, so the tab order and that array must stay in step.
 */
package com.zenrerex.guanjiapo.main.fundfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseFragmentV4;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.filtration.FiltrationDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.filtration.FiltrationListViewAdapter;
import com.zenrerex.guanjiapo.common.customview.dialog.filtration.Item_data_info;
import com.zenrerex.guanjiapo.common.customview.nonedata.NoneDataView;
import com.zenrerex.guanjiapo.common.customview.scrollview_util.HorizontalScrollView_onScrollChanged;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.ScreenUtils;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.fund.search.FundSearchActivity;
import com.zenrerex.guanjiapo.main.mainfragment.FundLVAdapter;
import com.zenrerex.guanjiapo.pojo.Fund;
import com.zenrerex.guanjiapo.pojo.PagingModel;

import java.util.ArrayList;

import org.apache.http.Header;

public class FundsFragment extends BaseFragmentV4 implements View.OnClickListener {
    /**
     * Shared instance returned by getInstance; newInstance replaces it.
     */
    private static FundsFragment sInstance;
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.pullToRefreshListView_fund)
    PullToRefreshListView pullToRefreshListViewFund;
    @InjectView(R.id.rg_fundType)
    public RadioGroup rgFundType;
    FundLVAdapter adapter;
    PagingModel<Fund> pagingModel;
    private FiltrationListViewAdapter filterAdapter;
    private FiltrationDialogFragment filterDialog;
    @InjectView(R.id.iv_fundType)
    ImageView iv_fundType;
    @InjectView(R.id.hsv_fundType)
    public HorizontalScrollView_onScrollChanged hsv_fundType;
    @InjectView(R.id.ivToTop)
    ImageView ivToTop;
    @InjectView(R.id.flTopSelect)
    FrameLayout flTopSelect;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards, until
     * newInstance swaps in a new one.
     */
    public static FundsFragment getInstance() {
        if (sInstance == null) {
            sInstance = new FundsFragment();
        }
        return sInstance;
    }

    public static FundsFragment newInstance() {
        FundsFragment instance = new FundsFragment();
        sInstance = instance;
        return instance;
    }

    @Override
    public void initExtras(Bundle bundle) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, because onRetry and every load path call init or
        // getNextIndex on it.
        pagingModel = new PagingModel<Fund>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and initialised only once; later calls re-inject and return the
        // cached rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fund_main, container, false);
            ButterKnife.inject(this, rootView);
            initViews();
            // onRetry only resets paging here; it sends no request.
            onRetry();
        } else {
            ButterKnife.inject(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the result of FundInfoActivity, which a list row starts with request code 44. Only
     * the My Favorite tab reacts; on other tabs the result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 44:
                    int checkID = rgFundType.getCheckedRadioButtonId();
                    String[] fundType = getResources().getStringArray(R.array.fundType);
                    String typeName = null;
                    for (int i = 0; i < fundType.length; i++) {
                        // Tab ids equal array indexes, so this finds the checked tab's name. If
                        // nothing matches, typeName stays null and the equals check below is
                        // false.
                        if (rgFundType.getCheckedRadioButtonId() == i) {
                            typeName = fundType[i];
                        }
                    }
                    if (getString(R.string.MyFavorite).equals(typeName)) {
                        if (data != null) {
                            Fund fund = (Fund) data.getSerializableExtra(Fund.class.getName());
                            if (fund != null) {//如果是取消自选
                                // A fund that comes back no longer marked favorite is removed from
                                // the shown list by fund code, with no request sent. A fund still
                                // marked favorite changes nothing.
                                if (!fund.isFavorite()) {
                                    boolean removed = false;
                                    for (int i = 0; i < adapter.funds.size(); i++) {
                                        if (fund.getFundCode().equals(adapter.funds.get(i).getFundCode())) {
                                            adapter.funds.remove(i);
                                            adapter.notifyDataSetChanged();
                                            removed = true;
                                            break;
                                        }
                                    }
                                    // not in the list: reload it
                                    if (!removed) {
                                        pagingModel.init();
                                        loadFunds(false, false, activity.progressDialog);
                                    }
                                }
                            } else {
                                // No fund came back in the result, so the favorites list is
                                // reloaded from the server.
                                pagingModel.init();
                                loadFunds(false, false, activity.progressDialog);
                            }

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                // The sort dialog is shown only when the activity has not saved its state and the
                // dialog is not already visible.
                if (!activity.instanceStateSaved && filterDialog != null && !filterDialog.isVisible())
                    filterDialog.show(activity.getFragmentManager(), FiltrationDialogFragment.class.getName());
                break;
            case R.id.img_title_right:
                activity.application.startActivityWithTransition(activity, FundSearchActivity.class, -1, false, null);
                break;
            case R.id.ivToTop:
                // Jumps the inner ListView to its first row.
                pullToRefreshListViewFund.getRefreshableView().setSelection(0);
                break;
            default:
                break;
        }
    }

    /**
     * The empty-state view is created first, so noneDataView exists when the handlers built by
     * loadFunds pass it to setNoneDataView. initListView creates the adapter that those handlers
     * fill.
     */
    private void initViews() {
        addNoneDataView();
        initTitleListeners();
        initFundTypeTabs();
        initListView();
        initOrderDialog();
    }

    /**
     * Builds the empty-state view with two click callbacks, and both reload the current tab. It
     * places the view below flTopSelect where the root layout type allows, and the view starts
     * hidden.
     */
    @Override
    public void addNoneDataView() {
        ViewGroup root = (ViewGroup) rootView;
        if (root != null) {
            noneDataView = new NoneDataView(activity);
            //点击重试回调
            noneDataView.setOnClick_noN(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFunds(false, false, activity.progressDialog);
                }
            });
            //点击请求再次调用
            noneDataView.setOnClick_noAPI(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFunds(false, false, activity.progressDialog);
                }
            });
            // In a LinearLayout the view goes right after flTopSelect so it sits beneath it.
            // Without flTopSelect it goes first.
            if (root instanceof LinearLayout) {
                noneDataView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (flTopSelect != null) {
                    int vindex = root.indexOfChild(flTopSelect);
                    root.addView(noneDataView, vindex + 1);
                } else
                    root.addView(noneDataView, 0);
            } else if (root instanceof RelativeLayout) {
                // RelativeLayout and FrameLayout stack their children, so a top margin equal to
                // flTopSelect's measured height pushes the view below that bar.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (flTopSelect != null)
                    params.setMargins(0, flTopSelect.getMeasuredHeight(), 0, 0);

                noneDataView.setLayoutParams(params);
                root.addView(noneDataView);
            } else if (root instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (flTopSelect != null)
                    params.setMargins(0, flTopSelect.getMeasuredHeight(), 0, 0);
                noneDataView.setLayoutParams(params);
                root.addView(noneDataView);
            } else {
                root.addView(noneDataView);
            }
            noneDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the sort dialog's rows from R.array.orderBy_fund, and each row's code is its array
     * index.
     */
    private void initOrderDialog() {
        String[] orderBy = activity.getResources().getStringArray(R.array.orderBy_fund);
        ArrayList<Item_data_info> datas = new ArrayList<>();
        for (int i = 0; i < orderBy.length; i++) {
            Item_data_info item_data_info = new Item_data_info();
            item_data_info.setCode(i);
            item_data_info.setValue(orderBy[i]);
            datas.add(item_data_info);
        }
        filterAdapter = new FiltrationListViewAdapter(activity, datas);
        filterDialog = new FiltrationDialogFragment(filterAdapter, new FiltrationDialogFragment.OnItemClick_Callback() {
            @Override
            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.getInstance().debug("id:" + id);
                pagingModel.init();
                FundsFragment.this.orderBy = (int) id;
                loadFunds(false, false, activity.progressDialog);
                return false;
            }
        }, getString(R.string.app_orderby));
    }

    /**
     * Wires up the type-tab strip. Any tab change resets paging and reloads. After layout, the
     * strip width and the scroll hint iv_fundType are set. Then one radio button is added for each
     * R.array.fundType entry.
     */
    private void initFundTypeTabs() {
        rgFundType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                pagingModel.init();
                loadFunds(false, false, activity.progressDialog);
            }
        });
        ViewTreeObserver vto = hsv_fundType.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                @SuppressWarnings("deprecation")
                public void onGlobalLayout() {
                    // Removed first so the sizing runs only on the first layout pass.
                    hsv_fundType.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int creenWidth = ScreenUtils.getScreenWidth((Context) activity);
                    LogUtil.getInstance().debug("creenWidth:" + creenWidth);
                    LogUtil.getInstance().debug("rgFundType.getMeasuredWidth():" + rgFundType.getMeasuredWidth());
                    // The hint arrow shows only when the tabs are wider than the screen. For
                    // example, tabs 1500 px wide on a 1080 px screen show the arrow.
                    if (rgFundType.getMeasuredWidth() > creenWidth) {
                        iv_fundType.setVisibility(View.VISIBLE);
                    } else
                        iv_fundType.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = hsv_fundType.getLayoutParams();
                    // Pins the scroll strip to the full screen width.
                    params.width = ScreenUtils.getScreenWidth((Context) activity);
                    hsv_fundType.setLayoutParams(params);

                }
            });
        }
        hsv_fundType.setScrollViewListener(new HorizontalScrollView_onScrollChanged.ScrollViewListener() {

            @Override
            public void onScrollChanged(HorizontalScrollView_onScrollChanged scrollView, int x,
                                        int y, int oldx, int oldy) {
            }

            /**
             * 水平滑动时根据X判断要不要显示右边拖动标志iv_fundType
             * */
            @Override
            public void onOverScrolled(HorizontalScrollView_onScrollChanged scrollView, int x,
                                       int y, boolean clampedX, boolean clampedY) {
                try {
                    // The arrow stays until the strip reaches its right end. With tabs 1500 wide
                    // in a 1080 strip, the largest x is 420: x=300 keeps the arrow and x=420 hides
                    // it.
                    if (x < rgFundType.getWidth() - scrollView.getWidth()) {
                        iv_fundType.setVisibility(View.VISIBLE);
                    } else {
                        iv_fundType.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        String[] qs = getResources().getStringArray(R.array.fundType);
        for (int i = 0; i < qs.length; i++) {
            View rb_layout = LayoutInflater.from(activity).inflate(R.layout.rbview_fund_main, null);
            RadioButton rb = (RadioButton) rb_layout.findViewById(R.id.rb);
            // Each button's id is set to its index in R.array.fundType, and the id-to-name loops
            // in loadFunds and onActivityResult, getChildAt(0) and getChildAt(flag) all depend on that
            // id matching the array index and child position.
            rb.setId(i);
            rb.setText(qs[i]);
            // Only the tab whose text equals app_all starts checked.
            if (qs[i].equals(getString(R.string.app_all)))
                rb.setChecked(true);
            else
                rb.setChecked(false);
            rgFundType.addView(rb, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.view_h_title)));
        }
    }

    private void initTitleListeners() {
        titelCustom.tvTitleRight.setOnClickListener(this);
        titelCustom.imgTitleRight.setOnClickListener(this);
    }

    /**
     * Sets up the list with an empty adapter whose funds list the response handlers fill. Pull
     * down reloads from the first page, and pull up asks for the next page.
     */
    private void initListView() {
        adapter = new FundLVAdapter(activity, new ArrayList<Fund>(), 1);
        pullToRefreshListViewFund.setAdapter(adapter);

        pullToRefreshListViewFund
            .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    pagingModel.init();
                    // With showLoading true, loadFunds resets paging again. The search handler
                    // then clears the list on start and shows the "no newest data" toast if
                    // merging fails.
                    loadFunds(true, false, activity.progressDialog);

                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // retryable true with showLoading false keeps the current rows and appends the
                    // page at pagingModel.getNextIndex().
                    loadFunds(false, true, activity.progressDialog);
                }
            });
        pullToRefreshListViewFund.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is used as the index into adapter.funds. The chosen Fund is passed
                // under its class name, and request code 44 routes the detail screen's result back
                // to onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putSerializable(Fund.class.getName(), adapter.funds.get((int) id));
                activity.application.startBaseFragmentActivityForResultWithTransition(FundsFragment.this, FundInfoActivity.class, -1,
                    44, bundle);
            }
        });
        //设置滚动信息和回到顶部标志的显示隐藏，还有点击回到顶部事件
        pullToRefreshListViewFund.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount, final int totalItemCount) {
                Log.d(this.getClass().getName(), "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" + totalItemCount);
                // The back-to-top button shows once the first row has scrolled out of view.
                if (firstVisibleItem > 0)
                    ivToTop.setVisibility(View.VISIBLE);
                else
                    ivToTop.setVisibility(View.GONE);

            }
        });
        ivToTop.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        ivToTop.setOnClickListener(this);

    }


    /**
     * Only resets paging; loading is left to the tab, pull, dialog and retry paths.
     */
    @Override
    public void onRetry() {
        pagingModel.init();
    }

    /**
     * Builds and sends one request for the checked tab. showLoading marks a pull-down refresh and
     * retryable marks a load-more; both false means a plain reload of the first page. The
     * favorites tab uses its own URL, with no paging or order parameters.
     */
    public void loadFunds(final boolean showLoading, final boolean retryable,
                          final ProgressDialogFragment progressDialog) {
        if (showLoading) pagingModel.init();
        DataUtil.KeyValue[] commS_key_value = new DataUtil.KeyValue[4];
        String fundType = null;
        String[] qs = getResources().getStringArray(R.array.fundType);
        int checkedRadioButtonId = rgFundType.getCheckedRadioButtonId();
        for (int i = 0; i < qs.length; i++) {
            if (rgFundType.getCheckedRadioButtonId() == i) {
                fundType = qs[i];
            }
        }
        // For the all tab, or when no tab id matches, slot 0 stays null and no fundType filter is
        // added.
        if ((fundType == null || fundType.equals(getString(R.string.app_all)))) {
            commS_key_value[0] = null;
        } else if ((fundType.equals(getString(R.string.MyFavorite)))) {
            // Favorites need a logged-in user. Without one, a toast is shown and the first tab is
            // checked, and the group listener then reloads that tab.
            if (CommParam.getInstance().getUserInfo() == null) {
                ToastUtil.show(activity, R.string.login_before, new int[]{-1});
                ((RadioButton) rgFundType.getChildAt(0)).setChecked(true);
                return;
            }
            APIUtil.getClient().get(activity, FinalVarible.API.FAVORITE_FUNDS_URL,
                new Fund_getfavorite(progressDialog));
            return;
        } else commS_key_value[0] = new DataUtil.KeyValue<>("fundType",
            fundType.trim().replace("　", ""));
        // Example: orderBy 2, next index 20 and page size 10 send orderBy=2, index=20 and size=10
        // alongside the fundType entry.
        commS_key_value[1] = new DataUtil.KeyValue<>("orderBy", String.valueOf(orderBy));
        commS_key_value[2] = new DataUtil.KeyValue<>("index",
            String.valueOf(pagingModel.getNextIndex()));
        commS_key_value[3] = new DataUtil.KeyValue<>("size",
            String.valueOf(pagingModel.getPageSizeEvery()));
        String query = DataUtil.buildQueryString(commS_key_value);
        APIUtil.getClient().get(activity, FinalVarible.API.SEARCH_FUND_URL + query,
            new Fund_searchfund_HttpResponseHandler(progressDialog, showLoading, retryable));
    }


    private void onIdleTick() {
    }

    /**
     * Sort order sent with each search. It is set by the sort dialog or by message 19's arg2, and
     * is 0 until then.
     */
    int orderBy = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Counts the delayed re-sends of a message that arrived while the fragment was hidden.
     */
    private int msgRetryCount = 0;

    /**
     * Message 18 runs onIdleTick. Message 19 selects a tab (arg1, a tab index) and a sort order
     * (arg2), then loads. Both act only while the fragment is visible.
     */
    @Override
    public void onHandleMessage(Message msg) {
        LogUtil.getInstance().debug("handleMessage msg.what:" + msg.what);
        switch (msg.what) {
            case 18:
                if (isVisible()) onIdleTick();
                break;
            case 19:
                if (isVisible()) {
                    int flag = msg.arg1;
                    orderBy = msg.arg2;
                    // The requested tab is already checked, so the group listener would not fire.
                    // Paging is therefore reset and the load is started here.
                    if (rgFundType.getCheckedRadioButtonId() == flag) {
                        pagingModel.init();
                        loadFunds(false, false, activity.progressDialog);
                    } else {
                        // Checking another button fires the group listener, which resets paging
                        // and reloads, so only the scroll is done here. It scrolls to the button's
                        // left edge in the group; for example, a button at x=540 scrolls the strip to 540.
                        rgFundType.check(flag);
                        hsv_fundType.scrollTo(rgFundType.getChildAt(flag).getLeft(), 0);
                    }
                    break;
                } else if (msgRetryCount < 5) {// 重试
                    msgRetryCount++;
                    handler.sendMessageDelayed(Message.obtain(msg), 400);
                    break;
                } else msgRetryCount = 0;
            default:
                break;
        }
    }


    /**
     * Handles the favorites request. It clears the list when the request starts, adds every fund
     * from the returned JSON array, and redraws at the end.
     */
    class Fund_getfavorite extends BaseAsyncHttpResponseHandler {


        public Fund_getfavorite(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            initCallbacks();
        }


        private void initCallbacks() {
            setProgressDialog(progressDialog);
            setNoneDataView(FundsFragment.this.noneDataView);
            setCallback(new Callback() {

                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    ArrayList<Fund> funds = DataUtil.gson.fromJson(data, new TypeToken<ArrayList<Fund>>() {
                    }.getType());
                    // A null or empty array leaves the list empty.
                    if (funds != null&&funds.size()>0) {
                        adapter.funds.addAll(funds);
                    }
                    return false;
                }
            });
        }

        @Override
        public void onStart() {
            super.onStart();
            adapter.funds.clear();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Runs after the request ends, so the adapter is redrawn and the pull-to-refresh
            // indicator stops.
            // A reply after onDestroyView finds the injected views reset to null.
            if (pullToRefreshListViewFund != null) {
                adapter.notifyDataSetChanged();
                pullToRefreshListViewFund.onRefreshComplete();
            }
        }

    }

    /**
     * Handles the paged search request. showLoading and retryable decide whether the list is
     * cleared at start and which toast follows a failed merge.
     */
    class Fund_searchfund_HttpResponseHandler extends BaseAsyncHttpResponseHandler {


        public Fund_searchfund_HttpResponseHandler(ProgressDialogFragment progressDialog,
                                                   boolean showLoading, boolean retryable) {
            this.progressDialog = progressDialog;
            this.showLoading = showLoading;
            this.retryable = retryable;
            initCallbacks();
        }


        private void initCallbacks() {
            setProgressDialog(progressDialog);
            setNoneDataView(FundsFragment.this.noneDataView);
            setCallback(new Callback() {

                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    PagingModel<Fund> fundPage = (PagingModel<Fund>) DataUtil.parseBean(data,
                        PagingModel.class, new TypeToken<ArrayList<Fund>>() {
                        }.getType());
                    if (fundPage != null) {
                        // mergeInto puts the page's funds into the shown list. On success the
                        // reply becomes the new pagingModel, so the next load-more asks for the
                        // following page.
                        boolean isSuccess = DataUtil.mergeInto(fundPage.getData(), adapter.funds,
                            showLoading, retryable);
                        if (isSuccess) {
                            // The rows are taken out of the stored page so the paging model does
                            // not also hold them; they live in adapter.funds.
                            fundPage.setData(null);
                            pagingModel = fundPage;
                        }
                        // Toasts appear only while the fragment is visible. A plain reload, with
                        // both flags false, shows no toast.
                        if (!isSuccess && isVisible()) {
                            if (showLoading) {
                                ToastUtil.show(activity, R.string.app_no_newest_data,
                                    new int[]{-1});
                            } else if (retryable) {
                                ToastUtil.show(activity, R.string.app_list_noMoreData,
                                    new int[]{-1});
                            }
                        }
                    }
                    return false;
                }
            });
        }

        @Override
        public void onStart() {
            super.onStart();
            // Pull-down and plain reloads start from an empty list. A load-more keeps the current
            // rows and appends to them.
            if (showLoading || retryable == false) adapter.funds.clear();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {
            super.onFailure(statusCode, headers, responseBody, error);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // A reply after onDestroyView finds the injected views reset to null.
            if (pullToRefreshListViewFund != null) {
                adapter.notifyDataSetChanged();
                pullToRefreshListViewFund.onRefreshComplete();
            }
        }

    }

}
