/*
 * Binds the seven view fields of CashBagReChargeSucceedActivity to the views with matching ids
 * under source, and nulls them again in reset. ButterKnife.inject on the activity dispatches here,
 * so the fields are only usable after that call and before reset.
 */
package com.zenrerex.guanjiapo.cashbag.recharge;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class CashBagReChargeSucceedActivity$$ViewInjector
{
	/**
	 * findRequiredView throws when an id is absent from source, quoting the field name, so a
	 * layout lacking any of these ids fails here instead of leaving a null field for later code.
	 */
	public static void inject(ButterKnife.Finder finder, final CashBagReChargeSucceedActivity target, Object source)
	{
		
		target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
		target.tvApplyDate = (TextView) finder.findRequiredView(source, R.id.tvApplyDate, "field 'tvApplyDate'");
		target.tvApplyWorkDay = (TextView) finder.findRequiredView(source, R.id.tvApplyWorkDay, "field 'tvApplyWorkDay'");
		target.tvAmount = (TextView) finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
		target.tvAmountUppercase = (TextView) finder.findRequiredView(source, R.id.tvAmountUppercase, "field 'tvAmountUppercase'");
		target.tvPayState = (TextView) finder.findRequiredView(source, R.id.tvPayState, "field 'tvPayState'");
		target.tvConfirmDate = (TextView) finder.findRequiredView(source, R.id.tvConfirmDate, "field 'tvConfirmDate'");
	}
	
	/**
	 * After this every bound field is null, and code such as onPrepareData would throw if it ran
	 * again.
	 */
	public static void reset(CashBagReChargeSucceedActivity target)
	{
		
		target.titelCustom = null;
		target.tvApplyDate = null;
		target.tvApplyWorkDay = null;
		target.tvAmount = null;
		target.tvAmountUppercase = null;
		target.tvPayState = null;
		target.tvConfirmDate = null;
	}
}
