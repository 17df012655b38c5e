/*
 * Binds the four views of VerifyCodeActivity to its fields, and clears them again. inject looks up
 * each required id in source through the finder and casts the view to the field's type. reset
 * nulls the same four fields, so both methods must list the same set.
 */
package com.zenrerex.guanjiapo.common.customview.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class VerifyCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.common.customview.activity.VerifyCodeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.titelCustom = (TitelCustom) view;
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvReSend, "field 'tvReSend'");
    target.tvReSend = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) view;
  }

  /**
   * Drops the view references so the activity no longer holds them after its views are gone.
   */
  public static void reset(com.zenrerex.guanjiapo.common.customview.activity.VerifyCodeActivity target) {
    target.titelCustom = null;
    target.etCode = null;
    target.tvReSend = null;
    target.tvSubmit = null;
  }
}
