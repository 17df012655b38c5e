/*
 * Shows the details of one deal. The deal first comes in serialized from the extras and is drawn
 * by onPrepareData. onRetry then requests the full detail using the deal's serial number and
 * business type. A parsed reply replaces the deal and redraws every field. Each field is filled on
 * its own, so one malformed value does not stop the rest from being shown.
 */
package com.zenrerex.guanjiapo.cashbag.deal;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.DateFormatUtil;
import com.zenrerex.guanjiapo.common.util.DensityUtils;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.NumberToCN;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.pojo.BusinessTypes;
import com.zenrerex.guanjiapo.pojo.DealDetail;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

public class CashBagDealInfoActivity extends BaseActivity {

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tvApplyDate)
    TextView tvApplyDate;
    @InjectView(R.id.tvBusinessType)
    TextView tvBusinessType;
    @InjectView(R.id.tvApplyMoney2)
    TextView tvApplyMoney2;
    @InjectView(R.id.tvAmountUppercase)
    TextView tvAmountUppercase;
    @InjectView(R.id.tvCorrelationFund)
    TextView tvCorrelationFund;
    @InjectView(R.id.tvFundFlow)
    TextView tvFundFlow;
    @InjectView(R.id.tvCorrelationBankCard)
    TextView tvCorrelationBankCard;
    @InjectView(R.id.tvConfirmTime)
    TextView tvConfirmTime;
    @InjectView(R.id.tvApplyState)
    TextView tvApplyState;

    /**
     * Starts as the deal read from the extras and is replaced by the server's detail once a reply
     * parses.
     */
    DealDetail deal;
    private SimpleDateFormat applyDateFormat;
    private SimpleDateFormat dayDateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbag_deal_info);
        ButterKnife.inject(this);
        // The minute-level format parses the apply date and also displays it. It parses the
        // confirm time too, which is then displayed with the day-only format.
        this.applyDateFormat = new SimpleDateFormat(getString(R.string.dateformatyyyyMMddHHmm));
        this.dayDateFormat = new SimpleDateFormat(getString(R.string.dateformatyyyyMMdd));
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onPrepareData() {
        // Without a deal the text views keep whatever the layout set.
        if (deal == null)
            return;
        // Each risky field sits in its own try block, so a bad date or an unknown type only leaves
        // that one view untouched.
        try {
            String showApplyDate = DateFormatUtil.reformatDate(deal.getApplyDate(), this.applyDateFormat, this.applyDateFormat);
            TextViewUtil.setTextWithFallback(tvApplyDate, showApplyDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String businessTypeName = BusinessTypes.getBusinessTypeDealMap().get(deal.getBusinessType());
            TextViewUtil.setTextWithFallback(tvBusinessType, businessTypeName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextViewUtil.setFormattedText(tvApplyMoney2, getString(R.string.app_num_2), deal.getApplyAmount());

        try {
            // If the amount cannot be turned into a BigDecimal, the exception is caught and the
            // uppercase view stays unchanged.
            String showAmount = NumberToCN.toChineseCurrency(new BigDecimal(deal.getApplyAmount()));
            TextViewUtil.setTextWithFallback(tvAmountUppercase, showAmount);
            LogUtil.getInstance().debug("showAmount:" + showAmount);
            // Shrinking runs after the text is set, so it measures the final string.
            TextViewUtil.shrinkViewTextToFit(tvAmountUppercase);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextViewUtil.setTextWithFallback(tvCorrelationFund, deal.getFundName());

        TextViewUtil.setTextWithFallback(tvFundFlow, BusinessTypes.getFundFlowDeal(deal.getBusinessType()));

        // bank name followed by the last four digits of the card number
        String bankName = StringUtil.nullToEmpty(deal.getBankName());
        // For the name "Bank" and the card "6222001234" this gives "Bank|1234". If the number is
        // null or shorter than four characters, substring throws and bankName stays as the plain
        // name.
        try {
            bankName = bankName + "|" + deal.getBankCardNo().substring(deal.getBankCardNo().length() - 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCorrelationBankCard.setText(bankName);

        try {
            String confirmDate = DateFormatUtil.reformatDate(deal.getConfirmTime(), this.applyDateFormat, this.dayDateFormat);
            TextViewUtil.setTextWithFallback(tvConfirmTime, confirmDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String fundFlowStatus = BusinessTypes.getFundFlowStatus(deal.getBusinessType(), deal.getConfirmState());
        TextViewUtil.setTextWithFallback(tvApplyState, fundFlowStatus);

        // State 1 adds the ok icon and state 2 the exit icon; other states set no icon here. The
        // padding is 4dp converted to pixels for this screen.
        switch (deal.getConfirmState()) {
            default:
                break;
            case 1:
                tvApplyState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ok, 0, 0, 0);
                break;
            case 2:
                tvApplyState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.exit, 0, 0, 0);
                break;
        }
        tvApplyState.setCompoundDrawablePadding(DensityUtils.dp2px(this, 4));
    }

    @Override
    public void initExtras(Bundle bundle) {
        // Reads the deal under its class name, the same key the list screen uses when it starts a
        // detail view.
        deal = (DealDetail) bundle.getSerializable(DealDetail.class.getName());
    }

    @Override
    public void onRetry() {
        // The fetch needs the deal's serial number and business type for the URL, so nothing is
        // requested without one.
        if (deal != null)
            loadDetail(progressDialog);
    }

    public void loadDetail(ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(this, String.format(FinalVarible.API.USER_DEAL_DETAIL_URL, deal.getSerialNo(), deal.getBusinessType()), new User_getuserdealdetail(progressDialog));
    }

    class User_getuserdealdetail extends BaseAsyncHttpResponseHandler {
        public User_getuserdealdetail(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            sendRequest();
        }

        private void sendRequest() {
            setProgressDialog(this.progressDialog);
            setNoneDataView(CashBagDealInfoActivity.this.noneDataView);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String response) {
                    LogUtil.getInstance().debug("data:" + response);
                    DealDetail dataInfo = DataUtil.parseObject(response, DealDetail.class);
                    if (dataInfo != null) {
                        // A successful parse replaces the deal and re-runs onPrepareData to redraw
                        // from fresh data. A null parse keeps the version from the extras.
                        deal = dataInfo;
                        onPrepareData();
                    }
                    return false;
                }
            });
        }
    }
}
