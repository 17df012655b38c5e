/*
 * Binds each view field of CountMoneyActivity from its layout and clears them again.
 * ButterKnife.inject in the activity's onCreate runs inject after setContentView, so every id must
 * already exist in the inflated layout. inject and reset cover the same ten fields, so a field
 * added to one must also be added to the other.
 */
package com.zenrerex.guanjiapo.game.count_money;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class CountMoneyActivity$$ViewInjector {
  /**
   * Looks up each id in source through the finder and casts the view to the field's declared type.
   * The quoted string names the field in the error raised when an id has no view.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.game.count_money.CountMoneyActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.countMoneySurfaceView = (CountMoneySurfaceView) finder.findRequiredView(source, R.id.countMoneySurfaceView, "field 'countMoneySurfaceView'");
    target.tvStartTime = (TextView) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvHint = (TextView) finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.llHint = (LinearLayout) finder.findRequiredView(source, R.id.llHint, "field 'llHint'");
    target.ivResultExit = (ImageView) finder.findRequiredView(source, R.id.ivResultExit, "field 'ivResultExit'");
    target.tvResult = (TextView) finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvRePaly = (TextView) finder.findRequiredView(source, R.id.tvRePaly, "field 'tvRePaly'");
    target.tvConfirmGet = (TextView) finder.findRequiredView(source, R.id.tvConfirmGet, "field 'tvConfirmGet'");
    target.llResult = (FrameLayout) finder.findRequiredView(source, R.id.llResult, "field 'llResult'");
  }

  /**
   * Drops every view reference set by inject, so the activity no longer holds its views.
   */
  public static void reset(com.zenrerex.guanjiapo.game.count_money.CountMoneyActivity target) {
    target.titelCustom = null;
    target.countMoneySurfaceView = null;
    target.tvStartTime = null;
    target.tvHint = null;
    target.llHint = null;
    target.ivResultExit = null;
    target.tvResult = null;
    target.tvRePaly = null;
    target.tvConfirmGet = null;
    target.llResult = null;
  }
}
