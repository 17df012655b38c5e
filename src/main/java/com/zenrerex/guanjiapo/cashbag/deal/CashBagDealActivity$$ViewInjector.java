/*
 * Binds the two required views of CashBagDealActivity: inject looks each one up by resource id in
 * the given source and casts it into the activity's field, and reset sets both fields back to
 * null.
 */
package com.zenrerex.guanjiapo.cashbag.deal;


import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class CashBagDealActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CashBagDealActivity target, Object source) {
    // findRequiredView is given the field description so that a missing view can be reported by
    // field name.
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.pullToRefreshListViewFund = (PullToRefreshListView) finder.findRequiredView(source, R.id.pullToRefreshListViewFund, "field 'pullToRefreshListViewFund'");
  }

  public static void reset(CashBagDealActivity target) {
    target.titelCustom = null;
    target.pullToRefreshListViewFund = null;
  }
}
