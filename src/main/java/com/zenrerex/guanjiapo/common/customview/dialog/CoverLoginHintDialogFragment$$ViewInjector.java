/*
 * Binds the four view fields of CoverLoginHintDialogFragment from an inflated source by id, and
 * clears them again; inject runs after inflation and reset runs when the view is torn down.
 */
package com.zenrerex.guanjiapo.common.customview.dialog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class CoverLoginHintDialogFragment$$ViewInjector {

  /**
   * Each lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field.
   */
  public static void inject(ButterKnife.Finder finder,
      CoverLoginHintDialogFragment target, Object source) {
    target.ivExit = (ImageView) finder.findRequiredView(source, R.id.ivExit, "field 'ivExit'");
    target.llHint = (LinearLayout) finder.findRequiredView(source, R.id.llHint, "field 'llHint'");
    target.tvLogin = (TextView) finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin'");
    target.tvRegister = (TextView) finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister'");
  }

  public static void reset(CoverLoginHintDialogFragment target) {
    target.ivExit = null;
    target.llHint = null;
    target.tvLogin = null;
    target.tvRegister = null;
  }
}
