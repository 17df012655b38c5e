/*
 * Shows a recharge application result from the CashbagRechargeInfo in the extras: apply date,
 * apply work day, amount in figures and in Chinese capitals, pay state and confirm date. onCreate
 * inflates the layout, binds views, then runs initViews, onPrepareData and onRetry in that order.
 * rechargeInfo is only set in initExtras; if it is still null when onPrepareData runs, no field is
 * filled. Tapping the right title image returns RESULT_OK to the caller and closes the screen.
 */
package com.zenrerex.guanjiapo.cashbag.recharge;

import android.app.Activity;
import android.os.Bundle;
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
import com.zenrerex.guanjiapo.pojo.CashbagRechargeInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

/**
 * 钱袋充值申请成功的Activity
 *
 */
public class CashBagReChargeSucceedActivity extends BaseActivity implements View.OnClickListener {
    //    请求码
    public static final int requestCode = 40;
    @InjectView(R.id.titelCustom)    TitelCustom titelCustom;
    @InjectView(R.id.tvApplyDate)    TextView tvApplyDate;//申请日期
    @InjectView(R.id.tvApplyWorkDay)    TextView tvApplyWorkDay;//申请工作日
    @InjectView(R.id.tvAmount)    TextView tvAmount;//充值金额
    @InjectView(R.id.tvAmountUppercase)    TextView tvAmountUppercase;    //充值金额大写
    @InjectView(R.id.tvPayState)    TextView tvPayState;//状态
    @InjectView(R.id.tvConfirmDate)    TextView tvConfirmDate;//确认日期

    /**
     * Stays 0 until the right title image sets it to RESULT_OK.
     */
    private int resultCode = 0;
    /**
     * Read from the extras under the class name of CashbagRechargeInfo.
     */
    private CashbagRechargeInfo rechargeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbag_recharge_succeed);
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initViews() {
        super.initViews();
        // 设置中文数字自动伸缩
        ViewTreeObserver viewTreeObserver = tvAmountUppercase.getViewTreeObserver();
        // A dead observer would throw on addOnGlobalLayoutListener, so the listener is only added
        // while it is alive.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first makes the shrink run once, after the first layout
                    // gives the view a width, instead of on every later layout.
                    tvAmountUppercase.getViewTreeObserver().removeGlobalOnLayoutListener(this);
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
        if (rechargeInfo != null) {
            // Server apply time arrives as date, a literal T, hour and minute; it is re-rendered
            // with the pattern from the string resources.
            SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
            SimpleDateFormat sdfDstApplyDate = new SimpleDateFormat(getString(R.string.dateformatyyyyMMddHHmm));
            TextViewUtil.setTextWithFallback(tvApplyDate, DateFormatUtil.reformatDate(rechargeInfo.getTime(), sdfSrc, sdfDstApplyDate));
            TextViewUtil.setTextWithFallback(tvApplyWorkDay, rechargeInfo.getApplyWorkDay());

            //充值金额显示
            TextViewUtil.setFormattedText(tvAmount, getString(R.string.AmountValue), rechargeInfo.getAmount());
            // If building the BigDecimal or the Chinese text throws, the catch only prints the
            // trace, so tvAmountUppercase keeps its layout text and the rest of the fields are
            // still filled.
            try {
                String showAmount = NumberToCN.toChineseCurrency(new BigDecimal(rechargeInfo.getAmount()));
                TextViewUtil.setTextWithFallback(tvAmountUppercase, showAmount);
                LogUtil.getInstance().debug("showAmount:" + showAmount);
                // 设置中文数字自动伸缩
                TextViewUtil.shrinkViewTextToFit(tvAmountUppercase);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //状态显示
            String[] payStates = getResources().getStringArray(R.array.PayState);
            // Pay state is an index into the PayState array: state 2 shows the third entry; a
            // negative or too-large state matches nothing and tvPayState is left unchanged.
            for (int i = 0; i < payStates.length; i++) {
                if (i == rechargeInfo.getPayState()) {
                    TextViewUtil.setTextWithFallback(tvPayState, payStates[i]);
                    break;
                }
            }

            TextViewUtil.setTextWithFallback(tvConfirmDate, rechargeInfo.getConfirmTime());
        }
    }

    @Override
    public void initExtras(Bundle extras) {
//        接收extra
        rechargeInfo = (CashbagRechargeInfo) extras.getSerializable(CashbagRechargeInfo.class.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_right:
                // Set before finishing so the caller's onActivityResult receives success.
                resultCode = Activity.RESULT_OK;
                setResult(resultCode);
                mainApplication.finishActivityWithTransition(CashBagReChargeSucceedActivity.this, resultCode);
                break;
        }
    }
}
