/*
 * Binds RegisterSucceedActivity's title bar and text views from the source by id, and reset nulls
 * them again. findRequiredView throws when an id is absent from the layout, naming the field in
 * its message, so inject belongs after the content view is set and before any of these fields is
 * used.
 */
package com.zenrerex.guanjiapo.register;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class RegisterSucceedActivity$$ViewInjector {
  /**
   * Each lookup is cast to the field's declared type, so a layout view of another class fails here
   * with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterSucceedActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.tvRegisterSucceedHintSafety = (TextView) finder.findRequiredView(source, R.id.tvRegisterSucceedHintSafety, "field 'tvRegisterSucceedHintSafety'");
    target.tvOpenSccountImmediately = (TextView) finder.findRequiredView(source, R.id.tvOpenSccountImmediately, "field 'tvOpenSccountImmediately'");
    target.tvNotOenSccount = (TextView) finder.findRequiredView(source, R.id.tvNotOenSccount, "field 'tvNotOenSccount'");
    target.tvTitel = (TextView) finder.findRequiredView(source, R.id.tvTitel, "field 'tvTitel'");
    target.tvTitel2 = (TextView) finder.findRequiredView(source, R.id.tvTitel2, "field 'tvTitel2'");
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
  }

  /**
   * After reset every field is null, and the activity must not use them until inject runs again.
   */
  public static void reset(RegisterSucceedActivity target) {
    target.titelCustom = null;
    target.tvRegisterSucceedHintSafety = null;
    target.tvOpenSccountImmediately = null;
    target.tvNotOenSccount = null;
    target.tvTitel = null;
    target.tvTitel2 = null;
    target.tvContent = null;
  }
}
