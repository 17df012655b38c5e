/*
 * Runs the first registration screen: it takes a mobile number and a password, asks the server
 * whether the number is already registered, and then either offers to send an SMS code or offers
 * to log in. Text watchers keep the Next button wired only while the input is valid, and its click
 * starts the existence check. Account_checkuserexists reads that result and fills the single
 * reused dialogFragment for either prompt. The send-code OK button calls sendVerifyCode, whose
 * VerifyCode handler parses the reply and passes the mobile, password and SmsVerifyModel on to
 * Register2Activity.
 */
package com.zenrerex.guanjiapo.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.MainApplication;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.base.EditTextWatcher;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.login.LoginActivity;
import com.zenrerex.guanjiapo.pojo.ResultAll;
import com.zenrerex.guanjiapo.pojo.SmsVerifyModel;

/**
 * @Desc 注册:第一步
 */
public class Register1Activity extends BaseActivity implements View.OnClickListener {

    public static final int REGISTER_REQUEST_CODE = 7;

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.etMobile)
    EditText etMobile;
    @InjectView(R.id.tvNext)
    TextView tvNext;
    @InjectView(R.id.sv)
    ScrollView sv;
    @InjectView(R.id.edt_Password)
    EditText edtPassword;
    @InjectView(R.id.cbShowPassWord)
    CheckBox cbShowPassWord;

    TextViewDialogFragment dialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag already holds false while BaseActivity's
        // onCreate runs.
        commParamEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);
        // Must follow setContentView so the ids can be found, and must precede initViews, which
        // uses the injected fields straight away.
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void onPrepareData() {
    }

    @Override
    public void initViews() {
        super.initViews();
        // The Next button gets its click and touch listeners only from updateNextButtonState, so
        // both fields re-run it after every edit; until the first edit this class attaches neither
        // listener to tvNext.
        etMobile.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        edtPassword.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        cbShowPassWord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching the input type on each toggle shows or masks the password characters
                // without changing the text itself.
                if (isChecked) {
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        initDialog();
    }

    @Override
    public void setupTitleClick() {
        // Routes the title bar's back arrow to onClick, where its id selects the back branch.
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    /**
     * Builds the one dialog instance the screen reuses; its empty content and this first callback
     * are replaced in Account_checkuserexists before that class shows the dialog.
     */
    private void initDialog() {
        dialogFragment = TextViewDialogFragment.newInstance(null, null, new TextViewDialogFragment.OnCallback() {
            @Override
            public boolean onOkClick(TextViewDialogFragment fragment, View v) {
                sendVerifyCode(progressDialog);
                return false;
            }

            @Override
            public boolean onCancelClick(TextViewDialogFragment fragment, View v) {
                return false;
            }
        });
    }

    /* 判断输入状态 */
    final void updateNextButtonState() {
        // Enabled only when the mobile field is non-empty and the password is 6 to 20 characters
        // inclusive. Five characters disables the button, six enables it, twenty-one disables it
        // again. The length counts the trimmed text, which is what is sent.
        if (TextUtils.isEmpty(etMobile.getText()) || TextUtils.isEmpty(edtPassword.getText())
                || edtPassword.getText().toString().trim().length() < 6
                || edtPassword.getText().toString().trim().length() > 20) {
            // With both listeners removed, taps on the button do nothing until the input becomes
            // valid again.
            tvNext.setOnTouchListener(null);
            tvNext.setOnClickListener(null);
            tvNext.setBackgroundResource(R.drawable.bg_tv_submit_def);
        } else {
            // The touch listener gives press feedback, and the click listener sends the tap to
            // onClick's tvNext branch.
            tvNext.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
            tvNext.setOnClickListener(this);
            tvNext.setBackgroundResource(R.drawable.bg_tv_submit);
        }
    }

    /**
     * The trimmed mobile number is substituted into the URL template; the handler configures
     * itself in its constructor, so it is ready before get receives it.
     */
    public void checkUserExists(ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(this,
                String.format(FinalVarible.API.CHECK_USER_EXISTS_URL, etMobile.getText().toString().trim()),
                new Account_checkuserexists(progressDialog));
    }

    /**
     * Called from the dialog's OK button; the same trimmed number goes into the SMS URL, and
     * VerifyCode handles the reply.
     */
    public void sendVerifyCode(ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(this,
                String.format(FinalVarible.API.SEND_MOBILE_CODE_URL, etMobile.getText().toString().trim()),
                new VerifyCode(progressDialog));
    }

    /* 点击响应 */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_left://退回
                // Closes this screen through the application's transition helper.
                mainApplication.finishActivityWithTransition(this, -1);
                break;
            case R.id.tvNext://检验，
                // Starts the existence check, passing the progressDialog that this activity
                // inherits.
                checkUserExists(progressDialog);
                break;
        }
    }

    class Account_checkuserexists extends BaseAsyncHttpResponseHandler {

        public Account_checkuserexists(ProgressDialogFragment progressDialog) {
            // Setup runs inside the constructor because the handler is built as an argument and
            // handed straight to the GET call, leaving no later point to configure it.
            this.progressDialog = progressDialog;
            startRequest();
        }

        private void startRequest() {
            setProgressDialog(progressDialog);
            setPassResultAll(true);
            setCallback(new BaseAsyncHttpResponseHandler.Callback() {

                @Override
                public boolean onResult(ResultAll result) {
                    // A null result means no usable reply, so only a toast is shown and no dialog
                    // opens.
                    if (result != null) {
                        // When success is false the send-code prompt appears with the number
                        // filled into its message; when success is true the login prompt appears
                        // instead.
                        if (!result.getSuccess()) {
                            // Skipped while dialogLocked is set or the dialog is already on
                            // screen, so a repeated tap cannot show the same fragment twice.
                            if (!dialogLocked && dialogFragment != null && !dialogFragment.isVisible()) {
                                dialogFragment.setContent(String.format(getString(R.string.SendCodeShow), etMobile.getText().toString().trim()));
                                dialogFragment.setOkText(getString(R.string.dialog_submit));
                                // The callback is set again before every show because the other
                                // branch replaces it with the login action.
                                dialogFragment.setCallback(new TextViewDialogFragment.OnCallback() {
                                    @Override
                                    public boolean onOkClick(TextViewDialogFragment fragment, View v) {
                                        sendVerifyCode(progressDialog);
                                        return false;
                                    }

                                    @Override
                                    public boolean onCancelClick(TextViewDialogFragment fragment, View v) {
                                        return false;
                                    }
                                });
                                dialogFragment.show(getFragmentManager(), TextViewDialogFragment.class.getName());
                            }
                        } else {
                            if (!dialogLocked && dialogFragment != null && !dialogFragment.isVisible()) {
                                dialogFragment.setContent(getString(R.string.phone_isUser));
                                dialogFragment.setOkText(getString(R.string.login_login));
                                // Replaces the send-code callback, so OK now opens LoginActivity
                                // instead of requesting an SMS.
                                dialogFragment.setCallback(new TextViewDialogFragment.OnCallback() {
                                    @Override
                                    public boolean onOkClick(TextViewDialogFragment fragment, View v) {
                                        mainApplication.startActivityWithTransition(Register1Activity.this, LoginActivity.class, -1, true, null);
                                        return false;
                                    }

                                    @Override
                                    public boolean onCancelClick(TextViewDialogFragment fragment, View v) {
                                        return false;
                                    }
                                });
                                dialogFragment.show(getFragmentManager(), TextViewDialogFragment.class.getName());
                            }
                        }
                    } else {
                        ToastUtil.show(MainApplication.getInstance(), MainApplication.getInstance().getString(R.string.app_download_voice_error), new int[]{-1});
                    }
                    return false;
                }
            });
        }
    }

    class VerifyCode extends BaseAsyncHttpResponseHandler {

        public VerifyCode(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            startRequest();
        }

        private void startRequest() {
            setProgressDialog(progressDialog);
            // Unlike the existence check, failures here fall back to the handler's default error
            // display, labelled with the send-message action name.
            setShowDefaultError(true);
            setActionName(Register1Activity.this.getString(R.string.login_send_messagesend));
            setCallback(new BaseAsyncHttpResponseHandler.Callback() {

                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    // If parsing yields null, nothing further happens and the user stays on this
                    // screen.
                    SmsVerifyModel verifyModel = DataUtil.parseObject(data, SmsVerifyModel.class);
                    if (verifyModel != null) {
                        Bundle bundle = new Bundle();
                        // The fields are read when the reply arrives, so any edit made while the
                        // request was pending is what gets passed on.
                        bundle.putString("mobile", etMobile.getText().toString().trim());
                        // The password is trimmed here, as in the length check in
                        // updateNextButtonState.
                        bundle.putString("password", edtPassword.getText().toString().trim());
                        // The model is stored under its class name, so the receiving screen has to
                        // read it with that same key.
                        bundle.putSerializable(SmsVerifyModel.class.getName(), verifyModel);
                        mainApplication.startActivityWithTransition(Register1Activity.this, Register2Activity.class, -1, false, bundle);
                    }
                    return false;
                }
            });
        }
    }
}
