/*
 * Binds the thirteen views of one fund list row to the fields of FundLVAdapter.ViewHolder and
 * clears them again. inject looks up each view by id in the given source and casts it to the
 * field's type, and reset sets the same fields back to null. The field set matches the @InjectView
 * annotations in FundLVAdapter.ViewHolder, so the two must change together.
 */
package com.zenrerex.guanjiapo.main.mainfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

// Generated code from Butter Knife. Do not modify!
public class FundLVAdapter$ViewHolder$$ViewInjector {
  /**
   * Reached through ButterKnife.inject from the ViewHolder constructor, with the row view as
   * source. findRequiredView fails when an id is missing from the inflated layout, and the quoted
   * string names the field in that failure. vCentre, v_top and v_top2 are kept as plain View with
   * no cast.
   */
  public static void inject(final ButterKnife.Finder finder, final FundLVAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fundName, "field 'tvFundName'");
    target.tvFundName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fundCode, "field 'tvFundCode'");
    target.tvFundCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_centre, "field 'vCentre'");
    target.vCentre = view;
    view = finder.findRequiredView(source, R.id.tv_annual7D_label, "field 'tvAnnual7DLabel'");
    target.tvAnnual7DLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_annual7D, "field 'tvAnnual7D'");
    target.tvAnnual7D = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unitAccrual_label, "field 'tvUnitAccrualLabel'");
    target.tvUnitAccrualLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unitAccrual, "field 'tvUnitAccrual'");
    target.tvUnitAccrual = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_RedemptionConfirmDay, "field 'tv_RedemptionConfirmDay'");
    target.tv_RedemptionConfirmDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_MinSubscribing, "field 'tv_MinSubscribing'");
    target.tv_MinSubscribing = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_Risk, "field 'tv_Risk'");
    target.tv_Risk = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_buttom, "field 'llButtom'");
    target.llButtom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.v_top = view;
    view = finder.findRequiredView(source, R.id.v_top2, "field 'v_top2'");
    target.v_top2 = view;
  }

  /**
   * Drops all thirteen references that inject assigned, so the holder no longer keeps the row's
   * views reachable.
   */
  public static void reset(FundLVAdapter.ViewHolder target) {
    target.tvFundName = null;
    target.tvFundCode = null;
    target.vCentre = null;
    target.tvAnnual7DLabel = null;
    target.tvAnnual7D = null;
    target.tvUnitAccrualLabel = null;
    target.tvUnitAccrual = null;
    target.tv_RedemptionConfirmDay = null;
    target.tv_MinSubscribing = null;
    target.tv_Risk = null;
    target.llButtom = null;
    target.v_top = null;
    target.v_top2 = null;
  }
}
