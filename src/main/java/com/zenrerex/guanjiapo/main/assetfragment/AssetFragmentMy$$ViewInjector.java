/*
 * Binds the nineteen views that AssetFragmentMy uses to its fields by resource id, and clears them
 * again. inject runs when the fragment's view is created or re-attached. reset runs when the view
 * is destroyed, so no field keeps a view the fragment no longer shows.
 */
package com.zenrerex.guanjiapo.main.assetfragment;

import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

/**
 * ButterKnife calls this helper class through ButterKnife.inject and ButterKnife.reset for
 * AssetFragmentMy.
 */
public class AssetFragmentMy$$ViewInjector {
    /**
     * source is the fragment's root view. The finder looks up each id under it. findRequiredView
     * fails with the quoted field description when an id is absent from the layout, so every id
     * listed here must exist in fragment_asset_my.
     */
    public static void inject(final ButterKnife.Finder finder, final AssetFragmentMy target, Object source) {
        target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
        target.tvAssetSumLabel = (TextView) finder.findRequiredView(source, R.id.tv_asset_sum_label, "field 'tvAssetSumLabel'");
        target.tvAssetSum = (TextView) finder.findRequiredView(source, R.id.tv_asset_sum, "field 'tvAssetSum'");
        // vCentre is declared as a plain View, so no cast is needed.
        target.vCentre = finder.findRequiredView(source, R.id.v_centre, "field 'vCentre'");
        target.tvToDayProfitLabel = (TextView) finder.findRequiredView(source, R.id.tv_toDayProfit_label, "field 'tvToDayProfitLabel'");
        target.tvToDayProfit = (TextView) finder.findRequiredView(source, R.id.tv_toDayProfit, "field 'tvToDayProfit'");
        target.tvFloatProfitLabel = (TextView) finder.findRequiredView(source, R.id.tv_floatProfit_label, "field 'tvFloatProfitLabel'");
        target.tvFloatProfit = (TextView) finder.findRequiredView(source, R.id.tv_floatProfit, "field 'tvFloatProfit'");
        target.trCashbag = (TableRow) finder.findRequiredView(source, R.id.tr_cashbag, "field 'trCashbag'");
        target.trIndexbag = (TableRow) finder.findRequiredView(source, R.id.tr_indexbag, "field 'trIndexbag'");
        target.trFundProduct = (TableRow) finder.findRequiredView(source, R.id.tr_fund_product, "field 'trFundProduct'");
        target.trBankCard = (TableRow) finder.findRequiredView(source, R.id.tr_bankCard, "field 'trBankCard'");
        target.tvCronPoin = (TextView) finder.findRequiredView(source, R.id.tvCronPoin, "field 'tvCronPoin'");
        target.trCronPoint = (TableRow) finder.findRequiredView(source, R.id.trCronPoint, "field 'trCronPoint'");
        // sv is the pull-to-refresh wrapper. The fragment reaches the actual scroll view through
        // getRefreshableView.
        target.sv = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.sv, "field 'sv'");
        target.ivToTop = (ImageView) finder.findRequiredView(source, R.id.ivToTop, "field 'ivToTop'");
        target.tvCashbagSum = (TextView) finder.findRequiredView(source, R.id.tvCashbagSum, "field 'tvCashbagSum'");
        target.tvIndexbagSum = (TextView) finder.findRequiredView(source, R.id.tvIndexbagSum, "field 'tvIndexbagSum'");
        target.tvFundProductSum = (TextView) finder.findRequiredView(source, R.id.tvFundProductSum, "field 'tvFundProductSum'");
    }

    /**
     * Nulls exactly the fields that inject assigns. The fragment's null checks on sv and
     * tvAssetSum depend on this once the view is gone.
     */
    public static void reset(AssetFragmentMy target) {
        target.titelCustom = null;
        target.tvAssetSumLabel = null;
        target.tvAssetSum = null;
        target.vCentre = null;
        target.tvToDayProfitLabel = null;
        target.tvToDayProfit = null;
        target.tvFloatProfitLabel = null;
        target.tvFloatProfit = null;
        target.trCashbag = null;
        target.trIndexbag = null;
        target.trFundProduct = null;
        target.trBankCard = null;
        target.tvCronPoin = null;
        target.trCronPoint = null;
        target.sv = null;
        target.ivToTop = null;
        target.tvCashbagSum = null;
        target.tvIndexbagSum = null;
        target.tvFundProductSum = null;
    }
}
