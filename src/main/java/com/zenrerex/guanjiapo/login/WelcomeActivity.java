/*
 * Runs the app's launch screen: it shows a three-page guide pager with indicator dots, then uses
 * online configuration to decide whether to force an update, offer an optional one, or go on with
 * startup. onCreate builds the pager and calls initConfig, so checkUpgrade runs once on cached
 * configuration and again when fresh configuration arrives. Every path that goes on with startup
 * posts message 34 to the handler, which calls showGuideOrEnter to open MainActivity for a known
 * user or reveal the guide pages otherwise. handleNotificationConfig copies the server's
 * notification setting into the "user_share" preferences.
 */
package com.zenrerex.guanjiapo.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.AppManage;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.DensityUtils;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.SPUtils;
import com.zenrerex.guanjiapo.common.util.SystemUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.main.MainActivity;
import com.zenrerex.guanjiapo.pojo.AD;
import com.zenrerex.guanjiapo.pojo.AppNotification;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.onlineconfig.OnlineConfigLog;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎界面, 应用入口界面
 */
public class WelcomeActivity
		extends BaseActivity {
	private ViewPager							viewPager;
	private LinearLayout						circleContainer; //圆点容器
	private WelcomeADViewPagerAdapter			adapter;//广告
	private ImageView							launchImage;
	/**
	 * Filled with the three guide pages by loadGuideAds before initIndicators and the adapter read
	 * it, so its size sets the number of dots.
	 */
	private List<AD>							adList		= new ArrayList<>();
	// 圆点
	ImageView[]									dotViews;
	// 是否已启动首页
	private boolean							mainStarted;
	private static final String			TAG				= "WelcomeActivity";
	private static final int				REQUEST_DELAY	= 1000;

	/**
	 * Created without a Looper during construction on the UI thread, so messages run on the main
	 * thread; what 16 goes straight to the main screen, and what 34 is the signal to go on with
	 * startup, posted by checkUpgrade and the update listeners.
	 */
	Handler								handler			= new Handler() {
															@Override
															public void handleMessage(Message msg) {
																super.handleMessage(msg);
																switch (msg.what) {
																	case 16:
																		gotoMain();
																		break;
																	case 34:
																		LogUtil.getInstance().info("FinalVarible.HandlerWhat.GETDATA");
																		showGuideOrEnter();
																		// adsLoaded becomes true in loadGuideAds during
																		// onCreate, so this extra jump happens only when no
																		// guide pages were loaded.
																		if (!adsLoaded) {
																			AppManage.getInstance()
																					.finishAllAndJump(WelcomeActivity.this,MainActivity.class);
																		}
																		break;
																	default:
																		break;
																}

															}
														};
	boolean								adsLoaded		= false; //是否有广告资源

	private boolean initialized = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Set before super.onCreate so the value is already in place while BaseActivity.onCreate
		// runs.
		commParamEnabled = false;

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		mainStarted = false;
		initViews2();
		initConfig();
		AnalyticsConfig.enableEncrypt(true); // 启用友盟加密日志
	}

	private void initConfig() {
		// Opens a progress entry under an empty key; checkUpgrade or an update listener removes
		// the same key once the check ends.
		progressDialog.addMessage("");
		OnlineConfigAgent.getInstance().updateOnlineConfig(mainApplication);
		// Called after the online config refresh, so checkUpgrade runs again with fresh values and
		// the notification config is stored.
		OnlineConfigAgent.getInstance().setOnlineConfigListener(new UmengOnlineConfigureListener() {
			@Override
			public void onDataReceived(JSONObject data) {
				OnlineConfigLog.d("OnlineConfig", "json=" + data);
				checkUpgrade();
				handleNotificationConfig();
			}
		});
		// Runs at once on whatever config is already cached, so startup need not wait for the
		// network; if both this call and the listener go on with startup, message 34 can be posted
		// twice.
		checkUpgrade();
	}
	
	final void handleNotificationConfig(){
		String jsonstr = OnlineConfigAgent.getInstance().getConfigParams(this, "notification");
		LogUtil.getInstance().info("notification:" + jsonstr);
		// A missing key and the literal text "null" both count as no notification and clear the
		// stored copy.
		if(!TextUtils.isEmpty(jsonstr) && !"null".equals(jsonstr)){
			AppNotification notification = DataUtil.parseObject(jsonstr, AppNotification.class);
			// Only a server notification whose content is the literal string "null" and whose hint
			// is 1 is merged with the stored copy.
			if(notification != null && !TextUtils.isEmpty(notification.getContent()) && "null".equals(notification.getContent()) && notification.getHint() == 1){
				//当服务端返回是显示提醒 且 内容为空时，判断本地是否已存储。存储格式使用json存储的AppNotification对象
				SharedPreferences sp = SPUtils.getPreferences(this, "user_share");
				String localNotification = sp.getString("AppNotification", "null");
				LogUtil.getInstance().info("Local_notification:" + localNotification);//打印本地存储
				AppNotification local = DataUtil.parseObject(localNotification, AppNotification.class);
				//有数据 且 服务端返回的内容为空时, 以本地存储的为准
				if(local != null && notification.getContent().equals(local.getContent())){
					notification.setHint(local.getHint());
					jsonstr = DataUtil.toJson(notification);
				}
			}
			SPUtils.putValue((Context) this, "user_share", "AppNotification", (Object) jsonstr);
		}else{
			SPUtils.removeKeys(this, "user_share", new String[]{"AppNotification"});
		}
	}

	final void checkUpgrade(){
		String strUpgradeVersion=
				OnlineConfigAgent.getInstance().getConfigParams(mainApplication, "UpgradeVersion");
		LogUtil.getInstance().info("strUpgradeVersion:" + strUpgradeVersion);
		if(!TextUtils.isEmpty(strUpgradeVersion)){
			// Compared as an integer with the installed version code: UpgradeVersion 12 with
			// installed code 10 forces the update, while installed code 12 or higher only offers
			// it.
			int upgradeVersion = Integer.parseInt(strUpgradeVersion);
			if(SystemUtil.getVersionCode(this)<upgradeVersion){
				showForcedUpdate();
			}else{
				showOptionalUpdate();
			}
		}else{
			progressDialog.removeMessage("");
			//继续执行登录
			handler.removeMessages(34);
			handler.sendEmptyMessage(34);
		}
	}

	private void showOptionalUpdate() {
		LogUtil.getInstance().info("umUpdateAPK_Noforce");
		// Auto popup is off so the listener decides when to show the dialog and can attach its own
		// button handling first.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				progressDialog.removeMessage("");
				String tipsText = "";
				switch (updateStatus) {
					case 0: // has update
						UmengUpdateAgent.setDialogListener(
								new UmengDialogButtonListener() {
									@Override public void onClick(int status) {
										// Button status 5 leaves startup paused; any other button
										// goes on with startup.
										switch (status) {
											case 5:
												break;
											default://继续执行登录
												handler.removeMessages(34);
												handler.sendEmptyMessage(34);
										}
									}
								});
						UmengUpdateAgent.showUpdateDialog(WelcomeActivity.this, updateInfo);
						// Returns without posting 34, so startup resumes only from the dialog
						// button handler.
						return;
					case 1: // has no update
						tipsText = "没有更新";
						break;
					case 2: // none wifi
						tipsText = "没有wifi连接， 建议在wifi下更新";
						break;
					case 3: // time out
						tipsText = "超时";
						break;
				}
				// Statuses 1, 2 and 3 only log their text and go on with startup; any other status
				// logs an empty string and does the same.
				LogUtil.getInstance().info(tipsText);
				//继续执行登录
				handler.removeMessages(34);
				handler.sendEmptyMessage(34);
			}
		});
		// Optional update prompts are limited to Wi-Fi, so off Wi-Fi startup goes on without a
		// dialog.
		UmengUpdateAgent.setUpdateOnlyWifi(true);// 仅在Wi-Fi接入情况下才进行更新提醒
		UmengUpdateAgent.forceUpdate(this);// to force update
	}

	private void showForcedUpdate() {
		LogUtil.getInstance().info("umUpdateAPK_force");
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				progressDialog.removeMessage("");
				String tipsText = "";
				switch (updateStatus) {
					case 0: // has update
						UmengUpdateAgent.setDialogListener(
								new UmengDialogButtonListener() {
									@Override public void onClick(int status) {
										switch (status) {
											// Status 5 does nothing; any other button shows a
											// toast and exits the whole app two seconds later
											// instead of going on with startup.
											case 5:
												break;
											default:
												ToastUtil.show(WelcomeActivity.this,R.string.app_apk_updated_in);
												handler.postDelayed(new Runnable() {
													@Override public void run() {
														AppManage.getInstance().exitApp();
													}
												},2000);
										}
									}
								});
						UmengUpdateAgent.showUpdateDialog(WelcomeActivity.this, updateInfo);
						return;
					case 1: // has no update
						tipsText = "没有更新";
						break;
					case 2: // none wifi
						tipsText = "没有wifi连接， 建议在wifi下更新";
						// Only the forced flow shows the Wi-Fi status to the user; startup still
						// goes on below.
						ToastUtil.show(WelcomeActivity.this,tipsText,-1);
						break;
					case 3: // time out
						tipsText = "超时";
						break;
				}
				LogUtil.getInstance().info(tipsText);
				//继续执行登录
				handler.removeMessages(34);
				handler.sendEmptyMessage(34);
			}
		});
		// A forced update is checked on any network, unlike the optional one.
		UmengUpdateAgent.setUpdateOnlyWifi(false);// 在任何网络环境下都进行更新提醒
		UmengUpdateAgent.forceUpdate(this);// to force update
	}

	private void initViews2() {
		viewPager = (ViewPager) findViewById(R.id.contentPager);
		circleContainer = (LinearLayout) findViewById(R.id.circle_images);
		launchImage = (ImageView) findViewById(R.id.ivLaunch);// 启动图片
		loadGuideAds();
		initIndicators();
		adapter = new WelcomeADViewPagerAdapter(this,adList);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// 选中页面时更新指示点
			@Override public void onPageSelected(int position) {
				// The length check stops a position past the dot array from throwing; the selected
				// dot turns blue and every other dot grey.
				if (dotViews != null && dotViews.length > position) {
					for (int i = 0; i < dotViews.length; i++) {
						if (position != i) {
							dotViews[i].setBackgroundResource(R.drawable.circle_grey_welcome);
						} else {
							dotViews[position]
									.setBackgroundResource(R.drawable.circle_blue);
						}
					}
				}
			}

			@Override public void onPageScrolled(int arg0, float arg1, int arg2) {

			}
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}

	private void doNothing() {
	}

	private void loadGuideAds() {
		AD t1 = new AD();
		t1.setResources_drawable_id(R.mipmap.guide1);
		adList.add(t1);

		AD t2 = new AD();
		t2.setResources_drawable_id(R.mipmap.guide2);
		adList.add(t2);

		AD t3 = new AD();
		t3.setResources_drawable_id(R.mipmap.guide3);
		adList.add(t3);
		
		adsLoaded = true;
	}

	/**
	 * 初始化广告指示点
	 */
	public void initIndicators() {
		dotViews = new ImageView[adList.size()];
		// Clearing first means a repeated call rebuilds the dots instead of adding a second set.
		circleContainer.removeAllViews();// 清除已有试图
		for (int i = 0; i < adList.size(); i++) {
			ImageView imageView = new ImageView(this);
			// Each dot is 12dp square with 14dp of margin on the left and right, converted to
			// pixels for this screen's density.
			int imageSize = DensityUtils.dp2px(this, 12);
			LayoutParams params = new LayoutParams(imageSize, imageSize);
			int margin = DensityUtils.dp2px(this, 14);
			params.setMargins(margin, 0, margin, 0);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ScaleType.FIT_XY);
			dotViews[i] = imageView;
			if (i == 0) { //默认选中第一张
				dotViews[i].setBackgroundResource(R.drawable.circle_blue);
			} else {
				dotViews[i].setBackgroundResource(R.drawable.circle_grey_welcome);
			}
			circleContainer.addView(dotViews[i]);
		}
	}

	/**
	 * 判断是否展示引导页或首页
	 */
	final void showGuideOrEnter() {
		// A stored user goes straight to MainActivity; without one the launch logo gives way to
		// the guide pager and its dots.
		if (CommParam.getInstance().getUserInfo() != null) {
			if (!mainStarted) { //没有开启的情况下开启首页
				// Set before the jump so a second message 34 does not start MainActivity again.
				mainStarted = true;
				AppManage.getInstance().finishAllAndJump(WelcomeActivity.this,MainActivity.class);
			}
		} else {
			// 隐藏启动Logo
			launchImage.setVisibility(View.GONE);
			// 显示广告
			viewPager.setVisibility(View.VISIBLE);
			circleContainer.setVisibility(View.VISIBLE);
		}
	}

	/** 进入首页 */
	final void gotoMain() {
			// Unlike showGuideOrEnter, this neither checks nor sets mainStarted.
			AppManage.getInstance().finishAllAndJump(this,MainActivity.class);
	}

}
