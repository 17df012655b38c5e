/*
 * Grid that, while expandHeight is true, measures every row and reports its full height; this
 * suits a grid placed inside another scrolling container.
 */
package com.zenrerex.guanjiapo.common.customview.scrollview_util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 按照实际高度显示的 gv
 */

public class GridView_inScrollView extends GridView {

    //该变量控制不滚动不截取高
    public boolean expandHeight = true;


    public GridView_inScrollView(Context context) {
        super(context);
    }

    public GridView_inScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridView_inScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With expandHeight true, the parent's height spec is replaced by AT_MOST 536870911
        // (Integer.MAX_VALUE >> 2), so the measured height grows to fit every row.
        if (expandHeight) {
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            // With expandHeight false, the grid measures with the parent's spec and scrolls within
            // that height like a plain GridView.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
