/*
 * Checks how BaseAsyncHttpResponseHandler turns server replies into ResultAll envelopes and
 * callbacks, using the app's own HTTP client. One test sends a wrong-password login and captures
 * the failed envelope. The other ends the app's session with a second login and follows the 401
 * through the app's start-up and through a direct call. Both tests also read the toasts the
 * handler shows.
 */
package com.zenrerex.guanjiapo.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.login.WelcomeActivity;
import com.zenrerex.guanjiapo.main.MainActivity;
import com.zenrerex.guanjiapo.pojo.ResultAll;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** The ResultAll envelope as BaseAsyncHttpResponseHandler reads it from the stand-in, and the 401 path (session expired). */
public class ResponseEnvelopeTest extends AppTest {

    @Test
    public void aFailureCarriesAMessageAndNoResult() throws Exception {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        AtomicReference<ResultAll> answer = new AtomicReference<>();
        BaseAsyncHttpResponseHandler handler = new BaseAsyncHttpResponseHandler();
        // Here the failed envelope reaches onResult with its message and a null result, and the
        // same message is also shown as a toast although the callback returns false.
        handler.setPassResultAll(true);
        handler.setCallback(handler.new Callback() {
            @Override
            public boolean onResult(ResultAll all) {
                answer.set(all);
                return false;
            }
        });
        // The body is built by hand for a registered mobile with the encoded wrong password, so
        // the login fails on the password.
        String body = String.format("{\"Mobile\":\"%s\",\"Password\":\"%s\"}", mobile, StringUtil.encodePassword("wrong1"));
        APIUtil.getClient().post(app(), FinalVarible.API.LOGIN_URL, new StringEntity(body), "application/json", handler);
        idleUntil(() -> answer.get() != null);
        assertFalse(answer.get().getSuccess());
        assertNull(answer.get().getResult());
        assertEquals("手机号或密码错误", answer.get().getMessage());
        assertEquals("手机号或密码错误", lastToast());
    }

    @Test
    public void expiredSessionClearsTheUser() {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        loginThroughApp(mobile, "secret1");
        api("POST", "account/login", null, String.format("{\"Mobile\":\"%s\",\"Password\":\"%s\"}", // a login elsewhere ends
                mobile, StringUtil.encodePassword("secret1")));                                    // the app's session

        WelcomeActivity welcome = start(WelcomeActivity.class, null); // the next start: the saved user goes straight on
        settle();
        MainActivity main = follow(welcome, MainActivity.class);
        idleUntil(() -> ShadowToast.showedToast(main.getString(R.string.login_before))); // the assets tab's call: 401
        // The 401 clears both the in-memory user and the saved user_info entry.
        assertNull(CommParam.getInstance().getUserInfo());
        assertFalse(app().getSharedPreferences("user_share", 0).contains("user_info"));

        // status starts at 0, a value no HTTP reply carries, so a non-zero value means onFailure2
        // has run.
        AtomicInteger status = new AtomicInteger();
        BaseAsyncHttpResponseHandler handler = new BaseAsyncHttpResponseHandler();
        handler.setCallback(handler.new Callback() {
            @Override
            public boolean onFailure2(int statusCode, Header[] headers, byte[] body, Throwable e) {
                status.set(statusCode);
                return false;
            }
        });
        APIUtil.getClient().get(app(), FinalVarible.API.USER_ASSET_INFO_URL, handler); // no session header any more
        idleUntil(() -> status.get() != 0);
        assertEquals(401, status.get());
        // The direct call ends in the same login_before toast as the tab's call.
        assertEquals(main.getString(R.string.login_before), lastToast());
    }
}
