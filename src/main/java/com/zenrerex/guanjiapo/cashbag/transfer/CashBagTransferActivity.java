/*
 * Shows the funds held in the cash bag and a list of target funds to transfer into, with a radio
 * group that switches the target list between funds whose minimum buy is below 5,000,000 and those
 * at or above it. onCreate builds the two shared lists, binds the views and wires both lists and
 * the radio group. onRetry then sends two GET requests whose handlers refill the lists in place
 * and notify the adapters. Tapping a row opens fund details, and the select button in a target row
 * starts the transfer screen with request code 30. A RESULT_OK from that screen finishes this one
 * and passes the same data on.
 */
package com.zenrerex.guanjiapo.cashbag.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.scrollview_util.ListView_inScrollView;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.pojo.CashBag;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CashBagTransferActivity extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_CODE = 15;

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;

    @InjectView(R.id.lvFundHold)
    ListView_inScrollView lvFundHold;
    @InjectView(R.id.tvHit)
    TextView tvHit;
    @InjectView(R.id.rb_100)
    RadioButton rb100;
    @InjectView(R.id.rb_500w)
    RadioButton rb500w;
    @InjectView(R.id.rg)
    RadioGroup rg;
    @InjectView(R.id.lvFundAll)
    ListView_inScrollView lvFundAll;
    @InjectView(R.id.sv)
    ScrollView sv;

    private int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbag_transfer);

        //数据
        smallMinBuyFunds = new ArrayList<>();
        // Both lists must exist before initViews, because initAllFundList hands smallMinBuyFunds
        // to the adapter. They are never reassigned afterwards, only cleared and refilled, so the
        // adapter and the radio listener can safely hold them by reference.
        largeMinBuyFunds = new ArrayList<>();

        //注入
        ButterKnife.inject(this);
        //控件与监听
        initViews();
        onPrepareData();
        //请求页数据
        onRetry();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Colours the characters from index 6 up to, but not including, index 9 of the hint with
        // the title colour. The indices are fixed, so changing the hint text changes what gets
        // highlighted.
        TextViewUtil.setSpan(tvHit, new ForegroundColorSpan(this.getResources().getColor(R.color.titel_bg)), 6, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //可转出基金列表
        initHoldFundList();
        //目标基金列表
        initAllFundList();
        //基金类型（最低购买）点击监听
        initRadioListener();

        //滚动到顶部
        sv.post(new Runnable() {
            public void run() {
                // Posted rather than run directly, so the scroll runs on the UI thread after the
                // work already queued, including the layout of the two lists.
                sv.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void setupTitleClick() {
        // The left title image is the only view registered with this activity's onClick, and there
        // it closes the screen.
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    private void initRadioListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Swapping the reference instead of copying works because both lists are only
                // refilled in place. For example, checking rb_500w points the adapter at
                // largeMinBuyFunds, and the next funds response refills that same list object.
                switch (checkedId) {
                    case R.id.rb_100:
                        allAdapter.funds = smallMinBuyFunds;
                        allAdapter.notifyDataSetInvalidated();
                        break;
                    case R.id.rb_500w:
                        allAdapter.funds = largeMinBuyFunds;
                        allAdapter.notifyDataSetInvalidated();
                        break;
                }
            }
        });
    }

    /**
     * Its funds field is reassigned by the radio listener, so in this class it refers to one of
     * the two lists built in onCreate.
     */
    CashBagTransferFundAllLVAdapter allAdapter;

    private void initAllFundList() {
        // Starts on the small-minimum list; only a checked change in the radio group switches it.
        allAdapter = new CashBagTransferFundAllLVAdapter(this, smallMinBuyFunds);
        lvFundAll.setAdapter(allAdapter);
        lvFundAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The adapter's getItemId returns the position, so casting id back to int gives
                // the row index into whichever list the adapter currently holds.
                bundle.putSerializable(Fund.class.getName(), allAdapter.funds.get((int) id));
                mainApplication.startActivityWithTransition(CashBagTransferActivity.this, FundInfoActivity.class, -1, false, bundle);
            }
        });
    }

    CashBagTransferFundHoldLVAdapter holdAdapter;

    private void initHoldFundList() {
        holdAdapter = new CashBagTransferFundHoldLVAdapter(this, new ArrayList<>());
        // Fills the list from the cached cash bag first, so held funds show before the info
        // request returns. That request later clears and refills this same list.
        CashBag cashBag = CommParam.getInstance().getUserAssetInfo().getCashBag();
        if (cashBag != null && cashBag.getDetails() != null) {
            holdAdapter.funds.addAll(cashBag.getDetails());
        }
        lvFundHold.setAdapter(holdAdapter);
        lvFundHold.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Fund.class.getName(), holdAdapter.funds.get((int) id));
                mainApplication.startActivityWithTransition(CashBagTransferActivity.this, FundInfoActivity.class, -1, false, bundle);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 30 is handled. CashBagTransferFundAllLVAdapter passes that code when
        // it starts CashBagTransferInfoActivity, so a confirmed transfer closes this screen too
        // and forwards its result data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 30:
                    mainApplication.finishActivityWithResult(this, RESULT_OK, -1, data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPrepareData() {
    }

    ArrayList<Fund> smallMinBuyFunds;
    ArrayList<Fund> largeMinBuyFunds;

    @Override
    public void onRetry() {
        // The funds request always uses the progress dialog. The info request below uses it only
        // when no cash bag is cached yet.
        requestCashBagFunds(progressDialog);

        //检查余票宝信息，未缓存时带进度框请求
        if (CommParam.getInstance().getUserAssetInfo().getCashBag() == null) {
            requestCashBagInformation(progressDialog);
        } else {
            //已有数据，静默刷新
            requestCashBagInformation((ProgressDialogFragment) null);
        }
    }

    public void requestCashBagInformation(ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(this, FinalVarible.API.CASH_BAG_INFO_URL,
                new User_getcashbaginformation(progressDialog));
    }

    public void requestCashBagFunds(ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(this, FinalVarible.API.CASH_BAG_FUNDS_URL,
                new Fund_getcashbagfunds(progressDialog));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_left:
                mainApplication.finishActivityWithTransition(this, -1);
                break;
            default:
                break;
        }
    }

    //接口
    class User_getcashbaginformation extends BaseAsyncHttpResponseHandler {
        /**
         * The inherited progressDialog field is set before initRequest reads it, so
         * setProgressDialog receives the caller's dialog, which is null for a silent refresh.
         */
        public User_getcashbaginformation(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            initRequest();
        }

        private void initRequest() {
            setProgressDialog(progressDialog);
            setNoneDataView(CashBagTransferActivity.this.noneDataView);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    CashBag cashBag = DataUtil.parseObject(data, CashBag.class);
                    // The held list is cleared before the parse result is checked. A response that
                    // parses to null therefore leaves the list empty and the cached cash bag
                    // unchanged.
                    holdAdapter.funds.clear();

                    if (cashBag != null) {
                        // Updates the shared cache that onRetry checks, so later retries refresh
                        // the info without a progress dialog.
                        CommParam.getInstance().getUserAssetInfo().setCashBag(cashBag);

                        if (cashBag.getDetails() != null) {
                            holdAdapter.funds.addAll(cashBag.getDetails());
                        }
                    }
                    holdAdapter.notifyDataSetChanged();

                    return false;
                }
            });
        }
    }

    //接口
    class Fund_getcashbagfunds extends BaseAsyncHttpResponseHandler {
        /**
         * Same order as the info handler: the dialog is stored before initRequest passes it on.
         */
        public Fund_getcashbagfunds(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            initRequest();
        }

        private void initRequest() {
            setProgressDialog(progressDialog);
            setNoneDataView(CashBagTransferActivity.this.noneDataView);
            setCallback(new Callback() {

                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    ArrayList<Fund> tempList = DataUtil.parseList(data, Fund.class);
                    // Both lists are emptied first, so a null or empty response also empties the
                    // target list on screen.
                    smallMinBuyFunds.clear();
                    largeMinBuyFunds.clear();

                    if (tempList != null && tempList.size() > 0) {
                        //根据7日年化收益率由高到低排序
                        Collections.sort(tempList, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                return compareAnnual7D((Fund) o1, (Fund) o2);
                            }

                            public int compareAnnual7D(Fund o1, Fund o2) {
                                // Descending by seven-day annual rate.
                                return Double.compare(o2.getAnnual7D(), o1.getAnnual7D());
                            }
                        });

                        for (int i = 0; i < tempList.size(); i++) {
                            Fund fund = tempList.get(i);
                            // A minimum buy of 4,999,999 goes to the small list and exactly
                            // 5,000,000 goes to the large one. These are the two lists that rb_100
                            // and rb_500w select between.
                            if (fund.getMinBuy() < 5000000) {
                                smallMinBuyFunds.add(fund);
                            } else if (fund.getMinBuy() >= 5000000) {
                                largeMinBuyFunds.add(fund);
                            }
                        }
                    }

                    // Invalidating is enough because the adapter already references one of the two
                    // lists that were just refilled in place.
                    allAdapter.notifyDataSetInvalidated();

                    //滚动到顶部
                    sv.post(new Runnable() {
                        // Returns the scroll view to the top after the target list's content
                        // changes.
                        public void run() {
                            sv.scrollTo(0, 0);
                        }
                    });

                    return false;
                }
            });
        }
    }
}
