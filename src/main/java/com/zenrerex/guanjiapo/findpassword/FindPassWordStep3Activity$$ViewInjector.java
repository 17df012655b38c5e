/*
 * Binds the new-password screen's views to the activity's fields. inject looks up each required
 * view by id in the source and casts it into the matching field on the target. reset sets the same
 * four fields back to null, dropping the view references.
 */
package com.zenrerex.guanjiapo.findpassword;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class FindPassWordStep3Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.findpassword.FindPassWordStep3Activity target, Object source) {
    View view;
    // Each lookup passes a description of the field, so a missing view can be reported by name. A
    // view of the wrong type would instead fail at the cast that follows.
    view = finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.titelCustom = (TitelCustom) view;
    view = finder.findRequiredView(source, R.id.edt_Password, "field 'edtPassword'");
    target.edtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.cbShowPassWord, "field 'cbShowPassWord'");
    target.cbShowPassWord = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) view;
  }

  public static void reset(com.zenrerex.guanjiapo.findpassword.FindPassWordStep3Activity target) {
    target.titelCustom = null;
    target.edtPassword = null;
    target.cbShowPassWord = null;
    target.tvSubmit = null;
  }
}
