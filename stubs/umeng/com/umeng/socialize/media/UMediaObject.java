package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's media type: what setShareMedia takes.
 */
public interface UMediaObject {
}
