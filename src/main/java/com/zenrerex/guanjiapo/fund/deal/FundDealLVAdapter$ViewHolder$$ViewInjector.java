/*
 * Binds the five text views of one FundDealLVAdapter row into a ViewHolder. inject finds each view
 * by id in the row view and casts it, and reset nulls them all. ButterKnife.inject in the holder's
 * constructor reaches this binding.
 */
package com.zenrerex.guanjiapo.fund.deal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zenrerex.guanjiapo.R;

public class FundDealLVAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final FundDealLVAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fundName, "field 'tvFundName'");
    target.tvFundName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fundCode, "field 'tvFundCode'");
    target.tvFundCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvBusinessType, "field 'tvBusinessType'");
    target.tvBusinessType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvApplyMoney, "field 'tvApplyMoney'");
    target.tvApplyMoney = (TextView) view;
    // tvApplyMoney3 holds the apply volume that the adapter sets.
    view = finder.findRequiredView(source, R.id.tvApplyMoney3, "field 'tvApplyMoney3'");
    target.tvApplyMoney3 = (TextView) view;
  }

  public static void reset(FundDealLVAdapter.ViewHolder target) {
    target.tvFundName = null;
    target.tvFundCode = null;
    target.tvBusinessType = null;
    target.tvApplyMoney = null;
    target.tvApplyMoney3 = null;
  }
}
