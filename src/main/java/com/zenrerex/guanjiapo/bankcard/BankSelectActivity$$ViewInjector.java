/*
 * Binds the title bar and bank list views of BankSelectActivity's layout into its fields by
 * resource id, and clears both fields again on reset.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

//Generated code from Butter Knife. Do not modify!
public class BankSelectActivity$$ViewInjector {
  /**
   * The last argument of each findRequiredView call names the field in the failure Butter Knife
   * reports when the id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final BankSelectActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.lvBankCard = (ListView) finder.findRequiredView(source, R.id.lvBankCard, "field 'lvBankCard'");
  }

  public static void reset(BankSelectActivity target) {
    target.titelCustom = null;
    target.lvBankCard = null;
  }
}
