/*
 * Gives a logged-in user three purchases, then opens MainActivity's assets tab. Each total is
 * checked against the server's getuserassetinformation, formatted by money() the same way the tab
 * formats it. Each row is tapped and the screen it starts is checked, and a double tap on the
 * points row must show a single hint dialog.
 */
package com.zenrerex.guanjiapo.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.bankcard.BankCardManageActivity;
import com.zenrerex.guanjiapo.cashbag.CashBagActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.fundproduct.FundProductActivity;
import com.zenrerex.guanjiapo.indexbag.IndexBagActivity;
import com.zenrerex.guanjiapo.seting.SetingActivity;

import org.junit.Test;

/** The my-assets tab of a user who holds funds in every bag. */
public class AssetFragmentMyTest extends FundScreensTestBase {

    @Test
    public void assetsTabShowsTheTotalsAndOpensEachRow() {
        // The purchases are made before MainActivity starts, so the tab's first load already
        // includes them.
        user("icbc");
        String session = session();
        buy("990001", "500", 0);
        buy("990101", "1000", 0);
        buy("990201", "2000", 0);
        MainActivity main = start(MainActivity.class, null);
        View tab = tab(main, 2);

        // Expected figures come from the server with the same session after the purchases, so they
        // follow its arithmetic. Only the cash bag is also pinned to a fixed value, the 500 of the
        // first purchase.
        JsonObject assets = result("user/getuserassetinformation", session).getAsJsonObject();
        assertEquals(money(assets, "TotalAmount"), text(tab, R.id.tv_asset_sum));
        assertEquals(money(assets, "TotalProfit"), text(tab, R.id.tv_floatProfit));
        assertEquals(money(assets, "TodayProfits"), text(tab, R.id.tv_toDayProfit));
        assertEquals(money(assets, "CronPoint"), text(tab, R.id.tvCronPoin));
        assertEquals(money(assets.getAsJsonObject("CashBag"), "TotalAmount"), text(tab, R.id.tvCashbagSum));
        assertEquals(money(assets.getAsJsonObject("IndexBag"), "TotalAmount"), text(tab, R.id.tvIndexbagSum));
        assertEquals(money(assets.getAsJsonObject("NormalBag"), "TotalAmount"), text(tab, R.id.tvFundProductSum));
        assertEquals("500.00", text(tab, R.id.tvCashbagSum));

        // rows and screens are parallel arrays: the view at index i must start the activity at
        // index i, so a new row goes into both at the same index. started() consumes each intent,
        // so each check sees only the latest tap.
        int[] rows = {R.id.img_title_right, R.id.tr_cashbag, R.id.tr_indexbag, R.id.tr_fund_product, R.id.tr_bankCard};
        Class<?>[] screens = {SetingActivity.class, CashBagActivity.class, IndexBagActivity.class, FundProductActivity.class,
                BankCardManageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }

        tab.findViewById(R.id.trCronPoint).performClick(); // a double tap shows the hint once
        settle();
        tab.findViewById(R.id.trCronPoint).performClick();
        settle();
        // settle() after each tap lets the first dialog be added before the second tap. Exactly
        // one dialog must remain.
        assertEquals(1, main.getFragmentManager().getFragments().stream().filter(f -> f instanceof TextViewDialogFragment).count());
        View hint = main.getFragmentManager().findFragmentByTag(TextViewDialogFragment.class.getName()).getView();
        assertEquals(string(R.string.CronPointHint) + string(R.string.CronPointHintUrl), text(hint, R.id.tvContent));
    }

    /**
     * Formats the JSON number with app_num_2 from the app's string resources. For the cash bag,
     * 500 gives "500.00", as asserted above.
     */
    private static String money(JsonObject o, String key) {
        return string(R.string.app_num_2, o.get(key).getAsDouble());
    }
}
