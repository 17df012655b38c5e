/*
 * Keeps settings in static fields that the runnable posted by forceUpdate reads when it runs on
 * the main thread, not when forceUpdate is called.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.onlineconfig.OnlineConfigAgent;

/**
 * Stand-in for Umeng's self-update: the newest version is "latest_version_code" /
 * "latest_version_name" in umeng_online_config.json; nothing is downloaded.
 */
public class UmengUpdateAgent {

    private static final int STATUS_UPDATE = 5;
    private static final int STATUS_LATER = 6;

    private static boolean updateAutoPopup = true;
    private static boolean updateOnlyWifi = true;
    private static UmengUpdateListener updateListener;
    private static UmengDialogButtonListener dialogListener;

    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    /**
     * Only stored: forceUpdate never checks the network type, unlike the Umeng SDK, which checks
     * only on Wi-Fi when this is true.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    /**
     * Compares the newest version with the installed one and answers on the main thread:
     * 0 when the newest is above the installed versionCode, 1 otherwise.
     */
    public static void forceUpdate(final Context context) {
        OnlineConfigAgent config = OnlineConfigAgent.getInstance();
        String latest = config.getConfigParams(context, "latest_version_code");
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        final boolean hasUpdate = latest.length() > 0 && Integer.parseInt(latest) > installed;
        final UpdateResponse response = new UpdateResponse();
        response.version = config.getConfigParams(context, "latest_version_name");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (updateListener != null) {
                    updateListener.onUpdateReturned(hasUpdate ? 0 : 1, response);
                }
                if (hasUpdate && updateAutoPopup) {
                    showUpdateDialog(context, response);
                }
            }
        });
    }

    /**
     * A plain dialog; its buttons report STATUS_UPDATE or STATUS_LATER to the dialog listener.
     */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogListener != null) {
                    dialogListener.onClick(which == DialogInterface.BUTTON_POSITIVE ? STATUS_UPDATE : STATUS_LATER);
                }
            }
        };
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("最新版本：" + (response != null ? response.version : ""))
                .setPositiveButton("立即更新", onClick)
                .setNegativeButton("以后再说", onClick)
                .setCancelable(false)
                .show();
    }
}
