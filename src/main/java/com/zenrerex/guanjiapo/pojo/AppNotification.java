/*
 * Holds a notification's text and an integer hint with no checks; the hint reads 0 until set.
 */
package com.zenrerex.guanjiapo.pojo;

public class AppNotification {

    private String content;
    private int hint;

    public void setContent(String content) {
        this.content = content;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }

    public String getContent() {
        return content;
    }

    public int getHint() {
        return hint;
    }
}
