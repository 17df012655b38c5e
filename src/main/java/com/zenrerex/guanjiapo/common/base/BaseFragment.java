/*
 * Base for platform fragments. onAttach keeps the host as a BaseActivity, and onCreate creates the
 * handler and passes any arguments to initExtras. The remaining init and retry hooks are empty,
 * for subclasses to override.
 */
package com.zenrerex.guanjiapo.common.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class BaseFragment extends Fragment{

    public BaseActivity activity;

    // fragment handler
    public RootrootHandler handler;

    public View rootView;

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // Throws ClassCastException unless the host activity extends BaseActivity.
        this.activity = (BaseActivity)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        handler = new RootrootHandler();

        if(null != getArguments()){
            Bundle bundle = getArguments();
            initExtras(bundle);
        }
    }

    public void initExtras(Bundle bundle){

    }

    public void initViews(){

    }

    public void initListeners(){

    }

    public void initData(){

    }

    public void onRetry(){

    }

    /**
     * 消息处理
     * 处理子线程中返回来的消息
     */
    public void onHandleMessage(Message msg){

    }

    public class RootrootHandler extends Handler{

        @Override
        public void handleMessage(Message msg){
            // A message that arrives while the fragment is not visible is dropped, together with
            // any queued messages that have the same what code.
            if(!isVisible()){
                handler.removeMessages(msg.what);
            }else{
                onHandleMessage(msg);
            }
        }
    }
}
