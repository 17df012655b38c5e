/*
 * Binds NewsActivity's title bar and pull-to-refresh list by id, and clears both references again
 * in reset.
 */
package com.zenrerex.guanjiapo.news;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

// Generated code from Butter Knife. Do not modify!
public class NewsActivity$$ViewInjector {
  /**
   * Both views are required, so a missing id fails the bind before initListView reads
   * pullToRefreshListView.
   */
  public static void inject(final ButterKnife.Finder finder, final NewsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.titelCustom = (TitelCustom) view;
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (PullToRefreshListView) view;
  }

  public static void reset(NewsActivity target) {
    target.titelCustom = null;
    target.pullToRefreshListView = null;
  }
}
