/*
 * Binder for the target-fund row holder: inject finds each of the eight row views inside source by
 * id and casts it to the holder field's type, and reset nulls them again. The holder's constructor
 * reaches inject through ButterKnife.inject(this, view). Each inflated row is therefore bound
 * once, and its holder is then reused through the view tag.
 */
package com.zenrerex.guanjiapo.cashbag.transfer;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

// Generated code from Butter Knife. Do not modify!
public class CashBagTransferFundAllLVAdapter$ViewHolder$$ViewInjector {
  /**
   * A row layout missing any of these ids makes findRequiredView throw, naming the field in its
   * message.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.cashbag.transfer.CashBagTransferFundAllLVAdapter.ViewHolder target, Object source) {
    target.tvFundName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_fundName, "field 'tvFundName'");
    target.tvFundCode = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_fundCode, "field 'tvFundCode'");
    target.tvUnitAccrualLebel = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_UnitAccrual_lebel, "field 'tvUnitAccrualLebel'");
    target.tvUnitAccrualDate = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_UnitAccrualDate, "field 'tvUnitAccrualDate'");
    target.tvUnitAccrual = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_UnitAccrual, "field 'tvUnitAccrual'");
    target.tvSelected = (android.widget.TextView) finder.findRequiredView(source, R.id.tvSelected, "field 'tvSelected'");
    target.tvAnnual7DLabel = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_Annual7D_label, "field 'tvAnnual7DLabel'");
    target.tvAnnual7D = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_Annual7D, "field 'tvAnnual7D'");
  }

  /**
   * Clears all eight holder fields that inject set.
   */
  public static void reset(com.zenrerex.guanjiapo.cashbag.transfer.CashBagTransferFundAllLVAdapter.ViewHolder target) {
    target.tvFundName = null;
    target.tvFundCode = null;
    target.tvUnitAccrualLebel = null;
    target.tvUnitAccrualDate = null;
    target.tvUnitAccrual = null;
    target.tvSelected = null;
    target.tvAnnual7DLabel = null;
    target.tvAnnual7D = null;
  }
}
