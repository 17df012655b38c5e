/*
 * Binds the two TextViews of one list-row holder in CashBagDealLVAdapter: inject looks them up by
 * id in the row's source view, and reset nulls them.
 */
package com.zenrerex.guanjiapo.cashbag.deal;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class CashBagDealLVAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CashBagDealLVAdapter.ViewHolder target, Object source) {
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvApplyMoney = (TextView) finder.findRequiredView(source, R.id.tvApplyMoney, "field 'tvApplyMoney'");
  }

  public static void reset(CashBagDealLVAdapter.ViewHolder target) {
    target.tvStatus = null;
    target.tvApplyMoney = null;
  }
}
