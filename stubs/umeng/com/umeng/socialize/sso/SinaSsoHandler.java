package com.umeng.socialize.sso;

/**
 * Stand-in for Umeng share's Sina Weibo SSO handler.
 */
public class SinaSsoHandler extends UMSsoHandler {
}
