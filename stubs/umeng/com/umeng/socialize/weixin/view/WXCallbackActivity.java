package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for Umeng share's WeChat callback activity: a plain Activity.
 */
public class WXCallbackActivity extends Activity {
}
