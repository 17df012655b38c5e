/*
 * Screen for a normal (non-fast) withdrawal from the cash bag into one of the fund's holding bank
 * cards. onCreate binds views, fills a single-choice card list from the Fund extra, shows the
 * balance and minimum for the selected card, then requests working-day info and, if not cached in
 * CommParam, cash-bag info. The submit button is enabled only while the typed amount meets the
 * selected card's minimum. Submitting posts a JSON withdraw request; a parsed SMS-verify reply
 * opens VerifyCodeActivity with request code 30, and an OK result from it is passed back through
 * this activity's own result.
 */
package com.zenrerex.guanjiapo.cashbag.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.zenrerex.guanjiapo.common.util.DateFormatUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.pojo.CashBag;
import com.zenrerex.guanjiapo.pojo.Fund;
import com.zenrerex.guanjiapo.pojo.HoldFundBank;
import com.zenrerex.guanjiapo.pojo.SmsVerifyModel;
import com.zenrerex.guanjiapo.pojo.WorkDayInfo;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;

/**
 * 零钱包普通赎回
 */
public class CashBagWithdrawNormalActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent to the verification screen under "request_type" so it can tell which flow started it.
     */
    public static final int REQUEST_TYPE = 18;

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tvDithdrawCelerityHint)
    TextView tvDithdrawCelerityHint;
    @InjectView(R.id.lvBankCard)
    ListView_inScrollView lvBankCard;
    @InjectView(R.id.etMoney)
    EditText etMoney;
    @InjectView(R.id.tvUsableMoney)
    TextView tvUsableMoney;
    @InjectView(R.id.tvMoneyInfo)
    TextView tvMoneyInfo;
    @InjectView(R.id.tvNext)
    TextView tvNext;
    @InjectView(R.id.tvToAccountDate)
    TextView tvToAccountDate;

    /**
     * Its cards list is filled in place by loadBankCards; ListView check positions index directly
     * into it.
     */
    BankCardSelectVAdapter<HoldFundBank> bankCardAdapter;
    /**
     * Required extra; most network and submit paths read it, and the withdrawal date calculation
     * depends on its confirm-day count.
     */
    Fund fund;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cashbag_withdraw_normal);
        // Binding must precede initViews, which attaches listeners to the injected views.
        ButterKnife.inject(this);

        // initViews creates the adapter, so it has to run before onPrepareData fills it.
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initExtras(Bundle extras) {
        fund =  (Fund) extras.getSerializable(Fund.class.getName());
        if (fund==null){
            ToastUtil.show(this, R.string.app_parameterError, -1);
            finish();
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        initAdapter();

        etMoney.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Corrects the decimal places before the amount is validated, so the button state
                // reflects the corrected text.
                TextViewUtil.trimDecimal(etMoney); //校正小数位数
                refreshNextButton();
            }
        });
    }

    final void refreshNextButton() {//刷新提交按钮
        // Short-circuit order matters: the card is looked up only after confirming a position is
        // checked, avoiding get(-1). The threshold is the card minimum but never below 0.01; with
        // a minimum of 100, typing 50 leaves the button disabled, and with a minimum of 0 any
        // amount from 0.01 enables it.
        if (TextUtils.isEmpty(etMoney.getText()) || lvBankCard.getCheckedItemPosition() == -1 ||
                StringUtil.parseDecimal(etMoney.getText().toString()) < Math.max(bankCardAdapter.cards.get(lvBankCard.getCheckedItemPosition()).getMinRedeem(), 0.01)) {
            tvNext.setBackgroundResource(R.drawable.bg_tv_submit_def);
            // Removing both listeners makes the disabled button inert, not just grey.
            tvNext.setOnTouchListener(null);
            tvNext.setOnClickListener(null);
        } else {
            tvNext.setBackgroundResource(R.drawable.bg_tv_submit);
            tvNext.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
            // Clicks then reach onClick's tvNext case.
            tvNext.setOnClickListener(this);
        }

    }

    private void initAdapter() {
        bankCardAdapter = new BankCardSelectVAdapter<>(this, new ArrayList<HoldFundBank>());
        lvBankCard.setAdapter(bankCardAdapter);
        lvBankCard.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvBankCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checking the item explicitly keeps the single choice in sync before the hint and
                // button state read the checked position.
                lvBankCard.setItemChecked(position, true);
                updateMoneyHint();
                refreshNextButton();
            }
        });
    }

    @Override
    public void setupTitleClick() {
        super.setupTitleClick();
    }

    @Override
    public void onPrepareData() {
        loadBankCards();
        updateMoneyInfo();
        updateMoneyHint();
    }

    private void loadBankCards() {
        // Clearing first keeps repeated calls from duplicating cards.
        bankCardAdapter.cards.clear();
        if (fund != null && fund.getHoldFundBanks() != null) {
            bankCardAdapter.cards.addAll(fund.getHoldFundBanks());
        }
        bankCardAdapter.notifyDataSetChanged();
        if (bankCardAdapter.cards.size() != 0) {
            // Preselecting the first card lets the user submit without tapping a card; with no
            // cards nothing is checked and the hint falls back to no-data.
            lvBankCard.setItemChecked(0, true);
        }
    }

    final void updateMoneyHint(){//刷新下方数字提示
        if(lvBankCard.getCheckedItemPosition() != -1){
            HoldFundBank card = bankCardAdapter.cards.get(lvBankCard.getCheckedItemPosition());
            //可用余额
            TextViewUtil.setFormattedText(tvUsableMoney, getString(R.string.app_num_2, card.getAvaVol()));
            //最小可赎金额
            double minWithdraw = Math.max(card.getMinRedeem(), 0.01);//最低为1分钱
            etMoney.setHint(String.format(getString(R.string.withdrawNormalMinMoney), minWithdraw));
        }else {
            TextViewUtil.setTextWithFallback(tvUsableMoney, getString(R.string.app_noData));
            //最小可赎金额
            etMoney.setHint(String.format(getString(R.string.withdrawNormalMinMoney), 0.01));
        }
    }

    /**
     * Shows how many cash-bag detail entries exist and makes the label clickable only when there
     * is at least one; with none, or before the cash bag is loaded, it shows 0 and ignores taps.
     */
    final void updateMoneyInfo(){//刷新零钱包信息
        CashBag cashBag = CommParam.getInstance().getUserAssetInfo().getCashBag();
        if (cashBag != null && cashBag.getDetails() != null && cashBag.getDetails().size() > 0) {
            TextViewUtil.setFormattedText(tvMoneyInfo, getString(R.string.MoneyInfo), cashBag.getDetails().size());
            tvMoneyInfo.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
            tvMoneyInfo.setOnClickListener(this);
        }else {
            TextViewUtil.setFormattedText(tvMoneyInfo, getString(R.string.MoneyInfo), 0);
            tvMoneyInfo.setOnTouchListener(null);
            tvMoneyInfo.setOnClickListener(null);
        }
    }

    @Override
    public void onRetry() {
        // Working-day info is requested on every call, while cash-bag info is fetched only if
        // CommParam has none cached.
        getWorkDayInfo(progressDialog);
        if(CommParam.getInstance().getUserAssetInfo().getCashBag()==null){
            getCashBagInfo(progressDialog);
        }
    }

    /**
     * 获取零钱包信息
     */
    public void getCashBagInfo(ProgressDialogFragment dialog) {
    // The handler is fully configured in its constructor, before the request is sent.
    APIUtil.getClient().get(this, FinalVarible.API.CASH_BAG_INFO_URL, new User_getcashbaginformation(dialog));
}

    /**
     * Handles the cash-bag info response; the constructor sets the dialog field that startRequest
     * then registers.
     */
    class User_getcashbaginformation extends BaseAsyncHttpResponseHandler {

        public User_getcashbaginformation(ProgressDialogFragment dialog) {
            super();
            this.progressDialog = dialog;
            startRequest();
        }

        private void startRequest() {
            setProgressDialog(progressDialog);
            setNoneDataView(CashBagWithdrawNormalActivity.this.noneDataView);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);

                    CashBag cashBag = DataUtil.parseObject(data, CashBag.class);
                    if (cashBag != null) {
                        // Caches the cash bag globally so later onRetry calls skip this request,
                        // then refreshes the count label.
                        CommParam.getInstance().getUserAssetInfo().setCashBag(cashBag);
                        updateMoneyInfo();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 获取工作日信息
     */
    public void getWorkDayInfo(ProgressDialogFragment dialog) {
        APIUtil.getClient().get(this, FinalVarible.API.WORKDAY_INFO_URL, new Fund_getworkdayinfo(dialog));
    }

    /**
     * Handles the working-day response and derives the expected arrival date shown on screen.
     */
    class Fund_getworkdayinfo extends BaseAsyncHttpResponseHandler {

        public Fund_getworkdayinfo(ProgressDialogFragment dialog) {
            super();
            this.progressDialog = dialog;
            startRequest();
        }

        private void startRequest() {
            setProgressDialog(progressDialog);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);

                    WorkDayInfo dayInfo = DataUtil.parseObject(data, WorkDayInfo.class);
                    if (dayInfo != null) {

                        try {
                            //计算下一交易日的到帐日期
                            SimpleDateFormat format = new SimpleDateFormat(getString(R.string.dateformatyyyyMMdd));
                            Calendar c = Calendar.getInstance();
                            Date parseDate = DateFormatUtil.parseDate(dayInfo.getNextWorkDay(), format);
                            c.setTime(parseDate);
                            // Adds the fund's redemption confirm days as calendar days to the next
                            // working day; with a confirm count of 2 the label shows the day two
                            // calendar days after the next working day, even across a weekend.
                            c.add(Calendar.DATE, fund.getRedemptionConfirmDay());

                            tvToAccountDate.setText(DateFormatUtil.formatDate(c.getTime(), format));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 30 is the request code used when opening the verification screen after a
                // successful withdraw request.
                case 30:
                    // Finishes this screen and forwards the verification result data to whichever
                    // screen opened it.
                    mainApplication.finishActivityWithResult(this, RESULT_OK, RESULT_OK, data);  //继续传回结果
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNext://确认提交
                // The button is clickable only when a card was checked, yet this check also covers
                // a missing fund, in which case a wait message is shown instead of submitting.
                if (fund != null && lvBankCard.getCheckedItemPosition() != -1) {
                    // IsFast is 0 on this screen; the amount goes as the trimmed text, not a
                    // parsed number.
                    withdraw(bankCardAdapter.cards.get(lvBankCard.getCheckedItemPosition()), etMoney.getText().toString().trim(), 0, progressDialog);
                } else {
                    ToastUtil.show(this, R.string.app_please_wait, -1);
                }
                break;
            case R.id.tvMoneyInfo://查看零钱包信息
                Bundle bundle = new Bundle();
                // This request code has no case in onActivityResult, so its result is ignored.
                bundle.putSerializable("aClass", FundInfoActivity.class);
                // The activity class is passed in the bundle under "aClass" for the holding-select
                // screen to use.
                mainApplication.startActivityForResultWithTransition(this, CashBagHoldSelectActivity.class, -1, CashBagHoldSelectActivity.REQUEST_CODE, bundle);
                break;
        }
    }

    /**
     * 零钱赎回提交
     */
    public void withdraw(HoldFundBank fundBank, String amount, int IsFast, ProgressDialogFragment dialog) {
        // Keys ShareId, Amount and IsFast form the JSON body; the same JSON string is kept for the
        // verification step.
        HashMap<String, Object> param = new HashMap<>();
        param.put("ShareId", fundBank.getShareId());
        param.put("Amount", amount);
        param.put("IsFast", IsFast);
        String json = DataUtil.mapToJsonString(param);
        try {
            StringEntity entity = new StringEntity(json);
            APIUtil.getClient().post(this, FinalVarible.API.CASH_BAG_WITHDRAW_URL, entity, "application/json", new Trade_cashbagwithdraw(fundBank, json, dialog));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * Handles the withdraw response; a successful reply is an SMS verification model, not the
     * final result.
     */
    class Trade_cashbagwithdraw extends BaseAsyncHttpResponseHandler {
        HoldFundBank bank;
        /**
         * The exact request body, forwarded to the verification screen as "strJson".
         */
        String json;

        public Trade_cashbagwithdraw(HoldFundBank bank, String json, ProgressDialogFragment dialog) {
            super();
            this.bank = bank;
            this.json = json;
            this.progressDialog = dialog;
            startRequest();
        }

        private void startRequest() {
            setProgressDialog(progressDialog);
            // Unlike the two info handlers, this one asks for the default error display and sets
            // an action name.
            setShowDefaultError(true);
            setActionName(CashBagWithdrawNormalActivity.this.getString(R.string.login_send_messagesend));
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);

                    SmsVerifyModel verifyModel = DataUtil.parseObject(data, SmsVerifyModel.class);
                    if (verifyModel != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(SmsVerifyModel.class.getName(), verifyModel);
                        bundle.putSerializable("strJson", json);
                        bundle.putInt("request_type", REQUEST_TYPE);
                        bundle.putSerializable(HoldFundBank.class.getName(), bankCardAdapter.cards.get(lvBankCard.getCheckedItemPosition()));
                        // Uses the same key as the line above, so the bank captured when the
                        // request was sent is the value the verification screen receives.
                        bundle.putSerializable(HoldFundBank.class.getName(), bank);
                        // Request code 30 matches the case in onActivityResult that forwards an OK
                        // result.
                        mainApplication.startActivityForResultWithTransition(CashBagWithdrawNormalActivity.this, VerifyCodeActivity.class, -1, 30, bundle);
                    }
                    return false;
                }
            });
        }
    }
}
