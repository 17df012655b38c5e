/*
 * When ButterKnife.inject(activity) runs, assigns CashBagHoldActivity's title bar and fund list
 * fields from their R.id lookups, failing on a missing id; reset sets both back to null.
 */
package com.zenrerex.guanjiapo.cashbag.hold;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class CashBagHoldActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.cashbag.hold.CashBagHoldActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
		target.titelCustom = (TitelCustom) view;
		view = finder.findRequiredView(source, R.id.lxFund, "field 'lxFund'");
		target.lxFund = (ListView) view;
	}

	public static void reset(com.zenrerex.guanjiapo.cashbag.hold.CashBagHoldActivity target)
	{
		target.titelCustom = null;
		target.lxFund = null;
	}
}
