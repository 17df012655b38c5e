/*
 * Wires WebActivity's title bar and web view to the views with the matching ids in source. reset
 * nulls both fields again. The text passed to findRequiredView names the field for its error
 * message.
 */
package com.zenrerex.guanjiapo.common.customview.activity;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class WebActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, WebActivity target, Object source)
    {
        target.titelCustom = (TitelCustom)finder.findRequiredView(source, R.id.titelCustom, "field \'titelCustom\'");
        target.webView = (WebView)finder.findRequiredView(source, R.id.webView, "field \'webView\'");
    }

    public static void reset(WebActivity target)
    {
        target.titelCustom = null;
        target.webView = null;
    }
}
