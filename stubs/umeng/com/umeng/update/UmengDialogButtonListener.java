package com.umeng.update;

/**
 * Stand-in for Umeng self-update's dialog listener: status 5 = update button, 6 = later.
 */
public interface UmengDialogButtonListener {
    void onClick(int status);
}
