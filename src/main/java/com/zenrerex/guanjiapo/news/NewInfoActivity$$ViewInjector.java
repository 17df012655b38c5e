/*
 * Binds the title bar, headline, body, link and time views of NewInfoActivity by id, and clears
 * them again. inject runs from ButterKnife.inject(this) in onCreate after setContentView, so every
 * id must be found in the activity's content view.
 */
package com.zenrerex.guanjiapo.news;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

// Generated code from Butter Knife. Do not modify!
public class NewInfoActivity$$ViewInjector {
  /**
   * titelCustom is cast to the custom title bar type; the other four are TextViews.
   */
  public static void inject(final ButterKnife.Finder finder, final NewInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.titelCustom = (TitelCustom) view;
    view = finder.findRequiredView(source, R.id.tvTitel, "field 'tvTitel'");
    target.tvTitel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvGOTO, "field 'tvGOTO'");
    target.tvGOTO = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) view;
  }

  /**
   * Nulls the five references so the activity no longer keeps its views.
   */
  public static void reset(NewInfoActivity target) {
    target.titelCustom = null;
    target.tvTitel = null;
    target.tvContent = null;
    target.tvGOTO = null;
    target.tvTime = null;
  }
}
