/*
 * Walks password recovery end to end against the server, from login's forgot-password link through
 * the three steps and back to login. A new account is signed up first, and each step is tried once
 * with input that must be refused and once with input that goes through. The new password must end
 * up encoded in shared preferences. The results are then handed back down the screen stack to
 * login, and the old password must now be refused by the server.
 */
package com.zenrerex.guanjiapo.findpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.login.LoginActivity;
import com.zenrerex.guanjiapo.main.MainActivity;

import org.junit.Test;

/** Recovering the password: login's "forgot password" → step 1 (code), 2 (verify), 3 (new password) → back at login. */
public class FindPassWordTest extends AppTest {

    /** Hands a finished screen's result to the screen that started it for a result. */
    private static void back(Activity parent, Intent request, Activity child) {
        // The child must already be finishing. receiveResult then delivers its result code and
        // intent to the parent under the intent that started it, which is what the framework does
        // on return.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void recoverThenLogIn() {
        String mobile = newMobile();
        signUp(mobile, "oldpass1");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_forgetPassword);
        // The request is kept so the step-1 result can later be delivered back to login against
        // it.
        Intent toStep1 = shadowOf(login).peekNextStartedActivity();
        FindPassWordStep1Activity s1 = follow(login, FindPassWordStep1Activity.class);

        // A second fresh number that was never signed up must bring the not-registered toast and
        // must start no step 2.
        type(s1, R.id.etMobile, newMobile());
        click(s1, R.id.tvNext);
        // Next only opens a confirm dialog; the request is sent once its OK is tapped.
        dialog(s1, R.id.tvOk).performClick();
        idleUntil(() -> "该手机号尚未注册".equals(lastToast()));
        assertNull(shadowOf(s1).peekNextStartedActivity());

        type(s1, R.id.etMobile, mobile);
        click(s1, R.id.tvNext);
        dialog(s1, R.id.tvOk).performClick();
        idleUntil(() -> shadowOf(s1).peekNextStartedActivity() != null);
        Intent toStep2 = shadowOf(s1).peekNextStartedActivity();
        FindPassWordStep2Activity s2 = follow(s1, FindPassWordStep2Activity.class);
        // A wrong code first: step 2 stays open and shows the code-error toast.
        type(s2, R.id.etCode, "000000");
        click(s2, R.id.tvFulfill);
        idleUntil(() -> "验证码错误".equals(lastToast()));
        type(s2, R.id.etCode, smsCode(mobile));
        click(s2, R.id.tvFulfill);
        idleUntil(() -> shadowOf(s2).peekNextStartedActivity() != null);
        assertEquals(s2.getString(R.string.app_succeed), lastToast());
        Intent toStep3 = shadowOf(s2).peekNextStartedActivity();
        FindPassWordStep3Activity s3 = follow(s2, FindPassWordStep3Activity.class);

        // A 13-character password leaves Submit with no click listener, so the length limit works
        // by never wiring the button; the 8-character one wires it.
        type(s3, R.id.edt_Password, "newpass123456"); // 13 characters
        assertFalse(s3.findViewById(R.id.tvSubmit).hasOnClickListeners());
        type(s3, R.id.edt_Password, "newpass1");
        click(s3, R.id.tvSubmit);
        idleUntil(s3::isFinishing);
        // Preferences mode 0 is MODE_PRIVATE; the password is kept encoded, not as typed.
        assertEquals(StringUtil.encodePassword("newpass1"), app().getSharedPreferences("user_share", 0).getString("current_pwd", null));
        // Results are handed down from the top in reverse start order, each screen to the one that
        // started it, so that login ends up with the recovered number in its mobile field.
        back(s2, toStep3, s3);
        back(s1, toStep2, s2);
        back(login, toStep1, s1);
        assertEquals(mobile, text(login, R.id.edt_Mobile));

        click(login, R.id.tv_login);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);
        // The login request is sent straight to the server with the old encoded password, which
        // must now be refused.
        assertEquals("手机号或密码错误", api("POST", "account/login", null, String.format("{\"Mobile\":\"%s\",\"Password\":\"%s\"}",
                mobile, StringUtil.encodePassword("oldpass1"))).get("Message").getAsString());
    }
}
