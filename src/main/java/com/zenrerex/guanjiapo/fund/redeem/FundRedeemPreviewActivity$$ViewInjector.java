/*
 * Binds the eight view fields of the fund redemption preview screen to the views found by id in
 * the given source, and clears them again on reset. inject and reset must cover the same set of
 * fields.
 */
package com.zenrerex.guanjiapo.fund.redeem;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class FundRedeemPreviewActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description if the id is
   * missing from the source. Each cast assumes that the layout declares that id with the matching
   * view type.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.fund.redeem.FundRedeemPreviewActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.tvFundName = (TextView) finder.findRequiredView(source, R.id.tvFundName, "field 'tvFundName'");
    target.tvChargeType = (TextView) finder.findRequiredView(source, R.id.tvChargeType, "field 'tvChargeType'");
    target.tvFundRedeemMoney2Value = (TextView) finder.findRequiredView(source, R.id.tvFundRedeemMoney2Value, "field 'tvFundRedeemMoney2Value'");
    target.tvAmountUppercase = (TextView) finder.findRequiredView(source, R.id.tvAmountUppercase, "field 'tvAmountUppercase'");
    target.tvFundRedeemMoneyTo = (TextView) finder.findRequiredView(source, R.id.tvFundRedeemMoneyTo, "field 'tvFundRedeemMoneyTo'");
    target.tvFundRedeeHugeMoney = (TextView) finder.findRequiredView(source, R.id.tvFundRedeeHugeMoney, "field 'tvFundRedeeHugeMoney'");
    target.tvNext = (TextView) finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
  }

  /**
   * Sets every field that inject filled back to null, so the activity no longer holds references
   * to its views.
   */
  public static void reset(com.zenrerex.guanjiapo.fund.redeem.FundRedeemPreviewActivity target) {
    target.titelCustom = null;
    target.tvFundName = null;
    target.tvChargeType = null;
    target.tvFundRedeemMoney2Value = null;
    target.tvAmountUppercase = null;
    target.tvFundRedeemMoneyTo = null;
    target.tvFundRedeeHugeMoney = null;
    target.tvNext = null;
  }
}
