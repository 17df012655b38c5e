/*
 * Shows a fund purchase form: fund details, a chosen bank card, an amount field with a live fee
 * estimate, and a submit button that turns on only once the amount reaches the fund's minimum.
 * onCreate builds a bank icon lookup, wires listeners, binds whatever fund arrived in the extras,
 * then starts three requests (bank cards, fund detail, discount rates) whose handlers replace the
 * shared fund and bankCard fields and rebind the views. Submitting posts the order as JSON, after
 * a confirmation dialog for risk levels above 1. A successful reply opens a verification-code
 * screen whose result returns through onActivityResult.
 */
package com.zenrerex.guanjiapo.fund.fundbuy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.bankcard.BankCardSelectActivity;
import com.zenrerex.guanjiapo.bankcard.BankSelectActivity;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.base.EditTextWatcher;
import com.zenrerex.guanjiapo.common.customview.activity.VerifyCodeActivity;
import com.zenrerex.guanjiapo.common.customview.activity.WebActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.SPUtils;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.BankCard;
import com.zenrerex.guanjiapo.pojo.BindBankCardInfo;
import com.zenrerex.guanjiapo.pojo.DiscountRate;
import com.zenrerex.guanjiapo.pojo.Fund;
import com.zenrerex.guanjiapo.pojo.ResultAll;
import com.zenrerex.guanjiapo.pojo.SmsVerifyModel;
import com.zenrerex.guanjiapo.pojo.UserBankCards;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class FundBuyActivity extends BaseActivity implements View.OnClickListener{
    /** 私有属性 **/
    private String title;
    /**
     * Created on the first submit that needs a risk warning and reused afterwards; later submits
     * only refresh its text.
     */
    private TextViewDialogFragment riskDialog;

    /** 公有属性 **/
    public static final int REQUEST_TYPE_BUY = 31;

    /** view 属性 **/
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tvFundBuySelectFund)
    TextView tvFundBuySelectFund;
    @InjectView(R.id.tvFundBuyFundName)
    TextView tvFundBuyFundName;
    @InjectView(R.id.tvFundType)
    TextView tvFundType;
    @InjectView(R.id.tvRisk)
    TextView tvRisk;
    @InjectView(R.id.tvChargeType)
    TextView tvChargeType;
    @InjectView(R.id.v_top)
    View vTop;
    @InjectView(R.id.ivBankicon)
    ImageView ivBankicon;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tvBankCardName)
    TextView tvBankCardName;
    @InjectView(R.id.tvBankCardNum)
    TextView tvBankCardNum;
    @InjectView(R.id.v_bottom2)
    View vBottom2;
    @InjectView(R.id.rlBank)
    RelativeLayout rlBank;
    @InjectView(R.id.etMoney)
    EditText etMoney;
    @InjectView(R.id.tvTransferMoneyInputHint1)
    TextView tvTransferMoneyInputHint1;
    @InjectView(R.id.tvTransferMoneyInputHint2)
    TextView tvTransferMoneyInputHint2;
    @InjectView(R.id.tvRate)
    TextView tvRate;
    @InjectView(R.id.tvRateInfo)
    TextView tvRateInfo;
    @InjectView(R.id.tvReckonMoney)
    TextView tvReckonMoney;
    @InjectView(R.id.tvNext)
    TextView tvNext;

    /** data 属性 **/
    BankCard bankCard;
    Fund fund;
    ArrayList<BankCard> bankCards;
    /**
     * Maps mipmap field names starting with "yh" to their resource ids; bindBankCard looks up "yh"
     * plus the card's bank code.
     */
    Map<String, Integer> bankIconMap;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject must run after setContentView and before anything else here, because
        // every later step reads the injected view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_buy);
        ButterKnife.inject(this);

		// 收集 "yh" 开头的银行图标资源
		Field fields[] = R.mipmap.class.getDeclaredFields();
		bankIconMap = new HashMap<String, Integer>();
		int rId = 0;
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getName().startsWith("yh")) {
				try {
					// The fields are static, so getInt ignores its argument and reads the resource
					// id.
					rId = fields[i].getInt(0);
					bankIconMap.put(fields[i].getName(), rId);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
        // Order matters: listeners are attached first, then the fund from the extras is bound,
        // then onRetry fetches fresh data that rebinds the same views.
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initExtras(Bundle arguments) {
        // Reads the fund stored under its class name; later methods use fund without a null check,
        // so callers must supply it.
        fund = (Fund) arguments.getSerializable(Fund.class.getName());
        title = arguments.getString("titel");
    }

    @Override
    public void initViews() {
        super.initViews();
        etMoney.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit: the amount is trimmed first, so both the button state and
                // the fee estimate see the trimmed text.
                TextViewUtil.trimDecimal((TextView)etMoney);
                updateNextButton();
                updateRateDisplay();
            }
        });
        rlBank.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        rlBank.setOnClickListener(this);
        tvRateInfo.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvRateInfo.setOnClickListener(this);
    }

    /** 更新提交按钮 **/
	final void updateNextButton(){
		try{
			// The threshold is the smaller of the two minimums. With minBuy 1000 and minAppend 100
			// the threshold is 100, so an input of 50 disables the button and 100 enables it.
			// Because -1 marks a missing limit, a single -1 makes the threshold -1 and any
			// non-negative amount passes.
			double minV = Math.min(fund.getMinBuy(), fund.getMinAppend());
			if (fund == null || TextUtils.isEmpty(etMoney.getText()) || !(Double.parseDouble(etMoney.getText().toString()) >= minV)) {
                // When disabled, the click and touch listeners are removed, so taps on tvNext do
                // nothing. If parsing throws, for example on ".", the exception is caught and the
                // previous button state stays.
                tvNext.setBackgroundResource(R.drawable.bg_tv_submit_def);
                tvNext.setOnTouchListener(null);
                tvNext.setOnClickListener(null);
            } else {
                tvNext.setBackgroundResource(R.drawable.bg_tv_submit);
                tvNext.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
                tvNext.setOnClickListener(this);
            }
		}catch(Exception e){
			e.printStackTrace();
		}
	}

    @Override
    public void setupTitleClick() {
        super.setupTitleClick();
        if(!TextUtils.isEmpty(title)){
            // An extra title overrides the default title only when it is non-empty.
            titelCustom.tvTitle.setText(title);
        }
    }

    @Override
    public void onPrepareData() {
        // Binds whatever data is already held; each network handler calls the matching bind method
        // again when its response arrives.
        bindFundInfo();
        bindBankCard();
    }

    public void updateRateDisplay() {
        // Without a rate list, the fee shows 0 and the rate shows the no-data text.
        if (fund.getDiscountRateList() == null) {
            TextViewUtil.setTextWithFallback(tvRate, getString(R.string.app_noData));
            TextViewUtil.setFormattedText(tvReckonMoney, getString(R.string.app_num_2), 0.0);
            return;
        }

        double amount = 0;
        if (!TextUtils.isEmpty(etMoney.getText())) {
            amount = StringUtil.parseDecimal(etMoney.getText().toString()); // "." counts as 0
        }

        // Brackets are inclusive at both ends and the first matching one wins. For example, an
        // amount of 1000 in a bracket with computeRate 0.015 gives an estimated fee of 15 and a
        // displayed rate of 1.5 percent. If no bracket matches, control falls through to the
        // no-data display below.
        for (int i = 0; i < fund.getDiscountRateList().size(); i++) {
            DiscountRate dr = fund.getDiscountRateList().get(i);
            if (amount >= dr.getLowerLimit() && amount <= dr.getUpperLimit()) {
                // 大于 1 的费率按固定金额显示
                if (dr.getRate() > 1) {
                    TextViewUtil.setFormattedText(tvReckonMoney, getString(R.string.app_num_2), dr.getRate());
                    TextViewUtil.setTextWithFallback(tvRate, getString(R.string.app_noData));
                } else {
                    TextViewUtil.setFormattedText(tvReckonMoney, getString(R.string.app_num_2), amount * dr.getComputeRate());
                    TextViewUtil.setFormattedText(tvRate, getString(R.string.app_percent), StringUtil.formatNumber(dr.getComputeRate() * 100));
                }
                return;
            }
        }
        TextViewUtil.setTextWithFallback(tvRate, getString(R.string.app_noData));
        TextViewUtil.setFormattedText(tvReckonMoney, getString(R.string.app_num_2), 0.0);
    }

	final void bindFundInfo() {
		if (fund != null) {
            // 基金
            TextViewUtil.setTextWithFallback(tvFundBuyFundName, fund.getFundShortName());
            TextViewUtil.setTextWithFallback(tvFundBuySelectFund, fund.getFundCode());
            // 基金类型
            String fundType = getString(R.string.app_noData);
            // Uses the fund type, then the type description, then the no-data string, whichever is
            // first non-empty.
            if (!TextUtils.isEmpty(fund.getFundType())) {
                fundType = fund.getFundType();
            } else if (!TextUtils.isEmpty(fund.getFundTypeDescription())) {
                fundType = fund.getFundTypeDescription();
            }
            tvFundType.setText(fundType);
            // 风险等级
            String riskStr = getString(R.string.app_noData);
            String[] arraysRisk = getResources().getStringArray(R.array.risk);
            // riskLevel is used as an index into R.array.risk; a level outside the array leaves
            // the no-data text. The same lookup is repeated in onClick and showRiskDialog.
            for (int i = 0; i < arraysRisk.length; i++) {
                if (fund.getRiskLevel()==i) {
                    riskStr = arraysRisk[i];
                    break;
                }
            }
            TextViewUtil.setTextWithFallback(tvRisk, riskStr);
            // 费用类型
            String[] chargeTypeArrays = getResources().getStringArray(R.array.ChargeType);
            // There is no break, but only the index equal to chargeType writes; if none matches,
            // tvChargeType keeps its previous text.
            for (int i = 0; i < chargeTypeArrays.length; i++) {
                if (fund.getChargeType() == i) {
                    TextViewUtil.setTextWithFallback(tvChargeType, chargeTypeArrays[i]);
                }
            }
            // 显示费率
            updateRateDisplay();
            // 不能小于限额
            if (fund.getMinBuy() != -1) {
                String v = String.valueOf(fund.getMinBuy());
                TextViewUtil.setFormattedText(tvTransferMoneyInputHint1, getString(R.string.TransferMoneyInputHint1), v);
                // Colors the minimum inside the formatted hint, assuming the value is followed by
                // exactly one trailing character. For a 20-character text and a 5-character value,
                // the span runs from 14 to 19 and leaves the last character uncolored.
                TextViewUtil.setSpan(tvTransferMoneyInputHint1, new ForegroundColorSpan(getResources().getColor(R.color.titel_bg)), tvTransferMoneyInputHint1.getText().length() - (v.length() + 1), tvTransferMoneyInputHint1.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTransferMoneyInputHint1.setVisibility(View.VISIBLE);
                etMoney.setHint(String.format(getString(R.string.MoneyBuyHit), v));
            } else {
                tvTransferMoneyInputHint1.setVisibility(View.GONE);
                etMoney.setHint(String.format(getString(R.string.MoneyBuyHit), getString(R.string.app_noData)));
            }
            // This second block runs after the first and decides the final hint: the input hint
            // shows the smaller of the two minimums, while hint 1 stays visible only when minBuy
            // is set.
            if (fund.getMinBuy() == -1 && fund.getMinAppend() == -1) {
                tvTransferMoneyInputHint1.setVisibility(View.GONE);
                etMoney.setHint(String.format(getString(R.string.MoneyBuyHit), getString(R.string.app_noData)));
            } else {
                String minValue = String.valueOf(Math.min(fund.getMinBuy(), fund.getMinAppend()));
                tvTransferMoneyInputHint1.setVisibility(fund.getMinBuy() != -1 ? View.VISIBLE : View.GONE);
                etMoney.setHint(String.format(getString(R.string.MoneyBuyHit), minValue));
            }
            // 限额
            if (fund.getMinAppend() != -1 || fund.getDayMaxPurchasing() != -1) {
                // A missing minAppend is shown as "0.00", and a missing daily maximum as the
                // no-data string.
                String minAppend = "0.00";
                if (fund.getMinAppend() != -1) {
                    minAppend = String.valueOf(fund.getMinAppend());
                }
                String dayMaxPurchaing = getString(R.string.app_noData);
                if (fund.getDayMaxPurchasing() != -1) {
                    // Dividing by 10000 before rounding shows the daily limit in units of ten
                    // thousand: 50000 is shown as 5.
                    dayMaxPurchaing = String.valueOf(Math.round(fund.getDayMaxPurchasing() / 10000));
                }
                {
                    String msg = getString(R.string.TransferMoneyInputHint2, minAppend, dayMaxPurchaing);
                    TextViewUtil.setTextWithFallback(tvTransferMoneyInputHint2, msg);
                    // indexOf finds the first occurrence of each value in the message, so the
                    // colored range lands on the first place that text appears.
                    int idx1 = msg.indexOf(minAppend);
                    TextViewUtil.setSpan(tvTransferMoneyInputHint2, new ForegroundColorSpan(getResources().getColor(R.color.titel_bg)), idx1, idx1 + minAppend.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int idx2 = msg.indexOf(dayMaxPurchaing);
                    TextViewUtil.setSpan(tvTransferMoneyInputHint2, new ForegroundColorSpan(getResources().getColor(R.color.titel_bg)), idx2, idx2 + dayMaxPurchaing.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvTransferMoneyInputHint2.setVisibility(View.VISIBLE);
            } else {
                tvTransferMoneyInputHint2.setVisibility(View.GONE);
            }
		}
	}

	final void bindBankCard() {
		if (bankCard != null) {
			int iconId = 0;
			try {
				// get returns null for an unknown bank code; unboxing that null throws, the
				// exception is caught, iconId stays 0, and the icon is cleared.
				iconId = bankIconMap.get("yh" + bankCard.getBankCode());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (iconId != 0) {
				ivBankicon.setImageResource(iconId);
			}else{
				ivBankicon.setImageBitmap(null);
			}
			TextViewUtil.setTextWithFallback(tvBankCardName, bankCard.getBankOfDeposit());
			try{
                // Shows the last four digits. Numbers shorter than four characters throw here and
                // clear tvBankCardNum.
                String num = bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 4);
                TextViewUtil.setFormattedText(tvBankCardNum, getString(R.string.lastNum), num);
            }catch(Exception e){
                e.printStackTrace();
                tvBankCardNum.setText("");
            }
		}
	}

	@Override
    public void onRetry() {
        // The three requests run independently and may complete in any order; the handlers below
        // are written so that the fund detail and the rate list do not overwrite each other.
        requestBankCards(progressDialog);
        requestFundDetail(progressDialog);
        requestDiscountRates(progressDialog);
	}

    public void requestDiscountRates(ProgressDialogFragment progressDialog) {
        // The fund code from the current fund fills the URL pattern, so fund must be set before
        // onRetry runs.
        APIUtil.getClient().get(this, String.format(FinalVarible.API.FUND_DISCOUNT_RATES_URL, fund.getFundCode()), new Fund_getfunddiscountrates(progressDialog));
    }

    /** 获取基金详情 **/
    class Fund_getfunddetail extends BaseAsyncHttpResponseHandler{
        public Fund_getfunddetail(ProgressDialogFragment progressDialog){
            this.progressDialog = progressDialog;
            setupRequest();
        }

        private void setupRequest(){
            setProgressDialog(progressDialog);
            setNoneDataView(FundBuyActivity.this.noneDataView);
			setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    Fund resultModel = DataUtil.parseObject(data, Fund.class);
                    if (resultModel != null) {
                        // The fresh fund detail carries the rate list over from the current fund,
                        // so rates that arrived first survive when the detail response replaces
                        // fund.
                        resultModel.setDiscountRateList(fund.getDiscountRateList());
                        fund = resultModel;
                    }
                    bindFundInfo();
                    return false;
                }
            });
        }

    }
    public void requestFundDetail(ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(this, String.format(FinalVarible.API.FUND_DETAIL_URL, fund.getFundCode()), new Fund_getfunddetail(progressDialog));
    }


	class Fund_getfunddiscountrates extends BaseAsyncHttpResponseHandler{
		public Fund_getfunddiscountrates(ProgressDialogFragment progressDialog){
            this.progressDialog = progressDialog;
            setupRequest();
        }

		private void setupRequest(){
			setProgressDialog(progressDialog);
			setNoneDataView(FundBuyActivity.this.noneDataView);
			setCallback(new Callback() {
				@Override
				public boolean onStringResult(String data) {
					LogUtil.getInstance().debug("data:" + data);
					Fund resultModel = DataUtil.parseObject(data, Fund.class);
					// Only the rate list is copied into the current fund, leaving the fund detail
					// fields alone; the display is refreshed even when nothing was copied.
					if(resultModel!= null && resultModel.getDiscountRateList() !=null) {
                        fund.setDiscountRateList(resultModel.getDiscountRateList());
                    }
					updateRateDisplay();
					return false;
				}
			});
		}
	}

	/**查询用户绑定的银行卡**/
	class User_getuserbankcards extends BaseAsyncHttpResponseHandler{
		public User_getuserbankcards(ProgressDialogFragment progressDialog){
			this.progressDialog = progressDialog;
			setupRequest();
		}
		
		private void setupRequest(){
			setProgressDialog(progressDialog);
			setNoneDataView(FundBuyActivity.this.noneDataView);
			setCallback(new Callback() {
				@Override
				public boolean onStringResult(String data) {
					LogUtil.getInstance().debug("data:" + data);
					
					UserBankCards resultModel = DataUtil.parseObject(data,UserBankCards.class);
					if(resultModel != null && resultModel.getBankCardList() != null && resultModel.getBankCardList().size() > 0){
                        // 优先选中已保存账号对应的银行卡
                        String defAccountNo = SPUtils.getPreferences(FundBuyActivity.this, "user_share").getString("AccountNo", "");
						bankCards = resultModel.getBankCardList();
						if (TextUtils.isEmpty(defAccountNo)) {
							bankCard = bankCards.get(0);
						} else {
                            for (int i = 0; i < bankCards.size(); i++) {
                                try {
                                    if (defAccountNo.equals(bankCards.get(i).getAccountNo())) {
                                        bankCard = bankCards.get(i);
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
						bindBankCard();
					}
					return false;
				}
			});
		}
	}
	
	/** 查询用户绑定的银行卡 **/
	public void requestBankCards(ProgressDialogFragment progressDialog) {
		APIUtil.getClient().get(this, FinalVarible.API.USER_BANK_CARDS_URL, new User_getuserbankcards(progressDialog));
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; cancelled screens leave the card and the form unchanged.
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
             // Result of the bank selection screen started with request code 102; its
             // BindBankCardInfo is copied field by field into a new BankCard.
             case 102:
            	if (data != null) {
                    BindBankCardInfo item = (BindBankCardInfo) data.getSerializableExtra(BindBankCardInfo.class.getName());
                    if(item!=null){
                        bankCard = new BankCard();
                        bankCard.setAccountNo(item.getBankAccountNo());
                        bankCard.setBankCode(item.getBankCode());
                        bankCard.setBankOfDeposit(item.getBankOfDeposit());
                        bankCard.setBankCardNo(item.getBankCard());
                        bindBankCard();
                    }
                }
             	break;
			// Result of the card list started with request code 103, which returns a BankCard
			// directly.
			case 103:
				if (data != null) {
                    BankCard item = (BankCard) data.getSerializableExtra(BankCard.class.getName());
                    if(item!=null){
                        bankCard = item;
                        bindBankCard();
                    }
                }
				break;
			// Result of the verification screen started by Trade_fundpurchase; the result data is
			// passed back up when this activity finishes.
			case 30:
				mainApplication.finishActivityWithResult(this, -1, -1, data);
            default:
            	break;
			}
		}
	}

	@Override
    public void onClick(View v) {
		switch(v.getId()){
		case R.id.tvNext:
			if(fund != null && bankCard != null && !TextUtils.isEmpty(etMoney.getText())){
				// The amount is checked against the daily maximum only when one is set, that is,
				// when it is not -1.
				double dayPurchasing = Double.parseDouble(etMoney.getText().toString());
                if (fund.getDayMaxPurchasing() != -1 && dayPurchasing > fund.getDayMaxPurchasing()) {
                    ToastUtil.show(this, R.string.notDayMaxPurchasing, -1);
                    return;
                }
				// Levels above 1 go through the confirmation dialog, whose OK button places the
				// order; lower levels purchase at once.
				if(fund.getRiskLevel() > 1){
					if(riskDialog != null) {
                        String riskStr = getString(R.string.app_noData);
                        String[] arraysRisk = getResources().getStringArray(R.array.risk);
                        for (int i = 0; i < arraysRisk.length; i++) {
                            if (fund.getRiskLevel()==i) {
                                riskStr = arraysRisk[i];
                                break;
                            }
                        }
                        riskDialog.setContent(String.format(getString(R.string.RiskLevelHintConten), riskStr));
                    } else {
						showRiskDialog();
					}
					// The visibility check keeps repeated taps from showing the same fragment
					// twice.
					if(!riskDialog.isVisible()){
						riskDialog.show(getFragmentManager(), TextViewDialogFragment.class.getName());
					}
				}else{
					purchaseFund(bankCard.getAccountNo(), fund.getFundCode(), etMoney.getText().toString().trim(), progressDialog);
				}
			}
			break;
		case R.id.rlBank:{
            Bundle bundle = new Bundle();
            // Users with a fund account pick from their bound cards (request 103) with the current
            // card preselected; other users go to bank selection (request 102). The codes match
            // the cases in onActivityResult.
            if (CommParam.getInstance().getUserInfo().getFundUser() != null) {
                if (bankCard != null) {
                    bundle.putSerializable(BankCard.class.getName(), bankCard);
                }
                mainApplication.startActivityForResultWithTransition(this, BankCardSelectActivity.class, -1, 103, bundle);
            } else {
                bundle.putInt("type", 1001);
                mainApplication.startActivityForResultWithTransition(this, BankSelectActivity.class, -1, 102, bundle);
            }
			break;
        }
		case R.id.tvRateInfo:{
            Bundle bundle = new Bundle();
            bundle.putString("titel", getString(R.string.bottom_fund) + getString(R.string.RateLabel) + getString(R.string.app_details));
            // The fee details page is opened in a web screen using a URL built from the fund code.
            bundle.putString("loadUrl", String.format(FinalVarible.API.FUND_DETAIL_SHARE_URL, fund.getFundCode()));
            mainApplication.startActivityWithTransition(this, WebActivity.class, -1, false, bundle);
            break;
        }
		default:
			break;
		}
	}
	
	//----------------RiskDialog--------------------------------------
	private void showRiskDialog(){
        String riskStr = getString(R.string.app_noData);
        String[] arraysRisk = getResources().getStringArray(R.array.risk);
        for (int i = 0; i < arraysRisk.length; i++) {
            if (fund.getRiskLevel()==i) {
                riskStr = arraysRisk[i];
                break;
            }
        }

        String msg = String.format(getString(R.string.RiskLevelHintConten), riskStr);
		riskDialog = TextViewDialogFragment.newInstance(getString(R.string.RiskLevelHintTitle), msg , new TextViewDialogFragment.OnCallback() {
			
			@Override
            public boolean onOkClick(TextViewDialogFragment taskDialog, View rootView) {
				// The purchase reads bankCard, fund and the amount when OK is pressed, not when
				// the dialog was built, so edits made in between are used.
				purchaseFund(bankCard.getAccountNo(), fund.getFundCode(), etMoney.getText().toString().trim(), progressDialog);
				return false;
			}
			
			@Override
            public boolean onCancelClick(TextViewDialogFragment taskDialog, View rootView) {
				return false;
			}
		});
		// After creation, this dialog is refreshed in onClick through setContent instead of being
		// rebuilt.
		riskDialog.setOkText(getString(R.string.continueBuy));
	}
	
	public void purchaseFund(final String accountNo, final String fundCode, final String fundAmount, ProgressDialogFragment progressDialog) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("AccountNo", accountNo);
        map.put("FundCode", fundCode);
        map.put("FundAmount", fundAmount);
        // The body is a JSON object with AccountNo, FundCode and FundAmount; the same string is
        // forwarded to the verification screen.
        final String strJson = DataUtil.toJson(map);
		try {
			APIUtil.getClient().post(this, FinalVarible.API.FUND_PURCHASE_URL, new StringEntity(strJson), "application/json", new Trade_fundpurchase(strJson, progressDialog));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	class Trade_fundpurchase extends BaseAsyncHttpResponseHandler{
		String strJson;
		public Trade_fundpurchase(String strJson, ProgressDialogFragment progressDialog){
			this.strJson = strJson;
            this.progressDialog = progressDialog;
			setupRequest();
		}

		private void setupRequest(){
			setProgressDialog(progressDialog);
            setShowDefaultError(true);
			setActionName(getString(R.string.login_send_messagesend));
			// Passing the full ResultAll makes this handler get onResult with the success flag
			// instead of a bare string.
			setPassResultAll(true);
			setCallback(new Callback() {
				@Override
				public boolean onResult(ResultAll all) {
					// Proceeds only on success with a result that is neither null nor the literal
					// text "null"; that result is parsed as the SMS verification data.
					if(all != null && all.getSuccess() && all.getResult() != null && !"null".equals(all.getResult())){
						SmsVerifyModel resultModel = DataUtil.parseObject(all.getResult().toString(),SmsVerifyModel.class);
						if(resultModel !=null){
							Bundle bundle = new Bundle();
							bundle.putSerializable(SmsVerifyModel.class.getName(), resultModel);
							bundle.putSerializable("strJson", strJson);
							bundle.putInt("request_type",REQUEST_TYPE_BUY);
							bundle.putString("getData_Confirm", FinalVarible.API.FUND_PURCHASE_CONFIRM_URL);
							bundle.putString("getData", FinalVarible.API.FUND_PURCHASE_URL);
							bundle.putString("succeed_activity_title", titelCustom.tvTitle.getText().toString());
							bundle.putString("succeed_activity_content", getString(R.string.BuySucceed));
							// Request code 30 routes the verification outcome back to the case-30
							// branch in onActivityResult.
							mainApplication.startActivityForResultWithTransition(FundBuyActivity.this, VerifyCodeActivity.class, -1, 30, bundle);
						}
					}
					return false;
				}
			});
		}
	}
}
