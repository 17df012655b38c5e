/*
 * Checks the normal-fund holdings screen, opened from the assets tab, against the numbers the
 * server reports for the same session. The test logs in a user, buys three funds, opens the
 * screen, and compares the totals and each row with user/getnormalbaginformation. It ends by
 * checking the intents started by a row click, by a row's redeem button and by the trading-record
 * row. It reads these intents with started() instead of following them, so the holdings screen
 * stays the one under test.
 */
package com.zenrerex.guanjiapo.fundproduct;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.fund.deal.FundDealActivity;
import com.zenrerex.guanjiapo.fund.redeem.FundRedeemActivity;
import com.zenrerex.guanjiapo.main.FundScreensTestBase;
import com.zenrerex.guanjiapo.main.MainActivity;
import com.zenrerex.guanjiapo.pojo.Fund;

import org.junit.Test;

/** Normal-fund holdings, from the my-assets tab. */
public class FundProductActivityTest extends FundScreensTestBase {

    @Test
    public void holdingsShowTotalsAndOpenDetailRedeemAndTradeRecords() {
        user("icbc");
        String session = session();
        // Only the first two of the three buys are normal funds, so the list must hold two rows.
        buy("990201", "2000", 0);
        buy("990401", "300", 0);
        buy("990001", "100", 0); // cash bag: not listed here
        MainActivity main = start(MainActivity.class, null);
        tab(main, 2).findViewById(R.id.tr_fund_product).performClick();
        FundProductActivity products = follow(main, FundProductActivity.class);
        settle();

        // Uses the same session key as the app, so both sides describe the same holdings.
        JsonObject bag = result("user/getnormalbaginformation", session).getAsJsonObject();
        // Both sides pass through the app_num_2 format, so the comparison does not depend on how
        // the test rounds doubles.
        assertEquals(string(R.string.app_num_2, bag.get("TotalAmount").getAsDouble()), text(products, R.id.tv_MarketValue));
        assertEquals(string(R.string.app_num_2, bag.get("FloatProfit").getAsDouble()), text(products, R.id.tv_FloatProfitLoss));
        ListView rows = products.findViewById(R.id.lvFundList);
        JsonArray held = bag.getAsJsonArray("Details");
        assertEquals(2, rows.getCount());
        // Walks the server's Details in order, which relies on the list showing the funds in that
        // same order.
        for (int i = 0; i < held.size(); i++) {
            JsonObject f = held.get(i).getAsJsonObject();
            View row = rows.getChildAt(i);
            assertEquals(f.get("FundName").getAsString(), text(row, R.id.tv_fundName));
            assertEquals(f.get("FundCode").getAsString(), text(row, R.id.tv_fundCode));
            assertEquals(string(R.string.Vol_value, f.get("AvaVol").getAsDouble(), f.get("TotalVol").getAsDouble()), text(row, R.id.tv_Vol));
            assertEquals(string(R.string.app_num_2, f.get("MarketValue").getAsDouble()), text(row, R.id.tv_MarketValue));
            assertEquals(string(R.string.app_num_2, f.get("FloatProfitLoss").getAsDouble()), text(row, R.id.tv_FloatProfitLoss));
        }

        // Row 1 holds the second buy, 990401, so its fund code must reach the detail screen.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent info = started(products);
        assertEquals(FundInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("990401", ((Fund) info.getSerializableExtra(Fund.class.getName())).getFundCode());

        rows.getChildAt(0).findViewById(R.id.tv_redeem).performClick(); // BizCurrent "22,24" allows it
        Intent redeem = started(products);
        assertEquals(FundRedeemActivity.class.getName(), redeem.getComponent().getClassName());
        // The title travels under the extra key "titel", spelled as the app reads it.
        assertEquals(string(R.string.FundRedeem), redeem.getStringExtra("titel"));
        assertEquals("990201", ((Fund) redeem.getSerializableExtra(Fund.class.getName())).getFundCode());

        click(products, R.id.llTradingRecord);
        Intent deals = started(products);
        assertEquals(FundDealActivity.class.getName(), deals.getComponent().getClassName());
        // Normal-fund records are opened with type 0. The index bag's records use 3.
        assertEquals(0, deals.getIntExtra("type", -1));
    }
}
