/*
 * Binds all fourteen view fields of HoldIndexBagLVAdapter.ViewHolder to the views with the
 * matching ids in one row, and clears them in reset. inject has to finish before the holder's
 * constructor reads vBottom, tvBuying and tvRedeem, because it sets their visibility straight
 * after injecting. A required id that is not found is reported by field name instead of leaving
 * the field null.
 */
package com.zenrerex.guanjiapo.indexbag.hold;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class HoldIndexBagLVAdapter$ViewHolder$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, final HoldIndexBagLVAdapter.ViewHolder target, Object obj)
    {
        // vTop and vBottom are stored as plain Views with no cast. Every other lookup is cast to
        // the TextView or LinearLayout type of its field, so the layout must use those types at
        // those ids.
        target.vTop = finder.findRequiredView(obj, R.id.v_top, "field 'vTop'");
        target.tvFundName = (TextView)finder.findRequiredView(obj, R.id.tv_fundName, "field 'tvFundName'");
        target.tvFundCode = (TextView)finder.findRequiredView(obj, R.id.tv_fundCode, "field 'tvFundCode'");
        target.tvAvaVolLebel = (TextView)finder.findRequiredView(obj, R.id.tvAvaVolLebel, "field 'tvAvaVolLebel'");
        target.tvMarketValueLabel = (TextView)finder.findRequiredView(obj, R.id.tv_MarketValue_label, "field 'tvMarketValueLabel'");
        target.tvFloatProfitLossLabel = (TextView)finder.findRequiredView(obj, R.id.tv_FloatProfitLoss_label, "field 'tvFloatProfitLossLabel'");
        target.llLabel = (LinearLayout)finder.findRequiredView(obj, R.id.llLabel, "field 'llLabel'");
        target.tvVol = (TextView)finder.findRequiredView(obj, R.id.tv_Vol, "field 'tvVol'");
        target.tvMarketValue = (TextView)finder.findRequiredView(obj, R.id.tv_MarketValue, "field 'tvMarketValue'");
        target.tvFloatProfitLoss = (TextView)finder.findRequiredView(obj, R.id.tv_FloatProfitLoss, "field 'tvFloatProfitLoss'");
        target.llValue = (LinearLayout)finder.findRequiredView(obj, R.id.llValue, "field 'llValue'");
        target.vBottom = finder.findRequiredView(obj, R.id.vBottom, "field 'vBottom'");
        target.tvBuying = (TextView)finder.findRequiredView(obj, R.id.tvBuying, "field 'tvBuying'");
        target.tvRedeem = (TextView)finder.findRequiredView(obj, R.id.tvRedeem, "field 'tvRedeem'");
    }

    /**
     * Nulls all fourteen fields that inject assigned, so the holder no longer refers to the row's
     * views.
     */
    public static void reset(HoldIndexBagLVAdapter.ViewHolder viewholder)
    {
        viewholder.vTop = null;
        viewholder.tvFundName = null;
        viewholder.tvFundCode = null;
        viewholder.tvAvaVolLebel = null;
        viewholder.tvMarketValueLabel = null;
        viewholder.tvFloatProfitLossLabel = null;
        viewholder.llLabel = null;
        viewholder.tvVol = null;
        viewholder.tvMarketValue = null;
        viewholder.tvFloatProfitLoss = null;
        viewholder.llValue = null;
        viewholder.vBottom = null;
        viewholder.tvBuying = null;
        viewholder.tvRedeem = null;
    }
}
