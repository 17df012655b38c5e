package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for Umeng share's QQ handler: keeps the app id and key.
 */
public class UMQQSsoHandler extends UMSsoHandler {

    private final String appId;
    private final String appKey;

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
