/*
 * Binds the icon and title views of one share grid cell to its holder, and reset clears them
 * again.
 */
package com.zenrerex.guanjiapo.common.customview.dialog.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ShareGridViewAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ShareGridViewAdapter.ViewHolder target, Object source) {
        View view;
        // Both lookups are required, so a cell layout missing either id fails here.
        view = finder.findRequiredView(source, com.zenrerex.guanjiapo.R.id.ivIcon, "field 'ivIcon'");
        target.ivIcon = (ImageView) view;
        view = finder.findRequiredView(source, com.zenrerex.guanjiapo.R.id.tvTitel, "field 'tvTitel'");
        target.tvTitel = (TextView) view;
    }

    public static void reset(ShareGridViewAdapter.ViewHolder target) {
        target.ivIcon = null;
        target.tvTitel = null;
    }
}
