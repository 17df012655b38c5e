/*
 * Binds a NavLVAdapter row holder's tvLabel and tvValue to views found by id in the source, with
 * the finder failing if either view is absent; reset clears both fields.
 */
package com.zenrerex.guanjiapo.fund;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class NavLVAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NavLVAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
        target.tvLabel = (TextView)view;
        view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
        target.tvValue = (TextView)view;
    }

    public static void reset(NavLVAdapter.ViewHolder target) {
        target.tvLabel = null;
        target.tvValue = null;
    }
}
