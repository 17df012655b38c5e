/*
 * Lists cash-bag funds for a recharge, split by minimum purchase into two lists that a radio group
 * switches between. onRetry sends the fund request; its handler sorts the funds by seven-day
 * annual rate, highest first, and appends each to smallFunds or largeFunds, which the shared
 * adapter shows. Tapping a row opens that fund's details. A RESULT_OK for request code 17, the
 * code the adapter uses to open the recharge screen, makes this screen finish with RESULT_OK as
 * well.
 */
package com.zenrerex.guanjiapo.cashbag.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FundSelectReChargeActivity extends BaseActivity implements View.OnClickListener {
    public static final int requestCode = 11;
    @InjectView(R.id.titelCustom)    TitelCustom titelCustom;
    @InjectView(R.id.rb_100)    RadioButton rb100;
    @InjectView(R.id.rb_500w)    RadioButton rb500w;
    @InjectView(R.id.rg)    RadioGroup rg;
    @InjectView(R.id.lvFund)    ListView lvFund;
    /**
     * Funds whose minimum buy is below 5000000; shown first and under rb_100.
     */
    ArrayList<Fund> smallFunds;
    /**
     * Funds whose minimum buy is 5000000 or more; shown under rb_500w.
     */
    ArrayList<Fund> largeFunds;
    ReChargeFundSelectVAdapter adapter;
    @SuppressWarnings("unused")
	private int selectedPosition = 0;
    /**
     * Handed to the adapter; true makes a row's select button return the fund as this screen's
     * result instead of opening the recharge screen.
     */
    private boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbag_fund_select);
        // Both lists must exist before initViews, because setupListView hands smallFunds to the
        // adapter as the list it shows first.
        smallFunds = new ArrayList<Fund>();
        largeFunds = new ArrayList<Fund>();
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initExtras(Bundle extras) {
        isSelect = extras.getBoolean("isSelect");
    }

    @Override
    public void initViews() {
        super.initViews();
        setupListView();
        setupRadioGroup();
    }

    @Override
    public void setupTitleClick() {
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    private void setupRadioGroup() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_100:
                        // Only the reference is swapped, so funds the response handler adds to
                        // either list later still reach the adapter.
                        adapter.funds = smallFunds;
                        adapter.notifyDataSetInvalidated();
                        break;
                    case R.id.rb_500w:
                        adapter.funds = largeFunds;
                        adapter.notifyDataSetInvalidated();
                        break;
                }
            }
        });
    }

    private void setupListView() {
        adapter = new ReChargeFundSelectVAdapter(this, smallFunds, isSelect);
        lvFund.setAdapter(adapter);
        lvFund.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // getItemId returns the position, so id picks the tapped fund from whichever list
                // the adapter currently shows.
                bundle.putSerializable(Fund.class.getName(), adapter.funds.get((int) id));
                mainApplication.startActivityWithTransition(FundSelectReChargeActivity.this, FundInfoActivity.class, -1, false, bundle);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // 17 is the request code the adapter passes when opening
                    // CashBagReChargeActivity, so a finished recharge also closes this list.
                    case 17:
                        setResult(Activity.RESULT_OK);
                        mainApplication.finishActivityWithTransition(FundSelectReChargeActivity.this, Activity.RESULT_OK);
                        break;
                }
                break;
        }
    }

    @Override
    public void onPrepareData() {
    }

    @Override
    public void onRetry() {
        requestFunds(progressDialog);
    }

    public void requestFunds(ProgressDialogFragment progressDialog) {
        // GET on the cash-bag funds URL; the parsed result arrives in Fund_getcashbagfunds.
        APIUtil.getClient().get(FundSelectReChargeActivity.this, FinalVarible.API.CASH_BAG_FUNDS_URL, new Fund_getcashbagfunds(progressDialog));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_left:
                // The back button also reports RESULT_OK, so the caller cannot tell it apart from
                // a completed recharge.
                mainApplication.finishActivityWithTransition(FundSelectReChargeActivity.this, Activity.RESULT_OK);
                break;
        }
    }

    /**
     * 钱袋理财的所有基金数据请求
     *
     */
    class Fund_getcashbagfunds extends BaseAsyncHttpResponseHandler {
        /**
         * The dialog is stored before configure so setProgressDialog receives it.
         */
        public Fund_getcashbagfunds(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            configure();
        }

        private void configure() {
            setProgressDialog(progressDialog);
            setNoneDataView(noneDataView);//设置无数据视图
            setCallback(new BaseAsyncHttpResponseHandler.Callback() {
                @Override
                public boolean onStringResult(String string) {
//                    解析返回的字符串
                    LogUtil.getInstance().debug("data:" + string);
                    // parseList may return null; the null and size checks then skip sorting and
                    // splitting.
                    ArrayList<Fund> funds = DataUtil.parseList(string, Fund.class);
                    if (funds != null && funds.size() > 0) {
                        Collections.sort(funds, new Comparator() {
                            // 按七日年化降序排列
                            @Override
                            public int compare(Object o1, Object o2) {
                                // For rates 2.1 and 3.4, Double.compare(3.4, 2.1) is positive, so
                                // the 3.4 fund sorts first.
                                return compareByAnnual((Fund) o1, (Fund) o2);
                            }

                            public int compareByAnnual(Fund o1, Fund o2) {
                                // Sorts in descending order by seven-day annual rate.
                                return Double.compare(o2.getAnnual7D(), o1.getAnnual7D());
                            }
                        });
                        // The two conditions are complements, so each fund lands in exactly one
                        // list: minimum buy 4999999 goes to smallFunds, 5000000 to largeFunds; the
                        // lists are appended to, not cleared.
                        for (int i = 0; i < funds.size(); i++) {
                            Fund fund = funds.get(i);
                            if (fund.getMinBuy() < 5000000) {
                                smallFunds.add(fund);
                            } else if (fund.getMinBuy() >= 5000000) {
                                largeFunds.add(fund);
                            }
                        }
                    }
                    // Runs on empty or unparsed data too, so the list redraws either way.
                    adapter.notifyDataSetInvalidated();
                    return false;
                }
            });
        }
    }
}
