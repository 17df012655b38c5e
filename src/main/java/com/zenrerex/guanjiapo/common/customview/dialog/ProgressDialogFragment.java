/*
 * A small centered loading dialog that tracks messages from several callers and stays up while any
 * remain. addMessage and removeMessage change the list under the object lock and post
 * ADD_PROGRESS, UPDATE_TEXTVIEW or REMOVE_PROGRESS to an inner Handler, which shows the dialog,
 * sets its text to the newest message, or starts the dismiss. showDialog is guarded by the pending
 * flag and the host activity's state; dismissDialog can wait in 500 ms steps until the activity is
 * on top. The activity must be set, by constructor or public field, before anything shows.
 */
package com.zenrerex.guanjiapo.common.customview.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.AppManage;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.base.BaseFragmentActivity;
import com.zenrerex.guanjiapo.common.util.DensityUtils;
import com.zenrerex.guanjiapo.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ProgressDialogFragment extends DialogFragment {

    private ProgressDialogFragmentHandler handler;
    private View contentView;
    public TextView messageView;
    public ProgressBar progressBar;
    /**
     * Host used for its FragmentManager and lifecycle checks; while null, showDialog and
     * dismissDialog do nothing and onCreateView returns null.
     */
    public Activity activity;
    /**
     * Messages in arrival order; the last entry is the one displayed, and duplicates count as
     * separate entries.
     */
    public List<String> messages;
    /**
     * Set once a show is issued and cleared only by dismissDialog's dismiss branch, so showDialog
     * issues at most one show between dismissals.
     */
    private boolean pending = false;
    /**
     * Number of delayed dismiss retries already scheduled; reset to 0 after the fifth.
     */
    private int retryCount = 0;
    private boolean shown = false;

    public ProgressDialogFragment() {
        init();
    }

    public ProgressDialogFragment(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        messages = new ArrayList<String>();
        // The no-argument Handler binds to the looper of the thread that constructs this fragment,
        // so posted messages are handled on that thread.
        handler = new ProgressDialogFragmentHandler();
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
        if(!shown){
            super.show(manager, tag);
            shown = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 设置背景透明
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fixes the dialog width at 90 dp, converted to pixels for the current screen density.
        layoutParams.width = DensityUtils.dp2px(getActivity(), 90.0F);
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        // Nothing is inflated while already visible or without a live activity; null is returned
        // then.
        if (!this.isVisible() && (activity != null && !activity.isFinishing())) {
            // When the fragment is already attached or a fragment with this tag exists, the layout
            // is inflated with no parent container.
            if (!this.isAdded() && !isRemoving()
                && (activity.getFragmentManager().findFragmentByTag(ProgressDialogFragment.class.getName()) == null)) {
                contentView = inflater.inflate(R.layout.dialog_custom_progress, container, false);
            }else{
                contentView = inflater.inflate(R.layout.dialog_custom_progress, null);
            }
            try{
                progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar_loading);
                messageView = (TextView) contentView.findViewById(R.id.textView_loadingmsg);
                // Starts with the newest message, since messages may have been added before the
                // view existed.
                if (messages.size() > 0) {
                    messageView.setText(messages.get(messages.size() - 1));
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            view = contentView;
        }
        return view;
    }

    public synchronized void addMessage(String message) {
        // Null and empty messages are both stored as "", so a removeMessage with either null or ""
        // removes either kind.
        if (message == null || "".equals(message)) {
            message = "";
        }
        messages.add(message);
        // Only the first message triggers a show; later ones just change the text. E.g.
        // addMessage("A") posts ADD_PROGRESS, then addMessage("B") posts UPDATE_TEXTVIEW and the
        // dialog reads B.
        if (messages.size() > 1) {
            Message msg = new Message();
            msg.what = ProgressDialogFragmentHandler.UPDATE_TEXTVIEW;
            msg.obj = message;
            handler.sendMessage(msg);
        } else if (messages.size() == 1) {
            Message msg = new Message();
            msg.what = ProgressDialogFragmentHandler.ADD_PROGRESS;
            msg.obj = message;
            handler.sendMessage(msg);
        }
        LogUtil.getInstance().debug("this.getId():" + getId() + "addProgress msgList.size():" + messages.size());
    }

    public synchronized void removeMessage(String message) {
        if (message == null || "".equals(message)) {
            message = "";
        }
        // List.remove(Object) drops only the first equal entry, so a message added twice needs two
        // removals.
        if (messages.contains(message)) {
            messages.remove(message);
        }
        // E.g. with [A, B], removing B shows A again, and removing A then posts REMOVE_PROGRESS.
        if (messages.size() == 0) {
            handler.sendEmptyMessage(ProgressDialogFragmentHandler.REMOVE_PROGRESS);
        } else {
            Message msg = new Message();
            msg.what = ProgressDialogFragmentHandler.UPDATE_TEXTVIEW;
            // Show the newest remaining message
            msg.obj = messages.get(messages.size() - 1);
            handler.sendMessage(msg);
        }
        LogUtil.getInstance().debug("this.getId():" + getId() + "removeProgress msgList.size():" + messages.size());
    }

    /**
     * Applies the list's state directly, without the handler: newest text plus show while messages
     * remain, otherwise dismissDialog with the caller's scheduling choice.
     */
    public void refresh(boolean isScheduleDismiss) {
        LogUtil.getInstance().debug("updateUIProgressDialogFragment");
        LogUtil.getInstance().debug("this.getId():" + getId() + "msgList.size():" + messages.size());
        if (messages.size() > 0) {
            // 取最新显示的
            updateText(messages.get(messages.size() - 1));
            showDialog();
        } else {
            dismissDialog(isScheduleDismiss);
        }
    }

    private void updateText(String message) {
        if (messageView != null && message != null) {
            // Compared with the trimmed current text to skip a setText that would change nothing.
            if (!message.equals(messageView.getText().toString().trim())) {
                messageView.setText(message);
            }
        }
    }

    private void showDialog() {
        // Every condition must hold: not already added, visible or being removed, a live activity,
        // and no fragment under this class-name tag in its manager.
        if (!this.isAdded() && !this.isVisible() && !this.isRemoving()
                && activity != null && !activity.isFinishing() && (activity.getFragmentManager().findFragmentByTag(ProgressDialogFragment.class.getName()) == null)) {
            if (!pending) {
                try {
                    // Shows are skipped while the activity locks dialogs or has saved its state,
                    // since committing a fragment transaction after state is saved throws
                    // IllegalStateException; pending stays false so a later call can try again.
                    if (activity instanceof BaseActivity && ((BaseActivity) activity).dialogLocked) {
                        return;
                    }
                    if (activity instanceof BaseFragmentActivity && ((BaseFragmentActivity) activity).instanceStateSaved) {
                        return;
                    }
                    // The transaction overload of show commits the transaction itself and bypasses
                    // the shown flag of show(FragmentManager, String); pending takes that role
                    // here.
                    this.show(activity.getFragmentManager().beginTransaction(), ProgressDialogFragment.class.getName());
                    pending = true;
                    LogUtil.getInstance().debug("this.getId():" + getId() + "show:");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void dismissDialog(boolean isScheduleDismiss) {
        // Messages are dropped only when the dialog is visible.
        if (this.isVisible()) {
            messages.clear();
        }
        // With no live activity nothing is dismissed and pending keeps its value.
        if (activity != null && !activity.isFinishing()) {
            // Retry later, at most 5 times, while the activity is not on top yet
            if (isScheduleDismiss
                    && (!(AppManage.getInstance().isTopActivity(activity, activity.getClass().getName())))) {
                LogUtil.getInstance().debug("this.getId():" + getId() + "removeSendEmptyMessageDelayed:" + retryCount);
                // Retries every 500 ms. After five retries, about 2.5 s, the counter resets and the
                // dialog is dismissed anyway.
                if (retryCount < 5) {
                    handler.sendEmptyMessageDelayed(ProgressDialogFragmentHandler.REMOVE_PROGRESS, 500);
                    retryCount++;
                } else {
                    retryCount = 0;
                    // The recursive call runs with scheduling off, so it takes the immediate
                    // dismiss branch.
                    dismissDialog(false);
                }
            }else {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing pending lets the next showDialog show the dialog again.
                pending = false;
                LogUtil.getInstance().debug("this.getId():" + getId() + "dismiss()");
            }
        }
    }

    /**
     * Used by the handler's REMOVE_PROGRESS case, always with scheduling on.
     */
    private void scheduleDismiss() {
        dismissDialog(true);
    }

    private class ProgressDialogFragmentHandler extends Handler {

        public static final int ADD_PROGRESS = 1;
        public static final int REMOVE_PROGRESS = 2;
        public static final int UPDATE_TEXTVIEW = 3;

        /**
         * Runs on the handler's looper thread; each case reads the shared message list and calls
         * back into the fragment's private methods.
         */
        public synchronized void handleMessage(Message msg) {
            switch (msg.what) {
                case ADD_PROGRESS:
                    if (msg.obj != null) {
                        updateText(msg.obj.toString());
                    }
                    LogUtil.getInstance().debug("this.getId():" + getId() + "Handler ADD_PROGRESS msgList.size():" + messages.size());
                    showDialog();
                    break;
                case REMOVE_PROGRESS:
                    LogUtil.getInstance().debug("this.getId():" + getId() + "Handler REMOVE_PROGRESS msgList.size():" + messages.size());
                    // A message added since this was sent (or since a retry was scheduled)
                    // keeps the dialog.
                    if (messages.size() == 0) {
                        scheduleDismiss();
                    }
                    break;
                case UPDATE_TEXTVIEW:
                    LogUtil.getInstance().debug("this.getId():" + getId() + "Handler UPDATE_TEXTVIEW msgList.size():" + messages.size());
                    if (msg.obj != null) {
                        updateText(msg.obj.toString());
                    }
                    break;
            }
        }
    }
}
