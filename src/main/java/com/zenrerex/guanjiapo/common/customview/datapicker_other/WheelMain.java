/*
 * Drives a date picker, with optional hour and minute wheels, built from WheelViews found by id in
 * a supplied view. setupWheels must run before formatDate, since it looks up the wheels; it fills
 * each wheel with a numeric range, selects the given date, and adds listeners that rebuild the day
 * range whenever year or month changes. textSize and the shared year range must be set before
 * setupWheels, which reads both. formatDate turns the current wheel positions back into text.
 */
package com.zenrerex.guanjiapo.common.customview.datapicker_other;

import android.view.View;

import com.zenrerex.guanjiapo.R;

import java.util.Arrays;
import java.util.List;

public class WheelMain {

	private View view;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;

	// 是否显示时、分
	private boolean showTime;

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	/**
	 * Static, so one year range is shared by every picker; year wheel item 0 stands for minYear,
	 * and the listeners and formatDate add it back to each position.
	 */
	static int minYear = 1900;

	private static int maxYear = 2100;

	public static int getMinYear() {
		return minYear;
	}

	public static void setMinYear(int minYear) {
		WheelMain.minYear = minYear;
	}

	public static int getMaxYear() {
		return maxYear;
	}

	public static void setMaxYear(int maxYear) {
		WheelMain.maxYear = maxYear;
	}

	public WheelMain(View view) {
		super();
		this.view = view;
		// Without the flag the hour and minute wheels are hidden.
		showTime = false;
		setView(view);
	}

	public WheelMain(View view, boolean showTime) {
		super();
		this.view = view;
		this.showTime = showTime;
		setView(view);
	}

	public void initDateTimePicker(int year, int month, int day) {
		// Date-only entry point: the time fields start at zero.
		int hour = 0;
		int minute = 0;
		setupWheels(year, month, day, hour, minute);
	}

	/**
	 * @Description: 设置每个控件
	 */
	public void setupWheels(int year, int month, int day, int hour, int minute) {
		// Month numbers as strings, matched against the zero-based month index plus one; February
		// is in neither list and gets the leap-year check.
		String[] longMonthArray = { "1", "3", "5", "7", "8", "10", "12" };
		String[] shortMonthArray = { "4", "6", "9", "11" };
		final List<String> longMonth = Arrays.asList(longMonthArray);
		final List<String> shortMonth = Arrays.asList(shortMonthArray);

		int dateTextSize;

		// 年
		yearWheel = (WheelView) view.findViewById(R.id.year);
		// A year of 0 hides the year wheel, but it is still filled and positioned below.
		if (year == 0) {
			yearWheel.setVisibility(View.GONE);
		}
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				minYear, maxYear);
		yearWheel.setAdapter(numericWheelAdapter1);
		yearWheel.setCyclic(true);// 可循环滚动
		yearWheel.setLabel("年");
		// Year to item index, e.g. 2024 with minYear 1900 gives item 124.
		yearWheel.setCurrentItem(year - minYear);// 初始化时显示的数据

		// 月
		monthWheel = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
				12);
		monthWheel.setAdapter(numericWheelAdapter2);
		monthWheel.setCyclic(true);
		monthWheel.setLabel("月");
		// month is zero-based: item 0 shows 1, so January is passed as 0.
		monthWheel.setCurrentItem(month);

		// 日
		dayWheel = (WheelView) view.findViewById(R.id.day);
		dayWheel.setCyclic(true);

		if (longMonth.contains(String.valueOf(month + 1))) {
			NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(
					1, 31);
			dayWheel.setAdapter(numericWheelAdapter3);
		} else if (shortMonth.contains(String.valueOf(month + 1))) {
			NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(
					1, 30);
			dayWheel.setAdapter(numericWheelAdapter3);
		} else {
			// Gregorian leap rule: 2000 (divisible by 400) gets 29 days, 1900 (by 100 but not 400)
			// gets 28, and 2024 gets 29.
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
				NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(
						1, 29);
				dayWheel.setAdapter(numericWheelAdapter3);
			} else {
				NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(
						1, 28);
				dayWheel.setAdapter(numericWheelAdapter3);
			}
		}
		dayWheel.setLabel("日");
		// day is 1-based, the wheel item 0-based.
		dayWheel.setCurrentItem(day - 1);

		// 时
		hourWheel = (WheelView) view.findViewById(R.id.hour);

		// 分
		minuteWheel = (WheelView) view.findViewById(R.id.min);

		if (showTime) {
			hourWheel.setVisibility(View.VISIBLE);
			minuteWheel.setVisibility(View.VISIBLE);

			NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(
					0, 23);
			hourWheel.setAdapter(numericWheelAdapter4);
			hourWheel.setCyclic(true);
			hourWheel.setLabel("时");
			hourWheel.setCurrentItem(hour);

			NumericWheelAdapter numericWheelAdapter5 = new NumericWheelAdapter(
					0, 59);
			minuteWheel.setAdapter(numericWheelAdapter5);
			minuteWheel.setCyclic(true);
			minuteWheel.setLabel("分");
			minuteWheel.setCurrentItem(minute);
		} else {
			hourWheel.setVisibility(View.GONE);
			minuteWheel.setVisibility(View.GONE);
		}

		// 添加"年"监听
		OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Only the year comes from the event; the month is read from monthWheel's current
				// item.
				int year_num = newValue + minYear;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (longMonth.contains(String.valueOf(monthWheel
						.getCurrentItem() + 1))) {
					NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
							1, 31);
					dayWheel.setAdapter(numericWheelAdapter);
				} else if (shortMonth.contains(String.valueOf(monthWheel
						.getCurrentItem() + 1))) {
					NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
							1, 30);
					dayWheel.setAdapter(numericWheelAdapter);
				} else {
					if ((year_num % 4 == 0 && year_num % 100 != 0)
							|| year_num % 400 == 0) {
						NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
								1, 29);
						dayWheel.setAdapter(numericWheelAdapter);
					} else {
						NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
								1, 28);
						dayWheel.setAdapter(numericWheelAdapter);
					}
				}

			}
		};

		// 添加"月"监听器
		OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Here the month comes from the event and the year from yearWheel's position plus
				// minYear.
				int month_num = newValue + 1;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (longMonth.contains(String.valueOf(month_num))) {
					NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
							1, 31);
					dayWheel.setAdapter(numericWheelAdapter);
				} else if (shortMonth.contains(String.valueOf(month_num))) {
					NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
							1, 30);
					dayWheel.setAdapter(numericWheelAdapter);
				} else {
					if (((yearWheel.getCurrentItem() + minYear) % 4 == 0 && (yearWheel
							.getCurrentItem() + minYear) % 100 != 0)
							|| (yearWheel.getCurrentItem() + minYear) % 400 == 0) {
						NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
								1, 29);
						dayWheel.setAdapter(numericWheelAdapter);
					} else {
						NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
								1, 28);
						dayWheel.setAdapter(numericWheelAdapter);
					}
				}
			}
		};

		// Each call to setupWheels adds another pair of listeners to these wheels.
		yearWheel.addChangingListener(wheelListener_year);
		monthWheel.addChangingListener(wheelListener_month);

		if (showTime) {
			// Integer division runs first, so a textSize of 1080 gives 10 * 3 = 30 with time shown
			// or 40 without, and any textSize below 100 gives 0.
			dateTextSize = textSize / 100 * 3;
		} else {
			dateTextSize = textSize / 100 * 4;
		}
		dayWheel.textSize = dateTextSize;
		monthWheel.textSize = dateTextSize;
		yearWheel.textSize = dateTextSize;
		hourWheel.textSize = dateTextSize;
		minuteWheel.textSize = dateTextSize;
	}

	/**
	 * Read by setupWheels, so it must be set before that call.
	 */
	public int textSize;

	/***
	 * format一下时间
	 */
	public String formatDate() {
		// Gives yyyy-MM-dd, plus HH:mm after a space when time is shown; e.g. year item 124, month
		// item 1 and day item 8 give 2024-02-09.
		StringBuffer sb = new StringBuffer();
		if (!showTime) {
			sb.append(
					String.format("%04d",
								(yearWheel.getCurrentItem() + minYear)))
					.append("-")
					.append(String.format("%02d",
								(monthWheel.getCurrentItem() + 1)))
					.append("-")
					.append(String.format("%02d",
								(dayWheel.getCurrentItem() + 1)));
		} else {
			sb.append(
					String.format("%04d",
								(yearWheel.getCurrentItem() + minYear)))
					.append("-")
					.append(String.format("%02d",
								(monthWheel.getCurrentItem() + 1)))
					.append("-")
					.append(String.format("%02d",
								(dayWheel.getCurrentItem() + 1)))
					.append(" ");

			String hourCur = hourWheel.getCurrentItem() + "";
			// Pads a one-digit value with a leading zero, e.g. 7 becomes 07.
			sb.append((hourCur.length() > 1 ? hourCur : "0" + hourCur))
					.append(":");

			String minCur = minuteWheel.getCurrentItem() + "";
			sb.append((minCur.length() > 1 ? minCur : "0" + minCur));
		}
		return sb.toString();
	}

}
