/*
 * Both show overloads lead into one path that moves to the main looper when needed; makeToast then
 * picks the style from the varargs options.
 */
package com.zenrerex.guanjiapo.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast 工具，可在工作线程调用（使用 application context，非主线程时转到主线程显示）。
 * options：无或 {-1} 短时显示；{1}（Toast.LENGTH_LONG，成功提示）长时显示；
 * {文字颜色, gravity, y 偏移 px} 按此样式显示。
 */
public class ToastUtil {

	/**
	 * Bound to the main looper when the class loads, so posts from any thread run on the UI
	 * thread.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void show(Context context, int stringResId, int... options) {
		// The resource id is resolved here, on the calling thread, before any move to the main
		// thread.
		show(context, context.getApplicationContext().getString(stringResId), options);
	}

	public static void show(Context context, final String text, final int... options) {
		// The application context keeps a posted toast from holding an activity that may finish
		// before it runs.
		final Context appContext = context.getApplicationContext();
		if (Looper.myLooper() == Looper.getMainLooper()) {
			makeToast(appContext, text, options).show();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					makeToast(appContext, text, options).show();
				}
			});
		}
	}

	private static Toast makeToast(Context context, String text, int[] options) {
		// Three or more options always take the styled branch, even when the first is 1:
		// {Color.RED, Gravity.CENTER, 0} gives a short red toast in the centre.
		if (options != null && options.length >= 3) {
			Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			View view = toast.getView();
			// getView can return null for text toasts on newer Android; the colour is then
			// skipped, but the gravity still applies.
			TextView message = view == null ? null : (TextView) view.findViewById(android.R.id.message);
			if (message != null)
				message.setTextColor(options[0]);
			toast.setGravity(options[1], 0, options[2]);
			return toast;
		}
		// Only LENGTH_LONG as the first of one or two options gives a long toast; anything else,
		// -1 included, is short.
		boolean isLong = options != null && options.length >= 1 && options[0] == Toast.LENGTH_LONG;
		return Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
	}
}
