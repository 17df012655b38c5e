/*
 * Holds one shared AsyncHttpClient for the app and keeps its sessionKey header in step with the
 * logged-in user in CommParam. The client is built once, with a 30-second timeout plus JSON and
 * User-Agent headers. getClient builds it only when none exists, while initClient can be called
 * again after login or logout to add or drop the session header.
 */
package com.zenrerex.guanjiapo.common.http;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.zenrerex.guanjiapo.common.CommParam;

public class APIUtil
{
    private static final int TIMEOUT_MS = 30000;

    public static AsyncHttpClient client = null;

    private static String TAG = "ServerAPI";

    public static final String JSON_CONTENT_TYPE = "application/json";

    public static void initClient()
    {
        if (client == null)
        {
            client = new AsyncHttpClient();
            client.setTimeout(TIMEOUT_MS);
            client.addHeader("Content-Type", APIUtil.JSON_CONTENT_TYPE);
            client.addHeader("User-Agent", "Android");
        }

        // Runs on every call, not just the first, so calling initClient after the user changes
        // updates the header on the existing client.
        if (CommParam.getInstance().getUserInfo() != null && !TextUtils.isEmpty(CommParam.getInstance().getUserInfo().getSessionKey()))
        {
            client.addHeader("sessionKey", CommParam.getInstance().getUserInfo().getSessionKey());
        }
        else
        {
            client.removeHeader("sessionKey");
        }
    }

    public static AsyncHttpClient getClient()
    {
        if (client == null)
        {
            initClient();
        }
        return client;
    }
}
