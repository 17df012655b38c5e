package com.umeng.analytics;

/**
 * Stand-in for Umeng analytics' AnalyticsConfig: keeps the log-encryption switch.
 */
public class AnalyticsConfig {

    private static boolean encrypt;

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }
}
