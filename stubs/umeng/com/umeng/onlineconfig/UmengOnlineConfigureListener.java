package com.umeng.onlineconfig;

import org.json.JSONObject;

/**
 * Stand-in for Umeng online config's listener: told when the parameters have been loaded.
 */
public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject data);
}
