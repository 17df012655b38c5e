/*
 * Binds FundsFragment's view fields to the views in its layout and clears them again.
 * FundsFragment calls ButterKnife.inject on each onCreateView and ButterKnife.reset on
 * onDestroyView, which run inject and reset here, so the fields hold views only between those two
 * calls.
 */
package com.zenrerex.guanjiapo.main.fundfragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.scrollview_util.HorizontalScrollView_onScrollChanged;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class FundsFragment$$ViewInjector {
	/**
	 * Looks up each view by its id in source and casts it into the matching field. A missing view
	 * makes findRequiredView fail, and the field named in the message shows which one.
	 */
	public static void inject(ButterKnife.Finder finder, FundsFragment target, Object source) {
		target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
		target.pullToRefreshListViewFund = (PullToRefreshListView) finder.findRequiredView(source, R.id.pullToRefreshListView_fund, "field 'pullToRefreshListViewFund'");
		target.rgFundType = (RadioGroup) finder.findRequiredView(source, R.id.rg_fundType, "field 'rgFundType'");
		target.hsv_fundType = (HorizontalScrollView_onScrollChanged) finder.findRequiredView(source, R.id.hsv_fundType, "field 'hsv_fundType'");
		target.iv_fundType = (ImageView) finder.findRequiredView(source, R.id.iv_fundType, "field 'iv_fundType'");
		target.ivToTop = (ImageView) finder.findRequiredView(source, R.id.ivToTop, "field 'ivToTop'");
		target.flTopSelect = (FrameLayout) finder.findRequiredView(source, R.id.flTopSelect, "field 'flTopSelect'");
	}

	/**
	 * Nulls every injected field. FundsFragment's response handlers test pullToRefreshListViewFund
	 * for null to detect this state when a reply arrives late.
	 */
	public static void reset(FundsFragment target) {
		target.titelCustom = null;
		target.pullToRefreshListViewFund = null;
		target.rgFundType = null;
		target.hsv_fundType = null;
		target.iv_fundType = null;
		target.ivToTop = null;
		target.flTopSelect = null;
	}
}
