/*
 * Second registration step: it takes the mobile number and password from the extras, sends an SMS
 * verification code after the user confirms a dialog, and posts the registration. On success it
 * stores the user and opens the success screen. smsVerifyModel is the shared state: it comes from
 * the extras or from the send-code response, and its context id becomes the SmsSession, so
 * registration goes nowhere until one exists. A 60-second countdown locks the resend link after
 * each send. An SMS receiver, registered in onCreate and unregistered in onDestroy, copies an
 * incoming code into the input field.
 */
package com.zenrerex.guanjiapo.register;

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
import com.zenrerex.guanjiapo.common.AppManage;
import com.zenrerex.guanjiapo.common.CommParam;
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
import com.zenrerex.guanjiapo.common.util.SPUtils;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.help.HelpInfoActivity;
import com.zenrerex.guanjiapo.pojo.ResultAll;
import com.zenrerex.guanjiapo.pojo.SmsVerifyModel;
import com.zenrerex.guanjiapo.pojo.UserInfo;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;

public class Register2Activity extends BaseActivity implements View.OnClickListener {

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
    @InjectView(R.id.tvRegisterAgree)
    TextView tvRegisterAgree;

    private TextViewDialogFragment sendCodeDialog;
    SmsVerifyModel smsVerifyModel;
    private String mobile;
    private String password;

    private SmsReceiver smsReceiver = new SmsReceiver();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag already holds when the base class's onCreate runs.
        commParamEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();

        IntentFilter intentFilter = new IntentFilter();
        // SYSTEM_HIGH_PRIORITY is 1000, so this receiver asks for priority 997 when the SMS
        // broadcast is delivered in order.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 3);
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Registered at runtime, so the receiver only listens while this activity lives; onDestroy
        // removes it.
        registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    public void initExtras(Bundle bundle) {
        mobile = bundle.getString("mobile");
        password = bundle.getString("password");
        // A missing value finishes the screen, but the method still goes on to read the verify
        // model below.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            ToastUtil.show(this, R.string.app_parameterError, -1);
            mainApplication.finishActivityWithTransition(this, -1);
        }
        // Null when the caller sent no model; the countdown and the SmsSession both depend on this
        // value.
        smsVerifyModel = (SmsVerifyModel) bundle.getSerializable(SmsVerifyModel.class.getName());
    }

    @Override
    public void initViews() {
        super.initViews();
        // The submit button only gets its touch and click listeners while the code field has text;
        // clearing the field removes them again, so an empty code cannot be submitted by tapping.
        etCode.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    tvFulfill.setOnTouchListener(null);
                    tvFulfill.setOnClickListener(null);
                    tvFulfill.setBackgroundResource(R.drawable.bg_tv_submit_def);
                } else {
                    tvFulfill.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
                    tvFulfill.setOnClickListener(Register2Activity.this);
                    tvFulfill.setBackgroundResource(R.drawable.bg_tv_submit);
                }
            }
        });

        initSendCodeDialog();

        tvRegisterAgree.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvRegisterAgree.setOnClickListener(this);
    }

    @Override
    public void setupTitleClick() {
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    private void initSendCodeDialog() {
        // mobile is formatted into the message once, here, so the text shows whatever value mobile
        // holds when initViews runs.
        sendCodeDialog = TextViewDialogFragment.newInstance(null, String.format(getString(R.string.SendCodeShow), mobile), new TextViewDialogFragment.OnCallback() {
            @Override
            public boolean onOkClick(TextViewDialogFragment dialog, View v) {
                sendVerifyCode(progressDialog);
                return false;
            }

            @Override
            public boolean onCancelClick(TextViewDialogFragment dialog, View v) {
                return false;
            }
        });
    }
    public  void sendVerifyCode(ProgressDialogFragment progressDialog) {
        // The mobile number is put into the URL template; the response goes to VerifyCode, which
        // replaces smsVerifyModel.
        String url = String.format(FinalVarible.API.SEND_MOBILE_CODE_URL, mobile);
        APIUtil.getClient().get(this,url, new VerifyCode(progressDialog));
    }

    @Override
    public void onPrepareData() {
        // When the extras carried a model, the countdown starts at once and the resend text is
        // greyed out. The resend link gets its click listener only when a countdown ends.
        if(smsVerifyModel!=null){
            rootHandler.post(new btn_getverifycode_repeat_Runnable());
            tvReSend.setTextColor(getResources().getColor(R.color.line_content));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_left:
                mainApplication.finishActivityWithTransition(this, -1);
                break;
            case R.id.tvReSend:
                // The dialog opens only when dialogLocked is false and the dialog exists and is
                // not already showing, so repeated taps cannot stack copies of it.
                if(dialogLocked==false&&sendCodeDialog!=null&&sendCodeDialog.isVisible()==false){
                    sendCodeDialog.show(getFragmentManager(), TextViewDialogFragment.class.getName());
                }
                break;
            case R.id.tvFulfill:
                // The password is passed as its own confirmation. With no verify model the session
                // is null, and register returns without sending anything.
                register(mobile, password, password, smsVerifyModel == null ? null : smsVerifyModel.getContextId(), etCode.getText().toString(), progressDialog);
                break;
            case R.id.tvRegisterAgree:
                //注册协议
                Bundle bundle_tvUserAgree = new Bundle();
                bundle_tvUserAgree.putString("titel", getString(R.string.RegistrationAgreement));
                bundle_tvUserAgree.putString("data", getString(R.string.RegistrationAgreementContenTitel));
                bundle_tvUserAgree.putString("data2", getString(R.string.RegistrationAgreementConten));
                mainApplication.startActivityWithTransition(this, HelpInfoActivity.class, -1, false, bundle_tvUserAgree);
                break;
        }

    }


    /**
     * 获取验证码响应
     */
    class VerifyCode extends BaseAsyncHttpResponseHandler {
        /**
         * progressDialog is the inherited handler field; start() must run after it is assigned,
         * because it hands that field to setProgressDialog.
         */
        public VerifyCode(ProgressDialogFragment progressDialog) {
            super();
            this.progressDialog = progressDialog;
            start();
        }

        private void start() {
            setProgressDialog(progressDialog);
            setShowDefaultError(true);
            setActionName(getString(R.string.login_send_messagesend));
            setCallback(new Callback() {
                                @Override
                                public boolean onStringResult(String result) {
                                    LogUtil.getInstance().debug("data:" + result);
                                    // Overwrites the activity-wide model, so a later register call
                                    // uses the newest context id.
                                    smsVerifyModel = DataUtil.parseObject(result, SmsVerifyModel.class);
                                    if (smsVerifyModel != null) {
                                        // The resend listeners are removed so the link cannot be
                                        // tapped while the new countdown runs.
                                        tvReSend.setOnClickListener(null);
                                        tvReSend.setOnTouchListener(null);
                                        rootHandler.post(new btn_getverifycode_repeat_Runnable());
                                        tvReSend.setTextColor(getResources().getColor(R.color.line_content));
                                    }
                                    return false;
                                }
                            }
            );
        }
    }

    /**
     * 重新发送验证码前的倒计时，每秒执行一次
     */
    class btn_getverifycode_repeat_Runnable implements Runnable {
        /**
         * Each new runnable starts from 60, so every successful send restarts the full wait.
         */
        private int secondsLeft = 60;

        @Override
        public void run() {
            // The count drops before it is shown: the first run, posted at once, shows 59, and
            // each later run comes 1000 ms after the previous one. The 60th run reaches 0, skips
            // the repost and restores the link, about 59 seconds after the first.
            --secondsLeft;
            String msg = String.format(getResources().getString(R.string.app_reGetVerifyCode), secondsLeft);
            tvReSend.setText(msg);
            if (secondsLeft > 0) {
                rootHandler.postDelayed(this, 1000);
            } else {
                tvReSend.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
                tvReSend.setOnClickListener(Register2Activity.this);
                tvReSend.setText(R.string.login_send_messagesend);
                tvReSend.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * 注册，
     *
     * @param progressDialog
     */
    public void register(String mobile, String password, String ConfirmPassword, String smsSession, String smsCode, ProgressDialogFragment progressDialog) {
        // Any empty argument ends the call silently, with no message to the user.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password) || TextUtils.isEmpty(ConfirmPassword) || TextUtils.isEmpty(smsSession) || TextUtils.isEmpty(smsCode))
            return;
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("Mobile", mobile);
        // The password is encoded once, and that encoded value fills both Password and
        // ConfirmPassword; the ConfirmPassword argument is only checked for emptiness. The handler
        // and the saved preferences also get the encoded form.
        password = StringUtil.encodePassword(password);
        hashMap.put("Password", password);
        hashMap.put("ConfirmPassword", password);
        hashMap.put("SmsSession", smsSession);
        hashMap.put("SmsCode", smsCode);

        StringEntity entity = DataUtil.mapToStringEntity(hashMap);
        // The map is sent as a JSON body; the mobile number and the encoded password go to the
        // response handler so they can be saved on success.
        APIUtil.getClient().post(this, FinalVarible.API.REGISTER_URL, entity, "application/json", new Account_register(mobile, password, progressDialog));
    }

    /**
     * 注册响应
     */
    class Account_register extends BaseAsyncHttpResponseHandler {
        String mobile;
        String password;

        public Account_register(String mobile, String password, ProgressDialogFragment progressDialog) {
            super();
            this.progressDialog = progressDialog;
            this.mobile = mobile;
            this.password = password;
            start();
        }

        private void start() {
            setProgressDialog(progressDialog);
            // The callback below uses onResult with a ResultAll, unlike the plain string callback
            // in VerifyCode.
            setPassResultAll(true);
            setCallback(new Callback() {
                                @Override
                                public boolean onResult(ResultAll resultAll) {
                                    if (resultAll != null && resultAll.getSuccess()) {
                                        // The user is saved only when the request succeeds and its
                                        // result parses into a UserInfo; otherwise nothing changes
                                        // and the screen stays open.
                                        UserInfo userInfo = DataUtil.parseObject(resultAll.getResult().toString(), UserInfo.class);
                                        if (userInfo != null) {
                                            userInfo.setMobile(mobile);
                                            CommParam.getInstance().setUserInfo(userInfo);
                                            try {
                                                // Only the JSON conversion of the user info is
                                                // wrapped; a failure is printed and the credential
                                                // writes below still run.
                                                SPUtils.putValue(Register2Activity.this, "user_share", "user_info", (Object) DataUtil.toJson(userInfo));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            SPUtils.putValue(Register2Activity.this, "user_share", "current_username", (Object) mobile);
                                            SPUtils.putValue(Register2Activity.this, "user_share", "current_pwd", (Object) password);
                                            // The HTTP client is rebuilt after the credentials are
                                            // stored. The activities tracked by AppManage are
                                            // closed before the success screen is started.
                                            APIUtil.initClient();
                                            AppManage.getInstance().finishAllActivities();
                                            mainApplication.startActivityWithTransition(Register2Activity.this,RegisterSucceedActivity.class, -1, true, null);
                                        }
                                    }
                                    return false;
                                }
                            }
            );
        }
    }

    /**
     * 监听短信，自动填入收到的验证码
     */
    public class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.getInstance().debug("onReceive");
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // "pdus" is the standard extra in which the SMS broadcast carries the raw
                    // message parts.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    if (pdus != null) {
                        for (Object pdu : pdus) {
                            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
                            String body = smsMessage.getDisplayMessageBody();
                            // Only messages that contain the appSmsCode text are examined.
                            if (!TextUtils.isEmpty(body) && body.contains(getString(R.string.appSmsCode))) {
                                String address = smsMessage.getDisplayOriginatingAddress();
                                long timestampMillis = smsMessage.getTimestampMillis();
                                // The formatted sender time is only written to the debug log.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                                String dateStr = simpleDateFormat.format(timestampMillis);
                                LogUtil.getInstance().debug("address:"+address+";dateStr:"+dateStr);
                                String msg = getString(R.string.ReceiveVerificationCode_Registrt2);
                                int index = body.indexOf(msg);
                                int codeStart = index + msg.length();
                                // The code is taken as the six characters that follow the marker
                                // text. For example, index 4 and a marker length of 6 give
                                // codeStart 10; the body then needs at least 16 characters, and
                                // characters 10 to 15 become the code.
                                if(index>=0 && body.length() >= codeStart + 6){
                                    String msgCode = body.substring(codeStart, codeStart + 6);
                                    etCode.setText(msgCode);
                                    ToastUtil.show(Register2Activity.this, R.string.msg_recognize, -1);
                                    // Stops at the first code found, so later parts of the message
                                    // cannot overwrite it.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
