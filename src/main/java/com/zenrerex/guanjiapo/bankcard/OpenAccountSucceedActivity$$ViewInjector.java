/*
 * Binds the six views of OpenAccountSucceedActivity to its fields by resource id: the title bar,
 * the submit text, the gesture-password text, two title texts and the content text. reset nulls
 * all six again. Each lookup uses findRequiredView, so if the layout lacks any of these ids,
 * injection fails with a message naming that field.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

//Generated code from Butter Knife. Do not modify!
public class OpenAccountSucceedActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OpenAccountSucceedActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.tvSubmit = (TextView) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSetingPasswordGesture = (TextView) finder.findRequiredView(source, R.id.tvSetingPasswordGesture, "field 'tvSetingPasswordGesture'");
    target.tvTitel = (TextView) finder.findRequiredView(source, R.id.tvTitel, "field 'tvTitel'");
    target.tvTitel2 = (TextView) finder.findRequiredView(source, R.id.tvTitel2, "field 'tvTitel2'");
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
  }

  public static void reset(OpenAccountSucceedActivity target) {
    target.titelCustom = null;
    target.tvSubmit = null;
    target.tvSetingPasswordGesture = null;
    target.tvTitel = null;
    target.tvTitel2 = null;
    target.tvContent = null;
  }
}
