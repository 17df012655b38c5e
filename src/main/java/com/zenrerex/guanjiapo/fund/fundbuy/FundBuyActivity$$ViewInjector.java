/*
 * Binds each view field of FundBuyActivity to the view with the matching layout id, and later
 * clears those fields again. inject looks up each id through the Finder from the source and casts
 * the result to the field's declared type. reset nulls the same twenty fields, so both methods
 * must list exactly the fields marked @InjectView in the activity.
 */
package com.zenrerex.guanjiapo.fund.fundbuy;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

// Generated code from Butter Knife. Do not modify!
public class FundBuyActivity$$ViewInjector {
  /**
   * Looks up each id in source through finder; findRequiredView fails with the quoted field
   * description when the id is absent, so a missing view is caught at bind time rather than as a
   * later null field. The casts must match the widget types in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.fund.fundbuy.FundBuyActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.tvFundBuySelectFund = (TextView) finder.findRequiredView(source, R.id.tvFundBuySelectFund, "field 'tvFundBuySelectFund'");
    target.tvFundBuyFundName = (TextView) finder.findRequiredView(source, R.id.tvFundBuyFundName, "field 'tvFundBuyFundName'");
    target.tvFundType = (TextView) finder.findRequiredView(source, R.id.tvFundType, "field 'tvFundType'");
    target.tvRisk = (TextView) finder.findRequiredView(source, R.id.tvRisk, "field 'tvRisk'");
    target.tvChargeType = (TextView) finder.findRequiredView(source, R.id.tvChargeType, "field 'tvChargeType'");
    // vTop and vBottom2 are declared as plain View, so the looked-up view is stored without a
    // cast.
    target.vTop = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.ivBankicon = (ImageView) finder.findRequiredView(source, R.id.ivBankicon, "field 'ivBankicon'");
    // The layout id uses underscores (iv_right) while the field is camelCase; the quoted string
    // names the field, not the id.
    target.ivRight = (ImageView) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.tvBankCardName = (TextView) finder.findRequiredView(source, R.id.tvBankCardName, "field 'tvBankCardName'");
    target.tvBankCardNum = (TextView) finder.findRequiredView(source, R.id.tvBankCardNum, "field 'tvBankCardNum'");
    target.vBottom2 = finder.findRequiredView(source, R.id.v_bottom2, "field 'vBottom2'");
    target.rlBank = (RelativeLayout) finder.findRequiredView(source, R.id.rlBank, "field 'rlBank'");
    target.etMoney = (EditText) finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'");
    target.tvTransferMoneyInputHint1 = (TextView) finder.findRequiredView(source, R.id.tvTransferMoneyInputHint1, "field 'tvTransferMoneyInputHint1'");
    target.tvTransferMoneyInputHint2 = (TextView) finder.findRequiredView(source, R.id.tvTransferMoneyInputHint2, "field 'tvTransferMoneyInputHint2'");
    target.tvRate = (TextView) finder.findRequiredView(source, R.id.tvRate, "field 'tvRate'");
    target.tvRateInfo = (TextView) finder.findRequiredView(source, R.id.tvRateInfo, "field 'tvRateInfo'");
    target.tvReckonMoney = (TextView) finder.findRequiredView(source, R.id.tvReckonMoney, "field 'tvReckonMoney'");
    target.tvNext = (TextView) finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
  }

  /**
   * Drops every reference set by inject so the activity no longer holds the views; after this any
   * access to these fields gives null.
   */
  public static void reset(com.zenrerex.guanjiapo.fund.fundbuy.FundBuyActivity target) {
    target.titelCustom = null;
    target.tvFundBuySelectFund = null;
    target.tvFundBuyFundName = null;
    target.tvFundType = null;
    target.tvRisk = null;
    target.tvChargeType = null;
    target.vTop = null;
    target.ivBankicon = null;
    target.ivRight = null;
    target.tvBankCardName = null;
    target.tvBankCardNum = null;
    target.vBottom2 = null;
    target.rlBank = null;
    target.etMoney = null;
    target.tvTransferMoneyInputHint1 = null;
    target.tvTransferMoneyInputHint2 = null;
    target.tvRate = null;
    target.tvRateInfo = null;
    target.tvReckonMoney = null;
    target.tvNext = null;
  }
}
