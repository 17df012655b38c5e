/*
 * Binds the help screen's title bar and table from the layout into HelpActivity's fields,
 * requiring each id to be present; reset nulls both fields again.
 */
package com.zenrerex.guanjiapo.help;

import android.widget.TableLayout;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class HelpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HelpActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.tlHelps = (TableLayout) finder.findRequiredView(source, R.id.tl_helps, "field 'tlHelps'");
  }

  public static void reset(HelpActivity target) {
    target.titelCustom = null;
    target.tlHelps = null;
  }
}
