/*
 * Runs the cash-bag top-up screen. It shows the fund passed in through extras, a bank card to pay
 * from, the next work day and an amount box, then submits the purchase. onCreate binds the views,
 * builds the bank icon map, wires the listeners, draws from the extras and calls onRetry. onRetry
 * fires three GET requests whose callbacks overwrite fund, bankCard, bankCardList, minAmount and
 * the matching views. The amount watcher enables Next only while the typed value is at least
 * minAmount. Next posts a JSON recharge request, and a parsed reply opens SMS verification with
 * request code 30; bank choices return as request codes 102 and 103.
 */
package com.zenrerex.guanjiapo.cashbag.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.DateFormatUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.SPUtils;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.pojo.BankCard;
import com.zenrerex.guanjiapo.pojo.BindBankCardInfo;
import com.zenrerex.guanjiapo.pojo.Fund;
import com.zenrerex.guanjiapo.pojo.SmsVerifyModel;
import com.zenrerex.guanjiapo.pojo.UserBankCards;
import com.zenrerex.guanjiapo.pojo.WorkDayInfo;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class CashBagReChargeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Sent as the "request_type" extra to VerifyCodeActivity after a recharge reply.
	 */
	public static final int RECHARGE_REQUEST_TYPE = 17;
	@InjectView(R.id.rlFund)
	RelativeLayout rlFund;
	@InjectView(R.id.rlBank)
	RelativeLayout rlBank;
	@InjectView(R.id.etMoney)
	EditText etMoney;
	@InjectView(R.id.tvNext)
	TextView tvNext;

	@InjectView(R.id.tv_fundName)
	TextView tvFundName;
	@InjectView(R.id.tv_fundCode)
	TextView tvFundCode;
	@InjectView(R.id.tv_UnitAccrualDate)
	TextView tvUnitAccrualDate;
	@InjectView(R.id.tv_UnitAccrual)
	TextView tvUnitAccrual;
	@InjectView(R.id.llRight)
	LinearLayout llRight;
	@InjectView(R.id.tv_UnitAccrual_lebel)
	TextView tvUnitAccrualLebel;
	@InjectView(R.id.tv_Annual7D)
	TextView tvAnnual7D;
	@InjectView(R.id.tv_Annual7D_label)
	TextView tvAnnual7DLabel;
	@InjectView(R.id.tvDayMaxPurchasing)
	TextView tvDayMaxPurchasing;
	@InjectView(R.id.tvMoreInfo)
	TextView tvMoreInfo;
	@InjectView(R.id.ivBankicon)
	ImageView ivBankicon;
	@InjectView(R.id.tvBankCardName)
	TextView tvBankCardName;

	@InjectView(R.id.iv_right)
	ImageView ivRight;
	// 银行卡后四位
	@InjectView(R.id.tvBankCardNum)
	TextView tvBankCardNum;
	@InjectView(R.id.tvDateValue)
	TextView tvDateValue;
	/**
	 * 最小购买金额及增购金额的最小值
	 */
	double minAmount;
	/**
	 * Set from the launching bundle by initExtras and replaced by the fund detail response.
	 * onRetry and the tvNext and tvMoreInfo clicks call methods on it directly, so the extras must
	 * carry it.
	 */
	Fund fund;
	/**
	 * The card that pays for the top-up. It is chosen by the bank-card response or by results 102
	 * and 103, and Next refuses to submit while it is null.
	 */
	BankCard bankCard;
	/**
	 * The latest list from the server, forwarded to the card picker when it is not empty.
	 */
	ArrayList<BankCard> bankCardList;
	@InjectView(R.id.titelCustom)
	TitelCustom titelCustom;
	@InjectView(R.id.sv)
	ScrollView sv;
	// 银行图标资源id，键为 "yh" + 银行代码
	Map<String, Integer> bankIconIds;
	@InjectView(R.id.v_top)
	View vTop;
	@InjectView(R.id.v_bottom2)
	View vBottom2;
	private int mode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cashbag_recharge);
		ButterKnife.inject(this);
		// Every generated mipmap field whose name starts with "yh" is treated as a bank icon.
		// getInt reads the static resource id and ignores the 0 argument, and the field name
		// becomes the key, so a bank code X maps to the key "yhX".
		Field[] fields = R.mipmap.class.getDeclaredFields();
		bankIconIds = new HashMap<>();
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getName().startsWith("yh")) {
				try {
					bankIconIds.put(fields[i].getName(), fields[i].getInt(0));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}

		// onPrepareData first draws from the extras. The responses started by onRetry arrive later
		// and overwrite those values.
		initViews();
		onPrepareData();
		onRetry();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK. Any other result is ignored, so the current card stays
		// selected.
		if (resultCode == -1) {
			switch (requestCode) {
				// 30 is the SMS verification screen, started after a recharge reply. Its success
				// also closes this screen and passes data on.
				case 30:
					mainApplication.finishActivityWithResult(this, -1, -1, data);
					break;
				// 102 comes from BankSelectActivity, opened for users without a fund account. The
				// bound card is copied field by field into a new BankCard.
				case 102:
					if (data != null) {
						BindBankCardInfo cardInfo = (BindBankCardInfo) data.getSerializableExtra(BindBankCardInfo.class.getName());
						if (cardInfo != null) {
							bankCard = new BankCard();
							bankCard.setAccountNo(cardInfo.getBankAccountNo());
							bankCard.setBankCode(cardInfo.getBankCode());
							bankCard.setBankOfDeposit(cardInfo.getBankOfDeposit());
							bankCard.setBankCardNo(cardInfo.getBankCard());
							updateBankCardView();
						}
					}
					break;
				// 103 comes from BankCardSelectActivity, which returns a BankCard directly.
				case 103:
					if (data != null) {
						BankCard cardInfo = (BankCard) data.getSerializableExtra(BankCard.class.getName());
						if (cardInfo != null) {
							bankCard = cardInfo;
							updateBankCardView();
						}
					}
					break;
			}
		}
	}


	@Override
	public void initViews() {
		super.initViews();
		rlFund.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
		rlFund.setOnClickListener(this);
		rlBank.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
		rlBank.setOnClickListener(this);

		etMoney.addTextChangedListener(new EditTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				TextViewUtil.trimDecimal(etMoney);
				double val;
				try {
					// Empty or non-numeric text returns here, so the button keeps the state that
					// the last valid value gave it.
					val = Double.parseDouble(s.toString());
				} catch (Exception e) {
					return;
				}
				// minAmount starts at 0 and is assigned by updateMinBuyHint whenever a minimum is
				// known. Otherwise it keeps its earlier value.
				if (val >= minAmount) {
					// Enabled state: the listener sends taps to the tvNext case of onClick. For
					// example, with minAmount 100, typing 99.5 takes the else branch and typing
					// 100 comes here.
					tvNext.setBackgroundResource(R.drawable.bg_tv_submit);
					tvNext.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
					tvNext.setOnClickListener(CashBagReChargeActivity.this);
				} else {
					// Disabled state: with both listeners removed, taps do nothing at all rather
					// than just looking grey.
					tvNext.setBackgroundResource(R.drawable.bg_tv_submit_def);
					tvNext.setOnTouchListener(null);
					tvNext.setOnClickListener(null);
				}
			}
		});
		tvMoreInfo.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
		tvMoreInfo.setOnClickListener(this);
	}

	@Override
	public void setupTitleClick() {
		// The left title icon goes to the img_title_left case of onClick, which closes the screen.
		titelCustom.imgTitleLeft.setOnClickListener(this);
	}

	@Override
	public void onPrepareData() {
		updateFundViews();
		updateBankCardView();
	}

	private void updateFundViews() {
		// Without a fund, only the daily-limit row is filled, and it shows the no-data text.
		if (fund != null) {
			// 基金名称
			TextViewUtil.setTextWithFallback(tvFundName, fund.getFundName());
			// 基金代码
			TextViewUtil.setTextWithFallback(tvFundCode, fund.getFundCode());
			// 每万分收益
			TextViewUtil.setFormattedText(tvUnitAccrual, getString(R.string.app_num_4), fund.getUnitAccrual());
			// 年化7天
			TextViewUtil.setFormattedText(tvAnnual7D, getString(R.string.app_percent2), fund.getAnnual7D());
			TextViewUtil.setColorByValue(tvAnnual7D, fund.getAnnual7D());
			// 收益日期
			SimpleDateFormat inputFormat = new SimpleDateFormat(getString(R.string.dateformatyyyyMMdd));
			// The same pattern is used for input and output, so the date is parsed and printed
			// again in one format.
			tvUnitAccrualDate.setText(DateFormatUtil.reformatDate(fund.getNavDate(), inputFormat, inputFormat));

			// 一天最大申购
			String maxAmount = getString(R.string.app_noData);
			// -1 marks a missing limit. Otherwise the value is divided by 10000 before formatting,
			// so 5000000 becomes 500.
			if (fund.getDayMaxPurchasing() != -1) {
				maxAmount = String.format(getString(R.string.app_num_0), fund.getDayMaxPurchasing() / 10000);
			}

			TextViewUtil.setFormattedText(tvDayMaxPurchasing, getString(R.string.MoneyHitLimit), maxAmount);
			// 取输入框的hint
			updateMinBuyHint();
		} else {
			TextViewUtil.setFormattedText(tvDayMaxPurchasing, getString(R.string.MoneyHitLimit), getString(R.string.app_noData));
		}
	}

	/**
	 * Sets the amount hint and minAmount from the fund's minimums, where -1 means the value is
	 * unknown. When both are -1, only the hint changes and minAmount keeps its last value.
	 */
	final void updateMinBuyHint() {
		if (fund.getMinBuy() == -1 && fund.getMinAppend() == -1) {
			etMoney.setHint(String.format(getString(R.string.MoneyBuyHit), getString(R.string.app_noData)));
		} else {
			// When holdings are known, a fund already held uses MinAppend and a new fund uses
			// MinBuy. Each falls back to the no-data hint when its value is -1.
			if (CommParam.getInstance().getUserAssetInfo().getCashBag() != null && CommParam.getInstance().getUserAssetInfo().getCashBag().getDetails() != null) {
				boolean canBuy = false;
				// Finding the fund code among cash-bag holdings sets canBuy, and the hint then
				// shows MinAppend. Otherwise it shows MinBuy.
				for (Fund mFund :CommParam.getInstance().getUserAssetInfo().getCashBag().getDetails()) {
					// The match is by fund code alone, and the first match ends the scan.
					if (mFund.getFundCode().equals(fund.getFundCode())) {
						canBuy = true;
						break;
					}
				}
				if (!canBuy) {
					// 最小购买
					if (fund.getMinBuy() != -1) {
						minAmount = fund.getMinBuy();
						String minBuy = String.format(getString(R.string.app_num_2), fund.getMinBuy());
						etMoney.setHint(String.format(getString(R.string.MoneyBuyHit), minBuy));
					} else {
						etMoney.setHint(String.format(getString(R.string.MoneyBuyHit), getString(R.string.app_noData)));
					}
				} else {
					// 追加最小购买
					if (fund.getMinAppend() != -1) {
						minAmount = fund.getMinAppend();
						String minAppend = String.format(getString(R.string.app_num_2), fund.getMinAppend());
						etMoney.setHint(String.format(getString(R.string.MoneyBuyHit), minAppend));
					} else {
						etMoney.setHint(String.format(getString(R.string.MoneyBuyHit), getString(R.string.app_noData)));
					}
				}
			} else {// 最小购买以及追加购买
				// When holdings are unknown, the smaller minimum is used, so MinBuy 100 and
				// MinAppend 10 give 10. If one of them is -1, the result is -1.
				double val = Math.min(fund.getMinBuy(), fund.getMinAppend());
				minAmount = val;
				String minBuy = String.format(getString(R.string.app_num_2), val);
				etMoney.setHint(String.format(getString(R.string.MoneyBuyHit), minBuy));
			}
		}
	}

	/**
	 * Draws the icon, the bank name and the last four digits of bankCard, and does nothing while
	 * bankCard is null.
	 */
	final void updateBankCardView() {
		if (bankCard != null) {
			// 图标
			int bankResId = 0;
			try {
				// A code with no icon makes get return null, and unboxing that null throws. The
				// catch leaves 0, so the icon is cleared.
				bankResId = bankIconIds.get("yh" + bankCard.getBankCode());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (bankResId != 0) {
				ivBankicon.setImageResource(bankResId);
			} else {
				ivBankicon.setImageBitmap(null);
			}
			// 银行名称
			TextViewUtil.setTextWithFallback(tvBankCardName, bankCard.getBankOfDeposit());
			// 卡号后四位
			try {
				// Only the last four characters are shown. A number shorter than four throws, and
				// the catch clears the text.
				String bankCardLastNum = bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 4);
				TextViewUtil.setFormattedText(tvBankCardNum, getString(R.string.lastNum), bankCardLastNum);
			} catch (Exception e) {
				e.printStackTrace();
				tvBankCardNum.setText("");
			}
		}
	}


	@Override
	public void onRetry() {
		// Starts three independent requests that share one progress dialog, and their callbacks
		// can finish in any order. fund must not be null at this point.
		loadUserBankCards(progressDialog);
		loadWorkdayInfo(progressDialog);
		loadFundDetail(fund.getFundCode(), progressDialog);
	}

	public void loadFundDetail(String fundCode, ProgressDialogFragment progressDialog) {
		// The fund code fills the placeholder in the detail URL.
		String finalUrl = String.format(FinalVarible.API.FUND_DETAIL_URL, fundCode);
		APIUtil.getClient().get(this, finalUrl, new Fund_getfunddetail(progressDialog));
	}

	/**
	 * Handles the fund detail reply. A parsed Fund replaces the field, but only the daily limit
	 * and the amount hint are redrawn, so the name, code and yield rows keep the values from the
	 * extras.
	 */
	class Fund_getfunddetail extends BaseAsyncHttpResponseHandler {
		public Fund_getfunddetail(ProgressDialogFragment progressDialog) {
			this.progressDialog = progressDialog;
			setupRequest();
		}

		private void setupRequest() {
			setProgressDialog(progressDialog);
			setNoneDataView(noneDataView);
			setCallback(new Callback() {
				@Override
				public boolean onStringResult(String data) {
					LogUtil.getInstance().debug("data:" + data);
					Fund mFund = DataUtil.parseObject(data, Fund.class);
					if (mFund != null) {
						fund = mFund;
						String maxAmount = String.format(getString(R.string.app_num_0), fund.getDayMaxPurchasing() / 10000);
						TextViewUtil.setFormattedText(tvDayMaxPurchasing, getString(R.string.MoneyHitLimit), maxAmount);
						// 取输入框的hint
						updateMinBuyHint();
					}
					return false;
				}
			});
		}
	}

	public void loadWorkdayInfo(ProgressDialogFragment progressDialog) {
		APIUtil.getClient().get(this, FinalVarible.API.WORKDAY_INFO_URL, new Fund_getworkdayinfo(progressDialog));
	}

	/**
	 * Handles the work-day reply by showing the next work day in tvDateValue.
	 */
	class Fund_getworkdayinfo extends BaseAsyncHttpResponseHandler {
		public Fund_getworkdayinfo(ProgressDialogFragment progressDialog) {
			this.progressDialog = progressDialog;
			setupRequest();
		}

		private void setupRequest() {
			setProgressDialog(progressDialog);
			setCallback(new Callback() {
				@Override
				public boolean onStringResult(String data) {
					LogUtil.getInstance().debug("data:" + data);
					WorkDayInfo workDayInfo = DataUtil.parseObject(data, WorkDayInfo.class);
					if (workDayInfo != null) {
						SimpleDateFormat inputFormat = new SimpleDateFormat(getString(R.string.dateformatyyyyMMdd));
						tvDateValue.setText(DateFormatUtil.reformatDate(workDayInfo.getNextWorkDay(), inputFormat, inputFormat));
					}
					return false;
				}
			});
		}
	}

	public void loadUserBankCards(ProgressDialogFragment progressDialog) {
		APIUtil.getClient().get(this, FinalVarible.API.USER_BANK_CARDS_URL, new User_getuserbankcards(progressDialog));
	}

	/**
	 * Handles the bank-card reply. A missing or empty list changes nothing.
	 */
	class User_getuserbankcards extends BaseAsyncHttpResponseHandler {
		public User_getuserbankcards(ProgressDialogFragment progressDialog) {
			this.progressDialog = progressDialog;
			setupRequest();
		}

		private void setupRequest() {
			setProgressDialog(progressDialog);
			setNoneDataView(noneDataView);
			setCallback(new Callback() {
				@Override
				public boolean onStringResult(String data) {
					LogUtil.getInstance().debug("data:" + data);
					UserBankCards userBankCards = DataUtil.parseObject(data, UserBankCards.class);
					if (userBankCards != null) {
						if (userBankCards.getBankCardList() != null && userBankCards.getBankCardList().size() > 0) {
							// The account number saved in "user_share" picks the card, and with
							// none saved the first card is used. If the saved number matches no
							// card, bankCard keeps its previous value.
							String accountNo = SPUtils.getPreferences(CashBagReChargeActivity.this, "user_share").getString("AccountNo", "");
							bankCardList = userBankCards.getBankCardList();
							if (!TextUtils.isEmpty(accountNo)) {
								for (int i = 0; i < bankCardList.size(); i++) {
									try {
										if (accountNo.equals(bankCardList.get(i).getAccountNo())) {
											bankCard = bankCardList.get(i);
											break;
										}
									} catch (Exception e) {
										// An exception while checking one card skips only that
										// card, and the scan goes on.
										e.printStackTrace();
									}
								}
							} else {
								bankCard = bankCardList.get(0);
							}
							updateBankCardView();
						}
					}
					return false;
				}
			});
		}
	}

	@Override
	public void initExtras(Bundle bundle) {
		// The fund arrives serialized under its class name. A bundle without it leaves fund null.
		fund = (Fund) bundle.getSerializable(Fund.class.getName());
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rlFund:
				if (fund != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable(Fund.class.getName(), fund);
					mainApplication.startActivityWithTransition(CashBagReChargeActivity.this, FundInfoActivity.class, -1, false, bundle);
				}
				break;
			case R.id.rlBank:
				Bundle bundle = new Bundle();
				// Users with a fund account pick from their own cards, returning result 103. Other
				// users go to bank selection with type 1001, returning result 102.
				if (CommParam.getInstance().getUserInfo().getFundUser() != null) {
					if (bankCardList != null && bankCardList.size() > 0) {
						bundle.putSerializable("bankCardList", bankCardList);
					}
					if (bankCard != null) {
						bundle.putSerializable(BankCard.class.getName(), bankCard);
					}
					mainApplication.startActivityForResultWithTransition(this, BankCardSelectActivity.class, -1, 103, bundle);
				} else {
					bundle.putInt("type", 1001);
					mainApplication.startActivityForResultWithTransition(this, BankSelectActivity.class, -1, 102, bundle);
				}
				break;
			case R.id.tvNext:
				if (bankCard != null) {
					// This line is reachable only while the amount meets minAmount. The trimmed
					// text is sent as typed.
					submitRecharge(bankCard.getAccountNo(), fund.getFundCode(), etMoney.getText().toString().trim(), progressDialog);
				} else {
					ToastUtil.show(this, R.string.SelectBankCard, -1);
				}
				break;
			case R.id.tvMoreInfo:
				// Reuses the bundle variable declared under rlBank, because all cases share the
				// switch's one scope.
				bundle = new Bundle();
				bundle.putString("titel", getString(R.string.bottom_fund) + getString(R.string.MoreInfo));
				// The fund code fills the share URL that the web screen shows.
				String loadUrl = String.format(FinalVarible.API.FUND_DETAIL_SHARE_URL, fund.getFundCode());
				bundle.putString("loadUrl", loadUrl);
				mainApplication.startActivityWithTransition(this, WebActivity.class, -1, false, bundle);
				break;
			case R.id.img_title_left:
				mainApplication.finishActivityWithTransition(this, -1);
				break;
		}
	}

	/**
	 * Builds JSON with PayBank, FundCode and Amount, keeping the amount as a string, and posts it.
	 * The StringEntity constructor declares UnsupportedEncodingException. If that is thrown,
	 * nothing is sent and only a stack trace is printed.
	 */
	public void submitRecharge(String payBank, String fundCode, String amount, ProgressDialogFragment progressDialog) {
		HashMap<String, Object> hashMap = new HashMap<>();
		hashMap.put("PayBank", payBank);
		hashMap.put("FundCode", fundCode);
		hashMap.put("Amount", amount);
		String strJson = DataUtil.mapToJsonString(hashMap);
		StringEntity entity;
		try {
			entity = new StringEntity(strJson);
			APIUtil.getClient().post(this, FinalVarible.API.CASH_BAG_RECHARGE_URL, entity, "application/json", new Trade_cashbagrecharge(strJson, progressDialog));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	// 充值现金宝
	class Trade_cashbagrecharge extends BaseAsyncHttpResponseHandler {
		/**
		 * Keeps the request body so that the verification screen gets the same payload.
		 */
		String strJson;

		public Trade_cashbagrecharge(String strJson, ProgressDialogFragment progressDialog) {
			this.strJson = strJson;
			this.progressDialog = progressDialog;
			setupRequest();
		}

		private void setupRequest() {
			setProgressDialog(progressDialog);
			setShowDefaultError(true);
			setActionName(getString(R.string.login_send_messagesend));
			setCallback(new Callback() {
				@Override
				public boolean onStringResult(String data) {
					LogUtil.getInstance().debug("data:" + data);
					SmsVerifyModel smsVerifyModel = DataUtil.parseObject(data, SmsVerifyModel.class);
					if (smsVerifyModel != null) {
						Bundle bundle = new Bundle();
						bundle.putSerializable(SmsVerifyModel.class.getName(), smsVerifyModel);
						bundle.putSerializable("strJson", strJson);
						// The request type and request code 30 route the verification result back
						// to onActivityResult.
						bundle.putInt("request_type", RECHARGE_REQUEST_TYPE);
						mainApplication.startActivityForResultWithTransition(CashBagReChargeActivity.this, VerifyCodeActivity.class, -1, 30, bundle);
					}
					return false;
				}
			});
		}
	}
}
