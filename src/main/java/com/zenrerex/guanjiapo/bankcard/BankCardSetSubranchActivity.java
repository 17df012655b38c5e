/*
 * Lets the user pick the sub-branch for a bank card passed in the launching extras, sends the
 * choice to the server, and closes with RESULT_OK on success. onCreate builds the bank phone
 * lookup, wires the clicks, fills in the card header and starts a cascade. The province list is
 * fetched first, confirming a province fetches its cities, and confirming a city fetches its
 * sub-branches. Each list arrives through an inner response handler that builds a wheel dialog,
 * and each rebuild clears the dialogs and text further down the chain, so a stale city or branch
 * can't stay selected under a new province. Submit reads the branch code held by the sub-branch
 * dialog.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.wheeldialog.Dialog_Wheel_one;
import com.zenrerex.guanjiapo.common.customview.dialog.wheeldialog.WheelSpinnerAdapter;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.BankCard;
import com.zenrerex.guanjiapo.pojo.BankSubBranche;
import com.zenrerex.guanjiapo.pojo.Citie;
import com.zenrerex.guanjiapo.pojo.Province;
import com.zenrerex.guanjiapo.pojo.ResultAll;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设置银行卡的支行
 */
public class BankCardSetSubranchActivity extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_CODE = 104;
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tvBankCardName)
    TextView tvBankCardName;
    @InjectView(R.id.tvBankCardNum)
    TextView tvBankCardNum;
    @InjectView(R.id.ivBankhelpIcon)
    ImageView ivBankhelpIcon;
    @InjectView(R.id.tvBankhelp)
    TextView tvBankhelp;
    @InjectView(R.id.tvProvince)
    TextView tvProvince;
    @InjectView(R.id.tvCitie)
    TextView tvCitie;
    @InjectView(R.id.tvSubbranch)
    TextView tvSubbranch;
    @InjectView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * The card being edited, read from the extras in initExtras. It supplies the bank name, card
     * number, bank code and account number used throughout.
     */
    BankCard bankCard;
    /**
     * Created on the first tap of the phone link and reused after that.
     */
    TextViewDialogFragment callDialog;
    /**
     * 银行的客服电话的 多语言资源ID集合
     */
    private HashMap<String, Integer> bankPhoneCodes;
    /**
     * 选择省份，城市，支行 的 对话框
     */
    Dialog_Wheel_one provinceDialog, cityDialog;
    /**
     * Null until a non-empty sub-branch list arrives; submit reads its selectedValue.
     */
    private Dialog_Wheel_one subbranchDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_set_subbranch);
        ButterKnife.inject(this);

        //动态获取 strings.xml 中 bankPhone 开头的 多语言资源ID集合
        Field[] fields = R.string.class.getDeclaredFields();
        // Maps each R.string field whose name starts with bankPhone to its resource ID; getInt
        // ignores its argument because R fields are static. onPrepareData later looks up bankPhone
        // plus the card's bank code, so bank code X1 needs a string named bankPhoneX1.
        bankPhoneCodes = new HashMap<>();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().startsWith("bankPhone")) {
                try {
                    bankPhoneCodes.put(fields[i].getName(), fields[i].getInt(0));

                } catch (IllegalAccessException e) {
                    // A field that can't be read is skipped, which leaves that bank without a
                    // phone entry.
                    e.printStackTrace();
                }
            }
        }

        // The map must be filled before onPrepareData, which reads it; onRetry then starts the
        // province request.
        initViews();
        onPrepareData();
        onRetry();

    }

    @Override
    public void initViews() {
        super.initViews();

        // Each tappable text gets a transparency touch effect and this activity as its click
        // handler; onClick dispatches on the view ID.
        tvProvince.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvProvince.setOnClickListener(this);
        tvCitie.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvCitie.setOnClickListener(this);
        tvSubbranch.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvSubbranch.setOnClickListener(this);
        tvSubmit.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvSubmit.setOnClickListener(this);

    }

    @Override
    public void onPrepareData() {
        // Without a card, the header texts are left as they are.
        if (bankCard != null) {
            TextViewUtil.setTextWithFallback(tvBankCardName, bankCard.getBankOfDeposit(), new String[0]);
            try {
                // Takes the last four characters, so 123456789 gives 6789. A number shorter than
                // four characters throws, the exception is caught, and the number line is left
                // unset.
                String last4BankCardNo = bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length()
                        - 4);
                TextViewUtil.setFormattedText(tvBankCardNum,
                        getString(R.string.lastNum), new Object[]{last4BankCardNo});
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A missing entry or an ID of zero falls back to the no-data string. That string then
            // also becomes the number offered in the call dialog.
            Integer code = bankPhoneCodes.get("bankPhone" + bankCard.getBankCode());
            final String string =
                    getString(code == null || code == 0 ? R.string.app_noData : code);
            TextViewUtil.setFormattedText(tvBankhelp,
                    getString(R.string.Bankhelp), new Object[]{bankCard.getBankOfDeposit(), string});
            // The colour, underline and click spans all cover the same range, from offset 18 to
            // two characters before the end. With a formatted text of 40 characters, that range is
            // 18 to 38.
            int end = tvBankhelp.getText().length();
            TextViewUtil.setSpan(tvBankhelp, new ForegroundColorSpan(getResources()
                    .getColor(R.color.titel_top_exponent)), 18, end - 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextViewUtil.setSpan(tvBankhelp, new UnderlineSpan(), 18, end - 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextViewUtil.setSpan(tvBankhelp, new TextViewUtil.Clickable(
                    new View.OnClickListener() {//拨打银行电话
                        @Override
                        public void onClick(View widget) {
                            LogUtil.getInstance().debug("tvBankhelp.onClick :callTel");
                            // The dialog is built on first use with the phone string captured when
                            // the header was filled, and later taps reuse it.
                            if (callDialog == null) {
                                showCallDialog(string);
                            }
                            // Keeps the same fragment from being shown twice when the link is
                            // tapped while the dialog is already visible.
                            if (!callDialog.isVisible()) {
                                callDialog.show(getFragmentManager(), TextViewDialogFragment.class.getName());
                            }
                        }
                    }), 18, end - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
    }

    /**
     * Only builds the dialog and assigns callDialog; showing it is left to the caller.
     */
    private void showCallDialog(final String tel) {
        callDialog = TextViewDialogFragment.newInstance(null,
                tel,
                new TextViewDialogFragment.OnCallback() {
                    @Override
                    public boolean onOkClick(TextViewDialogFragment fragment, View v) {
                        // ACTION_CALL dials at once, without the dialer asking to confirm, and
                        // needs the CALL_PHONE permission.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));//直接拨打
                        startActivity(intent);
                        return false;
                    }

                    @Override
                    public boolean onCancelClick(TextViewDialogFragment fragment, View v) {
                        return false;
                    }
                });
        callDialog.setOkText(getString(R.string.callOut));
    }

    @Override
    public void initExtras(Bundle extras) {
        // The card is stored under its class name as the key. When it is missing, a
        // parameter-error toast is shown.
        bankCard = (BankCard) extras.getSerializable(BankCard.class.getName());
        if (bankCard == null) {
            ToastUtil
                    .show(this, R.string.app_parameterError, new int[]{-1});

        }
    }

    @Override
    public void onRetry() {
        // Re-runs the whole cascade from the province list. It dereferences bankCard, so a card
        // must have been supplied.
        requestProvinces(bankCard.getBankCode(), progressDialog);
    }

    /**
     * 加载省份
     */
    public void requestProvinces(String bankCode, ProgressDialogFragment progressDialog) {
        // The bank code fills the placeholder in the provinces URL.
        APIUtil.getClient().get(this,
                String.format(FinalVarible.API.BANK_SUB_BRANCH_PROVINCES_URL,
                        bankCode),
                new Bank_getbanksubbranchprovinces(progressDialog));
    }

    /**
     * Unlike the city and branch handlers, this one also registers the activity's no-data view for
     * the province request, which is the load that onRetry repeats.
     */
    class Bank_getbanksubbranchprovinces extends BaseAsyncHttpResponseHandler {

        public Bank_getbanksubbranchprovinces(ProgressDialogFragment progressDialog) {
            // The constructor sets the inherited progress dialog and the callback, so the handler
            // is fully set up before the client receives it.
            this.progressDialog = progressDialog;
            startRequest();
        }

        private void startRequest() {
            setProgressDialog(progressDialog);
            setNoneDataView(BankCardSetSubranchActivity.this.noneDataView);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    Province province = DataUtil.parseObject(data, Province.class);
                    showProvinceWheel(province);
                    return false;
                }
            });
        }
    }

    /**
     * 选择省份
     */
    private void showProvinceWheel(Province province) {
        // The server sends provinces as one comma-separated string. For example, "A,B,C" becomes
        // three items keyed "0", "1" and "2", with the names as labels.
        if (province != null && !TextUtils.isEmpty(province.getProvinces())) {
            province.setArrayProvinces(province.getProvinces().split(","));
            ArrayList<WheelSpinnerAdapter.ItemInfo> labels = new ArrayList<>();
            for (int i = 0; i < province.getArrayProvinces().length; i++) {
                labels.add(new WheelSpinnerAdapter.ItemInfo("" + i, province.getArrayProvinces()[i]));
            }

            provinceDialog = new Dialog_Wheel_one(this, tvProvince
                    , labels, false, false);
            provinceDialog.setCallback(new Dialog_Wheel_one.OnClick_Callback() {
                @Override
                public boolean interceptConfirm() {
                    // Confirming passes the chosen province's label, which is its name, into the
                    // cities request.
                    requestCities(bankCard.getBankCode(),
                            provinceDialog.selectedLabel, progressDialog);
                    return false;
                }

                @Override
                public boolean interceptCancel() {
                    return false;
                }
            });


        } else {
            // An empty or unparsable reply leaves no province dialog, so tapping the province
            // field does nothing.
            provinceDialog = null;
        }
        // Any province reload makes the city and branch choices invalid, so both dialogs and both
        // texts are reset.
        cityDialog = null;
        tvCitie.setText("");
        subbranchDialog = null;
        tvSubbranch.setText("");
    }

    /**
     * 请求城市
     */
    public void requestCities(String bankCode, String provinceName, ProgressDialogFragment progressDialog) {
        // The bank code and the province name fill the cities URL in that order.
        APIUtil.getClient().get(this,
                String.format(FinalVarible.API.BANK_SUB_BRANCH_CITIES_URL,
                        bankCode, provinceName),
                new Bank_getbanksubbranchcities(progressDialog));
    }

    class Bank_getbanksubbranchcities extends BaseAsyncHttpResponseHandler {

        public Bank_getbanksubbranchcities(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            startRequest();
        }

        private void startRequest() {
            setProgressDialog(progressDialog);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    Citie citie = DataUtil.parseObject(data, Citie.class);
                    showCityWheel(citie);

                    return false;
                }
            });
        }
    }

    /**
     * 显示城市选择
     */
    private void showCityWheel(Citie citie) {
        // Uses the same comma-separated format and index keys as the province list.
        if (citie != null && !TextUtils.isEmpty(citie.getCities())) {
            citie.setArrayCities(citie.getCities().split(","));
            ArrayList<WheelSpinnerAdapter.ItemInfo> labels = new ArrayList<>();
            for (int i = 0; i < citie.getArrayCities().length; i++) {
                labels.add(new WheelSpinnerAdapter.ItemInfo("" + i, citie.getArrayCities()[i]));
            }

            cityDialog = new Dialog_Wheel_one(this, tvCitie
                    , labels, false, false);
            cityDialog.setCallback(new Dialog_Wheel_one.OnClick_Callback() {
                @Override
                public boolean interceptConfirm() {
                    // The chosen city's name drives the sub-branch request.
                    requestSubbranches(bankCard.getBankCode()
                            , cityDialog
                                    .selectedLabel, progressDialog);
                    return false;
                }

                @Override
                public boolean interceptCancel() {
                    return false;
                }
            });


        } else {
            cityDialog = null;
        }
        // A new city list clears only the branch choice; the province stays as it was.
        subbranchDialog = null;
        tvSubbranch.setText("");
    }

    /**
     * 请求 支行
     */
    public void requestSubbranches(String bankCode, String cityName, ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(this,
                String.format(FinalVarible.API.BANK_SUB_BRANCHES_URL,
                        bankCode, cityName),
                new Bank_getbanksubbranchcities2(progressDialog));
    }

    class Bank_getbanksubbranchcities2 extends BaseAsyncHttpResponseHandler {

        public Bank_getbanksubbranchcities2(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            startRequest();
        }

        private void startRequest() {
            setProgressDialog(progressDialog);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    // The branch reply is a JSON array, so it is parsed with a TypeToken for the
                    // list type instead of DataUtil.parseObject.
                    Type type = new TypeToken<ArrayList<BankSubBranche>>() {
                    }.getType();
                    ArrayList<BankSubBranche> bankSubBranches = DataUtil.gson.fromJson(data, type);
                    showSubbranchWheel(bankSubBranches);

                    return false;
                }
            });

        }
    }

    /**
     * 显示 支行
     */
    private void showSubbranchWheel(ArrayList<BankSubBranche> bankSubBranches) {
        if (bankSubBranches != null && bankSubBranches.size() > 0) {
            ArrayList<WheelSpinnerAdapter.ItemInfo> labels = new ArrayList<>();
            for (int i = 0; i < bankSubBranches.size(); i++) {
                // Each item holds the branch code first and the name second, and submit later
                // sends the dialog's selectedValue as the branch code.
                labels.add(new WheelSpinnerAdapter.ItemInfo(
                        bankSubBranches.get(i).getBranchCode(), bankSubBranches.get(i).getBranchName()));
            }

            subbranchDialog = new Dialog_Wheel_one(this, tvSubbranch
                    , labels, false, false);
        } else {
            subbranchDialog = null;
        }
        // Cleared even when a list arrived, so a branch from the previous city can't remain
        // selected.
        tvSubbranch.setText("");

    }

    @Override
    public void onClick(View v) {
        // Each picker opens only once its list has loaded and only if it isn't already showing.
        switch (v.getId()) {
            case R.id.tvProvince:
                if (provinceDialog != null && !provinceDialog.isShowing()) {
                    provinceDialog.show();
                }
                break;
            case R.id.tvCitie:
                if (cityDialog != null && !cityDialog.isShowing()) {
                    cityDialog.show();
                }
                break;
            case R.id.tvSubbranch:
                if (subbranchDialog != null && !subbranchDialog.isShowing()) {
                    subbranchDialog.show();
                }
                break;
            case R.id.tvSubmit:
                // Submit goes ahead only when toastIfEmptyRes returns false for the branch text;
                // otherwise it shows the select-branch message.
                if (!TextViewUtil.toastIfEmptyRes(tvSubbranch,
                        new int[]{R.string.Subbranch_select})) {
                    requestChangeSubbranch(bankCard.getAccountNo(),
                            subbranchDialog.selectedValue, progressDialog);
                }
                break;
        }
    }

    /**
     * 请求 修改 选择的 支行
     */
    public void requestChangeSubbranch(String accountNo, String branchCode,
                                       ProgressDialogFragment progressDialog) {
        // Sends the card's account number and the chosen branch code; the reply is handled by
        // Bank_changebanksubbranch.
        APIUtil.getClient().get(this,
                String.format(FinalVarible.API.CHANGE_BANK_SUB_BRANCH_URL,
                        accountNo, branchCode), new Bank_changebanksubbranch(progressDialog));
    }

    class Bank_changebanksubbranch extends BaseAsyncHttpResponseHandler {

        public Bank_changebanksubbranch(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            startRequest();
        }

        private void startRequest() {
            setProgressDialog(progressDialog);
            // Unlike the list handlers, this one asks for the ResultAll form and the default error
            // display, and overrides onResult instead of onStringResult.
            setPassResultAll(true);
            setShowDefaultError(true);
            setCallback(new Callback() {
                @Override
                public boolean onResult(ResultAll resultAll) {
                    if (resultAll != null && resultAll.getSuccess()) {
                        // Only a successful change closes the screen. A failure
                        // keeps the screen open, with the default error shown.
                        mainApplication.finishActivityWithTransition(BankCardSetSubranchActivity.this, Activity.RESULT_OK);
                    }
                    return false;
                }
            });

        }
    }
}
