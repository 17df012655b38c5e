/*
 * Binds each TextView field of an IndexBagFundSelectVAdapter.ViewHolder to the view with the
 * matching id inside one list row, and clears those fields again. inject has to run before the
 * holder's fields are read. reset nulls the same eight fields that inject set, so the holder stops
 * referring to that row's views.
 */
package com.zenrerex.guanjiapo.indexbag.buying;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class IndexBagFundSelectVAdapter$ViewHolder$$ViewInjector
{

    /**
     * Each lookup goes through finder against obj. The field description passed to
     * findRequiredView lets a missing id be reported by field name, rather than leaving a null in
     * the holder.
     */
    public static void inject(ButterKnife.Finder finder, final IndexBagFundSelectVAdapter.ViewHolder target, Object obj)
    {
        target.tvFundName = (TextView)finder.findRequiredView(obj, R.id.tv_fundName, "field 'tvFundName'");
        target.tvFundCode = (TextView)finder.findRequiredView(obj, R.id.tv_fundCode, "field 'tvFundCode'");
        target.tvNavNewLebel = (TextView)finder.findRequiredView(obj, R.id.tv_NavNew_lebel, "field 'tvNavNewLebel'");
        target.tvNavNewDate = (TextView)finder.findRequiredView(obj, R.id.tv_NavNewDate, "field 'tvNavNewDate'");
        target.tvNavNew = (TextView)finder.findRequiredView(obj, R.id.tv_NavNew, "field 'tvNavNew'");
        target.tvSelected = (TextView)finder.findRequiredView(obj, R.id.tv_selected, "field 'tvSelected'");
        target.tvDailyIncreaseRateLabel = (TextView)finder.findRequiredView(obj, R.id.tv_DailyIncreaseRate_label, "field 'tvDailyIncreaseRateLabel'");
        target.tvDailyIncreaseRate = (TextView)finder.findRequiredView(obj, R.id.tv_DailyIncreaseRate, "field 'tvDailyIncreaseRate'");
    }

    /**
     * Nulls exactly the fields that inject assigned, in the same order.
     */
    public static void reset(IndexBagFundSelectVAdapter.ViewHolder viewholder)
    {
        viewholder.tvFundName = null;
        viewholder.tvFundCode = null;
        viewholder.tvNavNewLebel = null;
        viewholder.tvNavNewDate = null;
        viewholder.tvNavNew = null;
        viewholder.tvSelected = null;
        viewholder.tvDailyIncreaseRateLabel = null;
        viewholder.tvDailyIncreaseRate = null;
    }
}
