/*
 * Wraps a single boolean Success flag, which stays false until setSuccess is called.
 */
package com.zenrerex.guanjiapo.pojo;

public class IsExists {
    private boolean Success;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
