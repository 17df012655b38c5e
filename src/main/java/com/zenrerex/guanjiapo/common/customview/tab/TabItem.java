/*
 * One tab cell built in code: an icon stacked above a 12 sp title, both centred. setChecked swaps
 * the icon between iconIds[0] (checked) and iconIds[1] (unchecked), changes the title colour and
 * sets the view's selected state.
 */
package com.zenrerex.guanjiapo.common.customview.tab;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrerex.guanjiapo.R;

/**
 * 底部 tab 的一格：图标 + 标题。iconIds 为 {选中图标, 未选中图标}。
 */
public class TabItem extends LinearLayout {

    private int[] iconIds;
    private ImageView ivIcon;
    private TextView tvTitle;

    public TabItem(Context context, int[] iconIds, String title) {
        super(context);
        this.iconIds = iconIds;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ivIcon = new ImageView(context);
        addView(ivIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvTitle = new TextView(context);
        tvTitle.setTextSize(12);
        tvTitle.setText(title);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Every item starts unchecked until TabView selects the current page.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        // iconIds needs at least two entries.
        ivIcon.setImageResource(checked ? iconIds[0] : iconIds[1]);
        tvTitle.setTextColor(getResources().getColor(checked ? R.color.text_main_bottom_selected : R.color.text_main_item_hit));
        setSelected(checked);
    }
}
