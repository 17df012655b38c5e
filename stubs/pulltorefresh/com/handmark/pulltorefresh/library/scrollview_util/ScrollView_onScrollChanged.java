package com.handmark.pulltorefresh.library.scrollview_util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Stand-in for the pull-to-refresh library's ScrollView_onScrollChanged: a ScrollView that reports
 * its scrolls and overscrolls to one ScrollViewListener.
 */
public class ScrollView_onScrollChanged extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView_onScrollChanged scrollView, int x, int y, int oldx, int oldy);

        void onOverScrolled(ScrollView_onScrollChanged scrollView, int scrollX, int scrollY,
                            boolean clampedX, boolean clampedY);
    }

    private ScrollViewListener scrollViewListener;

    public ScrollView_onScrollChanged(Context context) {
        super(context);
    }

    public ScrollView_onScrollChanged(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is held; a new one replaces the old, and null stops the callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int ox, int oy) {
        super.onScrollChanged(x, y, ox, oy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, ox, oy);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (scrollViewListener != null) {
            scrollViewListener.onOverScrolled(this, scrollX, scrollY, clampedX, clampedY);
        }
    }
}
