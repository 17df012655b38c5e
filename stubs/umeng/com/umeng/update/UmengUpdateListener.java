package com.umeng.update;

/**
 * Stand-in for Umeng self-update's check listener: status 0 = has update, 1 = no update.
 */
public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
