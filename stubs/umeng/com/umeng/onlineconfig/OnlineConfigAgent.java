package com.umeng.onlineconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Umeng's online (remote key/value) config: the parameters come from
 * umeng_online_config.json on the class path instead of the remote service; "${guanjiapo.share.base}" in it
 * becomes that system property (the API stand-in's root URL).
 */
public class OnlineConfigAgent {

    private static final String TAG = "OnlineConfigAgent";
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    private JSONObject params;
    private UmengOnlineConfigureListener listener;
    private boolean debugMode;

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the parameters and reports them to the listener on the main thread.
     */
    public void updateOnlineConfig(Context context) {
        final JSONObject data = load();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDataReceived(data);
                }
            }
        });
    }

    public void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
        this.listener = listener;
    }

    /**
     * The value of key as text ("" when absent); nested JSON values come back as JSON text.
     */
    public String getConfigParams(Context context, String key) {
        JSONObject data = params != null ? params : load();
        Object value = data.opt(key);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    private synchronized JSONObject load() {
        JSONObject data = new JSONObject();
        InputStream in = OnlineConfigAgent.class.getClassLoader().getResourceAsStream("umeng_online_config.json");
        if (in != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                data = new JSONObject(out.toString("UTF-8").replace("${guanjiapo.share.base}", System.getProperty("guanjiapo.share.base", "")));
            } catch (IOException | JSONException e) {
                Log.w(TAG, "umeng_online_config.json unreadable", e);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (debugMode) {
            Log.d(TAG, "params=" + data);
        }
        params = data;
        return data;
    }
}
