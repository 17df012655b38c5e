/*
 * Asks the user to draw the gesture pattern and checks it against the stored one. LockPatternView
 * reports each finished drawing to onPatternDone. There the drawing is encoded and compared with
 * the value saved under the lock preferences. A match finishes the activity with RESULT_OK; a
 * mismatch only changes the hint, so the user can draw again.
 */
package com.zenrerex.guanjiapo.common.customview.gusturelock;

import android.os.Bundle;
import android.widget.TextView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.util.SPUtils;
import com.zenrerex.guanjiapo.common.util.StringUtil;

/**
 * 手势密码解锁（CommParam.checkLockScreen 以请求码 1000 启动）：画对返回 RESULT_OK，
 * 画错提示后可再画，按返回键结束时为 RESULT_CANCELED。
 */
public class LockActivity extends BaseActivity implements LockPatternView.OnPatternListener {

    private TextView tvLockHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already false while the base class's onCreate
        // runs.
        commParamEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();
        tvLockHint = (TextView) findViewById(R.id.tvLockHint);
        ((LockPatternView) findViewById(R.id.lockPatternView)).setOnPatternListener(this);
    }

    @Override
    public void onPatternDone(String pattern) {
        // A null stored value never equals the encoded pattern, so with no saved gesture every
        // attempt shows the wrong-pattern hint.
        String key = SPUtils.getPreferences(this, FinalVarible.SHARE.LOCK).getString(FinalVarible.SHARE.LOCK_KEY, null);
        if (StringUtil.encodePassword(pattern).equals(key)) {
            mainApplication.finishActivityWithResult(this, -1, RESULT_OK, null);
        } else {
            tvLockHint.setText(R.string.lock_hint_wrong);
        }
    }
}
