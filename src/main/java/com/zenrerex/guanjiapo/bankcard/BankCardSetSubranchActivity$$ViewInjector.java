/*
 * Binds the nine annotated view fields of BankCardSetSubranchActivity to views looked up by ID,
 * and clears them again. inject fetches each view through the finder from the given source and
 * casts it to the field's type. reset sets the same fields back to null. The pair must stay in
 * step with the activity's @InjectView fields.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class BankCardSetSubranchActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of these IDs fails here instead of leaving a
   * null field, and the quoted text names the field in that failure. A view whose type differs
   * from the field's type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.bankcard.BankCardSetSubranchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.titelCustom = (TitelCustom) view;
    view = finder.findRequiredView(source, R.id.tvBankCardName, "field 'tvBankCardName'");
    target.tvBankCardName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvBankCardNum, "field 'tvBankCardNum'");
    target.tvBankCardNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivBankhelpIcon, "field 'ivBankhelpIcon'");
    target.ivBankhelpIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvBankhelp, "field 'tvBankhelp'");
    target.tvBankhelp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvProvince, "field 'tvProvince'");
    target.tvProvince = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCitie, "field 'tvCitie'");
    target.tvCitie = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSubbranch, "field 'tvSubbranch'");
    target.tvSubbranch = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) view;
  }

  /**
   * Drops every view reference that inject set, so the activity no longer holds its views.
   */
  public static void reset(com.zenrerex.guanjiapo.bankcard.BankCardSetSubranchActivity target) {
    target.titelCustom = null;
    target.tvBankCardName = null;
    target.tvBankCardNum = null;
    target.ivBankhelpIcon = null;
    target.tvBankhelp = null;
    target.tvProvince = null;
    target.tvCitie = null;
    target.tvSubbranch = null;
    target.tvSubmit = null;
  }
}
