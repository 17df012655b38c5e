/*
 * Binds the four views of UpdatePasswordActivity to its package-visible fields by resource id
 * through a ButterKnife finder, and clears them again in reset. Inject has to run after the
 * activity's layout is set, because each field is looked up as a required view in that layout.
 */
package com.zenrerex.guanjiapo.seting;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class UpdatePasswordActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, UpdatePasswordActivity target, Object source)
  {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.edtPassword = (EditText) finder.findRequiredView(source, R.id.edt_Password, "field 'edtPassword'");
    target.cbShowPassWord = (CheckBox) finder.findRequiredView(source, R.id.cbShowPassWord, "field 'cbShowPassWord'");
    target.tvSubmit = (TextView) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
  }

  /**
   * Nulls every injected field so the activity no longer holds references to its views.
   */
  public static void reset(UpdatePasswordActivity target)
  {
    target.titelCustom = null;
    target.edtPassword = null;
    target.cbShowPassWord = null;
    target.tvSubmit = null;
  }
}
