/*
 * Lists the holdings in the user's cash bag and acts on the fund the user taps. The list is filled
 * at once from the cached cash bag in CommParam, then refreshed by a request to the cash-bag
 * endpoint whose callback replaces the adapter's contents and updates the cache. The extras decide
 * what a tap does: return the fund to the caller, open the withdraw screen, or open a
 * caller-chosen activity. Results from the withdraw screen are passed straight back to this
 * screen's caller, so both close together.
 */
package com.zenrerex.guanjiapo.cashbag.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.pojo.CashBag;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.util.ArrayList;

public class CashBagHoldSelectActivity extends BaseActivity {
    /**
     * Request code for starting this screen for a result; the value is 17.
     */
    public static final int REQUEST_CODE = 17;
    /**
     * Extras key for a boolean; when true, a tapped fund is returned to the caller instead of
     * opening another screen.
     */
    public static final String IS_SELECT = "isSelect";
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.lxFund)
    ListView lxFund;

    CashBagSelectFundHoldLVAdapter adapter;

    /**
     * Activity opened on a tap when not in select mode; read from the "aClass" extra and null when
     * that extra is absent.
     */
    Class targetClass;
    boolean selectMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are injected right after setContentView and before initViews, because setupList
        // uses lxFund. onRetry comes last because the request callback fills the adapter that
        // setupList creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbag_withdraw_hold_select);
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initViews() {
        super.initViews();
        setupList();
    }

    private String title;

    @Override
    public void setupTitleClick() {
        super.setupTitleClick();

        if (!TextUtils.isEmpty(title)) {
            titelCustom.tvTitle.setText(title);
        }
    }

    /**
     * Starts the adapter on an empty list and seeds it with the cached cash bag's details, so
     * holdings show before the network reply. Each null check skips the seeding, leaving the list
     * empty until the reply arrives.
     */
    private void setupList() {
        adapter = new CashBagSelectFundHoldLVAdapter(this, new ArrayList<Fund>());
        CashBag temp = CommParam.getInstance().getUserAssetInfo().getCashBag();
        if (null != temp) {
            if (null != temp.getDetails()) {
                adapter.funds.addAll(temp.getDetails());
            }
        }
        lxFund.setAdapter(adapter);
        lxFund.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is used as an index; this is correct only because the adapter's
                // getItemId returns the position.
                Fund fund = adapter.funds.get((int) id);
                // Starting from the incoming extras forwards the caller's keys (aClass, isSelect,
                // titel) to the next screen, with the tapped Fund added under its class name.
                Bundle b = getIntent() != null ? getIntent().getExtras() : null;
                if (null == b) {
                    b = new Bundle();
                }
                b.putSerializable(Fund.class.getName(), fund);
                if (selectMode) {
                    // Select mode rejects any fund with 0.01 or less available, so 0.005 is
                    // refused here; the withdraw branch below refuses only 0 or less, so 0.005
                    // would pass there.
                    if (fund.getAvaVol() <= 0.01) {
                        ToastUtil.show(CashBagHoldSelectActivity.this, R.string.NoAvaVol, new int[]{-1});
                        return;
                    }
                    // The fund is written into the intent that started this screen, and that
                    // intent is returned as the result.
                    Intent intent = getIntent();
                    intent.putExtras(b);
                    mainApplication.finishActivityWithResult(CashBagHoldSelectActivity.this, Activity.RESULT_OK, Activity.RESULT_OK, intent);
                } else if (targetClass == null) {
                    if (fund.getAvaVol() <= 0) {
                        ToastUtil.show(CashBagHoldSelectActivity.this, R.string.NoAvaVol, new int[]{-1});
                        return;
                    }
                    // The request code must match the case in onActivityResult.
                    mainApplication.startActivityForResultWithTransition(CashBagHoldSelectActivity.this, WithdrawCashActivity.class, Activity.RESULT_OK, WithdrawCashActivity.REQUEST_CODE, b);
                } else {
                    // A custom target is opened without any check on available volume.
                    mainApplication.startActivityWithTransition(CashBagHoldSelectActivity.this, targetClass, RESULT_OK, Boolean.valueOf(false), b);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the withdraw screen is handled; cancelled results and other request
        // codes leave this screen open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case WithdrawCashActivity.REQUEST_CODE:
                    mainApplication.finishActivityWithResult(CashBagHoldSelectActivity.this, Activity.RESULT_OK, Activity.RESULT_OK, data);
                    break;
            }
        }
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onRetry() {
        // A missing cache means the list is empty, so the inherited progress dialog is shown; with
        // cached data the refresh passes null instead, since holdings are already on screen.
        if (null == CommParam.getInstance().getUserAssetInfo().getCashBag()) {
            requestCashBag(progressDialog);
        } else {
            requestCashBag(null);
        }
    }

    public void requestCashBag(ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(CashBagHoldSelectActivity.this, FinalVarible.API.CASH_BAG_INFO_URL, new User_getcashbaginformation(progressDialog));
    }

    /**
     * Response handler for the cash-bag request; it carries the dialog to show and the activity's
     * empty-data view.
     */
    class User_getcashbaginformation extends BaseAsyncHttpResponseHandler {

        public User_getcashbaginformation(ProgressDialogFragment progressDialog) {
            super();
            // Assigns the handler's own progressDialog field, not the activity's; setupRequest
            // then passes it to setProgressDialog.
            this.progressDialog = progressDialog;
            setupRequest();
        }

        private void setupRequest() {
            setProgressDialog(progressDialog);
            setNoneDataView(CashBagHoldSelectActivity.this.noneDataView);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String result) {
                    LogUtil.getInstance().debug("data:" + result);
                    CashBag cashBag = DataUtil.parseObject(result, CashBag.class);
                    // The list is cleared before the parse result is checked, so a reply that
                    // parses to null leaves it empty instead of keeping stale rows.
                    adapter.funds.clear();
                    if (null != cashBag) {
                        // Caching the parsed bag means a later onRetry takes the branch without a
                        // progress dialog.
                        CommParam.getInstance().getUserAssetInfo().setCashBag(cashBag);
                        if (null != cashBag.getDetails()) {
                            adapter.funds.addAll(cashBag.getDetails());
                        }
                    }
                    // Needed because funds is changed directly, which the ListView does not detect
                    // by itself.
                    adapter.notifyDataSetChanged();
                    return false;
                }
            });
        }
    }

    @Override
    public void initExtras(Bundle extras) {
        targetClass = (Class) extras.getSerializable("aClass");
        // getBoolean gives false when the key is absent, so the default tap action is the withdraw
        // flow or targetClass.
        selectMode = extras.getBoolean(IS_SELECT);
        title = extras.getString("titel");
    }
}
