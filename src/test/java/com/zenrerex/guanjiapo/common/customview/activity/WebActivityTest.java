/*
 * Checks the in-app browser screen against pages served from the share base URL, which is set as a
 * system property. Pages are read with a plain HTTP fetch, because the Robolectric WebView only
 * records the URLs it is told to load. The page history is built by hand with pushEntryToHistory.
 * Each test ends by checking whether the back key finishes the screen and with which result code.
 */
package com.zenrerex.guanjiapo.common.customview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The in-app browser: a page the stand-in serves, and the back key. */
public class WebActivityTest extends AppTest {

    @Test
    public void rankingPageFromHomeTab() throws Exception {
        user("icbc");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_revenueOrderBy);
        WebActivity web = follow(main, WebActivity.class);

        assertEquals(app().getString(R.string.getQYB), text(web, R.id.tv_title));
        String url = page(web).getLastLoadedUrl();
        // The ranking URL is the share base plus the user's session key as the id parameter.
        assertEquals(System.getProperty("guanjiapo.share.base") + "?id=" + CommParam.getInstance().getUserInfo().getSessionKey(), url);
        String html = fetch(url);
        assertTrue(html, html.contains("收益排名") && html.contains("我的收益 0.00 元"));

        back(web); // the ranking page answers OK, so the assets are reloaded
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }

    @Test
    public void backWalksThePageHistoryThenCloses() throws Exception {
        FundInfoActivity fund = firstHomeFund();
        click(fund, R.id.trMoreInfo); // the fund's page with its fee rules
        WebActivity web = follow(fund, WebActivity.class);
        WebView view = web.findViewById(R.id.webView);
        ShadowWebView engine = shadowOf(view);
        String first = engine.getLastLoadedUrl(), link = System.getProperty("guanjiapo.share.base") + "/notice/3";
        assertTrue(fetch(first).contains("单位净值"));
        engine.pushEntryToHistory(first); // what the engine does once a page has loaded

        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(view, link)); // a tapped link opens in the screen
        assertEquals(link, engine.getLastLoadedUrl());
        assertTrue(fetch(link).contains("现金宝使用指南"));
        engine.pushEntryToHistory(link);

        // The first back steps the WebView back once, to the first page, and keeps the screen
        // open. The second back, with no history left, finishes it with RESULT_CANCELED, unlike
        // the ranking page's RESULT_OK.
        back(web);
        assertEquals(1, engine.getGoBackInvocations());
        assertEquals(first, view.getUrl());
        assertFalse(web.isFinishing());

        back(web);
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
    }

    private static ShadowWebView page(WebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webView));
    }

    /**
     * Sends the back key down and then up, as a device sends a full press.
     */
    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Reads the whole body as UTF-8; try-with-resources closes the stream even when reading fails.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
