/*
 * Binds a fund row's checkbox and four text views, looked up by id in the inflated row, into a
 * ViewHolder, and sets those fields back to null in reset. The ViewHolder constructor triggers
 * inject through ButterKnife.inject; a row layout lacking any of these ids fails at
 * findRequiredView.
 */
package com.zenrerex.guanjiapo.cashbag.recharge;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class SetingDefReChargeFundLVAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SetingDefReChargeFundLVAdapter.ViewHolder target, Object source) {
    target.cb = (CheckBox) finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.tvFundName = (TextView) finder.findRequiredView(source, R.id.tvFundName, "field 'tvFundName'");
    target.tvUnitAccrual = (TextView) finder.findRequiredView(source, R.id.tvUnitAccrual, "field 'tvUnitAccrual'");
    target.tvAnnual7D = (TextView) finder.findRequiredView(source, R.id.tvAnnual7D, "field 'tvAnnual7D'");
    target.tvDate = (TextView) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
  }

  public static void reset(SetingDefReChargeFundLVAdapter.ViewHolder target) {
    target.cb = null;
    target.tvFundName = null;
    target.tvUnitAccrual = null;
    target.tvAnnual7D = null;
    target.tvDate = null;
  }
}
