/*
 * Lets the user set a gesture pattern by drawing it twice. onPatternDone acts as a small state
 * machine over firstPattern: a short drawing or a mismatch clears it, the first valid drawing
 * stores it, and a matching second drawing saves the encoded pattern. After saving, the activity
 * starts nextClass if an extra named one, else finishes.
 */
package com.zenrerex.guanjiapo.common.customview.gusturelock;

import android.os.Bundle;
import android.widget.TextView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.util.SPUtils;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;

/**
 * 设置手势密码：画两次，一致且不少于 4 个点时把手势的哈希存入 "lock"/"lock_key"，
 * 然后转到 extra "clas" 指定的界面（没有则返回上一界面）。
 */
public class LockSetupActivity extends BaseActivity implements LockPatternView.OnPatternListener {

    private TextView tvLockHint;
    private Class<?> nextClass;
    /** 第一次画的手势，等待确认 */
    private String firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already false while the base class's onCreate
        // runs.
        commParamEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setup);
        initViews();
    }

    @Override
    public void initExtras(Bundle bundle) {
        // Stays null when the extra is missing, which makes a successful setup finish instead of
        // opening another screen.
        nextClass = (Class<?>) bundle.getSerializable(FinalVarible.TranslateParameter.CLASS);
    }

    @Override
    public void initViews() {
        super.initViews();
        tvLockHint = (TextView) findViewById(R.id.tvLockHint);
        ((LockPatternView) findViewById(R.id.lockPatternView)).setOnPatternListener(this);
    }

    @Override
    public void onPatternDone(String pattern) {
        // Each dot gives one digit, so this requires at least 4 dots; a short drawing also
        // discards a pending first drawing.
        if (pattern.length() < 4) {
            firstPattern = null;
            tvLockHint.setText(R.string.lock_hint_too_short);
        } else if (firstPattern == null) {
            firstPattern = pattern;
            tvLockHint.setText(R.string.lock_hint_confirm);
        } else if (!firstPattern.equals(pattern)) {
            // A mismatch drops the first drawing, so the user must draw twice again.
            firstPattern = null;
            tvLockHint.setText(R.string.lock_hint_mismatch);
        } else {
            // Only the encoded pattern is saved, and LockActivity later compares encoded drawings
            // with it.
            SPUtils.putValue(this, FinalVarible.SHARE.LOCK, FinalVarible.SHARE.LOCK_KEY, StringUtil.encodePassword(pattern));
            ToastUtil.show(this, R.string.lock_set_succeed, -1);
            if (nextClass != null) {
                mainApplication.startActivityWithTransition(this, nextClass, -1, true, null);
            } else {
                mainApplication.finishActivityWithTransition(this, -1);
            }
        }
    }
}
