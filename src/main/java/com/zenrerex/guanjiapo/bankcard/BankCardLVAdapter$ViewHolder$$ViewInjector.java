/*
 * Binds the seven views of one bank card list row to a BankCardLVAdapter.ViewHolder and clears
 * them again. inject finds each required view in source by resource id. It casts the icons and
 * text views to their types and leaves vTop, vBottom1 and vBottom2 as plain View. reset nulls all
 * seven.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class BankCardLVAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BankCardLVAdapter.ViewHolder target, Object source) {
    // A missing id fails with the quoted field name instead of leaving the holder field null.
    target.vTop = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.ivIcon = (ImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivRight = (ImageView) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_Name, "field 'tvName'");
    target.tvNum = (TextView) finder.findRequiredView(source, R.id.tv_Num, "field 'tvNum'");
    target.vBottom1 = finder.findRequiredView(source, R.id.v_bottom1, "field 'vBottom1'");
    target.vBottom2 = finder.findRequiredView(source, R.id.v_bottom2, "field 'vBottom2'");
  }

  public static void reset(BankCardLVAdapter.ViewHolder target) {
    target.vTop = null;
    target.ivIcon = null;
    target.ivRight = null;
    target.tvName = null;
    target.tvNum = null;
    target.vBottom1 = null;
    target.vBottom2 = null;
  }
}
