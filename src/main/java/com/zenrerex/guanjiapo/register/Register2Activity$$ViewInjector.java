/*
 * Binds Register2Activity's view fields by id through ButterKnife's Finder, and reset clears them
 * again. inject must run once the layout is in place, because findRequiredView throws when an id
 * is missing, and the string names the field in that error.
 */
package com.zenrerex.guanjiapo.register;

import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class Register2Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Register2Activity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.etCode = (EditText) finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.tvReSend = (TextView) finder.findRequiredView(source, R.id.tvReSend, "field 'tvReSend'");
    target.tvFulfill = (TextView) finder.findRequiredView(source, R.id.tvFulfill, "field 'tvFulfill'");
    target.sv = (ScrollView) finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.tvRegisterAgree = (TextView) finder.findRequiredView(source, R.id.tvRegisterAgree, "field 'tvRegisterAgree'");
  }

  /**
   * Nulling the fields lets the views go when the activity unbinds, so the activity must not use
   * them after this.
   */
  public static void reset(Register2Activity target) {
    target.titelCustom = null;
    target.etCode = null;
    target.tvReSend = null;
    target.tvFulfill = null;
    target.sv = null;
    target.tvRegisterAgree = null;
  }
}
