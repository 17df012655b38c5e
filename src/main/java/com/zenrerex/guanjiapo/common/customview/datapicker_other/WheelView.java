package com.zenrerex.guanjiapo.common.customview.datapicker_other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：以当前项为中心画出 adapter 的前后各 VISIBLE_SIDE 项，上下拖动换项，
 * 可循环（cyclic）时首尾相接。当前项改变时通知 OnWheelChangedListener。
 */
public class WheelView extends View {

    /**
     * Number of items drawn above and below the centre item; the measured height holds 2 *
     * VISIBLE_SIDE + 1 items.
     */
    private static final int VISIBLE_SIDE = 2;

    /** 文字大小（像素），由调用者设置 */
    public int textSize;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private String label;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    /**
     * Vertical drag distance in pixels not yet turned into an item change; kept within about half
     * an item height while moving and reset to 0 on release.
     */
    private float scrollOffset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (currentItem >= count) {
            // Clamps silently, without notifying listeners, so the index stays inside a shorter
            // adapter; an empty adapter leaves it at 0.
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Wraps negative and oversized indexes; with 12 items, -1 becomes ((-1 % 12) + 12) %
            // 12 = 11 and 13 becomes 1.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        // Listeners are called only when the normalised index differs from the current one, with
        // the old and new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemHeight() {
        // Each item takes twice the text size in height; with textSize 48 px, an item is 96 px
        // tall.
        return textSize * 2;
    }

    /** 第 index 项的文字；不循环时越界为 null */
    private String itemText(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return null;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        return adapter.getItem(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float maxWidth = 0;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        for (int i = 0; i < count; i++) {
            String text = adapter.getItem(i);
            if (text != null) {
                maxWidth = Math.max(maxWidth, paint.measureText(text));
            }
        }
        if (label != null) {
            // The label is drawn next to the current item, so its width plus half a text size of
            // gap is added.
            maxWidth += paint.measureText(label) + textSize / 2;
        }
        int width = (int) maxWidth + textSize * 2 + getPaddingLeft() + getPaddingRight();
        // With textSize 48 and no padding, the preferred height is 96 * 5 = 480 px.
        int height = getItemHeight() * (VISIBLE_SIDE * 2 + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        float centreX = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Offset from a line's centre to its text baseline, so that each text is vertically
        // centred on its y.
        float baseline = -(paint.ascent() + paint.descent()) / 2;

        // One extra item on each side is drawn so that items sliding in during a drag are already
        // visible.
        for (int k = -VISIBLE_SIDE - 1; k <= VISIBLE_SIDE + 1; k++) {
            String text = itemText(currentItem + k);
            if (text == null) {
                continue;
            }
            float y = centreY + k * itemHeight + scrollOffset;
            // Fades items with their distance from the centre; at rest, the item two places away
            // has distance 2/3 and alpha 85.
            float distance = Math.min(1f, Math.abs(y - centreY) / (itemHeight * (VISIBLE_SIDE + 1)));
            paint.setColor(k == 0 ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
            paint.setAlpha((int) (255 * (1 - distance)));
            canvas.drawText(text, centreX, y + baseline, paint);
        }

        paint.setAlpha(255);
        paint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        canvas.drawLine(0, centreY - itemHeight / 2f, getWidth(), centreY - itemHeight / 2f, paint);
        canvas.drawLine(0, centreY + itemHeight / 2f, getWidth(), centreY + itemHeight / 2f, paint);

        String current = itemText(currentItem);
        if (label != null && current != null) {
            paint.setColor(Color.rgb(0x33, 0x33, 0x33));
            paint.setTextAlign(Paint.Align.LEFT);
            // The label is placed just to the right of the centred current text, a quarter text
            // size past its right edge.
            canvas.drawText(label, centreX + paint.measureText(current) / 2 + textSize / 4f, centreY + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        int itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops parent views such as scroll containers from taking over the vertical
                    // drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                int last = adapter.getItemsCount() - 1;
                // 手指下移 (offset > 0) 露出前一项，上移露出后一项
                while (scrollOffset > itemHeight / 2f && (cyclic || currentItem > 0)) {
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (scrollOffset < -itemHeight / 2f && (cyclic || currentItem < last)) {
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                // Without cycling, the wheel cannot be dragged beyond the first or last item.
                if (!cyclic) {
                    if (currentItem == 0 && scrollOffset > 0) {
                        scrollOffset = 0;
                    }
                    if (currentItem == last && scrollOffset < 0) {
                        scrollOffset = 0;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the offset snaps back to 0, so the current item is drawn at the
                // centre again.
                scrollOffset = 0;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }
}
