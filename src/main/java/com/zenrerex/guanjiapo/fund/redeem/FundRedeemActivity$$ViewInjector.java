/*
 * Binds the redeem screen's views to the fields of FundRedeemActivity and later releases them.
 * inject looks up each view in source by its resource id through the finder and casts it into the
 * matching field. reset sets those same fields back to null. inject has to run before the activity
 * touches any of these fields, and after reset they stay unusable until inject runs again.
 */
package com.zenrerex.guanjiapo.fund.redeem;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.scrollview_util.ListView_inScrollView;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class FundRedeemActivity$$ViewInjector {
  /**
   * Each lookup passes a description string that names the field in the error raised when the id
   * is missing from source. The cast assumes the view behind each id has the declared type, so
   * changing a view's type in the layout would fail here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.fund.redeem.FundRedeemActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.tvOutFundName = (TextView) finder.findRequiredView(source, R.id.tvOutFundName, "field 'tvOutFundName'");
    target.tvTransferUsableMoney = (TextView) finder.findRequiredView(source, R.id.tvTransferUsableMoney, "field 'tvTransferUsableMoney'");
    target.tvRate = (TextView) finder.findRequiredView(source, R.id.tvRate, "field 'tvRate'");
    target.llOutFund = (LinearLayout) finder.findRequiredView(source, R.id.llOutFund, "field 'llOutFund'");
    target.lvBankCard = (ListView_inScrollView) finder.findRequiredView(source, R.id.lvBankCard, "field 'lvBankCard'");
    target.etMoney = (EditText) finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'");
    target.tvAllMoney = (TextView) finder.findRequiredView(source, R.id.tvAllMoney, "field 'tvAllMoney'");
    target.tvFundRedeemMinRedeem = (TextView) finder.findRequiredView(source, R.id.tvFundRedeemMinRedeem, "field 'tvFundRedeemMinRedeem'");
    target.tvMinHold = (TextView) finder.findRequiredView(source, R.id.tvMinHold, "field 'tvMinHold'");
    target.rbRedeemFlag1 = (RadioButton) finder.findRequiredView(source, R.id.rbRedeemFlag1, "field 'rbRedeemFlag1'");
    target.rbRedeemFlag0 = (RadioButton) finder.findRequiredView(source, R.id.rbRedeemFlag0, "field 'rbRedeemFlag0'");
    target.rg = (RadioGroup) finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.tvNext = (TextView) finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.sv = (ScrollView) finder.findRequiredView(source, R.id.sv, "field 'sv'");
  }

  /**
   * Nulls all fifteen fields that inject filled, so the activity keeps no references to its views
   * once this has run.
   */
  public static void reset(com.zenrerex.guanjiapo.fund.redeem.FundRedeemActivity target) {
    target.titelCustom = null;
    target.tvOutFundName = null;
    target.tvTransferUsableMoney = null;
    target.tvRate = null;
    target.llOutFund = null;
    target.lvBankCard = null;
    target.etMoney = null;
    target.tvAllMoney = null;
    target.tvFundRedeemMinRedeem = null;
    target.tvMinHold = null;
    target.rbRedeemFlag1 = null;
    target.rbRedeemFlag0 = null;
    target.rg = null;
    target.tvNext = null;
    target.sv = null;
  }
}
