/*
 * Binds the withdraw-success screen's seven views into the activity's package-visible fields and
 * later clears them. inject looks up each view by resource id through the finder from the given
 * source and casts it to the field's type. reset sets the same seven fields back to null.
 */
package com.zenrerex.guanjiapo.cashbag.withdraw;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class CashBagWithdrawCeleritySucceedActivity$$ViewInjector
{
	/**
	 * Each lookup is required: ButterKnife's findRequiredView fails with the quoted field
	 * description if the id is absent from source, so the layout must contain all seven ids.
	 */
	public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.cashbag.withdraw.CashBagWithdrawCeleritySucceedActivity target, Object source)
	{
		target.titelCustom = (com.zenrerex.guanjiapo.common.customview.titel.TitelCustom)finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
		target.tvApplyDate = (TextView)finder.findRequiredView(source, R.id.tvApplyDate, "field 'tvApplyDate'");
		target.tvWithdrawType = (TextView)finder.findRequiredView(source, R.id.tvWithdrawType, "field 'tvWithdrawType'");
		target.tvAmount = (TextView)finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
		target.tvAmountUppercase = (TextView)finder.findRequiredView(source, R.id.tvAmountUppercase, "field 'tvAmountUppercase'");
		target.tvWithdrawtoBankCard = (TextView)finder.findRequiredView(source, R.id.tvWithdrawtoBankCard, "field 'tvWithdrawtoBankCard'");
		target.tvConfirmDate = (TextView)finder.findRequiredView(source, R.id.tvConfirmDate, "field 'tvConfirmDate'");
	}

	public static void reset(com.zenrerex.guanjiapo.cashbag.withdraw.CashBagWithdrawCeleritySucceedActivity target)
	{
		target.titelCustom = null;
		target.tvApplyDate = null;
		target.tvWithdrawType = null;
		target.tvAmount = null;
		target.tvAmountUppercase = null;
		target.tvWithdrawtoBankCard = null;
		target.tvConfirmDate = null;
	}
}
