/*
 * Application subclass whose onCreate stores itself as the process-wide instance and then runs the
 * set-up steps in order: picture directory, image loader, the Config.enabled flag (from the
 * debuggable bit), and push handlers. Its navigation helpers all follow one path: dismiss dialog
 * fragments through AppManage, build an explicit Intent with an optional Bundle, and, when
 * Config.enabled is set, reflectively call StrictMode's incrementExpectedActivityCount and request
 * a GC. They then start the activity and pick an enter/exit animation pair from the transition
 * code. Work that must wait for an animation, finishing the source activity or the post-finish
 * check, is posted to MainApplicationHandler, delayed by the animator_activity integer resource.
 */
package com.zenrerex.guanjiapo.common;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible.Path;
import com.zenrerex.guanjiapo.common.base.BaseFragmentV4;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

public class MainApplication extends Application {
	/**
	 * Transition codes accepted by the helpers below. Any other int takes each switch's default
	 * branch: right-to-left enter with R.anim.fixedly when starting, and the left-to-right pair
	 * when finishing.
	 */
	public final static int TRANSITION_TOP_TO_BOTTOM = 1;// 从上到下切换出现Activity
	public final static int TRANSITION_BOTTOM_TO_TOP = 2;// 从下到上切换出现Activity
	public final static int TRANSITION_LEFT_TO_RIGHT = 3;// 从左到右切换出现Activity
	public final static int TRANSITION_RIGHT_TO_LEFT = 4;// 从右到左切换出现Activity

	/**
	 * Assigned in onCreate and never cleared; it stays null until onCreate runs.
	 */
	private static MainApplication instance = null;
	// Handler
	public MainApplicationHandler handler;

	// 单例模式中获取唯一的MainApplication实例
	public static MainApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before initialize() so that code reached from the set-up steps can already call
		// getInstance().
		instance = this;
		initialize();

		LogUtil.getInstance().debug("onCreate");
	}

	private void initialize() {
		// The no-argument Handler binds to the calling thread's looper; onCreate runs on the main
		// thread, so messages are handled there.
		handler = new MainApplicationHandler();

		// 检查图片文件夹
		File filePic = new File(Environment.getExternalStorageDirectory()
				.getPath() + Path.PIC_DIR);
		// mkdirs also creates missing parent folders. Its result is not checked; the image disk
		// cache is later placed under this folder.
		if (!filePic.exists()) {
			filePic.mkdirs();
		}

		initImageLoader(getApplicationContext());
		initPlaceholderB();
		// Must come before checkDebugBuild and initPush, which read Config.enabled; the navigation
		// helpers read it later as well.
		Config.enabled = isDebuggable(this);
		checkDebugBuild();
		
		initPush();
		
		initPlaceholderA();
	}

	private void initPlaceholderA() {

	}

	/**
	 * Tests the FLAG_DEBUGGABLE bit of the application flags: a non-zero masked value means true.
	 * If reading the ApplicationInfo throws, the exception is printed and false is returned.
	 */
	public static boolean isDebuggable(Context context) {
		boolean debuggable = false;
		try {
			debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return debuggable;
	}

	private void initPush() {
        // Umeng logging and online-config debug mode are switched on only for debuggable builds.
        if(Config.enabled) {
            Log.LOG = true;
            OnlineConfigAgent.getInstance().setDebugMode(true);
        }
        PushAgent mPushAgent = PushAgent.getInstance(this);
        
        // When a notification with a custom action is clicked, its custom payload is shown as a
        // long toast.
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        });
        // 使用完全自定义处理
         mPushAgent.setMessageHandler(new UmengMessageHandler() {
        						@Override
        						public void dealWithCustomMessage(final Context context,
        								final UMessage msg) {
        							// Posting to the main looper makes the click tracking and the
        							// toast run on the main thread, whatever thread delivers the
        							// custom message.
        							new Handler(getMainLooper()).post(new Runnable() {
        								@Override
        								public void run() {
        									// 自定义消息的点击统计
        									UTrack.getInstance(getApplicationContext())
        											.trackMsgClick(msg);
        									Toast.makeText(context, msg.custom,
        											Toast.LENGTH_LONG).show();
        								}

        							});
        						}

        					});

	}

	private void initPlaceholderB() {

	}

	public void checkDebugBuild() {
		if (Config.enabled && Build.VERSION.SDK_INT >= 9) {
		}
	}

	/**
	 * LIFO order means the most recently requested images load first. The memory cache is an LRU
	 * of 2 * 1024 * 1024 = 2097152 bytes. The disk cache is built by createDiskCache at picPath +
	 * "/cache", limited to 50 * 1024 * 1024 = 52428800 bytes and 80 files. writeDebugLogs is
	 * applied whatever Config.enabled holds.
	 */
	public static void initImageLoader(Context context) {
		String picPath = Environment.getExternalStorageDirectory() + Path.PIC_DIR;

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(4)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCache(
						new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.memoryCacheSizePercentage(13)
						.diskCacheSize(50 * 1024 * 1024)
						.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
						.diskCache(
								createDiskCache(new File(picPath
										+ "/cache"), 50 * 1024 * 1024, 80)
								).diskCacheFileCount(80).writeDebugLogs()

				.build();
		// Initializes the ImageLoader singleton; image requests made through
		// ImageLoader.getInstance() depend on this configuration.
		ImageLoader.getInstance().init(config);
	}

	// 创建限制大小和数量的磁盘缓存，失败时返回null使用默认磁盘缓存
	private static DiskCache createDiskCache(File cacheDir, long maxSize, int maxCount) {
		try {
			// The LruDiskCache constructor declares IOException. In that case the trace is printed
			// and null is handed to the builder's diskCache call.
			return new LruDiskCache(cacheDir, null,
					new HashCodeFileNameGenerator(), maxSize, maxCount);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Runs deferred work for the navigation helpers. msg.obj must be an Activity or null; any
	 * other object fails the cast.
	 */
	private class MainApplicationHandler extends Handler {

		public static final int MSG_FINISH_ACTIVITY = 0x64;
		public static final int MSG_FINISH_CHECK = 0x65;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// There is no break between the cases, so a finish message also runs the check case
			// below on the same activity and ends in System.gc().
			case MSG_FINISH_ACTIVITY: {
				if (msg.obj != null) {
					Activity act = (Activity) msg.obj;
					if (!act.isFinishing()) {
						act.finish();
					}
				}
			}
			case MSG_FINISH_CHECK: {
				if (msg.obj != null) {
					Activity act = (Activity) msg.obj;
					if (!act.isFinishing()) {
						try {

							@SuppressWarnings("rawtypes")
							Class[] args = new Class[1];
							args[0] = Class.class;
							// incrementExpectedActivityCount is not public SDK API, so it is found
							// by reflection. A missing method (NoSuchMethodException) or a failed
							// invoke is only printed.
							Method methodIAC = StrictMode.class.getMethod(
									"incrementExpectedActivityCount", args);

							// The target is a static method, so invoke gets a null receiver and
							// the activity's class as its one argument.
							methodIAC.invoke(null, act.getClass());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// Reached for every message in this case, even when msg.obj is null.
				System.gc();
			}
			}
		}
	}

	/**
	 * 跳转Activity的方式 暂定4种
	 * 
	 * @param act
	 * @param clas
	 *            跳转的Activity
	 * @param transitionType
	 *            渐变方式
	 * @param isFinishSon
	 *            是否关闭当前
	 * @param bundle
	 *            传递数据
	 */
	public void startActivityWithTransition(Activity act, Class<?> clas,
			int transitionType, Boolean isFinishSon, Bundle bundle) {

		// Dialog fragments on the source are closed before it is left.
		AppManage.dismissDialogFragments(act);

		Intent intent = new Intent();
		// An explicit intent built from the application context; clas must be a component of this
		// app.
		intent.setClass(this, clas);
		if (bundle != null) {
			intent.putExtras(bundle);
		}

		// Only in debuggable builds: StrictMode's expected count for clas is raised before the
		// start, and a failure there is printed without stopping the navigation.
		if (Config.enabled) {
			try {

				@SuppressWarnings("rawtypes")
				Class[] clazz = new Class[1];
				clazz[0] = Class.class;
				Method methodIAC = StrictMode.class.getMethod(
						"incrementExpectedActivityCount", clazz);

				methodIAC.invoke(null, clas);
			} catch (Exception e) {
				e.printStackTrace();
			}

			System.gc();
		}

		// overridePendingTransition takes effect only when called right after startActivity or
		// finish, which is why it follows immediately.
		act.startActivity(intent);
		switch (transitionType) {
		case TRANSITION_TOP_TO_BOTTOM:
			act.overridePendingTransition(R.anim.enter_toptobuttom,
					R.anim.exit_toptobuttom);
			break;

		case TRANSITION_BOTTOM_TO_TOP:
			act.overridePendingTransition(R.anim.enter_buttomtotop,
					R.anim.exit_buttomtotop);
			break;
		case TRANSITION_LEFT_TO_RIGHT:
			act.overridePendingTransition(R.anim.enter_lefttoright,
					R.anim.exit_lefttoright);
			break;
		case TRANSITION_RIGHT_TO_LEFT:
			act.overridePendingTransition(R.anim.enter_righttoleft,
					R.anim.exit_righttoleft);
			break;
		default:
			act.overridePendingTransition(R.anim.enter_righttoleft,
					R.anim.fixedly);
			break;
		}

		// isFinishSon is a Boolean, so passing null throws NullPointerException when it is unboxed
		// here.
		if (isFinishSon) {

			Message msg = new Message();
			msg.what = MainApplicationHandler.MSG_FINISH_ACTIVITY;
			msg.obj = act;

			// For the four animated codes, finishing waits animator_activity milliseconds so the
			// source stays visible during the animation. Any other code queues the finish without
			// a delay, still asynchronously on the handler.
			if (transitionType == TRANSITION_TOP_TO_BOTTOM
					|| transitionType == TRANSITION_BOTTOM_TO_TOP
					|| transitionType == TRANSITION_LEFT_TO_RIGHT
					|| transitionType == TRANSITION_RIGHT_TO_LEFT) {

				handler.sendMessageDelayed(msg, getResources().getInteger(
						R.integer.animator_activity));

			} else {
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * @param act
	 *            源Activity
	 * @param clas
	 *            跳转的Activity
	 * @param transitionType
	 *            渐变方式
	 * @param requestCode
	 *            请求码
	 * @param bundle
	 *            传递数据
	 */
	public void startActivityForResultWithTransition(Activity act,
			Class<?> clas, int transitionType, int requestCode, Bundle bundle) {

		// Same path as startActivityWithTransition, except that the source is never finished and
		// the result returns to act's onActivityResult.
		AppManage.dismissDialogFragments(act);

		Intent intent = new Intent();
		intent.setClass(this, clas);
		if (bundle != null) {
			intent.putExtras(bundle);
		}

		if (Config.enabled) {
			try {

				@SuppressWarnings("rawtypes")
				Class[] clazz = new Class[1];
				clazz[0] = Class.class;
				Method methodIAC = StrictMode.class.getMethod(
						"incrementExpectedActivityCount", clazz);

				methodIAC.invoke(null, clas);
			} catch (Exception e) {
				e.printStackTrace();
			}

			System.gc();
		}

		// A negative requestCode makes this behave like a plain startActivity, and no result is
		// delivered.
		act.startActivityForResult(intent, requestCode);
		switch (transitionType) {
		case TRANSITION_TOP_TO_BOTTOM:
			act.overridePendingTransition(R.anim.enter_toptobuttom,
					R.anim.exit_toptobuttom);
			break;

		case TRANSITION_BOTTOM_TO_TOP:
			act.overridePendingTransition(R.anim.enter_buttomtotop,
					R.anim.exit_buttomtotop);
			break;
		case TRANSITION_LEFT_TO_RIGHT:
			act.overridePendingTransition(R.anim.enter_lefttoright,
					R.anim.exit_lefttoright);
			break;
		case TRANSITION_RIGHT_TO_LEFT:
			act.overridePendingTransition(R.anim.enter_righttoleft,
					R.anim.exit_righttoleft);
			break;
		default:
			act.overridePendingTransition(R.anim.enter_righttoleft,
					R.anim.fixedly);
			break;
		}
	}

	/**
	 * The fragment must be attached: startActivity fails on a detached fragment, and
	 * getActivity(), used for the animation call, returns null.
	 */
	public void startFragmentActivityWithTransition(Fragment fragment,
			Class<?> clas, int transitionType, Bundle bundle) {

		AppManage.dismissDialogFragments(fragment.getActivity());

		Intent intent = new Intent();
		intent.setClass(this, clas);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (Config.enabled) {
			try {

				@SuppressWarnings("rawtypes")
				Class[] clazz = new Class[1];
				clazz[0] = Class.class;
				Method methodIAC = StrictMode.class.getMethod(
						"incrementExpectedActivityCount", clazz);

				methodIAC.invoke(null, clas);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.gc();
		}

		fragment.startActivity(intent);
		switch (transitionType) {
		case TRANSITION_TOP_TO_BOTTOM:
			fragment.getActivity().overridePendingTransition(
					R.anim.enter_toptobuttom, R.anim.exit_toptobuttom);
			break;

		case TRANSITION_BOTTOM_TO_TOP:
			fragment.getActivity().overridePendingTransition(
					R.anim.enter_buttomtotop, R.anim.exit_buttomtotop);
			break;
		case TRANSITION_LEFT_TO_RIGHT:
			fragment.getActivity().overridePendingTransition(
					R.anim.enter_lefttoright, R.anim.exit_lefttoright);
			break;
		case TRANSITION_RIGHT_TO_LEFT:
			fragment.getActivity().overridePendingTransition(
					R.anim.enter_righttoleft, R.anim.exit_righttoleft);
			break;
		default:
			fragment.getActivity().overridePendingTransition(
					R.anim.enter_righttoleft, R.anim.fixedly);
			break;
		}
	}
	
	/**
	 * The same steps as startFragmentActivityWithTransition for a support-library fragment; it
	 * also needs an attached fragment.
	 */
	public void startV4FragmentActivityWithTransition(
			android.support.v4.app.Fragment fragment, Class<?> clas,
			int transitionType, Bundle bundle) {

		AppManage.dismissDialogFragments(fragment.getActivity());

		Intent intent = new Intent();
		intent.setClass(this, clas);
		if (bundle != null) {
			intent.putExtras(bundle);
		}

		if (Config.enabled) {
			try {

				@SuppressWarnings("rawtypes")
				Class[] clazz = new Class[1];
				clazz[0] = Class.class;
				Method methodIAC = StrictMode.class.getMethod(
						"incrementExpectedActivityCount", clazz);

				methodIAC.invoke(null, clas);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.gc();
		}
		fragment.startActivity(intent);
		switch (transitionType) {
		case TRANSITION_TOP_TO_BOTTOM:
			fragment.getActivity().overridePendingTransition(
					R.anim.enter_toptobuttom, R.anim.exit_toptobuttom);
			break;

		case TRANSITION_BOTTOM_TO_TOP:
			fragment.getActivity().overridePendingTransition(
					R.anim.enter_buttomtotop, R.anim.exit_buttomtotop);
			break;
		case TRANSITION_LEFT_TO_RIGHT:
			fragment.getActivity().overridePendingTransition(
					R.anim.enter_lefttoright, R.anim.exit_lefttoright);
			break;
		case TRANSITION_RIGHT_TO_LEFT:
			fragment.getActivity().overridePendingTransition(
					R.anim.enter_righttoleft, R.anim.exit_righttoleft);
			break;
		default:
			fragment.getActivity().overridePendingTransition(
					R.anim.enter_righttoleft, R.anim.fixedly);
			break;
		}
	}

	/**
	 * Starting through the fragment sends the result to the fragment's onActivityResult rather
	 * than only to its activity.
	 */
	public void startFragmentActivityForResultWithTransition(Fragment fragment,
			Class<?> clas, int transitionType, int requestCode,
			Bundle bundle) {

		AppManage.dismissDialogFragments(fragment.getActivity());

		Intent intent = new Intent();
		intent.setClass(this, clas);
		if (bundle != null) {
			intent.putExtras(bundle);
		}

		if (Config.enabled) {
			try {

				@SuppressWarnings("rawtypes")
				Class[] clazz = new Class[1];
				clazz[0] = Class.class;
				Method methodIAC = StrictMode.class.getMethod(
						"incrementExpectedActivityCount", clazz);

				methodIAC.invoke(null, clas);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.gc();
		}
		fragment.startActivityForResult(intent, requestCode);
		switch (transitionType) {
		case TRANSITION_TOP_TO_BOTTOM:
			fragment.getActivity().overridePendingTransition(
					R.anim.enter_toptobuttom, R.anim.exit_toptobuttom);
			break;

		case TRANSITION_BOTTOM_TO_TOP:
			fragment.getActivity().overridePendingTransition(
					R.anim.enter_buttomtotop, R.anim.exit_buttomtotop);
			break;
		case TRANSITION_LEFT_TO_RIGHT:
			fragment.getActivity().overridePendingTransition(
					R.anim.enter_lefttoright, R.anim.exit_lefttoright);
			break;
		case TRANSITION_RIGHT_TO_LEFT:
			fragment.getActivity().overridePendingTransition(
					R.anim.enter_righttoleft, R.anim.exit_righttoleft);
			break;
		default:
			fragment.getActivity().overridePendingTransition(
					R.anim.enter_righttoleft, R.anim.fixedly);
			break;
		}
	}

	/**
	 * The same steps as startFragmentActivityForResultWithTransition, called through
	 * BaseFragmentV4's startActivityForResult and getActivity().
	 */
	public void startBaseFragmentActivityForResultWithTransition(
			BaseFragmentV4 baseFragment, Class<?> clas, int transitionType,
			int requestCode, Bundle bundle) {

		AppManage.dismissDialogFragments(baseFragment.getActivity());

		Intent intent = new Intent();
		intent.setClass(this, clas);
		if (bundle != null) {
			intent.putExtras(bundle);
		}

		if (Config.enabled) {
			try {

				@SuppressWarnings("rawtypes")
				Class[] clazz = new Class[1];
				clazz[0] = Class.class;
				Method methodIAC = StrictMode.class.getMethod(
						"incrementExpectedActivityCount", clazz);

				methodIAC.invoke(null, clas);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.gc();
		}
		baseFragment.startActivityForResult(intent, requestCode);
		switch (transitionType) {
		case TRANSITION_TOP_TO_BOTTOM:
			baseFragment.getActivity().overridePendingTransition(
					R.anim.enter_toptobuttom, R.anim.exit_toptobuttom);
			break;

		case TRANSITION_BOTTOM_TO_TOP:
			baseFragment.getActivity().overridePendingTransition(
					R.anim.enter_buttomtotop, R.anim.exit_buttomtotop);
			break;
		case TRANSITION_LEFT_TO_RIGHT:
			baseFragment.getActivity().overridePendingTransition(
					R.anim.enter_lefttoright, R.anim.exit_lefttoright);
			break;
		case TRANSITION_RIGHT_TO_LEFT:
			baseFragment.getActivity().overridePendingTransition(
					R.anim.enter_righttoleft, R.anim.exit_righttoleft);
			break;
		default:
			baseFragment.getActivity().overridePendingTransition(
					R.anim.enter_righttoleft, R.anim.fixedly);
			break;
		}
	}

	public void finishActivityWithResult(Activity act, int transitionType,
										 int resultCode, Intent data) {

		// setResult must come before finish; a result set after finishing is not delivered to the
		// caller.
		act.setResult(resultCode, data);
		finishActivityWithTransition(act, transitionType);
	}

	public void finishActivityWithTransition(Activity act, int transitionType) {

		// Unlike the start helpers, the default branch here uses the left-to-right pair.
		act.finish();
		switch (transitionType) {
		case TRANSITION_TOP_TO_BOTTOM:
			act.overridePendingTransition(R.anim.enter_toptobuttom,
					R.anim.exit_toptobuttom);
			break;

		case TRANSITION_BOTTOM_TO_TOP:
			act.overridePendingTransition(R.anim.enter_buttomtotop,
					R.anim.exit_buttomtotop);
			break;
		case TRANSITION_LEFT_TO_RIGHT:
			act.overridePendingTransition(R.anim.enter_lefttoright,
					R.anim.exit_lefttoright);
			break;
		case TRANSITION_RIGHT_TO_LEFT:
			act.overridePendingTransition(R.anim.enter_righttoleft,
					R.anim.exit_righttoleft);
			break;
		default:
			act.overridePendingTransition(R.anim.enter_lefttoright,
					R.anim.exit_lefttoright);
			break;
		}
		// In debuggable builds, a check on the finished activity is posted after the animation
		// delay; release builds post nothing.
		if (Config.enabled) {
			Message msg = new Message();
			msg.what = MainApplicationHandler.MSG_FINISH_CHECK;
			msg.obj = act;

			handler.sendMessageDelayed(msg, getResources().getInteger(
					R.integer.animator_activity));
		}
	}

	/**
	 * 从当前栈顶Activity跳转至指定页面，并关闭其余Activity
	 */
	public void startActivityFromTop(Class<?> clazz) {

		// If there is no top activity, nothing happens.
		Activity atTop = AppManage.getInstance().getTopActivity();
		if(atTop != null) {
			// The new screen is started from the top activity before the others are finished,
			// because the start call needs a live source activity. isFinishSon is false because
			// finishAllActivities closes the rest.
			startActivityWithTransition(atTop,clazz, TRANSITION_BOTTOM_TO_TOP, false, null);
			AppManage.getInstance().finishAllActivities();
		}
	}

}
