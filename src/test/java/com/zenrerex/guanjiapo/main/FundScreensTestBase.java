package com.zenrerex.guanjiapo.main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenrerex.guanjiapo.AppTest;

import org.robolectric.RuntimeEnvironment;

/** What the tests of the home, funds and assets tabs, fund detail, search and fund products share. */
public abstract class FundScreensTestBase extends AppTest {

    /** The Result of a GET at the stand-in. */
    protected static JsonElement result(String path, String session) {
        return api("GET", path, session, null).get("Result");
    }

    /** The tab's page, after tapping its item in the bottom bar. */
    protected static View tab(MainActivity main, int index) {
        ((ViewGroup) main.mTabView).getChildAt(index).performClick();
        settle();
        return ((MainSelectFragmentPagerAdapter) main.vpMain.getAdapter()).fragments.get(index).getView();
    }

    /** The list inside a pull-to-refresh list. */
    protected static ListView list(View pullToRefresh) {
        return (ListView) ((PullToRefreshBase<?>) pullToRefresh).getRefreshableView();
    }

    /** The screen the given one started last (not started in turn). */
    protected static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), next);
        return next;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String string(int id, Object... args) {
        return args.length == 0 ? app().getString(id) : app().getString(id, args);
    }
}
