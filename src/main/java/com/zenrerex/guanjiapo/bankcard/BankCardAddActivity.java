/*
 * Screen that collects bank card details either to open an account or to bind a card, then posts a
 * bind request and hands off to SMS code verification. onCreate indexes the bank icons among the
 * mipmap resources. initViews then builds the form rows in llInfo according to bindType, which
 * initExtras reads from the launch bundle together with the bank and the step labels. Each text
 * field and the agreement checkbox call updateSubmitButton, which enables tvNext only when the
 * required inputs are present. Clicking tvNext validates the input and calls bindBankCard, whose
 * response handler starts VerifyCodeActivity with request code 30; a successful result for that
 * code closes this screen and passes the data back.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.base.EditTextWatcher;
import com.zenrerex.guanjiapo.common.customview.activity.VerifyCodeActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.DateFormatUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.help.HelpInfoActivity;
import com.zenrerex.guanjiapo.pojo.APIpostAccount_bindbankcard;
import com.zenrerex.guanjiapo.pojo.Bank;
import com.zenrerex.guanjiapo.pojo.SmsVerifyModel;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * Implements OnClickListener itself, so one onClick serves the back arrow, the agreement link and
 * the submit button, dispatched by view id.
 */
public class BankCardAddActivity extends BaseActivity implements View.OnClickListener {

    /** 开户 */
    public final static int TYPE_OPEN_ACCOUNT = 1001;
    /** 绑卡 */
    public final static int TYPE_BIND_CARD = 1002;

    /**
     * Chooses the form rows, validation and submit path. Only 1001 and 1002 are handled; any other
     * value, including 0 when no type extra was given, adds no input rows, and updateSubmitButton
     * never attaches the submit listener.
     */
    int bindType; // 1001:TYPE_OPEN_ACCOUNT;1002:TYPE_BIND_CARD;

    /**
     * Bundle keys read by initExtras; KEY_TYPE is also forwarded to the verification screen.
     */
    public final static String KEY_TYPE = "type";
    public final static String KEY_NAVIGATIONS = "navigations";
    public final static String KEY_NAVIGATIONS_INDEX = "navigationsIndex";

    /**
     * Sent to VerifyCodeActivity as the "request_type" extra; the request code of that launch is
     * 30, not this value.
     */
    public final static int REQUEST_TYPE_VERIFY_CODE = 103;

    /**
     * Bank chosen before this screen, read from the extras under Bank's class name; its code
     * selects the icon, and its name is shown, put into the agreement text and attached to the
     * request.
     */
    private Bank bank;
    /**
     * Labels of the flow steps shown in tvNavigation; navigationsIndex selects the step that is
     * highlighted.
     */
    private String[] navigations;
    private int navigationsIndex;
    /**
     * Maps mipmap field names that start with "yh" to their resource ids, so "yh" plus the bank
     * code finds the bank's icon; for example, code ABC looks up the key yhABC.
     */
    Map<String, Integer> bankIconResIds;

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tvNavigation)
    TextView tvNavigation;
    @InjectView(R.id.ivBankicon)
    ImageView ivBankicon;
    @InjectView(R.id.tvBankName)
    TextView tvBankName;
    @InjectView(R.id.llInfo)
    LinearLayout llInfo;
    @InjectView(R.id.cb)
    CheckBox cb;
    @InjectView(R.id.tvTransferLicenseAgreement)
    TextView tvTransferLicenseAgreement;
    @InjectView(R.id.tvNext)
    TextView tvNext;
    @InjectView(R.id.sv)
    ScrollView sv;

    /**
     * Assigned only by addEditItem, so each stays null unless its row was added: open account
     * creates all three, bind card only bankCardNumEdit.
     */
    TextView realNameEdit;
    TextView certificateNoEdit;
    TextView bankCardNumEdit;

    /**
     * A single dialog shared by the hint icon of every info row, created on the first tap.
     */
    TextViewDialogFragment agreementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_add);
        // Injection has to come before initViews, which uses sv, llInfo, titelCustom and the other
        // injected views.
        ButterKnife.inject(this);
        /** 反射加载图标 */
        Field[] mDrawItem = R.mipmap.class.getDeclaredFields();// 获取单个图标的资源名称
        bankIconResIds = new HashMap<String, Integer>();
        for (int i = 0; i < mDrawItem.length; i++) {
            // Only names starting with "yh" are kept. getInt(0) reads a static field's value, so
            // the object argument is ignored.
            if (mDrawItem[i].getName().startsWith("yh")) {
                try {
                    bankIconResIds.put(mDrawItem[i].getName(), mDrawItem[i].getInt(0));
                } catch (IllegalAccessException e) {
                    // A field that can't be read is skipped, so that bank finds no icon and
                    // updateBankIcon clears the image.
                    e.printStackTrace();
                }
            }
        }
        // Views are built after the icon map exists, because initViews calls updateBankIcon, which
        // reads the map.
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initViews() {

        getWindow().getDecorView().setOnTouchListener(new ViewUtil.OnTouchListener_softInput_hide());
        sv.setOnTouchListener(new ViewUtil.OnTouchListener_softInput_hide());

        setupTitleClick();
        showNavigation();
        updateBankIcon();

        LayoutInflater activityMainLayoutInflater = LayoutInflater.from(this);

        // Open account asks for name, card number and certificate number, then shows the stored
        // mobile. Bind card asks only for the card number and shows the stored mobile and real
        // name, which are later submitted from the user info. A divider row goes between
        // consecutive rows.
        switch (bindType) {

            case 1001:
                addEditItem(activityMainLayoutInflater, R.string.RealName);
                addDividerLine(activityMainLayoutInflater);
                addEditItem(activityMainLayoutInflater, R.string.bankCardNumInput);
                addDividerLine(activityMainLayoutInflater);
                addEditItem(activityMainLayoutInflater, R.string.CertificateNoHit);
                addDividerLine(activityMainLayoutInflater);
                addInfoItem(activityMainLayoutInflater, CommParam.getInstance().getUserInfo().getMobile(), getString(R.string.MobileIconHint));
                break;

            case 1002:
                addEditItem(activityMainLayoutInflater, R.string.bankCardNumInput);
                addDividerLine(activityMainLayoutInflater);
                addInfoItem(activityMainLayoutInflater, CommParam.getInstance().getUserInfo().getMobile(), getString(R.string.MobileIconHint));
                addDividerLine(activityMainLayoutInflater);
                addInfoItem(activityMainLayoutInflater, CommParam.getInstance().getUserInfo().getRealName(), getString(R.string.RealNameIconHint));
                break;
        }

        tvTransferLicenseAgreement.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvTransferLicenseAgreement.setOnClickListener(this);

        // Ticking or unticking the agreement box re-checks whether submit is allowed.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateSubmitButton();
            }
        });
    }

    /**
     * The hint string id doubles as the row's identity: it selects which field receives the
     * EditText and is also set as its hint. Only RealName, CertificateNoHit and bankCardNumEdit's
     * bankCardNumInput assign a field and attach a watcher.
     */
    private void addEditItem(LayoutInflater layoutInflater, int hint) {
        View view = layoutInflater.inflate(R.layout.item_et, null);
        EditText editText = (EditText) view.findViewById(R.id.et);
        View et_h_view;// 设置高度的view
        switch (hint) {
            case R.string.RealName:
                realNameEdit = editText;
                realNameEdit.addTextChangedListener(new EditTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        updateSubmitButton();
                    }
                });
                break;
            case R.string.CertificateNoHit:
                certificateNoEdit = editText;
                certificateNoEdit.addTextChangedListener(new EditTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        updateSubmitButton();
                    }
                });
                break;
            case R.string.bankCardNumInput:
                bankCardNumEdit = editText;
                bankCardNumEdit.addTextChangedListener(new EditTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        updateSubmitButton();
                    }
                });
                // Only the card number is limited to numeric input; the certificate field must
                // also accept a final X.
                bankCardNumEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
        et_h_view = editText;
        editText.setHint(hint);
        // Only the EditText found in the inflated layout is added to llInfo, at full width and at
        // the view_h_item1 height.
        llInfo.addView(et_h_view,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.view_h_item1)));
    }

    /**
     * Adds a read-only row showing info, with an icon that opens the shared dialog carrying this
     * row's warningMessage.
     */
    private void addInfoItem(LayoutInflater layoutInflater, String info, final String warningMessage) {
        View view = layoutInflater.inflate(R.layout.item_ll_explain, null);
        TextView textView = (TextView) view.findViewById(R.id.tv);
        TextViewUtil.setTextWithFallback(textView, info);

        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        iv.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementDialog == null) {
                    agreementDialog = TextViewDialogFragment.newInstance(null, null, null);
                    agreementDialog.setTitle(getString(R.string.SafetyHint));
                    agreementDialog.setButtonMode(1);
                    agreementDialog.setOkText(getString(R.string.gotIt));
                }

                // The content is replaced on every tap because the dialog is shared, and the
                // mobile and real-name rows each pass their own message.
                agreementDialog.setContent(warningMessage);
                // The dialog is not shown while dialogLocked is set or while it is already
                // visible, so repeated taps don't show it twice.
                if (!dialogLocked && !agreementDialog.isVisible()) {
                    agreementDialog.show(getFragmentManager(), TextViewDialogFragment.class.getName());
                }
            }
        });

        View et_h_view;// 设置高度的view
        et_h_view = view;
        llInfo.addView(et_h_view,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.view_h_item1)));
    }

    /**
     * Divider rows use list_divider_height instead of the item height.
     */
    private void addDividerLine(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.line_h, null);
        View et_h_view;// 设置高度的view
        et_h_view = view;
        llInfo.addView(et_h_view,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.list_divider_height)));
    }

    /**
     * With labels {A, Bank, C} and index 1, the text becomes "1 A  >  2 Bank  >  3 C". At i=1 the
     * text so far is "1 A  >  2 Bank", 14 characters long, so end=14 and start=14-(4+1+1)=8, the
     * position of "2". A null or empty array leaves tvNavigation untouched.
     */
    private void showNavigation() {
        if (navigations != null && navigations.length > 0) {

            int start = 0;
            int end = 0;
            String text = "";

            for (int i = 0; i < navigations.length; i++) {
                if (TextUtils.isEmpty(text)) {
                    text = (1 + i) + " " + navigations[i];
                } else {
                    text = text + "  >  " + (1 + i) + " " + navigations[i];
                }

                if (navigationsIndex == i) {
                    end = text.length();
                    // start backs up over the label, the single space and one character for the
                    // step number.
                    start = text.length() - (navigations[i].length() + 1 + " ".length());
                }
            }

            tvNavigation.setText(text);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.titel_top_exponent));
            // Only the current step's number and label are coloured, because end stays at the
            // length the text had when that step was appended.
            TextViewUtil.setSpan(tvNavigation, blueSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Submit is enabled by attaching this activity as tvNext's click listener and disabled by
     * removing it, with the background swapped to match; a disabled tvNext therefore never reaches
     * onClick. Open account needs all three fields non-empty and the box ticked; bind card needs
     * only the card number and the box.
     */
    final void updateSubmitButton() {
        switch (bindType) {
            case 1001:
                if (TextUtils.isEmpty(bankCardNumEdit.getText()) || TextUtils.isEmpty(realNameEdit.getText()) || TextUtils.isEmpty(certificateNoEdit.getText())
                        || !cb.isChecked()) {
                    tvNext.setBackgroundResource(R.drawable.bg_tv_submit_def);
                    tvNext.setOnClickListener(null);
                } else {
                    tvNext.setBackgroundResource(R.drawable.bg_tv_submit);
                    tvNext.setOnClickListener(this);
                }
                break;
            case 1002:
                if (TextUtils.isEmpty(bankCardNumEdit.getText()) || !cb.isChecked()) {
                    tvNext.setBackgroundResource(R.drawable.bg_tv_submit_def);
                    tvNext.setOnClickListener(null);
                } else {
                    tvNext.setBackgroundResource(R.drawable.bg_tv_submit);
                    tvNext.setOnClickListener(this);
                }
                break;
        }
    }

    /**
     * Without a bank, both the icon and the name keep what the layout gives them.
     */
    private void updateBankIcon() {
        if (bank != null) {
            int bankIconId = 0;
            try {
                // A missing key returns null, and unboxing null into int throws; the catch turns
                // that into 0, so an unknown bank code clears the icon instead of failing.
                bankIconId = bankIconResIds.get("yh" + bank.getBankCode());
            } catch (Exception e1) {
                e1.printStackTrace();
                bankIconId = 0;
            }
            if (bankIconId != 0) {
                ivBankicon.setImageResource(bankIconId);
            } else {
                ivBankicon.setImageBitmap(null);
            }
            TextViewUtil.setTextWithFallback(tvBankName, bank.getBankName());
        }
    }

    @Override
    public void setupTitleClick() {
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void initExtras(Bundle pinkage) {
        // Missing int extras default to 0, which leaves bindType unhandled and highlights step 0.
        bank = (Bank) pinkage.getSerializable(Bank.class.getName());
        navigations = pinkage.getStringArray(KEY_NAVIGATIONS);
        navigationsIndex = pinkage.getInt(KEY_NAVIGATIONS_INDEX);
        bindType = pinkage.getInt(KEY_TYPE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 30, the verification launch started by the response callback, is handled; on
        // success this screen finishes with RESULT_OK and forwards the returned data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 30:
                    mainApplication.finishActivityWithResult(this, RESULT_OK, RESULT_OK, data);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_title_left: // 顶部返回键
                // The back arrow also finishes with RESULT_OK.
                mainApplication.finishActivityWithTransition(this, RESULT_OK);
                break;
            case R.id.tvTransferLicenseAgreement: { // 快捷支付协议
                // Passes the agreement title, its heading and the filled body to HelpInfoActivity
                // under "titel", "data" and "data2".
                Bundle pinkage = new Bundle();
                pinkage.putString("titel", getString(R.string.BindingBankCardAgreemen));
                pinkage.putString("data", getString(R.string.BindingBankCardAgreemenContenTitel));
                SimpleDateFormat newDataformat = new SimpleDateFormat(getString(R.string.dateformatyyyyMMdd));
                // The body is formatted with name, card number, bank name, ID type, certificate
                // number, the name again and today's date. Open account takes these from the typed
                // fields, bind card from the stored user info. Any other type leaves "data2"
                // unset.
                switch (bindType) {

                    case 1001:
                        pinkage.putString("data2", String.format(getString(R.string.BindingBankCardAgreemenConten),
                                realNameEdit.getText().toString(), bankCardNumEdit.getText().toString().trim(), bank.getBankName(),
                                getString(R.string.identityCard), certificateNoEdit.getText().toString(), realNameEdit.getText().toString(),
                                DateFormatUtil.formatDate(new Date(), newDataformat)));
                        break;
                    case 1002:
                        pinkage.putString("data2",
                                String.format(getString(R.string.BindingBankCardAgreemenConten), CommParam.getInstance().getUserInfo().getRealName(),
                                        bankCardNumEdit.getText().toString().trim(), bank.getBankName(), getString(R.string.identityCard),
                                        CommParam.getInstance().getUserInfo().getCertificateNo(), CommParam.getInstance().getUserInfo().getRealName(),
                                        DateFormatUtil.formatDate(new Date(), newDataformat)));
                        break;
                }

                mainApplication.startActivityWithTransition(this, HelpInfoActivity.class, -1, false, pinkage);
                break;
            }
            case R.id.tvNext: // 提交
                switch (bindType) {

                    // Open account checks the certificate number first: outside 15 to 18
                    // characters, a toast is shown and nothing is sent.
                    case 1001:
                        // 18位的身份证号码，以数字（0~9）和X或x结尾；
                        // 15位的身份证号码，均为数字。
                        if (certificateNoEdit.getText().length() < 15 || certificateNoEdit.getText().length() > 18) {
                            ToastUtil.show(this, getString(R.string.identityCardLengsNO), -1);
                            return;
                        } else {
                            // Accepts 15 digits, 18 digits, or 17 digits followed by a digit, X or
                            // x. For example, a 16-digit entry passes the length check but fails
                            // here, and onClick then returns without sending.
                            String patternStr = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";
                            if (TextViewUtil.validateRegex(certificateNoEdit, patternStr, getString(R.string.identityCard))) {
                                // Sends the typed values with the card number trimmed; this break
                                // ends the switch, so control does not run into case 1002.
                                bindBankCard(realNameEdit.getText().toString(), certificateNoEdit.getText().toString(), bank.getBankCode(),
                                        bankCardNumEdit.getText().toString().trim(), progressDialog);
                                break;
                            } else {
                                return;
                            }

                        }
                    case 1002:
                        // Bind card submits the stored real name and certificate number together
                        // with the typed card number.
                        bindBankCard(CommParam.getInstance().getUserInfo().getRealName(), CommParam.getInstance().getUserInfo().getCertificateNo(),
                                bank.getBankCode(), bankCardNumEdit.getText().toString().trim(), progressDialog);
                        break;
                }
                break;
        }
    }

    private int retryCount = 0;

    /**
     * 绑卡-绑卡申请
     */
    public void bindBankCard(String realName, String certificateNo, String bankcode, String cardno, ProgressDialogFragment progressDialog) {
        // The posted body holds exactly these four keys, serialized to JSON by DataUtil.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("CustomerName", realName);
        params.put("CertificateNo", certificateNo);
        params.put("BankCode", bankcode);
        params.put("BankCard", cardno);
        String strJson = DataUtil.mapToJsonString(params);
        StringEntity entity = null;
        try {
            entity = new StringEntity(strJson, "UTF-8");
            // The same JSON is parsed into a request object for the verification screen.
            // BankOfDeposit is set after the body was built, so it travels only on that object and
            // not in the posted JSON.
            APIpostAccount_bindbankcard bindRequest = DataUtil.parseObject(strJson, APIpostAccount_bindbankcard.class);
            bindRequest.setBankOfDeposit(bank.getBankName()); // 存款行输入的名称
            // The handler carries the raw JSON and the request object so the callback can forward
            // both.
            APIUtil.getClient().post(this, FinalVarible.API.BIND_BANK_CARD_URL, entity, "application/json", new Account_bindbankcard(strJson, bindRequest, progressDialog));
        } catch (UnsupportedEncodingException e) {
            // If the UTF-8 entity can't be built, only a stack trace is printed: no handler is
            // created and no request is sent.
            e.printStackTrace();
        }
    }

    /** 开户-绑卡申请 返回 */
    class Account_bindbankcard extends BaseAsyncHttpResponseHandler {

        /**
         * Held only to forward to VerifyCodeActivity after a successful response.
         */
        String strJson;
        APIpostAccount_bindbankcard bindRequest;

        /**
         * Configures the handler at construction, before bindBankCard issues the post that uses
         * it.
         */
        public Account_bindbankcard(String strJson, APIpostAccount_bindbankcard bindRequest, ProgressDialogFragment progressDialog) {
            this.strJson = strJson;
            this.bindRequest = bindRequest;
            this.progressDialog = progressDialog;
            startRequest(progressDialog);
        }

        /**
         * Sets the base handler's progress dialog, default-error flag and action name, then
         * registers the callback for a string response.
         */
        private void startRequest(ProgressDialogFragment progressDialog) {
            setProgressDialog(progressDialog);
            setShowDefaultError(true);
            setActionName(BankCardAddActivity.this.getString(R.string.login_send_messagesend));
            setCallback(new Callback() {

                @Override
                public boolean onStringResult(String string) {
                    // 申请成功后将，返回数据跳转到验证码界面。
                    LogUtil.getInstance().debug("data:" + string);
                    // A response that doesn't parse into SmsVerifyModel gives null, and the user
                    // then stays on this screen with no navigation.
                    SmsVerifyModel tCA_L_TaskInfo = DataUtil.parseObject(string, SmsVerifyModel.class);
                    if (tCA_L_TaskInfo != null) {
                        Bundle pinkage = new Bundle();
                        pinkage.putSerializable(SmsVerifyModel.class.getName(), tCA_L_TaskInfo);
                        pinkage.putSerializable("strJson", strJson);
                        pinkage.putSerializable(APIpostAccount_bindbankcard.class.getName(), bindRequest);
                        // 103 goes under "request_type" next to the form type under KEY_TYPE, so
                        // the verification screen receives both.
                        pinkage.putInt("request_type", REQUEST_TYPE_VERIFY_CODE);
                        pinkage.putInt(KEY_TYPE, bindType);
                        // Open account adds OpenAccountSucceedActivity under "class"; bind card
                        // adds a message string under "tost".
                        switch (bindType) {
                            case TYPE_OPEN_ACCOUNT: // 开户
                                pinkage.putSerializable("class", OpenAccountSucceedActivity.class);
                                break;
                            case TYPE_BIND_CARD: // 绑卡
                                pinkage.putString("tost", BankCardAddActivity.this.getString(R.string.BindingBankCard));
                                break;
                        }
                        // onActivityResult matches request code 30 to close this screen once
                        // verification succeeds.
                        mainApplication.startActivityForResultWithTransition(BankCardAddActivity.this, VerifyCodeActivity.class, -1, 30, pinkage);

                    }
                    return false;
                }
            });
        }
    }
}
