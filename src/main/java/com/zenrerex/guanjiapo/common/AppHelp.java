/*
 * Enables or disables a view depending on whether an account-status string contains a code: type 0
 * looks for the substring "22" and type 1 for "24". styleView and styleViewWithColors share that
 * test; when it passes they attach the caller's click listener plus a transparency touch listener,
 * and when it fails they remove both listeners and grey the view. checkBizCurrent runs the same
 * test without touching any view and can show a toast when it fails. A type other than 0 or 1
 * changes nothing, and checkBizCurrent then returns false.
 */
package com.zenrerex.guanjiapo.common;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;

/** app共用的帮助类 Title: AppHelp */
public class AppHelp {

	/** 根据账户状态改变样式 */
	public static void styleView(final int type, final View view, final String BizCurrent,
			final View.OnClickListener onClickListener) {
		// Precondition: the view must have a background, because both branches call setColorFilter
		// on this drawable.
		final Drawable background = view.getBackground();
		switch (type) {
			case 0:// 22
				// A null or empty status string counts as no match, so the view ends up disabled.
				if (!TextUtils.isEmpty(BizCurrent) && BizCurrent.contains("22")) {
					view.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
					view.setOnClickListener(onClickListener);
					// Clearing the filter undoes any tint left from an earlier disabled state, so
					// the method can be called again whenever the status changes.
					background.setColorFilter(null);
				} else {
					view.setOnTouchListener(null);
					view.setOnClickListener(null);
					// MULTIPLY with opaque black zeroes every colour channel but keeps alpha, so
					// the disabled view shows as a dark shape.
					background.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
				}
				break;
			case 1:// 24
				if (!TextUtils.isEmpty(BizCurrent) && BizCurrent.contains("24")) {
					view.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
					view.setOnClickListener(onClickListener);
					background.setColorFilter(null);
				} else {
					view.setOnTouchListener(null);
					view.setOnClickListener(null);
					// Type 1 tints with line_content instead of black, so its disabled look
					// differs from type 0.
					background.setColorFilter(view.getResources().getColor(R.color.line_content),
							PorterDuff.Mode.MULTIPLY);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 根据账户状态改变样式
	 *
	 * @param BizCurrent
	 *            账户
	 * @param onClickListener
	 *            监听器
	 * @param colors
	 *            样式（redID,grayID,isTxet?1:0,redText,grayText）
	 */
	public static void styleViewWithColors(final int type, final View view, final String BizCurrent,
			final View.OnClickListener onClickListener, final int... colors) {
		// Unlike styleView, this method sets a background colour, or a text colour and text,
		// instead of tinting the existing drawable.
		switch (type) {
			case 0:// 22
				if (!TextUtils.isEmpty(BizCurrent) && BizCurrent.contains("22")) {
					view.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
					view.setOnClickListener(onClickListener);
					if (colors != null && colors.length > 0) {
						// colors[2] == 1 selects text mode, where the view must be a TextView or
						// the cast throws; colors[0] is the enabled colour and colors[3], if
						// present, the enabled text. Example: {redId, grayId, 1, onTextId,
						// offTextId} sets the red colour and the onTextId text here.
						if ((colors.length >= 3 && colors[2] == 1)) {
							((TextView) view).setTextColor(view.getResources().getColor(colors[0]));
							if (colors.length >= 4)
								((TextView) view).setText(view.getResources().getString(colors[3]));
						} else {
							// With fewer than three entries, or colors[2] not 1, colors[0] becomes
							// the background colour.
							view
									.setBackgroundColor(view.getResources().getColor(colors[0]));
						}
					} else {
						// No colours given, so titel_bg is the enabled background.
						view.setBackgroundColor(view.getResources().getColor(R.color.titel_bg));
					}

				} else {
					view.setOnTouchListener(null);
					view.setOnClickListener(null);
					// At least two entries are needed because the disabled colour is colors[1]; a
					// one-element array falls back to line_content.
					if (colors != null && colors.length > 1) {
						if ((colors.length >= 3 && colors[2] == 1)) {
							((TextView) view).setTextColor(view.getResources().getColor(colors[1]));
							// The disabled text is colors[4], so the text only changes when five
							// entries are passed.
							if (colors.length >= 5)
								((TextView) view).setText(view.getResources().getString(colors[4]));
						} else {
							view
									.setBackgroundColor(view.getResources().getColor(colors[1]));
						}
					} else {
						view.setBackgroundColor(view.getResources().getColor(R.color.line_content));
					}

				}
				break;
			case 1:// 24
				// Same steps as case 0, but matching "24".
				if (!TextUtils.isEmpty(BizCurrent) && BizCurrent.contains("24")) {
					view.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
					view.setOnClickListener(onClickListener);
					if (colors != null && colors.length > 0) {
						if ((colors.length >= 3 && colors[2] == 1)) {
							((TextView) view).setTextColor(view.getResources().getColor(colors[0]));
							if (colors.length >= 4)
								((TextView) view).setText(view.getResources().getString(colors[3]));
						} else {
							view
									.setBackgroundColor(view.getResources().getColor(colors[0]));
						}
					} else {
						view.setBackgroundColor(view.getResources().getColor(R.color.titel_bg));
					}

				} else {
					view.setOnTouchListener(null);
					view.setOnClickListener(null);
					if (colors != null && colors.length > 1) {
						if ((colors.length >= 3 && colors[2] == 1)) {
							((TextView) view).setTextColor(view.getResources().getColor(colors[1]));
							if (colors.length >= 5)
								((TextView) view).setText(view.getResources().getString(colors[4]));
						} else {
							view
									.setBackgroundColor(view.getResources().getColor(colors[1]));
						}
					} else {
						view.setBackgroundColor(view.getResources().getColor(R.color.line_content));
					}

				}
				break;
			default:
				break;
		}

	}

	/**
	 * @param type
	 *            0对应22，1对应24
	 * @param isToast
	 *            是否提示
	 * @return 账户是否匹配
	 */
	public static boolean checkBizCurrent(int type, String BizCurrent, boolean... isToast) {
		// Toasts are on by default; only the first vararg value is read and any later ones are
		// ignored.
		boolean isBizCurrentToast = true;
		if (isToast.length > 0) {
			isBizCurrentToast = isToast[0];

		}
		switch (type) {
			case 0:// 22
				if (!TextUtils.isEmpty(BizCurrent) && BizCurrent.contains("22")) {
					// Returning here on a match means no toast is shown.
					return true;
				} else if (isBizCurrentToast) {
					// The toast uses the application context, so it does not depend on any
					// activity.
					ToastUtil.show(MainApplication.getInstance(), MainApplication.getInstance().getString(
							R.string.BizCurrent22_no), -1);
				}
				break;
			case 1:// 24
				if (!TextUtils.isEmpty(BizCurrent) && BizCurrent.contains("24")) {
					return true;
				} else if (isBizCurrentToast) {
					ToastUtil.show(MainApplication.getInstance(), MainApplication.getInstance().getString(
							R.string.BizCurrent24_no), -1);

				}
				break;
			default:
				break;
		}
		// Reached on a mismatch or an unknown type; an unknown type never shows a toast.
		return false;
	}
}
