/*
 * Binds the view fields of a NavImgFragment to views found by id under a source, and nulls them
 * again. inject must run before the fragment touches those fields, and reset lets the fragment
 * drop its views once they go away. Both methods list the same eight fields, so a field added to
 * one needs adding to the other.
 */
package com.zenrerex.guanjiapo.fund;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class NavImgFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NavImgFragment target, Object source) {
    target.tvTitel = (TextView) finder.findRequiredView(source, R.id.tv_titel, "field 'tvTitel'");
    target.rg = (RadioGroup) finder.findRequiredView(source, R.id.rg, "field 'rg'");
    // The view with this id must be a NavImgThread, or the cast fails.
    target.navImg = (NavImgThread) finder.findRequiredView(source, R.id.navImg, "field 'navImg'");
    target.flNavImgShow = (FrameLayout) finder.findRequiredView(source, R.id.flNavImgShow, "field 'flNavImgShow'");
    target.rbM = (RadioButton) finder.findRequiredView(source, R.id.rbM, "field 'rbM'");
    target.rbQuarter = (RadioButton) finder.findRequiredView(source, R.id.rbQuarter, "field 'rbQuarter'");
    target.rbHalfYear = (RadioButton) finder.findRequiredView(source, R.id.rbHalfYear, "field 'rbHalfYear'");
    target.rbYear = (RadioButton) finder.findRequiredView(source, R.id.rbYear, "field 'rbYear'");
  }

  public static void reset(NavImgFragment target) {
    target.tvTitel = null;
    target.rg = null;
    target.navImg = null;
    target.flNavImgShow = null;
    target.rbM = null;
    target.rbQuarter = null;
    target.rbHalfYear = null;
    target.rbYear = null;
  }
}
