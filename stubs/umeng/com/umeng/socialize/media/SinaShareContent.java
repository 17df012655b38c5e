/*
 * Setters only store the values; nothing here reads them back.
 */
package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's Weibo content: keeps text, title, link and image.
 */
public class SinaShareContent implements UMediaObject {

    private String shareContent;
    private String title;
    private String targetUrl;
    private UMImage shareImage;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }
}
