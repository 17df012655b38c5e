/*
 * Binds FundDealInfoActivity's title bar, detail table and apply-state text to its fields. inject
 * finds each required view by id in the source and casts it, and reset nulls all three fields.
 */
package com.zenrerex.guanjiapo.fund.deal;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class FundDealInfoActivity$$ViewInjector {
  public static void inject(Finder finder, final FundDealInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.titelCustom = (TitelCustom) view;
    // This table receives the rows built by showDetailRows.
    view = finder.findRequiredView(source, R.id.tl, "field 'tl'");
    target.tl = (TableLayout) view;
    view = finder.findRequiredView(source, R.id.tvApplyState, "field 'tvApplyState'");
    target.tvApplyState = (TextView) view;
  }

  public static void reset(FundDealInfoActivity target) {
    target.titelCustom = null;
    target.tl = null;
    target.tvApplyState = null;
  }
}
