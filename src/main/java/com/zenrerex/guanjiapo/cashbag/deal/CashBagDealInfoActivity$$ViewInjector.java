/*
 * Binds the title view and nine TextViews of CashBagDealInfoActivity by resource id. inject fills
 * each target field with the view found in source and casts it. reset sets all ten fields back to
 * null, which drops the activity's references to those views.
 */
package com.zenrerex.guanjiapo.cashbag.deal;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class CashBagDealInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CashBagDealInfoActivity target, Object source) {
    // Each lookup uses findRequiredView, so every one of these ids must exist in the source
    // layout.
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.tvApplyDate = (TextView) finder.findRequiredView(source, R.id.tvApplyDate, "field 'tvApplyDate'");
    target.tvBusinessType = (TextView) finder.findRequiredView(source, R.id.tvBusinessType, "field 'tvBusinessType'");
    target.tvApplyMoney2 = (TextView) finder.findRequiredView(source, R.id.tvApplyMoney2, "field 'tvApplyMoney2'");
    target.tvAmountUppercase = (TextView) finder.findRequiredView(source, R.id.tvAmountUppercase, "field 'tvAmountUppercase'");
    target.tvCorrelationFund = (TextView) finder.findRequiredView(source, R.id.tvCorrelationFund, "field 'tvCorrelationFund'");
    target.tvFundFlow = (TextView) finder.findRequiredView(source, R.id.tvFundFlow, "field 'tvFundFlow'");
    target.tvCorrelationBankCard = (TextView) finder.findRequiredView(source, R.id.tvCorrelationBankCard, "field 'tvCorrelationBankCard'");
    target.tvConfirmTime = (TextView) finder.findRequiredView(source, R.id.tvConfirmTime, "field 'tvConfirmTime'");
    target.tvApplyState = (TextView) finder.findRequiredView(source, R.id.tvApplyState, "field 'tvApplyState'");
  }

  public static void reset(CashBagDealInfoActivity target) {
    // Clears the same ten fields that inject assigns.
    target.titelCustom = null;
    target.tvApplyDate = null;
    target.tvBusinessType = null;
    target.tvApplyMoney2 = null;
    target.tvAmountUppercase = null;
    target.tvCorrelationFund = null;
    target.tvFundFlow = null;
    target.tvCorrelationBankCard = null;
    target.tvConfirmTime = null;
    target.tvApplyState = null;
  }
}
