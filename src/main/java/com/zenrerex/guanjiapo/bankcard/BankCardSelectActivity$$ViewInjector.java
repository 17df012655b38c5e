/*
 * Binds the card selection screen's title bar and card list to the activity's fields by resource
 * id, and reset sets both fields back to null.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class BankCardSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BankCardSelectActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.lvBankCard = (ListView) finder.findRequiredView(source, R.id.lvBankCard, "field 'lvBankCard'");
  }

  public static void reset(BankCardSelectActivity target) {
    target.titelCustom = null;
    target.lvBankCard = null;
  }
}
