/*
 * Copies the second password-recovery screen's views into the activity's package-private fields
 * and clears them again.
 */
package com.zenrerex.guanjiapo.findpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class FindPassWordStep2Activity$$ViewInjector {
  /**
   * Looks up each view by id and casts it to its field type. The description string names the
   * field in the error that ButterKnife raises when the view is missing from source. The ids must
   * exist in the layout that the activity inflates.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.findpassword.FindPassWordStep2Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.titelCustom = (TitelCustom) view;
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvReSend, "field 'tvReSend'");
    target.tvReSend = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvFulfill, "field 'tvFulfill'");
    target.tvFulfill = (TextView) view;
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = (ScrollView) view;
  }

  /**
   * Nulls every bound field, so views are no longer referenced once the binding is reset, for
   * example after the activity's views go away.
   */
  public static void reset(com.zenrerex.guanjiapo.findpassword.FindPassWordStep2Activity target) {
    target.titelCustom = null;
    target.etCode = null;
    target.tvReSend = null;
    target.tvFulfill = null;
    target.sv = null;
  }
}
