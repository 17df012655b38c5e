package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for Umeng share's platform (SSO) handler: keeps title, link and whether it was added.
 */
public class UMSsoHandler {

    private String title;
    private String targetUrl;
    private boolean added;

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    public void addToSocialSDK() {
        added = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
