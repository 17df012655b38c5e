/*
 * String helpers: null to empty, text measurement with a Paint, two-decimal formatting, finding a
 * code in an SMS body, MD5 hex hashing, and lenient number parsing that turns bad input into 0.
 */
package com.zenrerex.guanjiapo.common.util;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class StringUtil {

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	/** 文字绘制宽度（像素） */
	public static int getTextWidth(String s, Paint paint) {
		return (int) paint.measureText(s);
	}

	/** 文字的边界矩形 */
	public static Rect getTextBounds(String s, Paint paint) {
		Rect rect = new Rect();
		paint.getTextBounds(s, 0, s.length(), rect);
		return rect;
	}

	/** 保留两位小数 */
	public static String formatNumber(double d) {
		// Locale.US fixes the point as the decimal separator, e.g. 3.14159 gives "3.14" and 2.0
		// gives "2.00".
		return String.format(Locale.US, "%.2f", d);
	}

	/** 短信中验证码的起始位置：marker 之后；找不到 marker 时为 -1 */
	public static int indexOfCode(String smsBody, String marker) {
		int index = smsBody.indexOf(marker);
		// E.g. body "code:123456" with marker "code:" gives 5, the index just past the marker.
		return index == -1 ? -1 : index + marker.length();
	}

	/**
	 * 密码的唯一编码方式（登录、注册、找回、修改密码共用，保存为 current_pwd）：
	 * UTF-8 字节的 MD5，小写十六进制。
	 */
	public static String encodePassword(String password) {
		return digest(password);
	}

	/** MD5，小写十六进制（UTF-8） */
	public static String digest(String s) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		// The fixed UTF-8 charset makes a given password hash to the same bytes on every device;
		// the result is always 32 hex characters.
		byte[] bytes = md.digest(s.getBytes(Charset.forName("UTF-8")));
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Each byte gives two hex digits, high nibble first; masking with 0xf drops the sign
			// extension of negative bytes, so byte -1 gives "ff".
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	/** 整数文本转 long；null、空或不是整数时为 0 */
	public static long parseNumber(String s) {
		if (TextUtils.isEmpty(s))
			return 0;
		try {
			// trim allows spaces around the number; text such as "12.5", or a value beyond the
			// long range, falls to 0.
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 小数文本转 double；null、空或不是数字（如 "."）时为 0 */
	public static double parseDecimal(String s) {
		if (TextUtils.isEmpty(s))
			return 0;
		try {
			// Text such as "." or "abc" falls to 0.
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
