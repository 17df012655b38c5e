/*
 * Binds the share dialog's exit icon, grid and content container to the fragment's fields. inject
 * runs once the layout exists, and reset clears all three fields when that view goes away.
 */
package com.zenrerex.guanjiapo.common.customview.dialog.share;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class CoverShareDialogFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CoverShareDialogFragment target, Object source) {
        View view;
        // Each lookup is required, so a layout lacking any of these ids fails here instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.ivExit, "field 'ivExit'");
        target.ivExit = (ImageView) view;
        view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
        target.gv = (GridView) view;
        view = finder.findRequiredView(source, R.id.llConten, "field 'llConten'");
        target.llConten = (LinearLayout) view;
    }

    public static void reset(CoverShareDialogFragment target) {
        target.ivExit = null;
        target.gv = null;
        target.llConten = null;
    }
}
