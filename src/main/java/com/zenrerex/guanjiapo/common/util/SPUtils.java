/*
 * Reads and writes a named private SharedPreferences file, committing each change synchronously.
 */
package com.zenrerex.guanjiapo.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具：文件名原样使用，MODE_PRIVATE。
 */
public class SPUtils {

	public static SharedPreferences getPreferences(Context context, String fileName) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	/**
	 * Boolean 存为 boolean，其它值存为字符串（null 删除该键）。
	 */
	public static void putValue(Context context, String fileName, String key, Object value) {
		SharedPreferences.Editor editor = getPreferences(context, fileName).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			// Any non-Boolean value is stored as its toString text, e.g. an Integer 5 becomes "5",
			// so readers must use getString and parse it.
			editor.putString(key, value == null ? null : value.toString());
		}
		// commit writes on the calling thread and returns when done, so the change is stored
		// before this method returns.
		editor.commit();
	}

	public static void removeKeys(Context context, String fileName, String... keys) {
		SharedPreferences.Editor editor = getPreferences(context, fileName).edit();
		for (String key : keys) {
			editor.remove(key);
		}
		// All removals go into one commit; an empty key list still commits.
		editor.commit();
	}
}
