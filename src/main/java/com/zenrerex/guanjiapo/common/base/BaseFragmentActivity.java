/*
 * Support-library counterpart of BaseActivity with the same lifecycle wiring: AppManage
 * registration, a progress dialog created only if absent, extras passed to initExtras before
 * initComponents, and a RootHandler that forwards messages to onHandleMessage. It has no CommParam
 * handling and no no-data view. instanceStateSaved takes the place of the dialog lock: it is set
 * after state is saved and cleared by onRestart and onActivityResult rather than by window focus,
 * and it keeps onStop and onSaveInstanceState from dismissing dialogs.
 */
package com.zenrerex.guanjiapo.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.zenrerex.guanjiapo.common.AppManage;
import com.zenrerex.guanjiapo.common.MainApplication;
import com.zenrerex.guanjiapo.common.customview.dialog.CoverLoginHintDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.EditTextDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.filtration.FiltrationDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.share.CoverShareDialogFragment;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseFragmentActivity extends FragmentActivity{

    public MainApplication application;

    public ProgressDialogFragment progressDialog;

    public RootHandler rootHandler;

    public boolean instanceStateSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        AppManage.getInstance().addActivity(this);
        application = MainApplication.getInstance();
        // Skipped if a subclass field initializer already supplied a dialog.
        if(progressDialog == null)progressDialog = new ProgressDialogFragment(this);
        if(null != getIntent()){
            Bundle bundle = getIntent().getExtras();
            if(null != bundle){
                initExtras(bundle);
            }
        }
        rootHandler = new RootHandler();
        initComponents();
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    @Override
    protected void onRestart(){
        super.onRestart();
        progressDialog.refresh(false);
        // A restarted activity is past its saved state and may commit fragment transactions again,
        // so the flag is cleared here.
        instanceStateSaved = false;
        LogUtil.getInstance().debug("onRestart"+hashCode());
    }

    protected void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        // Dialogs close before super records the state; the flag is set only after, so this call
        // itself can still dismiss.
        dismissDialogsIfUnfocused();
        super.onSaveInstanceState(outState);
        instanceStateSaved = true;
        LogUtil.getInstance().debug("onSaveInstanceState"+hashCode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        LogUtil.getInstance().debug("onActivityResult"+hashCode());
        // Cleared before super, so the result reaches FragmentActivity, which forwards it to
        // support fragments with the flag already reset.
        instanceStateSaved = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Runs after super.onStop; if onSaveInstanceState ran before this stop, the flag makes it
        // a no-op.
        dismissDialogsIfUnfocused();
    }

    /**
     * 停止所有已显示的对话框
     */
    public void dismissDialogsIfUnfocused(){
        // Dialogs close only when state is unsaved and the window lacks focus. The lookups below
        // use getFragmentManager, the platform manager, so dialogs added through
        // getSupportFragmentManager are not found.
        if(!instanceStateSaved & !hasWindowFocus()){
            LogUtil.getInstance().debug("hasWindowFocus():"+hasWindowFocus());
            if(progressDialog != null){
                if(progressDialog.isVisible()){
                    progressDialog.dismiss();
                }
            }
            FiltrationDialogFragment filtrationDialogFragment = (FiltrationDialogFragment)getFragmentManager().findFragmentByTag(FiltrationDialogFragment.class.getName());
            if(null != filtrationDialogFragment && filtrationDialogFragment.isVisible()){
                filtrationDialogFragment.dismiss();
            }
            CoverLoginHintDialogFragment coverLoginHintDialogFragment = (CoverLoginHintDialogFragment)getFragmentManager().findFragmentByTag(CoverLoginHintDialogFragment.class.getName());
            if(null != coverLoginHintDialogFragment && coverLoginHintDialogFragment.isVisible()){
                coverLoginHintDialogFragment.dismiss();
            }
            EditTextDialogFragment editTextDialogFragment = (EditTextDialogFragment)getFragmentManager().findFragmentByTag(EditTextDialogFragment.class.getName());
            if(null != editTextDialogFragment && editTextDialogFragment.isVisible()){
                editTextDialogFragment.dismiss();
            }
            TextViewDialogFragment textViewDialogFragment = (TextViewDialogFragment)getFragmentManager().findFragmentByTag(TextViewDialogFragment.class.getName());
            if(null != textViewDialogFragment && textViewDialogFragment.isVisible()){
                textViewDialogFragment.dismiss();
            }
            CoverShareDialogFragment coverShareDialogFragment = (CoverShareDialogFragment)getFragmentManager().findFragmentByTag(CoverShareDialogFragment.class.getName());
            if(null != coverShareDialogFragment && coverShareDialogFragment.isVisible()){
                coverShareDialogFragment.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy(){
        LogUtil.getInstance().debug("onDestroy"+hashCode());
        // Requests registered under this activity are cancelled before it is unregistered and
        // destroyed.
        APIUtil.getClient().cancelRequests(this, true);
        AppManage.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void initViews(){

    }

    public void initListeners(){

    }

    public void initData(){

    }

    public void initComponents(){

    }

    /**
     * Called from <code>onCreate()</code> with the intent's extras.
     *
     * @param bundle bundle extras
     */
    public void initExtras(Bundle bundle){

    }

    /**
     * 消息处理
     * 处理子线程中返回来的消息
     */
    public void onHandleMessage(Message msg){

    }

    /**
     * 自定义 Handler
     */
    public class RootHandler extends Handler{

        @Override
        public void handleMessage(Message msg){
            LogUtil.getInstance().debug("handleMessage msg.what:"+msg.what);
            // Logs the what code and hands the message on unchanged.
            onHandleMessage(msg);
        }
    }
}
