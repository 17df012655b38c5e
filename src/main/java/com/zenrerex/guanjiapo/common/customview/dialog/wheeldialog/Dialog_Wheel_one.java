/*
 * Shows a single-column wheel picker in a dialog and writes the chosen label into a given
 * TextView. All view setup happens in the constructor, which either preselects an index and shows
 * its label at once, or puts a please-select hint into the target. Confirm copies the wheel's
 * current item into selectedValue and selectedLabel and updates the target, then dismisses unless
 * the optional callback intercepts. Cancel dismisses unless the callback intercepts. The shorter
 * constructors fill in the no-title style and the preselection, index and hint settings.
 */
package com.zenrerex.guanjiapo.common.customview.dialog.wheeldialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.datapicker_other.WheelView;
import com.zenrerex.guanjiapo.common.util.DensityUtils;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;

import java.util.ArrayList;

public class Dialog_Wheel_one extends Dialog {
    private String tag = "Dialog_Wheel_one";
    private Context context;
    TextView targetView;
    public ArrayList<WheelSpinnerAdapter.ItemInfo> items;
    public int selectedIndex = 0;
    private boolean preselect;
    private boolean showHint;

    public WheelView wheelView;
    public TextView sureButton;
    public String selectedValue;
    public String selectedLabel;
    OnClick_Callback callback;

    public void setCallback(OnClick_Callback callback) {
        this.callback = callback;
    }

    /**
     * preselect is a boxed Boolean that is unboxed into the field, so passing null throws here.
     * setupViews runs last, so every field it reads is already assigned.
     */
    public Dialog_Wheel_one(Context context, int themeResId, TextView targetView, ArrayList<WheelSpinnerAdapter.ItemInfo> items, Boolean preselect, int selectedIndex, boolean showHint) {
        super(context, themeResId);
        this.context = context;
        this.targetView = targetView;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.preselect = preselect;
        this.showHint = showHint;
        setupViews();
    }

    public Dialog_Wheel_one(Context context, TextView targetView, ArrayList<WheelSpinnerAdapter.ItemInfo> items, int selectedIndex) {
        // Always preselects selectedIndex and keeps the hint flag on.
        this(context, R.style.NoTitleDialog, targetView, items, true, selectedIndex, true);
    }

    public Dialog_Wheel_one(Context context, TextView targetView, ArrayList<WheelSpinnerAdapter.ItemInfo> items, boolean preselect, boolean showHint) {
        // Starts at index 0 and preselects only when asked.
        this(context, R.style.NoTitleDialog, targetView, items, preselect, 0, showHint);
    }

    public Dialog_Wheel_one(Context context, TextView targetView, ArrayList<WheelSpinnerAdapter.ItemInfo> items) {
        // No preselection with the hint on, so the target shows the please-select hint until the
        // first confirm.
        this(context, targetView, items, false, true);
    }

    private void setupViews() {

        View view = getWindow().getLayoutInflater().inflate(R.layout.wheel_view_layout_one, null);

        wheelView = (WheelView) view.findViewById(R.id.wheelView1);
        wheelView.setAdapter(new WheelSpinnerAdapter(items));
        // Preselection needs a non-null items list and 0 <= selectedIndex < items.size(). The
        // target text changes right away, before any confirm.
        if (preselect) {
            wheelView.setCurrentItem(selectedIndex);
            selectedValue = items.get(selectedIndex).getValue();
            selectedLabel = items.get(selectedIndex).getLabel();
            targetView.setText(selectedLabel);
        } else {
            if (showHint) {
                targetView.setHint(context.getString(R.string.app_please_select));
            }
        }

        if (items != null) {
            // More than five items makes the wheel wrap around, so six items cycle and five do
            // not.
            if (items.size() > 5) {
                wheelView.setCyclic(true);
            } else {
                wheelView.setCyclic(false);
            }
        }

        //设置字号
        wheelView.textSize = DensityUtils.dp2px(context, 16.0F);

        sureButton = (TextView) view.findViewById(R.id.textView_sure);

        TextView cancelButton = (TextView) view.findViewById(R.id.textView_cancel);

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no items, confirm only dismisses and skips the callback. The selection and
                // target text are updated before interceptConfirm runs, so an intercepted confirm
                // has still changed them.
                if (items != null && items.size() > 0) {
                    selectedValue = items.get(wheelView.getCurrentItem()).getValue();
                    selectedLabel = items.get(wheelView.getCurrentItem()).getLabel();
                    targetView.setText(selectedLabel);
                    if (callback != null) {
                        boolean needBreak = callback.interceptConfirm();
                        if (needBreak) {
                            return;
                        }
                    }
                }
                dismiss();
            }
        });
        sureButton.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Cancel never touches the target text or the stored selection.
                    boolean needBreak = callback.interceptCancel();
                    if (needBreak) {
                        return;
                    }
                }
                dismiss();
            }
        });
        cancelButton.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());

        setContentView(view);
        // Called after setContentView, so the window spans the full width and its height fits the
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * A default that never intercepts. Because it is an inner non-static class, it can only be
     * created through a Dialog_Wheel_one instance.
     */
    public class OnClickCallback implements OnClick_Callback {
        @Override
        public boolean interceptConfirm() {
            return false;
        }

        @Override
        public boolean interceptCancel() {
            return false;
        }
    }

    /**
     * Returning true from either method keeps the dialog open by skipping its dismiss.
     */
    public interface OnClick_Callback {
        boolean interceptConfirm();

        boolean interceptCancel();
    }
}
