/*
 * Shows a page in an embedded WebView under a custom title bar, with the page address and title
 * taken from the launch extras by initExtras. onCreate inflates the layout and binds views through
 * ButterKnife, then runs initViews, which configures and loads the WebView. A loading message is
 * shown while the page loads and is removed once progress reaches 100. Back first walks the page
 * history; closing the screen by key or by title button reports RESULT_OK when the title matches
 * the getQYB string.
 */
package com.zenrerex.guanjiapo.common.customview.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;

public class WebActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.webView)
    WebView webView;

    public static final int requestCode = 10001;

    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_webview);
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initViews() {
        super.initViews();
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // url is the value initExtras read from the loadUrl extra.
        webView.loadUrl(url);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link here keeps every followed link inside this
                // WebView, so each one enters the history that onKeyDown steps back through.
                view.loadUrl(url);
                return true;
            }
        });

        // Paired with removeMessage on the same empty key in onProgressChanged below.
        progressDialog.addMessage("");
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        // Built-in zoom with the on-screen buttons hidden leaves pinch zoom only.
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 加载完成后关闭加载提示
                if (newProgress == 100) {
                    // Any exception from removeMessage is printed and swallowed so it never leaves
                    // the progress callback.
                    try {
                        progressDialog.removeMessage("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Pages are always fetched from the network, never from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public void setupTitleClick() {
        super.setupTitleClick();
        TextViewUtil.setFormattedText(titelCustom.tvTitle, title, new Object[0]);
        // Tapping the left title image reaches onClick below.
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    @Override
    public void initExtras(Bundle extras) {
        // Bundle.getString returns null for a missing key, so an absent extra leaves the field
        // null.
        title = extras.getString("titel");
        url = extras.getString("loadUrl");
        LogUtil.getInstance().debug("titel:" + title);
        LogUtil.getInstance().debug("loadUrl:" + url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first; on the first page it closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Only a screen opened with the getQYB title reports RESULT_OK to its caller here; other
        // titles set no result in this method.
        if (getString(R.string.getQYB).equals(title)) {
            this.setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_left:
                if (getString(R.string.getQYB).equals(title)) {
                    this.setResult(Activity.RESULT_OK);
                }
                // The screen is finished through mainApplication, which is passed RESULT_OK
                // whatever the title.
                mainApplication.finishActivityWithTransition(this, Activity.RESULT_OK);
                break;
        }
    }
}
