/*
 * Walks a new mobile through registration as a user would, from the login screen's register link
 * to the success screen. Along the way it checks the SMS code the server issued, the encoded
 * password in user_share, the user in CommParam and each screen started. The other two tests pin
 * when the first screen's next button is enabled, and show that an already registered mobile is
 * sent back to login instead of being asked for a code.
 */
package com.zenrerex.guanjiapo.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.bankcard.BankSelectActivity;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.help.HelpInfoActivity;
import com.zenrerex.guanjiapo.login.LoginActivity;
import com.zenrerex.guanjiapo.main.MainActivity;

import com.umeng.onlineconfig.OnlineConfigAgent;

import org.junit.Test;

import java.time.Duration;

/** Registering: Register1 (mobile and password) → Register2 (SMS code) → RegisterSucceed; and Register1's rules. */
public class RegisterTest extends AppTest {

    /**
     * All three tests enter registration this way, by clicking the login screen's register link
     * instead of starting the first screen on its own.
     */
    private static Register1Activity fromLogin() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_register);
        return follow(login, Register1Activity.class);
    }

    @Test
    public void register() {
        String mobile = newMobile();
        Register1Activity r1 = fromLogin();
        type(r1, R.id.etMobile, mobile);
        type(r1, R.id.edt_Password, "secret1");
        click(r1, R.id.tvNext);
        // Next first shows a confirmation dialog whose text is the SendCodeShow string filled with
        // the typed mobile; pressing its OK is what leads on to the code screen.
        assertEquals(r1.getString(R.string.SendCodeShow, mobile), ((android.widget.TextView) dialog(r1, R.id.tvContent)).getText().toString());
        dialog(r1, R.id.tvOk).performClick();
        // The click does not start the code screen synchronously, so the looper is idled until
        // some activity has been started before following it.
        idleUntil(() -> shadowOf(r1).peekNextStartedActivity() != null);
        Register2Activity r2 = follow(r1, Register2Activity.class);

        assertFalse(r2.findViewById(R.id.tvReSend).hasOnClickListeners()); // counting down
        type(r2, R.id.etCode, "000000");
        click(r2, R.id.tvFulfill);
        idleUntil(() -> "验证码错误".equals(lastToast()));
        assertFalse(r2.isFinishing());

        // Sixty seconds on the main looper runs out the resend countdown; the control then shows
        // the send label again, and the click below proves it took a listener back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(r2.getString(R.string.login_send_messagesend), text(r2, R.id.tvReSend));
        // The first code is kept so the resend, confirmed through its own dialog, can be shown to
        // issue a different one.
        String first = smsCode(mobile);
        click(r2, R.id.tvReSend);
        dialog(r2, R.id.tvOk).performClick();
        idleUntil(() -> r2.getString(R.string.sended_messagesend).equals(lastToast()));
        assertNotEquals(first, smsCode(mobile));

        click(r2, R.id.tvRegisterAgree);
        HelpInfoActivity agreement = follow(r2, HelpInfoActivity.class);
        assertEquals(r2.getString(R.string.RegistrationAgreement), text(agreement, R.id.tv_title));

        // The latest code completes registration: user_share then holds the encoded form of the
        // password typed on the first screen, not the plain text, and the current user carries the
        // new mobile.
        type(r2, R.id.etCode, smsCode(mobile));
        click(r2, R.id.tvFulfill);
        idleUntil(() -> shadowOf(r2).peekNextStartedActivity() != null);
        assertEquals(StringUtil.encodePassword("secret1"), app().getSharedPreferences("user_share", 0).getString("current_pwd", null));
        assertEquals(mobile, CommParam.getInstance().getUserInfo().getMobile());
        RegisterSucceedActivity done = follow(r2, RegisterSucceedActivity.class);
        OnlineConfigAgent config = OnlineConfigAgent.getInstance();
        // The success texts come from online config parameters, so they are compared with whatever
        // OnlineConfigAgent returns, not with fixed strings.
        assertEquals(config.getConfigParams(done, "register_success_title"), text(done, R.id.tvTitel));
        assertEquals(config.getConfigParams(done, "register_success_title2"), text(done, R.id.tvTitel2));
        assertEquals(config.getConfigParams(done, "register_success_content"), text(done, R.id.tvContent));

        click(done, R.id.tvOpenSccountImmediately);
        Intent open = shadowOf(done).getNextStartedActivity();
        assertEquals(BankSelectActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1001, open.getIntExtra("type", 0));
        click(done, R.id.tvNotOenSccount);
        follow(done, MainActivity.class);
        assertTrue(done.isFinishing());
    }

    /**
     * Checks both length bounds after trimming: 5 and 21 characters disable next, while 6 and 20
     * enable it. A valid password alone is not enough without a mobile. Enabled is read as next
     * having a click listener, and the background drawable switches along with it.
     */
    @Test
    public void nextNeedsAMobileAndASixToTwentyCharacterPassword() {
        Register1Activity r1 = fromLogin();
        View next = r1.findViewById(R.id.tvNext);
        type(r1, R.id.edt_Password, "secret1");
        assertFalse(next.hasOnClickListeners()); // no mobile
        type(r1, R.id.etMobile, newMobile());
        assertTrue(next.hasOnClickListeners());
        type(r1, R.id.edt_Password, " 12345 "); // five characters once trimmed as sent
        assertFalse(next.hasOnClickListeners());
        assertEquals(R.drawable.bg_tv_submit_def, shadowOf(next.getBackground()).getCreatedFromResId());
        type(r1, R.id.edt_Password, "123456");
        assertTrue(next.hasOnClickListeners());
        assertEquals(R.drawable.bg_tv_submit, shadowOf(next.getBackground()).getCreatedFromResId());
        type(r1, R.id.edt_Password, "12345678901234567890");
        assertTrue(next.hasOnClickListeners());
        type(r1, R.id.edt_Password, "123456789012345678901");
        assertFalse(next.hasOnClickListeners());
    }

    @Test
    public void knownMobileOffersLogin() {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        Register1Activity r1 = fromLogin();
        type(r1, R.id.etMobile, mobile);
        type(r1, R.id.edt_Password, "secret1");
        click(r1, R.id.tvNext);
        assertEquals(r1.getString(R.string.phone_isUser), ((android.widget.TextView) dialog(r1, R.id.tvContent)).getText().toString());
        dialog(r1, R.id.tvOk).performClick();
        follow(r1, LoginActivity.class);
    }
}
