/*
 * A dialog with one text input, an optional title and OK/cancel buttons, placed by gravity or by
 * explicit pixel offsets. Title and callback come from the constructors or setCallback and are
 * held only in fields. The public fields positionX, positionY, maxEms, gravity and inputType are
 * read when the dialog and view are built, so they must be set before show. onCreateView inflates
 * the layout, applies the input settings and wires both buttons to the callback, which can keep
 * the dialog open by returning true. The shown flag, set in show and cleared in onDismiss, ignores
 * a second show while one is active.
 */
package com.zenrerex.guanjiapo.common.customview.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.LogUtil;

@SuppressLint("ValidFragment")
public class EditTextDialogFragment extends DialogFragment {

    private TextView okButton;
    private TextView cancelButton;
    public TextView titleView;
    public View titleDivider;
    public EditText input;
    public int positionX = -1;
    public int positionY = -1;
    /**
     * -1 leaves the EditText's default width; any other value is passed to setMaxEms.
     */
    public int maxEms = -1;
    public int gravity = Gravity.CENTER;
    public int inputType = InputType.TYPE_CLASS_TEXT;
    public String title;
    OnCallback callback;
    private boolean shown = false;

    public EditTextDialogFragment(String title, OnCallback callback){
        this.callback = callback;
        this.title = title;
    }

    public EditTextDialogFragment(String title) {
        this.title = title;
    }

    public EditTextDialogFragment() {
        this(null, null);
    }

    public EditTextDialogFragment(OnCallback callback) {
        this(null, callback);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        LogUtil.getInstance().debug("onDismiss");
        shown = false;
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        LogUtil.getInstance().debug("show");
        if (!shown) {
            super.show(manager, tag);
            shown = true;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL with the bottom-dialog theme; the window's gravity is set separately in
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_get_img_StyleBottom);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = null;
        // Inflated only while the fragment is not visible; otherwise null is returned and the view
        // fields keep their old values.
        if(!this.isVisible()){
            view = inflater.inflate(R.layout.dialogfragment_edittext, container, false);

            input = (EditText) view.findViewById(R.id.edt);
            titleView = (TextView) view.findViewById(R.id.title);
            titleDivider = view.findViewById(R.id.view_title);
            okButton = (TextView) view.findViewById(R.id.bottom_ok);
            cancelButton = (TextView) view.findViewById(R.id.bottom_cancel);

            if(maxEms != -1){
                input.setMaxEms(maxEms);
            }
            input.setInputType(inputType);

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback, or one returning false, the input is emptied and the
                    // dialog dismissed; returning true leaves both the dialog and the typed text
                    // as they are.
                    if (callback == null || !callback.onConfirm(v,input)) {
                        input.setText("");
                        dismiss();
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel follows the same rule through onCancel.
                    if (callback == null || !callback.onCancel(v)) {
                        input.setText("");
                        dismiss();
                    }
                }
            });

            // A null title hides both the title text and its divider line.
            if(title != null){
                titleView.setText(title);
            }else{
                titleView.setVisibility(View.GONE);
                titleDivider.setVisibility(View.GONE);
            }
        }
        return view;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        // Both offsets must be set; then gravity becomes TOP|RIGHT, e.g. positionX=0, positionY=50
        // pins the window to the right edge, 50 px below the top.
        if (this.positionX != -1 && this.positionY != -1) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = this.positionX;
            params.y = this.positionY;
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
            window.setAttributes(params);
        }
        return dialog;
    }

    public OnCallback getCallback() {
        return callback;
    }

    public void setCallback(OnCallback callback) {
        this.callback = callback;
    }



    /**
     * Both methods return true to keep the dialog open after the click; onConfirm receives the
     * EditText so its content can be read.
     */
    public interface OnCallback {
        boolean onCancel(View v);
        boolean onConfirm(View v,EditText edittext);
    }

}
