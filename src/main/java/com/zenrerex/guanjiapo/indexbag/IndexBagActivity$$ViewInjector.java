/*
 * Binds IndexBagActivity's view fields to the views of its inflated layout, and clears them again.
 * inject looks up each id in source through the finder and casts the result to the field's
 * declared type. reset sets the same nine fields back to null, so the activity no longer holds
 * references to those views.
 */
package com.zenrerex.guanjiapo.indexbag;

import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

/**
 * 自动生成文件，请勿修改
 */
public class IndexBagActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing one of these ids fails here, with the quoted
   * field name in the message. Each cast must match the real class of the view in the layout.
   */
  public static void inject(final ButterKnife.Finder finder, final IndexBagActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.tvFloatProfitLoss = (TextView) finder.findRequiredView(source, R.id.tv_FloatProfitLoss, "field 'tvFloatProfitLoss'");
    target.tvMarketValue = (TextView) finder.findRequiredView(source, R.id.tv_MarketValue, "field 'tvMarketValue'");
    target.trTradingRecord = (TableRow) finder.findRequiredView(source, R.id.trTradingRecord, "field 'trTradingRecord'");
    target.trHoldInfo = (TableRow) finder.findRequiredView(source, R.id.trHoldInfo, "field 'trHoldInfo'");
    target.sv = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.tvBuying = (TextView) finder.findRequiredView(source, R.id.tvBuying, "field 'tvBuying'");
    target.tvRedeem = (TextView) finder.findRequiredView(source, R.id.tvRedeem, "field 'tvRedeem'");
    target.ivHelp = (ImageView) finder.findRequiredView(source, R.id.ivHelp, "field 'ivHelp'");
  }

  public static void reset(IndexBagActivity target) {
    target.titelCustom = null;
    target.tvFloatProfitLoss = null;
    target.tvMarketValue = null;
    target.trTradingRecord = null;
    target.trHoldInfo = null;
    target.sv = null;
    target.tvBuying = null;
    target.tvRedeem = null;
    target.ivHelp = null;
  }
}
