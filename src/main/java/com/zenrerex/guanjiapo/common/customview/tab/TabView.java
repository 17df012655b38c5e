/*
 * Builds one TabItem per page of a ViewPager and keeps the checked item in step with the page.
 * setViewPager clears old items, adds one item per page in page order with equal widths, and makes
 * a click on an item switch the pager to its page. A page-change listener and a final call to
 * select check the item whose child index equals the page position.
 */
package com.zenrerex.guanjiapo.common.customview.tab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrerex.guanjiapo.common.util.view.ViewUtil;

/**
 * 底部 tab 栏：每个 ViewPager 页一个 TabItem（子 view 的序号即页序号），点击切页，翻页时切换选中样式。
 */
public class TabView extends LinearLayout {

    /** 由 ViewPager 的 adapter 实现，提供每页的图标 {选中, 未选中} 和标题 */
    public interface OnItemIconTextSelectListener {
        int[] getIconIds(int pos);

        String getTitle(int pos);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager pager) {
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // The pager's adapter has to implement OnItemIconTextSelectListener; any other adapter
        // fails this cast.
        OnItemIconTextSelectListener listener = (OnItemIconTextSelectListener) adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int pos = i;
            TabItem item = new TabItem(getContext(), listener.getIconIds(i), listener.getTitle(i));
            item.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches without scrolling animation; the page-change listener then updates
                    // the checked item.
                    pager.setCurrentItem(pos, false);
                }
            });
            // Zero width with weight 1 gives every item an equal share of the bar.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // setOnPageChangeListener replaces any listener already set this way on the pager.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Checks the item of the page already shown, since no page-change callback fires for it.
        select(pager.getCurrentItem());
    }

    /**
     * Relies on child i being the item for page i, which setViewPager keeps by adding items in
     * page order after removeAllViews.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TabItem) getChildAt(i)).setChecked(i == position);
        }
    }
}
