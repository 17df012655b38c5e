/*
 * Registration success screen. It shows up to three texts read from online config parameters and
 * then offers two paths. Opening an account now starts the bank selection screen for a result with
 * request code 102. Skipping closes the tracked activities and opens MainActivity, and a RESULT_OK
 * return with data on request 102 does the same. Extras are ignored and no data is prepared here;
 * all content comes from onRetry.
 */
package com.zenrerex.guanjiapo.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.bankcard.BankSelectActivity;
import com.zenrerex.guanjiapo.common.AppManage;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.main.MainActivity;
import com.umeng.onlineconfig.OnlineConfigAgent;

/**
 * //注册成功界面
 */
public class RegisterSucceedActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tvRegisterSucceedHintSafety)
    TextView tvRegisterSucceedHintSafety;
    @InjectView(R.id.tvOpenSccountImmediately)
    TextView tvOpenSccountImmediately;
    @InjectView(R.id.tvNotOenSccount)
    TextView tvNotOenSccount;
    @InjectView(R.id.tvTitel)
    TextView tvTitel;
    @InjectView(R.id.tvTitel2)
    TextView tvTitel2;
    @InjectView(R.id.tvContent)
    TextView tvContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag already holds when the base class's onCreate runs.
        commParamEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_succeed);
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initExtras(Bundle bundle) {

    }

    @Override
    public void initViews() {
        tvOpenSccountImmediately.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvOpenSccountImmediately.setOnClickListener(this);

        tvNotOenSccount.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvNotOenSccount.setOnClickListener(this);
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onRetry() {
        // A config value that is empty or the literal string "null" counts as absent.
        String register_success_title = OnlineConfigAgent.getInstance().getConfigParams(this,"register_success_title");
        LogUtil.getInstance().debug("register_success_title:"+register_success_title);
        // A present value is shown and made visible; an absent one only clears the text and keeps
        // the visibility set by the layout. The same pattern repeats for the second title and the
        // content.
        if(!TextUtils.isEmpty(register_success_title)&&!"null".equals(register_success_title)){
            TextViewUtil.setTextWithFallback(tvTitel, register_success_title);
            tvTitel.setVisibility(View.VISIBLE);
        }else{
            TextViewUtil.setTextWithFallback(tvTitel, "");
        }

        String register_success_title2 = OnlineConfigAgent.getInstance().getConfigParams(this,"register_success_title2");
        LogUtil.getInstance().debug("register_success_title2:"+register_success_title2);
        if(!TextUtils.isEmpty(register_success_title2)&&!"null".equals(register_success_title2)){
            TextViewUtil.setTextWithFallback(tvTitel2, register_success_title2);
            tvTitel2.setVisibility(View.VISIBLE);
        }else{
            TextViewUtil.setTextWithFallback(tvTitel2, "");
        }

        String register_success_content = OnlineConfigAgent.getInstance().getConfigParams(this,"register_success_content");
        LogUtil.getInstance().debug("register_success_content:"+register_success_content);
        if(!TextUtils.isEmpty(register_success_content)&&!"null".equals(register_success_content)){
            TextViewUtil.setTextWithFallback(tvContent, register_success_content);
            tvContent.setVisibility(View.VISIBLE);
        }else{
            TextViewUtil.setTextWithFallback(tvContent, "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 102 with RESULT_OK and non-null data leads to the main screen; any other
        // result leaves this screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    if (data != null) {
                       AppManage.getInstance().finishAllActivities();
                       mainApplication.startActivityWithTransition(this, MainActivity.class, -1, true, null);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvOpenSccountImmediately:
                Bundle bundle = new Bundle();
                // The type value 1001 and request code 102 must agree with what onActivityResult
                // and the bank screen expect.
                bundle.putInt("type", 1001);
                mainApplication.startActivityForResultWithTransition(this, BankSelectActivity.class, -1, 102, bundle);
                break;
            case R.id.tvNotOenSccount:
                // The same exit as a successful account setup: tracked activities close first,
                // then MainActivity opens.
                AppManage.getInstance().finishAllActivities();
                mainApplication.startActivityWithTransition(this, MainActivity.class, -1, true, null);
                break;
        }
    }
}
