/*
 * Measures its height with a very large AT_MOST limit so that it reports the full height of its
 * content instead of a scrolling window, letting an enclosing ScrollView do the scrolling.
 */
package com.zenrerex.guanjiapo.common.customview.scrollview_util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/*
 * 嵌套在ScrollView 里的ExpandableListView 自定义
 *
 */
public class ExpandableListView_inScrollView extends ExpandableListView {

    public ExpandableListView_inScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, the largest size that fits in the 30 size bits of a
        // MeasureSpec.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
