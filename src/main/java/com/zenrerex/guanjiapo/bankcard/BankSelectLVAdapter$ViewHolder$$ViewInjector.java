/*
 * Binds the icon, name and right image views of one bank row into a BankSelectLVAdapter.ViewHolder
 * by resource id, and nulls them on reset.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

//Generated code from Butter Knife. Do not modify!
public class BankSelectLVAdapter$ViewHolder$$ViewInjector {
  /**
   * Butter Knife invokes this from ButterKnife.inject(this, view) in the ViewHolder constructor,
   * with the inflated row as the source.
   */
  public static void inject(ButterKnife.Finder finder, final BankSelectLVAdapter.ViewHolder target, Object source) {
    target.ivIcon = (ImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_Name, "field 'tvName'");
    target.ivRight = (ImageView) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
  }

  public static void reset(BankSelectLVAdapter.ViewHolder target) {
    target.ivIcon = null;
    target.tvName = null;
    target.ivRight = null;
  }
}
