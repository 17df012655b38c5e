/*
 * Holds the ContextId and Status returned when an SMS code is verified. It is Serializable so the
 * whole object can be serialized, and both fields are plain Strings.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;

/**
 * 验证验证码时返回的ContextId
 */
public class SmsVerifyModel implements Serializable{
    private String ContextId;
    private String Status;

    public String getContextId() {
        return ContextId;
    }

    public void setContextId(String contextId) {
        ContextId = contextId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

}
