/*
 * A frameless, transparent, non-cancelable dialog offering exit, login and register actions.
 * newInstance puts an OnCallback into the arguments Bundle and onCreate reads it back, which is
 * why the interface extends Serializable. onCreateDialog sets the window's gravity or explicit
 * position, then onCreateView inflates the layout, binds the views with ButterKnife and wires the
 * three click handlers. Each handler lets the callback claim the click by returning true;
 * otherwise the dialog dismisses itself. The shown flag, set in show and cleared in onDismiss,
 * keeps a repeated show from adding the fragment twice.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;

import java.io.Serializable;

@SuppressLint("ValidFragment")
public class CoverLoginHintDialogFragment extends DialogFragment {

  @InjectView(R.id.ivExit) ImageView ivExit;
  @InjectView(R.id.llHint) LinearLayout llHint;
  @InjectView(R.id.tvLogin) TextView tvLogin;
  @InjectView(R.id.tvRegister) TextView tvRegister;
  /**
   * Window offsets in pixels; -1 means unset, and only when both are set does onCreateDialog place
   * the window by them instead of by gravity.
   */
  public int positionX = -1;
  public int positionY = -1;
  /**
   * Gravity used for the window when no explicit position is given.
   */
  public int gravity = Gravity.CENTER;
  OnCallback callback;
  private boolean callbackSet = true;
  /**
   * True from a successful show until onDismiss; while true, further show calls are ignored.
   */
  private boolean shown = false;

  public CoverLoginHintDialogFragment() {
  }

  /**
   * Keeping the callback in the arguments under "onCallback" lets onCreate restore it even when
   * the framework recreates the fragment through the empty constructor.
   */
  public static CoverLoginHintDialogFragment newInstance(OnCallback callback) {
    CoverLoginHintDialogFragment coverLoginHintDialogFragment = new CoverLoginHintDialogFragment();
    Bundle b = new Bundle();
    b.putSerializable("onCallback", callback);
    coverLoginHintDialogFragment.setArguments(b);
    return coverLoginHintDialogFragment;
  }

  @Override public void onDismiss(DialogInterface dialog) {

    LogUtil.getInstance().debug("onDismiss");
    shown = false;
    super.onDismiss(dialog);
  }

  @Override public void show(FragmentManager manager, String tag) {
    LogUtil.getInstance().debug("show");
    if (!shown) {
      super.show(manager, tag);
      shown = true;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A callback found in the arguments replaces whatever the field held, including one passed
    // earlier to setCallback.
    if (getArguments() != null && callbackSet) {
      callback = (OnCallback) getArguments().getSerializable("onCallback");
    }
    // STYLE_NO_FRAME with R.style.TransparentDialog removes the platform frame around the inflated
    // layout.
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialog);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The dialog already exists here because onCreateDialog runs before onCreateView.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    final View view =
        inflater.inflate(R.layout.dialogfragment_cover_login_hint, container, false);
    // Injection must come before the setup methods, which use the bound fields directly.
    ButterKnife.inject(this, view);

    setupExitButton();
    setupLoginButton();
    setupRegisterButton();

    return view;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = null;
    // A dialog is built only while the fragment is not visible; otherwise null is returned.
    if (!this.isVisible()) {
      dialog = super.onCreateDialog(savedInstanceState);
      Window window = dialog.getWindow();
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.setGravity(gravity);
      // With both offsets set, gravity becomes TOP|RIGHT, so x counts from the right edge and y
      // from the top; e.g. x=20, y=100 puts the window 20 px from the right and 100 px down.
      if (positionX != -1 && positionY != -1) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = positionX;
        params.y = positionY;
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        window.setAttributes(params);
      }
      // Back presses and outside touches do not close the dialog, so only the buttons can.
      setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
    }
    return dialog;
  }

  private void setupExitButton() {
    ivExit.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
    ivExit.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View view) {
        // A true return means the callback handled the click and the dialog stays open; false, or
        // no callback, dismisses it.
        if (callback == null || !callback.onExit(CoverLoginHintDialogFragment.this, view)) {
          dismiss();
        }
      }
    });
  }

  private void setupLoginButton() {
    tvLogin.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
    tvLogin.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View view) {
        // Same contract through onLogin: true keeps the dialog showing.
        if (callback == null || !callback.onLogin(CoverLoginHintDialogFragment.this, view)) {
          dismiss();
        }
      }
    });
  }

  private void setupRegisterButton() {
    tvRegister.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
    tvRegister.setOnClickListener(new View.OnClickListener() {

      public void onClick(View view) {
        // Same contract through onRegister.
        if (callback == null || !callback.onRegister(CoverLoginHintDialogFragment.this, view)) {
          dismiss();
        }
      }
    });
  }

  public int getPositionX() {
    return positionX;
  }

  public void setPositionX(int positionX) {
    this.positionX = positionX;
  }

  public int getPositionY() {
    return positionY;
  }

  public void setPositionY(int positionY) {
    this.positionY = positionY;
  }

  public int getGravity() {
    return gravity;
  }

  public void setGravity(int gravity) {
    this.gravity = gravity;
  }

  public OnCallback getCallback() {
    return callback;
  }

  /**
   * This does not touch the arguments, so a later onCreate that finds a callback there replaces
   * this one.
   */
  public void setCallback(OnCallback callback) {
    this.callback = callback;
    callbackSet = true;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields so they do not outlive the destroyed view.
    ButterKnife.reset(this);
  }

  /**
   * Each method returns true to keep the dialog open; Serializable is needed because instances
   * travel inside the arguments Bundle.
   */
  public interface OnCallback extends Serializable {

    boolean onExit(CoverLoginHintDialogFragment dialog, View view);

    boolean onLogin(CoverLoginHintDialogFragment dialog, View view);

    boolean onRegister(CoverLoginHintDialogFragment dialog, View view);
  }
}
