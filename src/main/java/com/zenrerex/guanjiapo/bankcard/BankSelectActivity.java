/*
 * Shows the banks the server supports and lets the user pick one before adding a card. onCreate
 * inflates the layout, injects the views, sets up the list with an empty adapter and a footer,
 * then calls onRetry to send the request. The response handler clears and refills the adapter's
 * banks list in place. Tapping a bank row opens BankCardAddActivity with request code 103; when
 * that screen returns RESULT_OK, this screen finishes and passes the returned data back.
 */
package com.zenrerex.guanjiapo.bankcard;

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
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.pojo.Bank;
import com.zenrerex.guanjiapo.pojo.Banks;

import java.util.ArrayList;

/**
 * 银行卡列表
 */
public class BankSelectActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    public static final int requestCode = 102;
    @InjectView(R.id.lvBankCard)
    ListView lvBankCard;
    /**
     * Created empty in setupListView. The response callback mutates its banks list and notifies
     * it, so the adapter must exist before the first request can return.
     */
    BankSelectLVAdapter adapter;
    /**
     * Set by initExtras from the "type" extra and forwarded unchanged to BankCardAddActivity.
     */
    int bankType;//银行卡类型
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_select);
        // Injection must come before initViews, because setupListView dereferences lvBankCard.
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        // Calling onRetry here issues the first bank-list request; each later call sends the same
        // request again.
        onRetry();
    }

    @Override
    public void initViews() {
        super.initViews();
        setupListView();
    }

    @Override
    public void initExtras(Bundle extras) {
        // Bundle.getInt returns 0 when the "type" key is absent.
        bankType = extras.getInt("type");
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onRetry() {
        // Passes the progressDialog field from the base class to the response handler.
        loadBankList(progressDialog);
    }
    public void loadBankList(ProgressDialogFragment progressDialog){
        // The GET is asynchronous. Its result arrives later in the callback of
        // Bank_getsupportedbanks, which replaces the list contents.
        APIUtil.getClient().get(this, FinalVarible.API.SUPPORTED_BANKS_URL, new Bank_getsupportedbanks(progressDialog));
    }

    @Override
    public void setupTitleClick() {
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    private void setupListView() {
        View footerView = getLayoutInflater().inflate(R.layout.lv_footer_bankcard, null);
        // The footer is added as not selectable and before setAdapter, so the ListView wraps the
        // adapter and the footer sits after the bank rows.
        lvBankCard.addFooterView(footerView,null,false);
        // The adapter keeps this exact list reference, and later loads clear and refill it instead
        // of swapping it.
        ArrayList<Bank> banks = new ArrayList<>();
        adapter = new BankSelectLVAdapter(this,banks);
        lvBankCard.setAdapter(adapter);
        lvBankCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // 点击footer时id为负数
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.getInstance().debug("position"+position);
                LogUtil.getInstance().debug("id"+id);
                LogUtil.getInstance().debug("bankSelectLVAdapter.getItemId(position)"+adapter.getItemId(position));
                LogUtil.getInstance().debug("(Bank) parent.getAdapter().getItem(position)"+(Bank) parent.getAdapter().getItem(position));
                // With a footer, parent.getAdapter() is the wrapping adapter, which reports id -1
                // for the footer. Bank rows carry their position as id (0 and up, from
                // BankSelectLVAdapter.getItemId), so only they get past this check.
                if(id >= 0){
                    Bundle bundle = new Bundle();
                    // The chosen Bank is stored under its class name. The wrapping adapter
                    // forwards in-range positions to BankSelectLVAdapter, so row 0 yields
                    // banks.get(0).
                    bundle.putSerializable(Bank.class.getName(), (Bank) parent.getAdapter().getItem(position));
                    bundle.putStringArray("navigations",getResources().getStringArray(R.array.navigations_navigations));
                    bundle.putInt("navigationsIndex", 1);
                    bundle.putInt("type",bankType);
                    // Request code 103 must match the case handled in onActivityResult.
                    mainApplication.startActivityForResultWithTransition(BankSelectActivity.this, BankCardAddActivity.class, -1, 103, bundle);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 103 does anything: the add-card result intent is passed
        // back and this screen closes. Any other result leaves the list open.
        switch (resultCode){
            case RESULT_OK:
                switch (requestCode){
                    case 103:
                        mainApplication.finishActivityWithResult(this,-1,-1,data);
                        break;
                }
        }
    }

    @Override
    public void onClick(View v) {
        // The title's left image is the only view this listener is attached to here, and it closes
        // the screen.
        switch (v.getId()){
            case R.id.img_title_left:
                mainApplication.finishActivityWithTransition(this,-1);
                break;
        }
    }
    /**
     * Response handler for the supported-banks request. It gives BaseAsyncHttpResponseHandler the
     * dialog, the activity's noneDataView and a callback that parses the body into the adapter.
     */
    class Bank_getsupportedbanks extends BaseAsyncHttpResponseHandler{
        public Bank_getsupportedbanks(ProgressDialogFragment progressDialog) {
            // progressDialog must be assigned before initCallbacks reads it.
            this.progressDialog = progressDialog;
            initCallbacks();
        }
        private void initCallbacks() {
            setProgressDialog(progressDialog);
            setNoneDataView(BankSelectActivity.this.noneDataView);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String s) {
                    LogUtil.getInstance().debug("data:"+s);
                    Banks banks = DataUtil.parseObject(s, Banks.class);
                    // The list is cleared first, so a body that parses to null, or has no bankList
                    // or an empty one, leaves no rows. For example, a body with 3 banks shows 3
                    // rows plus the footer.
                    adapter.banks.clear();
                    if(banks != null && banks.getBankList() != null && banks.getBankList().size() > 0){
                        adapter.banks.addAll(banks.getBankList());
                    }
                    adapter.notifyDataSetChanged();
                    return false;
                }
            });
        }
    }
}
