package com.zenrerex.guanjiapo.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.activity.WebActivity;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Notices: the home tab's bell, the list kept in SQLite, one notice and its link. */
public class NewsTest extends AppTest {
    private static final List<String> NEWEST_FIRST = Arrays.asList("现金宝使用指南", "沪深300指数增强费率优惠", "系统维护通知");

    @Test
    public void bellListsStoredNoticesNewestFirstAndOpensOne() {
        NewsActivity news = fromBell();
        assertEquals(NEWEST_FIRST, titles(news));

        pull(news.pullToRefreshListView, true); // up: nothing older is stored
        settle();
        assertEquals(getString(R.string.app_list_noMoreData), lastToast());
        assertEquals(3, titles(news).size());

        NewInfoActivity info = open(news, 1);
        assertEquals("沪深300指数增强费率优惠", text(info, R.id.tvTitel));
        assertEquals("通过本应用申购享4折费率。", text(info, R.id.tvContent));
        assertEquals("2024-06-10", text(info, R.id.tvTime));
    }

    /** The notices' DAO through the app: a fetched notice is stored, read back, and not stored twice. */
    @Test
    public void pullDownStoresFetchedNoticesOnce() {
        NewsActivity news = start(NewsActivity.class, null); // nothing stored yet
        assertEquals(getString(R.string.app_list_noMoreData), lastToast());
        assertTrue(titles(news).isEmpty());

        refresh(news);
        assertEquals(NEWEST_FIRST, titles(news));

        refresh(news); // fetched again: kept once
        assertEquals(NEWEST_FIRST, titles(news));
    }

    @Test
    public void noticeLinkFollowsItsType() {
        NewsActivity news = fromBell();

        NewInfoActivity web = open(news, 0); // Type W: a web page
        click(web, R.id.tvGOTO);
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("现金宝使用指南", page.getStringExtra("titel"));
        assertEquals(System.getProperty("guanjiapo.share.base") + "/notice/3", page.getStringExtra("loadUrl"));

        NewInfoActivity fund = open(news, 1); // Type P: a fund
        click(fund, R.id.tvGOTO);
        FundInfoActivity info = follow(fund, FundInfoActivity.class);
        idleUntil(() -> text(info, R.id.tv_fundName).startsWith("300增强")); // the fund's details, fetched by its code
        assertTrue(text(info, R.id.tv_fundName).contains("990101"));

        NewInfoActivity text = open(news, 2); // Type T: text only
        assertEquals(View.GONE, text.findViewById(R.id.tvGOTO).getVisibility());
    }

    private static NewsActivity fromBell() {
        MainActivity main = start(MainActivity.class, null);
        idleUntil(() -> getString(R.string.showNewnotification).equals(lastToast())); // the home tab has fetched and kept them
        click(main, R.id.img_title_right);
        return follow(main, NewsActivity.class);
    }

    private static NewInfoActivity open(NewsActivity news, int row) {
        ListView list = news.pullToRefreshListView.getRefreshableView();
        list.performItemClick(list.getChildAt(row), row, row);
        return follow(news, NewInfoActivity.class);
    }

    private static List<String> titles(NewsActivity news) {
        ListView list = news.pullToRefreshListView.getRefreshableView();
        settle();
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) t.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_titel)).getText().toString());
        return t;
    }

    /** Pulls down and waits until the list's spinner, shown while the stand-in answers, is gone again. */
    private static void refresh(NewsActivity news) {
        pull(news.pullToRefreshListView, false);
        View spinner = news.pullToRefreshListView.getChildAt(0);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        idleUntil(() -> spinner.getVisibility() == View.GONE);
    }

    private static String getString(int id) {
        return app().getString(id);
    }
}
