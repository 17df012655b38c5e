/*
 * A ViewPager whose page swiping can be turned on and off at runtime. While the flag is false,
 * both touch interception and touch handling return false, so drag gestures never move it between
 * pages.
 */
package com.zenrerex.guanjiapo.common.customview.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager
{

    /**
     * Starts false, so a new pager ignores swipes until setSlideable(true) is called.
     */
    private boolean slideable = false;

    public CustomViewPager(Context context)
    {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setSlideable(boolean b)
    {
        slideable = b;
    }

    // 设置不能滑动
    // 一定要重写两个方法
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Exceptions thrown by the base interception are caught and reported as not intercepted,
        // so the event stays with the child views.
        try
        {
            if (slideable)
            {
                return super.onInterceptTouchEvent(event);
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!slideable)
        {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
