/*
 * Shows one fund's detail screen: name and code, a cycling yield figure, seven-day yield or year
 * yield with net value, fees, risk, dividend method and base info, plus chart and history
 * fragments, a favorite toggle, a buy button and a share dialog. onCreate binds the views, wires
 * the listeners, renders whatever Fund arrived in the extras, then onRetry fires three HTTP
 * requests (base info, net-value list, detail). Inner handler classes store each response in
 * fundBase, navInfos or fund and re-render. The fund field is shared by rendering, requests,
 * sharing and the result returned on exit. Scrolling slides the bottom button away, and a delayed
 * message brings it back. A successful share by a logged-in user triggers a token request followed
 * by a coin-point request.
 */
package com.zenrerex.guanjiapo.fund;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.scrollview_util.ScrollView_onScrollChanged;
import com.handmark.pulltorefresh.library.scrollview_util.ScrollView_onScrollChanged.ScrollViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.cashbag.recharge.CashBagReChargeActivity;
import com.zenrerex.guanjiapo.common.AppHelp;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.activity.WebActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.share.CoverShareDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.share.CoverShareDialogFragment.ItemInfo;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.fund.fundbuy.FundBuyActivity;
import com.zenrerex.guanjiapo.pojo.Fund;
import com.zenrerex.guanjiapo.pojo.FundBase;
import com.zenrerex.guanjiapo.pojo.FundNavInfo;
import com.zenrerex.guanjiapo.pojo.ResultAll;
import com.zenrerex.guanjiapo.pojo.StringDouble;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.ArrayList;

/**
 * 基金信息界面
 * -@ bottomVisible 用于动画效果
 */
public class FundInfoActivity extends BaseActivity implements OnClickListener {

    /**
     * Filled only from the "fundCode" extra when no serialized Fund was passed, and used only to
     * build a stub Fund holding just that code.
     */
    private String fundCode;
    /**
     * Created once in onCreate and then refilled in place by the net-value handler, so both
     * fragments keep the same list instance.
     */
    public ArrayList<FundNavInfo> navInfos;
    NavImgFragment navImgFragment;
    NavListFrgment navListFragment;
    /**
     * Rebuilt by showFundDetails on every render. It holds 6 entries for non-currency funds and 5
     * for currency funds.
     */
    private ArrayList<StringDouble> yieldItems;
    /**
     * Index of the yield entry currently shown. Reset to 0 on each rebuild and moved with
     * wraparound by the two arrow images.
     */
    private int yieldIndex;

    public static final int REQUEST_CODE_FUND = 44;
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.rbNavTrend)
    RadioButton rbNavTrend;
    @InjectView(R.id.rbHistoryFund)
    RadioButton rbHistoryFund;
    @InjectView(R.id.rg)
    RadioGroup rg;
    @InjectView(R.id.tvFundType)
    TextView tvFundType;
    @InjectView(R.id.tvBonusType)
    TextView tvBonusType;
    @InjectView(R.id.tvCreateData)
    TextView tvCreateData;
    @InjectView(R.id.tvAssetSize)
    TextView tvAssetSize;
    @InjectView(R.id.tvMandator)
    TextView tvMandator;
    @InjectView(R.id.tvFundManager)
    TextView tvFundManager;
    @InjectView(R.id.trMoreInfo)
    TableRow trMoreInfo;
    @InjectView(R.id.tvRedemptionConfirmDay)
    TextView tvRedemptionConfirmDay;
    @InjectView(R.id.tvMinSubscribing)
    TextView tvMinSubscribing;
    @InjectView(R.id.tvRate)
    TextView tvRate;
    @InjectView(R.id.tvRisk)
    TextView tvRisk;
    @InjectView(R.id.flNavShow)
    FrameLayout flNavShow;
    @InjectView(R.id.ivFavorite)
    ImageView ivFavorite;
    @InjectView(R.id.tv_fundName)
    TextView tvFundName;
    @InjectView(R.id.tv_YieldRate_label)
    TextView tvYieldRateLabel;
    @InjectView(R.id.tvYieldRate)
    TextView tvYieldRate;
    @InjectView(R.id.iv2Left)
    ImageView iv2Left;
    @InjectView(R.id.iv2Right)
    ImageView iv2Right;
    @InjectView(R.id.tv_bottom)
    TextView tvBottom;
    @InjectView(R.id.sv)
    PullToRefreshScrollView sv;
    @InjectView(R.id.tv_annual7D_label)
    TextView tvAnnual7DLabel;
    @InjectView(R.id.tv_annual7D)
    TextView tvAnnual7D;
    @InjectView(R.id.tv_unitAccrual_label)
    TextView tvUnitAccrualLabel;
    @InjectView(R.id.tv_unitAccrual)
    TextView tvUnitAccrual;

    /**
     * Comes from the extras, or is a code-only stub. It is replaced by each parsed detail
     * response. It stays null if the extras carried neither a Fund nor a fund code.
     */
    Fund fund;
    FundBase fundBase;
    /**
     * True while the bottom button is at rest. The scroll listener starts the hide animation only
     * when it is true, which stops a new animation from starting on every scroll event.
     */
    boolean bottomVisible = true;
    /**
     * Built once in initViews. setupShareContent refreshes the content before each show.
     */
    private CoverShareDialogFragment shareDialog;


    /**
     * setContentView must come before ButterKnife.inject so the ids resolve, and inject before
     * initViews, which uses the injected views. onPrepareData draws the passed-in fund at once,
     * then onRetry fetches fresh data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fundinfo);
        navInfos = new ArrayList<FundNavInfo>();
        ButterKnife.inject(this);

        initViews();
        onPrepareData();
        onRetry();
    }

    /**
     * One service instance shared by setupShareContent, setupShareHandlers and the share dialog,
     * so all share content lands in the same place.
     */
    final UMSocialService socialService = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    /**
     * Runs each time the share button opens the dialog, so the text carries the current fund's
     * latest net value. It needs fund to be non-null. The text is the short name (or the full name
     * if the short name is empty), the fund type and net value label, then the net value formatted
     * with app_num_4.
     */
    private void setupShareContent() {
        setupShareHandlers();
        socialService.getConfig().closeToast(); // 关闭Toast提示
        // 设置分享的文字描述
        socialService.setShareContent(
                (!TextUtils.isEmpty(fund.getFundShortName()) ? fund.getFundShortName() : fund.getFundName()) + "\n"
                        + fund.getFundType() + "," + getString(R.string.NavNew) + "\n"
                        + String.format(getString(R.string.app_num_4), fund.getFundNav()));
        LogUtil.getInstance().debug("setShareContent:"
                + (!TextUtils.isEmpty(fund.getFundShortName()) ? fund.getFundShortName() : fund.getFundName()) + ""
                + fund.getFundType() + "," + getString(R.string.NavNew) + ""
                + String.format(getString(R.string.app_num_4), fund.getFundNav()));

        // 设置分享图片，参数2为图片的url
        socialService.setShareMedia(new UMImage(this,
                String.format(FinalVarible.API.MOBILE_SHARE_URL, fund.getFundCode())));

        // 设置分享图片，参数2为本地图片的资源id
        socialService.setShareMedia(new UMImage(this, R.mipmap.app_share));

        socialService.setAppWebSite(SHARE_MEDIA.RENREN,
                String.format(FinalVarible.API.MOBILE_SHARE_URL, fund.getFundCode())); // 人人网app网址

    }

    /**
     * Registers WeChat chat, WeChat Moments and QQ handlers. Each gets the same title and a target
     * URL built from the fund code. Sina gets its own content object, whose text adds the title
     * and the link to the fund lines used elsewhere.
     */
    private void setupShareHandlers() {
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(FundInfoActivity.this, "YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET");
        wxHandler.addToSocialSDK();
        wxHandler.setTitle(getString(R.string.ShareTitle));
        wxHandler.setTargetUrl(String.format(FinalVarible.API.MOBILE_SHARE_URL, fund.getFundCode()));

        // 添加微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(FundInfoActivity.this, "YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET");
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        wxCircleHandler.setTitle(getString(R.string.ShareTitle));
        wxCircleHandler.setTargetUrl(String.format(FinalVarible.API.MOBILE_SHARE_URL, fund.getFundCode()));

        // 添加QQ，参数2为开发者在qq互联申请的APP ID，参数3为APP KEY
        UMQQSsoHandler qqHandler = new UMQQSsoHandler(FundInfoActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqHandler.addToSocialSDK();
        qqHandler.setTitle(getString(R.string.ShareTitle));
        qqHandler.setTargetUrl(String.format(FinalVarible.API.MOBILE_SHARE_URL, fund.getFundCode()));

        // 设置新浪SSO handler
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());

        // 设置新浪微博分享内容
        final SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setShareContent(getString(R.string.ShareTitle) + "\n"
                + (!TextUtils.isEmpty(fund.getFundShortName()) ? fund.getFundShortName() : fund.getFundName()) + "\n"
                + fund.getFundType() + "," + getString(R.string.NavNew) + "\n"
                + String.format(getString(R.string.app_num_4), fund.getFundNav()) + "\n"
                + String.format(FinalVarible.API.MOBILE_SHARE_URL, fund.getFundCode()));
        sinaContent.setTitle(getString(R.string.ShareTitle));
        sinaContent.setTargetUrl(String.format(FinalVarible.API.MOBILE_SHARE_URL, fund.getFundCode()));
        sinaContent.setShareImage(new UMImage(this, R.mipmap.app_share));
        socialService.setShareMedia(sinaContent);
    }

    /**
     * Wires the arrows, favorite, fragments, more-info row, pull-to-refresh and buy button, then
     * builds the share dialog. showFundDetails later replaces or removes the buy button's
     * listeners depending on whether the fund can be bought.
     */
    @Override
    public void initViews() {
        super.initViews();

        setupImageButtons();
        setupNavFragments();
        trMoreInfo.setOnClickListener(this);
        trMoreInfo.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        setupScrollRefresh();
        tvBottom.setOnClickListener(this);
        tvBottom.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());

        setupShareDialog();
    }

    private void setupShareDialog() {
        ArrayList<CoverShareDialogFragment.ItemInfo> items = new ArrayList<ItemInfo>();

        // One listener shared by all four share targets. Only eCode 200 counts as success. Success
        // triggers the token-then-coin-point chain only when a user is logged in.
        SnsPostListener listener = new SnsPostListener() {

            @Override
            public void onStart() {
                LogUtil.getInstance().debug("开始分享");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode,
                                   SocializeEntity entity) {
                if (eCode == 200) {
                    LogUtil.getInstance().debug("分享成功");
                    if (CommParam.getInstance().getUserInfo() != null) {
                        requestTemporaryToken(progressDialog);
                    }
                } else {
                    String eMsg = "";
                    if (eCode == -101) {
                        eMsg = "没有授权";
                        LogUtil.getInstance().debug("没有授权");
                    }
                    LogUtil.getInstance().debug("分享失败[" + eCode + "] " + eMsg);
                }
            }
        };

        // Four dialog entries, in this order: WeChat, Moments, QQ, Sina. Each pairs an icon, a
        // label and a platform.
        items.add(new ItemInfo(R.mipmap.wechat_s, getString(R.string.umeng_socialize_text_weixin_key),
                SHARE_MEDIA.WEIXIN, listener));
        items.add(new ItemInfo(R.mipmap.wechat_moment_s, getString(R.string.umeng_socialize_text_weixin_circle_key),
                SHARE_MEDIA.WEIXIN_CIRCLE, listener));
        items.add(new ItemInfo(R.mipmap.qq_s, getString(R.string.umeng_socialize_text_qq_key),
                SHARE_MEDIA.QQ, listener));
        items.add(new ItemInfo(R.mipmap.sina_weibo_s, getString(R.string.umeng_socialize_text_sina_key),
                SHARE_MEDIA.SINA, listener));

        shareDialog = CoverShareDialogFragment.newInstance(items);
        shareDialog.setSocialService(socialService);
    }

    /**
     * 获取临时token接口
     */
    public void requestTemporaryToken(ProgressDialogFragment progressDialog) {
        // The response goes to Account_gettemporarytoken, which derives a signature and calls
        // sendCoinPoint.
        AsyncHttpClient client = APIUtil.getClient();
        client.get(this, FinalVarible.API.TEMPORARY_TOKEN_URL, new Account_gettemporarytoken(progressDialog));
    }

    /**
     * 赠送积分接口
     */
    public void sendCoinPoint(ProgressDialogFragment progressDialog, String data, String token) {
        AsyncHttpClient client = APIUtil.getClient();
        // Fills SEND_COIN_POINT_URL with the literal 5, the raw token data and its derived
        // signature, in that order.
        client.get(this, String.format(FinalVarible.API.SEND_COIN_POINT_URL, 5, data, token),
                new Account_sencoinpoint(progressDialog));
    }

    /**
     * Both title images report to onClick, where they match the img_title_left and img_title_right
     * cases.
     */
    @Override
    public void setupTitleClick() {
        titelCustom.imgTitleLeft.setOnClickListener(this);
        titelCustom.imgTitleRight.setOnClickListener(this);

    }

    private void setupImageButtons() {
        iv2Left.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        iv2Left.setOnClickListener(this);

        iv2Right.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        iv2Right.setOnClickListener(this);

        ivFavorite.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        ivFavorite.setOnClickListener(this);
    }

    /**
     * 下拉刷新，滚动时隐藏底部按钮
     */
    private void setupScrollRefresh() {
        // Pulling re-runs all three requests. The spinner stops when a handler's onFinish calls
        // onRefreshComplete, which the detail and account handlers do.
        sv.setOnRefreshListener(new OnRefreshListener<ScrollView_onScrollChanged>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView_onScrollChanged> refreshView) {
                LogUtil.getInstance().debug("onRefresh");
                onRetry();
            }
        });

        sv.getRefreshableView().setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView_onScrollChanged scrollView, int x, int y, int oldx, int oldy) {
                if (bottomVisible) {
                    // A single-value float animator runs its value from 0 to 1 over 500 ms.
                    // Multiplied by the button height, this moves the button from its place to one
                    // full height lower.
                    ValueAnimator va = ValueAnimator.ofFloat(1);
                    va.setDuration(500);
                    va.addUpdateListener(new AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator va) {
                            // Cleared inside the update callback, at the first frame, so later
                            // scroll events while the animation runs do not start another one.
                            bottomVisible = false;
                            tvBottom.setTranslationY((float) va.getAnimatedValue() * tvBottom.getHeight());
                        }
                    });

                    va.start();
                }

                // 停止滚动后重新显示底部按钮
                rootHandler.removeMessages(21);
                rootHandler.sendEmptyMessageDelayed(21, 200);

            }

            @Override
            public void onOverScrolled(ScrollView_onScrollChanged scrollView, int x, int y, boolean clampedX,
                                       boolean clampedY) {

            }
        });
    }

    private void setupNavFragments() {
        rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only one of the two fragments in flNavShow is visible at a time. An id other
                // than the two buttons commits an empty transaction.
                FragmentTransaction ftransaction = getFragmentManager().beginTransaction();
                switch (checkedId) {
                    case R.id.rbNavTrend:
                        LogUtil.getInstance().debug("checkedId=rbNavTrend");
                        ftransaction.show(navImgFragment);
                        ftransaction.hide(navListFragment);
                        break;
                    case R.id.rbHistoryFund:
                        LogUtil.getInstance().debug("checkedId=rbHistoryFund");
                        ftransaction.hide(navImgFragment);
                        ftransaction.show(navListFragment);
                        break;

                    default:
                        break;
                }
                ftransaction.commit();
            }
        });
        // Both fragments are added to the same container with the same argument Bundle. That
        // Bundle holds whatever fund exists at this point, which may be the extras stub or null.
        FragmentTransaction ftransaction = getFragmentManager().beginTransaction();
        navImgFragment = new NavImgFragment();
        Bundle data = new Bundle();
        data.putSerializable(Fund.class.getName(), fund);
        navImgFragment.setArguments(data);
        ftransaction.add(R.id.flNavShow, navImgFragment, NavImgFragment.class.getName());
        navListFragment = new NavListFrgment();
        navListFragment.setArguments(data);
        ftransaction.add(R.id.flNavShow, navListFragment, NavListFrgment.class.getName());
        // Only the chart fragment is visible at first. The radio listener swaps the two after
        // that.
        ftransaction.hide(navListFragment);
        ftransaction.commit();
    }

    @Override
    public void onPrepareData() {
        showFundDetails();
        showBaseInfo();

    }

    /**
     * Does nothing until Fund_getfundbase has stored a parsed FundBase.
     */
    final void showBaseInfo() {
        if (fundBase != null) {
            TextViewUtil.setTextWithFallback(tvCreateData, fundBase.getEstablishmentDate());
            // The asset scale arrives as a string and is parsed so app_money can format it. If
            // parsing throws, for example on a non-numeric or null value, the raw string is shown
            // instead.
            try {
                TextViewUtil.setFormattedText(tvAssetSize, getString(R.string.app_money),
                        Double.parseDouble(fundBase.getAssetsScale()));
            } catch (Exception e) {
                e.printStackTrace();
                TextViewUtil.setTextWithFallback(tvAssetSize, fundBase.getAssetsScale());
            }
            TextViewUtil.setTextWithFallback(tvMandator, fundBase.getTrusteeBank());
            TextViewUtil.setTextWithFallback(tvFundManager, fundBase.getFundManager());
        }
    }

    /**
     * Puts the code on a new line after the name, then updates the favorite icon and the yield
     * pair. yieldItems must already be built.
     */
    private void showFundName() {
        TextViewUtil.setTextWithFallback(tvFundName,
                !TextUtils.isEmpty(fund.getFundShortName()) ? fund.getFundShortName() : fund.getFundName());
        TextViewUtil.setTextWithNewline(tvFundName, "  " + fund.getFundCode());
        updateFavoriteIcon();
        showYieldItem();
    }

    final void updateFavoriteIcon() {
        if (fund.isFavorite()) {
            ivFavorite.setImageResource(R.mipmap.shoucanghou);
        } else {
            ivFavorite.setImageResource(R.mipmap.shoucang);

        }
    }

    /**
     * Expects yieldItems to be non-empty and yieldIndex to be inside its range. showFundDetails
     * and the arrow handlers keep both true.
     */
    private void showYieldItem() {
        TextViewUtil.setTextWithFallback(tvYieldRateLabel, yieldItems.get(yieldIndex).getTitel());
        // 65537.0 表示无数据
        if (yieldItems.get(yieldIndex).getValue() != 65537.0) {
            TextViewUtil.setTextWithFallback(tvYieldRate,
                    String.format(getString(R.string.app_num_2), yieldItems.get(yieldIndex).getValue()));
        } else {
            TextViewUtil.setTextWithFallback(tvYieldRate, getString(R.string.app_noData));
        }
    }

    /**
     * 显示基金详情
     */
    final void showFundDetails() {
        // Needs setupNavFragments to have run first, because it calls navImgFragment.setFund.
        // initViews runs before onPrepareData, which guarantees that.
        if (fund != null) {
            // A fresh list on each call stops a refreshed fund from appending duplicates. The
            // index goes back to the first entry.
            yieldItems = new ArrayList<StringDouble>();
            yieldIndex = 0;

            TextViewUtil.setTextWithFallback(tvFundType, fund.getFundType(), getString(R.string.app_noData));

            buildYieldItems();
            showFundName();
            showAccrualInfo();

            TextViewUtil.setFormattedText(tvRedemptionConfirmDay, getString(R.string.nmbRedemptionConfirmDay),
                    fund.getRedemptionConfirmDay());
            TextViewUtil.setFormattedText(tvMinSubscribing, getString(R.string.nmbMinBuy), fund.getMinBuy());

            TextViewUtil.setFormattedText(tvRate, getString(R.string.RateStr), fund.getRate());

            String risk = getString(R.string.app_noData);
            // riskLevel is used directly as an index into R.array.risk. For example, level 2 picks
            // the third entry. A negative level, or one at or beyond the array length, leaves the
            // no-data text.
            String[] risks = getResources().getStringArray(R.array.risk);
            for (int i = 0; i < risks.length; i++) {
                if (fund.getRiskLevel() == i) {
                    risk = risks[i];
                    break;
                }
            }
            TextViewUtil.setTextWithFallback(tvRisk, risk, getString(R.string.app_noData));

            // dividendMethod is matched the same way. If no index matches, tvBonusType keeps its
            // previous text.
            String[] dividendMethod = getResources().getStringArray(R.array.DividendMethod);
            for (int i = 0; i < dividendMethod.length; i++) {
                if (fund.getDividendMethod() == i) {
                    TextViewUtil.setTextWithFallback(tvBonusType, dividendMethod[i]);
                }
            }

            navImgFragment.setFund(fund);

            // 购买按钮的显示
            if (AppHelp.checkBizCurrent(0, fund.getBizCurrent(), false)) {
                tvBottom.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
                tvBottom.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
                tvBottom.setOnClickListener(this);
            } else {
                tvBottom.setBackgroundColor(getResources().getColor(R.color.bg_bottom_def));
                tvBottom.setOnTouchListener(null);
                tvBottom.setOnClickListener(null);
            }
        }
    }

    /**
     * A fund counts as a currency fund only when its type string equals the FundTypeCurrency
     * resource. Currency funds show the seven-day yield and unit accrual. Other funds show this
     * year's yield and the net value, and the two radio labels change to match.
     */
    private void showAccrualInfo() {
        if (getString(R.string.FundTypeCurrency).equals(fund.getFundType())) {
            tvAnnual7DLabel.setText(getString(R.string.Annual7D_titel));
            tvUnitAccrualLabel.setText(getString(R.string.UnitAccrual2));

            TextViewUtil.setFormattedText(tvAnnual7D, getString(R.string.app_percent2), fund.getAnnual7D());
            TextViewUtil.setFormattedText(tvUnitAccrual, getString(R.string.app_num_4), fund.getUnitAccrual());
            tvAnnual7D.setTextColor(getResources().getColor(R.color.titel_bg));
            tvUnitAccrual.setTextColor(getResources().getColor(R.color.text_main_item_hit));

            rbNavTrend.setText(getString(R.string.UnitAccrualTrend));
            rbHistoryFund.setText(getString(R.string.UnitAccrualHistory));
        } else {
            tvAnnual7DLabel.setText(getString(R.string.YieldRateThisYear));

            // Uses the same sentinel as the yield entries. Without data the text is no-data, and
            // it is colored as for a value of 0.0.
            if (fund.getYieldRateThisYear() != 65537.0) {
                TextViewUtil.setFormattedText(tvAnnual7D, getString(R.string.app_percent2), fund.getYieldRateThisYear());
                TextViewUtil.setColorByValue(tvAnnual7D, fund.getYieldRateThisYear());
            } else {
                TextViewUtil.setTextWithFallback(tvAnnual7D, getString(R.string.app_noData));
                TextViewUtil.setColorByValue(tvAnnual7D, 0.0);
            }
            tvUnitAccrualLabel.setText(getString(R.string.Nav));
            TextViewUtil.setFormattedText(tvUnitAccrual, getString(R.string.app_num_4), fund.getFundNav());
            tvUnitAccrual.setTextColor(getResources().getColor(R.color.text_main_item_hit));

            rbNavTrend.setText(getString(R.string.NavTrend));
            rbHistoryFund.setText(getString(R.string.HistoryFund));
        }
    }

    /**
     * Both fragments get the same navInfos list, so they always show the same data.
     */
    final void updateNavLists() {
        if (navInfos != null) {
            navImgFragment.setNavInfos(navInfos);
            navListFragment.setNavInfos(navInfos);
        }
    }

    @Override
    public void onRetry() {
        requestFundBase(progressDialog);
        requestNavInfos(progressDialog);
        requestFundDetail(progressDialog);
    }

    @Override
    public void initExtras(Bundle extras) {
        fund = (Fund) extras.getSerializable(Fund.class.getName());
        if (fund == null) {
            fundCode = extras.getString("fundCode");
            LogUtil.getInstance().debug("fundCode:" + fundCode);
            if (!TextUtils.isEmpty(fundCode)) {
                fund = new Fund();
                fund.setFundCode(fundCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.getInstance().debug("onActivityResultrequestCode:" + requestCode + "resultCode:" + resultCode + "data:" + data);
        // Hands the result to the Umeng SSO handler registered for this request code first, so
        // share logins can finish before the activity's own handling.
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Request 31 is the buy screen launched from onClick, so a
        // successful buy also closes this screen and passes the returned data on.
        if (resultCode == -1) {
            switch (requestCode) {
                case 31:
                    mainApplication.finishActivityWithResult(this, -1, -1, data);
                    break;

                default:
                    break;
            }
        } else {
            switch (requestCode) {
                case 7:
                case 8:
                    // 检查登录及账户绑定状态
                    if (!CommParam.getInstance().checkLoginAndAccount(this, null)) {
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // pendingCount becomes -1 only after a favorite add or remove succeeds. In that case the
        // updated fund is put into the intent so the caller receives the new favorite state.
        if (pendingCount == -1 && getIntent() != null) {
            getIntent().putExtra(Fund.class.getName(), fund);
        }
        mainApplication.finishActivityWithResult(this, -1, pendingCount, getIntent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bottom:
                LogUtil.getInstance().debug("test onClick tv_bottom.getId():" + tvBottom.getId());
                // 需要已登录且账户已绑定
                if (CommParam.getInstance().checkLoginAndAccount(this, null)) {
                    Bundle data = new Bundle();
                    data.putSerializable(Fund.class.getName(), fund);
                    // A marketing type containing the cashbag text opens the recharge screen with
                    // request 17. Anything else opens the buy screen with request 31, the code
                    // onActivityResult handles.
                    if (!TextUtils.isEmpty(fund.getMarketingType()) && fund.getMarketingType().contains(
                            getString(R.string.cashbag))) {
                        mainApplication.startActivityForResultWithTransition(this, CashBagReChargeActivity.class, -1, 17, data);
                    } else {
                        mainApplication.startActivityForResultWithTransition(this, FundBuyActivity.class, -1, 31, data);
                    }
                }
                break;
            case R.id.ivFavorite:
                // 需要已登录且账户已绑定
                if (CommParam.getInstance().checkLoginAndAccount(this, null)) {
                    // The request sent depends on the current flag. The icon changes only after
                    // the server reports success.
                    if (fund.isFavorite()) {
                        requestRemoveFavorite(progressDialog);
                    } else {
                        requestAddFavorite(progressDialog);
                    }
                }
                break;
            case R.id.iv2Left:
                if (yieldItems != null && yieldItems.size() > 0) {
                    // Wraps at both ends. With 6 entries, left from index 0 goes to 5, and right
                    // from index 5 goes back to 0.
                    yieldIndex = yieldIndex == 0 ? yieldItems.size() - 1 : yieldIndex - 1;
                    showYieldItem();
                }
                break;
            case R.id.iv2Right:
                if (yieldItems != null && yieldItems.size() > 0) {
                    yieldIndex = yieldIndex == yieldItems.size() - 1 ? 0 : yieldIndex + 1;
                    showYieldItem();
                }

                break;
            case R.id.trMoreInfo:
                Bundle bundle = new Bundle();
                // Opens the fund's more-info page in a WebActivity. The "titel" and "loadUrl" keys
                // are what that screen reads.
                bundle.putString("titel", getString(R.string.bottom_fund) + getString(R.string.MoreInfo));
                bundle.putString("loadUrl", String.format(FinalVarible.API.FUND_DETAIL_SHARE_URL, fund.getFundCode()));
                mainApplication.startActivityWithTransition(this, WebActivity.class, -1, false, bundle);
                break;
            case R.id.img_title_left:
                LogUtil.getInstance().debug("test onClick img_title_left .getId():" + titelCustom.imgTitleLeft.getId());
                // Same exit path as onBackPressed, so the title back arrow also returns an updated
                // fund after a favorite change.
                if (pendingCount == -1 && getIntent() != null) {
                    getIntent().putExtra(Fund.class.getName(), fund);
                }
                mainApplication.finishActivityWithResult(this, -1, pendingCount, getIntent());
                break;
            case R.id.img_title_right:
                // Skips showing when dialogLocked is set or the dialog is already visible. This
                // stops a second show call from adding the same fragment twice.
                if (!dialogLocked && shareDialog != null && !shareDialog.isVisible()) {
                    setupShareContent();
                    shareDialog.show(getFragmentManager(), CoverShareDialogFragment.class.getName());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Order decides which entry appears first. Non-currency funds start with the daily increase,
     * then one week, one month, one quarter, half a year and one year. Currency funds start at one
     * week.
     */
    private void buildYieldItems() {
        if (!getString(R.string.FundTypeCurrency).equals(fund.getFundType())) {
            StringDouble dailyStringDouble = new StringDouble();
            dailyStringDouble.setTitel(getString(R.string.DailyIncreaseRateLabel));
            dailyStringDouble.setValue(fund.getDailyIncreaseRate());
            yieldItems.add(dailyStringDouble);
        }

        StringDouble weekStringDouble = new StringDouble();
        weekStringDouble.setTitel(getString(R.string.ChangeWeekLabel));
        weekStringDouble.setValue(fund.getYieldRateOneWeek());
        yieldItems.add(weekStringDouble);

        StringDouble mStringDouble = new StringDouble();
        mStringDouble.setTitel(getString(R.string.ChangeMLabel));
        mStringDouble.setValue(fund.getYieldRateOneMonth());
        yieldItems.add(mStringDouble);

        StringDouble quarterStringDouble = new StringDouble();
        quarterStringDouble.setTitel(getString(R.string.ChangeQuarterLabel));
        quarterStringDouble.setValue(fund.getYieldRateOneQuarter());
        yieldItems.add(quarterStringDouble);

        StringDouble halfYearStringDouble = new StringDouble();
        halfYearStringDouble.setTitel(getString(R.string.ChangeHalfYearLabel));
        halfYearStringDouble.setValue(fund.getYieldRateHalfYear());
        yieldItems.add(halfYearStringDouble);

        StringDouble yearStringDouble = new StringDouble();
        yearStringDouble.setTitel(getString(R.string.ChangeYearLabel));
        yearStringDouble.setValue(fund.getYieldRateOneYear());
        yieldItems.add(yearStringDouble);
    }

    /**
     * Like the other request methods below, this fills the URL with the current fund's code, so
     * fund must be non-null.
     */
    public void requestFundBase(ProgressDialogFragment progressDialog) {
        AsyncHttpClient client = APIUtil.getClient();
        client.get(this, String.format(FinalVarible.API.FUND_BASE_URL, fund.getFundCode()),
                new Fund_getfundbase(progressDialog));
    }

    public void requestFundDetail(ProgressDialogFragment progressDialog) {
        AsyncHttpClient client = APIUtil.getClient();
        client.get(this, String.format(FinalVarible.API.FUND_DETAIL_URL, fund.getFundCode()),
                new Fund_getfunddetail(progressDialog));
    }

    /**
     * 获取净值列表数据
     */
    public void requestNavInfos(ProgressDialogFragment progressDialog) {
        AsyncHttpClient client = APIUtil.getClient();
        client.get(this, String.format(FinalVarible.API.FUND_NAV_INFOS_URL, fund.getFundCode()), new Fund_getfundnavinfos(
                progressDialog));
    }

    /**
     * 移除自选
     */
    public void requestRemoveFavorite(ProgressDialogFragment progressDialog) {
        AsyncHttpClient client = APIUtil.getClient();
        client.get(this, String.format(FinalVarible.API.REMOVE_FAVORITE_URL, fund.getFundCode()),
                new Fund_removefavorite(progressDialog));
    }

    /**
     * 添加自选
     */
    public void requestAddFavorite(ProgressDialogFragment progressDialog) {
        AsyncHttpClient client = APIUtil.getClient();
        client.get(this, String.format(FinalVarible.API.ADD_FAVORITE_URL, fund.getFundCode()), new Fund_addfavorite(
                progressDialog));
    }

    @Override
    public void onHandleMessage(Message msg) {
        Animation animation = null;
        switch (msg.what) {
            case 21:
                ValueAnimator va = ValueAnimator.ofFloat(1);
                va.setDuration(500);
                va.addUpdateListener(new AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator va) {
                        bottomVisible = true;
                        // The value runs from 0 to 1, so the offset goes from one full height back
                        // to 0.
                        tvBottom.setTranslationY((1.0f - (float) va.getAnimatedValue()) * tvBottom.getHeight());
                    }
                });
                va.start();
                break;
            case 22:
                animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
                tvBottom.startAnimation(animation);
                bottomVisible = false;
                break;
            default:
                break;
        }
    }

    /**
     * With setPassResultAll(true), this handler is paired with the onResult(ResultAll) callback.
     * The detail, base and nav handlers do not set it and use onStringResult instead.
     */
    class Account_gettemporarytoken extends BaseAsyncHttpResponseHandler {
        public Account_gettemporarytoken(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            initRequest();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            sv.onRefreshComplete();
        }

        private void initRequest() {
            setProgressDialog(progressDialog);
            setPassResultAll(true);
            setCallback(new BaseAsyncHttpResponseHandler.Callback() {

                @Override
                public boolean onResult(ResultAll all) {
                    LogUtil.getInstance().debug("resultAll" + all);
                    if (all != null && all.getSuccess()) {
                        // The signature is a digest of a digest: first of the result text, then of
                        // that digest with a fixed suffix appended. The raw text and the final
                        // digest are both sent.
                        String data = all.getResult().toString();
                        String data1 = StringUtil.digest(data);
                        String data2 = StringUtil.digest(data1 + "YOUR_TOKEN_SALT");
                        sendCoinPoint(progressDialog, data, data2);
                    }
                    return false;
                }

            });

        }
    }

    /**
     * The second constructor passes a Looper to the base handler. That decides which thread the
     * callbacks run on.
     */
    class Account_sencoinpoint extends BaseAsyncHttpResponseHandler {
        public Account_sencoinpoint(ProgressDialogFragment progressDialog, Looper callbackLooper) {
            super(callbackLooper);
            this.progressDialog = progressDialog;
            initRequest();
        }

        public Account_sencoinpoint(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            initRequest();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            sv.onRefreshComplete();
        }

        private void initRequest() {
            setProgressDialog(progressDialog);
            setPassResultAll(true);
            setCallback(new BaseAsyncHttpResponseHandler.Callback() {

                @Override
                public boolean onResult(ResultAll all) {
                    LogUtil.getInstance().debug("resultAll" + all);
                    if (all != null && all.getSuccess()) {
                        // The toast appears only when the server reports success. Failures are
                        // only logged.
                        ToastUtil.show(FundInfoActivity.this, R.string.send_qyb, -1);
                    }
                    return false;
                }

            });
        }
    }

    /**
     * On success, sets pendingCount to -1 so the exit paths return the updated fund.
     * setShowDefaultError(true) is set on this handler and on Fund_addfavorite.
     */
    class Fund_removefavorite extends BaseAsyncHttpResponseHandler {
        public Fund_removefavorite(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            initRequest();
        }

        private void initRequest() {
            setProgressDialog(progressDialog);
            setPassResultAll(true);
            setShowDefaultError(true);
            setCallback(new BaseAsyncHttpResponseHandler.Callback() {

                @Override
                public boolean onResult(ResultAll all) {
                    if (all.getSuccess()) {
                        pendingCount = -1;
                        fund.setIsFavorite(false);
                        updateFavoriteIcon();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Mirrors Fund_removefavorite, but sets the flag to true.
     */
    class Fund_addfavorite extends BaseAsyncHttpResponseHandler {
        public Fund_addfavorite(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            initRequest();
        }

        private void initRequest() {
            setProgressDialog(progressDialog);
            setPassResultAll(true);
            setShowDefaultError(true);
            setCallback(new BaseAsyncHttpResponseHandler.Callback() {

                @Override
                public boolean onResult(ResultAll all) {
                    if (all.getSuccess()) {
                        pendingCount = -1;
                        fund.setIsFavorite(true);
                        updateFavoriteIcon();
                    }
                    return false;
                }
            });
        }
    }

    class Fund_getfundnavinfos extends BaseAsyncHttpResponseHandler {
        public Fund_getfundnavinfos(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            initRequest();
        }

        private void initRequest() {
            setProgressDialog(progressDialog);
            setCallback(new BaseAsyncHttpResponseHandler.Callback() {

                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    try {
                        ArrayList<FundNavInfo> navinfos = DataUtil.parseList(data,
                                FundNavInfo.class);
                        // The list is cleared only after parsing succeeds. An empty or null result
                        // leaves it empty, while a parse exception keeps the previous entries.
                        navInfos.clear();
                        if (navinfos != null && navinfos.size() > 0) {
                            navInfos.addAll(navinfos);
                        }
                        updateNavLists();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        }
    }

    class Fund_getfunddetail extends BaseAsyncHttpResponseHandler {
        public Fund_getfunddetail(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            initRequest();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            sv.onRefreshComplete();
        }

        private void initRequest() {
            setProgressDialog(progressDialog);
            setCallback(new BaseAsyncHttpResponseHandler.Callback() {

                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    Fund result = DataUtil.parseObject(data, Fund.class);
                    // A response that does not parse keeps the previous fund, but the screen is
                    // still redrawn from it.
                    if (result != null) {
                        fund = result;
                    }
                    showFundDetails();
                    return false;
                }
            });
        }
    }

    /**
     * onStart and onFinish only call super, so unlike the detail handler this request does not end
     * the pull-to-refresh.
     */
    class Fund_getfundbase extends BaseAsyncHttpResponseHandler {
        public Fund_getfundbase(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            initRequest();
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        private void initRequest() {
            setProgressDialog(progressDialog);
            setCallback(new BaseAsyncHttpResponseHandler.Callback() {

                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    FundBase result = DataUtil.parseObject(data, FundBase.class);
                    if (result != null) {
                        // As with the detail handler, a response that does not parse keeps the
                        // previous fundBase before showBaseInfo redraws.
                        fundBase = result;
                    }
                    showBaseInfo();
                    return false;
                }
            });
        }
    }

}
