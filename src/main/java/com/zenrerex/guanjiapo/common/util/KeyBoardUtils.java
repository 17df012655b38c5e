/*
 * Hides the soft keyboard through InputMethodManager, using the window token of a view.
 */
package com.zenrerex.guanjiapo.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 隐藏软键盘 */
public class KeyBoardUtils {

	public static void hideKeyboardFromView(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideKeyboardFromActivity(Activity activity) {
		View view = activity.getCurrentFocus();
		// With nothing focused, the decor view still supplies the activity window's token, so the
		// hide call has a window to act on.
		hideKeyboardFromView(view != null ? view : activity.getWindow().getDecorView());
	}
}
