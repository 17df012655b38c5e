/*
 * Holds session state shared across screens through a lazily created singleton: the logged-in
 * user, the user's asset info and a static timestamp of the last user interaction. The user is
 * cached in memory and, when absent, restored from JSON kept in the user_share preferences;
 * saveUserInfo writes it back. checkLogin and checkLoginAndAccount gate actions by showing a login
 * prompt or opening account setup, and return true only when the action may proceed. The static
 * lock methods compare elapsed time with the timestamp and open the gesture lock screen when the
 * lock is switched on and a pattern is stored.
 */
package com.zenrerex.guanjiapo.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.bankcard.BankSelectActivity;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.base.BaseFragmentActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.CoverLoginHintDialogFragment;
import com.zenrerex.guanjiapo.common.customview.gusturelock.LockActivity;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.SPUtils;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.login.LoginActivity;
import com.zenrerex.guanjiapo.pojo.UserAssetInfo;
import com.zenrerex.guanjiapo.pojo.UserInfo;
import com.zenrerex.guanjiapo.register.Register1Activity;

/**
 * 公共参数 Title: CommParam
 */
public class CommParam {
    /**
     * Null means not yet loaded or logged out; getUserInfo then tries the preferences.
     */
    private UserInfo userInfo;
    private UserAssetInfo userAssetInfo;

    /**
     * Static, so all callers share it; it is 0 at start and after resetActiveTime, which makes the
     * next timeout check count as expired.
     */
    private static long lastActiveTime;//最后一次与用户交互的时间戳

    private static CommParam instance;

    public static CommParam getInstance() {
        if (instance == null) {
            instance = new CommParam();
        }
        return instance;
    }

    public UserAssetInfo getUserAssetInfo() {
        // Never returns null: a missing value is replaced by an empty UserAssetInfo, which is kept
        // for later calls.
        userAssetInfo = userAssetInfo == null ? new UserAssetInfo() : userAssetInfo;
        return userAssetInfo;
    }

    public void setUserAssetInfo(UserAssetInfo userAssetInfo) {
        if (userAssetInfo != null) {
            userAssetInfo.setCashBag(userAssetInfo.getCashBag());
            userAssetInfo.setNormalBag(userAssetInfo.getNormalBag());
            userAssetInfo.setIndexBag(userAssetInfo.getIndexBag());
            userAssetInfo.setFixedBag(userAssetInfo.getFixedBag());
        }
        // Null is stored as given, and getUserAssetInfo later replaces it with an empty object.
        this.userAssetInfo = userAssetInfo;
    }

    /**
     * 获取登录的用户信息
     */
    public UserInfo getUserInfo() {
        // Memory comes first; the preferences are read only while the cached user is null.
        if (userInfo == null) {
            String userInfoStr = MainApplication.getInstance()
                    .getSharedPreferences("user_share", Context.MODE_PRIVATE)
                    .getString("user_info", "");
            // The empty string is the default when nothing is saved, so it means no stored user.
            if (!"".equals(userInfoStr)) {
                Gson gson = new Gson();
                try {
                    // If parsing throws, the trace is printed and userInfo stays null, so the
                    // caller sees a logged-out state and the next call parses again.
                    userInfo = gson.fromJson(userInfoStr, UserInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return userInfo;
    }

    /**
     * 设置登录用户信息
     */
    public void setUserInfo(UserInfo userInfo) {
        // Changes memory only; saveUserInfo persists it, and setting null leaves the stored JSON
        // in place.
        this.userInfo = userInfo;
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(){
        // A null user writes nothing, so the earlier stored JSON remains.
        if (userInfo != null) {
            String userJson = DataUtil.toJson(userInfo);
            // Written to the same file and key that getUserInfo reads.
            SPUtils.putValue(MainApplication.getInstance(), "user_share", "user_info", (Object) userJson);
        }
    }

    /**
     * 检查是否登录
     */
    public boolean checkLogin(final Activity activity, CoverLoginHintDialogFragment.OnCallback onCallback) {
        // Not logged in: the toast is shown and the prompt built, and the method returns false
        // whether or not the dialog appears.
        if (getUserInfo() == null) {
            ToastUtil.show(activity, R.string.login_before, -1);
            CoverLoginHintDialogFragment coverLoginHintDialogFragment = CoverLoginHintDialogFragment.newInstance(
                    null == onCallback ? new CoverLoginHintDialogFragment.OnCallback() {
                        @Override
                        public boolean onLogin(CoverLoginHintDialogFragment coverLoginHintDialogFragment, View
                                view) {
                            MainApplication.getInstance().startActivityForResultWithTransition(activity,
                                    LoginActivity.class,
                                    -1,
                                    8,
                                    null);
                            return false;
                        }

                        @Override
                        public boolean onRegister(CoverLoginHintDialogFragment coverLoginHintDialogFragment, View
                                view) {
                            MainApplication.getInstance().startActivityForResultWithTransition(activity,
                                    Register1Activity.class,
                                    -1,
                                    7,
                                    null);
                            return false;
                        }

                        @Override
                        public boolean onExit(CoverLoginHintDialogFragment coverLoginHintDialogFragment, View view) {
                            MainApplication.getInstance().finishActivityWithTransition(activity,
                                    -1);
                            return false;
                        }
                    } : onCallback);

            // The dialog is skipped while a BaseActivity has dialogLocked set or a
            // BaseFragmentActivity has saved its state, since committing a fragment after state is
            // saved throws; only the toast appears then.
            if ((activity instanceof BaseActivity && ((BaseActivity) activity).dialogLocked)
                    || (activity instanceof BaseFragmentActivity && ((BaseFragmentActivity) activity).instanceStateSaved)) {
                return false;
            }
            // The class-name tag lets AppManage.dismissDialogFragments find this dialog later.
            coverLoginHintDialogFragment.show(activity.getFragmentManager(), CoverLoginHintDialogFragment.class
                    .getName());
            return false;
        }
        return true;
    }

    /**
     * 检查1：是否登录；检查2：是否开户
     */
    public boolean checkLoginAndAccount(final Activity activity, CoverLoginHintDialogFragment.OnCallback onCallback) {
        // The not-logged-in branch does the same as in checkLogin.
        if (getUserInfo() == null) {
            ToastUtil.show(activity, R.string.login_before, -1);
            CoverLoginHintDialogFragment coverLoginHintDialogFragment = CoverLoginHintDialogFragment.newInstance(
                    null == onCallback ? new CoverLoginHintDialogFragment.OnCallback() {
                        @Override
                        public boolean onLogin(CoverLoginHintDialogFragment coverLoginHintDialogFragment, View
                                view) {
                            MainApplication.getInstance().startActivityForResultWithTransition(activity,
                                    LoginActivity.class,
                                    -1,
                                    8,
                                    null);
                            return false;
                        }

                        @Override
                        public boolean onRegister(CoverLoginHintDialogFragment coverLoginHintDialogFragment, View
                                view) {
                            MainApplication.getInstance().startActivityForResultWithTransition(activity,
                                    Register1Activity.class,
                                    -1,
                                    7,
                                    null);
                            return false;
                        }

                        @Override
                        public boolean onExit(CoverLoginHintDialogFragment coverLoginHintDialogFragment, View view) {
                            MainApplication.getInstance().finishActivityWithTransition(activity,
                                    -1);
                            return false;
                        }
                    } : onCallback);

            if ((activity instanceof BaseActivity && ((BaseActivity) activity).dialogLocked)
                    || (activity instanceof BaseFragmentActivity && ((BaseFragmentActivity) activity).instanceStateSaved)) {
                return false;
            }
            coverLoginHintDialogFragment.show(activity.getFragmentManager(), CoverLoginHintDialogFragment.class
                    .getName());
            return false;
        } else if (getUserInfo().getFundUser() == null) {
            ToastUtil.show(activity, R.string.beforeOpenAccount, -1);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1001);
            MainApplication.getInstance().startActivityForResultWithTransition(activity,
                    BankSelectActivity.class,
                    -1,
                    102,
                    bundle);
            return false;
        }
        return true;
    }

    /**
     * 检查是否开启手势密码，并且已设定手势密码
     */
    public static boolean checkLockScreen(Activity activity) {
        boolean isLocked = false;
        // The lock switch defaults to on when the key is missing, so a stored pattern alone is
        // enough to lock.
        boolean isChecked = SPUtils.getPreferences(activity, "base_share").getBoolean("islock", true);
        String str = SPUtils.getPreferences(activity, "lock").getString("lock_key", null);
        // Both conditions must hold; without a lock_key nothing is started and false is returned.
        if (isChecked && str != null) {
            isLocked = true;
            LogUtil.getInstance().debug("activity.getClass().getName():" + activity.getClass().getName());
            // LockActivity is started for a result with request code 1000.
            MainApplication.getInstance().startActivityForResultWithTransition(activity,
                    LockActivity.class,
                    -1,
                    1000,
                    null);
        }
        return isLocked;
    }

    /**
     * 判断距离上次交互操作是否超时(10分钟)，超时弹出手势密码校验锁
     */
    public static boolean checkLockIfTimeout(Activity activity) {
        boolean rtb = false;
        // The timeout is 10 * 60 * 1000 = 600000 ms. Example: with lastActiveTime 0, any real
        // clock exceeds 600000 ms, so the first check after start or reset goes on to
        // checkLockScreen.
        if (System.currentTimeMillis() > lastActiveTime + 10 * 60 * 1000) {
            rtb = checkLockScreen(activity);
        }
        // The timestamp is refreshed on every call whether or not the lock was shown, so the next
        // ten minutes count from now.
        lastActiveTime = System.currentTimeMillis();
        return rtb;
    }

    /**
     * 更新最后交互时间
     */
    public static void updateActiveTime() {
        lastActiveTime = System.currentTimeMillis();
    }

    /**
     * 重置最后交互时间
     */
    public static void resetActiveTime() {
        lastActiveTime = 0;
    }
}
