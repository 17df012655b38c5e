/*
 * Second step of password recovery: it receives the mobile number and an SmsVerifyModel from step
 * 1, lets the user type or auto-fill the SMS code, and submits the code with the model's
 * contextId. A runnable counting down from 60 on rootHandler keeps the resend link disabled. A
 * resend replaces verifyModel and restarts the countdown. An SMS broadcast receiver, registered in
 * onCreate and removed in onDestroy, copies a six-character code from matching messages into
 * etCode. A parsed response to the code check opens step 3 with request code 63, and a RESULT_OK
 * from there finishes this screen as well.
 */
package com.zenrerex.guanjiapo.findpassword;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.SmsMessage;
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
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.SmsVerifyModel;

import java.text.SimpleDateFormat;

public class FindPassWordStep2Activity extends BaseActivity implements View.OnClickListener {
    public static final int REQUEST_CODE_VERIFY = 62;

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.tvReSend)
    TextView tvReSend;
    @InjectView(R.id.tvFulfill)
    TextView tvFulfill;
    @InjectView(R.id.sv)
    ScrollView sv;

    /**
     * Both fields come from step 1's bundle in initExtras. verifyModel is replaced after each
     * successful resend, so the code check always uses the latest contextId.
     */
    String mobile;
    SmsVerifyModel verifyModel;

    private TextViewDialogFragment resendDialog;
    private SmsReceiver smsReceiver = new SmsReceiver();

    protected void onCreate(Bundle savedInstanceState) {
        commParamEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword_step2);
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();

        // Priority 997 asks to receive the SMS broadcast ahead of lower-priority receivers. The
        // registration here pairs with the unregister in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.setPriority(997);
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the receiver from writing into etCode after
        // the activity is gone.
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    public void initExtras(Bundle bd) {
        mobile = bd.getString("mobile");
        // A missing mobile shows a parameter-error toast and starts closing the screen. The method
        // still goes on to read the model.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(FindPassWordStep2Activity.this, R.string.app_parameterError, new int[]{RESULT_OK});
            mainApplication.finishActivityWithTransition(FindPassWordStep2Activity.this, RESULT_OK);
        }
        verifyModel = (SmsVerifyModel) bd.getSerializable(SmsVerifyModel.class.getName());
    }

    @Override
    public void initViews() {
        super.initViews();
        etCode.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    tvFulfill.setOnTouchListener(null);
                    tvFulfill.setOnClickListener(null);
                    tvFulfill.setBackgroundResource(R.drawable.bg_tv_submit_def);
                } else {
                    tvFulfill.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
                    tvFulfill.setOnClickListener(FindPassWordStep2Activity.this);
                    tvFulfill.setBackgroundResource(R.drawable.bg_tv_submit);
                }
            }
        });
        createResendDialog();
    }

    @Override
    public void setupTitleClick() {
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    private void createResendDialog() {
        // The dialog text is formatted once, using mobile as it stands when initViews runs; later
        // changes to mobile do not update it.
        resendDialog = TextViewDialogFragment.newInstance(null, String.format(getString(R.string.SendCodeShow), mobile), new TextViewDialogFragment.OnCallback() {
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
     * A resend uses the stored mobile from step 1, not any on-screen input.
     */
    public void requestSendCode(ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(this, String.format(FinalVarible.API.FIND_PASSWORD_STEP1_URL, mobile), new Account_findpasswordstep1(progressDialog));
    }

    @Override
    public void onPrepareData() {
        // The countdown starts only when step 1 passed a model. tvReSend is greyed out while it
        // runs; in this class its click listener is attached only when the countdown ends.
        if (verifyModel != null) {
            rootHandler.post(new btn_getverifycode_repeat_Runnable());
            tvReSend.setTextColor(getResources().getColor(R.color.line_content));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_left:
                mainApplication.finishActivityWithTransition(FindPassWordStep2Activity.this, RESULT_OK);
                break;
            case R.id.tvReSend:
                if (!dialogLocked && resendDialog != null && !resendDialog.isVisible()) {
                    resendDialog.show(getFragmentManager(), TextViewDialogFragment.class.getName());
                }
                break;
            case R.id.tvFulfill:
                submitVerifyCode(progressDialog);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the current verifyModel's contextId together with the untrimmed etCode text, filled
     * into FIND_PASSWORD_STEP2_URL.
     */
    public void submitVerifyCode(ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(this, String.format(FinalVarible.API.FIND_PASSWORD_STEP2_URL, verifyModel.getContextId(), etCode.getText().toString()), new Account_findpasswordstep2(progressDialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 63 is the request code this class passes when it starts
                // FindPassWordStep3Activity after a successful code check.
                case 63:
                    mainApplication.finishActivityWithResult(FindPassWordStep2Activity.this, RESULT_OK, -1, data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 接口1：找回密码：请求手机号验证信息
     */
    class Account_findpasswordstep1 extends BaseAsyncHttpResponseHandler {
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
                    SmsVerifyModel model = DataUtil.parseObject(data, SmsVerifyModel.class);
                    //开始计时
                    if (model != null) {
                        // Adopting the new model makes later submissions use the fresh contextId.
                        // Clearing the listeners blocks another resend until the new countdown
                        // re-enables the link.
                        verifyModel = model;
                        tvReSend.setOnClickListener(null);
                        tvReSend.setOnTouchListener(null);
                        // Each resend posts a new runnable with its own counter, starting again
                        // from 60.
                        rootHandler.post(new btn_getverifycode_repeat_Runnable());
                        tvReSend.setTextColor(getResources().getColor(R.color.line_content));
                    }
                    return false;
                }

            });
        }
    }

    /**
     * 接口2：找回密码：验证码
     */
    class Account_findpasswordstep2 extends BaseAsyncHttpResponseHandler {
        public Account_findpasswordstep2(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            startRequest();
        }

        private void startRequest() {
            setProgressDialog(progressDialog);
            setShowDefaultError(true);

            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    final SmsVerifyModel model = DataUtil.parseObject(data, SmsVerifyModel.class);
                    if (model != null) {
                        Bundle bd = new Bundle();
                        bd.putString("mobile", mobile);
                        bd.putSerializable(SmsVerifyModel.class.getName(), model);
                        mainApplication.startActivityForResultWithTransition(FindPassWordStep2Activity.this, FindPassWordStep3Activity.class, RESULT_OK, 63, bd);
                    }
                    return false;
                }

            });
        }
    }

    /**
     * Counts down once per second on rootHandler and then restores the resend link. Worked
     * example: the first run decrements 60 to 59 and shows 59; each later run is posted 1000 ms
     * after the previous one. The run that reaches 0 happens about 59 seconds after the first, and
     * it re-attaches the listeners, sets the send text and turns the text black.
     */
    class btn_getverifycode_repeat_Runnable implements Runnable {
        private int secondsLeft = 60;

        @Override
        public void run() {
            secondsLeft--;
            String str = String.format(getResources().getString(R.string.app_reGetVerifyCode), secondsLeft);
            tvReSend.setText(str);
            if (secondsLeft > 0) {
                rootHandler.postDelayed(this, 1000);
            } else {
                tvReSend.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
                tvReSend.setOnClickListener(FindPassWordStep2Activity.this);
                tvReSend.setText(R.string.login_send_messagesend);
                tvReSend.setTextColor(Color.BLACK);
            }

        }
    }

    /**
     * 短信接收广播（用于读取验证码）
     *
     */
    public class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.getInstance().debug("onReceive");
            // Defaults used when the intent, its extras or the PDU array is missing; in those
            // cases the method just returns.
            String address = "";
            String body = "";
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Object[] myOBJpdus = (Object[]) bundle.get("pdus");
                    if (myOBJpdus != null) {
                        // Each PDU becomes one SmsMessage. Only bodies containing the appSmsCode
                        // text are searched for a code.
                        for (Object obj : myOBJpdus) {
                            byte[] pdus = (byte[]) obj;
                            SmsMessage sms = SmsMessage.createFromPdu(pdus);
                            body = sms.getDisplayMessageBody();
                            if (!TextUtils.isEmpty(body) && body.contains(getString(R.string.appSmsCode))) {
                                address = sms.getDisplayOriginatingAddress();
                                long d = sms.getTimestampMillis();//获得收到短信的时间
                                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");//将long时间转换成String格式时间
                                String dateStr = sf.format(d);
                                LogUtil.getInstance().debug("address:" + address + ";dateStr:" + dateStr);

                                // The found flag is captured before startIndex is advanced past
                                // the keyword, because a miss (-1) plus the keyword length can
                                // still give a non-negative index.
                                String keyWord = getString(R.string.ReceiveVerificationCode_Registrt2);
                                int startIndex = body.indexOf(keyWord);
                                boolean keyWordFound = startIndex >= 0;
                                startIndex = startIndex + keyWord.length();
                                // the code is the six characters following the keyword
                                if (keyWordFound && startIndex + 6 <= body.length()) {
                                    final String code = body.substring(startIndex, startIndex + 6);
                                    etCode.setText(code);
                                    ToastUtil.show(FindPassWordStep2Activity.this, R.string.msg_recognize, new int[]{RESULT_OK});
                                    // Returning here stops at the first message that yields a
                                    // code; any later PDUs in the same broadcast are ignored.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
