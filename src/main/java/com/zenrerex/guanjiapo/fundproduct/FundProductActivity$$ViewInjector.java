/*
 * Binds FundProductActivity's view fields to the views in a given root object, and clears them
 * again later. inject looks up each required view by its layout id through the ButterKnife finder,
 * casts it to the field's type and stores it in the activity's package-visible field. reset sets
 * the same fields back to null.
 */
package com.zenrerex.guanjiapo.fundproduct;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.scrollview_util.ListView_inScrollView;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class FundProductActivity$$ViewInjector
{

  public FundProductActivity$$ViewInjector()
  {
  }

  /**
   * Each findRequiredView call fails when the id is absent from obj. The quoted text names the
   * field in the error, so a layout that lacks any of these nine ids stops injection at that view.
   * This must run after the layout is set, because every later listener setup reads these fields.
   */
  public static void inject(ButterKnife.Finder finder, FundProductActivity fundproductactivity, Object obj)
  {
    fundproductactivity.titelCustom = (TitelCustom)finder.findRequiredView(obj, R.id.titelCustom, "field 'titelCustom'");
    fundproductactivity.tvFloatProfitLossLabel = (TextView)finder.findRequiredView(obj, R.id.tv_FloatProfitLoss_label, "field 'tvFloatProfitLossLabel'");
    fundproductactivity.tvFloatProfitLoss = (TextView)finder.findRequiredView(obj, R.id.tv_FloatProfitLoss, "field 'tvFloatProfitLoss'");
    fundproductactivity.tvMarketValueLabel = (TextView)finder.findRequiredView(obj, R.id.tv_MarketValue_label, "field 'tvMarketValueLabel'");
    fundproductactivity.tvMarketValue = (TextView)finder.findRequiredView(obj, R.id.tv_MarketValue, "field 'tvMarketValue'");
    fundproductactivity.llTradingRecord = (LinearLayout)finder.findRequiredView(obj, R.id.llTradingRecord, "field 'llTradingRecord'");
    fundproductactivity.lvFundList = (ListView_inScrollView)finder.findRequiredView(obj, R.id.lvFundList, "field 'lvFundList'");
    fundproductactivity.sv = (PullToRefreshScrollView)finder.findRequiredView(obj, R.id.sv, "field 'sv'");
    fundproductactivity.ivToTop = (ImageView)finder.findRequiredView(obj, R.id.ivToTop, "field 'ivToTop'");
  }

  /**
   * Nulls the same nine fields inject assigned, so the activity stops holding its view references;
   * any later use of them without a new inject will hit null.
   */
  public static void reset(FundProductActivity fundproductactivity)
  {
    fundproductactivity.titelCustom = null;
    fundproductactivity.tvFloatProfitLossLabel = null;
    fundproductactivity.tvFloatProfitLoss = null;
    fundproductactivity.tvMarketValueLabel = null;
    fundproductactivity.tvMarketValue = null;
    fundproductactivity.llTradingRecord = null;
    fundproductactivity.lvFundList = null;
    fundproductactivity.sv = null;
    fundproductactivity.ivToTop = null;
  }
}
