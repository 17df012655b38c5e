/*
 * Lets the user pick how to withdraw from the cash bag to a bank card. The normal row opens
 * CashBagWithdrawNormalActivity with request code 18, the fast row opens
 * CashBagWithdrawCelerityActivity with 19, and the help link opens HelpInfoActivity. The extras
 * this screen was started with are forwarded unchanged to both withdraw screens. When a withdraw
 * screen comes back with RESULT_OK, onActivityResult closes this screen too and passes its data
 * upward.
 */
package com.zenrerex.guanjiapo.cashbag.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.help.HelpInfoActivity;
import com.zenrerex.guanjiapo.pojo.Fund;

/**
 * Description : 提现到银行卡 选择提现方式
 */
public class WithdrawCashActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tvWithdraw_type0)
    TextView tvWithdrawType0;
    @InjectView(R.id.tvWithdraw_type1)
    TextView tvWithdrawType1;
    @InjectView(R.id.tvWithdraw_type_help)
    TextView tvWithdrawTypeHelp;
    @InjectView(R.id.llWithdraw_type0)
    LinearLayout llWithdrawType0;
    @InjectView(R.id.llWithdraw_type1)
    LinearLayout llWithdrawType1;
    /*activity requestCode*/
    public final static int REQUEST_CODE = 103;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbag_withdraw);
        // ButterKnife 注入View
        ButterKnife.inject(this);
        // 初始化View
        initViews();
    }


    @Override
    public void initViews() {
        super.initViews();
        llWithdrawType0.setOnClickListener(this);
        llWithdrawType0.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        llWithdrawType1.setOnClickListener(this);
        llWithdrawType1.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvWithdrawTypeHelp.setOnClickListener(this);
        tvWithdrawTypeHelp.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        //变色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.titel_bg));
        // The color runs from index 4 to the end of each label, so the first four characters keep
        // their default color; a 10-character label is colored over the range 4 to 10. Each label
        // must therefore hold at least four characters for this range to be valid.
        TextViewUtil.setSpan(tvWithdrawType0, colorSpan, 4, tvWithdrawType0.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //再添加其它不同颜色只需设置不同颜色的ForegroundColorSpan
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.titel_bg));
        TextViewUtil.setSpan(tvWithdrawType1, colorSpan2, 4, tvWithdrawType1.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void setupTitleClick() {
        // Only the left title icon is wired here; onClick closes the screen with RESULT_OK when it
        // is pressed.
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void initExtras(Bundle bundle) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Request codes 17, 18 and 19 all close this screen and
        // forward data with RESULT_OK; 18 and 19 are the codes that onClick uses.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 17:
                case 18:
                case 19:
                    mainApplication.finishActivityWithResult(this, RESULT_OK, RESULT_OK, data);
                    break;
            }
        }
    }

    /**
     * Left empty, so a retry reloads nothing on this screen.
     */
    @Override
    public void onRetry() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llWithdraw_type0://普通提现
                mainApplication.startActivityForResultWithTransition(WithdrawCashActivity.this, CashBagWithdrawNormalActivity.class,
                        -1, 18, getIntent().getExtras());
                break;

            case R.id.llWithdraw_type1://极速提现
                // Fast withdrawal needs the Fund from the extras to have an available volume above
                // 0.01. A volume of 0.01 or less shows a toast built from two string resources and
                // stays on this screen, while 0.02 continues.
                Fund fund = (Fund) getIntent().getSerializableExtra(Fund.class.getName());
                if (fund.getAvaVol() <= 0.01) {
                    ToastUtil.show(this, getString(R.string.withdraw_type11) + getString(R.string.MinRetainMoney), -1);
                    return;
                }
                mainApplication.startActivityForResultWithTransition(WithdrawCashActivity.this, CashBagWithdrawCelerityActivity.class,
                        -1, 19, getIntent().getExtras());
                break;
            case R.id.img_title_left:
                mainApplication.finishActivityWithTransition(this, RESULT_OK);
                break;
            case R.id.tvWithdraw_type_help:
                Bundle bundle = new Bundle();
                // Both string arrays are read at index 2, so the matching help title and body must
                // sit at that position in helps and helpsInfo. They are passed to HelpInfoActivity
                // as data and data2.
                String[] helpTitles = getResources().getStringArray(R.array.helps);
                String[] helpInfos = getResources().getStringArray(R.array.helpsInfo);
                bundle.putString("data", helpTitles[2]);
                bundle.putString("data2", helpInfos[2]);
                mainApplication.startActivityWithTransition(this, HelpInfoActivity.class, -1, false, bundle);
                break;
        }
    }

}
