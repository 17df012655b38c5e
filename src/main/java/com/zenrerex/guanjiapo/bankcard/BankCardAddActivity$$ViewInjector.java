/*
 * Connects the view fields of BankCardAddActivity to the views of its loaded layout, and
 * disconnects them again. inject looks up each id through the ButterKnife Finder on the given
 * source and casts it to that field's type; reset sets the same nine fields back to null.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class BankCardAddActivity$$ViewInjector
{
  /**
   * Every lookup is required: if an id is absent from the source, findRequiredView fails and names
   * the field in its message, so the layout must contain all nine ids.
   */
  public static void inject(ButterKnife.Finder finder, final BankCardAddActivity target, Object source)
  {
    target.titelCustom = ((TitelCustom)finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'"));
    target.tvNavigation = ((TextView)finder.findRequiredView(source, R.id.tvNavigation, "field 'tvNavigation'"));
    target.ivBankicon = ((ImageView)finder.findRequiredView(source, R.id.ivBankicon, "field 'ivBankicon'"));
    target.tvBankName = ((TextView)finder.findRequiredView(source, R.id.tvBankName, "field 'tvBankName'"));
    target.llInfo = ((LinearLayout)finder.findRequiredView(source, R.id.llInfo, "field 'llInfo'"));
    target.cb = ((CheckBox)finder.findRequiredView(source, R.id.cb, "field 'cb'"));
    target.tvTransferLicenseAgreement = ((TextView)finder.findRequiredView(source, R.id.tvTransferLicenseAgreement, "field 'tvTransferLicenseAgreement'"));
    target.tvNext = ((TextView)finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'"));
    target.sv = ((ScrollView)finder.findRequiredView(source, R.id.sv, "field 'sv'"));
  }

  /**
   * After this the activity holds no view references, and any code touching these fields would see
   * null.
   */
  public static void reset(BankCardAddActivity target)
  {
    target.titelCustom = null;
    target.tvNavigation = null;
    target.ivBankicon = null;
    target.tvBankName = null;
    target.llInfo = null;
    target.cb = null;
    target.tvTransferLicenseAgreement = null;
    target.tvNext = null;
    target.sv = null;
  }
}
