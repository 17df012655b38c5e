/*
 * Feeds a ListView with one row per held cash-bag fund and wires each row's four action buttons to
 * screens started for a result. getView recycles rows through the ViewHolder stored as the view
 * tag and fills the texts from the Fund at that position. It also reattaches the click listeners
 * on every bind, so they point at the current position. The adapter keeps the list it receives
 * rather than a copy, so CashBagHoldActivity refills it through the public funds field and then
 * calls notifyDataSetChanged. getItemId returns the position, which the activity's item click uses
 * as an index into funds.
 */
package com.zenrerex.guanjiapo.cashbag.hold;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.cashbag.recharge.CashBagReChargeActivity;
import com.zenrerex.guanjiapo.cashbag.transfer.CashBagTransferInfoActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.CashBagWithdrawCelerityActivity;
import com.zenrerex.guanjiapo.cashbag.withdraw.CashBagWithdrawNormalActivity;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.util.DateFormatUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CashBagFundHoldLVAdapter extends BaseAdapter
{

	public ArrayList<Fund> funds;// 基金（持有）
	BaseActivity           activity; // 依赖类

	private LayoutInflater  inflater; // 填充器
	private SimpleDateFormat fullDateFormat, shortDateFormat;
	private String[]         riskLevels; // 风险等级

	/**
	 * 构造方法
	 * @param activity
	 * @param frozeBills
	 */
	public CashBagFundHoldLVAdapter(BaseActivity activity, ArrayList<Fund> frozeBills)
	{
		super();
		// The list is stored by reference, not copied, so clearing or filling funds elsewhere
		// changes what getCount and getView see. An adapter built with null fails on the first
		// getCount.
		this.funds = frozeBills;
		this.activity = activity;

		inflater = LayoutInflater.from(this.activity);
		riskLevels = activity.getResources().getStringArray(R.array.risk);
		// Both formats go to DateFormatUtil.reformatDate for the nav date. Every row shares them on
		// the UI thread.
		fullDateFormat = new SimpleDateFormat(this.activity.getString(R.string.dateformatyyyyMMdd));
		shortDateFormat = new SimpleDateFormat(this.activity.getString(R.string.dateformatMMdd));
	}

	@Override
	public int getCount()
	{
		return funds.size();
	}

	@Override
	public Object getItem(int position)
	{
		return funds.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id equals the position. CashBagHoldActivity's item click casts it back to int to
		// index funds, so the two must stay in step.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// A recycled row already carries its holder in the tag, so the view lookups and
		// touch-listener setup in the ViewHolder constructor run only once per inflated row.
		if (null != convertView)
			holder = (ViewHolder) convertView.getTag();
		else
		{
			convertView = inflater.inflate(R.layout.item_listview_cashbag_hold, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		final Fund fund = funds.get(position);
		// A null entry skips all binding, so a recycled row keeps the previous item's texts and
		// click listeners.
		if (fund != null)
		{
			TextViewUtil.setTextWithFallback(holder.tvFundName, fund.getFundName());
			TextViewUtil.setTextWithFallback(holder.tvFundCode, fund.getFundCode());
			holder.tvUnitAccrualDate.setText(DateFormatUtil.reformatDate(fund.getNavDate(), fullDateFormat, shortDateFormat));

			TextViewUtil.setFormattedText(holder.tvUnitAccrual, activity.getString(R.string.app_num_4), fund.getUnitAccrual());
			TextViewUtil.setFormattedText(holder.tvAnnual7D, activity.getString(R.string.app_percent2), fund.getAnnual7D());
			TextViewUtil.setColorByValue(holder.tvAnnual7D, fund.getAnnual7D());

			TextViewUtil.setFormattedText(holder.tvVol, activity.getString(R.string.Vol_value), fund.getAvaVol(), fund.getTotalVol());
			TextViewUtil.setFormattedText(holder.tvUnPaidProfit, activity.getString(R.string.app_num_2), fund.getUnPaidProfit());

			// 充值
			holder.tvRecharge.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					Bundle bundle = new Bundle();
					bundle.putSerializable(Fund.class.getName(), funds.get(position));
					activity.mainApplication.startActivityForResultWithTransition(activity, CashBagReChargeActivity.class, -1, 17, bundle);
				}
			});

			// 取现-普通
			holder.tvWithdrawCommon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					// Normal withdrawal only needs a positive available volume. An avaVol of 0.005
					// passes here but is refused by the fast withdrawal and transfer buttons,
					// whose cutoff is 0.01. Request code 18.
					if (fund.getAvaVol() <= 0)
					{
						ToastUtil.show(activity, R.string.NoAvaVol, -1);
						return;
					}
					Bundle bundle = new Bundle();
					bundle.putSerializable(Fund.class.getName(), funds.get(position));
					activity.mainApplication.startActivityForResultWithTransition(activity, CashBagWithdrawNormalActivity.class, -1, 18, bundle);
				}
			});

			// 取现-快速
			holder.tvWithdrawCelerity.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					// Fast withdrawal requires avaVol above 0.01. At exactly 0.01 the toast is
					// shown and nothing starts. Request code 19.
					if (fund.getAvaVol() <= 0.01)
					{
						ToastUtil.show(activity, R.string.NoAvaVol, -1);
						return;
					}
					Bundle bundle = new Bundle();
					bundle.putSerializable(Fund.class.getName(), funds.get(position));
					activity.mainApplication.startActivityForResultWithTransition(activity, CashBagWithdrawCelerityActivity.class, -1, 19, bundle);
				}
			});

			// 一键转账
			holder.tvAKeyTransfers.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					if (fund.getAvaVol() <= 0.01)
					{
						ToastUtil.show(activity, R.string.NoAvaVol, -1);
						return;
					}
					Bundle bundle = new Bundle();
					// Unlike the other three buttons, transfer puts the fund under the key fundOut
					// rather than Fund's class name, and uses request code 30.
					bundle.putSerializable("fundOut", funds.get(position));
					activity.mainApplication.startActivityForResultWithTransition(activity, CashBagTransferInfoActivity.class, -1, 30, bundle);
				}
			});
		}
		return convertView;
	}

	/**
	 * Holds one row's views. The fields are package-private so the injector in this package can
	 * assign them directly.
	 */
	class ViewHolder
	{
		@InjectView(R.id.tv_fundName)
		TextView     tvFundName;
		@InjectView(R.id.tv_fundCode)
		TextView     tvFundCode;
		@InjectView(R.id.tv_UnitAccrual_lebel)
		TextView     tvUnitAccrualLebel;
		@InjectView(R.id.tv_UnitAccrualDate)
		TextView     tvUnitAccrualDate;
		@InjectView(R.id.tv_UnitAccrual)
		TextView     tvUnitAccrual;
		@InjectView(R.id.llRight)
		LinearLayout llRight;
		@InjectView(R.id.tv_Annual7D_label)
		TextView     tvAnnual7DLabel;
		@InjectView(R.id.tv_Annual7D)
		TextView     tvAnnual7D;
		@InjectView(R.id.rlTop)
		RelativeLayout rlTop;
		@InjectView(R.id.tvVol)
		TextView       tvVol;
		@InjectView(R.id.tvUnPaidProfit)
		TextView       tvUnPaidProfit;
		@InjectView(R.id.tvRecharge)
		TextView       tvRecharge;
		@InjectView(R.id.tvWithdrawCelerity)
		TextView       tvWithdrawCelerity;
		@InjectView(R.id.tvWithdrawCommon)
		TextView       tvWithdrawCommon;
		@InjectView(R.id.tvAKeyTransfers)
		TextView       tvAKeyTransfers;

		ViewHolder(View view)
		{
			// Injection must come first, because the four touch listeners below are set on the
			// fields it fills. Each button gets its own listener instance.
			ButterKnife.inject(this, view);
			tvRecharge.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
			tvWithdrawCelerity.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
			tvWithdrawCommon.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
			tvAKeyTransfers.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
		}
	}

}
