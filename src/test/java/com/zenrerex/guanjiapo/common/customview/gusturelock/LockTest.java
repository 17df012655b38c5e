/*
 * Sets a gesture lock in settings by drawing the same pattern twice. It then checks that a screen
 * opened within the time-out is not locked, and that one opened after eleven idle minutes is. drag
 * turns dot numbers into touch events at the centres of a three-by-three grid on the pad. The wait
 * is made by advancing the looper clock, which works because CommParam's time source is
 * instrumented.
 */
package com.zenrerex.guanjiapo.common.customview.gusturelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MotionEvent;
import android.view.View;

import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.help.HelpActivity;
import com.zenrerex.guanjiapo.main.MainActivity;
import com.zenrerex.guanjiapo.seting.FeedBackActivity;
import com.zenrerex.guanjiapo.seting.SetingActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The gesture lock: set in settings (LockSetupActivity), asked for by the next screen after ten idle minutes (LockActivity).
 * CommParam measures idle time with System.currentTimeMillis: instrumented here, so Robolectric's clock moves it.
 */
@Config(instrumentedPackages = "com.zenrerex.guanjiapo.common.CommParam")
public class LockTest extends AppTest {

    /** Drags a finger across the pad's dots (0-8, by rows): down on the first, a move over each, up on the last. */
    private static void drag(Activity screen, int... dots) {
        View pad = screen.findViewById(R.id.lockPatternView);
        // Each cell is a third of the pad's shorter side, and left and top centre the square grid
        // along the longer side.
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        float left = (pad.getWidth() - cell * 3) / 2, top = (pad.getHeight() - cell * 3) / 2;
        long t = SystemClock.uptimeMillis();
        int action = MotionEvent.ACTION_DOWN;
        // The loop runs one step past the dots, and that extra step repeats the last dot as
        // ACTION_UP. Dot d sits in column d % 3 and row d / 3, so dot 5 lands at left + 2.5 cells,
        // top + 1.5 cells. Events are 50 ms apart.
        for (int i = 0; i <= dots.length; i++) {
            int d = dots[Math.min(i, dots.length - 1)];
            if (i == dots.length) action = MotionEvent.ACTION_UP;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, left + cell * (d % 3 + 0.5f), top + cell * (d / 3 + 0.5f), 0));
            action = MotionEvent.ACTION_MOVE;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lockAfterTimeOut() {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        MainActivity main = follow(loginThroughApp(mobile, "secret1"), MainActivity.class);
        settle();
        main.mTabView.getChildAt(2).performClick();
        Fragment assets = ((FragmentPagerAdapter) main.vpMain.getAdapter()).getItem(2);
        assets.getView().findViewById(R.id.img_title_right).performClick();
        SetingActivity seting = follow(main, SetingActivity.class);

        click(seting, R.id.trUpddatePasswordGesture);
        LockSetupActivity setup = follow(seting, LockSetupActivity.class);
        // The first drawing only asks for confirmation; the same five dots again save the pattern
        // and close the setup screen.
        drag(setup, 0, 1, 2, 5, 8);
        assertEquals(setup.getString(R.string.lock_hint_confirm), text(setup, R.id.tvLockHint));
        drag(setup, 0, 1, 2, 5, 8);
        assertEquals(setup.getString(R.string.lock_set_succeed), lastToast());
        assertTrue(setup.isFinishing());

        click(seting, R.id.trnewUserHelp); // within the time-out: no lock
        HelpActivity help = follow(seting, HelpActivity.class);
        assertNull(shadowOf(help).peekNextStartedActivity());

        // Eleven minutes passes the ten-minute idle limit, so the feedback screen opened next
        // starts the lock screen on top of itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        click(seting, R.id.trFeedback);
        FeedBackActivity feedback = follow(seting, FeedBackActivity.class);
        LockActivity lock = follow(feedback, LockActivity.class);
        // Four of the five dots make a wrong pattern: the hint changes and the lock stays open.
        // The full pattern finishes it with RESULT_OK.
        drag(lock, 0, 1, 2, 5);
        assertEquals(lock.getString(R.string.lock_hint_wrong), text(lock, R.id.tvLockHint));
        assertFalse(lock.isFinishing());
        drag(lock, 0, 1, 2, 5, 8);
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }
}
