/*
 * Lists the index funds available for buying and lets the user reorder them through a sort dialog.
 * Each load calls requestExponentFunds with an order type. The Fund_getexponentfunds callback
 * replaces the adapter's fund list, and the item click listener reads that list by id to open
 * FundInfoActivity with the chosen Fund. A successful buy result, request code 31, is forwarded to
 * the caller with RESULT_OK; IndexBagActivity uses that result to reload its summary.
 */
package com.zenrerex.guanjiapo.indexbag.buying;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.filtration.FiltrationDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.filtration.FiltrationListViewAdapter;
import com.zenrerex.guanjiapo.common.customview.dialog.filtration.Item_data_info;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.util.ArrayList;

/**
 * 功能描述: 选择基金规则<br>
 */
public class FundSelectBuyingActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.lvFund)
    ListView lvFund;
    /**
     * Its funds list is shared: the response callback rewrites it and the item click listener
     * indexes into it.
     */
    IndexBagFundSelectVAdapter adapter;
    /**
     * 过滤对话框
     * */
    private FiltrationDialogFragment filterDialog;
    private FiltrationListViewAdapter filterAdapter;
    private int orderIndex = 0;

    /**
     * IndexBagActivity starts this screen with this code and reloads its summary when the result
     * is RESULT_OK.
     */
    public static final int REQUEST_CODE = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indexbag_fund_select);
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initViews() {
        super.initViews();
        initAdapter();
        initOrderDialog();
    }

    /**
     * 排序对话框
     * */
    private void initOrderDialog(){
        String[] titels = getResources().getStringArray(R.array.orderBy_indexbags);
        ArrayList<Item_data_info> list = new ArrayList<Item_data_info>();

        // Builds one sort option per string in orderBy_indexbags, with the code set to the array
        // index; for example, the third title gets code 2.
        for (int i = 0; i < titels.length;i++){
            Item_data_info info = new Item_data_info();
            info.setCode(i);
            info.setValue(titels[i]);
            list.add(info);
        }

        filterAdapter = new FiltrationListViewAdapter(this,list);
        filterDialog = new FiltrationDialogFragment(filterAdapter, new FiltrationDialogFragment.OnItemClick_Callback() {
            @Override
            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.getInstance().debug("id:"+id);
                // The clicked item's id becomes the order type placed into the request URL, and
                // each reorder shows the progress dialog.
                requestExponentFunds((int)id,progressDialog);
                return false;
            }
        },getString(R.string.app_orderby));
    }

    @Override
    public void setupTitleClick() {
        titelCustom.imgTitleLeft.setOnClickListener(this);
        titelCustom.tvTitleRight.setOnClickListener(this);
    }

    private void initAdapter(){
        // The adapter starts with an empty list; rows appear once the first response is parsed.
        adapter = new IndexBagFundSelectVAdapter(this,new ArrayList<Fund>());
        lvFund.setAdapter(adapter);
        lvFund.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The row id is used as an index into adapter.funds, so it must equal that row's
                // position in the list.
                bundle.putSerializable(Fund.class.getName(), adapter.funds.get((int)id));
                mainApplication.startActivityWithTransition(FundSelectBuyingActivity.this,FundInfoActivity.class,-1,false,bundle);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                //买入成功
                case 31:
                    // Forwards the buy result's data with RESULT_OK and closes this screen, so the
                    // caller sees the purchase.
                    mainApplication.finishActivityWithResult(this,Activity.RESULT_OK, -1, data);
                    break;
            }
        }
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onRetry() {
        // The first load uses order type 0, the same code as the first sort option.
        requestExponentFunds(0,progressDialog);
    }

    /**
     * 获取指基品种
     * @param dialogFragment 请求时对话框
     * 返回数据
     * lsit<Fund> 基金列表
     */
    public void requestExponentFunds(int orderType,ProgressDialogFragment dialogFragment){
        // String.format places orderType into EXPONENT_FUNDS_URL; for example, 2 when the third
        // option is picked.
        APIUtil.getClient().get(this, String.format(FinalVarible.API.EXPONENT_FUNDS_URL, orderType), new Fund_getexponentfunds(dialogFragment));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_title_left:
                //返回
                mainApplication.finishActivityWithTransition(this,Activity.RESULT_OK);
                break;
            case R.id.tv_title_right:
                //排序
                if(!dialogLocked && filterDialog != null && !filterDialog.isVisible()){
                    filterDialog.show(getFragmentManager(),FiltrationDialogFragment.class.getName());
                }
                break;
        }
    }

    /**
     * 获取指基品种接口
     * */
    class Fund_getexponentfunds extends BaseAsyncHttpResponseHandler {
        public Fund_getexponentfunds(ProgressDialogFragment dialogFragment) {
            super();
            this.progressDialog = dialogFragment;
            // The dialog is assigned before sendRequest configures the handler, and all of this
            // happens before the client receives the handler.
            sendRequest();
        }

        /**请求网络方法*/
        private void sendRequest(){
            setProgressDialog(this.progressDialog);
            setNoneDataView(FundSelectBuyingActivity.this.noneDataView);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String result) {
                    LogUtil.getInstance().debug("data:" + result);
                    ArrayList<Fund> funds = DataUtil.parseList(result, Fund.class);
                    // Clearing before adding makes each response replace the previous order rather
                    // than append to it. An empty or unparsable response leaves the list empty,
                    // and notifyDataSetChanged redraws in every case.
                    adapter.funds.clear();
                    if (funds != null && funds.size() > 0) {
                        adapter.funds.addAll(funds);
                    }
                    adapter.notifyDataSetChanged();
                    return false;
                }
            });
        }
    }
}
