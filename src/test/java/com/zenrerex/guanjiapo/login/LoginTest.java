/*
 * Covers login: reaching the login screen from the home tab's login gate, and the rules the login
 * screen keeps. The gate test checks the show-password toggle, logs in, and verifies what is
 * stored in the user_share preferences and that the assets tab's request with the session
 * succeeds. The rules test walks through empty fields, three wrong passwords that turn on the
 * image code, a wrong image code, and finally a correct one. answer() counts toasts before
 * pressing log in, so it waits for a new toast and not one already shown.
 */
package com.zenrerex.guanjiapo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.customview.dialog.CoverLoginHintDialogFragment;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Logging in: from the login gate of the home tab, and the rules the login screen keeps. */
public class LoginTest extends AppTest {

    @Test
    public void logInFromTheGate() {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        MainActivity main = start(MainActivity.class, null);
        settle();
        main.findViewById(R.id.tv_revenueOrderBy).performClick(); // the earnings ranking needs a user
        assertEquals(main.getString(R.string.login_before), lastToast());
        settle();
        // The gate is found by its class-name tag, and its login button opens the login screen.
        DialogFragment gate = (DialogFragment) main.getFragmentManager().findFragmentByTag(CoverLoginHintDialogFragment.class.getName());
        gate.getDialog().findViewById(R.id.tvLogin).performClick();
        LoginActivity login = follow(main, LoginActivity.class);

        EditText password = (EditText) login.findViewById(R.id.edt_Password);
        // The first tap shows the password, and the second masks it again.
        click(login, R.id.cbShowPassWord);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.cbShowPassWord);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(login, R.id.edt_Mobile, mobile);
        type(login, R.id.edt_Password, "secret1");
        click(login, R.id.tv_login);
        // A successful login starts the next screen, so the test waits for that.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        SharedPreferences sp = app().getSharedPreferences("user_share", 0);
        assertEquals(mobile, sp.getString("current_username", null));
        // The password is stored in its encodePassword form, not as typed.
        assertEquals(StringUtil.encodePassword("secret1"), sp.getString("current_pwd", null));
        // The stored user info must hold the same session key the app now uses.
        assertTrue(sp.getString("user_info", "").contains(CommParam.getInstance().getUserInfo().getSessionKey()));
        assertTrue(login.isFinishing());
        follow(login, MainActivity.class);
        // the assets tab asks for the user's assets with the session header: 203 (no fund account yet), not 401
        idleUntil(() -> ShadowToast.showedToast(main.getString(R.string.beforeOpenAccount)));
        assertNotNull(CommParam.getInstance().getUserInfo());
    }

    /** Taps "log in" and waits for the answer's toast. */
    private static String answer(LoginActivity login) {
        // Counts toasts before the click, so a toast from an earlier step is never returned.
        int shown = ShadowToast.shownToastCount();
        click(login, R.id.tv_login);
        idleUntil(() -> ShadowToast.shownToastCount() > shown);
        return lastToast();
    }

    @Test
    public void closeGoesBack() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.iv_exit);
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyFieldsAndTheImageCodeAfterThreeFailures() {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_login);
        settle();
        assertEquals("请输入手机号", lastToast()); // app_please_input + login_username, nothing sent
        type(login, R.id.edt_Mobile, mobile);
        click(login, R.id.tv_login);
        settle();
        // With only the mobile filled in, the password is asked for next.
        assertEquals("请输入密码", lastToast());

        View imageCode = login.findViewById(R.id.ll_imageCode);
        // Before each attempt the image code is still hidden. The third failure gets a different
        // message and turns the image code on.
        for (int i = 1; i <= 3; i++) {
            assertEquals(View.GONE, imageCode.getVisibility());
            type(login, R.id.edt_Password, "wrong" + i);
            assertEquals(i < 3 ? "手机号或密码错误" : "密码错误次数过多，请输入图片验证码", answer(login)); // the stand-in's message
        }
        // The image-code row may appear after the toast, so the test polls for it.
        idleUntil(() -> imageCode.getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast(login.getString(R.string.loginFailuresumMore)));
        type(login, R.id.edt_Password, "secret1");
        click(login, R.id.tv_login);
        settle();
        // A correct password without the image code is turned away before login goes through.
        assertEquals(login.getString(R.string.login_imagecode_input), lastToast());
        type(login, R.id.edt_imageCode, "x");
        assertEquals("图片验证码错误", answer(login));
        // A wrong image code must not start any screen.
        assertNull(shadowOf(login).peekNextStartedActivity());

        type(login, R.id.edt_imageCode, smsCode(login.contextId)); // the digits the image shows
        click(login, R.id.tv_login);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);
    }
}
