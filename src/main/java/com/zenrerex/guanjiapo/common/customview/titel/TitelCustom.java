/*
 * A title bar that inflates its own child layout, then reads its XML attributes once in the
 * constructor to set the title and to show or hide the left image, left text, right image and
 * right text. Its four public views let screens change the bar later. onMeasure forces the height
 * to a dimension resource whatever the parent asks.
 */
package com.zenrerex.guanjiapo.common.customview.titel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrerex.guanjiapo.R;

/**
 * 标题栏。标题、左侧返回/文字、右侧图标/文字由布局属性决定：
 * app:titel_text, app:hide_left, app:left_text, app:right_img, app:right_text。
 * 高度固定为 @dimen/view_h_title_sum。
 */
public class TitelCustom extends RelativeLayout {

    public ImageView imgTitleLeft;
    public ImageView imgTitleRight;
    public TextView tvTitle;
    public TextView tvTitleRight;

    public TitelCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children directly to this view, so the
        // findViewById lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_titel_custom, this);
        imgTitleLeft = (ImageView) findViewById(R.id.img_title_left);
        imgTitleRight = (ImageView) findViewById(R.id.img_title_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        // The left text view is kept local, so it is set only from the attribute and cannot be
        // reached later through a field.
        TextView tvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        // A background given in the layout XML is already applied by super, so the default colour
        // fills in only when none was set.
        if (getBackground() == null) {
            setBackgroundResource(R.color.titel_bg);
        }

        // Each optional attribute only turns a view on, or the back image off; views it does not
        // mention keep the visibility the inflated layout gives them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitelCustom);
        tvTitle.setText(a.getString(R.styleable.TitelCustom_titel_text));
        if (a.getBoolean(R.styleable.TitelCustom_hide_left, false)) {
            imgTitleLeft.setVisibility(View.GONE);
        }
        String leftText = a.getString(R.styleable.TitelCustom_left_text);
        if (leftText != null) {
            tvTitleLeft.setText(leftText);
            tvTitleLeft.setVisibility(View.VISIBLE);
        }
        int rightImg = a.getResourceId(R.styleable.TitelCustom_right_img, 0);
        if (rightImg != 0) {
            imgTitleRight.setImageResource(rightImg);
            imgTitleRight.setVisibility(View.VISIBLE);
        }
        String rightText = a.getString(R.styleable.TitelCustom_right_text);
        if (rightText != null) {
            tvTitleRight.setText(rightText);
            tvTitleRight.setVisibility(View.VISIBLE);
        }
        // recycle must come after every read from the array.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getResources().getDimensionPixelSize(R.dimen.view_h_title_sum);
        // EXACTLY pins the height to the dimension even under wrap_content or match_parent, while
        // the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
