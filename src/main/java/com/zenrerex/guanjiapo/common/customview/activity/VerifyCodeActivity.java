/*
 * Shows an SMS verification-code screen whose behavior is chosen by the integer requestType from
 * the extras. A receiver scans incoming SMS bodies for a six-character code and fills etCode with
 * it. A countdown keeps the resend button disabled after each code request. Submitting sends a GET
 * with the model's contextId and the typed code to a URL picked by requestType. Confirm parses the
 * reply into a type-specific object, shows a toast, and then opens a success screen or finishes.
 * RESULT_OK coming back from those screens finishes this activity too.
 */
package com.zenrerex.guanjiapo.common.customview.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.cashbag.recharge.CashBagReChargeSucceedActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.CashBagWithdrawCeleritySucceedActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.CashBagWithdrawNormalSucceedActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.ConfirmResultSucceedActivity;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.MainApplication;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.base.EditTextWatcher;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.APIpostAccount_bindbankcard;
import com.zenrerex.guanjiapo.pojo.BindBankCardInfo;
import com.zenrerex.guanjiapo.pojo.CashbagRechargeInfo;
import com.zenrerex.guanjiapo.pojo.CashbagWithdrawInfo;
import com.zenrerex.guanjiapo.pojo.ConfirmResult;
import com.zenrerex.guanjiapo.pojo.HoldFundBank;
import com.zenrerex.guanjiapo.pojo.ResultAll;
import com.zenrerex.guanjiapo.pojo.SmsVerifyModel;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.apache.http.entity.StringEntity;

/**
 * 短信验证码页面
 */
public class VerifyCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound with the other three views in ButterKnife.inject during onCreate. These fields must
     * stay non-private because the injector class in this package assigns them directly.
     */
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;

    @InjectView(R.id.etCode)
    EditText etCode;

    /**
     * This code gives it no click listener at first; it becomes clickable only when a countdown
     * runnable reaches zero.
     */
    @InjectView(R.id.tvReSend)
    TextView tvReSend;

    /**
     * Clickable only while etCode holds text, through validateEtVerifyCodeBg.
     */
    @InjectView(R.id.tvSubmit)
    TextView tvSubmit;

    //请求类型
    public static final String REQUEST_TYPE_KEY = "request_type";//校验VerifyCodeActivity的参数key值
    public static final int DEFAULT_REQUEST_CODE = 0x1e;
    //短信验证码请求提交的json数据
    private String jsonData;
    /**
     * Extra key for jsonData, the JSON body posted unchanged on every resend request.
     */
    public static final String JSON_KEY = "strJson";
    //短信验证码信息
    SmsVerifyModel smsVerifyModel;
    public static final String GET_DATA_KEY = "getData";//重新获取验证码url的入参key
    public static final String CONFIRM_DATA_KEY = "getData_Confirm";//提交url
    /**
     * Read from the "class" extra. For type 103 a non-null value means a successful bind opens
     * this class; null means the bind result goes straight back to the caller.
     */
    Class targetClass;
    private String succeedTitle;
    private String succeedContent;
    /**
     * 请求类型
     */
    int requestType;
    /**
     * Format string used as the confirm URL only for request types without a fixed URL; when it is
     * empty, submitting for those types sends nothing.
     */
    private String confirmData;

    private int retryCount = 0;

    /**
     * Registration here pairs with the unregisterReceiver call in onDestroy. initViews and
     * onPrepareData read requestType and smsVerifyModel, which initExtras fills from the extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
//        注册监听短信验证广播
        IntentFilter filter = new IntentFilter();
        // A higher priority places this receiver earlier among ordered receivers of the same
        // action.
        filter.setPriority(997);
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, filter);

        // Must run before initViews, which touches etCode and tvSubmit; both would still be null
        // otherwise.
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initExtras(Bundle extras) {
        // requestType defaults to 0 when the extra is absent, and 0 falls into every default
        // branch below.
        jsonData = extras.getString(JSON_KEY);
        smsVerifyModel= (SmsVerifyModel)extras.getSerializable(SmsVerifyModel.class.getName());
        requestType = extras.getInt(REQUEST_TYPE_KEY);
        targetClass = (Class) extras.getSerializable("class");
        confirmData = extras.getString(CONFIRM_DATA_KEY);
        succeedTitle = extras.getString("succeed_activity_title");
        succeedContent = extras.getString("succeed_activity_content");
    }

    /**
     * Parses each PDU in the broadcast into its own message and searches them in turn. The first
     * message whose code position leaves room for six characters fills etCode and ends the loop.
     * Marker strings come from resources and are chosen by requestType. Every later check treats a
     * pos of -1 from StringUtil.indexOfCode as not found.
     */
    public class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.getInstance().debug("onReceive");
            if (intent != null){
                Bundle extras = intent.getExtras();
                if (extras != null){
                    // pdus holds one byte array per message part. Missing extras or a null array
                    // end the handling without any message.
                    Object[] obj = (Object[]) extras.get("pdus");
                    if (obj != null) {
                        for (Object object : obj) {
//                              解析短信
                            SmsMessage msg = SmsMessage.createFromPdu((byte[]) object);
//                              短信内容
                            String body = msg.getDisplayMessageBody();
//                              短信来源
                            String address = msg.getDisplayOriginatingAddress();
//                              短信时间戳
                            long date = msg.getTimestampMillis();
                            // The formatted timestamp and the sender are only logged; neither is
                            // checked before the code is taken.
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                            String dateStr = format.format(date);
                            LogUtil.getInstance().debug("address:"+address+";dateStr:"+dateStr);
                            // -1 means no code found; only the marker searches below change it.
                            int pos = -1;
                            switch (requestType) {
                                case 17://零钱包充值
                                    // The contains check skips indexOfCode when the marker is
                                    // absent; types 18 and 19 do the same.
                                    if(!TextUtils.isEmpty(body)&&body.contains(getString(R.string.ReceiveVerificationCode2)))
                                        pos = StringUtil.indexOfCode(body,getString(R.string.ReceiveVerificationCode2));
                                    break;
                                case 18://零钱包普通提现
                                case 19://零钱包快速提现
                                    if(!TextUtils.isEmpty(body)&&body.contains(getString(R.string.ReceiveVerificationCode2)))
                                        pos = StringUtil.indexOfCode(body,getString(R.string.ReceiveVerificationCode2));
                                    break;
                                case 103://绑定银行卡
                                    // Type 103 chooses markers by the intent's type extra and has
                                    // no contains check, so indexOfCode sees every non-empty body.
                                    if (!TextUtils.isEmpty(body)) {
                                        if(null!=getIntent())
                                            switch (getIntent().getIntExtra("type",-1)) {
                                                case -1:
                                                    pos = StringUtil.indexOfCode(body, getString(R.string.ReceiveVerificationCode2));
                                                    break;
                                                case 1002:
                                                    // For type 1002 the code starts right after the
                                                    // marker: a 4-character marker found at index 10
                                                    // gives pos 14. When the marker is absent, three
                                                    // other markers are tried in order through
                                                    // indexOfCode.
                                                    int category = body.indexOf(getString(R.string.ReceiveVerificationCode3));
                                                    pos = category == -1 ? -1 : category + getString(R.string.ReceiveVerificationCode3).length();
                                                    if (pos == -1)
                                                        pos = StringUtil.indexOfCode(body, getString(R.string.ReceiveVerificationCode4));
                                                    if (pos == -1)
                                                        pos = StringUtil.indexOfCode(body, getString(R.string.ReceiveVerificationCode6));
                                                    if (pos == -1)
                                                        pos = StringUtil.indexOfCode(body, getString(R.string.ReceiveVerificationCode5));
                                                    break;
                                                case 1001:
                                                    pos = StringUtil.indexOfCode(body, getString(R.string.ReceiveVerificationCode3));
                                                    break;
                                            }
                                        // Fallback for every 103 subtype. It also covers a null
                                        // intent and a type value that matched no case.
                                        if(pos ==-1)
                                            pos = StringUtil.indexOfCode(body,getString(R.string.ReceiveVerificationCode2));
                                        }
                                    break;
                                default:
                                    if (!TextUtils.isEmpty(body)&&body.contains(getString(R.string.ReceiveVerificationCode2)))
                                        pos = StringUtil.indexOfCode(body,getString(R.string.ReceiveVerificationCode2));
                                    break;
                            }
                            // Bounds check before substring. With a 20-character body, pos 14
                            // passes (14+6=20) and takes characters 14 to 19. pos 15 is skipped
                            // rather than throwing.
                            if (pos >= 0 && pos + 6 <= body.length()) {
                                String verifyCode = body.substring(pos, pos + 6);
                                etCode.setText(verifyCode);
                                ToastUtil.show(VerifyCodeActivity.this, R.string.msg_recognize, new int[]{-1});
                                // Leaves only the PDU loop; later parts of the same broadcast are
                                // not examined.
                                break;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Created with the activity, so the same instance is registered in onCreate and unregistered
     * in onDestroy.
     */
    private SmsReceiver smsReceiver = new SmsReceiver();

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    public void initViews() {
        super.initViews();
        getWindow().getDecorView().setOnTouchListener(new ViewUtil.OnTouchListener_softInput_hide());
        // Runs on every edit, including setText from the SMS receiver, so an auto-filled code also
        // enables submit.
        etCode.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.getInstance().debug("s.length():"+s.length());
                LogUtil.getInstance().debug("s.toString().length():"+s.toString().length());

                // Passes whether the field is non-empty; the flag does not report focus.
                validateEtVerifyCodeBg(s.toString().length() > 0);
            }
        });
        // Type 17 keeps the submit label from the layout; every other type shows the confirm
        // label.
        switch (requestType){
            case 17://零钱包充值
                break;
            default:
                tvSubmit.setText(getString(R.string.app_confirm));
                break;
        }
    }

    @Override
    public void setupTitleClick() {
        // Routes the title's left image to onClick, where its img_title_left id is matched.
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    @Override
    public void onPrepareData() {
        // A model passed in the extras starts the resend countdown at once. Without one, no
        // countdown starts and this code never makes tvReSend clickable.
        if(null!=smsVerifyModel){
            tvReSend.setOnClickListener(null);
            tvReSend.setOnTouchListener(null);
            tvReSend.setBackgroundResource(R.drawable.bg_tv_submit_def);
            rootHandler.post(new btn_getverifycode_repeat_Runnable());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK finishes this screen and passes the result data up. Any other result
        // leaves the user here.
        if (resultCode == RESULT_OK){
            switch (requestType){
                case 103://绑定银行卡验证码输入页面
                    // Matches the request code used when the bind branch of Confirm opens
                    // targetClass with requestType, 103, as its code.
                    switch (requestCode){
                        case 103://绑定银行卡验证码输入页面
                            mainApplication.finishActivityWithResult(this, -1, -1, data);
                            break;
                    }
                    break;
                case 17:
                    // 40 is the code used when opening the recharge success page; other codes are
                    // ignored for type 17.
                    switch (requestCode){
                        case 40://充值结果页面
                            mainApplication.finishActivityWithResult(this, -1, -1, data);
                            break;
                    }
                    break;
                case 18:
                // Types 18 and 19 finish for any request code, which covers the 43 used for their
                // success pages.
                case 19:
                    mainApplication.finishActivityWithResult(this, -1, -1, data);
                    break;
                default:
                    // Default types finish for any code, which covers the 41 from showSucceedPage.
                    mainApplication.finishActivityWithResult(this, -1, -1, data);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_left://返回按钮
                mainApplication.finishActivityWithTransition(this, -1);
                break;
            case R.id.tvSubmit://提交按钮
                // Continues only when the helper returns false for etCode. Types 17, 18, 19 and
                // 103 use fixed confirm URLs.
                if (!TextViewUtil.toastIfEmptyRes(etCode, new int[]{R.string.login_imagecode_input})) {
                    switch (requestType){
                        case 17:
                            requestConfirm(FinalVarible.API.CASH_BAG_RECHARGE_CONFIRM_URL,progressDialog);
                            break;
                        case 18:
                        case 19:
                            requestConfirm(FinalVarible.API.CASH_BAG_WITHDRAW_CONFIRM_URL,progressDialog);
                            break;
                        case 103:
                            requestConfirm(FinalVarible.API.BIND_BANK_CARD_CONFIRM_URL,progressDialog);
                            break;
                        default:
                            // Other types need a confirm URL from the extras; without one the tap
                            // does nothing.
                            if(!TextUtils.isEmpty(confirmData)) {
                                requestConfirm(confirmData,progressDialog);
                            }
                            break;
                    }
                }
                break;
            case R.id.tvReSend://再次获取验证码按钮
                switch (requestType){
                    case 17:
                        requestVerifyCode(FinalVarible.API.CASH_BAG_RECHARGE_URL,jsonData,progressDialog);
                        break;
                    case 18:
                    case 19:
                        requestVerifyCode(FinalVarible.API.CASH_BAG_WITHDRAW_URL,jsonData,progressDialog);
                        break;
                    case 103:
                        requestVerifyCode(FinalVarible.API.BIND_BANK_CARD_URL,jsonData,progressDialog);
                        break;
                    default:
                        // Default types read the GET_DATA_KEY URL straight from the intent, not
                        // through initExtras. They fall back to the withdraw URL when that extra
                        // is missing or empty.
                        String getData = FinalVarible.API.CASH_BAG_WITHDRAW_URL;
                        if(null!=getIntent())
                            if (!TextUtils.isEmpty(getIntent().getStringExtra(GET_DATA_KEY))) {
                                getData = getIntent().getStringExtra(GET_DATA_KEY);
                            }
                        requestVerifyCode(getData,jsonData,progressDialog);
                        break;
                }
                break;
        }
    }

    /**
     * Counts down on rootHandler, one step a second. secondsLeft is decremented before display, so
     * a new instance shows 59 on its first run and 0 on its sixtieth. That last run skips
     * rescheduling and restores the touch effect, background, click listener and label. Each
     * countdown posts a fresh instance, so each one starts again from 60.
     */
    class btn_getverifycode_repeat_Runnable implements Runnable {
        private int secondsLeft = 60;

        @Override
        public void run() {
            secondsLeft = secondsLeft - 1;
            String tag = String.format(getResources().getString(R.string.app_reGetVerifyCode), secondsLeft);
            tvReSend.setText(tag);
            if (secondsLeft > 0) {
                // Reposts the same instance, so it keeps its secondsLeft.
                rootHandler.postDelayed(this, 1000);
            } else {
                tvReSend.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
                tvReSend.setBackgroundResource(R.drawable.bg_tv_submit);
                tvReSend.setOnClickListener(VerifyCodeActivity.this);
                tvReSend.setText(R.string.login_send_messagesend);
            }
        }
    }

    /**
     * The only code that sets tvSubmit's click listener, so submit does nothing until the watcher
     * reports text.
     */
    private void validateEtVerifyCodeBg(boolean isFocused) {
        if(isFocused){
            tvSubmit.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
            tvSubmit.setOnClickListener(VerifyCodeActivity.this);
            tvSubmit.setBackgroundResource(R.drawable.bg_tv_submit);
        }else{
            tvSubmit.setOnTouchListener(null);
            tvSubmit.setOnClickListener(null);
            tvSubmit.setBackgroundResource(R.drawable.bg_tv_submit_def);
        }
    }

    /**
     * Fills url's two placeholders with the model's contextId and the trimmed code, in that order,
     * and sends a GET. smsVerifyModel must be non-null here. With " 123456 " typed, the second
     * placeholder receives "123456".
     */
    public void requestConfirm(String url,ProgressDialogFragment progressDialog){
        APIUtil.getClient().get(this,String.format(url,smsVerifyModel.getContextId(),etCode.getText().toString().trim()),new Confirm(progressDialog));
    }

    /**
     * Sets up the inherited handler in its constructor. The callback always returns false and
     * reports only through toasts and navigation. Exceptions thrown while parsing or navigating
     * are caught and only printed, so the user sees no message for them.
     */
    class Confirm extends BaseAsyncHttpResponseHandler {
        public Confirm(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            startRequest();
        }

        private void startRequest() {
            setProgressDialog(progressDialog);
            setPassResultAll(true);
            // The action name comes from the "tost" extra, which may be absent.
            if(null!=getIntent())
                setActionName(getIntent().getStringExtra("tost"));
            setCallback(new Callback() {
                @Override
                public boolean onResult(ResultAll result) {
                    if (null != result) {
                        if (result.getSuccess()) {
                            try {
                                // Each type parses result.getResult() into its own class. A null
                                // parse skips the branch with no toast.
                                switch (requestType) {
                                    case 17://零钱包充值
                                        CashbagRechargeInfo cashbagRechargeInfo = DataUtil.parseObject(result.getResult().toString(), CashbagRechargeInfo.class);
                                        if (null != cashbagRechargeInfo) {
                                            // payState 1 counts as success. A server message
                                            // replaces the default success text, and the recharge
                                            // info goes to the success page opened with request
                                            // code 40.
                                            if (cashbagRechargeInfo.getPayState() == 1) {
                                                String tipStr = MainApplication.getInstance().getString(R.string.succeed_CashBagReCharge);
                                                if (!TextUtils.isEmpty(result.getMessage())) {
                                                    tipStr = result.getMessage();
                                                }
                                                ToastUtil.show(MainApplication.getInstance(), tipStr, new int[]{1});
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable(CashbagRechargeInfo.class.getName(), cashbagRechargeInfo);
                                                mainApplication.startActivityForResultWithTransition(VerifyCodeActivity.this, CashBagReChargeSucceedActivity.class, -1, 40, bundle);
                                            } else {
                                                String tipStr = MainApplication.getInstance().getString(R.string.failure_CashBagReCharge);
                                                if (!TextUtils.isEmpty(cashbagRechargeInfo.getDescription())) {
                                                    tipStr = cashbagRechargeInfo.getDescription();
                                                }
                                                ToastUtil.show(MainApplication.getInstance(), tipStr, new int[]{-1});
                                            }
                                        }
                                        break;
                                    case 18://零钱包普通提现
                                        CashbagWithdrawInfo cashbagWithdrawInfo = DataUtil.parseObject(result.getResult().toString(), CashbagWithdrawInfo.class);
                                        if (null != cashbagWithdrawInfo) {
                                            if (cashbagWithdrawInfo.getStatus() == 1) {
                                                String tipStr = MainApplication.getInstance().getString(R.string.app_succeed);
                                                if (!TextUtils.isEmpty(result.getMessage())) {
                                                    tipStr = result.getMessage();
                                                }
                                                ToastUtil.show(MainApplication.getInstance(), tipStr, new int[]{1});
                                                Bundle bundle = new Bundle();
                                                if(null!=getIntent()) {
                                                    // Bank name and card number are copied from the
                                                    // HoldFundBank extra when present, so the success
                                                    // page receives them with the withdraw info.
                                                    HoldFundBank bankCardInfo = (HoldFundBank) getIntent().getSerializableExtra(HoldFundBank.class.getName());
                                                    if (null != bankCardInfo) {
                                                        cashbagWithdrawInfo.setBankName(bankCardInfo.getBankName());
                                                        cashbagWithdrawInfo.setBankCardNo(bankCardInfo.getBankCardNo());
                                                    }
                                                }
                                                bundle.putSerializable(CashbagWithdrawInfo.class.getName(), cashbagWithdrawInfo);
                                                mainApplication.startActivityForResultWithTransition(VerifyCodeActivity.this, CashBagWithdrawNormalSucceedActivity.class, -1, 43, bundle);
                                            } else {
                                                String tipStr = MainApplication.getInstance().getString(R.string.app_failure);
                                                if (!TextUtils.isEmpty(cashbagWithdrawInfo.getFailReason())) {
                                                    tipStr = cashbagWithdrawInfo.getFailReason();
                                                }
                                                ToastUtil.show(MainApplication.getInstance(), tipStr, new int[]{-1});
                                            }
                                        }
                                        break;
                                    case 19://零钱包快速提现
                                        // Same flow as type 18 except for the success activity;
                                        // both use request code 43.
                                        CashbagWithdrawInfo cashbagWithdrawInfo2 = DataUtil.parseObject(result.getResult().toString(), CashbagWithdrawInfo.class);
                                        if (null != cashbagWithdrawInfo2) {
                                            if (cashbagWithdrawInfo2.getStatus() == 1) {
                                                String tipStr = MainApplication.getInstance().getString(R.string.app_succeed);
                                                if (!TextUtils.isEmpty(result.getMessage())) {
                                                    tipStr = result.getMessage();
                                                }
                                                ToastUtil.show(MainApplication.getInstance(), tipStr, new int[]{1});
                                                Bundle bundle = new Bundle();
                                                if(null!=getIntent()) {
                                                    HoldFundBank bankCardInfo = (HoldFundBank) getIntent().getSerializableExtra(HoldFundBank.class.getName());
                                                    if (null != bankCardInfo) {
                                                        cashbagWithdrawInfo2.setBankName(bankCardInfo.getBankName());
                                                        cashbagWithdrawInfo2.setBankCardNo(bankCardInfo.getBankCardNo());
                                                    }
                                                }
                                                bundle.putSerializable(CashbagWithdrawInfo.class.getName(), cashbagWithdrawInfo2);
                                                mainApplication.startActivityForResultWithTransition(VerifyCodeActivity.this, CashBagWithdrawCeleritySucceedActivity.class, -1, 43, bundle);
                                            } else {
                                                String tipStr = MainApplication.getInstance().getString(R.string.app_failure);
                                                if (!TextUtils.isEmpty(cashbagWithdrawInfo2.getFailReason())) {
                                                    tipStr = cashbagWithdrawInfo2.getFailReason();
                                                }
                                                ToastUtil.show(MainApplication.getInstance(), tipStr, new int[]{-1});
                                            }
                                        }
                                        break;
                                    case 103:// 绑定银行卡
                                        BindBankCardInfo bindBankCardInfo = DataUtil.parseObject(result.getResult().toString(), BindBankCardInfo.class);
                                        if (null != bindBankCardInfo) {
                                            // Status is compared as the string "1", so a null
                                            // status counts as failure.
                                            if ("1".equals(bindBankCardInfo.getStatus())) {
                                                String tipStr = MainApplication.getInstance().getString(R.string.app_succeed);
                                                if (!TextUtils.isEmpty(result.getMessage())) {
                                                    tipStr = result.getMessage();
                                                }
                                                ToastUtil.show(MainApplication.getInstance(), tipStr, new int[]{1});

                                                // With targetClass set, the incoming extras are
                                                // reused as the bundle, so the next screen also
                                                // receives what this one got.
                                                if (null != targetClass) {
                                                    Bundle bundle = null;
                                                    if (null != getIntent()) {
                                                        bundle = getIntent().getExtras();
                                                        if (null != bundle) {
                                                            APIpostAccount_bindbankcard apIpostAccount_bindbankcard = (APIpostAccount_bindbankcard) bundle.getSerializable(APIpostAccount_bindbankcard.class.getName());
                                                            if (null != apIpostAccount_bindbankcard) {
                                                                // Copies name and certificate number into the stored
                                                                // user info, and bank code and deposit bank into the
                                                                // bind result.
                                                                CommParam.getInstance().getUserInfo().setRealName(apIpostAccount_bindbankcard.getCustomerName());
                                                                CommParam.getInstance().getUserInfo().setCertificateNo(apIpostAccount_bindbankcard.getCertificateNo());
                                                                bindBankCardInfo.setBankCode(apIpostAccount_bindbankcard.getBankCode());
                                                                bindBankCardInfo.setBankOfDeposit(apIpostAccount_bindbankcard.getBankOfDeposit());
                                                            }
                                                        }
                                                    }
                                                    // The fund user id is set and user info saved even
                                                    // when no bind request extra was found.
                                                    CommParam.getInstance().getUserInfo().setFundUser(bindBankCardInfo.getUserId());
                                                    CommParam.getInstance().saveUserInfo();
                                                    if (null == bundle)
                                                        bundle = new Bundle();
                                                    bundle.putSerializable(BindBankCardInfo.class.getName(), bindBankCardInfo);
                                                    // Uses requestType as the request code, which is 103
                                                    // here and is what onActivityResult's nested check
                                                    // expects.
                                                    mainApplication.startActivityForResultWithTransition(VerifyCodeActivity.this, targetClass, -1, requestType, bundle);
                                                } else {
                                                    // Without targetClass, the bind result is added to
                                                    // this activity's own intent and returned to the
                                                    // caller at once.
                                                    Intent intent;
                                                    if (null == getIntent())
                                                        intent = new Intent();
                                                    else
                                                        intent = getIntent();
                                                    intent.putExtra(BindBankCardInfo.class.getName(), bindBankCardInfo);
                                                    mainApplication.finishActivityWithResult(VerifyCodeActivity.this, -1, -1, intent);
                                                }
                                            } else {
                                                String tipStr = MainApplication.getInstance().getString(R.string.app_failure);
                                                if (!TextUtils.isEmpty(result.getMessage())) {
                                                    tipStr = result.getMessage();
                                                }
                                                ToastUtil.show(MainApplication.getInstance(), tipStr, new int[]{-1});
                                            }
                                        }
                                        break;
                                    default:
                                        ConfirmResult confirmResult = DataUtil.parseObject(result.getResult().toString(), ConfirmResult.class);
                                        if (null != confirmResult) {
                                            boolean isSucceed;//操作是否成功
                                            String tipStr;//提示语
                                            // Type 31 reads payState and uses the fund-buy texts;
                                            // every other type reads status.
                                            switch (requestType) {
                                                case 31://基金购买
                                                    isSucceed = confirmResult.getPayState() == 1;
                                                    if (isSucceed) {
                                                        tipStr = MainApplication.getInstance().getString(R.string.succeed_fundBuy);
                                                        if (!TextUtils.isEmpty(result.getMessage()))
                                                            tipStr = result.getMessage();
                                                    } else {
                                                        tipStr = MainApplication.getInstance().getString(R.string.failure_fundBuy);
                                                        if (!TextUtils.isEmpty(confirmResult.getFailReason()))
                                                            tipStr = confirmResult.getFailReason();
                                                    }
                                                    break;
                                                default:
                                                    isSucceed = confirmResult.getStatus() == 1;
                                                    if (isSucceed) {
                                                        tipStr = MainApplication.getInstance().getString(R.string.app_succeed);
                                                        if (!TextUtils.isEmpty(result.getMessage()))
                                                            tipStr = result.getMessage();
                                                    } else {
                                                        tipStr = MainApplication.getInstance().getString(R.string.app_failure);
                                                        if (!TextUtils.isEmpty(confirmResult.getFailReason()))
                                                            tipStr = confirmResult.getFailReason();
                                                    }
                                                    break;
                                            }
                                            ToastUtil.show(MainApplication.getInstance(), tipStr, new int[]{-1});
                                            // The toast shows for both outcomes; only success
                                            // opens the success page.
                                            if (isSucceed)
                                                showSucceedPage(confirmResult);
                                        }
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // An unsuccessful ResultAll toasts the server message or the default
                            // failure text. A null result shows nothing.
                            String tipStr = MainApplication.getInstance().getString(R.string.app_failure);
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                tipStr = result.getMessage();
                            }
                            ToastUtil.show(MainApplication.getInstance(), tipStr, new int[]{-1});
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Forwards all of this screen's extras plus the result to the success page with request code
     * 41. onActivityResult's default branch finishes when that page returns RESULT_OK.
     */
    private void showSucceedPage(ConfirmResult result) {
        Bundle bundle = null;
        if (null != getIntent())
            bundle = getIntent().getExtras();
        if (null == bundle)
            bundle = new Bundle();
        bundle.putSerializable(ConfirmResult.class.getName(), result);
        mainApplication.startActivityForResultWithTransition(this, ConfirmResultSucceedActivity.class, -1,41, bundle);
    }

    /**
     * Handles the resend reply as a raw string rather than as ResultAll, with default error
     * display turned on.
     */
    class VerifyCode extends BaseAsyncHttpResponseHandler {
        public VerifyCode(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            startRequest();
        }

        private void startRequest() {
            setProgressDialog(progressDialog);
            setShowDefaultError(true);
            setActionName(getString(R.string.login_send_messagesend));
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String strResult) {
                    LogUtil.getInstance().debug("data:" + strResult);
                    SmsVerifyModel model = DataUtil.parseObject(strResult, SmsVerifyModel.class);
                    // If the reply does not parse, the old model is kept, the countdown is not
                    // restarted and the button stays active.
                    if (null != model) {
                        // The new contextId is the one the next requestConfirm sends.
                        smsVerifyModel = model;
                        tvReSend.setOnClickListener(null);
                        tvReSend.setOnTouchListener(null);
                        tvReSend.setBackgroundResource(R.drawable.bg_tv_submit_def);
                        // Starts a fresh countdown from 60, but only once a reply has parsed.
                        rootHandler.post(new btn_getverifycode_repeat_Runnable());
                    }
                    return false;
                }
            });

        }

    }

    /**
     * 短信验证码请求
     */
    public void requestVerifyCode(String url,String jsonData,ProgressDialogFragment progressDialog){
        // Posts jsonData unchanged as a UTF-8 JSON body to url, and VerifyCode handles the reply.
        // If the entity cannot be built, the exception is printed and no request or message
        // follows.
        LogUtil.getInstance().debug("strJson:"+jsonData);
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonData, "UTF-8");
            APIUtil.getClient().post(this, url, entity, "application/json",new VerifyCode(progressDialog));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
