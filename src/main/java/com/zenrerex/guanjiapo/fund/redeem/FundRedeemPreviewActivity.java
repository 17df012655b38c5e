/*
 * Shows a confirmation screen for redeeming part of a fund holding and then submits the
 * redemption. The fund, holding, amount and redemption flag come from the extras read in
 * initExtras. onPrepareData uses them to fill in the fund name, charge type, amount in figures and
 * in Chinese uppercase, destination bank with the last four card digits, and redemption type.
 * Tapping next posts ShareId, RedeemAmount and RedeemFlag as JSON. A parsed SMS verification model
 * opens VerifyCodeActivity with request code 30, and an OK result from it closes this screen and
 * passes the returned data on.
 */
package com.zenrerex.guanjiapo.fund.redeem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.activity.VerifyCodeActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.NumberToCN_portion;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.Fund;
import com.zenrerex.guanjiapo.pojo.HoldFundBank;
import com.zenrerex.guanjiapo.pojo.SmsVerifyModel;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class FundRedeemPreviewActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;

    @InjectView(R.id.tvFundName)
    TextView tvFundName;
    @InjectView(R.id.tvChargeType)
    TextView tvChargeType;
    @InjectView(R.id.tvFundRedeemMoney2Value)
    TextView tvFundRedeemMoney2Value;
    @InjectView(R.id.tvAmountUppercase)
    TextView tvAmountUppercase;
    @InjectView(R.id.tvFundRedeemMoneyTo)
    TextView tvFundRedeemMoneyTo;
    @InjectView(R.id.tvFundRedeeHugeMoney)
    TextView tvFundRedeeHugeMoney;
    @InjectView(R.id.tvNext)
    TextView tvNext;
    /**
     * fund and holdFund are required; initExtras closes the screen when either is missing.
     */
    private Fund fund;
    private HoldFundBank holdFund;
    /**
     * The amount is kept as a double and is used both for display and as the request value.
     */
    private double redeemAmount;
    private int redeemFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_redeem_preview);
        // Must run after setContentView, because the views are looked up in the content just set.
        // initViews must run after it, because initViews touches tvAmountUppercase and tvNext.
        ButterKnife.inject(this);

        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initExtras(Bundle intent) {
        fund = (Fund) intent.getSerializable(Fund.class.getName());
        // getDouble and getInt return 0 when a key is absent, so a missing RedeemFlag shows as
        // normal redemption.
        redeemAmount = intent.getDouble("RedeemAmount");
        redeemFlag = intent.getInt("RedeemFlag");
        holdFund = (HoldFundBank) intent.getSerializable(HoldFundBank.class.getName());
        // finish() does not stop the calling code, so later steps still run with null fields;
        // showFundInfo and onClick therefore check for null themselves.
        if (fund == null || holdFund == null) {
            ToastUtil.show(FundRedeemPreviewActivity.this, R.string.app_parameterError, -1);
            finish();
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        // Shrinking the text needs the view's measured width. The listener waits for the first
        // layout and then removes itself, so the fit is applied only once.
        ViewTreeObserver vt = tvAmountUppercase.getViewTreeObserver();

        if (vt.isAlive()) {
            vt.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    tvAmountUppercase.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    TextViewUtil.shrinkViewTextToFit(tvAmountUppercase);
                }

            });
        }

        tvNext.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvNext.setOnClickListener(FundRedeemPreviewActivity.this);
    }

    @Override
    public void onPrepareData() {
        showFundInfo();
        showAmount();
        showRedeemFlag();
    }

    private int index = 0;

    /**
     * Flags other than 0 or 1 match no case, so the view keeps its layout text.
     */
    private void showRedeemFlag() {
        switch (redeemFlag) {
            case 0://普通赎回
                tvFundRedeeHugeMoney.setText(getString(R.string.RedeemFlag0));
                break;
            case 1://巨额赎回
                tvFundRedeeHugeMoney.setText(getString(R.string.RedeemFlag1));
                break;
        }
    }

    private void showAmount() {
        TextViewUtil.setFormattedText(tvFundRedeemMoney2Value, getString(R.string.FundRedeemMoney2Value), redeemAmount);

        try {
            // Any failure while converting or setting the uppercase amount is only logged, so the
            // figure amount stays shown and the screen continues.
            String amountUppercase = NumberToCN_portion.toChinesePortion(new BigDecimal(redeemAmount));
            TextViewUtil.setTextWithFallback(tvAmountUppercase, amountUppercase);
            LogUtil.getInstance().debug("showAmount:" + amountUppercase);
            // The text is also shrunk here, in case the view was already laid out before this text
            // was set.
            TextViewUtil.shrinkViewTextToFit(tvAmountUppercase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFundInfo() {
        if (fund != null) {
            TextViewUtil.setTextWithFallback(tvFundName, fund.getFundName());

            // The charge type is used as an index into the ChargeType array; for example, a charge
            // type of 1 shows data[1]. A value outside the array matches no entry and leaves the
            // text unchanged.
            String[] data = this.getResources().getStringArray(R.array.ChargeType);
            for (int i = 0; i < data.length; i++) {
                if (i == fund.getChargeType()) {
                    TextViewUtil.setTextWithFallback(tvChargeType, data[i]);
                    break;
                }
            }

            String bankName = getString(R.string.app_noData);
            if (holdFund != null && !TextUtils.isEmpty(holdFund.getBankName())) {
                bankName = holdFund.getBankName();
            }

            // Only a card number longer than four characters is masked to its last four digits;
            // for example, "6222001234" shows as "1234". A number of four or fewer characters
            // falls back to the no-data text, and the view shows "bank|digits".
            String bankCardNo = getString(R.string.app_noData);
            if (holdFund != null && !TextUtils.isEmpty(holdFund.getBankCardNo()) && holdFund.getBankCardNo().length() > 4) {
                bankCardNo = holdFund.getBankCardNo().substring(holdFund.getBankCardNo().length() - 4);
            }
            tvFundRedeemMoneyTo.setText(bankName + "|" + bankCardNo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 30 matches the start of VerifyCodeActivity in the submit callback.
                // The returned intent is forwarded with -1, which is the value of
                // Activity.RESULT_OK.
                case 30:
                    mainApplication.finishActivityWithResult(this, -1, -1, data);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNext:// 下一步
                if (holdFund != null) {
                    // progressDialog comes from BaseActivity and is shown by the response handler
                    // while the request runs.
                    submitRedeem(holdFund.getShareId(), redeemAmount, redeemFlag, progressDialog);
                }
                break;
            // The right-hand title image closes this screen without submitting.
            case R.id.img_title_right:
                mainApplication.finishActivityWithTransition(this, -1);
                break;
        }
    }

    /**
     * Sent to the verification screen as "request_type"; it is separate from the request code 30
     * used for the result.
     */
    public static final int REQUEST_TYPE = 40;

    /**
     * The parameters shadow the fields of the same names. If the entity cannot be built, the
     * exception is only logged and no request is sent.
     */
    public void submitRedeem(String shareId, final double redeemAmount, final int redeemFlag, ProgressDialogFragment progressDialog) {
        Map<String, Object> para = new HashMap<String, Object>();
        para.put("ShareId", shareId);
        para.put("RedeemAmount", redeemAmount);
        para.put("RedeemFlag", redeemFlag);
        final String json = DataUtil.mapToJsonString(para);
        StringEntity entity = null;
        try {
            entity = new StringEntity(json);
            APIUtil.getClient().post(this, FinalVarible.API.FUND_REDEEM_URL, entity, "application/json", new Trade_fundredeem(json, progressDialog));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交基金赎回
     */
    class Trade_fundredeem extends BaseAsyncHttpResponseHandler {
        /**
         * The exact request body is kept so it can reach the verification screen under "strJson".
         */
        String json;

        public Trade_fundredeem(String json, ProgressDialogFragment progressDialog) {
            this.json = json;
            this.progressDialog = progressDialog;
            setup();
        }

        private void setup() {
            setProgressDialog(progressDialog);
            setShowDefaultError(true);
            setActionName(FundRedeemPreviewActivity.this.getString(R.string.login_send_messagesend));
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    SmsVerifyModel model = DataUtil.parseObject(data, SmsVerifyModel.class);
                    // If the response cannot be parsed into a model, nothing further happens and
                    // the user stays on this screen.
                    if (model != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(SmsVerifyModel.class.getName(), model);
                        bundle.putSerializable("strJson", json);
                        bundle.putInt("request_type", REQUEST_TYPE);
                        bundle.putString("getData_Confirm", FinalVarible.API.FUND_REDEEM_CONFIRM_URL);
                        bundle.putString("getData", FinalVarible.API.FUND_REDEEM_URL);
                        // The success screen reuses this screen's current title text.
                        bundle.putString("succeed_activity_title", titelCustom.tvTitle.getText().toString());
                        bundle.putString("succeed_activity_content", FundRedeemPreviewActivity.this.getString(R.string.RedeemSucceed));
                        mainApplication.startActivityForResultWithTransition(FundRedeemPreviewActivity.this, VerifyCodeActivity.class, -1, 30, bundle);
                    }
                    return false;
                }
            });
        }
    }
}
