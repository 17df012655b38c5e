/*
 * Opens MainActivity's home tab and checks it against the API's recommended funds: row order and
 * content, the money-fund and other-fund layouts, and each entry's screen. It checks the login
 * prompt when logged out, and that the ranking and banner pages carry the session id when logged
 * in. It also checks that the notice bell turns new only for a notice above the highest stored in
 * SQLite. tapBanner(), icon() and page() are shared helpers.
 */
package com.zenrerex.guanjiapo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.cashbag.CashBagActivity;
import com.zenrerex.guanjiapo.common.customview.activity.WebActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.CoverLoginHintDialogFragment;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.help.HelpActivity;
import com.zenrerex.guanjiapo.indexbag.IndexBagActivity;
import com.zenrerex.guanjiapo.news.NewsActivity;
import com.zenrerex.guanjiapo.pojo.Fund;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The home tab: recommended funds, its entries, the banner from the online config, the notice bell. */
public class MainFragmentTest extends FundScreensTestBase {
    /**
     * Built from the guanjiapo.share.base system property, which the test run must set.
     */
    private static final String BANNER_PAGE = System.getProperty("guanjiapo.share.base") + "/notice/3";

    @Test
    public void homeListsRecommendedFundsAndOpensItsEntries() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        View home = tab(main, 0);
        // The expected list is fetched without a session, as a logged-out home tab would fetch it.
        JsonArray funds = result("fund/getrecommendfunds", null).getAsJsonArray();
        ListView rows = home.findViewById(R.id.lv_recommond);
        assertEquals(funds.size(), rows.getCount());
        // The second row must open the second recommended fund, so the rows keep the API's order.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent info = started(main);
        assertEquals(FundInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(funds.get(1).getAsJsonObject().get("FundCode").getAsString(),
                ((Fund) info.getSerializableExtra(Fund.class.getName())).getFundCode());

        home.findViewById(R.id.tv_cashbag).performClick();
        assertEquals(CashBagActivity.class.getName(), started(main).getComponent().getClassName());
        home.findViewById(R.id.tv_indexbag).performClick();
        assertEquals(IndexBagActivity.class.getName(), started(main).getComponent().getClassName());
        home.findViewById(R.id.tv_newUserHelp).performClick();
        assertEquals(HelpActivity.class.getName(), started(main).getComponent().getClassName());

        home.findViewById(R.id.tv_revenueOrderBy).performClick(); // logged out: the prompt, no page
        settle();
        assertEquals(string(R.string.login_before), lastToast());
        // A login prompt dialog is added and no screen is started.
        assertNotNull(main.getFragmentManager().findFragmentByTag(CoverLoginHintDialogFragment.class.getName()));
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent web = tapBanner(main, home); // the online config's one banner, on its own target
        assertEquals("现金宝使用指南", web.getStringExtra("titel"));
        assertEquals(BANNER_PAGE, web.getStringExtra("loadUrl"));
        // The page is fetched over HTTP, so the banner's target must exist and serve that text.
        assertTrue(page(BANNER_PAGE).contains("现金宝随存随取"));
    }

    @Test
    public void rankingAndBannerCarryTheSessionOfALoggedInUser() throws Exception {
        user("icbc");
        String session = session();
        MainActivity main = start(MainActivity.class, null);
        View home = tab(main, 0);

        home.findViewById(R.id.tv_revenueOrderBy).performClick();
        Intent ranking = started(main);
        assertEquals(string(R.string.getQYB), ranking.getStringExtra("titel"));
        // Logged in, the ranking page's URL gets the session as its id parameter. The page it
        // serves must show that user's zero earnings.
        assertEquals(System.getProperty("guanjiapo.share.base") + "?id=" + session, ranking.getStringExtra("loadUrl"));
        assertTrue(page(ranking.getStringExtra("loadUrl")).contains("我的收益 0.00 元"));

        // The banner's URL gets the same id parameter appended.
        assertEquals(BANNER_PAGE + "?id=" + session, tapBanner(main, home).getStringExtra("loadUrl"));
    }

    /** FundLVAdapter: money funds show the 7-day yield and the income per 10,000 units, others the daily change and NAV. */
    @Test
    public void fundRowsShowYieldForMoneyFundsAndDailyChangeForOthers() {
        View home = tab(start(MainActivity.class, null), 0);
        JsonArray funds = result("fund/getrecommendfunds", null).getAsJsonArray();
        ListView rows = home.findViewById(R.id.lv_recommond);
        String[] risks = app().getResources().getStringArray(R.array.risk);
        int money = 0;
        for (int i = 0; i < funds.size(); i++) {
            JsonObject f = funds.get(i).getAsJsonObject();
            // getChildAt(i) needs every row laid out as a child, so this assumes the whole list
            // fits on screen.
            View row = rows.getChildAt(i);
            assertEquals(f.get("FundName").getAsString(), text(row, R.id.tv_fundName));
            assertEquals(f.get("FundCode").getAsString(), text(row, R.id.tv_fundCode));
            // RiskLevel is used as an index into R.array.risk.
            assertEquals(risks[f.get("RiskLevel").getAsInt()], text(row, R.id.tv_Risk));
            if ("货币型".equals(f.get("FundType").getAsString())) {
                money++;
                assertEquals(string(R.string.Annual7D_titel), text(row, R.id.tv_annual7D_label));
                assertEquals(string(R.string.app_percent2, f.get("Annual7D").getAsDouble()), text(row, R.id.tv_annual7D));
                assertEquals(string(R.string.UnitAccrual2), text(row, R.id.tv_unitAccrual_label));
                assertEquals(string(R.string.app_num_4, f.get("UnitAccrual").getAsDouble()), text(row, R.id.tv_unitAccrual));
            } else {
                assertEquals(string(R.string.DailyIncreaseRate), text(row, R.id.tv_annual7D_label));
                assertEquals(string(R.string.app_percent2, f.get("DailyIncreaseRate").getAsDouble()), text(row, R.id.tv_annual7D));
                assertEquals(string(R.string.Nav), text(row, R.id.tv_unitAccrual_label));
                assertEquals(string(R.string.app_num_4, f.get("FundNav").getAsDouble()), text(row, R.id.tv_unitAccrual));
            }
        }
        // At least one money fund and one other fund are required, so both branches are exercised.
        assertTrue(money > 0 && money < funds.size());
    }

    /** The bell turns "new" on a notice above the highest one stored in SQLite, and back on a tap. */
    @Test
    public void bellTurnsNewOnANoticeAboveTheStoredMaximum() {
        MainActivity main = start(MainActivity.class, null);
        View home = tab(main, 0);
        ImageView bell = home.findViewById(R.id.img_title_right);
        assertEquals(R.mipmap.tongzhi_new, icon(bell)); // all three notices are new to an empty store
        assertTrue(ShadowToast.showedToast(string(R.string.showNewnotification))); // a call that failed at the same time (loopj shares one HTTP context between threads) may toast after it

        bell.performClick();
        // The tap opens NewsActivity and sets the bell back to the plain icon straight away.
        assertEquals(NewsActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(R.mipmap.tongzhi, icon(bell));
        pull(home.findViewById(R.id.sv), false); // the same notices again: none above the maximum
        settle();
        assertEquals(R.mipmap.tongzhi, icon(bell));

        // Opens the app's own database file read-write (flag 0). Deleting notice 3 makes the
        // stored maximum lower than the highest fetched notice, so the next pull marks the bell
        // new again.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("qylc.db").getPath(), null, 0);
        db.delete("t_FundNew", "transactionnumber = ?", new String[]{"3"}); // as if stored before notice 3 came out
        db.close();
        pull(home.findViewById(R.id.sv), false);
        settle();
        assertEquals(R.mipmap.tongzhi_new, icon(bell));
    }

    private static Intent tapBanner(MainActivity main, View home) {
        ((ViewGroup) home.findViewById(R.id.vp_ad)).getChildAt(0).findViewById(R.id.iv).performClick();
        Intent web = started(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        return web;
    }

    private static int icon(ImageView view) {
        // Gives the resource id the bell's drawable was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String page(String url) throws Exception {
        // Reads the whole response body as UTF-8, and the try block closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
