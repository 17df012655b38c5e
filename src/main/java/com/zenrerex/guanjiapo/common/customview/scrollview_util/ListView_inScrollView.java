/*
 * List that measures every item and reports its full height instead of scrolling internally, so
 * that it can sit inside a ScrollView.
 */
package com.zenrerex.guanjiapo.common.customview.scrollview_util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/*
 * 嵌套在ScrollView 里的ListView 自定义
 *
 */
public class ListView_inScrollView extends ListView {

    public ListView_inScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST limit of 536870911 (Integer.MAX_VALUE >> 2), the largest MeasureSpec size,
        // lets the list take the full height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
