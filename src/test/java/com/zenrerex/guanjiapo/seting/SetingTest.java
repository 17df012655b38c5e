/*
 * Signs up a fresh mobile, logs in through the app and opens settings from the assets tab, then
 * checks each settings row by what it stores and what it starts: password change, the gesture lock
 * flag, feedback reaching the server, the call for contact, the update check and logging out.
 * Logging out is checked twice. With the server reachable, the old session key is refused
 * afterwards. With the logout address on a closed port, the local logout must still happen.
 */
package com.zenrerex.guanjiapo.seting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.customview.gusturelock.LockSetupActivity;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.help.HelpActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.EditTextDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.login.LoginActivity;
import com.zenrerex.guanjiapo.main.MainActivity;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;

/** Settings (opened from the assets tab when logged in): password, gesture lock switch, feedback, help, contact, update, log out. */
public class SetingTest extends AppTest {

    /** Logs in through the app and opens settings from the assets tab's title button, as a user does. */
    private static SetingActivity openSettings(String mobile, String password) {
        LoginActivity login = loginThroughApp(mobile, password);
        MainActivity main = follow(login, MainActivity.class);
        settle();
        // Child 2 of the tab bar is the assets tab. Its fragment is found through the pager's
        // adapter at the current item, because the settings button sits in that fragment's view
        // rather than the activity's.
        main.mTabView.getChildAt(2).performClick();
        Fragment assets = ((FragmentPagerAdapter) main.vpMain.getAdapter()).getItem(main.vpMain.getCurrentItem());
        assets.getView().findViewById(R.id.img_title_right).performClick();
        return follow(main, SetingActivity.class);
    }

    /**
     * Idles the main looper first so a dialog fragment shown by the last click is committed, then
     * finds it by tag in the framework fragment manager; the tests pass the fragment's class name
     * as that tag. Fails naming the activity when no such dialog is shown.
     */
    private static View dialog(Activity a, String tag, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog on " + a.getClass().getSimpleName(), d);
        return d.getDialog().findViewById(id);
    }

    @Test
    public void changePassword() {
        String mobile = newMobile();
        signUp(mobile, "oldpass1");
        SetingActivity seting = openSettings(mobile, "oldpass1");
        settle();
        // The account row masks the middle: for an 11-digit mobile, digits 1 to 3 and 8 to 11 stay
        // and digits 4 to 7 become four asterisks.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(seting, R.id.tvLoginAccount));
        assertEquals(seting.getString(R.string.app_isUpdateApk, "1.0.16"), text(seting, R.id.tvVersionNameCur)); // no newer one

        // A wrong old password only toasts SrcPasswordError and starts nothing; the same dialog,
        // still open, then takes the right one and opens the update screen.
        click(seting, R.id.trUpddatePasswordLogin);
        String tag = EditTextDialogFragment.class.getName();
        ((EditText) dialog(seting, tag, R.id.edt)).setText("wrongpw");
        dialog(seting, tag, R.id.bottom_ok).performClick();
        assertEquals(seting.getString(R.string.SrcPasswordError), lastToast());
        assertNull(shadowOf(seting).peekNextStartedActivity());
        ((EditText) dialog(seting, tag, R.id.edt)).setText("oldpass1");
        dialog(seting, tag, R.id.bottom_ok).performClick();
        UpdatePasswordActivity update = follow(seting, UpdatePasswordActivity.class);
        type(update, R.id.edt_Password, "  abc  "); // three characters once trimmed as sent
        click(update, R.id.tvSubmit);
        // A password of three characters once trimmed is refused with the register password
        // prompt, and the screen stays open.
        assertEquals(seting.getString(R.string.register_input_userPassword), lastToast());
        type(update, R.id.edt_Password, "newpass1");
        click(update, R.id.tvSubmit);
        // Finishing the update screen marks success; the stored encoded password is replaced by
        // the new one's, and a fresh login with it reaches the main screen.
        idleUntil(update::isFinishing);
        assertEquals(StringUtil.encodePassword("newpass1"), app().getSharedPreferences("user_share", 0).getString("current_pwd", null));

        follow(loginThroughApp(mobile, "newpass1"), MainActivity.class);
    }

    @Test
    public void gestureLockSwitch() {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        SetingActivity seting = openSettings(mobile, "secret1");
        CompoundButton lock = (CompoundButton) seting.findViewById(R.id.switchPasswordGesture);
        assertTrue(lock.isChecked()); // on by default
        lock.performClick();
        // The read defaults to true, so this passes only if the switch really wrote false to
        // islock; the later read defaults to false for the same reason.
        assertFalse(app().getSharedPreferences("base_share", 0).getBoolean("islock", true));
        // With the lock off, the gesture row only toasts PasswordGestureOff; once it is back on,
        // the same row opens LockSetupActivity.
        click(seting, R.id.trUpddatePasswordGesture);
        assertEquals(seting.getString(R.string.PasswordGestureOff), lastToast());
        assertNull(shadowOf(seting).peekNextStartedActivity());
        lock.performClick();
        assertTrue(app().getSharedPreferences("base_share", 0).getBoolean("islock", false));
        click(seting, R.id.trUpddatePasswordGesture);
        follow(seting, LockSetupActivity.class);
    }

    @Test
    public void feedbackHelpContactAndUpdate() {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        SetingActivity seting = openSettings(mobile, "secret1");
        click(seting, R.id.trFeedback);
        FeedBackActivity feedback = follow(seting, FeedBackActivity.class);
        type(feedback, R.id.etFeedBack, "");
        assertFalse(feedback.findViewById(R.id.tvNext).hasOnClickListeners());
        // The mobile makes the text unique to this user. The percent sign and Chinese text must
        // reach the server unchanged, since the server keeps each entry as the mobile, a colon, a
        // space and the trimmed advice.
        String advice = "转账到账太慢了，100%希望改进 " + mobile;
        type(feedback, R.id.etFeedBack, advice);
        click(feedback, R.id.tvNext);
        idleUntil(feedback::isFinishing);
        @SuppressWarnings("unchecked")
        List<String> kept = (List<String>) server("feedback");
        assertTrue(kept.contains(mobile + ": " + advice));

        click(seting, R.id.trnewUserHelp);
        follow(seting, HelpActivity.class);

        click(seting, R.id.trContactUs);
        // Contact us shows apptel in a text dialog. Its OK starts ACTION_CALL with a tel: URI
        // built from apptel2, a separate string from the one displayed.
        String tag = TextViewDialogFragment.class.getName();
        assertEquals(seting.getString(R.string.apptel), ((TextView) dialog(seting, tag, R.id.tvContent)).getText().toString());
        dialog(seting, tag, R.id.tvOk).performClick();
        Intent call = shadowOf(seting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + seting.getString(R.string.apptel2), call.getDataString());

        click(seting, R.id.trVersionNameCur);
        settle();
        assertEquals("没有更新版本", lastToast());
    }

    @Test
    public void logOut() {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        SetingActivity seting = openSettings(mobile, "secret1");
        // The session key is read before logging out so the server can afterwards be asked whether
        // it still accepts it.
        String session = CommParam.getInstance().getUserInfo().getSessionKey();
        click(seting, R.id.tvExit);
        idleUntil(() -> shadowOf(seting).peekNextStartedActivity() != null);
        assertEquals("已退出登录", lastToast());
        assertLoggedOut(seting);
        assertEquals(401, status("account/gettemporarytoken", session)); // the session ended at the stand-in
        assertTrue(start(SetingActivity.class, null).isFinishing()); // settings only with a user
    }

    @Test
    public void logOutWithTheStandInDown() throws Exception {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        SetingActivity seting = openSettings(mobile, "secret1");
        String url = FinalVarible.API.LOGOUT_URL;
        int closed;
        // Binds a loopback socket on a free port and closes it at once, leaving a port number
        // nothing listens on, so the logout request fails to connect.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = s.getLocalPort();
        }
        FinalVarible.API.LOGOUT_URL = "http://127.0.0.1:" + closed + "/api/account/logout"; // nothing listens there
        // The original URL is restored in finally, so later tests in the same process use the
        // configured logout address even if this one fails.
        try {
            click(seting, R.id.tvExit);
            idleUntil(() -> shadowOf(seting).peekNextStartedActivity() != null);
        } finally {
            FinalVarible.API.LOGOUT_URL = url;
        }
        // The local logout must happen even though the server never received the request.
        assertLoggedOut(seting);
    }

    private static void assertLoggedOut(SetingActivity seting) {
        assertNull(CommParam.getInstance().getUserInfo());
        SharedPreferences sp = app().getSharedPreferences("user_share", 0);
        assertFalse(sp.contains("user_info") || sp.contains("current_username") || sp.contains("current_pwd"));
        assertTrue(seting.isFinishing());
        follow(seting, LoginActivity.class);
    }

    /**
     * Calls the server directly with the given session key, outside the app, and returns the HTTP
     * status; the token route answers 401 when no session has that key. An IOException becomes an
     * AssertionError so callers need not declare it.
     */
    private static int status(String path, String session) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("guanjiapo.api.base") + path).openConnection();
            c.setRequestProperty("sessionKey", session);
            return c.getResponseCode();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
