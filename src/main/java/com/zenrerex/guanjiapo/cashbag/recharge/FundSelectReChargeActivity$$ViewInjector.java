/*
 * Binds the five view fields of FundSelectReChargeActivity, the title, two radio buttons, their
 * group and the fund list, to views by id, and nulls them in reset.
 */
package com.zenrerex.guanjiapo.cashbag.recharge;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class FundSelectReChargeActivity$$ViewInjector
{
	/**
	 * Any id missing from source makes findRequiredView throw here, naming the field in the
	 * message.
	 */
	public static void inject(ButterKnife.Finder finder, final FundSelectReChargeActivity target, Object source)
	{
		
		target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
		target.rb100 = (RadioButton) finder.findRequiredView(source, R.id.rb_100, "field 'rb100'");
		target.rb500w = (RadioButton) finder.findRequiredView(source, R.id.rb_500w, "field 'rb500w'");
		target.rg = (RadioGroup) finder.findRequiredView(source, R.id.rg, "field 'rg'");
		target.lvFund = (ListView) finder.findRequiredView(source, R.id.lvFund, "field 'lvFund'");
	}
	
	public static void reset(FundSelectReChargeActivity target)
	{
		
		target.titelCustom = null;
		target.rb100 = null;
		target.rb500w = null;
		target.rg = null;
		target.lvFund = null;
	}
}
