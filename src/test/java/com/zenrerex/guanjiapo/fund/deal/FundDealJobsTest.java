/*
 * Checks the trade-record screens against trades made first through buy() and direct server calls.
 * Records opened from the normal-fund bag come newest first in pages of 20, with a no-more-data
 * toast once all are shown, while the index bag's records hold only the 990101 purchase. The
 * record detail is read as its table's title rows, which must hold only the fields that have a
 * value, with shares and amounts shown or left out by trade type.
 */
package com.zenrerex.guanjiapo.fund.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TableLayout;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.fund.FundJobsBase;
import com.zenrerex.guanjiapo.fundproduct.FundProductActivity;
import com.zenrerex.guanjiapo.indexbag.IndexBagActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Trade records (FundDealActivity, FundDealInfoActivity). */
public class FundDealJobsTest extends FundJobsBase {

    /**
     * Settling first lets the bag screen load before its record row is tapped; settling again lets
     * the records arrive.
     */
    private static FundDealActivity records(android.app.Activity bag, int row) {
        settle();
        click(bag, row);
        FundDealActivity d = follow(bag, FundDealActivity.class);
        settle();
        return d;
    }

    /** The titles of the detail rows shown. */
    private static List<String> rows(FundDealInfoActivity di) {
        TableLayout tl = (TableLayout) di.findViewById(R.id.tl);
        List<String> out = new ArrayList<>();
        // Only rows that are children of the table are collected, so a field absent from this list
        // was never added to the table.
        for (int k = 0; k < tl.getChildCount(); k++) out.add(text(tl.getChildAt(k), R.id.tvTitel));
        return out;
    }

    @Test
    public void tradeRecordsPagedByType() {
        user("icbc");
        // There are 21 purchases of 990401, from 100 up to 120, then one of 990101, which must
        // appear only in the index bag's records.
        for (int k = 0; k < 21; k++) buy("990401", String.valueOf(100 + k), 0);
        buy("990101", "1000", 0);

        FundDealActivity normal = records(start(FundProductActivity.class, null), R.id.llTradingRecord);
        // The first page holds 20 of the 21 normal trades.
        assertEquals(20, list(normal, R.id.pullToRefreshListViewFund).getCount());
        View first = list(normal, R.id.pullToRefreshListViewFund).getChildAt(0);
        assertEquals("990401", text(first, R.id.tv_fundCode));
        assertEquals("普通申购", text(first, R.id.tvBusinessType));
        // 120.00 is the last of the 21 purchases, which shows the list is newest first.
        assertEquals("120.00", text(first, R.id.tvApplyMoney));
        pull(normal.findViewById(R.id.pullToRefreshListViewFund), true);
        settle();
        // The second page adds the one trade that is left.
        assertEquals(21, list(normal, R.id.pullToRefreshListViewFund).getCount());
        pull(normal.findViewById(R.id.pullToRefreshListViewFund), true);
        settle();
        assertEquals(app().getString(R.string.app_list_noMoreData), lastToast());
        assertEquals(21, list(normal, R.id.pullToRefreshListViewFund).getCount());

        FundDealActivity index = records(start(IndexBagActivity.class, null), R.id.trTradingRecord);
        assertEquals(1, list(index, R.id.pullToRefreshListViewFund).getCount());
        assertEquals("990101", text(list(index, R.id.pullToRefreshListViewFund).getChildAt(0), R.id.tv_fundCode));
        shadowOf(list(index, R.id.pullToRefreshListViewFund)).performItemClick(0);
        FundDealInfoActivity di = follow(index, FundDealInfoActivity.class);
        settle();
        assertTrue(rows(di).contains("基金代码"));
    }

    @Test
    public void detailShowsOnlyFieldsWithValues() {
        user("icbc");
        buy("990401", "1000", 0);
        // The single holding's ShareId identifies the shares to redeem.
        String share = api("GET", "user/getnormalbaginformation", session(), null).getAsJsonObject("Result").getAsJsonArray("Details")
                .get(0).getAsJsonObject().get("ShareId").getAsString();
        // The redemption is sent straight to the server; its ContextId is what the confirm call
        // and the SMS code lookup use.
        String ctx = api("POST", "trade/fundredeem", session(), "{\"ShareId\":\"" + share + "\",\"RedeemAmount\":100,\"RedeemFlag\":1}")
                .getAsJsonObject("Result").get("ContextId").getAsString();
        api("GET", "trade/fundredeemconfirm/" + ctx + "?smsCode=" + smsCode(ctx), session(), null);

        FundDealActivity d = records(start(FundProductActivity.class, null), R.id.llTradingRecord);
        String[][] expect = {{"基金赎回", "申请份额", "申请交易金额"}, {"普通申购", "申请交易金额", "申请份额"}}; // newest first: shown, hidden
        for (int k = 0; k < 2; k++) {
            // Row k lines up with expect[k]: the redemption is newest, so it is row 0.
            shadowOf(list(d, R.id.pullToRefreshListViewFund)).performItemClick(k);
            FundDealInfoActivity di = follow(d, FundDealInfoActivity.class);
            settle();
            List<String> rows = rows(di);
            assertTrue(rows.toString(), rows.contains("业务类型") && rows.contains(expect[k][1]) && rows.contains("手续费"));
            // A redemption shows shares and hides its amount, and a purchase does the reverse.
            assertFalse("an amount of -1 is hidden: " + rows, rows.contains(expect[k][2]));
            assertFalse("no source fund, no value date: " + rows, rows.contains("来源基金代码M") || rows.contains("起息时间"));
            assertEquals(expect[k][0], tableValue(di, "业务类型"));
            // Index 0 of the compound drawables is the left one.
            assertNotNull("confirmed: the ok icon", ((android.widget.TextView) di.findViewById(R.id.tvApplyState)).getCompoundDrawables()[0]);
        }
    }

    private static String tableValue(FundDealInfoActivity di, String title) {
        TableLayout tl = (TableLayout) di.findViewById(R.id.tl);
        // Returns the content of the first row with that title, or null if no row has it.
        for (int k = 0; k < tl.getChildCount(); k++) if (text(tl.getChildAt(k), R.id.tvTitel).equals(title)) return text(tl.getChildAt(k), R.id.tvContent);
        return null;
    }
}
