package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng's push agent: keeps the handlers and the enabled switch; there is no push
 * server, so no message arrives.
 */
public class PushAgent {

    private static PushAgent instance;

    private boolean enabled;
    private int appStarts;
    private UmengNotificationClickHandler notificationClickHandler;
    private UmengMessageHandler messageHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
        appStarts++;
    }

    public void enable() {
        enabled = true;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }
}
