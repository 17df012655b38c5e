/*
 * Covers the index bag: its totals screen, buying an index fund from a sortable list, viewing and
 * redeeming holdings, and how a fund's BizCurrent value allows or blocks buying and redeeming.
 * Tests set up holdings with buy() and the server helper, then drive the screens and compare them
 * with user/getindexbaginformation read under the same session. Buy and redeem flows end on an SMS
 * verify screen. The app-wide list of started screens is drained before each step, so the next
 * lookup sees only screens started after it. returnTo then passes activity results back up the
 * chain. The BizCurrent tests change a fund's value on the server and restore the old value in
 * finally, so later tests see it unchanged.
 */
package com.zenrerex.guanjiapo.indexbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.cashbag.withdraw.ConfirmResultSucceedActivity;
import com.zenrerex.guanjiapo.common.customview.activity.VerifyCodeActivity;
import com.zenrerex.guanjiapo.fund.deal.FundDealActivity;
import com.zenrerex.guanjiapo.fund.fundbuy.FundBuyActivity;
import com.zenrerex.guanjiapo.fund.redeem.FundRedeemActivity;
import com.zenrerex.guanjiapo.fund.redeem.FundRedeemPreviewActivity;
import com.zenrerex.guanjiapo.help.HelpInfoActivity;
import com.zenrerex.guanjiapo.indexbag.buying.FundSelectBuyingActivity;
import com.zenrerex.guanjiapo.indexbag.hold.HoldFundIndexBagActivity;
import com.zenrerex.guanjiapo.main.MainActivity;
import com.zenrerex.guanjiapo.pojo.SmsVerifyModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The index bag: totals, buying an index fund, holdings and redeeming, and the BizCurrent rule of buy and redeem. */
public class IndexBagTest extends AppTest {

    // ------------------------------------------------------------------ jobs

    @Test
    public void totalsFromTheStandInReloadOnPullAndLeadToHelpAndRecords() {
        user("icbc");
        IndexBagActivity bag = openIndexBag(false);
        // A new user has an empty bag, which shows as 0.00.
        assertEquals("0.00", text(bag, R.id.tv_MarketValue));

        // This buy happens outside the app, so the open screen still shows the old totals.
        buy("990101", "1000", 0);
        JsonObject held = indexBag();
        assertTrue(held.get("TotalAmount").getAsDouble() > 0);
        // A pull on the scroll view reloads the bag; the test waits until the new total is shown.
        pull(bag.findViewById(R.id.sv), false);
        idleUntil(() -> text(bag, R.id.tv_MarketValue).equals(money(held, "TotalAmount")));
        assertEquals(money(held, "FloatProfit"), text(bag, R.id.tv_FloatProfitLoss));

        click(bag, R.id.ivHelp);
        HelpInfoActivity help = follow(bag, HelpInfoActivity.class);
        // The help icon opens topic 11 of the help arrays.
        assertEquals(app().getResources().getStringArray(R.array.helps)[11], text(help, R.id.tvTitel));
        assertEquals(app().getResources().getStringArray(R.array.helpsInfo)[11], text(help, R.id.tvContent));

        click(bag, R.id.trTradingRecord);
        FundDealActivity records = follow(bag, FundDealActivity.class);
        // Index-bag records open with type 3. Normal holdings use 0.
        assertEquals(3, records.getIntent().getIntExtra("type", -1));
        // The bought fund's name must show up somewhere on the records screen.
        idleUntil(() -> shows(records, "沪深300指数增强"));
    }

    @Test
    public void buyAnIndexFundSortedByTheDialogAndSeeItInTheBag() {
        user("icbc");
        IndexBagActivity bag = openIndexBag(false);
        click(bag, R.id.tvBuying);
        FundSelectBuyingActivity select = follow(bag, FundSelectBuyingActivity.class);
        ListView funds = select.findViewById(R.id.lvFund);
        // Order type 0 is the list's default order.
        idleUntil(() -> codes(funds).equals(indexFunds(0)));

        // sort by the latest NAV (orderType 1 of orderBy_indexbags): highest first
        click(select, R.id.tv_title_right);
        Dialog sort = ShadowDialog.getLatestDialog();
        ListView orders = sort.findViewById(R.id.listView);
        assertEquals(app().getString(R.string.app_orderby), ((TextView) sort.findViewById(R.id.title)).getText().toString());
        assertEquals("最新净值", ((TextView) orders.getChildAt(1)).getText().toString());
        // Passes the adapter's own item id for row 1 so the click looks like a real tap.
        orders.performItemClick(orders.getChildAt(1), 1, orders.getAdapter().getItemId(1));
        idleUntil(() -> codes(funds).equals(indexFunds(1)));
        // Compares each row with the one above it. Starting at 1 covers every adjacent pair.
        for (int i = 1; i < funds.getChildCount(); i++)
            assertTrue(Double.parseDouble(rowText(funds, i - 1, R.id.tv_NavNew)) >= Double.parseDouble(rowText(funds, i, R.id.tv_NavNew)));
        // The top fund after sorting is the one bought below.
        String code = rowText(funds, 0, R.id.tv_fundCode);

        funds.getChildAt(0).findViewById(R.id.tv_selected).performClick();
        FundBuyActivity buy = follow(select, FundBuyActivity.class);
        assertEquals(app().getString(R.string.IndexBagBuy), text(buy, R.id.tv_title));
        assertEquals(code, text(buy, R.id.tvFundBuySelectFund));
        // Waits for the bank card to load, because the amount is only entered once a card is
        // shown.
        idleUntil(() -> text(buy, R.id.tvBankCardNum).length() > 0);
        type(buy, R.id.etMoney, "500");
        click(buy, R.id.tvNext);
        // Drains the started screens so that await finds only the verify screen started after this
        // click.
        drainStarted();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick(); // index funds carry a risk above 1
        VerifyCodeActivity verify = await(buy, VerifyCodeActivity.class);
        confirm(verify);
        ConfirmResultSucceedActivity done = await(verify, ConfirmResultSucceedActivity.class);
        assertEquals(app().getString(R.string.IndexBagBuy), text(done, R.id.tv_title));
        click(done, R.id.img_title_right);
        // Results travel from the done screen to verify, buy, select and finally the bag, which
        // then reloads.
        returnTo(done, verify, buy, select, bag);

        JsonObject held = indexBag();
        // With one holding, the first detail must be the fund just bought.
        assertEquals(code, held.getAsJsonArray("Details").get(0).getAsJsonObject().get("FundCode").getAsString());
        idleUntil(() -> text(bag, R.id.tv_MarketValue).equals(money(held, "TotalAmount")));
    }

    @Test
    public void holdingsOfferBuyMoreAndRedeemAndTheRedeemShrinksTheHolding() {
        user("icbc");
        buy("990102", "1000", 0);
        IndexBagActivity bag = openIndexBag(true);
        // The holding before the redeem. Its AvaVol is the baseline for the check after it.
        JsonObject before = indexBag().getAsJsonArray("Details").get(0).getAsJsonObject();

        click(bag, R.id.trHoldInfo);
        HoldFundIndexBagActivity hold = follow(bag, HoldFundIndexBagActivity.class);
        ListView rows = hold.findViewById(R.id.lvFund);
        // One buy gives exactly one row.
        assertEquals(1, rows.getChildCount());
        assertEquals("中证500指数", rowText(rows, 0, R.id.tv_fundName));
        assertEquals(String.format(app().getString(R.string.Vol_value), before.get("AvaVol").getAsDouble(), before.get("TotalVol").getAsDouble()),
                rowText(rows, 0, R.id.tv_Vol));
        assertEquals(money(before, "MarketValue"), rowText(rows, 0, R.id.tv_MarketValue));
        // The row's buy-more and redeem buttons open screens titled for the index bag.
        rows.getChildAt(0).findViewById(R.id.tvBuying).performClick();
        assertEquals(app().getString(R.string.IndexBagBuy), text(follow(hold, FundBuyActivity.class), R.id.tv_title));
        rows.getChildAt(0).findViewById(R.id.tvRedeem).performClick();
        assertEquals(app().getString(R.string.IndexBagRedeem), text(follow(hold, FundRedeemActivity.class), R.id.tv_title));

        // "sell": the holdings in select mode, a tap goes on to the redeem screen
        click(bag, R.id.tvRedeem);
        HoldFundIndexBagActivity pick = follow(bag, HoldFundIndexBagActivity.class);
        assertEquals(app().getString(R.string.IndexBagSelectRedeem), text(pick, R.id.tv_title));
        ListView picks = pick.findViewById(R.id.lvFund);
        // In select mode the row's own redeem button is hidden, and a tap on the whole row opens
        // the redeem screen.
        assertEquals(View.GONE, picks.getChildAt(0).findViewById(R.id.tvRedeem).getVisibility());
        picks.performItemClick(picks.getChildAt(0), 0, 0);
        FundRedeemActivity redeem = follow(pick, FundRedeemActivity.class);
        assertEquals(app().getString(R.string.IndexBagRedeem), text(redeem, R.id.tv_title));
        // Redeems 100 units of the holding.
        type(redeem, R.id.etMoney, "100");
        click(redeem, R.id.tvNext);
        FundRedeemPreviewActivity preview = follow(redeem, FundRedeemPreviewActivity.class);
        drainStarted();
        click(preview, R.id.tvNext);
        VerifyCodeActivity verify = await(preview, VerifyCodeActivity.class);
        confirm(verify);
        ConfirmResultSucceedActivity done = await(verify, ConfirmResultSucceedActivity.class);
        click(done, R.id.img_title_right);
        returnTo(done, verify, preview, redeem, pick, bag);

        JsonObject after = indexBag().getAsJsonArray("Details").get(0).getAsJsonObject();
        // AvaVol must drop by 100, within half a cent. For example, 980.39 becomes 880.39.
        assertEquals(before.get("AvaVol").getAsDouble() - 100, after.get("AvaVol").getAsDouble(), 0.005);
        // With a single holding, the bag total equals that holding's market value.
        idleUntil(() -> text(bag, R.id.tv_MarketValue).equals(money(after, "MarketValue")));
        click(bag, R.id.trHoldInfo);
        hold = follow(bag, HoldFundIndexBagActivity.class);
        assertEquals(String.format(app().getString(R.string.Vol_value), after.get("AvaVol").getAsDouble(), after.get("TotalVol").getAsDouble()),
                rowText((ListView) hold.findViewById(R.id.lvFund), 0, R.id.tv_Vol));
    }

    // ------------------------------------------------------------------ rules and branches

    @Test
    public void buyNeedsBizCurrent22() {
        user("icbc");
        buy("990101", "1000", 0);
        // The server helper returns the previous value, which is put back in finally.
        String old = (String) server("setBizCurrent", "990101", "24");
        try {
            IndexBagActivity bag = openIndexBag(false);
            click(bag, R.id.tvBuying);
            FundSelectBuyingActivity select = follow(bag, FundSelectBuyingActivity.class);
            ListView funds = select.findViewById(R.id.lvFund);
            idleUntil(() -> codes(funds).equals(indexFunds(0)));
            // Drains before each click so that a screen started for the previous row is not
            // counted against this one.
            for (int i = 0; i < funds.getChildCount(); i++) {
                View selectView = funds.getChildAt(i).findViewById(R.id.tv_selected);
                drainStarted();
                selectView.performClick();
                // 990101's button gets no listener and starts nothing. Every other fund still
                // opens the buy screen.
                if (rowText(funds, i, R.id.tv_fundCode).equals("990101")) {
                    assertFalse(selectView.hasOnClickListeners());
                    assertNull(shadowOf(select).getNextStartedActivity());
                } else {
                    // follow consumes the buy screen each allowed row starts.
                    follow(select, FundBuyActivity.class);
                }
            }

            click(bag, R.id.trHoldInfo);
            HoldFundIndexBagActivity hold = follow(bag, HoldFundIndexBagActivity.class);
            drainStarted();
            ((ListView) hold.findViewById(R.id.lvFund)).getChildAt(0).findViewById(R.id.tvBuying).performClick();
            // On the holdings screen the buy button is still tappable, but it only shows this
            // toast.
            assertEquals(app().getString(R.string.BizCurrent22_no_indexBag), lastToast());
            assertNull(shadowOf(hold).getNextStartedActivity());
        } finally {
            server("setBizCurrent", "990101", old);
        }
    }

    @Test
    public void redeemNeedsBizCurrent24() {
        user("icbc");
        buy("990102", "1000", 0);
        // 22 allows buying but not redeeming.
        String old = (String) server("setBizCurrent", "990102", "22");
        try {
            IndexBagActivity bag = openIndexBag(false);
            click(bag, R.id.trHoldInfo);
            HoldFundIndexBagActivity hold = follow(bag, HoldFundIndexBagActivity.class);
            TextView redeem = ((ListView) hold.findViewById(R.id.lvFund)).getChildAt(0).findViewById(R.id.tvRedeem);
            // The redeem button shows the BizCurrent24_no2 text and has no listener.
            assertEquals(app().getString(R.string.BizCurrent24_no2), redeem.getText().toString());
            assertFalse(redeem.hasOnClickListeners());

            click(bag, R.id.tvRedeem);
            HoldFundIndexBagActivity pick = follow(bag, HoldFundIndexBagActivity.class);
            ListView picks = pick.findViewById(R.id.lvFund);
            drainStarted();
            picks.performItemClick(picks.getChildAt(0), 0, 0);
            // In select mode a row tap shows a toast instead of opening the redeem screen.
            assertEquals(app().getString(R.string.BizCurrent24_no), lastToast());
            assertNull(shadowOf(pick).getNextStartedActivity());
        } finally {
            server("setBizCurrent", "990102", old);
        }
    }

    @Test
    public void noHoldingsShowsTheNoDataView() {
        user("icbc");
        IndexBagActivity bag = openIndexBag(false);
        click(bag, R.id.trHoldInfo);
        HoldFundIndexBagActivity hold = follow(bag, HoldFundIndexBagActivity.class);
        assertEquals(0, ((ListView) hold.findViewById(R.id.lvFund)).getAdapter().getCount());
        // The empty view's text is app_noneDtata3 filled with the HoldInfo label.
        assertEquals(String.format(app().getString(R.string.app_noneDtata3), app().getString(R.string.HoldInfo)), text(hold, R.id.tvEmptyData));
        assertTrue(hold.findViewById(R.id.tvEmptyData).isShown());
    }

    // ------------------------------------------------------------------ helpers

    /** The index bag, opened from the home tab or the assets tab. */
    private IndexBagActivity openIndexBag(boolean fromAssets) {
        MainActivity main = start(MainActivity.class, null);
        settle();
        if (fromAssets) {
            // Page 2 of vpMain is the assets tab. settle lets its views exist before the click.
            main.vpMain.setCurrentItem(2);
            settle();
        }
        // Each tab has its own entry view for the bag.
        click(main, fromAssets ? R.id.tr_indexbag : R.id.tv_indexbag);
        IndexBagActivity bag = follow(main, IndexBagActivity.class);
        // the bag on screen is this user's (the app keeps the last one loaded in memory)
        String total = money(indexBag(), "TotalAmount");
        // Waits until the shown total matches this user's bag, because an earlier user's bag could
        // still be on screen.
        idleUntil(() -> text(bag, R.id.tv_MarketValue).equals(total));
        return bag;
    }

    /** What the stand-in holds in the logged-in user's index bag. */
    private static JsonObject indexBag() {
        return api("GET", "user/getindexbaginformation", session(), null).getAsJsonObject("Result");
    }

    /** The codes of the index funds the stand-in lists for this order type, in its order. */
    private static String indexFunds(int orderType) {
        StringBuilder b = new StringBuilder();
        // The order type goes into the path. Codes are joined with a trailing space, for example
        // "990101 990102 ".
        for (com.google.gson.JsonElement f : api("GET", "fund/getexponentfunds/" + orderType, null, null).getAsJsonArray("Result"))
            b.append(f.getAsJsonObject().get("FundCode").getAsString()).append(' ');
        return b.toString();
    }

    private static String codes(ListView list) {
        StringBuilder b = new StringBuilder();
        // Builds the same space-joined format as indexFunds so the two strings compare directly.
        // It reads child views, so only rows on screen count.
        for (int i = 0; i < list.getChildCount(); i++) b.append(rowText(list, i, R.id.tv_fundCode)).append(' ');
        return b.toString();
    }

    private static String money(JsonObject o, String key) {
        // Two decimals in the default locale, as the app shows them. For example, 1000.5 becomes
        // "1000.50".
        return String.format(Locale.getDefault(), "%.2f", o.get(key).getAsDouble());
    }

    /** Types the code the stand-in sent for this challenge and submits it. */
    private static void confirm(VerifyCodeActivity verify) {
        // The verify screen's intent carries the challenge. Its context id picks the code the
        // server sent.
        SmsVerifyModel sms = (SmsVerifyModel) verify.getIntent().getSerializableExtra(SmsVerifyModel.class.getName());
        type(verify, R.id.etCode, smsCode(sms.getContextId()));
        drainStarted();
        click(verify, R.id.tvSubmit);
    }

    /** Hands each finished screen's result to the screen that started it, innermost first, as the system does. */
    private static void returnTo(Activity... chain) {
        // Each screen must be finishing, and its result goes to the next screen in the array. Five
        // screens give four hand-overs.
        for (int i = 0; i + 1 < chain.length; i++) {
            assertTrue(chain[i].isFinishing());
            shadowOf(chain[i + 1]).receiveResult(chain[i].getIntent(), shadowOf(chain[i]).getResultCode(), shadowOf(chain[i]).getResultIntent());
        }
    }

    /** Forgets the screens started so far (the host keeps one list for the whole app). */
    private static void drainStarted() {
        // Pops started screens until none is left, so the loop body is empty.
        while (shadowOf(app()).getNextStartedActivity() != null) { }
    }

    private static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity a, String s) {
        return shows(a.getWindow().getDecorView(), s);
    }

    private static boolean shows(View v, String s) {
        // Depth-first search for a TextView whose whole text equals s.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }
}
