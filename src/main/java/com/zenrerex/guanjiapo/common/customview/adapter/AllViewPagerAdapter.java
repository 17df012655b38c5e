/*
 * Pages through a fixed list of views in a ViewPager. Each page's key object is the view itself,
 * so isViewFromObject is an identity check; instantiateItem adds the view to the pager and
 * destroyItem removes the same view by position. getCount reads the list size on every call, and
 * no pager state is saved or restored.
 */
package com.zenrerex.guanjiapo.common.customview.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class AllViewPagerAdapter extends PagerAdapter {

	public List<View> views;
	private Context context;
	private int count;

	public AllViewPagerAdapter(Context context, List<View> views) {
		this.views = views;
		this.context = context;
		count = views.size();
	}


	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View object) {

	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView(views.get(arg1), 0);
		return views.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

}
