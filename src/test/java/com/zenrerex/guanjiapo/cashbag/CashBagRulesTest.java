/*
 * Drives the cash-bag screens for a logged-in user whose money is put in through the server, and
 * checks the rules those screens enforce. Each test calls newUser, sets up holdings with buy or
 * takeOut, and then walks the screens with follow, tap and type. Results are read from views and
 * from bag(). The holdings helper is the shared route into the held-funds list. The Next button's
 * click listener is how the tests tell an amount was accepted: it is attached only when the
 * screen's own checks pass.
 */
package com.zenrerex.guanjiapo.cashbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.cashbag.hold.CashBagHoldActivity;
import com.zenrerex.guanjiapo.cashbag.recharge.CashBagReChargeActivity;
import com.zenrerex.guanjiapo.cashbag.recharge.FundSelectReChargeActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.CashBagHoldSelectActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.CashBagWithdrawCelerityActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.CashBagWithdrawCeleritySucceedActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.CashBagWithdrawNormalActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.WithdrawCashActivity;
import com.zenrerex.guanjiapo.common.CommParam;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the cash-bag jobs rest on: minimums, the over-balance refusal, the merge per fund, which button opens what. */
public class CashBagRulesTest extends CashBagTestBase {

    /** The holdings screen from the cash bag's "held funds" entry, its rows loaded. */
    private CashBagHoldActivity holdings(int rows) {
        CashBagActivity cashBag = openCashBag();
        click(cashBag, R.id.tr_cashbagInfo);
        CashBagHoldActivity hold = follow(cashBag, CashBagHoldActivity.class);
        // row idles until the list has more than rows - 1 children, so holdings returns only once
        // at least that many rows have loaded; holdings(2) waits for two.
        row(hold.findViewById(R.id.lxFund), rows - 1);
        return hold;
    }

    /**
     * A first purchase and a top-up have separate minimums, shown in the amount hint. Next gets a
     * listener only at or above the minimum, so 999.99 against 1000 and 99 against 100 leave it
     * without one.
     */
    @Test
    public void rechargeNeedsTheFirstPurchaseMinimumThenTheTopUpMinimum() {
        newUser();
        CashBagActivity cashBag = openCashBag();
        click(cashBag, R.id.tvRecharge);
        FundSelectReChargeActivity select = follow(cashBag, FundSelectReChargeActivity.class);
        tap(row(select.findViewById(R.id.lvFund), 0), R.id.tv_selected); // 990002: first purchase 1000, top-up 100
        CashBagReChargeActivity first = follow(select, CashBagReChargeActivity.class);
        assertEquals("最低1000.00元", ((android.widget.EditText) first.findViewById(R.id.etMoney)).getHint().toString());
        type(first, R.id.etMoney, "999.99");
        assertFalse(first.findViewById(R.id.tvNext).hasOnClickListeners());
        type(first, R.id.etMoney, "1000");
        assertTrue(first.findViewById(R.id.tvNext).hasOnClickListeners());

        // Once 990002 is held, the top-up starts from its row in the holdings list, and that route
        // uses the lower minimum.
        buy("990002", "1000", 0);
        CashBagHoldActivity hold = holdings(1);
        tap(row(hold.findViewById(R.id.lxFund), 0), R.id.tvRecharge);
        CashBagReChargeActivity topUp = follow(hold, CashBagReChargeActivity.class);
        assertEquals("最低100.00元", ((android.widget.EditText) topUp.findViewById(R.id.etMoney)).getHint().toString());
        type(topUp, R.id.etMoney, "99");
        assertFalse(topUp.findViewById(R.id.tvNext).hasOnClickListeners());
        type(topUp, R.id.etMoney, "100");
        assertTrue(topUp.findViewById(R.id.tvNext).hasOnClickListeners());
    }

    /**
     * With 500 bought, the usable amount shows as 499.99. Next needs both the agreement box and an
     * amount of at least 100; a lone dot or 99.99 fails.
     */
    @Test
    public void instantWithdrawNeedsTheBoxAndAtLeast100AndNoMoreThanHeld() {
        newUser();
        buy("990001", "500", 0);
        CashBagActivity cashBag = openCashBag();
        click(cashBag, R.id.tvWithdraw);
        CashBagHoldSelectActivity pick = follow(cashBag, CashBagHoldSelectActivity.class);
        tapRow(pick.findViewById(R.id.lxFund), 0);
        WithdrawCashActivity kind = follow(pick, WithdrawCashActivity.class);
        click(kind, R.id.llWithdraw_type1);
        CashBagWithdrawCelerityActivity instant = follow(kind, CashBagWithdrawCelerityActivity.class);
        assertEquals("499.99", text(instant, R.id.tvUsableMoney));
        View next = instant.findViewById(R.id.tvNext);
        type(instant, R.id.etMoney, "100");
        assertFalse(next.hasOnClickListeners()); // the agreement box is not ticked
        ((View) instant.findViewById(R.id.tvTransferLicenseAgreement).getParent()).findViewById(R.id.cb).performClick(); // the agreement's box, not a card row's
        assertTrue(next.hasOnClickListeners());
        type(instant, R.id.etMoney, ".");
        assertFalse(next.hasOnClickListeners());
        type(instant, R.id.etMoney, "99.99");
        assertFalse(next.hasOnClickListeners());

        // 600 passes the screen's own checks even though only 499.99 is usable, so Next stays
        // live; the refusal comes back from the server as a toast, and no screen opens.
        type(instant, R.id.etMoney, "600");
        click(instant, R.id.tvNext);
        idleUntil(() -> ShadowToast.showedToast("超过可用份额500.00")); // the stand-in read the JSON body and refused
        assertNull(shadowOf(instant).peekNextStartedActivity());

        type(instant, R.id.etMoney, "100");
        click(instant, R.id.tvNext);
        // 100 goes on to SMS verification and the receipt, which writes the amount in capital
        // numerals; after done the chain closes and the total drops from 500 to 400.
        CashBagWithdrawCeleritySucceedActivity receipt = verify(instant, CashBagWithdrawCeleritySucceedActivity.class);
        assertEquals("壹佰元整", text(receipt, R.id.tvAmountUppercase));
        done(receipt);
        assertTrue(instant.isFinishing());
        assertEquals(400, bag().get("TotalAmount").getAsDouble(), 0.001);
    }

    /**
     * 300 on the first card and 200 on the bound ccb card come back as two entries but show as one
     * row of 500.00 units. The normal-withdrawal screen lists both cards, and its usable amount
     * follows the tapped card: 300, then 200.
     */
    @Test
    public void holdingsMergeOneFundOnTwoCardsIntoOneRowWithBothCards() {
        newUser();
        bind(session, CommParam.getInstance().getUserInfo().getCertificateNo(), "ccb");
        buy("990001", "300", 0);
        buy("990001", "200", 1);
        assertEquals(2, bag().getAsJsonArray("Details").size()); // the stand-in sends one entry per card
        CashBagHoldActivity hold = holdings(1);
        ListView list = hold.findViewById(R.id.lxFund);
        assertEquals(1, list.getCount());
        assertEquals("500.00/500.00份", text(row(list, 0), R.id.tvVol));

        tap(row(list, 0), R.id.tvWithdrawCommon);
        CashBagWithdrawNormalActivity normal = follow(hold, CashBagWithdrawNormalActivity.class);
        ListView cards = normal.findViewById(R.id.lvBankCard);
        assertEquals(2, cards.getCount());
        assertEquals("300.00", text(normal, R.id.tvUsableMoney));
        tapRow(cards, 1);
        assertEquals("200.00", text(normal, R.id.tvUsableMoney));
    }

    /**
     * Buying 1 of 990003 and taking out 0.99 leaves 0.01 in that fund. Its instant button then
     * only toasts NoAvaVol and opens nothing, because an instant withdrawal must leave 0.01, while
     * its normal button still opens.
     */
    @Test
    public void theInstantAndNormalWithdrawButtonsOpenTheirOwnScreens() {
        newUser();
        buy("990001", "500", 0);
        buy("990003", "1", 0);
        takeOut("990003", "0.99");
        CashBagHoldActivity hold = holdings(2);
        ListView list = hold.findViewById(R.id.lxFund);
        View rich = row(list, 0), poor = row(list, 1);
        assertEquals("0.01/0.01份", text(poor, R.id.tvVol));

        tap(rich, R.id.tvWithdrawCelerity); // "快速提现"
        follow(hold, CashBagWithdrawCelerityActivity.class);
        tap(rich, R.id.tvWithdrawCommon); // "普通提现"
        follow(hold, CashBagWithdrawNormalActivity.class);

        tap(poor, R.id.tvWithdrawCelerity); // an instant withdrawal must leave 0.01
        assertTrue(ShadowToast.showedToast(hold.getString(R.string.NoAvaVol)));
        assertNull(shadowOf(hold).peekNextStartedActivity());
        tap(poor, R.id.tvWithdrawCommon);
        follow(hold, CashBagWithdrawNormalActivity.class);
    }
}
