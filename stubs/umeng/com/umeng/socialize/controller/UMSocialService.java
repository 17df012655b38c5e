/*
 * Each postShare posts one runnable to the main looper that calls onStart and then onComplete back
 * to back, so both callbacks arrive later, on the main thread; a null listener hears nothing.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMediaObject;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for Umeng's share service: keeps the share text, media and web sites; postShare reports a
 * share that went out (200) without sending anything.
 */
public class UMSocialService {

    private String shareContent;
    private UMediaObject shareMedia;
    private final Map<SHARE_MEDIA, String> appWebSites = new EnumMap<SHARE_MEDIA, String>(SHARE_MEDIA.class);

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareContent(String text) {
        shareContent = text;
    }

    public void setShareMedia(UMediaObject media) {
        shareMedia = media;
    }

    public void setAppWebSite(SHARE_MEDIA platform, String url) {
        appWebSites.put(platform, url);
    }

    public void postShare(Context context, final SHARE_MEDIA platform, final SnsPostListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                    listener.onComplete(platform, 200, new SocializeEntity());
                }
            }
        });
    }
}
