/*
 * Walks a fund purchase up to the SMS verification screen and checks that screen's resend
 * countdown and its handling of a declined payment. The two-argument buy waits for the buy
 * screen's bank card to load, types the amount, taps Next and returns the verify screen. The
 * three-argument buy calls resolve to a different overload used for set-up. held sums AvaVol over
 * the server's normal-fund details, so a change in it shows whether a purchase went through.
 */
package com.zenrerex.guanjiapo.common.customview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.cashbag.withdraw.ConfirmResultSucceedActivity;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.fund.FundJobsBase;
import com.zenrerex.guanjiapo.fund.fundbuy.FundBuyActivity;

import org.junit.Test;

import java.time.Duration;

/** The SMS confirm screen, reached here from a purchase (request type 31). */
public class VerifyCodeJobsTest extends FundJobsBase {

    private static VerifyCodeActivity buy(String fund, String amount) {
        FundInfoActivity fi = fundInfo(fund);
        click(fi, R.id.tv_bottom);
        FundBuyActivity buy = follow(fi, FundBuyActivity.class);
        idleUntil(() -> !text(buy, R.id.tvBankCardNum).isEmpty());
        type(buy, R.id.etMoney, amount);
        click(buy, R.id.tvNext);
        return await(buy, VerifyCodeActivity.class);
    }

    /** The units the user holds in normal funds (stand-in). */
    private static double held() {
        double sum = 0;
        for (com.google.gson.JsonElement e : api("GET", "user/getnormalbaginformation", session(), null).getAsJsonObject("Result").getAsJsonArray("Details"))
            sum += e.getAsJsonObject().get("AvaVol").getAsDouble();
        return sum;
    }

    @Test
    public void resendAfterTheCountdown() {
        String m = user("icbc");
        VerifyCodeActivity v = buy("990401", "1000");
        String first = smsCode(m);
        // The resend label starts at 59 seconds. During the countdown the label has no listener,
        // and the first code stays the latest one.
        assertEquals(String.format(app().getString(R.string.app_reGetVerifyCode), 59), text(v, R.id.tvReSend));
        click(v, R.id.tvReSend);
        settle();
        assertFalse("a tap during the countdown does nothing", v.findViewById(R.id.tvReSend).hasOnClickListeners());
        assertEquals(first, smsCode(m));

        // Sixty seconds on the main looper's clock run the countdown out, and the label turns back
        // into a send link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(app().getString(R.string.login_send_messagesend), text(v, R.id.tvReSend));
        click(v, R.id.tvReSend);
        // The listener disappearing again marks that the new request went out and the countdown
        // restarted.
        idleUntil(() -> !v.findViewById(R.id.tvReSend).hasOnClickListeners());
        assertEquals("the countdown starts again", String.format(app().getString(R.string.app_reGetVerifyCode), 59), text(v, R.id.tvReSend));
        confirm(v, m); // the new code, for the new request
        await(v, ConfirmResultSucceedActivity.class);
        assertTrue(held() > 0);
    }

    @Test
    public void purchaseGoesByPayState() {
        String m = user("ccb"); // the bank pays out 50,000 a time and 100,000 a day
        buy("990401", "50000", 0);
        buy("990401", "50000", 0);
        // Two 50,000 purchases use up the ccb card's daily 100,000, so the bank declines a further
        // 100. The held units must not change, and they are compared exactly.
        double before = held();
        VerifyCodeActivity v = buy("990401", "100");
        confirm(v, m);
        // the confirm succeeds as a request, but the bank declines the payment: PayState 0, the reason shown, no result page
        idleUntil(() -> lastToast() != null && lastToast().startsWith("超过该银行卡单日支付限额"));
        assertNull(shadowOf(v).peekNextStartedActivity());
        assertFalse(v.isFinishing());
        assertEquals(before, held(), 0);
    }
}
