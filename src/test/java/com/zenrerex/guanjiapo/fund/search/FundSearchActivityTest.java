/*
 * Drives the fund search screen as a user reaches it, from the funds tab of the main screen, and
 * checks its list against what the server returns for the same keywords. fromFundsTab opens the
 * screen, find types keywords and presses the search button, and codes reads the fund codes back
 * from the list adapter. found asks the server directly, so the expected codes come from the same
 * data the screen shows rather than from fixed lists. The Wi-Fi test sets the active network
 * before the screen opens, so the screen sees Wi-Fi from its start.
 */
package com.zenrerex.guanjiapo.fund.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.main.FundScreensTestBase;
import com.zenrerex.guanjiapo.main.MainActivity;
import com.zenrerex.guanjiapo.pojo.Fund;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Finding a fund by code or by a part of its name, from the funds tab. */
public class FundSearchActivityTest extends FundScreensTestBase {

    @Test
    public void searchFindsByCodeOrNamePartAndNothingForNoMatch() {
        FundSearchActivity search = fromFundsTab();
        ListView rows = search.findViewById(R.id.lvfund);
        // A full fund code matches exactly one fund.
        assertEquals(List.of("990201"), find(search, "990201"));
        assertEquals(found("货币"), find(search, "货币"));
        // The 货币 search leaves three rows, so the click on row 1 below lands on a middle row.
        assertEquals(3, rows.getCount());

        // The fund handed to the detail screen must carry the same code as the adapter's item at
        // the clicked position.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals(((Fund) rows.getAdapter().getItem(1)).getFundCode(), ((Fund) follow(search, FundInfoActivity.class).getIntent()
                .getSerializableExtra(Fund.class.getName())).getFundCode());
        // A keyword that matches nothing must empty the list rather than leave the three 货币 rows
        // on screen.
        assertEquals(List.of(), find(search, "没有这只100%"));
    }

    /** On Wi-Fi the whole list is fetched once and typing filters it, without the search button. */
    @Test
    public void onWifiTypingFiltersTheWholeList() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network as the active one, before fromFundsTab opens the
        // screen.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        FundSearchActivity search = fromFundsTab();
        // In this mode the search button is hidden, so only typing can change the list.
        assertEquals(View.GONE, search.findViewById(R.id.tvSearch).getVisibility());
        type(search, R.id.etSearch, "指数");
        assertEquals(found("指数"), codes(search));
        // Typing again replaces the earlier filter instead of narrowing it further, and no fund
        // matches 9909.
        type(search, R.id.etSearch, "9909");
        assertEquals(List.of(), codes(search));
    }

    private static FundSearchActivity fromFundsTab() {
        MainActivity main = start(MainActivity.class, null);
        // Tab 1 is the funds tab, and its title-bar right icon starts the search screen.
        tab(main, 1).findViewById(R.id.img_title_right).performClick();
        FundSearchActivity search = follow(main, FundSearchActivity.class);
        // Lets the screen's first load finish before callers read the list.
        settle();
        return search;
    }

    private static List<String> find(FundSearchActivity search, String keywords) {
        type(search, R.id.etSearch, keywords);
        click(search, R.id.tvSearch);
        // Lets the search answer reach the list before its codes are read.
        settle();
        return codes(search);
    }

    private static List<String> codes(FundSearchActivity search) {
        ListView rows = search.findViewById(R.id.lvfund);
        List<String> codes = new ArrayList<>();
        // Reads the adapter's items, not child views, so rows scrolled out of sight still count.
        for (int i = 0; i < rows.getCount(); i++) codes.add(((Fund) rows.getAdapter().getItem(i)).getFundCode());
        return codes;
    }

    /** The codes the stand-in finds for the keywords. */
    private static List<String> found(String keywords) {
        List<String> codes = new ArrayList<>();
        // The keywords are URL-encoded as UTF-8 so that Chinese text forms a valid query, and each
        // FundCode is kept in the server's order.
        for (JsonElement f : result("fund/queryfund?keywords=" + URLEncoder.encode(keywords, StandardCharsets.UTF_8), null).getAsJsonArray())
            codes.add(f.getAsJsonObject().get("FundCode").getAsString());
        return codes;
    }
}
