/*
 * Generated ButterKnife binder for FundInfoActivity. inject looks up each view by its resource id
 * in the given source, casts it, and stores it in the matching package-private field of the
 * activity. reset clears those same 28 fields to null. FundInfoActivity calls
 * ButterKnife.inject(this) after setContentView, so every id must exist in that layout before any
 * of the activity's view code runs.
 */
package com.zenrerex.guanjiapo.fund;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class FundInfoActivity$$ViewInjector {
    /**
     * Each findRequiredView call takes the source, a resource id and a label naming the target
     * field. The label is what appears in the error ButterKnife raises when a required view is
     * missing from the layout. The cast then fixes the expected widget type, so a layout view of a
     * different class fails here rather than later.
     */
    public static void inject(ButterKnife.Finder finder, final FundInfoActivity target, Object source) {
        target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
        target.rbNavTrend = (RadioButton) finder.findRequiredView(source, R.id.rbNavTrend, "field 'rbNavTrend'");
        target.rbHistoryFund = (RadioButton) finder.findRequiredView(source, R.id.rbHistoryFund, "field 'rbHistoryFund'");
        target.rg = (RadioGroup) finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.tvFundType = (TextView) finder.findRequiredView(source, R.id.tvFundType, "field 'tvFundType'");
        target.tvBonusType = (TextView) finder.findRequiredView(source, R.id.tvBonusType, "field 'tvBonusType'");
        target.tvCreateData = (TextView) finder.findRequiredView(source, R.id.tvCreateData, "field 'tvCreateData'");
        target.tvAssetSize = (TextView) finder.findRequiredView(source, R.id.tvAssetSize, "field 'tvAssetSize'");
        target.tvMandator = (TextView) finder.findRequiredView(source, R.id.tvMandator, "field 'tvMandator'");
        target.tvFundManager = (TextView) finder.findRequiredView(source, R.id.tvFundManager, "field 'tvFundManager'");
        target.trMoreInfo = (TableRow) finder.findRequiredView(source, R.id.trMoreInfo, "field 'trMoreInfo'");
        target.tvRedemptionConfirmDay = (TextView) finder.findRequiredView(source, R.id.tvRedemptionConfirmDay, "field 'tvRedemptionConfirmDay'");
        target.tvMinSubscribing = (TextView) finder.findRequiredView(source, R.id.tvMinSubscribing, "field 'tvMinSubscribing'");
        target.tvRate = (TextView) finder.findRequiredView(source, R.id.tvRate, "field 'tvRate'");
        target.tvRisk = (TextView) finder.findRequiredView(source, R.id.tvRisk, "field 'tvRisk'");
        target.flNavShow = (FrameLayout) finder.findRequiredView(source, R.id.flNavShow, "field 'flNavShow'");
        target.ivFavorite = (ImageView) finder.findRequiredView(source, R.id.ivFavorite, "field 'ivFavorite'");
        // Several ids use underscores (tv_fundName, tv_YieldRate_label, tv_bottom, tv_annual7D and
        // others) while the fields are camel-cased. The pairing comes only from the @InjectView
        // ids, so renaming a field or an id needs the matching change on the other side.
        target.tvFundName = (TextView) finder.findRequiredView(source, R.id.tv_fundName, "field 'tvFundName'");
        target.tvYieldRateLabel = (TextView) finder.findRequiredView(source, R.id.tv_YieldRate_label, "field 'tvYieldRateLabel'");
        target.tvYieldRate = (TextView) finder.findRequiredView(source, R.id.tvYieldRate, "field 'tvYieldRate'");
        target.iv2Left = (ImageView) finder.findRequiredView(source, R.id.iv2Left, "field 'iv2Left'");
        target.iv2Right = (ImageView) finder.findRequiredView(source, R.id.iv2Right, "field 'iv2Right'");
        target.tvBottom = (TextView) finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
        target.sv = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.sv, "field 'sv'");
        target.tvAnnual7DLabel = (TextView) finder.findRequiredView(source, R.id.tv_annual7D_label, "field 'tvAnnual7DLabel'");
        target.tvAnnual7D = (TextView) finder.findRequiredView(source, R.id.tv_annual7D, "field 'tvAnnual7D'");
        target.tvUnitAccrualLabel = (TextView) finder.findRequiredView(source, R.id.tv_unitAccrual_label, "field 'tvUnitAccrualLabel'");
        target.tvUnitAccrual = (TextView) finder.findRequiredView(source, R.id.tv_unitAccrual, "field 'tvUnitAccrual'");
    }

    /**
     * Sets the same fields that inject fills back to null, one for one. A field added to inject
     * without a matching line here would keep its view reference after reset.
     */
    public static void reset(FundInfoActivity target) {
        target.titelCustom = null;
        target.rbNavTrend = null;
        target.rbHistoryFund = null;
        target.rg = null;
        target.tvFundType = null;
        target.tvBonusType = null;
        target.tvCreateData = null;
        target.tvAssetSize = null;
        target.tvMandator = null;
        target.tvFundManager = null;
        target.trMoreInfo = null;
        target.tvRedemptionConfirmDay = null;
        target.tvMinSubscribing = null;
        target.tvRate = null;
        target.tvRisk = null;
        target.flNavShow = null;
        target.ivFavorite = null;
        target.tvFundName = null;
        target.tvYieldRateLabel = null;
        target.tvYieldRate = null;
        target.iv2Left = null;
        target.iv2Right = null;
        target.tvBottom = null;
        target.sv = null;
        target.tvAnnual7DLabel = null;
        target.tvAnnual7D = null;
        target.tvUnitAccrualLabel = null;
        target.tvUnitAccrual = null;
    }
}
