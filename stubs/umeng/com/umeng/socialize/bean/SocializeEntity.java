package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's entity handed back with a finished share; the app does not read it.
 */
public class SocializeEntity {
}
