/*
 * Copies the first password-recovery screen's views into the activity's package-private fields and
 * clears them again.
 */
package com.zenrerex.guanjiapo.findpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class FindPassWordStep1Activity$$ViewInjector {
  /**
   * Looks up each view by id and casts it to its field type. The description string names the
   * field in the error that ButterKnife raises when the view is missing from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.findpassword.FindPassWordStep1Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.titelCustom = (TitelCustom) view;
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.tvNext = (TextView) view;
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = (ScrollView) view;
  }

  /**
   * Nulls every bound field so the activity stops holding references to its views.
   */
  public static void reset(com.zenrerex.guanjiapo.findpassword.FindPassWordStep1Activity target) {
    target.titelCustom = null;
    target.etMobile = null;
    target.tvNext = null;
    target.sv = null;
  }
}
