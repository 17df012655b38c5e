/*
 * Binds FundDealActivity's title bar and pull-to-refresh list to its fields. inject looks up each
 * required view by id in the source and casts it into the matching field, and reset clears both
 * fields again.
 */
package com.zenrerex.guanjiapo.fund.deal;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class FundDealActivity$$ViewInjector {
  public static void inject(Finder finder, final FundDealActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.titelCustom = (TitelCustom) view;
    view = finder.findRequiredView(source, R.id.pullToRefreshListViewFund, "field 'pullToRefreshListViewFund'");
    target.pullToRefreshListViewFund = (PullToRefreshListView) view;
  }

  /**
   * Nulls both fields so the activity no longer holds the views after unbinding.
   */
  public static void reset(FundDealActivity target) {
    target.titelCustom = null;
    target.pullToRefreshListViewFund = null;
  }
}
