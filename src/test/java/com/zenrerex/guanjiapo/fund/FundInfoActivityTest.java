/*
 * Opens a fund's detail screen the way a user does, through the funds tab, and checks it against
 * the same server endpoints the screen reads. Expected values therefore come from the live data
 * rather than fixed numbers. The data fields, the yield-period carousel, the NAV chart, the
 * latest-NAV list with its paged history, the more-info link and the bottom buy button are each
 * checked, the last for a logged-out user, a money fund and a stock fund. The helpers at the end
 * compute the chart's expected labels on their own and capture the text the chart really draws, so
 * the two can be compared.
 */
package com.zenrerex.guanjiapo.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.cashbag.recharge.CashBagReChargeActivity;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.customview.activity.WebActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.CoverLoginHintDialogFragment;
import com.zenrerex.guanjiapo.fund.fundbuy.FundBuyActivity;
import com.zenrerex.guanjiapo.main.FundScreensTestBase;
import com.zenrerex.guanjiapo.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A fund's detail: its data, yield periods, NAV chart, latest NAVs and history, more info, buy. */
public class FundInfoActivityTest extends FundScreensTestBase {
    /**
     * These are child indices into the rg_fundType radio group that open() taps; the first fund
     * under STOCK is 990201.
     */
    private static final int STOCK = 2, MONEY = 5; // tabs of R.array.fundType

    @Test
    public void detailShowsTheFundAndCyclesItsYieldPeriods() {
        FundInfoActivity info = open(STOCK);
        JsonObject f = result("fund/getfunddetail/990201", null).getAsJsonObject();
        JsonObject base = result("fund/getfundbase/990201", null).getAsJsonObject();
        // The name view breaks the name onto two lines, so the newline is dropped before
        // comparing.
        assertEquals("成长优选  990201", text(info, R.id.tv_fundName).replace("\n", ""));
        assertEquals("股票型", text(info, R.id.tvFundType));
        assertEquals("高风险", text(info, R.id.tvRisk));
        assertEquals("现金分红", text(info, R.id.tvBonusType));
        assertEquals("T+3", text(info, R.id.tvRedemptionConfirmDay));
        assertEquals(f.get("Rate").getAsString(), text(info, R.id.tvRate));
        // The four base-info views are joined in the same order as the four server fields, with
        // the asset scale followed by its unit.
        assertEquals(base.get("EstablishmentDate").getAsString() + base.get("AssetsScale").getAsString() + "亿元"
                + base.get("TrusteeBank").getAsString() + base.get("FundManager").getAsString(), text(info, R.id.tvCreateData)
                + text(info, R.id.tvAssetSize) + text(info, R.id.tvMandator) + text(info, R.id.tvFundManager));
        assertEquals(string(R.string.YieldRateThisYear), text(info, R.id.tv_annual7D_label));
        assertEquals(string(R.string.app_percent2, f.get("YieldRateThisYear").getAsDouble()), text(info, R.id.tv_annual7D));
        assertEquals(string(R.string.app_num_4, f.get("FundNav").getAsDouble()), text(info, R.id.tv_unitAccrual));

        // There are seven keys for six periods because the carousel wraps: after the sixth period,
        // right shows the daily rate again.
        String[] keys = {"DailyIncreaseRate", "YieldRateOneWeek", "YieldRateOneMonth", "YieldRateOneQuarter", "YieldRateHalfYear",
                "YieldRateOneYear", "DailyIncreaseRate"};
        assertEquals(string(R.string.DailyIncreaseRateLabel), text(info, R.id.tv_YieldRate_label));
        for (String key : keys) { // right through six periods and round again
            assertEquals(string(R.string.app_num_2, f.get(key).getAsDouble()), text(info, R.id.tvYieldRate));
            click(info, R.id.iv2Right);
        }
        // The loop's seventh click ends on the one-week period, so this first left goes back to
        // the daily rate.
        click(info, R.id.iv2Left);
        click(info, R.id.iv2Left); // left from the first: the last
        assertEquals(string(R.string.ChangeYearLabel), text(info, R.id.tv_YieldRate_label));

        click(info, R.id.trMoreInfo);
        Intent web = started(info);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(String.format(FinalVarible.API.FUND_DETAIL_SHARE_URL, "990201"), web.getStringExtra("loadUrl"));

        // With no user logged in, the button opens no screen; it shows a toast and the cover login
        // dialog instead.
        click(info, R.id.tv_bottom); // logged out: buy and favourite prompt
        settle();
        assertEquals(string(R.string.login_before), lastToast());
        assertNotNull(info.getFragmentManager().findFragmentByTag(CoverLoginHintDialogFragment.class.getName()));
    }

    @Test
    public void buyOpensTheRechargeForMoneyFundsAndTheBuyScreenForOthers() {
        user("icbc");
        FundInfoActivity money = open(MONEY);
        // For a money fund the labels switch to the 7-day annualised yield and the per-unit
        // accrual.
        assertEquals(string(R.string.Annual7D_titel), text(money, R.id.tv_annual7D_label));
        assertEquals(string(R.string.UnitAccrual2), text(money, R.id.tv_unitAccrual_label));
        assertEquals(string(R.string.UnitAccrualTrend), text(money, R.id.rbNavTrend));
        click(money, R.id.tv_bottom);
        // A money fund's buy button leads to the cash bag recharge, not to the buy screen.
        assertEquals(CashBagReChargeActivity.class.getName(), started(money).getComponent().getClassName());

        FundInfoActivity stock = open(STOCK);
        click(stock, R.id.tv_bottom);
        assertEquals(FundBuyActivity.class.getName(), started(stock).getComponent().getClassName());
    }

    /** NavImgThread, fed by the chart fragment: value labels from the period's highest NAV down to its lowest, dates from its first to its last. */
    @Test
    public void navChartLabelsTheExtremesAndDatesOfThePeriod() throws Exception {
        FundInfoActivity info = open(STOCK);
        JsonArray navs = result("fund/getfundnavinfos/990201", null).getAsJsonArray();
        NavImgThread chart = info.findViewById(R.id.navImg);

        // The year view's expected labels come from the server NAVs dated on or after one year
        // ago.
        click(info, R.id.rbYear);
        List<JsonObject> year = since(navs, LocalDate.now().minusYears(1));
        // drawn() waits until the chart holds exactly as many NAVs as the period, so it does not
        // read a chart still drawn from older data.
        assertEquals(labels(year), drawn(chart, year.size()));
        // The title shows the one-year change taken from the fund detail.
        assertEquals(string(R.string.ChangeYear, result("fund/getfunddetail/990201", null).getAsJsonObject().get("YieldRateOneYear")
                .getAsDouble()), text(info, R.id.tv_titel));

        click(info, R.id.rbM);
        List<JsonObject> month = since(navs, LocalDate.now().minusMonths(1));
        assertEquals(labels(month), drawn(chart, month.size()));
    }

    @Test
    public void navListShowsTheLatestFiveAndTheHistoryPagesThroughAll() {
        FundInfoActivity info = open(STOCK);
        JsonArray navs = result("fund/getfundnavinfos/990201", null).getAsJsonArray();
        click(info, R.id.rbHistoryFund);
        ListView latest = info.findViewById(R.id.lvNav);
        // The "more" footer is not counted, so exactly five NAV rows are shown.
        assertEquals(5, latest.getCount() - latest.getFooterViewsCount());
        for (int i = 0; i < 5; i++) { // newest first
            // The server lists NAVs oldest first, so row i is the i-th NAV from the end.
            JsonObject nav = navs.get(navs.size() - 1 - i).getAsJsonObject();
            assertEquals(nav.get("NavDate").getAsString(), text(latest.getChildAt(i), R.id.tvLabel));
            assertEquals(string(R.string.app_num_4, nav.get("FundNav").getAsDouble()), text(latest.getChildAt(i), R.id.tvValue));
        }
        // Child 5 is the footer, which sits right after the five rows.
        latest.getChildAt(5).performClick(); // the footer: more
        NavHistoryActivity history = follow(info, NavHistoryActivity.class);
        View pull = history.findViewById(R.id.pullToRefreshListViewNav);
        // History loads in pages of 20.
        assertEquals(20, list(pull).getCount());
        // Each pull-up appends the next older page, and the last page may be short: with 47 NAVs
        // the count goes 20, 40, 47.
        while (list(pull).getCount() < navs.size()) {
            int shown = list(pull).getCount();
            pull(pull, true); // the next, older page at the end
            settle();
            assertEquals(Math.min(shown + 20, navs.size()), list(pull).getCount());
        }
        // The last row must be the oldest NAV; getView with no convertView builds that row even if
        // it is not laid out.
        assertEquals(navs.get(0).getAsJsonObject().get("NavDate").getAsString(),
                text(list(pull).getAdapter().getView(navs.size() - 1, null, list(pull)), R.id.tvLabel));
        // A further pull must only toast that there is no more data and leave the count as it was.
        pull(pull, true); // past the end
        settle();
        assertEquals(string(R.string.app_list_noMoreData), lastToast());
        assertEquals(navs.size(), list(pull).getCount());
    }

    /** The detail of the first fund of a type tab of the funds tab. */
    private static FundInfoActivity open(int typeTab) {
        // Tab index 1 of the main screen is the funds tab.
        MainActivity main = start(MainActivity.class, null);
        View tab = tab(main, 1);
        ((RadioGroup) tab.findViewById(R.id.rg_fundType)).getChildAt(typeTab).performClick();
        settle();
        ListView funds = list(tab.findViewById(R.id.pullToRefreshListView_fund));
        // The first row is clicked at position 0 with id 0.
        funds.performItemClick(funds.getChildAt(0), 0, 0);
        FundInfoActivity info = follow(main, FundInfoActivity.class);
        settle();
        return info;
    }

    /** The NAVs dated from the day on. */
    private static List<JsonObject> since(JsonArray navs, LocalDate from) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : navs)
            if (!LocalDate.parse(e.getAsJsonObject().get("NavDate").getAsString()).isBefore(from)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The six value labels, highest first, and the seven date labels, first day to last, a chart of these NAVs shows. */
    private static List<String> labels(List<JsonObject> navs) throws Exception {
        // -Double.MAX_VALUE is the lowest double; Double.MIN_VALUE would be the smallest positive
        // one.
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (JsonObject nav : navs) {
            min = Math.min(min, nav.get("FundNav").getAsDouble());
            max = Math.max(max, nav.get("FundNav").getAsDouble());
        }
        List<String> out = new ArrayList<>();
        // Six labels step down in fifths of the range: with min 1.0 and max 1.5 they are 1.5, 1.4,
        // 1.3, 1.2, 1.1 and 1.0, formatted by app_num_3.
        for (int i = 5; i >= 0; i--) out.add(string(R.string.app_num_3, min + i * ((max - min) / 5)));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd"), label = new SimpleDateFormat("MM-dd");
        // The first and last NAVs are the period's ends only because the server list is oldest
        // first.
        long first = day.parse(navs.get(0).get("NavDate").getAsString()).getTime();
        long last = day.parse(navs.get(navs.size() - 1).get("NavDate").getAsString()).getTime();
        // Seven dates split the span into six equal steps of milliseconds, using integer division:
        // a 30-day span is 2,592,000,000 ms, a step of 432,000,000 ms, so the labels fall every 5
        // days.
        for (int i = 0; i < 7; i++) out.add(label.format(new Date(first + i * ((last - first) / 6))));
        return out;
    }

    /** What the chart draws as text once it holds the given number of NAVs. */
    private static List<String> drawn(NavImgThread chart, int count) {
        // The chart's fundNavInfos field is read directly, because the data reaches it after the
        // click and not at once.
        idleUntil(() -> chart.fundNavInfos != null && chart.fundNavInfos.size() == count);
        // The canvas draws into an offscreen bitmap of the view's size; ShadowCanvas records each
        // drawText call in order, so the list follows drawing order.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) texts.add(shadow.getDrawnTextEvent(i).text.toString());
        return texts;
    }
}
