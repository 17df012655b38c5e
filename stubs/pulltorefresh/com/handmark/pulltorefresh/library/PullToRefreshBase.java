/*
 * Wraps a scrolling view in a vertical layout and turns a pull of 48dp or more at its top or
 * bottom into a refresh callback. Unlike the library, whose header and footer are loading layouts
 * with a label and an indicator, this stub shows only a bare spinner. It also has no
 * setRefreshing, setMode or isRefreshing.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zenrerex.guanjiapo.R;

/**
 * Stand-in for the pull-to-refresh library's PullToRefreshBase: a vertical LinearLayout (not a
 * ScrollView) around the refreshable view. A pull down while the inner view is at its top, or up
 * while it is at its bottom, past a threshold and allowed by app:ptrMode, shows a spinner on that
 * side and calls the listener; onRefreshComplete hides it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    // ptrMode values of attrs_pulltorefresh.xml: bit 1 pull from start, bit 2 pull from end
    private static final int PULL_FROM_START = 0x1;
    private static final int PULL_FROM_END = 0x2;

    private final int mode;
    private final int touchSlop;
    private final int threshold;
    private final T refreshableView;
    private final ProgressBar headerSpinner;
    private final ProgressBar footerSpinner;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private float initialY;
    private int pulling;
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        mode = a.getInt(R.styleable.PullToRefresh_ptrMode, PULL_FROM_START);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (48 * getResources().getDisplayMetrics().density);

        // The inner view takes the layout's own attributes (divider, scrollbars...) but not its
        // id, padding or background, which stay on this wrapper.
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(NO_ID);
        refreshableView.setPadding(0, 0, 0, 0);
        refreshableView.setBackgroundDrawable(null);
        headerSpinner = new ProgressBar(context);
        footerSpinner = new ProgressBar(context);
        LayoutParams spinnerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        spinnerParams.gravity = Gravity.CENTER_HORIZONTAL;
        headerSpinner.setVisibility(GONE);
        footerSpinner.setVisibility(GONE);
        super.addView(headerSpinner, -1, spinnerParams);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerSpinner, -1, new LayoutParams(spinnerParams));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        headerSpinner.setVisibility(GONE);
        footerSpinner.setVisibility(GONE);
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == 0 || refreshing) {
            return false;
        }
        trackPull(event);
        float dy = event.getY() - initialY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling == PULL_FROM_START) {
                    refreshableView.setTranslationY(Math.max(dy, 0) / 2);
                } else if (pulling == PULL_FROM_END) {
                    refreshableView.setTranslationY(Math.min(dy, 0) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                refreshableView.setTranslationY(0);
                int direction = pulling;
                pulling = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && direction != 0 && Math.abs(dy) >= threshold) {
                    refresh(direction);
                }
                break;
        }
        return true;
    }

    /**
     * Follows a gesture from its touch down; true once it has become a pull the mode allows,
     * starting at the matching edge of the inner view.
     */
    private boolean trackPull(MotionEvent event) {
        if (mode == 0 || refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            initialY = event.getY();
            pulling = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == 0) {
            float dy = event.getY() - initialY;
            if (dy > touchSlop && (mode & PULL_FROM_START) != 0 && isReadyForPullStart()) {
                pulling = PULL_FROM_START;
            } else if (dy < -touchSlop && (mode & PULL_FROM_END) != 0 && isReadyForPullEnd()) {
                pulling = PULL_FROM_END;
            }
        }
        return pulling != 0;
    }

    private void refresh(int direction) {
        refreshing = true;
        (direction == PULL_FROM_START ? headerSpinner : footerSpinner).setVisibility(VISIBLE);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (direction == PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
