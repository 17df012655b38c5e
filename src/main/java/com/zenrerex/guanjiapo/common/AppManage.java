/*
 * Keeps process-wide lists of activities and services in the order they were added, reached
 * through a lazily created singleton. Components register and unregister through the add and
 * remove methods, and the last activity added counts as the top of the stack. finishAllActivities
 * and stopAllServices tear down and empty their lists; finishAllAndJump, logoutToWelcome and
 * exitApp call both before starting a new screen or ending the process. A static helper dismisses
 * known dialog fragments, found by their class-name tag, when an activity has lost window focus.
 */
package com.zenrerex.guanjiapo.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.dialog.CoverLoginHintDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.EditTextDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.filtration.FiltrationDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.share.CoverShareDialogFragment;
import com.zenrerex.guanjiapo.common.util.AnimationUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.login.WelcomeActivity;
import com.zenrerex.guanjiapo.pojo.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

/** activity管理类 */
public class AppManage {
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static AppManage instance;
	/**
	 * Order matters: getTopActivity returns the last element.
	 */
	private List<Activity> activities = new LinkedList<Activity>();
	/**
	 * Only the class of each service is used when stopping it.
	 */
	private List<Service> services = new LinkedList<Service>();

	private AppManage() {

	}

	public static AppManage getInstance() {
		if (instance == null)
			instance = new AppManage();
		return instance;
	}

	public List<Activity> getActivities() {
		return activities;
	}

	public void setActivities(List<Activity> activities) {
		// Replaces the list reference itself, so later add and remove calls act on the caller's
		// list.
		this.activities = activities;
	}

	public List<Service> getServices() {
		return services;
	}

	public void setServices(List<Service> services) {
		this.services = services;
	}

	/** 添加Service到集合 */
	public void addService(Service service) {
		services.add(service);
	}

	/** 移除集合中的Service */
	public void removeService(Service service) {
		services.remove(service);
	}

	/** stop所有Services */
	public void stopAllServices() {
		for (int i = 0; i < services.size(); i++) {
			Service service = services.get(i);
			// stopService targets the component class, so two entries of the same class both stop
			// the same service.
			Intent intent = new Intent(MainApplication.getInstance(), service.getClass());
			MainApplication.getInstance().stopService(intent);
		}
		// Cleared after the loop, so a second call does nothing until services register again.
		services.clear();
	}

	/** 添加Activity到集合 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** 移除集合中的activity */
	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** 返回当前栈顶部的Activity */
	public Activity getTopActivity() {
		// Returns null when no activity is registered.
		return activities.size() > 0 ? activities.get(activities.size() - 1) : null;
	}

	/** finish所有Activity */
	public void finishAllActivities() {

		// Indexed loop over the list, which is cleared only after every entry has been visited.
		for (int i = 0; i < activities.size(); i++) {
			Activity activity = activities.get(i);
			// isDestroyed was added in API 17; this branch uses it only above JELLY_BEAN_MR1, and
			// older versions check isFinishing alone.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
				// Null, finishing or destroyed entries are skipped so no activity is finished
				// twice.
				if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
					activity.finish();
				}
			} else {
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
				}
			}
		}
		activities.clear();
	}

	/** 结束所有activity并进入某个activity */
	public void finishAllAndJump(Activity activity, Class clazz) {
		// If the passed activity is registered it has already been asked to finish, but finish()
		// only schedules that, so it can still start the target below.
		finishAllActivities();
		stopAllServices();
		Intent intent = new Intent(activity, clazz);
		AnimationUtil.startActivityWithTransition(activity, intent, R.anim.alpha_enter, R.anim.alpha_exit);
	}

	/** 注销到welcomeActivity */
	public void logoutToWelcome() {
		// Only the in-memory user is dropped; CommParam.getUserInfo reloads any copy still stored
		// in the user_share preferences on its next call.
		CommParam.getInstance().setUserInfo(null);
		AppManage.getInstance().finishAllActivities();
		AppManage.getInstance().stopAllServices();

		Intent intent = new Intent(MainApplication.getInstance(), WelcomeActivity.class);
		// NEW_TASK is required because the intent is started from the application context rather
		// than from an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MainApplication.getInstance().startActivity(intent);

	}

	/** 退出app应用 */
	public void exitApp() {
		// 传入context对象
		// 杀死该应用进程
		finishAllActivities();
		stopAllServices();
		// Called before System.exit, which ends the process at once and skips normal lifecycle
		// callbacks.
		MobclickAgent.onKillProcess(MainApplication.getInstance());
		System.exit(0);

	}

	/** 指定的Activity是否处于栈顶 **/
	public boolean isTopActivity(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first of up to five running tasks is inspected, and its top activity is
		// compared by fully qualified class name.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(5);
		String cmpNameTemp = null;
		if (tasks != null && !tasks.isEmpty()) {
			cmpNameTemp = (tasks.get(0).topActivity).getClassName();
		}
		if (cmpNameTemp == null) {
			// No task information means the answer is false.
			return false;
		}
		return cmpNameTemp.equals(className);
	}

	/**
	 * onPause状态中无法dismissDialogFragment
	 */
	public static void dismissDialogFragments(Activity activity) {
		LogUtil.getInstance().debug("activity:" + activity);
		// Works only when the activity lacks window focus; with focus, nothing is dismissed.
		if (null != activity && !activity.hasWindowFocus()) {
			LogUtil.getInstance().debug("activity.hasWindowFocus():" + activity.hasWindowFocus());
			// ProgressDialogFragment
			{
				// Each lookup uses the dialog's class name as its tag, so it finds only dialogs
				// shown with that tag, as CommParam.checkLogin does for
				// CoverLoginHintDialogFragment.
				ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) activity
						.getFragmentManager().findFragmentByTag(ProgressDialogFragment.class.getName());
				// Only visible dialogs are dismissed; a fragment that is found but not visible is
				// left in place.
				if (null != progressDialogFragment && progressDialogFragment.isVisible()) {
					progressDialogFragment.dismiss();
					LogUtil.getInstance().debug("progressDialogFragment.dismiss()");
				}
			}
			// FiltrationDialogFragment
			{
				FiltrationDialogFragment filtrationDialogFragment = (FiltrationDialogFragment) activity
						.getFragmentManager().findFragmentByTag(FiltrationDialogFragment.class.getName());
				if (null != filtrationDialogFragment && filtrationDialogFragment.isVisible()) {
					filtrationDialogFragment.dismiss();
					LogUtil.getInstance().debug("filtrationDialogFragment.dismiss()");
				}
			}
			// CoverLoginHintDialogFragment
			{
				CoverLoginHintDialogFragment coverLoginHintDialogFragment = (CoverLoginHintDialogFragment) activity
						.getFragmentManager().findFragmentByTag(CoverLoginHintDialogFragment.class.getName());
				if (null != coverLoginHintDialogFragment && coverLoginHintDialogFragment.isVisible()) {
					coverLoginHintDialogFragment.dismiss();
					LogUtil.getInstance().debug("coverLoginHintDialogFragment.dismiss()");
				}
			}
			// EditTextDialogFragment
			{
				EditTextDialogFragment editTextDialogFragment = (EditTextDialogFragment) activity
						.getFragmentManager().findFragmentByTag(EditTextDialogFragment.class.getName());
				if (null != editTextDialogFragment && editTextDialogFragment.isVisible()) {
					editTextDialogFragment.dismiss();
					LogUtil.getInstance().debug("editTextDialogFragment.dismiss()");
				}
			}
			// TextViewDialogFragment
			{
				TextViewDialogFragment textViewDialogFragment = (TextViewDialogFragment) activity
						.getFragmentManager().findFragmentByTag(TextViewDialogFragment.class.getName());
				if (null != textViewDialogFragment && textViewDialogFragment.isVisible()) {
					textViewDialogFragment.dismiss();
					LogUtil.getInstance().debug("textViewDialogFragment.dismiss()");
				}
			}
			// CoverShareDialogFragment
			{
				CoverShareDialogFragment coverShareDialogFragment = (CoverShareDialogFragment) activity
						.getFragmentManager().findFragmentByTag(CoverShareDialogFragment.class.getName());
				if (null != coverShareDialogFragment && coverShareDialogFragment.isVisible()) {
					coverShareDialogFragment.dismiss();
					LogUtil.getInstance().debug("coverShareDialogFragment.dismiss()");
				}
			}

		}

	}

}
