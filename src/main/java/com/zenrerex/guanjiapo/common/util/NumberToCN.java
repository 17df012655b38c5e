/*
 * Turns money into Chinese uppercase numerals. toChineseCurrency rounds to cents, splits them into
 * yuan, jiao and fen, and spells the yuan with integerToCN. integerToCN walks four-digit sections
 * from the lowest up and adds each section's unit, and sectionToCN spells one section with a
 * single zero for inner gaps. DIGITS is package-visible so the share formatter can reuse it.
 */
package com.zenrerex.guanjiapo.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额转中文大写，如 1680.32 → 壹仟陆佰捌拾元叁角贰分，100 → 壹佰元整。
 */
public class NumberToCN {

	static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
	private static final String[] UNITS = {"", "拾", "佰", "仟"};
	private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

	/** 四舍五入到分 */
	public static String toChineseCurrency(BigDecimal amount) {
		// E.g. 1680.325 rounds half-up to 1680.33, which becomes 168033 cents.
		long cents = amount.setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
		if (cents == 0)
			return "零元整";
		StringBuilder sb = new StringBuilder(cents < 0 ? "负" : "");
		cents = Math.abs(cents);
		long yuan = cents / 100;
		// E.g. 168032 cents gives yuan 1680, jiao 3 and fen 2.
		int jiao = (int) (cents % 100 / 10);
		int fen = (int) (cents % 10);
		if (yuan > 0)
			sb.append(integerToCN(yuan)).append("元");
		if (jiao == 0 && fen == 0)
			return sb.append("整").toString();
		if (jiao > 0)
			sb.append(DIGITS[jiao]).append("角");
		else if (yuan > 0)
			sb.append(DIGITS[0]);
		if (fen > 0)
			sb.append(DIGITS[fen]).append("分");
		return sb.toString();
	}

	/** 非负整数转中文大写数字，如 100000001 → 壹亿零壹 */
	static String integerToCN(long n) {
		if (n == 0)
			return DIGITS[0];
		StringBuilder out = new StringBuilder();
		boolean needZero = false;
		// Trace of 100000001: section 0 has part 1, giving 壹, and needZero becomes true; section 1
		// has part 0, adds nothing and keeps needZero true; section 2 has part 1 and inserts 壹亿零
		// in front, giving 壹亿零壹.
		for (int section = 0; n > 0; section++, n /= 10000) {
			int part = (int) (n % 10000);
			if (part != 0)
				out.insert(0, sectionToCN(part) + SECTIONS[section] + (needZero ? DIGITS[0] : ""));
			// 低位有数字且本节不足四位时，与更高一节之间要补“零”
			needZero = part < 1000 && out.length() > 0;
		}
		return out.toString();
	}

	private static String sectionToCN(int part) {
		StringBuilder sb = new StringBuilder();
		boolean zero = false;
		// Goes from the thousands digit down to the units. zero is set only after a nonzero digit,
		// so leading zeros vanish, a run of inner zeros gives one 零, and trailing zeros give none:
		// 1005 gives 壹仟零伍, 1000 gives 壹仟, 50 gives 伍拾.
		for (int i = 3, div = 1000; i >= 0; i--, div /= 10) {
			int d = part / div % 10;
			if (d == 0) {
				zero = sb.length() > 0;
			} else {
				if (zero)
					sb.append(DIGITS[0]);
				zero = false;
				sb.append(DIGITS[d]).append(UNITS[i]);
			}
		}
		return sb.toString();
	}
}
