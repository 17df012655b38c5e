/*
 * Binds the fund net-value history screen's title bar and pull-to-refresh list to the activity by
 * id in inject, casting each found view to its field's type. reset clears both fields to null.
 */
package com.zenrerex.guanjiapo.fund;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class NavHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.fund.NavHistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.titelCustom = (TitelCustom) view;
    // The description string lets a missing list view be reported by its field name.
    view = finder.findRequiredView(source, R.id.pullToRefreshListViewNav, "field 'pullToRefreshListViewNav'");
    target.pullToRefreshListViewNav = (PullToRefreshListView) view;
  }

  public static void reset(com.zenrerex.guanjiapo.fund.NavHistoryActivity target) {
    target.titelCustom = null;
    target.pullToRefreshListViewNav = null;
  }
}
