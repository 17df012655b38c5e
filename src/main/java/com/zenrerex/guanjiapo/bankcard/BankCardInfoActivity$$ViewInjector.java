/*
 * Binds the bank card detail screen's views to the activity's fields and clears them again. inject
 * looks each view up in source by resource id through the finder and casts it to its field's type,
 * and reset sets the same five fields back to null.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class BankCardInfoActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing id fails with the quoted field name instead of leaving a
   * null field.
   */
  public static void inject(ButterKnife.Finder finder, final BankCardInfoActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.ivIcon = (ImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_Name, "field 'tvName'");
    target.tvNum = (TextView) finder.findRequiredView(source, R.id.tv_Num, "field 'tvNum'");
    target.trUpdateBankCardBranch = (TableRow) finder.findRequiredView(source, R.id.tr_UpdateBankCardBranch, "field 'trUpdateBankCardBranch'");
  }

  public static void reset(BankCardInfoActivity target) {
    target.titelCustom = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvNum = null;
    target.trUpdateBankCardBranch = null;
  }
}
