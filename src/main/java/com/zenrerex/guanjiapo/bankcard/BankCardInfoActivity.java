/*
 * Shows one bank card's details: a bank icon, the bank name and the card's last four digits, with
 * a row that opens the branch editing screen. onCreate first builds a map from icon names to
 * drawable ids, then injects views, wires clicks and binds the card received through initExtras.
 * The back arrow finishes with RESULT_OK, and the branch row passes the same card on under its
 * class-name key.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.BankCard;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡详细界面
 */
public class BankCardInfoActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.titelCustom)
	TitelCustom titelCustom;
	@InjectView(R.id.iv_icon)
	ImageView ivIcon;
	@InjectView(R.id.tv_Name)
	TextView tvName;
	@InjectView(R.id.tv_Num)
	TextView tvNum;
	@InjectView(R.id.tr_UpdateBankCardBranch)
	TableRow trUpdateBankCardBranch;
	// 修改卡支行的时候用到
	private BankCard bankCard;

	private int pendingState = 0;
	public final static int REQUEST_BANK_INFO = 101;

	/**
	 * Maps each mipmap field whose name starts with "yh" to its resource id. It is filled in
	 * onCreate before onPrepareData reads it.
	 */
	private Map<String, Integer> iconResIds;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bankcard_info);
		iconResIds = new HashMap<String, Integer>();
		Field[] fields = R.mipmap.class.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getName().startsWith("yh")) {
				try {
					// The fields are static, so the argument to getInt is ignored.
					iconResIds.put(fields[i].getName(), fields[i].getInt(0));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		// Views must be injected before initViews, which sets listeners on them.
		ButterKnife.inject(this);
		initViews();

		onPrepareData();
		onRetry();
	}

	@Override
	public void initViews() {
		setupTitleClick();
		initBranchRow();
	}

	@Override
	public void setupTitleClick() {
		titelCustom.imgTitleLeft.setOnClickListener(this);
	}

	@Override
	public void initExtras(Bundle extras) {
		bankCard = (BankCard) extras.getSerializable(BankCard.class.getName());
	}

	private void initBranchRow() {
		trUpdateBankCardBranch.setOnClickListener(this);
		trUpdateBankCardBranch.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());

	}

	@Override
	public void onPrepareData() {
		if (bankCard != null) {
			// 绑定银行头像
			Integer iconResId = iconResIds.get("yh" + bankCard.getBankCode());
			if (iconResId != null && iconResId != 0) {
				ivIcon.setImageResource(iconResId);
			} else {
				// With no matching icon the image is cleared.
				ivIcon.setImageBitmap(null);
			}
			TextViewUtil.setTextWithFallback(tvName, bankCard.getBankOfDeposit());
			// 绑定银行卡尾号
			try {
				// Keeps the last four characters, e.g. "6222001234" gives "1234". A null or
				// shorter number throws, and tvNum keeps its current text.
				String cardNo = bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 4);
				TextViewUtil.setFormattedText(tvNum, getString(R.string.lastNum), cardNo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onRetry() {
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = null;
		switch (v.getId()) {
			case R.id.img_title_left:
				mainApplication.finishActivityWithTransition(this, RESULT_OK);
				break;
			case R.id.tr_UpdateBankCardBranch:// 修改卡支行
				bundle = new Bundle();
				bundle.putSerializable(BankCard.class.getName(), bankCard);
				mainApplication.startActivityForResultWithTransition(this, BankCardSetSubranchActivity.class, -1, 104, bundle);
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
