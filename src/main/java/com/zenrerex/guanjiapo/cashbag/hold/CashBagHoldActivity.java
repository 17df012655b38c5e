/*
 * Shows the user's current cash-bag fund holdings in a list, first from the cash bag cached in
 * CommParam and then from a fresh server response. onCreate inflates the layout, injects views and
 * builds the adapter from the cached details, or from an empty list. It then requests
 * CASH_BAG_INFO_URL, and the response handler replaces the adapter's list contents and stores the
 * parsed cash bag back into CommParam. Tapping a row opens the detail screen for that Fund.
 */
package com.zenrerex.guanjiapo.cashbag.hold;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.pojo.CashBag;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.util.ArrayList;

/**
 * 银袋子现金-当前持有
 */

public class CashBagHoldActivity extends BaseActivity{
    public static final int cashBagRequestCode = 16;
    @InjectView(R.id.titelCustom)
    TitelCustom            titelCustom;    //标题框
    @InjectView(R.id.lxFund)
    ListView               lxFund;     // 基金
    CashBagFundHoldLVAdapter             adapter;
    @Override
    protected void onCreate(Bundle b){
        super.onCreate(b);
        setContentView(R.layout.activity_cashbag_hold);

        // Injection must follow setContentView, since the views are looked up in the inflated
        // layout, and initViews then relies on lxFund being set.
        ButterKnife.inject(this);

        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initViews(){
        super.initViews();
        initListView();
    }

    /**
     * 功能描述：初始化listView
     */
    private void initListView(){
        CashBag cashBag = CommParam.getInstance().getUserAssetInfo().getCashBag();
        // With no cached cash bag or details, the adapter gets an empty list, so the response
        // handler can still clear and refill adapter.funds.
        if(cashBag != null && cashBag.getDetails() != null)
            adapter = new CashBagFundHoldLVAdapter(this,cashBag.getDetails());
        else
            adapter = new CashBagFundHoldLVAdapter(this,new ArrayList<Fund>());

        lxFund.setAdapter(adapter);

        // item点击事件
        lxFund.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent,View view,int position,long id){
                Bundle bundle = new Bundle();
                // id comes from the adapter's getItemId, which equals the position, so it indexes
                // funds directly.
                bundle.putSerializable(Fund.class.getName(),adapter.funds.get((int) id));
                mainApplication.startActivityWithTransition(CashBagHoldActivity.this,FundInfoActivity.class, -1, false, bundle);
            }
        });
    }

    @Override
    public void onPrepareData(){

    }

    @Override
    public void onRetry(){
        // The progress dialog is passed only when nothing is cached. With cached data the list is
        // already filled, so the refresh runs with a null dialog.
        if(CommParam.getInstance().getUserAssetInfo().getCashBag() == null){
            requestCashBagInfo(progressDialog);
        }else{
            requestCashBagInfo((ProgressDialogFragment)null);
        }
    }

    /**
     * 功能描述：银袋子信息获取请求
     */
    public void requestCashBagInfo(ProgressDialogFragment progressDialog){
        APIUtil.getClient().get(this,FinalVarible.API.CASH_BAG_INFO_URL,new User_getcashbaginformation(progressDialog));
    }

    // 银袋子信息获取请求类
    class User_getcashbaginformation extends BaseAsyncHttpResponseHandler{
        public User_getcashbaginformation(ProgressDialogFragment progressDialog){
            this.progressDialog = progressDialog;
            init();
        }

        private void init(){
            setProgressDialog(progressDialog);
            setNoneDataView(CashBagHoldActivity.this.noneDataView);
            setCallback(new Callback(){
                @Override
                public boolean onStringResult(String result){
                    LogUtil.getInstance().debug("data:" + result);
                    CashBag cashBag = DataUtil.parseObject(result,CashBag.class);
                    // The list is cleared before the null check, so an unparsable response leaves
                    // an empty list.
                    adapter.funds.clear();
                    if(cashBag != null){
                        CommParam.getInstance().getUserAssetInfo().setCashBag(cashBag);
                        if(cashBag.getDetails() != null && cashBag.getDetails().size() > 0){
                            adapter.funds.addAll(cashBag.getDetails());
                        }
                    }
                    // notifyDataSetChanged runs in every case, including after a failed parse, so
                    // the list redraws with whatever funds now holds.
                    adapter.notifyDataSetChanged();
                    return false;
                }
            });

        }
    }
}
