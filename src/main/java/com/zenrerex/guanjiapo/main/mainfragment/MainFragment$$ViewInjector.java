/*
 * Copies each of the fragment's eleven view fields from the view with the matching resource id,
 * and clears them again. inject resolves every id through the given Finder against source, casts
 * the result to the field's declared type and stores it on the target. reset sets the same fields
 * back to null. A field bound in inject should also be cleared in reset, so the two lists must
 * stay in step.
 */
package com.zenrerex.guanjiapo.main.mainfragment;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.scrollview_util.ListView_inScrollView;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class MainFragment$$ViewInjector {
  /**
   * Every lookup is required: if source has no view with the id, the Finder fails with an error
   * naming the field from the third argument. The cast is not checked against the layout, so a
   * view of another type under that id throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.main.mainfragment.MainFragment target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.vp_ad = (ViewPager) finder.findRequiredView(source, R.id.vp_ad, "field 'vp_ad'");
    target.tvCashbag = (TextView) finder.findRequiredView(source, R.id.tv_cashbag, "field 'tvCashbag'");
    target.tvIndexbag = (TextView) finder.findRequiredView(source, R.id.tv_indexbag, "field 'tvIndexbag'");
    target.tvRevenueOrderBy = (TextView) finder.findRequiredView(source, R.id.tv_revenueOrderBy, "field 'tvRevenueOrderBy'");
    target.tvNewUserHelp = (TextView) finder.findRequiredView(source, R.id.tv_newUserHelp, "field 'tvNewUserHelp'");
    target.ivToTop = (ImageView) finder.findRequiredView(source, R.id.ivToTop, "field 'ivToTop'");
    target.ll_circle = (LinearLayout) finder.findRequiredView(source, R.id.ll_circle, "field 'll_circle'");
    target.frameADarea = (FrameLayout) finder.findRequiredView(source, R.id.frame_ADarea, "field 'frameADarea'");
    target.lvRecommond = (ListView_inScrollView) finder.findRequiredView(source, R.id.lv_recommond, "field 'lvRecommond'");
    target.sv = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.sv, "field 'sv'");
  }

  /**
   * Nulling every field lets the fragment drop its references to the destroyed view hierarchy.
   * Code that runs after this, such as a late network callback, must treat these fields as
   * possibly null.
   */
  public static void reset(com.zenrerex.guanjiapo.main.mainfragment.MainFragment target) {
    target.titelCustom = null;
    target.vp_ad = null;
    target.tvCashbag = null;
    target.tvIndexbag = null;
    target.tvRevenueOrderBy = null;
    target.tvNewUserHelp = null;
    target.ivToTop = null;
    target.ll_circle = null;
    target.frameADarea = null;
    target.lvRecommond = null;
    target.sv = null;
  }
}
