package com.umeng.message.entity;

/**
 * Stand-in for Umeng push's message: its custom text.
 */
public class UMessage {
    public String custom;
}
