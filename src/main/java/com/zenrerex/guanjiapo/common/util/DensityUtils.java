/*
 * Converts dp and sp to pixels through TypedValue.applyDimension and the context's display
 * metrics.
 */
package com.zenrerex.guanjiapo.common.util;

import android.content.Context;
import android.util.TypedValue;

/** dp / sp 转像素（四舍五入） */
public class DensityUtils {

	public static int dp2px(Context context, float dp) {
		return toPx(context, TypedValue.COMPLEX_UNIT_DIP, dp);
	}

	public static int sp2px(Context context, float sp) {
		return toPx(context, TypedValue.COMPLEX_UNIT_SP, sp);
	}

	private static int toPx(Context context, int unit, float value) {
		// Adding 0.5 before the int cast rounds positive results, e.g. 10dp at density 1.5 gives
		// 15, and 1dp at 0.75 gives 1.25, which becomes 1.
		return (int) (TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics()) + 0.5f);
	}
}
