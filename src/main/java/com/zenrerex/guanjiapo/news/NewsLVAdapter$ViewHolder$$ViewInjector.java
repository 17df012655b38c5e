/*
 * Fills a holder's title and time text views by id lookup inside a row view; reset clears both
 * references again.
 */
package com.zenrerex.guanjiapo.news;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class NewsLVAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsLVAdapter.ViewHolder target, Object source) {
    View view;
    // A required lookup fails when the id is missing from the source, and the quoted name labels
    // that error.
    view = finder.findRequiredView(source, R.id.tv_titel, "field 'tvTitel'");
    target.tvTitel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
  }

  public static void reset(NewsLVAdapter.ViewHolder target) {
    target.tvTitel = null;
    target.tvTime = null;
  }
}
