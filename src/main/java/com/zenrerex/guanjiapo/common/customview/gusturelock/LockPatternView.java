/*
 * Draws a 3 by 3 grid of dots centred in the view. A touch sequence collects the dots the finger
 * passes near into path, and onDraw colours those dots and joins them with lines. While a finger
 * is down, a further line follows it from the last dot. Dot i sits in column i % 3 and row i / 3
 * of a square grid whose cell is a third of the shorter side, so the pattern "0125" is top row
 * left to right, then the middle-right dot.
 */
package com.zenrerex.guanjiapo.common.customview.gusturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenrerex.guanjiapo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 手势点阵。手指划过的点依次连起来，抬起时把所经点的序号（0-8，按行）拼成字符串交给 OnPatternListener。
 */
public class LockPatternView extends View {

    public interface OnPatternListener {
        void onPatternDone(String pattern);
    }

    private final List<Integer> path = new ArrayList<Integer>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private float fingerX, fingerY;
    private boolean drawing;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Uses the given width and asks for the same height, so the grid is square when the parent
        // allows.
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float dotX(int i) {
        // Centres the 3-cell grid horizontally when the view is wider than it is tall.
        return (getWidth() - cell() * 3) / 2 + cell() * (i % 3 + 0.5f);
    }

    private float dotY(int i) {
        return (getHeight() - cell() * 3) / 2 + cell() * (i / 3 + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
                drawing = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the first dot may be under the finger
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < 9; i++) {
                    float dx = fingerX - dotX(i), dy = fingerY - dotY(i);
                    // A dot joins the path when the finger is closer than a third of a cell to its
                    // centre (squared distances are compared), and only once per drawing.
                    if (!path.contains(i) && dx * dx + dy * dy < cell() * cell() / 9) {
                        path.add(i);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                StringBuilder pattern = new StringBuilder();
                for (int i : path) {
                    // Each dot adds one digit, so the string length equals the number of dots
                    // touched.
                    pattern.append(i);
                }
                path.clear();
                // A touch that met no dot reports nothing.
                if (pattern.length() > 0 && listener != null) {
                    listener.onPatternDone(pattern.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                // A cancelled gesture is dropped without calling the listener.
                path.clear();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int selectedColor = getResources().getColor(R.color.titel_bg);
        // Dots have a radius of an eighth of a cell, and the lines are a third of that wide.
        float radius = cell() / 8;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 9; i++) {
            paint.setColor(path.contains(i) ? selectedColor : Color.rgb(0xCC, 0xCC, 0xCC));
            canvas.drawCircle(dotX(i), dotY(i), radius, paint);
        }
        paint.setColor(selectedColor);
        paint.setStrokeWidth(radius / 3);
        for (int k = 1; k < path.size(); k++) {
            canvas.drawLine(dotX(path.get(k - 1)), dotY(path.get(k - 1)), dotX(path.get(k)), dotY(path.get(k)), paint);
        }
        if (drawing && !path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(dotX(last), dotY(last), fingerX, fingerY, paint);
        }
    }
}
