/*
 * Redirects XML children into the inner ScrollView_onScrollChanged through addView; the base class
 * adds its spinners with super.addView, which skips that redirect.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.scrollview_util.ScrollView_onScrollChanged;

/**
 * Stand-in for the pull-to-refresh library's PullToRefreshScrollView: a ScrollView_onScrollChanged
 * inside PullToRefreshBase; the layout's XML children go into that scroll view.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView_onScrollChanged> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView_onScrollChanged createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView_onScrollChanged(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView_onScrollChanged scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        getRefreshableView().addView(child, index, params);
    }
}
