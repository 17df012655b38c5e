/*
 * Binds the activity's seven view fields to views found by id in the given source, and clears them
 * again. inject runs through ButterKnife.inject in onCreate, before initViews reads any of these
 * fields; reset sets each field back to null so the views can be released.
 */
package com.zenrerex.guanjiapo.cashbag.recharge;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.scrollview_util.ScrollView_onScrollChanged;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.scrollview_util.ListView_inScrollView;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class SetingDefReChargeFundActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description when the id
   * is not found in the source, so a layout lacking any one of these ids stops binding at that
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.cashbag.recharge.SetingDefReChargeFundActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.cbOptimization = (CheckBox) finder.findRequiredView(source, R.id.cbOptimization, "field 'cbOptimization'");
    target.lvFund = (ListView_inScrollView) finder.findRequiredView(source, R.id.lvFund, "field 'lvFund'");
    target.rlOptimization = (RelativeLayout) finder.findRequiredView(source, R.id.rlOptimization, "field 'rlOptimization'");
    target.sv = (ScrollView_onScrollChanged) finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.tvCurrentOptimization = (TextView) finder.findRequiredView(source, R.id.tvCurrentOptimization, "field 'tvCurrentOptimization'");
    target.tvBottom = (TextView) finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
  }

  public static void reset(com.zenrerex.guanjiapo.cashbag.recharge.SetingDefReChargeFundActivity target) {
    target.titelCustom = null;
    target.cbOptimization = null;
    target.lvFund = null;
    target.rlOptimization = null;
    target.sv = null;
    target.tvCurrentOptimization = null;
    target.tvBottom = null;
  }
}
