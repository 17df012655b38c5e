/*
 * Robolectric tests for the cash-bag screens: balance, holdings, recharge, default recharge fund,
 * normal withdrawal, transfer between two funds, and deal records. Each test creates a user with
 * newUser, seeds holdings through buy(code, amount, 0), opens the balance screen with openCashBag
 * and walks onward by clicking ids and following the launched activities, using back to return.
 * Amounts are checked on screen and in bag(), whose TotalAmount and Details fields are read.
 * Asynchronous loads are awaited with idleUntil, and row(list, n) is called on the last expected
 * index before counts are read.
 */
package com.zenrerex.guanjiapo.cashbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.cashbag.deal.CashBagDealActivity;
import com.zenrerex.guanjiapo.cashbag.hold.CashBagHoldActivity;
import com.zenrerex.guanjiapo.cashbag.recharge.CashBagReChargeActivity;
import com.zenrerex.guanjiapo.cashbag.recharge.CashBagReChargeSucceedActivity;
import com.zenrerex.guanjiapo.cashbag.recharge.FundSelectReChargeActivity;
import com.zenrerex.guanjiapo.cashbag.recharge.SetingDefReChargeFundActivity;
import com.zenrerex.guanjiapo.cashbag.transfer.CashBagTransferActivity;
import com.zenrerex.guanjiapo.cashbag.transfer.CashBagTransferInfoActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.CashBagHoldSelectActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.CashBagWithdrawNormalActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.CashBagWithdrawNormalSucceedActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.ConfirmResultSucceedActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.WithdrawCashActivity;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.customview.dialog.CoverLoginHintDialogFragment;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.fund.deal.FundDealInfoActivity;
import com.zenrerex.guanjiapo.pojo.Fund;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** One test per cash-bag job, each from MainActivity's home entry, as a user with a fund account runs it. */
public class CashBagJobsTest extends CashBagTestBase {

    @Test
    public void balanceShowsTotalsReloadsOnPullAndOpensTheOtherScreens() {
        CommParam.getInstance().setUserInfo(null); // a fresh start: nobody logged in
        CashBagActivity out = openCashBag();
        assertTrue(ShadowToast.showedToast(out.getString(R.string.login_before)));
        // The login hint is a dialog fragment added under its class name as tag.
        assertNotNull(out.getFragmentManager().findFragmentByTag(CoverLoginHintDialogFragment.class.getName()));

        newUser();
        // Buys of 300 and 200 give the 500.00 balance; with no profit yet both profit fields read
        // 0.00.
        buy("990001", "300", 0);
        buy("990003", "200", 0);
        CashBagActivity cashBag = openCashBag();
        assertEquals("500.00", text(cashBag, R.id.tv_cashbag_remainingSum));
        assertEquals("0.00", text(cashBag, R.id.tv_yesterdayProfit));
        assertEquals("0.00", text(cashBag, R.id.tv_floatProfit));
        double best = 0; // the better of the two funds' 7-day yields, as the stand-in serves them today
        // Takes the highest Annual7D across the Details entries and formats it with the Annual7D
        // string to match the screen.
        for (com.google.gson.JsonElement e : bag().getAsJsonArray("Details")) best = Math.max(best, e.getAsJsonObject().get("Annual7D").getAsDouble());
        assertEquals(cashBag.getString(R.string.Annual7D, best), text(cashBag, R.id.tv_Annual7D));

        // A further 100 makes 600.00; pull with false reloads the balance, while recordsList uses
        // true to load the next page.
        buy("990003", "100", 0);
        pull(cashBag.findViewById(R.id.sv), false);
        idleUntil(() -> text(cashBag, R.id.tv_cashbag_remainingSum).equals("600.00"));

        // entries[i] must open screens[i], so both arrays keep the same order;
        // getNextStartedActivity removes the started intent, so each check sees only its own
        // click.
        int[] entries = {R.id.tr_cashbagInfo, R.id.tr_cashbag_transfer, R.id.tr_userdealinfo, R.id.tr_recharge_def, R.id.tvRecharge, R.id.tvWithdraw};
        Class<?>[] screens = {CashBagHoldActivity.class, CashBagTransferActivity.class, CashBagDealActivity.class,
                SetingDefReChargeFundActivity.class, FundSelectReChargeActivity.class, CashBagHoldSelectActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(cashBag, entries[i]);
            assertEquals(screens[i].getName(), shadowOf(cashBag).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void holdingsListEachFundWithItsButtons() {
        newUser();
        buy("990001", "300", 0);
        CashBagActivity cashBag = openCashBag();
        click(cashBag, R.id.tr_cashbagInfo);
        CashBagHoldActivity hold = follow(cashBag, CashBagHoldActivity.class);
        ListView list = hold.findViewById(R.id.lxFund);
        View row = row(list, 0);
        assertEquals(1, list.getCount());
        assertEquals("管家现金宝货币A", text(row, R.id.tv_fundName));
        // The holding shows two volumes separated by a slash, both 300.00 after a single 300 buy.
        assertEquals("300.00/300.00份", text(row, R.id.tvVol));

        // The row's recharge button passes the Fund under its class name; its code must be the
        // held fund's.
        tap(row, R.id.tvRecharge);
        assertEquals("990001", ((Fund) follow(hold, CashBagReChargeActivity.class).getIntent()
                .getSerializableExtra(Fund.class.getName())).getFundCode());
        tap(row, R.id.tvAKeyTransfers);
        CashBagTransferInfoActivity transfer = follow(hold, CashBagTransferInfoActivity.class);
        assertEquals("管家现金宝货币A", text(transfer, R.id.tvOutFundName));
        // Tapping the row body, not a button, opens the fund's info screen.
        tapRow(list, 0);
        follow(hold, FundInfoActivity.class);
    }

    @Test
    public void rechargeBuysTheChosenFundAndTheBalanceGrows() {
        newUser();
        CashBagActivity cashBag = openCashBag();
        click(cashBag, R.id.tvRecharge);
        FundSelectReChargeActivity select = follow(cashBag, FundSelectReChargeActivity.class);
        ListView funds = select.findViewById(R.id.lvFund);
        // Touching row 2 makes the list lay out three rows before the count is read.
        row(funds, 2);
        assertEquals(3, funds.getCount());
        assertEquals("990002", ((Fund) funds.getAdapter().getItem(0)).getFundCode()); // the best 7-day yield first, badged
        assertTrue(row(funds, 0).findViewById(R.id.tvOptimization).isShown());
        assertFalse(row(funds, 1).findViewById(R.id.tvOptimization).isShown());
        // The 5-million filter leaves no fund; rb_100 brings the full list back before a row is
        // tapped.
        click(select, R.id.rb_500w);
        assertEquals(0, funds.getAdapter().getCount()); // no fund asks 5 million
        click(select, R.id.rb_100);

        tap(row(funds, 0), R.id.tv_selected);
        CashBagReChargeActivity recharge = follow(select, CashBagReChargeActivity.class);
        assertEquals("稳盈货币B", text(recharge, R.id.tv_fundName));
        String no = card(0, "BankCardNo");
        // Here the card tail has four digits, not the five of the manage list; the arrival date
        // must also have loaded before Next is used.
        idleUntil(() -> text(recharge, R.id.tvBankCardNum).equals("尾号" + no.substring(no.length() - 4)) && !text(recharge, R.id.tvDateValue).isEmpty());
        type(recharge, R.id.etMoney, "2000");
        click(recharge, R.id.tvNext);
        // A 2000 recharge yields a receipt with the amount, its written-out form and the payment
        // state.
        CashBagReChargeSucceedActivity receipt = verify(recharge, CashBagReChargeSucceedActivity.class);
        assertEquals("2000.00元", text(receipt, R.id.tvAmount));
        assertEquals("贰仟元整", text(receipt, R.id.tvAmountUppercase));
        assertEquals("支付成功", text(receipt, R.id.tvPayState));
        done(receipt);
        back(recharge, select);
        back(select, cashBag);
        // Back on the balance screen it reaches 2000.00 only after reloading.
        idleUntil(() -> text(cashBag, R.id.tv_cashbag_remainingSum).equals("2000.00"));
        assertEquals(2000, bag().get("TotalAmount").getAsDouble(), 0.001);
    }

    @Test
    public void defaultRechargeFundIsSavedAndTheBestBoxWinsOverARow() {
        newUser();
        CashBagActivity cashBag = openCashBag();
        // The first pass picks the 990003 row and that fund becomes the default; the second picks
        // the same row but then ticks the best-fund box, which wins, so the toast names the best
        // fund.
        for (boolean thenBest : new boolean[]{false, true}) {
            click(cashBag, R.id.tr_recharge_def);
            SetingDefReChargeFundActivity def = follow(cashBag, SetingDefReChargeFundActivity.class);
            ListView list = def.findViewById(R.id.lvFund);
            row(list, 2);
            assertEquals("当前优选：稳盈货币B(990002)", text(def, R.id.tvCurrentOptimization));
            if (!thenBest) { // nothing chosen yet: the screen stays
                click(def, R.id.tv_bottom);
                assertFalse(def.isFinishing());
            }
            // Finds the 990003 row by code rather than a fixed index, because the list is ordered
            // by yield.
            int i = 0;
            while (!"990003".equals(((Fund) list.getAdapter().getItem(i)).getFundCode())) i++;
            tapRow(list, i);
            if (thenBest) click(def, R.id.rlOptimization);
            click(def, R.id.tv_bottom);
            idleUntil(def::isFinishing);
            assertTrue(ShadowToast.showedToast(thenBest ? "默认充值基金已设为稳盈货币B" : "默认充值基金已设为日日鑫货币"));
        }
    }

    @Test
    public void withdrawNormallyToTheCardAndTheBalanceShrinks() {
        newUser();
        buy("990001", "500", 0);
        CashBagActivity cashBag = openCashBag();
        click(cashBag, R.id.tvWithdraw);
        CashBagHoldSelectActivity pick = follow(cashBag, CashBagHoldSelectActivity.class);
        tapRow(pick.findViewById(R.id.lxFund), 0);
        WithdrawCashActivity kind = follow(pick, WithdrawCashActivity.class);
        click(kind, R.id.llWithdraw_type0);
        CashBagWithdrawNormalActivity normal = follow(kind, CashBagWithdrawNormalActivity.class);
        assertEquals("500.00", text(normal, R.id.tvUsableMoney));
        // The arrival date loads asynchronously and must be shown before typing.
        idleUntil(() -> !text(normal, R.id.tvToAccountDate).isEmpty());
        // A lone decimal point is no amount, so Next stays without a click listener.
        type(normal, R.id.etMoney, ".");
        assertFalse(normal.findViewById(R.id.tvNext).hasOnClickListeners());
        type(normal, R.id.etMoney, "200");
        click(normal, R.id.tvNext);
        CashBagWithdrawNormalSucceedActivity receipt = verify(normal, CashBagWithdrawNormalSucceedActivity.class);
        assertEquals("贰佰元整", text(receipt, R.id.tvAmountUppercase));
        assertTrue(text(receipt, R.id.tvWithdrawtoBankCard).startsWith("中国工商银行"));
        done(receipt);
        back(normal, kind);
        back(kind, pick);
        back(pick, cashBag);
        // 500 held minus 200 withdrawn leaves 300.00, both on screen and in TotalAmount.
        idleUntil(() -> text(cashBag, R.id.tv_cashbag_remainingSum).equals("300.00"));
        assertEquals(300, bag().get("TotalAmount").getAsDouble(), 0.001);
    }

    @Test
    public void transferMovesTheAmountBetweenTwoFunds() {
        newUser();
        buy("990001", "2000", 0);
        CashBagActivity cashBag = openCashBag();
        click(cashBag, R.id.tr_cashbag_transfer);
        CashBagTransferActivity hub = follow(cashBag, CashBagTransferActivity.class);
        // Starts from the transfer-out button of the only holding, the 2000 buy of 990001.
        tap(row(hub.findViewById(R.id.lvFundHold), 0), R.id.tvTransfer_out);
        CashBagTransferInfoActivity info = follow(hub, CashBagTransferInfoActivity.class);
        assertEquals("可用份额1999.99份", text(info, R.id.tvTransferUsableMoney));
        type(info, R.id.etMoney, "500"); // typed before the fund into which it goes is chosen
        click(info, R.id.llInFund);
        FundSelectReChargeActivity in = follow(info, FundSelectReChargeActivity.class);
        ListView funds = in.findViewById(R.id.lvFund);
        row(funds, 2);
        int i = 0;
        while (!"990003".equals(((Fund) funds.getAdapter().getItem(i)).getFundCode())) i++;
        tap(row(funds, i), R.id.tv_selected);
        back(in, info);
        // After back the info screen shows the fund picked on the selection screen.
        assertEquals("日日鑫货币", text(info, R.id.tvInFundName));
        idleUntil(() -> text(info, R.id.tvTransferMoneyInputHint2).contains("500")); // the rate detail's day limit, 5,000,000 in 10,000s
        // Once amount and target fund are both set, Next gets its click listener.
        assertTrue(info.findViewById(R.id.tvNext).hasOnClickListeners());
        click(info, R.id.tvNext);
        ConfirmResultSucceedActivity receipt = verify(info, ConfirmResultSucceedActivity.class);
        assertEquals(receipt.getString(R.string.TransferSucceed), text(receipt, R.id.tvContent));
        done(receipt);
        back(info, hub);
        back(hub, cashBag);
        // Sums nothing: it reads AvaVol of the two funds; 2000 bought minus 500 moved gives 1500
        // left and 500 in 990003.
        double from = 0, to = 0;
        for (com.google.gson.JsonElement e : bag().getAsJsonArray("Details")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("FundCode").getAsString().equals("990001")) from = f.get("AvaVol").getAsDouble();
            if (f.get("FundCode").getAsString().equals("990003")) to = f.get("AvaVol").getAsDouble();
        }
        assertEquals(1500, from, 0.001);
        assertEquals(500, to, 0.001);
    }

    @Test
    public void recordsListTheDealsPageToTheEndAndOpenADeal() {
        newUser();
        buy("990001", "300", 0);
        buy("990003", "120", 0);
        CashBagActivity cashBag = openCashBag();
        click(cashBag, R.id.tr_userdealinfo);
        CashBagDealActivity deals = follow(cashBag, CashBagDealActivity.class);
        PullToRefreshListView ptr = deals.findViewById(R.id.pullToRefreshListViewFund);
        ListView list = ptr.getRefreshableView();
        // Touching row 1 lays out both deals before the count is checked.
        row(list, 1);
        assertEquals(2, list.getCount());
        assertEquals("120.00", text(row(list, 0), R.id.tvApplyMoney)); // newest first
        assertEquals("确认成功", text(row(list, 0), R.id.tvStatus));
        // Pulling with true asks for the next page; with only two deals the no-more-data toast
        // follows.
        pull(ptr, true);
        idleUntil(() -> ShadowToast.showedToast(deals.getString(R.string.app_list_noMoreData)));
        // Row 1 is the older deal, the 300 buy of 990001, so its detail table must name that fund.
        tapRow(list, 1);
        FundDealInfoActivity info = follow(deals, FundDealInfoActivity.class);
        TableLayout table = info.findViewById(R.id.tl);
        boolean named = false;
        // Scans every table row's content cell, because the fund name's position in the table is
        // not fixed here.
        for (int i = 0; i < table.getChildCount(); i++) {
            named |= text(table.getChildAt(i), R.id.tvContent).equals("管家现金宝货币A");
        }
        assertTrue(named);
    }
}
