/*
 * Binds the views of one fund row layout to a FundProductLVAdapter.ViewHolder, and clears them
 * again. inject finds each of the twelve ids in the row view through the ButterKnife finder and
 * assigns it to the holder's package-visible field; reset nulls those fields.
 */
package com.zenrerex.guanjiapo.fundproduct;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class FundProductLVAdapter$ViewHolder$$ViewInjector
{

	public FundProductLVAdapter$ViewHolder$$ViewInjector()
    {
    }

    /**
     * vTop is stored as a plain View with no cast, while the others are cast to TextView or
     * LinearLayout. A row layout missing any id makes findRequiredView fail, and the quoted text
     * names the field.
     */
    public static void inject(ButterKnife.Finder finder, FundProductLVAdapter.ViewHolder viewholder, Object obj)
    {
    	viewholder.vTop = finder.findRequiredView(obj, R.id.v_top, "field 'vTop'");
        viewholder.tvFundName = (TextView)finder.findRequiredView(obj, R.id.tv_fundName, "field 'tvFundName'");
        viewholder.tvFundCode = (TextView)finder.findRequiredView(obj, R.id.tv_fundCode, "field 'tvFundCode'");
        viewholder.tvRedeem = (TextView)finder.findRequiredView(obj, R.id.tv_redeem, "field 'tvRedeem'");
        
        viewholder.tvAvaVolLebel = (TextView)finder.findRequiredView(obj, R.id.tvAvaVolLebel, "field 'tvAvaVolLebel'");
        viewholder.tvMarketValueLabel = (TextView)finder.findRequiredView(obj, R.id.tv_MarketValue_label, "field 'tvMarketValueLabel'");
        viewholder.tvFloatProfitLossLabel = (TextView)finder.findRequiredView(obj, R.id.tv_FloatProfitLoss_label, "field 'tvFloatProfitLossLabel'");
        viewholder.llLabel = (LinearLayout)finder.findRequiredView(obj, R.id.llLabel, "field 'llLabel'");
        
        viewholder.tvVol = (TextView)finder.findRequiredView(obj, R.id.tv_Vol, "field 'tvVol'");
        viewholder.tvMarketValue = (TextView)finder.findRequiredView(obj, R.id.tv_MarketValue, "field 'tvMarketValue'");
        viewholder.tvFloatProfitLoss = (TextView)finder.findRequiredView(obj, R.id.tv_FloatProfitLoss, "field 'tvFloatProfitLoss'");
        viewholder.llValue = (LinearLayout)finder.findRequiredView(obj, R.id.llValue, "field 'llValue'");
    }

    /**
     * Clears the twelve fields in the same groups as inject: the top spacer and name, code and
     * redeem texts, then the label row, then the value row.
     */
    public static void reset(FundProductLVAdapter.ViewHolder viewholder)
    {
    	viewholder.vTop = null;
        viewholder.tvFundName = null;
        viewholder.tvFundCode = null;
        viewholder.tvRedeem = null;
        
        viewholder.tvAvaVolLebel = null;
        viewholder.tvMarketValueLabel = null;
        viewholder.tvFloatProfitLossLabel = null;
        viewholder.llLabel = null;
        
        viewholder.tvVol = null;
        viewholder.tvMarketValue = null;
        viewholder.tvFloatProfitLoss = null;
        viewholder.llValue = null;
    }
}
