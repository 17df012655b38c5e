/*
 * Adds nothing of its own; all handling of WeChat callbacks comes from WXCallbackActivity.
 */
package com.zenrerex.guanjiapo.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
