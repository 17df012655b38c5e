/*
 * Finds the eleven views of one holding row by id in the given source and stores them in a
 * ViewHolder. Each lookup fails if its view is missing from the row layout. reset sets the same
 * eleven fields to null so the holder no longer refers to the row's views.
 */
package com.zenrerex.guanjiapo.cashbag.withdraw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class CashBagSelectFundHoldLVAdapter$ViewHolder$$ViewInjector {
  /**
   * The source is the inflated row passed in by the ViewHolder constructor, so every id must exist
   * in that row layout.
   */
  public static void inject(ButterKnife.Finder finder, final CashBagSelectFundHoldLVAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fundName, "field 'tvFundName'");
    target.tvFundName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fundCode, "field 'tvFundCode'");
    target.tvFundCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_UnitAccrual_lebel, "field 'tvUnitAccrualLebel'");
    target.tvUnitAccrualLebel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_UnitAccrualDate, "field 'tvUnitAccrualDate'");
    target.tvUnitAccrualDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_UnitAccrual, "field 'tvUnitAccrual'");
    target.tvUnitAccrual = (TextView) view;
    view = finder.findRequiredView(source, R.id.llRight, "field 'llRight'");
    target.llRight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_Annual7D_label, "field 'tvAnnual7DLabel'");
    target.tvAnnual7DLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_Annual7D, "field 'tvAnnual7D'");
    target.tvAnnual7D = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
    target.rlTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tvVol, "field 'tvVol'");
    target.tvVol = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvUnPaidProfit, "field 'tvUnPaidProfit'");
    target.tvUnPaidProfit = (TextView) view;
  }

  public static void reset(CashBagSelectFundHoldLVAdapter.ViewHolder target) {
    target.tvFundName = null;
    target.tvFundCode = null;
    target.tvUnitAccrualLebel = null;
    target.tvUnitAccrualDate = null;
    target.tvUnitAccrual = null;
    target.llRight = null;
    target.tvAnnual7DLabel = null;
    target.tvAnnual7D = null;
    target.rlTop = null;
    target.tvVol = null;
    target.tvUnPaidProfit = null;
  }
}
