/*
 * Vertical scroll view that never takes a touch stream away from its children, so a drag that
 * starts on a child which handles touches stays with that child.
 */
package com.zenrerex.guanjiapo.common.customview.scrollview_util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 该滑动容器从不拦截触摸事件,触摸事件全部交给子控件处理.
 */
public class ScrollviewUtil extends ScrollView {


    public ScrollviewUtil(Context context) {
        super(context);
    }

    public ScrollviewUtil(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollviewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means this view only scrolls from touches that no child consumes, which
        // reach its own onTouchEvent.
        return false;
    }

}
