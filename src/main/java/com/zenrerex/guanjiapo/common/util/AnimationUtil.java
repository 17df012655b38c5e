/*
 * Starts an activity and then overrides its transition; overridePendingTransition must follow
 * startActivity to apply to that launch.
 */
package com.zenrerex.guanjiapo.common.util;

import android.app.Activity;
import android.content.Intent;

public class AnimationUtil {

	/** 启动 Activity 并使用指定的进入/退出动画 */
	public static void startActivityWithTransition(Activity activity, Intent intent, int enterAnim, int exitAnim) {
		activity.startActivity(intent);
		activity.overridePendingTransition(enterAnim, exitAnim);
	}
}
