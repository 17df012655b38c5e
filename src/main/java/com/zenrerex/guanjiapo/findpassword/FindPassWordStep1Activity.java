/*
 * First step of password recovery: the user types a mobile number, confirms it in a dialog, and
 * the number is sent to the step-1 endpoint. A text watcher enables the Next button only while the
 * field is non-empty. Tapping Next fills in and shows a dialog whose OK button fires the request
 * through an Account_findpasswordstep1 handler. A parsed SmsVerifyModel response opens
 * FindPassWordStep2Activity with the mobile and the model. A RESULT_OK result from that screen
 * finishes this one with the same data.
 */
package com.zenrerex.guanjiapo.findpassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.base.EditTextWatcher;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.SmsVerifyModel;

public class FindPassWordStep1Activity extends BaseActivity implements View.OnClickListener {
    public static final int REQUEST_CODE_FIND_PASSWORD = 61;

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.etMobile)
    EditText etMobile;
    @InjectView(R.id.tvNext)
    TextView tvNext;
    @InjectView(R.id.sv)
    ScrollView sv;

    private TextViewDialogFragment sendCodeDialog;

    /**
     * commParamEnabled is set before super.onCreate so the base class sees the value while it
     * initialises. ButterKnife.inject must run before initViews, because initViews dereferences
     * etMobile and tvNext.
     */
    protected void onCreate(Bundle savedInstanceState) {
        commParamEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword_step1);
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initViews() {
        super.initViews();
        etMobile.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });

        createSendCodeDialog();
    }

    /**
     * With an empty field, both listeners are removed and the default background is shown, so taps
     * on tvNext do nothing. Any text re-attaches this activity as the click listener and adds the
     * transparency touch effect.
     */
    final void updateSubmitButton() {
        if (TextUtils.isEmpty(etMobile.getText())) {
            tvNext.setOnTouchListener(null);
            tvNext.setOnClickListener(null);
            tvNext.setBackgroundResource(R.drawable.bg_tv_submit_def);
        } else {
            tvNext.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
            tvNext.setOnClickListener(this);
            tvNext.setBackgroundResource(R.drawable.bg_tv_submit);
        }
    }

    @Override
    public void setupTitleClick() {
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    private void createSendCodeDialog() {
        // The dialog is built once with no content; onClick fills in the current mobile number
        // each time before showing it. OK sends the verification request using the activity's
        // progressDialog.
        sendCodeDialog = TextViewDialogFragment.newInstance(null, null, new TextViewDialogFragment.OnCallback() {
            @Override
            public boolean onOkClick(TextViewDialogFragment fragment, View view) {
                requestSendCode(progressDialog);
                return false;
            }

            @Override
            public boolean onCancelClick(TextViewDialogFragment fragment, View view) {
                return false;
            }
        });
    }

    /**
     * The trimmed field text is substituted into FIND_PASSWORD_STEP1_URL, so surrounding spaces
     * never reach the server.
     */
    public void requestSendCode(ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(this, String.format(FinalVarible.API.FIND_PASSWORD_STEP1_URL, etMobile.getText().toString().trim()), new Account_findpasswordstep1(progressDialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from step 2 is acted on. This screen then finishes and forwards step
        // 2's data, so the whole chain unwinds back to its caller.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FindPassWordStep2Activity.REQUEST_CODE_VERIFY:
                    mainApplication.finishActivityWithResult(this, RESULT_OK, -1, data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPrepareData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_left:
                mainApplication.finishActivityWithTransition(this, RESULT_OK);
                break;
            case R.id.tvNext:
                // The checks stop a second copy of the dialog from being shown while one is
                // visible or while the base class has dialogLocked set.
                if (!dialogLocked && sendCodeDialog != null && !sendCodeDialog.isVisible()) {
                    sendCodeDialog.setContent(String.format(getString(R.string.SendCodeShow), etMobile.getText().toString().trim()));
                    sendCodeDialog.show(getFragmentManager(), TextViewDialogFragment.class.getName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 接口1：找回密码：请求手机号验证信息
     */
    class Account_findpasswordstep1 extends BaseAsyncHttpResponseHandler {
        /**
         * The handler configures itself as it is constructed, so it is ready by the time it is
         * passed to the HTTP client.
         */
        public Account_findpasswordstep1(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            startRequest();
        }

        private void startRequest() {
            setProgressDialog(progressDialog);
            setShowDefaultError(true);
            setActionName(getString(R.string.login_send_messagesend));

            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    // If the response cannot be parsed into a model, nothing happens here and the
                    // user stays on this screen.
                    final SmsVerifyModel model = DataUtil.parseObject(data, SmsVerifyModel.class);
                    if (model != null) {
                        Bundle bd = new Bundle();
                        bd.putString("mobile", etMobile.getText().toString().trim());
                        bd.putSerializable(SmsVerifyModel.class.getName(), model);
                        // Step 2 reads the mobile under the key "mobile" and the model under the
                        // SmsVerifyModel class name, so these keys must match that screen's
                        // initExtras.
                        mainApplication.startActivityForResultWithTransition(FindPassWordStep1Activity.this, FindPassWordStep2Activity.class, RESULT_OK, FindPassWordStep2Activity.REQUEST_CODE_VERIFY, bd);
                    }
                    return false;
                }

            });
        }
    }

}
