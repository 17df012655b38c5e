/*
 * Spells a share count in Chinese: the integer part through NumberToCN.integerToCN, then each
 * decimal digit left after 点, ending with 份.
 */
package com.zenrerex.guanjiapo.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 基金份额转中文大写，保留两位小数，如 12345.60 → 壹万贰仟叁佰肆拾伍点陆份。
 */
public class NumberToCN_portion {

	public static String toChinesePortion(BigDecimal shares) {
		BigDecimal value = shares.setScale(2, RoundingMode.HALF_UP);
		StringBuilder sb = new StringBuilder(value.signum() < 0 ? "负" : "");
		value = value.abs();
		sb.append(NumberToCN.integerToCN(value.longValue()));
		String decimals = value.toPlainString();
		// Scale 2 guarantees a point in toPlainString. Trailing zeros are dropped, so 12.50 gives
		// 点伍 and 12.00 gives no 点 at all.
		decimals = decimals.substring(decimals.indexOf('.') + 1).replaceAll("0+$", "");
		if (decimals.length() > 0) {
			sb.append("点");
			for (int i = 0; i < decimals.length(); i++)
				sb.append(NumberToCN.DIGITS[decimals.charAt(i) - '0']);
		}
		return sb.append("份").toString();
	}
}
