/*
 * Parses, formats and checks the age of dates with a DateFormat the caller supplies. parseDate is
 * the single parsing path, and parseToMillis and reformatDate build on it, so its null on failure
 * becomes 0 or the raw input there. The isWithin checks share one helper that steps back from now
 * by a calendar field and then snaps the start to midnight.
 */
package com.zenrerex.guanjiapo.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期解析与格式化。解析失败时不抛异常：parseDate 返回 null，parseToMillis 返回 0，
 * reformatDate 原样返回（null 为 ""）。
 */
public class DateFormatUtil {

	public static Date parseDate(String s, DateFormat format) {
		if (s == null)
			return null;
		try {
			// DateFormat.parse may succeed on a leading part of the text and ignore whatever
			// trails it.
			return format.parse(s);
		} catch (ParseException e) {
			return null;
		}
	}

	public static long parseToMillis(String s, DateFormat format) {
		Date date = parseDate(s, format);
		// 0 doubles as failure, so it cannot be told apart from the epoch itself.
		return date == null ? 0 : date.getTime();
	}

	/** 两个日期相差的毫秒数（绝对值） */
	public static long absoluteDifferenceMillis(Date a, Date b) {
		return Math.abs(a.getTime() - b.getTime());
	}

	public static String formatDate(Date date, DateFormat format) {
		return format.format(date);
	}

	/** 用 from 解析，再用 to 格式化 */
	public static String reformatDate(String s, DateFormat from, DateFormat to) {
		Date date = parseDate(s, from);
		// Unparseable text comes back unchanged, e.g. "pending" stays "pending".
		return date == null ? StringUtil.nullToEmpty(s) : to.format(date);
	}

	/** 最近一个月内（含当天） */
	public static boolean isWithinMonth(Date date) {
		return isWithin(date, Calendar.MONTH, 1);
	}

	/** 最近三个月内 */
	public static boolean isWithinQuarter(Date date) {
		return isWithin(date, Calendar.MONTH, 3);
	}

	/** 最近半年内 */
	public static boolean isWithinHalfYear(Date date) {
		return isWithin(date, Calendar.MONTH, 6);
	}

	/** 最近一年内 */
	public static boolean isWithinYear(Date date) {
		return isWithin(date, Calendar.YEAR, 1);
	}

	private static boolean isWithin(Date date, int field, int amount) {
		if (date == null)
			return false;
		// E.g. on 15 March at 10:00 with MONTH and 3, start becomes 15 December 00:00:00.000;
		// zeroing the time lets the whole first day count, and future dates pass too since only
		// this lower bound is checked.
		Calendar start = Calendar.getInstance();
		start.add(field, -amount);
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		return !date.before(start.getTime());
	}
}
