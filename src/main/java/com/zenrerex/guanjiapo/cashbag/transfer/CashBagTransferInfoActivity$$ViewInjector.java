/*
 * Binds each view field of the transfer screen to its layout view by resource id in inject, and
 * clears the same fields in reset. The two methods mirror each other, so a view field added to or
 * removed from the activity has to be handled in both.
 */
package com.zenrerex.guanjiapo.cashbag.transfer;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.scrollview_util.ListView_inScrollView;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class CashBagTransferInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.cashbag.transfer.CashBagTransferInfoActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.tvOutFundName = (TextView) finder.findRequiredView(source, R.id.tvOutFundName, "field 'tvOutFundName'");
    target.llOutFund = (LinearLayout) finder.findRequiredView(source, R.id.llOutFund, "field 'llOutFund'");
    target.lvBankCard = (ListView_inScrollView) finder.findRequiredView(source, R.id.lvBankCard, "field 'lvBankCard'");
    target.tvTransferUsableMoney = (TextView) finder.findRequiredView(source, R.id.tvTransferUsableMoney, "field 'tvTransferUsableMoney'");
    target.tvTransferMinRetainMoney = (TextView) finder.findRequiredView(source, R.id.tvTransferMinRetainMoney, "field 'tvTransferMinRetainMoney'");
    target.tvInFundName = (TextView) finder.findRequiredView(source, R.id.tvInFundName, "field 'tvInFundName'");
    target.llInFund = (LinearLayout) finder.findRequiredView(source, R.id.llInFund, "field 'llInFund'");
    target.etMoney = (EditText) finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'");
    target.tvAllMoney = (TextView) finder.findRequiredView(source, R.id.tvAllMoney, "field 'tvAllMoney'");
    target.tvTransferMoneyInputHint1 = (TextView) finder.findRequiredView(source, R.id.tvTransferMoneyInputHint1, "field 'tvTransferMoneyInputHint1'");
    target.tvTransferMoneyInputHint2 = (TextView) finder.findRequiredView(source, R.id.tvTransferMoneyInputHint2, "field 'tvTransferMoneyInputHint2'");
    target.tvNext = (TextView) finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.sv = (ScrollView) finder.findRequiredView(source, R.id.sv, "field 'sv'");
  }

  /**
   * Nulls all fourteen fields that inject sets, so the activity keeps no references to views after
   * unbinding.
   */
  public static void reset(com.zenrerex.guanjiapo.cashbag.transfer.CashBagTransferInfoActivity target) {
    target.titelCustom = null;
    target.tvOutFundName = null;
    target.llOutFund = null;
    target.lvBankCard = null;
    target.tvTransferUsableMoney = null;
    target.tvTransferMinRetainMoney = null;
    target.tvInFundName = null;
    target.llInFund = null;
    target.etMoney = null;
    target.tvAllMoney = null;
    target.tvTransferMoneyInputHint1 = null;
    target.tvTransferMoneyInputHint2 = null;
    target.tvNext = null;
    target.sv = null;
  }
}
