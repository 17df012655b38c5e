/*
 * Base screen that other activities extend. onCreate registers the activity with AppManage,
 * creates the progress dialog and a RootHandler, and passes intent extras to initExtras before it
 * calls initComponents. initViews is not called here; a subclass calls it after setting its
 * layout, and it wires keyboard hiding, the title back button and a hidden no-data view whose
 * retry buttons call onRetry. Messages posted to rootHandler reach onHandleMessage on the main
 * thread. The dialogLocked flag is set after state is saved and cleared when focus returns or an
 * activity result arrives; it decides whether onStop and onSaveInstanceState may dismiss open
 * dialog fragments.
 */
package com.zenrerex.guanjiapo.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.AppManage;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.MainApplication;
import com.zenrerex.guanjiapo.common.customview.dialog.CoverLoginHintDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.EditTextDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.filtration.FiltrationDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.share.CoverShareDialogFragment;
import com.zenrerex.guanjiapo.common.customview.nonedata.NoneDataView;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseActivity extends Activity{

    public MainApplication mainApplication;

    /**
     * Created in onCreate only if still null, so a subclass field initializer that assigns its own
     * dialog first is kept.
     */
    public ProgressDialogFragment progressDialog;

    public RootHandler rootHandler;

    /** 显示无数据的视图 */
    public NoneDataView noneDataView;

    /** 是否启用 CommParam 的统一处理 */
    public boolean commParamEnabled = true;

    /** 是否锁上 fragment 不被 onStop() 销毁 */
    public boolean dialogLocked = false;

    public int pendingCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the activity stays registered for exactly
        // its created lifetime.
        AppManage.getInstance().addActivity(this);
        mainApplication = MainApplication.getInstance();
        if(progressDialog == null)progressDialog = new ProgressDialogFragment(this);
        // Extras are handed over before initComponents runs, so fields a subclass sets in
        // initExtras are ready there; with no extras initExtras is not called at all.
        if(null != getIntent()){
            Bundle bundle = getIntent().getExtras();
            if(null != bundle){
                initExtras(bundle);
            }
        }
        rootHandler = new RootHandler();
        initComponents();
        // Read here once, so a subclass that opts out must set commParamEnabled to false before
        // super.onCreate runs, for example in a field initializer; onStop reads the flag again.
        if(commParamEnabled){
            CommParam.checkLockIfTimeout(BaseActivity.this);
        }
        PushAgent.getInstance(this).onAppStart();
	}

    @Override
    protected void onRestart(){
        super.onRestart();
        progressDialog.refresh(false);
        LogUtil.getInstance().debug("onRestart");
    }

    protected void onResume(){
        super.onResume();
        // The Umeng analytics calls are paired, onResume here and onPause below, so every resumed
        // screen is matched by a pause.
        MobclickAgent.onResume(this);
    }

    protected void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onStart(){
        super.onStart();
        LogUtil.getInstance().debug("onStart");
    }

    protected void onStop(){
        super.onStop();
        // Each stop calls CommParam.updateActiveTime while commParamEnabled is true; this is the
        // counterpart of the timeout check made in onCreate.
        if(commParamEnabled){
            CommParam.updateActiveTime();
        }
        // Closes open dialogs when the activity is stopped without focus, unless
        // onSaveInstanceState has already locked them.
        dismissDialogsIfUnfocused();
        LogUtil.getInstance().debug("onStop");
    }

    /**
     * 停止所有已显示的对话框
     */
    public void dismissDialogsIfUnfocused(){
        LogUtil.getInstance().debug("isLockDialogFragment:"+dialogLocked);
        LogUtil.getInstance().debug("hasWindowFocus():"+hasWindowFocus());
        // Runs only while unlocked and unfocused, because dismissing a DialogFragment commits a
        // fragment transaction, and the framework throws IllegalStateException for commits after
        // the state has been saved.
        if(!dialogLocked&&!hasWindowFocus()){
            if(progressDialog != null){
                if(progressDialog.isVisible()){
                    progressDialog.dismiss();
                }
            }
            // Each dialog type is looked up with its class name as the tag, so only dialogs shown
            // under that tag are found; a missing or hidden dialog is left alone.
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

    @SuppressWarnings("NullableProblems")
    @Override
    protected void onSaveInstanceState(Bundle outState){
        LogUtil.getInstance().debug("onSaveInstanceState");
        // Dialogs are dismissed before super saves the state so they are not recorded in it; the
        // lock is set afterwards so a later onStop skips the dismissal.
        dismissDialogsIfUnfocused();
        super.onSaveInstanceState(outState);
        dialogLocked = true;
        LogUtil.getInstance().debug("onSaveInstanceState end");
    }

    @Override
    protected void onDestroy(){
        // Pending requests registered with the client under this activity are cancelled before it
        // leaves AppManage and the platform tears it down.
        APIUtil.getClient().cancelRequests(this, true);
        AppManage.getInstance().removeActivity(this);
        LogUtil.getInstance().debug("onDestroy");
        super.onDestroy();
    }

    public void onWindowFocusChanged(boolean hasFocus){
        LogUtil.getInstance().debug("onWindowFocusChanged:"+hasFocus);
        // Regaining focus means the screen is interactive again, so a later stop may close dialogs
        // again.
        if(hasFocus){
            dialogLocked = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 收到 Activity 返回结果时，先于 onResume() 方法执行
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Cleared first because a result arrives before onResume, possibly while the lock from an
        // earlier onSaveInstanceState is still set.
        dialogLocked = false;
        // For request code 1000, any result other than RESULT_OK (for example RESULT_CANCELED)
        // closes this screen and resets the CommParam active time; other request codes are ignored
        // here.
        if(requestCode == 1000 && resultCode != Activity.RESULT_OK){
            mainApplication.finishActivityWithTransition(this, -1);
            CommParam.resetActiveTime();
        }
    }

    @Override
    public void onBackPressed(){
        // Back goes through the same finishActivityWithTransition call used by the title button
        // and onActivityResult, not through the default finish.
        mainApplication.finishActivityWithTransition(this, -1);
    }

    /**
     * 初始化视图
     */
    public void initViews(){
    	// Must come after setContentView, because addNoneDataView reads the layout root and
    	// setupTitleClick looks up the title view.
    	setupSoftInputHide();
        setupTitleClick();
        addNoneDataView();
    }

    /**
     * 隐藏软键盘的通用处理
     * 针对 ScrollView 或根布局的 OnTouchListener 事件处理，可以隐藏软件显示
     */
    public void setupSoftInputHide(){
        // The decor view always gets the listener; the view with id sv gets one too only if the
        // layout has it.
        getWindow().getDecorView().setOnTouchListener(new ViewUtil.OnTouchListener_softInput_hide());
        try{
            // If the view with id sv is not a ScrollView, the cast throws and the catch retries it
            // as a PullToRefreshScrollView.
            ScrollView v = (ScrollView)findViewById(R.id.sv);
            if(v != null){
                v.setOnTouchListener(new ViewUtil.OnTouchListener_softInput_hide());
            }
        }catch(Exception e){
            PullToRefreshScrollView viewP = (PullToRefreshScrollView)findViewById(R.id.sv);
            if(viewP != null){
                viewP.setOnTouchListener(new ViewUtil.OnTouchListener_softInput_hide());
            }
        }
    }

    /**
     * 点击标题的通用处理
     */
    public void setupTitleClick(){
        TitelCustom titelCustom = (TitelCustom)findViewById(R.id.titelCustom);
        if(titelCustom != null){
            // Only the left title image is wired; nothing happens if the layout has no view with
            // id titelCustom.
            titelCustom.imgTitleLeft.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    mainApplication.finishActivityWithTransition(BaseActivity.this, -1);
                }
            });
        }
    }

    /**
     * 准备数据
     */
    public void onPrepareData(){

    }

    public void initComponents(){

    }

    public void initExtras(Bundle bundle){

    }

    /**
     * 在 root view 中添加无数据view
     */
    public void addNoneDataView(){
        // get root view
        ViewGroup content = (ViewGroup)findViewById(android.R.id.content);
        // The content frame's first child is the layout given to setContentView; when no layout is
        // set it is null and no no-data view is added.
        ViewGroup frame = (ViewGroup)content.getChildAt(0);
        if(null == frame){
            return;
        }
        TitelCustom titelCustom = (TitelCustom)frame.findViewById(R.id.titelCustom);
        noneDataView = new NoneDataView(this);
        noneDataView.setOnClick_noN(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                onRetry();
            }
        });
        noneDataView.setOnClick_noAPI(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                onRetry();
            }
        });
        if(frame instanceof LinearLayout){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            noneDataView.setLayoutParams(params);
            if(null != titelCustom){
                int index = frame.indexOfChild(titelCustom);
                // The view goes right after the title so it sits below it. With the title at index
                // 0 it lands at index 1. A title nested deeper gives indexOfChild -1, so the view
                // goes to index 0.
                frame.addView(noneDataView, index + 1);
            }else{
                frame.addView(noneDataView, 0);
            }
        }else if(frame instanceof RelativeLayout){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if(null != titelCustom){
                // In a RelativeLayout the view is anchored below the title by rule; without a
                // title it fills the whole frame.
                params.addRule(RelativeLayout.BELOW, R.id.titelCustom);
            }
            noneDataView.setLayoutParams(params);
            frame.addView(noneDataView);
        }else if(frame instanceof FrameLayout){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if(null != titelCustom){
                // A FrameLayout stacks its children, so the view is pushed down by the title
                // height dimension to keep the title visible.
                params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.view_h_title_sum), 0, 0);
            }
            noneDataView.setLayoutParams(params);
            frame.addView(noneDataView);
        }else{
            frame.addView(noneDataView);
        }
        // Starts hidden; only showNoneData makes it appear.
        noneDataView.setVisibility(View.GONE);
    }

    /**
     * 重试
     */
    public void onRetry(){

    }

    /**
     * 显示无数据view
     *
     * @param types 显示的样式
     */
    public void showNoneData(String... types){
        // Does nothing until addNoneDataView has created the view; the type strings go straight to
        // NoneDataView.show.
        if(null != noneDataView){
            noneDataView.show(types);
        }
    }

    /**
     * 消息处理
     * 处理子线程中返回来的消息
     */
    public void onHandleMessage(Message msg){

    }

    /** 自定义 Handler */
    public class RootHandler extends Handler{

        @Override
        public void handleMessage(Message msg){
            LogUtil.getInstance().debug("handleMessage msg.what:"+msg.what);
            // Messages are logged by their what code, then delivered unchanged to the overridable
            // onHandleMessage.
            onHandleMessage(msg);
        }
    }
}
