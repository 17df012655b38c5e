/*
 * Screen for a fast withdrawal from the cash bag to one of the fund's bank cards. onCreate binds
 * the layout and wires listeners. It fills the card list from the fund, the money-details line
 * from the cached cash bag and the available amount from the selected card, then fetches the cash
 * bag only if none is cached. Next is clickable only while updateNextButton's four conditions
 * hold; pressing it posts the card's share ID and amount, and a parsed response opens SMS
 * verification with request code 30. A successful result from that screen or from the
 * normal-withdraw screen (code 18) closes this one, passing the data back.
 */
package com.zenrerex.guanjiapo.cashbag.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.bankcard.BankCardSelectVAdapter;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.base.EditTextWatcher;
import com.zenrerex.guanjiapo.common.customview.activity.VerifyCodeActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.scrollview_util.ListView_inScrollView;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.help.HelpInfoActivity;
import com.zenrerex.guanjiapo.pojo.CashBag;
import com.zenrerex.guanjiapo.pojo.Fund;
import com.zenrerex.guanjiapo.pojo.HoldFundBank;
import com.zenrerex.guanjiapo.pojo.SmsVerifyModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

//快速提现
public class CashBagWithdrawCelerityActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tvDithdrawCelerityHint)
    TextView tvDithdrawCelerityHint;
    /**
     * Single-choice card list; its checked position indexes bankCardAdapter.cards and drives both
     * the usable-money text and the Next button.
     */
    @InjectView(R.id.lvBankCard)
    ListView_inScrollView lvBankCard;
    @InjectView(R.id.tvWithdrawMinRetainMoney)
    TextView tvWithdrawMinRetainMoney;
    @InjectView(R.id.etMoney)
    EditText etMoney;
    @InjectView(R.id.tvUsableMoney)
    TextView tvUsableMoney;
    @InjectView(R.id.tvMoneyInfo)
    TextView tvMoneyInfo;
    @InjectView(R.id.cb)
    CheckBox cb;
    @InjectView(R.id.tvTransferLicenseAgreement)
    TextView tvTransferLicenseAgreement;
    @InjectView(R.id.tvNext)
    TextView tvNext;

    /**
     * Fund whose held bank cards are offered; read by refreshBankCards and checked again before
     * submitting.
     */
    Fund fund;
    /**
     * Created in setupBankCardList; its cards list is the backing data that every checked-position
     * lookup on lvBankCard indexes into.
     */
    BankCardSelectVAdapter<HoldFundBank> bankCardAdapter;

    /**
     * Passed to the verification screen as request_type together with the withdraw response.
     */
    public static final int REQUEST_TYPE = 19;//用于验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before onPrepareData because it creates bankCardAdapter, which
        // refreshBankCards then fills; onRetry runs last so the server is contacted only when no
        // cash bag is cached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbag_withdraw_celerity);
        ButterKnife.inject(this);

        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initExtras(Bundle savedInstanceState) {
        // Without a fund the screen shows a parameter-error toast and finishes, since the card
        // list and submit both depend on it.
        fund = (Fund) savedInstanceState.getSerializable(Fund.class.getName());
        if (fund == null) {
            ToastUtil.show(this, R.string.app_parameterError, -1);
            finish();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // The last six characters of the hint get colour, underline and a click handler; with a
        // 30-character hint the spans cover indices 24 to 30, so the hint text must be at least
        // six characters long.
        int length = tvDithdrawCelerityHint.getText().length();
        setupBankCardList();
        TextViewUtil.setSpan(tvDithdrawCelerityHint,
                new ForegroundColorSpan(getResources().getColor(R.color.titel_top_exponent)),
                length - 6, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextViewUtil.setSpan(tvDithdrawCelerityHint,
                new UnderlineSpan(),
                length - 6, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextViewUtil.setSpan(tvDithdrawCelerityHint, new TextViewUtil.Clickable(new View.OnClickListener() {//常规提现
            @Override
            public void onClick(View v) {
                // Reuses this screen's own extras, adds the fund and opens the normal withdrawal
                // with request code 18, which onActivityResult treats as a finished withdrawal.
                Bundle bundle = getIntent().getExtras();
                bundle.putSerializable(Fund.class.getName(), fund);
                mainApplication.startActivityForResultWithTransition(CashBagWithdrawCelerityActivity.this, CashBagWithdrawNormalActivity.class, -1, 18, bundle);
            }
        }), length - 6, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        etMoney.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The input goes through trimDecimal first, so updateNextButton evaluates the text
                // as it stands after that adjustment.
                TextViewUtil.trimDecimal((TextView) etMoney);
                updateNextButton();
            }
        });

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateNextButton();
            }
        });

        tvTransferLicenseAgreement.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvTransferLicenseAgreement.setOnClickListener(this);

        // Colours the last five characters of the minimum-retain hint, so that text must be at
        // least five characters long.
        TextViewUtil.setSpan(tvWithdrawMinRetainMoney,
                new ForegroundColorSpan(getResources().getColor(R.color.titel_bg)),
                tvWithdrawMinRetainMoney.getText().length() - 5, tvWithdrawMinRetainMoney.getText().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * All four conditions must hold: a ticked box, a checked card and an amount of 100 enable the
     * button, while 99.99 or an empty field disables it. The disabled branch removes the click
     * listener, so tvNext cannot reach onClick then.
     */
    final void updateNextButton() {
        if (cb.isChecked()
                && !TextUtils.isEmpty(etMoney.getText())
                && StringUtil.parseDecimal(etMoney.getText().toString()) >= 100
                && lvBankCard.getCheckedItemPosition() != ListView.INVALID_POSITION
                ) {
            tvNext.setBackgroundResource(R.drawable.bg_tv_submit);
            tvNext.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
            tvNext.setOnClickListener(this);
        } else {
            tvNext.setBackgroundResource(R.drawable.bg_tv_submit_def);
            tvNext.setOnTouchListener(null);
            tvNext.setOnClickListener(null);
        }
    }

    private void setupBankCardList() {
        // Starts empty; refreshBankCards later fills adapter.cards in place and notifies the
        // adapter.
        bankCardAdapter = new BankCardSelectVAdapter<>(this, new ArrayList<HoldFundBank>());
        lvBankCard.setAdapter(bankCardAdapter);
        lvBankCard.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvBankCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks the tapped row and refreshes the available amount; Next is not
                // re-evaluated here, only on the next amount or checkbox change.
                lvBankCard.setItemChecked(position, true);
                refreshUsableMoney();
            }
        });
    }

    @Override
    public void setupTitleClick() {
        super.setupTitleClick();
    }

    @Override
    public void onPrepareData() {
        refreshBankCards();
        refreshMoneyInfo();
        refreshUsableMoney();
    }

    private void refreshBankCards() {
        // Clears and refills the list from the fund, then checks the first row; with no cards
        // nothing is checked, so Next stays disabled and refreshUsableMoney shows the no-data
        // text.
        bankCardAdapter.cards.clear();
        if (fund != null && fund.getHoldFundBanks() != null) {
            bankCardAdapter.cards.addAll(fund.getHoldFundBanks());
        }
        bankCardAdapter.notifyDataSetChanged();
        if (bankCardAdapter.cards.size() != 0) {
            lvBankCard.setItemChecked(0,true);
        }
    }

    final void refreshMoneyInfo() {
        // Shows the number of cash-bag detail entries and makes the line clickable only when that
        // number is above zero; a missing cash bag or details list shows 0 with no click handler.
        CashBag cashBag = CommParam.getInstance().getUserAssetInfo().getCashBag();
        if (cashBag != null && cashBag.getDetails() != null && cashBag.getDetails().size() > 0) {
            String title = getString(R.string.MoneyInfo);
            TextViewUtil.setFormattedText(tvMoneyInfo, title, cashBag.getDetails().size());

            tvMoneyInfo.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
            tvMoneyInfo.setOnClickListener(this);
        } else {
            String title = getString(R.string.MoneyInfo);
            TextViewUtil.setFormattedText(tvMoneyInfo, title, 0);

            tvMoneyInfo.setOnTouchListener(null);
            tvMoneyInfo.setOnClickListener(null);
        }
    }

    final void refreshUsableMoney() {
        // Shows the checked card's available volume minus 0.01 through the app_num_2 format; a
        // volume of 500.00 is shown as 499.99.
        if (lvBankCard.getCheckedItemPosition() != ListView.INVALID_POSITION) {
            HoldFundBank hfb = bankCardAdapter.cards.get(lvBankCard.getCheckedItemPosition());
            TextViewUtil.setFormattedText(tvUsableMoney, getString(R.string.app_num_2, hfb.getAvaVol() - 0.01));
        } else {
            TextViewUtil.setFormattedText(tvUsableMoney, getString(R.string.app_noData));
        }
    }

    @Override
    public void onRetry() {
        // Requests the cash bag only when CommParam holds none, so a cached value is reused.
        if (CommParam.getInstance().getUserAssetInfo().getCashBag() == null) {
            requestCashBagInfo(progressDialog);
        }
    }

    /**
     * Handler for the cash-bag request: a parsed CashBag replaces the shared copy in CommParam and
     * refreshes the money-info line, while an unparseable response changes neither.
     */
    class User_getcashbaginformation extends BaseAsyncHttpResponseHandler {
        public User_getcashbaginformation(ProgressDialogFragment pdf) {
            this.progressDialog = pdf;
            setupRequest();
        }

        private void setupRequest() {
            setProgressDialog(progressDialog);
            setNoneDataView(CashBagWithdrawCelerityActivity.this.noneDataView);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    CashBag cb = DataUtil.parseObject(data, CashBag.class);
                    if (cb != null) {
                        CommParam.getInstance().getUserAssetInfo().setCashBag(cb);
                        refreshMoneyInfo();
                    }
                    return false;
                }
            });
        }
    }

    public void requestCashBagInfo(ProgressDialogFragment pdf) {
        APIUtil.getClient().get(this, FinalVarible.API.CASH_BAG_INFO_URL, new User_getcashbaginformation(pdf));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 18 (normal withdrawal) or 30 (SMS verification) closes this
        // screen and forwards the returned Intent; any other result keeps it open.
        switch (resultCode) {
            case BaseActivity.RESULT_OK:
                switch (requestCode) {
                    case 18:
                    case 30:
                        mainApplication.finishActivityWithResult(this, Activity.RESULT_OK, -1, data);
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTransferLicenseAgreement://转账协议
                // Opens the agreement text with the user's real name filled into the content
                // string's format placeholder.
                Bundle bundle = new Bundle();
                bundle.putString("titel", getString(R.string.WithdrawCelerityAgreemen));
                bundle.putString("data", getString(R.string.WithdrawCelerityAgreemenContenTitel));
                bundle.putString("data2", String.format(getString(R.string.WithdrawCelerityAgreemenConten),
                        CommParam.getInstance().getUserInfo().getRealName()));//用户名
                mainApplication.startActivityWithTransition(this, HelpInfoActivity.class, Activity.RESULT_OK, false, bundle);
                break;
            case R.id.tvNext: {//提交提现申请给短信接口
                // The amount sent is the trimmed input text and IsFast is fixed at 1; without a
                // fund or checked card a please-wait toast is shown instead.
                if (fund != null && lvBankCard.getCheckedItemPosition() != ListView.INVALID_POSITION) {
                    submitWithdraw(bankCardAdapter.cards.get(lvBankCard.getCheckedItemPosition()).getShareId(),
                            etMoney.getText().toString().trim(), 1, progressDialog);
                } else {
                    ToastUtil.show(this, R.string.app_please_wait, -1);
                }
            }
            break;
            case R.id.tvMoneyInfo: {//资金明细
                // Reassigns the bundle variable declared in the agreement case, which Java scopes
                // to the whole switch block.
                bundle = new Bundle();
                bundle.putSerializable("aClass", FundInfoActivity.class);
                bundle.putString("titel", getString(R.string.CashBagHold));
                mainApplication.startActivityForResultWithTransition(this, CashBagHoldSelectActivity.class, Activity.RESULT_OK, CashBagHoldSelectActivity.REQUEST_CODE, bundle);
            }
            break;
        }
    }

    public void submitWithdraw(String ShareId, String Amount, int IsFAst, ProgressDialogFragment pdf) {
        // Builds the JSON body from ShareId, Amount and IsFast and posts it as application/json;
        // the same string goes to the response handler so it can hand it on to the verification
        // screen.
        Map<String, Object> param = new HashMap<>();
        param.put("ShareId", ShareId);
        param.put("Amount", Amount);
        param.put("IsFast", IsFAst);

        String requestJson = DataUtil.mapToJsonString(param);
        try {
            StringEntity stringEntity = new StringEntity(requestJson);
            APIUtil.getClient().post(this, FinalVarible.API.CASH_BAG_WITHDRAW_URL, stringEntity, "application/json", new Trade_cashbagwithdraw(requestJson, pdf));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handler for the withdraw post: enables the base handler's default error display under the
     * send-message action name, and on a parsed SmsVerifyModel opens VerifyCodeActivity with
     * request code 30.
     */
    class Trade_cashbagwithdraw extends BaseAsyncHttpResponseHandler {
        String requestJson;

        public Trade_cashbagwithdraw(String requestJson, ProgressDialogFragment pdf) {
            this.requestJson = requestJson;
            this.progressDialog = pdf;
            setupRequest();
        }

        private void setupRequest() {
            setProgressDialog(progressDialog);
            setShowDefaultError(true);
            setActionName(getString(R.string.login_send_messagesend));
            setCallback(new BaseAsyncHttpResponseHandler.Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    SmsVerifyModel svm = DataUtil.parseObject(data, SmsVerifyModel.class);
                    if (svm != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(SmsVerifyModel.class.getName(), svm);
                        bundle.putSerializable("strJson", requestJson);
                        // The card is read from the checked position when the response arrives, so
                        // a selection changed while the request was pending is the one sent to the
                        // verification screen.
                        bundle.putSerializable(HoldFundBank.class.getName(),
                                bankCardAdapter.cards.get(lvBankCard.getCheckedItemPosition()));
                        bundle.putInt("request_type", REQUEST_TYPE);
                        mainApplication.startActivityForResultWithTransition(CashBagWithdrawCelerityActivity.this, VerifyCodeActivity.class, -1, 30, bundle);
                    }
                    return false;
                }
            });
        }
    }

}
