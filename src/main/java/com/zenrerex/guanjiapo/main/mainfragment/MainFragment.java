/*
 * Drives the home screen: a banner pager at the top, four shortcut buttons, a notification icon
 * and a list of recommended funds inside a pull-to-refresh scroll view. onCreateView inflates and
 * wires the layout once per instance, then onRetry fires two GET requests. Their handlers fill the
 * fund list and merge fund news into a local table, lighting the notification icon when news with
 * a higher transaction number arrives. Banner pages come from the "banner_list" online config,
 * with a bundled image as fallback; with more than one page a scheduled task posts a message every
 * five seconds and onHandleMessage advances the page and its dots. currentPage and circleDots are
 * shared by that handler and the pager's page listener.
 */
package com.zenrerex.guanjiapo.main.mainfragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.scrollview_util.ScrollView_onScrollChanged;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.cashbag.CashBagActivity;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.MainApplication;
import com.zenrerex.guanjiapo.common.base.BaseFragmentV4;
import com.zenrerex.guanjiapo.common.customview.activity.WebActivity;
import com.zenrerex.guanjiapo.common.customview.adapter.AllViewPagerAdapter;
import com.zenrerex.guanjiapo.common.customview.dialog.CoverLoginHintDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.common.customview.scrollview_util.ListView_inScrollView;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.DensityUtils;
import com.zenrerex.guanjiapo.common.util.ImageLoadUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.ScreenUtils;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.SPUtils;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.db.DBBaseDaoImpl;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.help.HelpActivity;
import com.zenrerex.guanjiapo.indexbag.IndexBagActivity;
import com.zenrerex.guanjiapo.login.LoginActivity;
import com.zenrerex.guanjiapo.news.NewsActivity;
import com.zenrerex.guanjiapo.pojo.AppNotification;
import com.zenrerex.guanjiapo.pojo.Banner;
import com.zenrerex.guanjiapo.pojo.Fund;
import com.zenrerex.guanjiapo.pojo.FundNew;
import com.zenrerex.guanjiapo.register.Register1Activity;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("ALL")
public class MainFragment extends BaseFragmentV4 implements View.OnClickListener {

    /**
     * Shared instance: getInstance creates it lazily and then reuses it, while newInstance always
     * replaces it with a fresh fragment, so callers of the two methods may hold different objects.
     */
    private static MainFragment instance;

    public static MainFragment getInstance() {
        if (instance == null) {
            instance = new MainFragment();
        }
        return instance;
    }

    public static MainFragment newInstance() {
        instance = new MainFragment();
        return instance;
    }

    /**
     * The view fields below are assigned by ButterKnife.inject in onCreateView and set to null by
     * ButterKnife.reset in onDestroyView, so code running outside that window can see null.
     */
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.vp_ad)
    ViewPager vp_ad;//广告区域
    @InjectView(R.id.tv_cashbag)
    TextView tvCashbag;//现金宝
    @InjectView(R.id.tv_indexbag)
    TextView tvIndexbag;//指数宝
    @InjectView(R.id.tv_revenueOrderBy)
    TextView tvRevenueOrderBy;//收益排名
    @InjectView(R.id.tv_newUserHelp)
    TextView tvNewUserHelp;//新手帮助
    @InjectView(R.id.ivToTop)
    ImageView ivToTop;
    @InjectView(R.id.ll_circle)
    LinearLayout ll_circle;
    @InjectView(R.id.frame_ADarea)
    FrameLayout frameADarea;
    @InjectView(R.id.lv_recommond)
    ListView_inScrollView lvRecommond;

    @InjectView(R.id.sv)
    PullToRefreshScrollView sv;

    private TextViewDialogFragment notificationDialog;

    /**
     * Bundled banner images, used when the banner config is empty or cannot be parsed; with a
     * single entry the fallback gets no dots and no auto-scroll.
     */
    private int[] bannerResIds = {R.mipmap.banner,};

    private AllViewPagerAdapter bannerAdapter;

    /**
     * Single background thread that runs ViewPagerRunnable; it is created in onCreate and shut
     * down in onDestroy.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Handle of the repeating auto-scroll task; the null check in initBannerAds means at most one
     * task is scheduled per scheduler.
     */
    private ScheduledFuture scrollTask;

    /**
     * Its funds list backs lvRecommond and is refilled in place by the recommend-funds callback.
     */
    FundLVAdapter recommendAdapter;

    /**
     * Messages with this what value go to onAutoScroll; auto-scroll ticks arrive with a different
     * value.
     */
    private static final int MESSAGE_AUTOSCROLL = 18;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.getInstance().debug("onCreate hashCode():" + hashCode());
        // Created here rather than in onCreateView, so the scheduler lives as long as the fragment
        // and pairs with shutdownNow in onDestroy.
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.getInstance().debug("onCreateView hashCode():" + hashCode());

        // rootView outlives onDestroyView, so when the view is created again, inflation, listener
        // setup and the first load are skipped and only the fields cleared by reset are rebound.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            // The fields must be bound before initViews, which uses them straight away.
            ButterKnife.inject(this, rootView);

            initViews();

            // The first load runs after initViews so the adapter, listeners and no-data view exist
            // before any response arrives.
            onRetry();
        } else {
            ButterKnife.inject(this, rootView);
        }

        return rootView;
    }

    @Override
    public void initExtras(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only when registration (request 7) or login (request 8), both started from
        // createLoginCallback, comes back without RESULT_OK. The login check then runs again with
        // the same callback.
        if (resultCode != Activity.RESULT_OK) {
            switch (requestCode) {
                case 7://注册
                case 8://登录
                    boolean flagLogin = CommParam.getInstance().checkLoginAndAccount(activity, createLoginCallback());
                    if (!flagLogin) {

                    }
                    break;

            }
        }
    }

    /**
     * Builds a one-button dialog for content. Pressing OK clears the hint of the AppNotification
     * JSON kept under "AppNotification" in the "user_share" preferences and restores the plain
     * notification icon.
     */
    private void showNotificationDialog(String content) {
        notificationDialog = TextViewDialogFragment.newInstance(null, content, new TextViewDialogFragment.OnCallback() {
            @Override
            public boolean onOkClick(TextViewDialogFragment dialog, View view) {
                String notification = SPUtils.getPreferences(activity, "user_share").getString("AppNotification", "null");
                LogUtil.getInstance().debug("notification:" + notification);
                AppNotification appNotification = DataUtil.parseObject(notification, AppNotification.class);
                if (appNotification != null) {
                    // The preference is written back only when the hint is set, so later OK
                    // presses leave it alone.
                    if (appNotification.getHint() != 0) {
                        appNotification.setHint(0);
                        String appNotificationJson = DataUtil.toJson(appNotification);
                        LogUtil.getInstance().debug("DataUtil.obj2Json notification:" + appNotificationJson);
                        SPUtils.putValue(activity, "user_share", "AppNotification", appNotificationJson);

                        titelCustom.imgTitleRight.setImageResource(R.mipmap.tongzhi);
                    }
                }
                return false;
            }

            @Override
            public boolean onCancelClick(TextViewDialogFragment dialog, View view) {
                return false;
            }
        }, 3);
        notificationDialog.setButtonMode(1);
        notificationDialog.setOkText(getString(R.string.gotIt));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivToTop://回到顶部
                // Scrolling to y 0 also makes the scroll listener hide this button again.
                sv.getRefreshableView().scrollTo(0, 0);
                break;
            case R.id.img_title_right://通知
                activity.application.startActivityWithTransition(activity, NewsActivity.class, -1, false, null);
                // Opening the news screen resets the icon to the plain version, with no toast.
                updateNotifyIcon(false);
                break;
            case R.id.tv_cashbag://现金宝
                activity.application.startActivityWithTransition(activity, CashBagActivity.class, -1, false, null);
                break;
            case R.id.tv_indexbag://指数宝
                activity.application.startActivityWithTransition(activity, IndexBagActivity.class, -1, false, null);
                break;
            case R.id.tv_revenueOrderBy://收益排名
                // The ranking page needs a session key, so it opens only when the login check
                // passes; otherwise the login callback offers registering or logging in.
                boolean flagLogin1 = CommParam.getInstance().checkLoginAndAccount(activity, createLoginCallback());
                if (flagLogin1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titel", getString(R.string.getQYB));
                    // The share URL template is formatted with the current session key;
                    // getUserInfo is relied on to be non-null once the login check has passed.
                    bundle.putString("loadUrl", String.format(FinalVarible.API.getShareIdUrl(), CommParam.getInstance().getUserInfo().getSessionKey()));
                    activity.application.startActivityForResultWithTransition(activity, WebActivity.class, -1, 10001, bundle);
                }
                break;
            case R.id.tv_newUserHelp://新手帮助
                activity.application.startActivityWithTransition(activity, HelpActivity.class, -1, false, null);
                break;
        }
    }

    /**
     * Login prompt callbacks: register and login start their screens for a result with request
     * codes 7 and 8, which onActivityResult handles. Exit does nothing here.
     */
    private CoverLoginHintDialogFragment.OnCallback createLoginCallback() {
        return new CoverLoginHintDialogFragment.OnCallback() {
            @Override
            public boolean onExit(CoverLoginHintDialogFragment dialog, View view) {
                return false;
            }

            @Override
            public boolean onRegister(CoverLoginHintDialogFragment dialog, View view) {
                MainApplication.getInstance().startBaseFragmentActivityForResultWithTransition(MainFragment.this, Register1Activity.class, -1, 7, null);
                return false;
            }

            @Override
            public boolean onLogin(CoverLoginHintDialogFragment dialog, View view) {
                MainApplication.getInstance().startBaseFragmentActivityForResultWithTransition(MainFragment.this, LoginActivity.class, -1, 8, null);
                return false;
            }
        };
    }

    private void initViews() {
        // Reads the pager again from rootView; it is the same view that ButterKnife already bound.
        vp_ad = (ViewPager) rootView.findViewById(R.id.vp_ad);
        // Listeners are bound before the banners are built, and addNoneDataView runs last, before
        // onRetry creates the recommend handler that passes noneDataView on.
        bindNotifyListener();
        bindListeners();

        initBannerAds();
        bindCashbagListeners();
        initRecommendList();

        addNoneDataView();
    }

    private void bindListeners() {
        sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView_onScrollChanged>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView_onScrollChanged> refreshView) {
                LogUtil.getInstance().debug("onRefresh");
                // A pull reloads both lists; each handler's onFinish ends the refresh animation.
                onRetry();
            }
        });

        sv.getRefreshableView().setScrollViewListener(new ScrollView_onScrollChanged.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView_onScrollChanged scrollView, int x, int y, int oldx, int oldy) {
                // Shows the back-to-top button whenever the content is scrolled down at all, and
                // hides it at the very top.
                if (y > 0) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onOverScrolled(ScrollView_onScrollChanged scrollView, int x, int y, boolean clampedX, boolean clampedY) {

            }
        });

        ivToTop.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        ivToTop.setOnClickListener(this);
    }

    private void bindCashbagListeners() {
        tvCashbag.setOnClickListener(this);
        tvCashbag.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvIndexbag.setOnClickListener(this);
        tvIndexbag.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvRevenueOrderBy.setOnClickListener(this);
        tvRevenueOrderBy.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvNewUserHelp.setOnClickListener(this);
        tvNewUserHelp.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
    }

    private void bindNotifyListener() {
        titelCustom.imgTitleRight.setOnClickListener(this);
    }

    /**
     * Switches the title-bar icon between the new-news and plain versions. Only the new state also
     * shows a toast, passing Color.WHITE, Gravity.CENTER and 100dp converted to pixels to
     * ToastUtil.
     */
    private void updateNotifyIcon(boolean isNewFundNews) {
        if (isNewFundNews) {
            ToastUtil.show(activity, R.string.showNewnotification,
                    new int[]{Color.WHITE, Gravity.CENTER, DensityUtils.dp2px(activity, 100.0f)});
            titelCustom.imgTitleRight.setImageResource(R.mipmap.tongzhi_new);
        } else {
            titelCustom.imgTitleRight.setImageResource(R.mipmap.tongzhi);
        }
    }

    private void initRecommendList() {
        // Starts empty; the recommend-funds callback fills this same list object, so the adapter
        // must keep this reference.
        recommendAdapter = new FundLVAdapter(activity, new ArrayList<Fund>());
        lvRecommond.setAdapter(recommendAdapter);
        lvRecommond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The row id, cast to int, indexes funds, so the adapter's item ids must equal
                // positions in that list.
                bundle.putSerializable(Fund.class.getName(), recommendAdapter.funds.get((int) id));
                activity.application.startActivityWithTransition(activity, FundInfoActivity.class, -1, false, bundle);
            }
        });
        lvRecommond.setFocusable(false);
    }

    @Override
    public void onRetry() {
        // Nothing is requested until the fragment has an activity. Both requests share the
        // activity's progress dialog and finish independently.
        if (activity != null) {
            requestRecommendFunds(activity.progressDialog);
            requestFundNews(activity.progressDialog);
        }
    }

    /**
     * Handler for the fund-news request: merges the returned items into the local FundNew table
     * and lights the notification icon if any item is newer than what was already stored.
     */
    class Fund_getfundnews extends BaseAsyncHttpResponseHandler {
        public Fund_getfundnews(ProgressDialogFragment progressDialog) {
            super();
            this.progressDialog = progressDialog;
            // The callback is set in the constructor, so it is in place before the client can
            // deliver a response.
            setupRequest();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // A reply after onDestroyView finds sv reset to null.
            if (sv != null)
                sv.onRefreshComplete();
        }

        private void setupRequest() {
            setProgressDialog(progressDialog);
            setCallback(new BaseAsyncHttpResponseHandler.Callback() {
                @Override
                public boolean onStringResult(String result) {
                    LogUtil.getInstance().debug("data:" + result);

                    ArrayList<FundNew> fNews = DataUtil.gson.fromJson(result, new TypeToken<ArrayList<FundNew>>() {
                    }.getType());
                    // A null parse result, such as from an empty body, leaves both the table and
                    // the icon untouched.
                    if (fNews != null) {

                        boolean finded = false;

                        DBBaseDaoImpl<FundNew> fnDao = new DBBaseDaoImpl<>(activity, FundNew.class);

                        List<FundNew> listFullFundNews = fnDao.findAll();
                        LogUtil.getInstance().debug("list1:" + listFullFundNews);
                        for (FundNew fundNew : listFullFundNews) {
                            System.out.println("list1:" + fundNew);
                        }

                        // The highest stored transaction number decides which incoming items count
                        // as new.
                        String sql = "select max(transactionnumber) maxnumber from t_FundNew ";
                        List<Map<String, String>> listMap = fnDao.rawQuery(sql, null);
                        for (Map<String, String> m : listMap) {
                            System.out.println("listMap2: maxnumber:" + m.get("maxnumber"));
                        }

                        for (FundNew fn : fNews) {
                            try {
                                // If the query returns no row, every item is inserted and counted
                                // as new. Otherwise items at or below the stored maximum are
                                // updated in place and only higher ones are inserted. Example:
                                // with a maximum of 120, incoming 118 is saved or updated, 125 is
                                // inserted, and finded becomes true.
                                if (listMap == null || listMap.size() == 0) {
                                    Long fundnewsID = fnDao.insert(fn);
                                    LogUtil.getInstance().debug("fundnewID:" + fundnewsID);
                                    finded = true;
                                } else {
                                    final String num = listMap.get(0).get("maxnumber");
                                    if (fn.TransactionNumber <= StringUtil.parseNumber(num)) {
                                        fnDao.saveOrUpdate(fn, fn.TransactionNumber);
                                    } else {
                                        Long fundnewID = fnDao.insert(fn);
                                        LogUtil.getInstance().debug("fundnewID:" + fundnewID);
                                        finded = true;
                                    }

                                }
                            } catch (Exception e) {
                                // A failure on one item is printed and skipped, so the remaining
                                // items are still merged.
                                e.printStackTrace();
                            }
                        }

                        List<FundNew> list2 = fnDao.findAll();
                        LogUtil.getInstance().debug("list2:" + list2);
                        for (FundNew fundNew : list2) {
                            System.out.println("list1:" + fundNew.Title);
                        }

                        // The icon and toast change only when at least one insert happened; a
                        // response holding only known items leaves the icon as it is.
                        if (finded) {
                            updateNotifyIcon(finded);
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Handler for the recommended-funds request: replaces the list contents with the parsed
     * response, then scrolls back to the top.
     */
    class Fund_getrecommendfunds extends BaseAsyncHttpResponseHandler {
        public Fund_getrecommendfunds(ProgressDialogFragment progressDialog) {
            super();
            this.progressDialog = progressDialog;
            setupRequest();
        }

        @Override
        public void onFinish() {
            super.onFinish();

            // A reply after onDestroyView finds sv reset to null.
            if (sv != null)
                sv.onRefreshComplete();
        }

        private void setupRequest() {
            setProgressDialog(progressDialog);
            // noneDataView is read when this handler is built, so it must already be set by then.
            setNoneDataView(noneDataView);

            setCallback(new BaseAsyncHttpResponseHandler.Callback() {
                @Override
                public boolean onStringResult(String result) {
                    LogUtil.getInstance().debug("data:" + result);

                    ArrayList<Fund> recommendFunds = DataUtil.gson.fromJson(result, new TypeToken<ArrayList<Fund>>() {
                    }.getType());
                    // Because the list is cleared before the null check, a null parse result shows
                    // an empty list rather than the old funds.
                    recommendAdapter.funds.clear();
                    if (recommendFunds != null) {
                        recommendAdapter.funds.addAll(recommendFunds);
                    }
                    recommendAdapter.notifyDataSetChanged();


                    // The 100 ms delay lets the list lay out its new rows before the outer view is
                    // scrolled.
                    lvRecommond.postDelayed(new Runnable() {//延迟后执行操作
                        @Override
                        public void run() {
                            sv.scrollTo(0, 0);//滚到左上角
                        }
                    }, 100);
                    return false;
                }
            });
        }

    }


    /**
     * Each call builds a new handler, so refreshes that overlap do not share callback state.
     */
    public void requestFundNews(ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(activity, FinalVarible.API.FUND_NEWS_URL, new Fund_getfundnews(progressDialog));
    }

    public void requestRecommendFunds(ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(activity, FinalVarible.API.RECOMMEND_FUNDS_URL, new Fund_getrecommendfunds(progressDialog));
    }

    private void initBannerAds() {
        ArrayList<View> views = new ArrayList<>();


        // The banner list is a JSON array of Banner objects read from the online config parameter
        // "banner_list".
        String bannerData = OnlineConfigAgent.getInstance().getConfigParams(activity, "banner_list");
        LogUtil.getInstance().debug("banner_list:" + bannerData);
        //获取数据
        ArrayList<Banner> banners = null;
        // A malformed value is printed and banners stays null, which selects the bundled fallback
        // images.
        try {
            banners = DataUtil.gson.fromJson(bannerData, new TypeToken<ArrayList<Banner>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        int creenWidth = ScreenUtils.getScreenWidth(activity);

        // banner area height is 37.5% of the screen width
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vp_ad.getLayoutParams();
        // Example: a screen 1080 pixels wide gives 405 pixels, until an image-based height
        // replaces it.
        lp.height = (int) (creenWidth * 0.375f);
        vp_ad.setLayoutParams(lp);

        if (banners != null) {//线上图片->本地图片->默认图片
            // Each banner gets a page whose image view shows the bundled image at first, sized
            // from it. The remote image at its URL takes over when loading completes.
            for (final Banner b : banners) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_viewpager_main_top_ad, null);
                final ImageView iv = (ImageView) view.findViewById(R.id.iv);
                if (!TextUtils.isEmpty(b.getBanner_img())) {

                    ImageLoader.getInstance().displayImage(b.getBanner_img(), iv, ImageLoadUtil.getDefaultOptions(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // Resizes both the image view and the pager to keep the loaded image's
                            // aspect ratio at full screen width. Multiplying before dividing keeps
                            // integer precision. Example: width 1080 and a 750 by 300 image give
                            // 1080*300/750 = 432.
                            if (bitmap != null) {
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                int creenWidth = ScreenUtils.getScreenWidth(MainFragment.this.activity);
                                lp.height = creenWidth * bitmap.getHeight() / bitmap.getWidth();
                                view.setLayoutParams(lp);

                                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) vp_ad.getLayoutParams();
                                lp2.height = creenWidth * bitmap.getHeight() / bitmap.getWidth();
                                vp_ad.setLayoutParams(lp2);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });

                }
                // Set right after the remote load is started, so the bundled image shows while the
                // download runs.
                final Bitmap bitmap = ImageLoadUtil.loadDrawableBitmap(R.mipmap.banner);
                iv.setImageBitmap(bitmap);

                // Banners without a target are not clickable.
                if (!TextUtils.isEmpty(b.getTarget())) {
                    iv.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            Bundle bundle = new Bundle();
                            // A blank title falls back to the bannerTitleDef string.
                            if (TextUtils.isEmpty(b.getTitle())) {
                                bundle.putString("titel", getString(R.string.bannerTitleDef));
                            } else {
                                bundle.putString("titel", b.getTitle());
                            }
                            String target = b.getTarget();
                            String sessionKey = "";
                            if (CommParam.getInstance().getUserInfo() != null && !TextUtils.isEmpty(CommParam.getInstance().getUserInfo().getSessionKey())) {
                                sessionKey = CommParam.getInstance().getUserInfo().getSessionKey();
                            }
                            // When logged in, the session key is appended as the id parameter,
                            // joined with ? or & depending on whether the target already has a
                            // query: "page" becomes "page?id=K" and "page?a=1" becomes
                            // "page?a=1&id=K".
                            if (!TextUtils.isEmpty(sessionKey)) {
                                if (!target.contains("?")) {
                                    target += "?id=" + sessionKey;
                                } else {
                                    target += "&id=" + sessionKey;
                                }
                            }
                            LogUtil.getInstance().debug("target:" + b.getTarget());
                            bundle.putString("loadUrl", target);
                            activity.application.startActivityForResultWithTransition(activity, WebActivity.class, -1, 10001, bundle);
                        }
                    });
                }

                RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                LogUtil.getInstance().debug("creenWidth:" + creenWidth);
                // The page height follows the bundled image's aspect ratio at screen width; a
                // loaded remote image may change it later.
                lp3.height = creenWidth * bitmap.getHeight() / bitmap.getWidth();
                LogUtil.getInstance().debug("lp.height:" + lp3.height);
                iv.setLayoutParams(lp3);


                views.add(view);
            }
        } else {
            // Fallback path: one page per bundled resource, with no click action.
            for (final int ad : bannerResIds) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_viewpager_main_top_ad, null);
                final ImageView iv = (ImageView) view.findViewById(R.id.iv);

                final Bitmap bitmap = ImageLoadUtil.loadDrawableBitmap(ad);
                iv.setImageBitmap(bitmap);

                RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                LogUtil.getInstance().debug("creenWidth:" + creenWidth);
                lp3.height = creenWidth * bitmap.getHeight() / bitmap.getWidth();
                LogUtil.getInstance().debug("lp.height:" + lp3.height);
                iv.setLayoutParams(lp3);

                views.add(view);
            }
        }

        bannerAdapter = new AllViewPagerAdapter(activity, views);

        vp_ad.setAdapter(bannerAdapter);


        // A single page gets neither indicator dots nor auto-scroll.
        if (views.size() > 1) {
            initIndicators();

            if (scrollTask == null) {
                // The first tick comes after 2 seconds, then 5 seconds after each tick ends. The
                // null check keeps repeated calls from scheduling a second task.
                scrollTask = scheduler.scheduleWithFixedDelay(new ViewPagerRunnable(), 2, 5, TimeUnit.SECONDS);
            }
            vp_ad.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Manual swipes update currentPage too, so the next auto-scroll continues from
                    // the page the user chose.
                    if (circleDots != null && circleDots.length > position) {
                        for (int i = 0; i < circleDots.length; i++) {
                            currentPage = position;
                            if (position != i) {
                                circleDots[i].setBackgroundResource(R.drawable.circle_grey);
                            } else {
                                circleDots[position].setBackgroundResource(R.drawable.circle_white);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    ImageView[] circleDots;

    /**
     * Builds one dot per banner page in ll_circle, the first white and the rest grey. Old dots are
     * removed first so a rebuild does not duplicate them. Sizes and margins are raw pixels: 12 by
     * 12, with 5 on each side.
     */
    public void initIndicators() {
        circleDots = new ImageView[bannerAdapter.views.size()];
        ll_circle.removeAllViews();
        for (int i = 0; i < bannerAdapter.views.size(); i++) {
            ImageView imgView = new ImageView(activity);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
            params.setMargins(5, 0, 5, 0);
            imgView.setLayoutParams(params);

            circleDots[i] = imgView;
            if (i == 0) {
                circleDots[i].setBackgroundResource(R.drawable.circle_white);
            } else {
                circleDots[i].setBackgroundResource(R.drawable.circle_grey);
            }
            ll_circle.addView(circleDots[i]);
        }
    }


    /**
     * Index of the banner page on show, written by onPageSelected and by the auto-scroll branch of
     * onHandleMessage.
     */
    int currentPage;

    /**
     * Runs on the scheduler thread and touches no views; it only sends a message, so
     * onHandleMessage makes the page change.
     */
    private class ViewPagerRunnable implements Runnable {
        @Override
        public void run() {
            if (bannerAdapter.views.size() > 0) {
                // obtainMessage() with no arguments leaves what at 0, so this message takes the
                // default branch of onHandleMessage.
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    private void onAutoScroll() {

    }

    @Override
    public void onDestroyView() {
        // ButterKnife.reset nulls every injected view field while rootView is kept, so responses
        // arriving later must check sv for null.
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow cancels the repeating task. Clearing scrollTask lets a later initBannerAds
        // schedule on a new scheduler.
        scheduler.shutdownNow();
        scrollTask = null;
    }

    private int initialPage = 1;

    @Override
    public void onHandleMessage(Message handler_msg) {
        LogUtil.getInstance().debug("handleMessage msg.what:" + handler_msg.what);
        switch (handler_msg.what) {
            case MESSAGE_AUTOSCROLL:
                // isAdded keeps onAutoScroll from running once the fragment is no longer attached.
                if (isAdded())
                    onAutoScroll();
                break;
            default:
                // There is nothing to advance while the banners are not built or empty; this check
                // also keeps the modulo below from dividing by zero.
                if (bannerAdapter == null || bannerAdapter.views.size() == 0) {
                    break;
                }
                // Wraps to the first page after the last: with 3 pages, currentPage 2 becomes
                // (2+1)%3 = 0.
                currentPage = (currentPage + 1) % bannerAdapter.views.size();
                vp_ad.setCurrentItem(currentPage);
                // The length check skips recolouring when there are fewer dots than the new index,
                // and a null array skips it when no dots were built.
                if (circleDots != null && circleDots.length > currentPage) {
                    for (int i = 0; i < circleDots.length; i++) {
                        if (currentPage != i) {
                            circleDots[i].setBackgroundResource(R.drawable.circle_grey);
                        } else {
                            circleDots[currentPage].setBackgroundResource(R.drawable.circle_white);
                        }
                    }
                }
                break;
        }
    }
}
