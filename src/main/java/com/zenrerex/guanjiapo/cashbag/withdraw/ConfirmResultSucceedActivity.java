/*
 * A generic success page whose title and body text come from the extras succeed_activity_title and
 * succeed_activity_content. initViews applies them after view injection, so initExtras must
 * already have run, and null or empty values keep the layout's own text. The close icon ends the
 * screen with RESULT_OK and hands back the intent it was started with.
 */
package com.zenrerex.guanjiapo.cashbag.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

/**
 * 申请成功结果页
 */
public class ConfirmResultSucceedActivity extends BaseActivity {

    /*activity requestCode*/
    public final static int REQUEST_CODE = 41;

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tvContent)
    TextView tvContent;
    String title;
    String content;

    /**
     * onCreate流程
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ContentView
        setContentView(R.layout.activity_comfirm_result_succeed);
        // ButterKnife 注入View
        ButterKnife.inject(this);
        // 初始化View
        initViews();
        // 准备填充数据
        onPrepareData();
        onRetry();
    }

    /**
     * 初始化View
     */
    @Override
    public void initViews() {
        super.initViews();
        // TextUtils.isEmpty covers both null and empty, so an absent extra never blanks the title
        // or the content.
        if (!TextUtils.isEmpty(title)) {
            titelCustom.tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    /**
     * 设置监听器
     */
    @Override
    public void setupTitleClick() {
        titelCustom.imgTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getIntent() returns the launching intent, so the caller receives its own extras
                // back together with RESULT_OK.
                mainApplication.finishActivityWithResult(ConfirmResultSucceedActivity.this, RESULT_OK, RESULT_OK, getIntent());
            }
        });
    }

    /**
     * 准备填充数据
     */
    @Override
    public void onPrepareData() {
        super.onPrepareData();
    }

    @Override
    public void initExtras(Bundle bundle) {
        title = bundle.getString("succeed_activity_title");
        content = bundle.getString("succeed_activity_content");
    }

}
