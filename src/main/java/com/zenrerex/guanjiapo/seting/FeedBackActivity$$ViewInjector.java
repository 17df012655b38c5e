/*
 * Binds the feedback screen's title bar, text box and submit button into the activity's fields,
 * and clears those fields again in reset.
 */
package com.zenrerex.guanjiapo.seting;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class FeedBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.seting.FeedBackActivity target, Object source) {
    // findRequiredView gets a field description to use in its error if the id is not found in
    // source, so inject must run after the layout is set.
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.etFeedBack = (EditText) finder.findRequiredView(source, R.id.etFeedBack, "field 'etFeedBack'");
    target.tvNext = (TextView) finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
  }

  public static void reset(com.zenrerex.guanjiapo.seting.FeedBackActivity target) {
    // Nulling the same three fields leaves the activity holding no view references.
    target.titelCustom = null;
    target.etFeedBack = null;
    target.tvNext = null;
  }
}
