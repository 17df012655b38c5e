/*
 * Binds the detail screen's title bar and its two text views into HelpInfoActivity, each looked up
 * by id and required to exist. reset sets all three fields back to null, so the activity no longer
 * holds those views.
 */
package com.zenrerex.guanjiapo.help;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class HelpInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HelpInfoActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.tvTitel = (TextView) finder.findRequiredView(source, R.id.tvTitel, "field 'tvTitel'");
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
  }

  public static void reset(HelpInfoActivity target) {
    target.titelCustom = null;
    target.tvTitel = null;
    target.tvContent = null;
  }
}
