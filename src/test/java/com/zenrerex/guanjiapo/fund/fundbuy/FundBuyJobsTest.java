/*
 * Buys funds through the detail screen, the buy screen and the SMS screen for a logged-in user,
 * then checks that the holding shows in the normal-fund bag. A second test covers the buy screen's
 * rules for 990201. Next only gets a listener at or above the minimum, the fee and rate follow
 * amount tiers, and an amount over the day maximum gives a toast. A higher-risk fund shows a
 * warning dialog before the SMS step.
 */
package com.zenrerex.guanjiapo.fund.fundbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.cashbag.withdraw.ConfirmResultSucceedActivity;
import com.zenrerex.guanjiapo.common.customview.activity.VerifyCodeActivity;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.fund.FundJobsBase;
import com.zenrerex.guanjiapo.fundproduct.FundProductActivity;

import org.junit.Test;

/** Buying a fund (FundInfoActivity → FundBuyActivity → VerifyCodeActivity). */
public class FundBuyJobsTest extends FundJobsBase {

    private static FundBuyActivity buyScreen(String code) {
        FundInfoActivity fi = fundInfo(code);
        click(fi, R.id.tv_bottom);
        FundBuyActivity buy = follow(fi, FundBuyActivity.class);
        // The card number loads after the screen opens, so the test waits for it before reading or
        // typing.
        idleUntil(() -> !text(buy, R.id.tvBankCardNum).isEmpty());
        settle();
        return buy;
    }

    @Test
    public void buyAFund() {
        String m = user("icbc");
        FundBuyActivity buy = buyScreen("990401");
        String no = card(0, "BankCardNo");
        assertEquals("中国工商银行", text(buy, R.id.tvBankCardName));
        // Only the card's last four digits are shown.
        assertEquals("尾号" + no.substring(no.length() - 4), text(buy, R.id.tvBankCardNum));
        type(buy, R.id.etMoney, "1000");
        click(buy, R.id.tvNext);
        VerifyCodeActivity v = await(buy, VerifyCodeActivity.class);

        // This typed code is sure to differ from the real one: if the real code is 000000, 111111
        // is typed instead.
        type(v, R.id.etCode, "000000".equals(smsCode(m)) ? "111111" : "000000");
        click(v, R.id.tvSubmit);
        idleUntil(() -> "验证码错误".equals(lastToast()));
        assertFalse(v.isFinishing());
        assertNull(shadowOf(v).peekNextStartedActivity());

        confirm(v, m);
        ConfirmResultSucceedActivity ok = await(v, ConfirmResultSucceedActivity.class);
        // The result screen carries the buy screen's title.
        assertEquals(text(buy, R.id.tv_title), text(ok, R.id.tv_title));
        assertEquals(app().getString(R.string.BuySucceed), text(ok, R.id.tvContent));
        click(ok, R.id.img_title_right);
        back(ok, v);
        back(v, buy);
        // Once the results are handed back, the buy screen has finished too.
        assertTrue(buy.isFinishing());

        // the holding is in the bag of normal funds
        FundProductActivity fp = start(FundProductActivity.class, null);
        idleUntil(() -> list(fp, R.id.lvFundList).getCount() == 1);
        assertEquals("990401", text(list(fp, R.id.lvFundList).getChildAt(0), R.id.tv_fundCode));
        // 1000 was paid, so a market value above 900 allows room for the fee.
        assertTrue(Double.parseDouble(text(fp, R.id.tv_MarketValue)) > 900);
    }

    @Test
    public void minimumFeeTiersDayMaximumAndRisk() {
        user("icbc");
        FundBuyActivity buy = buyScreen("990201"); // MinBuy 1000, MinAppend 100, day maximum 1,000,000, risk level 4
        // A lone dot is not a number, so Next gets no listener.
        type(buy, R.id.etMoney, ".");
        assertFalse(buy.findViewById(R.id.tvNext).hasOnClickListeners());
        type(buy, R.id.etMoney, "99.99");
        assertFalse("below min(MinBuy, MinAppend) Next stays off", buy.findViewById(R.id.tvNext).hasOnClickListeners());
        type(buy, R.id.etMoney, "100");
        assertTrue(buy.findViewById(R.id.tvNext).hasOnClickListeners());

        // Each tier gives an amount, its fee and its rate: 10000 costs 60.00 at 0.60%, 2000000
        // costs 9600.00 at 0.48%, and 5000000 costs a flat 1000.00 with no rate.
        String[][] tiers = {{"10000", "60.00", "0.60%"}, {"2000000", "9600.00", "0.48%"}, {"5000000", "1000.00", app().getString(R.string.app_noData)}};
        for (String[] t : tiers) {
            type(buy, R.id.etMoney, t[0]);
            // The amount is the assertion message, so a failing tier can be told apart.
            assertEquals(t[0], t[1], text(buy, R.id.tvReckonMoney));
            assertEquals(t[0], t[2], text(buy, R.id.tvRate));
        }

        // One cent over the day maximum brings the toast and opens no risk dialog.
        type(buy, R.id.etMoney, "1000000.01");
        click(buy, R.id.tvNext);
        assertEquals(app().getString(R.string.notDayMaxPurchasing), lastToast());
        assertNull(dialog(buy));

        type(buy, R.id.etMoney, "1000");
        click(buy, R.id.tvNext);
        View risk = dialog(buy).getDialog().getWindow().getDecorView();
        assertEquals(app().getString(R.string.RiskLevelHintTitle), text(risk, R.id.tvTitel));
        assertTrue(text(risk, R.id.tvContent).contains("高风险"));
        String warning = text(risk, R.id.tvContent);
        // Cancel closes the warning without going on to the SMS screen.
        risk.findViewById(R.id.tvCancel).performClick();
        assertNull(dialog(buy));
        click(buy, R.id.tvNext); // a second tap shows the same warning
        risk = dialog(buy).getDialog().getWindow().getDecorView();
        assertEquals(warning, text(risk, R.id.tvContent));
        // OK on the warning goes on to the SMS screen.
        risk.findViewById(R.id.tvOk).performClick();
        await(buy, VerifyCodeActivity.class);
    }
}
