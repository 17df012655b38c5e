package com.umeng.onlineconfig;

import android.util.Log;

/**
 * Stand-in for Umeng online config's log: writes to the Android log.
 */
public class OnlineConfigLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
