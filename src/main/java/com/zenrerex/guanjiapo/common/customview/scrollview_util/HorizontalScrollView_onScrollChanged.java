/*
 * Horizontal scroll view that forwards each scroll-position change and each over-scroll to one
 * optional listener, after the superclass has handled the event. Callers register the listener
 * with setScrollViewListener, and a null listener makes both callbacks do nothing.
 */
package com.zenrerex.guanjiapo.common.customview.scrollview_util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 自定义view,ScrollView监听滑动坐标。滑动监听事件。
 */

public class HorizontalScrollView_onScrollChanged extends HorizontalScrollView {
    /**
     * Callbacks receive this view as their first argument, so one listener can serve several
     * scroll views.
     */
    public interface ScrollViewListener {
        void onScrollChanged(HorizontalScrollView_onScrollChanged scrollView,
                             int x, int y, int oldx, int oldy);

        void onOverScrolled(HorizontalScrollView_onScrollChanged scrollView,
                            int x, int y, boolean clampedX, boolean clampedY);
    }

    /**
     * Holds at most one listener; a new call to setScrollViewListener replaces the old one.
     */
    private ScrollViewListener scrollViewListener;

    public HorizontalScrollView_onScrollChanged(Context context) {
        super(context);
    }

    public HorizontalScrollView_onScrollChanged(Context context, AttributeSet attrs,
                                                int defStyle) {
        super(context, attrs, defStyle);
    }

    public HorizontalScrollView_onScrollChanged(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int ox, int oy) {
        // The superclass runs first, so by the time the listener is called, the view's scroll
        // state already reflects the new x; x and ox are the new and old horizontal offsets.
        super.onScrollChanged(x, y, ox, oy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, ox, oy);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedX is true when the requested scrollX went past an edge and was held at it, which
        // lets a listener detect reaching the end.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (scrollViewListener != null) {
            scrollViewListener.onOverScrolled(this, scrollX, scrollY, clampedX, clampedY);
        }
    }

    /**
     * Only delegates to the superclass; the override changes no behavior.
     */
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
    }

}
