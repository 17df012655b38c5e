/*
 * Binds MainActivity's view pager and tab view fields to the views found by id in a source, and
 * can clear both fields again; the quoted field names label each lookup.
 */
package com.zenrerex.guanjiapo.main;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.tab.TabView;
import com.zenrerex.guanjiapo.common.customview.viewpager.CustomViewPager;

public class MainActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.main.MainActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_main, "field 'vpMain'");
        target.vpMain = (CustomViewPager) view;
        view = finder.findRequiredView(source, R.id.mTabView, "field 'mTabView'");
        target.mTabView = (TabView) view;
    }

    /**
     * Drops both view references, so the target must be injected again before those fields are
     * used.
     */
    public static void reset(com.zenrerex.guanjiapo.main.MainActivity target) {
        target.vpMain = null;
        target.mTabView = null;
    }
}
