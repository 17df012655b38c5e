/*
 * Binds the transfer screen's view fields for Butter Knife: inject looks up each view by resource
 * id in the given source and casts it to the field's type, and reset clears the same fields.
 * ButterKnife.inject(this) in the activity reaches inject, so it has to run after setContentView.
 */
package com.zenrerex.guanjiapo.cashbag.transfer;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

// Generated code from Butter Knife. Do not modify!
public class CashBagTransferActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout without any one of these ids makes findRequiredView
   * throw, with the quoted field name in its message. A view of the wrong class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.cashbag.transfer.CashBagTransferActivity target, Object source) {
    target.titelCustom = (com.zenrerex.guanjiapo.common.customview.titel.TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.lvFundHold = (com.zenrerex.guanjiapo.common.customview.scrollview_util.ListView_inScrollView) finder.findRequiredView(source, R.id.lvFundHold, "field 'lvFundHold'");
    target.tvHit = (android.widget.TextView) finder.findRequiredView(source, R.id.tvHit, "field 'tvHit'");
    target.rb100 = (android.widget.RadioButton) finder.findRequiredView(source, R.id.rb_100, "field 'rb100'");
    target.rb500w = (android.widget.RadioButton) finder.findRequiredView(source, R.id.rb_500w, "field 'rb500w'");
    target.rg = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.lvFundAll = (com.zenrerex.guanjiapo.common.customview.scrollview_util.ListView_inScrollView) finder.findRequiredView(source, R.id.lvFundAll, "field 'lvFundAll'");
    target.sv = (android.widget.ScrollView) finder.findRequiredView(source, R.id.sv, "field 'sv'");
  }

  /**
   * Sets each field that inject filled back to null, dropping the references to the views.
   */
  public static void reset(com.zenrerex.guanjiapo.cashbag.transfer.CashBagTransferActivity target) {
    target.titelCustom = null;
    target.lvFundHold = null;
    target.tvHit = null;
    target.rb100 = null;
    target.rb500w = null;
    target.rg = null;
    target.lvFundAll = null;
    target.sv = null;
  }
}
