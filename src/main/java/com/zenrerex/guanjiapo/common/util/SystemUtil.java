/*
 * Reads device state: the active network's type as a short code, and the app's version name and
 * version code from PackageManager. Each lookup falls back to a fixed value instead of failing.
 */
package com.zenrerex.guanjiapo.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SystemUtil {

	/**
	 * 当前网络类型，不为 null："W" Wi-Fi，"G" 移动网络等其它连接，"noN" 无网络
	 * （与 NoneDataView.show 的类型一致）。
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and a missing active network both lead to "noN".
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return "noN";
		// Every connected type other than Wi-Fi, Ethernet included, reports "G".
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "W" : "G";
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : StringUtil.nullToEmpty(info.versionName);
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * NameNotFoundException is a checked exception, so it is caught here; the null left behind
	 * becomes "" or 0 in the callers.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
