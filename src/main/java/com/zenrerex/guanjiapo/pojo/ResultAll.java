/*
 * Generic response envelope with a Success flag, a Message and a Result typed as Object, so
 * readers must cast Result to the type they expect.
 */
package com.zenrerex.guanjiapo.pojo;

public class ResultAll {
    private boolean Success;
    private String Message;
    private Object Result;

    public boolean getSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public Object getResult() {
        return Result;
    }

    public void setResult(Object result) {
        Result = result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
