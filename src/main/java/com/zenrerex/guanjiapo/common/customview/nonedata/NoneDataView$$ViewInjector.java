/*
 * Binds NoneDataView's three public view fields to the children with the matching ids found
 * through the finder, and clears them in reset; each field's description string is what the finder
 * reports when that id is absent.
 */
package com.zenrerex.guanjiapo.common.customview.nonedata;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class NoneDataView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, NoneDataView target, Object source) {
    target.ivEmptyData = (ImageView) finder.findRequiredView(source,  R.id.ivEmptyData, "field 'ivEmptyData'");
    target.tvEmptyData = (TextView) finder.findRequiredView(source,  R.id.tvEmptyData, "field 'tvEmptyData'");
    target.llEmptyData = (LinearLayout) finder.findRequiredView(source,  R.id.llEmptyData, "field 'llEmptyData'");
  }

  /**
   * Nulling the fields releases the bound views; any later use of the fields before another inject
   * would throw NullPointerException.
   */
  public static void reset(NoneDataView target) {
    target.ivEmptyData = null;
    target.tvEmptyData = null;
    target.llEmptyData = null;
  }
}
