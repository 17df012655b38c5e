/*
 * Binds the fifteen views of one cash-bag holding row to the matching fields of
 * CashBagFundHoldLVAdapter.ViewHolder, and clears them again. ButterKnife.inject(holder, view) in
 * the holder's constructor reaches inject here, with the row view as source, and reset undoes it.
 * Each view is looked up by its R.id and cast to the field's declared type, so a layout element of
 * another class fails with a ClassCastException at the cast.
 */
package com.zenrerex.guanjiapo.cashbag.hold;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class CashBagFundHoldLVAdapter$ViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.cashbag.hold.CashBagFundHoldLVAdapter.ViewHolder target, Object source)
	{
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
		view = finder.findRequiredView(source, R.id.tvRecharge, "field 'tvRecharge'");
		target.tvRecharge = (TextView) view;
		view = finder.findRequiredView(source, R.id.tvWithdrawCelerity, "field 'tvWithdrawCelerity'");
		target.tvWithdrawCelerity = (TextView) view;
		view = finder.findRequiredView(source, R.id.tvWithdrawCommon, "field 'tvWithdrawCommon'");
		target.tvWithdrawCommon = (TextView) view;
		view = finder.findRequiredView(source, R.id.tvAKeyTransfers, "field 'tvAKeyTransfers'");
		target.tvAKeyTransfers = (TextView) view;
	}

	/**
	 * Nulls the same fifteen fields that inject sets, dropping the holder's references to the
	 * row's views. A field added to inject but not here keeps its reference.
	 */
	public static void reset(com.zenrerex.guanjiapo.cashbag.hold.CashBagFundHoldLVAdapter.ViewHolder target)
	{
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
		target.tvRecharge = null;
		target.tvWithdrawCelerity = null;
		target.tvWithdrawCommon = null;
		target.tvAKeyTransfers = null;
	}
}
