/*
 * Drives MainActivity's funds tab and compares its list with pages read straight from
 * fund/searchfund through page(). The tests cover the sort dialog, the type radio buttons, paging
 * by pulls, favourites while logged out and in, and opening detail or search. detail() and back()
 * open a fund's detail screen and hand its result back to MainActivity. codes() reads the fund
 * codes held by the list's adapter.
 */
package com.zenrerex.guanjiapo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.gson.JsonElement;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.dialog.filtration.FiltrationDialogFragment;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.fund.search.FundSearchActivity;
import com.zenrerex.guanjiapo.pojo.Fund;

import org.junit.Test;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The funds tab: type tabs, sorting, paging, favourites, search and a fund's detail. */
public class FundsFragmentTest extends FundScreensTestBase {

    @Test
    public void fundsTabListsByTypeAndSortOrderAndOpensAFund() {
        MainActivity main = start(MainActivity.class, null);
        View tab = tab(main, 1);
        ListView list = list(tab.findViewById(R.id.pullToRefreshListView_fund));
        // Initially the list holds the first page of all types in order 0.
        assertEquals(page("", 0), codes(list));

        tab.findViewById(R.id.tv_title_right).performClick(); // sort: the second order of R.array.orderBy_fund
        settle();
        FiltrationDialogFragment sort = (FiltrationDialogFragment) main.getFragmentManager()
                .findFragmentByTag(FiltrationDialogFragment.class.getName());
        ListView orders = sort.getView().findViewById(R.id.listView);
        // The tapped position in the sort dialog is sent as the orderBy value, so position 1 must
        // match page("", 1).
        orders.performItemClick(orders.getChildAt(1), 1, 1);
        settle();
        assertEquals(page("", 1), codes(list));

        ((RadioGroup) tab.findViewById(R.id.rg_fundType)).getChildAt(5).performClick(); // 货币型
        settle();
        // Changing the type keeps the chosen order 1.
        assertEquals(page("货币型", 1), codes(list));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent info = started(main);
        assertEquals(FundInfoActivity.class.getName(), info.getComponent().getClassName());
        // The detail receives the tapped Fund as a Serializable extra keyed by the Fund class
        // name.
        assertEquals(codes(list).get(0), ((Fund) info.getSerializableExtra(Fund.class.getName())).getFundCode());
        tab.findViewById(R.id.img_title_right).performClick();
        assertEquals(FundSearchActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /** Paging: a pull-up appends the page after it (NextIndex) until there is none; back to top; pull-down starts again at page 1. */
    @Test
    public void pullUpAppendsTheNextPageUntilNoMoreDataAndPullDownReloads() {
        View tab = tab(start(MainActivity.class, null), 1);
        View pull = tab.findViewById(R.id.pullToRefreshListView_fund);
        // Two pages are fetched directly. total > 20 guarantees page 2 is not empty, and the
        // distinct-code count equal to the total means the two pages hold every fund exactly once.
        List<String> first = page("", 0, 1), all = new ArrayList<>(first);
        all.addAll(page("", 0, 2));
        int total = result("fund/searchfund?index=1&size=20", null).getAsJsonObject().get("TotalCount").getAsInt();
        assertTrue(total > 20);
        assertEquals(total, new HashSet<>(all).size());
        assertEquals(20, first.size());
        assertEquals(first, codes(list(pull)));

        pull(pull, true); // page 2 appended: every fund once
        settle();
        assertEquals(all, codes(list(pull)));
        pull(pull, true); // page 3 is empty
        settle();
        assertEquals(string(R.string.app_list_noMoreData), lastToast());
        assertEquals(all, codes(list(pull)));

        assertEquals(View.VISIBLE, tab.findViewById(R.id.ivToTop).getVisibility()); // at the end: back to top
        tab.findViewById(R.id.ivToTop).performClick();
        settle();
        assertEquals(0, list(pull).getFirstVisiblePosition());

        // A pull down replaces the appended list with page 1 alone.
        pull(pull, false);
        settle();
        assertEquals(first, codes(list(pull)));
    }

    @Test
    public void favouritesWhileLoggedOutPromptAndGoBackToAll() {
        View tab = tab(start(MainActivity.class, null), 1);
        RadioGroup types = tab.findViewById(R.id.rg_fundType);
        types.getChildAt(1).performClick(); // 自选
        settle();
        assertEquals(string(R.string.login_before), lastToast());
        // The check returns to the button whose id is 0, and the list shows the first page of all
        // funds again.
        assertEquals(0, types.getCheckedRadioButtonId());
        assertEquals(page("", 0), codes(list(tab.findViewById(R.id.pullToRefreshListView_fund))));
    }

    /** A favourite added in the fund's detail shows in the favourites tab; removed there, it leaves the tab on return. */
    @Test
    public void favouriteRoundTripThroughFundDetail() {
        // Favourites need a logged-in user, whose session is later used to read the server's list.
        user("icbc");
        String session = session();
        MainActivity main = start(MainActivity.class, null);
        View tab = tab(main, 1);
        ListView list = list(tab.findViewById(R.id.pullToRefreshListView_fund));
        RadioGroup types = tab.findViewById(R.id.rg_fundType);
        types.getChildAt(2).performClick(); // 股票型: one fund
        settle();
        // The code of that single fund is remembered so it can be compared once it appears under
        // favourites.
        String code = codes(list).get(0);

        FundInfoActivity info = detail(main, list);
        click(info, R.id.ivFavorite);
        settle();
        assertEquals("已加入自选", lastToast());
        // The toast and the icon changing to R.mipmap.shoucanghou confirm the add.
        assertEquals(R.mipmap.shoucanghou, shadowOf(((ImageView) info.findViewById(R.id.ivFavorite)).getDrawable()).getCreatedFromResId());
        back(main, info);

        types.getChildAt(1).performClick();
        settle();
        // On return, the favourites tab lists exactly that fund.
        assertEquals(List.of(code), codes(list));
        info = detail(main, list);
        click(info, R.id.ivFavorite);
        settle();
        assertEquals("已取消自选", lastToast());
        back(main, info);
        // The tab empties and the server's favourite list is empty too, so the removal reached the
        // API and did not only change the screen.
        assertEquals(0, list.getCount());
        assertEquals(0, result("fund/getfavorite", session).getAsJsonArray().size());
    }

    /**
     * Taps the first row, follows into the FundInfoActivity it started, and settles so the
     * detail's own loads finish.
     */
    private static FundInfoActivity detail(MainActivity main, ListView list) {
        list.performItemClick(list.getChildAt(0), 0, 0);
        FundInfoActivity info = follow(main, FundInfoActivity.class);
        settle();
        return info;
    }

    /** Back from the detail: its result goes to the tab that asked for it (code 44). */
    private static void back(MainActivity main, FundInfoActivity info) {
        // onBackPressed records the result and finishes. The detail's own intent is passed back so
        // that Robolectric can match it to MainActivity's startActivityForResult call and find the
        // request code.
        info.onBackPressed();
        Intent asked = info.getIntent();
        shadowOf(main).receiveResult(asked, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        settle();
    }

    /** The codes of the stand-in's first page of funds of a type ("" = all) in a sort order. */
    private static List<String> page(String type, int orderBy) {
        return page(type, orderBy, 1);
    }

    /** The codes of a page (from 1, 20 a page) of the stand-in's funds of a type ("" = all) in a sort order. */
    private static List<String> page(String type, int orderBy, int index) {
        List<String> codes = new ArrayList<>();
        String q = "fund/searchfund?orderBy=" + orderBy + "&index=" + index + "&size=20"
                + (type.isEmpty() ? "" : "&fundType=" + URLEncoder.encode(type, StandardCharsets.UTF_8));
        for (JsonElement f : result(q, null).getAsJsonObject().getAsJsonArray("Data"))
            codes.add(f.getAsJsonObject().get("FundCode").getAsString());
        return codes;
    }

    private static List<String> codes(ListView list) {
        List<String> codes = new ArrayList<>();
        // Reads the adapter's items, not the child views, so rows that were never laid out are
        // still counted.
        for (int i = 0; i < list.getCount(); i++) codes.add(((Fund) list.getAdapter().getItem(i)).getFundCode());
        return codes;
    }
}
