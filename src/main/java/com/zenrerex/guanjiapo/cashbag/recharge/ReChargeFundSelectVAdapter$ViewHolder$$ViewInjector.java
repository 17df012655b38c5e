/*
 * Binds the nine text fields of a fund row holder to views by id within the row, and nulls them in
 * reset.
 */
package com.zenrerex.guanjiapo.cashbag.recharge;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class ReChargeFundSelectVAdapter$ViewHolder$$ViewInjector
{
	/**
	 * source is the inflated row view; the holder's constructor calls this through
	 * ButterKnife.inject before it adds its touch listener, so tv_selected is already bound by
	 * then.
	 */
	public static void inject(ButterKnife.Finder finder, final ReChargeFundSelectVAdapter.ViewHolder target, Object source)
	{
		
		target.tvFundName = (TextView) finder.findRequiredView(source, R.id.tv_fundName, "field 'tvFundName'");
		target.tvFundCode = (TextView) finder.findRequiredView(source, R.id.tv_fundCode, "field 'tvFundCode'");
		target.tvUnitAccrualLebel = (TextView) finder.findRequiredView(source, R.id.tv_UnitAccrual_lebel, "field 'tvUnitAccrualLebel'");
		target.tvUnitAccrualDate = (TextView) finder.findRequiredView(source, R.id.tv_UnitAccrualDate, "field 'tvUnitAccrualDate'");
		target.tvUnitAccrual = (TextView) finder.findRequiredView(source, R.id.tv_UnitAccrual, "field 'tvUnitAccrual'");
		target.tv_selected = (TextView) finder.findRequiredView(source, R.id.tv_selected, "field 'tv_selected'");
		target.tvAnnual7DLabel = (TextView) finder.findRequiredView(source, R.id.tv_Annual7D_label, "field 'tvAnnual7DLabel'");
		target.tvAnnual7D = (TextView) finder.findRequiredView(source, R.id.tv_Annual7D, "field 'tvAnnual7D'");
		target.tvOptimization = (TextView) finder.findRequiredView(source, R.id.tvOptimization, "field 'tvOptimization'");
	}
	
	/**
	 * After reset the holder's fields are null and binding a row through it would throw.
	 */
	public static void reset(ReChargeFundSelectVAdapter.ViewHolder target)
	{
		
		target.tvFundName = null;
		target.tvFundCode = null;
		target.tvUnitAccrualLebel = null;
		target.tvUnitAccrualDate = null;
		target.tvUnitAccrual = null;
		target.tv_selected = null;
		target.tvAnnual7DLabel = null;
		target.tvAnnual7D = null;
		target.tvOptimization = null;
	}
}
