/*
 * Binds and unbinds the eight TextView fields of the fund-holding row holder. inject looks each
 * field up by id in the given source and assigns it, and reset clears the same fields to null.
 */
package com.zenrerex.guanjiapo.cashbag.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class CashBagTransferFundHoldLVAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a row layout without one of these ids fails
   * here. The quoted field name labels that failure.
   */
  public static void inject(ButterKnife.Finder finder, final CashBagTransferFundHoldLVAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fundName, "field 'tvFundName'");
    target.tvFundName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fundCode, "field 'tvFundCode'");
    target.tvFundCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_UnitAccrualDate, "field 'tvUnitAccrualDate'");
    target.tvUnitAccrualDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_UnitAccrual, "field 'tvUnitAccrual'");
    target.tvUnitAccrual = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_Annual7D, "field 'tvAnnual7D'");
    target.tvAnnual7D = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTransfer_out, "field 'tvTransferOut'");
    target.tvTransferOut = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTransfer_in, "field 'tvTransferIn'");
    target.tvTransferIn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_Vol, "field 'tvVol'");
    target.tvVol = (TextView) view;
  }

  /**
   * Clears exactly the fields inject sets, so the holder no longer references the row's views.
   */
  public static void reset(CashBagTransferFundHoldLVAdapter.ViewHolder target) {
    target.tvFundName = null;
    target.tvFundCode = null;
    target.tvUnitAccrualDate = null;
    target.tvUnitAccrual = null;
    target.tvAnnual7D = null;
    target.tvTransferOut = null;
    target.tvTransferIn = null;
    target.tvVol = null;
  }
}
