/*
 * Binds the seven view fields of CountMoneyIndexActivity when ButterKnife.inject runs in its
 * onCreate, and reset clears the same seven. The two methods must list the same fields.
 */
package com.zenrerex.guanjiapo.game.count_money;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class CountMoneyIndexActivity$$ViewInjector {
  /**
   * Resolves each id in source and casts the view to the field type. tvqybEqualtoMoney is filled
   * from the underscored id tvqyb_equalto_money, and the quoted string names the field if the view
   * is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.game.count_money.CountMoneyIndexActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.ivTop = (ImageView) finder.findRequiredView(source, R.id.ivTop, "field 'ivTop'");
    target.tvNext = (TextView) finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.tvTodayTop = (TextView) finder.findRequiredView(source, R.id.tvTodayTop, "field 'tvTodayTop'");
    target.tvqybEqualtoMoney = (TextView) finder.findRequiredView(source, R.id.tvqyb_equalto_money, "field 'tvqybEqualtoMoney'");
    target.sv = (ScrollView) finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.tvDescription = (TextView) finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
  }

  /**
   * Nulls every reference bound by inject.
   */
  public static void reset(com.zenrerex.guanjiapo.game.count_money.CountMoneyIndexActivity target) {
    target.titelCustom = null;
    target.ivTop = null;
    target.tvNext = null;
    target.tvTodayTop = null;
    target.tvqybEqualtoMoney = null;
    target.sv = null;
    target.tvDescription = null;
  }
}
