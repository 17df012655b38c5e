/*
 * Binds the selection screen's title bar and fund list to the activity's fields by looking each
 * one up by id in the given source. inject fails on the first view that is missing rather than
 * leaving a field null, and reset clears both fields so the views are no longer referenced.
 */
package com.zenrerex.guanjiapo.cashbag.withdraw;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class CashBagHoldSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.cashbag.withdraw.CashBagHoldSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.titelCustom = (TitelCustom) view;
    view = finder.findRequiredView(source, R.id.lxFund, "field 'lxFund'");
    target.lxFund = (ListView) view;
  }

  public static void reset(com.zenrerex.guanjiapo.cashbag.withdraw.CashBagHoldSelectActivity target) {
    target.titelCustom = null;
    target.lxFund = null;
  }
}
