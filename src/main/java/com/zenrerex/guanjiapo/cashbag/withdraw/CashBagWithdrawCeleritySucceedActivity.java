/*
 * Shows the result of a successful withdrawal from a serialized CashbagWithdrawInfo passed in the
 * extras: apply date, amount in digits and in Chinese uppercase currency, bank name with card
 * tail, and confirm date. onCreate inflates the layout, binds the views through the injector,
 * installs a one-shot layout listener, then fills the texts. If no info object was stored, every
 * field keeps its layout default. Tapping the title's right image sets RESULT_OK and closes the
 * screen through the application's transition helper.
 */
package com.zenrerex.guanjiapo.cashbag.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.util.DateFormatUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.NumberToCN;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.pojo.CashbagWithdrawInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

/**
 * 小金库 = 提现成功
 */

public class CashBagWithdrawCeleritySucceedActivity extends BaseActivity implements View.OnClickListener {
    public static final int REQUEST_CODE = 0x2b;

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tvApplyDate)
    TextView tvApplyDate;
    @InjectView(R.id.tvWithdrawType)
    TextView tvWithdrawType;
    @InjectView(R.id.tvAmount)
    TextView tvAmount;
    @InjectView(R.id.tvAmountUppercase)
    TextView tvAmountUppercase;
    @InjectView(R.id.tvWithdrawtoBankCard)
    TextView tvWithdrawtoBankCard;
    @InjectView(R.id.tvConfirmDate)
    TextView tvConfirmDate;

    private int resultCode = 0;
    private CashbagWithdrawInfo withdrawInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbag_withdraw_celerity_succeed);
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initViews() {
        setupTitleClick();

        // The uppercase amount is shrunk again after the first layout pass, because the call in
        // onPrepareData runs before the view has been laid out.
        final ViewTreeObserver vto = tvAmountUppercase.getViewTreeObserver();

        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver vtoSepcial = tvAmountUppercase.getViewTreeObserver();

                    // Removing the listener first makes this run only once; otherwise every later
                    // layout would shrink the text again.
                    vtoSepcial.removeGlobalOnLayoutListener(this);
                    // 开始渲染View，这儿开始进行获取
                    TextViewUtil.shrinkViewTextToFit(tvAmountUppercase);
                }
            });
        }

    }

    @Override
    public void setupTitleClick() {
        titelCustom.imgTitleRight.setOnClickListener(this);
    }

    @Override
    public void onPrepareData() {
        if (withdrawInfo != null) {

            // The apply time is parsed as a date and a minute joined by a literal T, then
            // re-rendered with the pattern held in the string resource.
            SimpleDateFormat ssfResult = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
            SimpleDateFormat ssfResultTo = new SimpleDateFormat(getString(R.string.dateformatyyyyMMddHHmm));

            TextViewUtil.setTextWithFallback(tvApplyDate, DateFormatUtil.reformatDate(withdrawInfo.getApplyTime(), ssfResult, ssfResultTo));// 日期 yyyyMMddHHmm
            TextViewUtil.setTextWithFallback(tvAmount, withdrawInfo.getVol());

            try {
                // A null or non-numeric vol makes the BigDecimal constructor throw; the catch then
                // leaves the uppercase view unchanged, while the digit amount has already been
                // set.
                String showAmount = NumberToCN.toChineseCurrency(new BigDecimal(withdrawInfo.getVol()));
                TextViewUtil.setTextWithFallback(tvAmountUppercase, showAmount);
                LogUtil.getInstance().debug("showAmount:" + showAmount);
                TextViewUtil.shrinkViewTextToFit(tvAmountUppercase);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String bankname = getString(R.string.app_noData);
            if (!TextUtils.isEmpty(withdrawInfo.getBankName())){
                bankname = withdrawInfo.getBankName();
            }
            String cardno = getString(R.string.app_noData);
            // Only the last four characters are shown, so a card number like 6222000012345678
            // appears as 5678 and the view reads bank|5678; numbers of four characters or fewer
            // fall back to the no-data text.
            if (!TextUtils.isEmpty(withdrawInfo.getBankCardNo()) && withdrawInfo.getBankCardNo().length() > 4) {
                cardno = withdrawInfo.getBankCardNo().substring(withdrawInfo.getBankCardNo().length() - 4);
            }
            tvWithdrawtoBankCard.setText(bankname + "|" + cardno);
            TextViewUtil.setTextWithFallback(tvConfirmDate, withdrawInfo.getConfirmDate());
        }
    }

    @Override
    public void initExtras(Bundle extras) {
        // The info object is keyed by its class's full name, so the caller must put it in the
        // extras under that key.
        withdrawInfo = (CashbagWithdrawInfo) extras.getSerializable(CashbagWithdrawInfo.class.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_right:
            {
                resultCode = RESULT_OK;
                setResult(resultCode);
                mainApplication.finishActivityWithTransition(this, RESULT_OK);
            }

            break;
            default:
                break;
        }
    }
}
