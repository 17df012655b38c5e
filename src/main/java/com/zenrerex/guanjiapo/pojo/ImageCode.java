/*
 * Carries the result of fetching an image code: the image stream kept as a String, and the
 * ContextId that goes with it.
 */
package com.zenrerex.guanjiapo.pojo;

/**
 * 获取验证码　　返回　图片二进制流，和ContextId
 */
public class ImageCode {
    private String ContextId;
    private String Stream;

    public String getContextId() {
        return ContextId;
    }

    public void setContextId(String contextId) {
        ContextId = contextId;
    }

    public String getStream() {
        return Stream;
    }

    public void setStream(String stream) {
        Stream = stream;
    }
}
