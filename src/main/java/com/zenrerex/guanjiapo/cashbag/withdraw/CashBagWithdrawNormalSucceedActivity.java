/*
 * Shows the details of a successful normal cash-bag withdrawal, read from a CashbagWithdrawInfo
 * passed in the extras. onCreate inflates the layout, injects the views, wires the close icon
 * through initViews, and then fills the text views in onPrepareData. That fill depends on
 * initExtras having stored withdrawInfo first; a null record leaves every view as laid out.
 * Closing via the top-right icon reports RESULT_OK to the caller.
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
 * 钱袋-普通提现成功详情
 */
public class CashBagWithdrawNormalSucceedActivity extends BaseActivity implements View.OnClickListener {

    /*activity requestCode*/
    public final static int REQUEST_CODE = 43;

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tvApplyDate)
    TextView tvApplyDate;
    @InjectView(R.id.tvApplyWorkDay)
    TextView tvApplyWorkDay;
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
    /**
     * Set only by initExtras, under the key equal to the CashbagWithdrawInfo class name; it stays
     * null if that key is missing.
     */
    private CashbagWithdrawInfo withdrawInfo;
    /**
     * Stays RESULT_CANCELED unless the close icon is pressed, which switches it to RESULT_OK
     * before setResult.
     */
    private int resultCode = RESULT_CANCELED;

    /**
     * onCreate流程
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ContentView
        setContentView(R.layout.activity_cashbag_withdraw_normal_succeed);
        // ButterKnife 注入View
        ButterKnife.inject(this);
        // 初始化View
        initViews();
        // 准备填充数据
        onPrepareData();
        onRetry();
    }

    /**
     * 初始化View
     */
    @Override
    public void initViews() {
        super.initViews();
        // 设置监听器
        setupTitleClick();
        // 布局完成后再缩放大写金额的文字
        ViewTreeObserver vto = tvAmountUppercase.getViewTreeObserver();
        // The observer only accepts listeners while it is alive. The listener removes itself on
        // its first call, so the uppercase amount is shrunk once, after the view has real
        // dimensions; the earlier shrink in onPrepareData runs before layout.
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tvAmountUppercase.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    TextViewUtil.shrinkViewTextToFit(tvAmountUppercase);
                }
            });

        }
    }

    /**
     * 设置监听器
     */
    @Override
    public void setupTitleClick() {
        titelCustom.imgTitleRight.setOnClickListener(this);
    }

    /**
     * 准备填充数据
     */
    @Override
    public void onPrepareData() {
        if (withdrawInfo != null) {
            // The apply time is parsed with the ISO-like source pattern and re-rendered with the
            // app's date pattern string resource.
            SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
            SimpleDateFormat sdfDest = new SimpleDateFormat(getString(R.string.dateformatyyyyMMddHHmm));
            TextViewUtil.setTextWithFallback(tvApplyDate, DateFormatUtil.reformatDate(withdrawInfo.getApplyTime(), sdfSrc, sdfDest));
            TextViewUtil.setTextWithFallback(tvApplyWorkDay, withdrawInfo.getWorkDay());
            TextViewUtil.setTextWithFallback(tvAmount, withdrawInfo.getVol());//金额
            // The same vol string is parsed as a BigDecimal to build the Chinese uppercase amount.
            // Text that is not a valid number throws, is caught here, and leaves tvAmountUppercase
            // unchanged, while tvAmount still shows the raw text.
            try {
                String showAmount = NumberToCN.toChineseCurrency(new BigDecimal(withdrawInfo.getVol()));
                TextViewUtil.setTextWithFallback(tvAmountUppercase, showAmount);//金额的中文大写
                LogUtil.getInstance().debug("showAmount:" + showAmount);
                TextViewUtil.shrinkViewTextToFit(tvAmountUppercase);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String bankName = getString(R.string.app_noData);
            if (!TextUtils.isEmpty(withdrawInfo.getBankName())) {
                bankName = withdrawInfo.getBankName();
            }
            String cardTail = getString(R.string.app_noData);
            // Only numbers longer than four characters are cut to their last four, so 123456789
            // gives 6789. An empty number, or one of four or fewer characters, shows the no-data
            // string; the line then reads bankName|cardTail.
            if (!TextUtils.isEmpty(withdrawInfo.getBankCardNo()) && withdrawInfo.getBankCardNo().length() > 4) {
                cardTail = withdrawInfo.getBankCardNo().substring(withdrawInfo.getBankCardNo().length() - 4);
            }
            tvWithdrawtoBankCard.setText(bankName + "|" + cardTail);
            TextViewUtil.setTextWithFallback(tvConfirmDate, withdrawInfo.getConfirmDate());
        }
    }

    @Override
    public void initExtras(Bundle bundle) {
        // The cast fails if a different Serializable is stored under this key.
        withdrawInfo = (CashbagWithdrawInfo) bundle.getSerializable(CashbagWithdrawInfo.class.getName());
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the top-right close icon is handled here.
        switch (v.getId()) {
            //右上角关闭按钮
            case R.id.img_title_right:
                resultCode = RESULT_OK;
                setResult(resultCode);
                mainApplication.finishActivityWithTransition(this, RESULT_OK);
                break;
        }
    }
}
