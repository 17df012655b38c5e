package com.zenrerex.guanjiapo.common.customview.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.login.LoginActivity;
import com.zenrerex.guanjiapo.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A screen's progress dialog, as its requests add and remove their messages, while a translucent screen covers it for a while. */
public class ProgressDialogTest extends AppTest {

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A translucent screen comes on top: the screen below is paused, not stopped. */
    private static void cover(ActivityController<?> screen) {
        start(WXEntryActivity.class, null);
        screen.pause();
    }

    @Test
    public void closesWithTheLastMessageAndNotBefore() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        ProgressDialogFragment dialog = screen.get().progressDialog;
        cover(screen);

        // the last message goes while covered for longer than the retries last: closed once they run out
        dialog.addMessage("a");
        idleFor(0);
        assertTrue(dialog.isAdded());
        dialog.removeMessage("a");
        idleFor(3000);
        screen.resume();
        idleFor(0);
        assertFalse(dialog.isAdded());

        // a message added back on top while a retry is still due keeps the dialog until it goes
        cover(screen);
        dialog.addMessage("b");
        idleFor(0);
        dialog.removeMessage("b");
        idleFor(0);
        screen.resume();
        dialog.addMessage("c");
        idleFor(1000);
        assertTrue(dialog.isAdded());
        dialog.removeMessage("c");
        idleFor(0);
        assertFalse(dialog.isAdded());
    }
}
