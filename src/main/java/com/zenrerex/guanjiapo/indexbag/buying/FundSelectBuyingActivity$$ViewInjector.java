/*
 * Binds FundSelectBuyingActivity's title bar and fund list fields to views in its inflated layout,
 * and reset clears both back to null. Each lookup is required and is cast to the field's declared
 * type.
 */
package com.zenrerex.guanjiapo.indexbag.buying;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

/**
 * 自动生成文件，请勿修改
 */
public class FundSelectBuyingActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final FundSelectBuyingActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.lvFund = (ListView) finder.findRequiredView(source, R.id.lvFund, "field 'lvFund'");
  }

  public static void reset(FundSelectBuyingActivity target) {
    target.titelCustom = null;
    target.lvFund = null;
  }
}
