package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share's image: keeps its URL or resource id.
 */
public class UMImage implements UMediaObject {

    private String url;
    private int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
