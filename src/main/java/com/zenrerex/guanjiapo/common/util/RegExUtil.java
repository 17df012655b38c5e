/*
 * Holds number patterns and a matches helper that treats null input as no match instead of passing
 * it to Pattern.
 */
package com.zenrerex.guanjiapo.common.util;

import java.util.regex.Pattern;

public class RegExUtil {

	/** 小数：小数点后至少一位，如 "12.3456"、".5" */
	public static final String DECIMAL = "^\\d*\\.\\d+$";

	/** 最多两位小数的数字（含输入中的 ""、"12."） */
	public static final String TWO_DECIMAL_PLACES = "^\\d*(\\.\\d{0,2})?$";

	public static boolean matches(String regex, String input) {
		return input != null && Pattern.matches(regex, input);
	}
}
