/*
 * Base for support-library fragments hosted by a BaseFragmentActivity. onAttach keeps the host,
 * onCreate creates the handler, and addNoneDataView inserts a hidden no-data view into rootView
 * whose retry buttons call onRetry. A subclass must assign rootView before calling
 * addNoneDataView; showNoneData then makes the view appear. Handler messages reach onHandleMessage
 * only while the fragment is visible.
 */
package com.zenrerex.guanjiapo.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.nonedata.NoneDataView;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.util.LogUtil;

public class BaseFragmentV4 extends Fragment{

    public BaseFragmentActivity activity;

    /**
     * fragment handler
     */
    public RootrootHandler handler;

    /**
     * 当前 fragment 的根视图
     */
    public View rootView;

    protected NoneDataView noneDataView;

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // Throws ClassCastException unless the host extends BaseFragmentActivity.
        this.activity = (BaseFragmentActivity)activity;
        LogUtil.getInstance().debug("onAttach this.hashCode():"+this.hashCode());
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        handler = new RootrootHandler();
    }

    @Override
    public void onDetach(){
        LogUtil.getInstance().debug("onDetach");
        super.onDetach();
    }

    @Override
    public void onDestroy(){
        LogUtil.getInstance().debug("onDestroy");
        super.onDestroy();
    }

    public void initExtras(Bundle bundle){

    }

    /**
     * 重试
     */
    public void onRetry(){

    }

    /**
     * 在 root view 中添加无数据view
     */
    public void addNoneDataView(){
        // get root view
        ViewGroup frame = (ViewGroup)rootView;
        // Nothing is added while rootView is still unassigned.
        if(null == frame){
            return;
        }
        TitelCustom titelCustom = (TitelCustom)frame.findViewById(R.id.titelCustom);
        // Uses the host saved in onAttach, so this must run after the fragment is attached.
        noneDataView = new NoneDataView(activity);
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
                // With the title at index 0 the view goes to index 1, just below it; a title
                // nested deeper yields -1 and index 0.
                frame.addView(noneDataView, index + 1);
            }else{
                frame.addView(noneDataView, 0);
            }
        }else if(frame instanceof RelativeLayout){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The offset is the title's measured height, which is 0 until the title has been
            // through a measure pass, so an early call leaves the view at the top.
            if(null != titelCustom){
                // 高度
                params.setMargins(0, titelCustom.getMeasuredHeight(), 0, 0);
            }
            noneDataView.setLayoutParams(params);
            frame.addView(noneDataView);
        }else if(frame instanceof FrameLayout){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if(null != titelCustom){
                // 高度
                params.setMargins(0, titelCustom.getMeasuredHeight(), 0, 0);
            }
            noneDataView.setLayoutParams(params);
            frame.addView(noneDataView);
        }else{
            frame.addView(noneDataView);
        }
        // Stays hidden until showNoneData is called.
        noneDataView.setVisibility(View.GONE);
    }

    /**
     * 显示无数据view
     *
     * @param types 显示的样式
     */
    public void showNoneData(String... types){
        // Ignored until addNoneDataView has created the view.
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

    /**
     * 自定义 Handler
     */
    public class RootrootHandler extends Handler{

        @Override
        public void handleMessage(Message msg){
            if(!isVisible()){
                // Drops this message and any queued ones with the same what code while the
                // fragment is hidden or detached.
                handler.removeMessages(msg.what);
            }else{
                onHandleMessage(msg);
            }
        }
    }
}
