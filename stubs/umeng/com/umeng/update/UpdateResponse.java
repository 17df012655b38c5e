package com.umeng.update;

/**
 * Stand-in for Umeng self-update's answer: the offered version name.
 */
public class UpdateResponse {
    public String version;
}
