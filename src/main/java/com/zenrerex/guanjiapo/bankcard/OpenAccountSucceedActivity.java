/*
 * Shows the screen confirming that an account was opened. Its two titles and body text come from
 * online configuration parameters read through OnlineConfigAgent. onCreate inflates and injects
 * the views, wires the listeners in initViews, then fills the three texts in onRetry. The submit
 * text finishes the screen with its starting intent as result data, and the gesture text opens
 * LockSetupActivity with MainActivity as the "clas" extra. The title's left image just closes the
 * screen.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.gusturelock.LockSetupActivity;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.main.MainActivity;
import com.umeng.onlineconfig.OnlineConfigAgent;

/**
 * 开户成功
 */
public class OpenAccountSucceedActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tvSubmit)
    TextView tvSubmit;
    @InjectView(R.id.tvTitel)
    TextView tvTitel;
    @InjectView(R.id.tvContent)
    TextView tvContent;
    @InjectView(R.id.tvSetingPasswordGesture)
    TextView tvSetingPasswordGesture;
    @InjectView(R.id.tvTitel2)
    TextView tvTitel2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openaccount_succeed);
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initViews() {
        // Unlike BankSelectActivity, this initViews does not call super.initViews and calls
        // setupTitleClick directly.
        setupTitleClick();
        // Each tappable text gets both a ViewUtil touch listener and this click listener; onClick
        // performs the action.
        tvSubmit.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvSubmit.setOnClickListener(this);
        tvSetingPasswordGesture.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvSetingPasswordGesture.setOnClickListener(this);
    }

    @Override
    public void setupTitleClick() {
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    @Override
    public void initExtras(Bundle extras) {

    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onRetry() {
        // A value is used only if it is non-empty and not the literal string "null". Only then is
        // the view made visible. Otherwise the text is set to empty and the visibility is left as
        // the layout defines it. The same rule applies to title2 and content below.
        String titel = OnlineConfigAgent.getInstance().getConfigParams(this, "createAccount_success_title");
        LogUtil.getInstance().debug("createAccount_success_title:" + titel);
        if (!TextUtils.isEmpty(titel) && !"null".equals(titel)) {
            TextViewUtil.setTextWithFallback(tvTitel, titel);
            tvTitel.setVisibility(View.VISIBLE);
        } else {
            TextViewUtil.setTextWithFallback(tvTitel, "");
        }
        String titel2 = OnlineConfigAgent.getInstance().getConfigParams(this, "createAccount_success_title2");
        LogUtil.getInstance().debug("createAccount_success_title2:" + titel2);
        if (!TextUtils.isEmpty(titel2) && !"null".equals(titel2)) {
            TextViewUtil.setTextWithFallback(tvTitel2, titel2);
            tvTitel2.setVisibility(View.VISIBLE);
        } else {
            TextViewUtil.setTextWithFallback(tvTitel2, "");
        }
        String content = OnlineConfigAgent.getInstance().getConfigParams(this, "createAccount_success_content");
        LogUtil.getInstance().debug("createAccount_success_content:" + content);
        if (!TextUtils.isEmpty(content) && !"null".equals(content)) {
            TextViewUtil.setTextWithFallback(tvContent, content);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            TextViewUtil.setTextWithFallback(tvContent, "");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // The intent that started this screen is handed back as the result data.
                mainApplication.finishActivityWithResult(this, -1, -1, getIntent());
                break;
            case R.id.tvSetingPasswordGesture:
                Bundle bundle = new Bundle();
                // The MainActivity class object goes in as a Serializable, which works because
                // java.lang.Class implements Serializable.
                bundle.putSerializable("clas", MainActivity.class);
                mainApplication.startActivityWithTransition(this, LockSetupActivity.class, -1, false, bundle);
                break;
            case R.id.img_title_left:
                mainApplication.finishActivityWithTransition(this, -1);
                break;
        }
    }
}
