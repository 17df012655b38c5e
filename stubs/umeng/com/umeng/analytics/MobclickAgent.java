package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' MobclickAgent: keeps the page being shown and how many pages were
 * shown; nothing is sent.
 */
public class MobclickAgent {

    private static String currentPage;
    private static int pageCount;

    public static void onResume(Context context) {
        currentPage = context.getClass().getName();
        pageCount++;
    }

    public static void onPause(Context context) {
        currentPage = null;
    }

    public static void onKillProcess(Context context) {
        currentPage = null;
        pageCount = 0;
    }
}
