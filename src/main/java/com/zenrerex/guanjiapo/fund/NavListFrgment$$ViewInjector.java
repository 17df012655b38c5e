/*
 * Binds the fragment's lvNav list view by id from the source, and clears it again on reset, which
 * onDestroyView triggers.
 */
package com.zenrerex.guanjiapo.fund;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class NavListFrgment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NavListFrgment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lvNav, "field 'lvNav'");
        target.lvNav = (ListView)view;
    }

    public static void reset(NavListFrgment target) {
        target.lvNav = null;
    }
}
