/*
 * Lets the user move money from a held fund (the out fund, with a bank card row) into a chosen in
 * fund, and then hands the request to SMS verification. The two funds come from extras or from the
 * two selection screens via onActivityResult, and each change redraws its half of the form. The in
 * fund's purchase minimums, fetched from the rate-detail endpoint, fill the hint texts and set the
 * smallest amount that enables Next. Next posts the transfer JSON; a parsed SMS reply opens
 * VerifyCodeActivity, whose OK result closes this screen.
 */
package com.zenrerex.guanjiapo.cashbag.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.bankcard.BankCardSelectVAdapter;
import com.zenrerex.guanjiapo.cashbag.recharge.FundSelectReChargeActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.CashBagHoldSelectActivity;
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
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.Asset;
import com.zenrerex.guanjiapo.pojo.AssetDetail;
import com.zenrerex.guanjiapo.pojo.Fund;
import com.zenrerex.guanjiapo.pojo.FundRateDetail;
import com.zenrerex.guanjiapo.pojo.HoldFundBank;
import com.zenrerex.guanjiapo.pojo.SmsVerifyModel;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;

/**
 * Description：现金袋转账
 */
public class CashBagTransferInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only forwarded to the holding-selection screen when the out-fund row is tapped.
     */
    private Asset asset;
    /**
     * Set from the holding-selection result and sent back to that screen on the next tap, so it
     * can start from the previous choice.
     */
    private AssetDetail assetDetail;
    /**
     * Used as the request code for VerifyCodeActivity, and also sent to it as "request_type".
     */
    public static final int REQUEST_CODE_VERIFY = 30;
    /**
     * Rebuilt whenever the out fund changes; its cards list is indexed by the list's checked
     * position.
     */
    BankCardSelectVAdapter<HoldFundBank> bankCardAdapter;
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tvOutFundName)
    TextView tvOutFundName;
    @InjectView(R.id.llOutFund)
    LinearLayout llOutFund;
    @InjectView(R.id.lvBankCard)
    ListView_inScrollView lvBankCard;
    @InjectView(R.id.tvTransferUsableMoney)
    TextView tvTransferUsableMoney;
    @InjectView(R.id.tvTransferMinRetainMoney)
    TextView tvTransferMinRetainMoney;
    @InjectView(R.id.tvInFundName)
    TextView tvInFundName;
    @InjectView(R.id.llInFund)
    LinearLayout llInFund;
    @InjectView(R.id.etMoney)
    EditText etMoney;
    @InjectView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @InjectView(R.id.tvTransferMoneyInputHint1)
    TextView tvTransferMoneyInputHint1;
    @InjectView(R.id.tvTransferMoneyInputHint2)
    TextView tvTransferMoneyInputHint2;
    @InjectView(R.id.tvNext)
    TextView tvNext;
    @InjectView(R.id.sv)
    ScrollView sv;

    /**
     * Both funds may be null until chosen, so every renderer and handler checks them before use.
     */
    private Fund fundIn;
    private Fund fundOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbag_transfer_info);
        // Injection has to run before initViews, which reads and styles the injected views.
        ButterKnife.inject(this);
        initViews();
        // Renders both halves with whatever funds the extras gave; onRetry then asks for the in
        // fund's rate detail, and the reply redraws the hints.
        onPrepareData();
        onRetry();
    }

    @Override
    public void initExtras(Bundle extras) {
        // A missing key leaves the matching field null, which hides the related hints and keeps
        // Next disabled.
        asset = (Asset) extras.getSerializable("asset");
        fundIn = (Fund) extras.getSerializable("fundIn");
        fundOut = (Fund) extras.getSerializable("fundOut");
    }

    @Override
    public void initViews() {
        super.initViews();
        // Colors the characters from length−5 up to, but not including, the last one. For a
        // 20-character layout text, that is characters 15–18.
        TextViewUtil.setSpan(tvTransferMinRetainMoney, new ForegroundColorSpan(getResources().getColor(R.color.titel_bg)),
                tvTransferMinRetainMoney.getText().length() - 5, tvTransferMinRetainMoney.getText().length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etMoney.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit trims the decimals first, so the Next check below parses the trimmed
                // text.
                TextViewUtil.trimDecimal((TextView) etMoney);
                updateNextButton();
            }
        });

        llOutFund.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        llOutFund.setOnClickListener(this);
        llInFund.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        llInFund.setOnClickListener(this);
    }

    /**
     * minRate is the lower of the first-purchase and additional-purchase minimums, or 0 when no
     * rate detail is loaded. With minimums 100 and 10, minRate is 10: typing "5" leaves Next
     * disabled, and "10" enables it.
     */
    void updateNextButton() {
        double minRate = 0;
        try {
            // If fundIn is null this throws, the exception is caught, and minRate stays 0.
            if (null != fundIn.getFundRateDetail())
                minRate = Math.min(fundIn.getFundRateDetail().getMinFirstPurchasing(),
                        fundIn.getFundRateDetail().getMinAddPurchasing());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If the text does not parse (for example "."), the exception skips both branches, so
            // Next keeps whatever state it had before.
            if (null != fundOut && null != fundIn && !TextUtils.isEmpty(etMoney.getText())
                    && Double.parseDouble(etMoney.getText().toString()) >= minRate) {
                tvNext.setBackgroundResource(R.drawable.bg_tv_submit);
                tvNext.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
                tvNext.setOnClickListener(this);
            } else {
                // Removing the click listener means onClick never receives tvNext while the form
                // is incomplete.
                tvNext.setBackgroundResource(R.drawable.bg_tv_submit_def);
                tvNext.setOnTouchListener(null);
                tvNext.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupTitleClick() {
        super.setupTitleClick();
    }

    @Override
    public void onPrepareData() {
        updateInFund();
        updateOutFund();
    }

    /**
     * Fills the in-fund name and both limit hints. The defaults "0.00", "0.00" and "0" are shown
     * until a rate detail arrives.
     */
    void updateInFund() {
        if (null != fundIn) {
            TextViewUtil.setTextWithFallback(tvInFundName, fundIn.getFundName());
            String minFirstPurchasingTemp = "0.00",
                    minAddPurchasingTemp = "0.00",
                    dayMaxPurchasingTemp = "0";
            if (fundIn.getFundRateDetail() != null) {
                minFirstPurchasingTemp = String.valueOf(fundIn.getFundRateDetail().getMinFirstPurchasing());
                minAddPurchasingTemp = String.valueOf(fundIn.getFundRateDetail().getMinAddPurchasing());
                // The daily maximum is divided by 10000 and rounded. For example, 1,250,000 gives
                // "125", and anything under 5,000 gives "0".
                dayMaxPurchasingTemp = String.valueOf(Math.round(fundIn.getFundRateDetail().getDayMaxPurchasing() / 10000.0));
            }

            final String minFirstPurchasing = minFirstPurchasingTemp;
            final String minAddPurchasing = minAddPurchasingTemp;
            final String dayMaxPurchasing = dayMaxPurchasingTemp;

            TextViewUtil.setFormattedText(tvTransferMoneyInputHint1, getString(R.string.TransferMoneyInputHint1), minFirstPurchasing);
            // The span assumes the inserted value ends one character before the end of the text.
            // For value "0.00" in a 12-character text, characters 7–10 are colored.
            TextViewUtil.setSpan(tvTransferMoneyInputHint1, new ForegroundColorSpan(getResources().getColor(R.color.titel_bg)),
                    tvTransferMoneyInputHint1.getText().length() - (minFirstPurchasing.length() + 1),
                    tvTransferMoneyInputHint1.getText().length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            final String strText = getString(R.string.TransferMoneyInputHint2, minAddPurchasing, dayMaxPurchasing);
            TextViewUtil.setTextWithFallback(tvTransferMoneyInputHint2, strText);
            // indexOf colors the first occurrence, so if the same digits appear earlier in the
            // text, that earlier match is the one highlighted.
            final int start = strText.indexOf(minAddPurchasing);
            TextViewUtil.setSpan(tvTransferMoneyInputHint2, new ForegroundColorSpan(getResources().getColor(R.color.titel_bg)),
                    start, start + minAddPurchasing.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            final int start2 = strText.indexOf(dayMaxPurchasing);
            TextViewUtil.setSpan(tvTransferMoneyInputHint2, new ForegroundColorSpan(getResources().getColor(R.color.titel_bg)),
                    start2, start2 + dayMaxPurchasing.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvTransferMoneyInputHint1.setVisibility(View.VISIBLE);
            tvTransferMoneyInputHint2.setVisibility(View.VISIBLE);
        } else {
            tvTransferMoneyInputHint1.setVisibility(View.GONE);
            tvTransferMoneyInputHint2.setVisibility(View.GONE);
        }
    }

    /**
     * Setting an out fund rebuilds the card list, shows the usable amount and enables the fill-all
     * button. Clearing it hides the amounts and disables that button.
     */
    private void updateOutFund() {
        if (null != fundOut) {
            setupBankCardList();
            TextViewUtil.setTextWithFallback(tvOutFundName, fundOut.getFundName());
            updateUsableMoney();
            tvAllMoney.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
            tvAllMoney.setOnClickListener(this);
            tvAllMoney.setBackgroundResource(R.drawable.bg_tv_submit);
            tvTransferUsableMoney.setVisibility(View.VISIBLE);
            tvTransferMinRetainMoney.setVisibility(View.VISIBLE);
        } else {
            tvTransferUsableMoney.setVisibility(View.GONE);
            tvTransferMinRetainMoney.setVisibility(View.GONE);
            tvAllMoney.setOnTouchListener(null);
            tvAllMoney.setOnClickListener(null);
            tvAllMoney.setBackgroundResource(R.drawable.bg_tv_submit_def);
        }
    }

    private void setupBankCardList() {
        // The adapter wraps the fund's holding-bank list; the code reads back through its cards
        // field when it needs the selected row.
        bankCardAdapter = new BankCardSelectVAdapter<>(this, fundOut.getHoldFundBanks());
        lvBankCard.setAdapter(bankCardAdapter);
        lvBankCard.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvBankCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single-choice mode keeps one checked row, and the usable amount is recalculated
                // from that row.
                lvBankCard.setItemChecked(position, true);
                updateUsableMoney();
            }
        });
        // The first card is pre-checked, so updateUsableMoney, fill-all and Next have a row to
        // read without a tap. An empty list leaves the position at -1.
        if (bankCardAdapter.cards.size() != 0) {
            lvBankCard.setItemChecked(0, true);
        }
    }

    void updateUsableMoney() {
        if (lvBankCard.getCheckedItemPosition() != -1) {
            // Shows the card's available volume minus 0.01, formatted with app_num_2. For example,
            // 100 gives 99.99 before formatting. The span then colors from index 4 to one before
            // the end.
            String v = getString(R.string.app_num_2, bankCardAdapter.cards.get(lvBankCard.getCheckedItemPosition()).getAvaVol() - 0.01);
            TextViewUtil.setFormattedText(tvTransferUsableMoney, getString(R.string.TransferUsableMoney), v);
            TextViewUtil.setSpan(tvTransferUsableMoney, new ForegroundColorSpan(getResources().getColor(R.color.titel_bg)), 4,
                    tvTransferUsableMoney.getText().length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With no checked row, the no-data text is shown instead.
            String v = getString(R.string.app_noData);
            TextViewUtil.setFormattedText(tvTransferUsableMoney, getString(R.string.TransferUsableMoney), v);
        }
    }

    @Override
    public void onRetry() {
        // Nothing is fetched until an in fund exists; the in-fund selection result triggers the
        // fetch itself.
        if (null != fundIn)
            fetchFundRateDetail(progressDialog, fundIn);
    }

    public void fetchFundRateDetail(ProgressDialogFragment progressDialog, Fund fund) {
        // The fund code fills the URL template; the handler receives the Fund object so the reply
        // can be stored on it.
        APIUtil.getClient().get(this, String.format(FinalVarible.API.FUND_RATE_DETAIL_URL, fund.getFundCode()),
                new Fund_getfundratedetail(progressDialog, fund));
    }

    /**
     * Stores the parsed rate detail on the Fund it was created for, then redraws the hints and the
     * Next state from the current fundIn.
     */
    class Fund_getfundratedetail extends BaseAsyncHttpResponseHandler {

        final Fund fund;

        public Fund_getfundratedetail(ProgressDialogFragment progressDialog, Fund fund) {
            this.progressDialog = progressDialog;
            this.fund = fund;
            setupRequest();
        }

        private void setupRequest() {
            setProgressDialog(progressDialog);
            setNoneDataView(CashBagTransferInfoActivity.this.noneDataView);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    FundRateDetail fundRateDetail = (FundRateDetail) DataUtil.parseBean(data, FundRateDetail.class);
                    // If parsing fails, the previous detail is kept, but the hints and Next are
                    // still redrawn.
                    if (null != fundRateDetail)
                        fund.setFundRateDetail(fundRateDetail);
                    updateInFund();
                    updateNextButton();
                    return false;
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled verification, leaves the form unchanged.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case FundSelectReChargeActivity.requestCode:
                if (null != data) {
                    //基金转入
                    fundIn = (Fund) data.getSerializableExtra(Fund.class.getName());
                    // The fetch is asynchronous, so the immediate redraw uses whatever detail the
                    // new fund already carries; the reply redraws again.
                    fetchFundRateDetail(progressDialog, fundIn);
                    updateInFund();
                    updateNextButton();
                }
                break;
            case CashBagHoldSelectActivity.REQUEST_CODE:
                if (null != data) {
                    //基金转出
                    assetDetail = (AssetDetail) data.getSerializableExtra(AssetDetail.class.getName());
                    fundOut = (Fund) data.getSerializableExtra(Fund.class.getName());
                    // Rebuilding the list resets the checked card to the first one, even if a
                    // different card was chosen before.
                    updateOutFund();
                    updateNextButton();
                }
                break;
            case REQUEST_CODE_VERIFY:
                // A successful verification closes this screen and passes the result data back to
                // the caller.
                mainApplication.finishActivityWithResult(CashBagTransferInfoActivity.this, RESULT_OK, RESULT_OK, data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAllMoney:
                if (null != fundOut && lvBankCard.getCheckedItemPosition() != -1) {
                    HoldFundBank bankCard = bankCardAdapter.cards.get(lvBankCard.getCheckedItemPosition());
                    // Fills the amount with the same value shown as usable. This fires the text
                    // watcher, which re-evaluates Next.
                    etMoney.setText(getString(R.string.app_num_2, bankCard.getAvaVol() - 0.01));
                }
                break;
            case R.id.llOutFund:
                // Passes the current asset and the previously picked detail so the selection
                // screen has the existing context.
                Bundle bundle = new Bundle();
                bundle.putSerializable("asset", asset);
                bundle.putSerializable(AssetDetail.class.getName(), assetDetail);
                bundle.putBoolean("isSelect", true);
                mainApplication.startActivityForResultWithTransition(CashBagTransferInfoActivity.this, CashBagHoldSelectActivity.class, RESULT_OK, CashBagHoldSelectActivity.REQUEST_CODE, bundle);
                break;
            case R.id.llInFund:
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isSelect", true);
                mainApplication.startActivityForResultWithTransition(CashBagTransferInfoActivity.this, FundSelectReChargeActivity.class, RESULT_OK, FundSelectReChargeActivity.requestCode, bundle2);
                break;
            case R.id.tvNext:
                // Re-checks the funds and also requires a checked card, which updateNextButton
                // does not test, before reading the selected card's share id.
                if (null != fundIn && null != fundOut && !TextUtils.isEmpty(etMoney.getText())
                        && lvBankCard.getCheckedItemPosition() != -1)
                    submitTransfer(bankCardAdapter.cards.get(lvBankCard.getCheckedItemPosition()).getShareId(),
                            fundIn.getFundCode(), etMoney.getText().toString().trim(), progressDialog);
                break;
        }
    }

    /**
     * Sends ShareId, FundCode and Amount as a JSON body; the amount stays as the trimmed string
     * the user typed. If the entity cannot be built, the error is only logged and no request is
     * sent.
     */
    public void submitTransfer(String shareId, String fundCode, String amount, ProgressDialogFragment progressDialog) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ShareId", shareId);
        map.put("FundCode", fundCode);
        map.put("Amount", amount);
        String strJson = DataUtil.toJson(map);
        try {
            StringEntity requestEntity = new StringEntity(strJson);
            APIUtil.getClient().post(CashBagTransferInfoActivity.this, FinalVarible.API.CASH_BAG_TRANSFER_URL, requestEntity, "application/json",
                    new Trade_cashbagtransfer(strJson, progressDialog));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the exact request JSON so VerifyCodeActivity can be given the same payload along with
     * the transfer and confirm URLs.
     */
    class Trade_cashbagtransfer extends BaseAsyncHttpResponseHandler {
        String requestJson;

        public Trade_cashbagtransfer(String requestJson, ProgressDialogFragment progressDialog) {
            this.requestJson = requestJson;
            this.progressDialog = progressDialog;
            setupRequest();
        }

        private void setupRequest() {
            setProgressDialog(progressDialog);
            setShowDefaultError(true);
            setActionName(CashBagTransferInfoActivity.this.getString(R.string.login_send_messagesend));
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    SmsVerifyModel smsVerifyModel = DataUtil.parseObject(data, SmsVerifyModel.class);
                    // Only a parsed SMS reply opens verification; otherwise the callback does
                    // nothing more.
                    if (null != smsVerifyModel) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(SmsVerifyModel.class.getName(), smsVerifyModel);
                        bundle.putSerializable("strJson", requestJson);
                        bundle.putInt("request_type", REQUEST_CODE_VERIFY);
                        bundle.putString("getData_Confirm", FinalVarible.API.CASH_BAG_TRANSFER_CONFIRM_URL);
                        bundle.putString("getData", FinalVarible.API.CASH_BAG_TRANSFER_URL);
                        // The success screen reuses this screen's title text.
                        bundle.putString("succeed_activity_title", titelCustom.tvTitle.getText().toString());
                        bundle.putString("succeed_activity_content", CashBagTransferInfoActivity.this.getString(R.string.TransferSucceed));
                        mainApplication.startActivityForResultWithTransition(CashBagTransferInfoActivity.this, VerifyCodeActivity.class, RESULT_OK, REQUEST_CODE_VERIFY, bundle);
                    }
                    return false;
                }
            });
        }
    }

}
