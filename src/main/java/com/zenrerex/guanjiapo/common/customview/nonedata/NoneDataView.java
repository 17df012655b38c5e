/*
 * Inflates an empty-state layout into itself, binds its image, text and container, then switches
 * them between a no-network state, an API-error state and a no-data state according to the first
 * argument passed to show. The two error states share one image, a zero image margin, a
 * press-dimming touch listener and a caller-supplied click listener. The no-data state uses
 * another image, a left margin and no listeners. An optional second argument then replaces the
 * text. Click listeners must be set before show, because show reads the field at that moment.
 */
package com.zenrerex.guanjiapo.common.customview.nonedata;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.DensityUtils;

/**
 * 自定义view。为没有数据时提供提示界面。
 */
public class NoneDataView extends LinearLayout {
    /**
     * Becomes the whole view's click handler when show("noN") runs; setting it later does not
     * change a view already showing that state.
     */
    private View.OnClickListener onClick_noN;
    private View.OnClickListener onClick_noAPI;
    @InjectView(R.id.ivEmptyData)
    public ImageView ivEmptyData;
    @InjectView(R.id.llEmptyData)
    public LinearLayout llEmptyData;
    @InjectView(R.id.tvEmptyData)
    public TextView tvEmptyData;
    /**
     * Kept for the inflater service and string lookups in show.
     */
    private Context context;

    public NoneDataView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public NoneDataView(Context context, AttributeSet atts) {
        super(context, atts);
        this.context = context;
        init();
    }

    public NoneDataView(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
        this.context = context;
        init();
    }

    /**
     * Runs in every constructor, so the bound fields exist before any call to show; inflating with
     * this as root makes the layout's views children of this LinearLayout, which is where inject
     * then looks them up.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_empty_data, this);
        ButterKnife.inject(this);
    }

    public View.OnClickListener getOnClick_noN() {
        return onClick_noN;
    }

    public void setOnClick_noN(OnClickListener onClick_noN) {
        this.onClick_noN = onClick_noN;
    }

    public View.OnClickListener getOnClick_noAPI() {
        return onClick_noAPI;
    }

    public void setOnClick_noAPI(OnClickListener onClick_noAPI) {
        this.onClick_noAPI = onClick_noAPI;
    }

    /**
     * 显示,第一个参数 type
     * 当type=“noN”显示 没有网络
     * 当type=“noAPI”显示 API错误
     * 当type=“G”或“W”时 不改变当前界面
     * 其他type显示 无数据
     * <p/>
     *  第二个参数 message 显示具体文字 "" 或null时 不显示
     */
    public void show(String... params) {
        // The view becomes visible even when params is null or empty, and in that case the
        // previous image, text and listeners stay as they were.
        this.setVisibility(View.VISIBLE);
        if (params != null) {
            // 先判断第一个参数
            if (params.length >= 1) {
                // A String switch on a null first element throws NullPointerException.
                switch (params[0]) {
                    // "G" and "W" keep the current image, text and listeners, but the second
                    // argument below is still applied.
                    case "G":
                        break;
                    case "noN":// 无网络
                        showError(onClick_noN, context.getString(R.string.app_no_networks_found));
                        break;
                    case "noAPI": //API错误
                        showError(onClick_noAPI, context.getString(R.string.app_networks_nothingDoing));
                        break;
                    case "W": // 补位
                        break;
                    default:
                        showNoData();
                        break;
                }
            }
            // 判断第二个参数
            if (params.length >= 2) {
                // An empty or null message keeps the state's own text: show("noN", "") shows the
                // no-network string, while show("x", "hello") shows the no-data image with
                // "hello".
                if (!TextUtils.isEmpty(params[1])) {
                    tvEmptyData.setText(params[1]);
                }
            }
        }
    }

    /**
     * 显示错误提示界面。无网络，或API接口错误。
     */
    private void showError(OnClickListener onClickListener, String string) {
        ivEmptyData.setImageResource(R.mipmap.wifi_guanbi);
        LinearLayout.LayoutParams ivEmptyData_lp = (LayoutParams) ivEmptyData
                .getLayoutParams();
        // The margin is reset to zero because showNoData may have left a left margin on the same
        // LayoutParams object.
        ivEmptyData_lp.setMargins(0, 0, 0, 0);
        ivEmptyData.setLayoutParams(ivEmptyData_lp);
        // The listener returns false so the event still reaches the click listener; the touch
        // handling only dims the image and text while they are pressed.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        ivEmptyData.setAlpha(0.5f);
                        tvEmptyData.setAlpha(0.5f);
                        break;
                    // Both cancel and up restore full opacity, so a press that slides off the view
                    // does not leave it dimmed; move and any other actions are ignored.
                    case MotionEvent.ACTION_CANCEL:
                        ivEmptyData.setAlpha(1f);
                        tvEmptyData.setAlpha(1f);
                        break;
                    case MotionEvent.ACTION_UP:
                        ivEmptyData.setAlpha(1f);
                        tvEmptyData.setAlpha(1f);
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
        setOnClickListener(onClickListener);
        tvEmptyData.setText(string);
    }

    /**
     * 显示无数据。
     */
    private void showNoData() {
        ivEmptyData.setImageResource(R.mipmap.none_dtata);
        LinearLayout.LayoutParams ivEmptyData_lp = (LayoutParams) ivEmptyData
                .getLayoutParams();
        // The left margin is 15 passed through DensityUtils.dp2px, and the other three sides are
        // zero.
        ivEmptyData_lp.setMargins(
                DensityUtils.dp2px(context, 15f), 0, 0, 0);
        ivEmptyData.setLayoutParams(ivEmptyData_lp);
        // Both listeners are cleared so that after an error state, taps on the no-data state
        // neither dim the view nor fire the old error handler.
        setOnTouchListener(null);
        setOnClickListener(null);
        tvEmptyData.setText(context.getString(R.string.app_noneDtata2));
    }
}
