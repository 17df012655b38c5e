package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for Umeng share's config: keeps the SSO handler and the toast switch. The stand-in
 * starts no SSO login, so no request code has a handler.
 */
public class SocializeConfig {

    private static final SocializeConfig INSTANCE = new SocializeConfig();

    private UMSsoHandler ssoHandler;
    private boolean toast = true;

    public static SocializeConfig getSocializeConfig() {
        return INSTANCE;
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandler = handler;
    }

    public void closeToast() {
        toast = false;
    }
}
