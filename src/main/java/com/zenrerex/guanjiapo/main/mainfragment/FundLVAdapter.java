/*
 * Feeds a list of Fund objects into a ListView, filling one recycled row per fund. getView reuses
 * a row's ViewHolder through the view tag and sets divider visibility from the chosen mode and the
 * position. It then writes the name and code, two yield figures whose labels depend on whether the
 * fund is a currency fund, redemption days, the minimum purchase and a risk label. The public
 * funds list is read on every call, so callers that change it must call notifyDataSetChanged.
 */
package com.zenrerex.guanjiapo.main.mainfragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.util.ArrayList;

public class FundLVAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	public ArrayList<Fund> funds;
	private String[] riskLabels;
	
	/**listView样式： 普通*/
	public final static int MODE_NORMAL = 0;
	/**listView样式： 首个item不带顶头线*/
	public final static int MODE_SECOND = 1;
	public final static int MODE_THIRD = 2;
	
	/**
	 * Set only through the three-argument constructor; read both when a holder is created and on
	 * every getView call.
	 */
	private int viewMode = MODE_NORMAL;

	public FundLVAdapter(Activity activity, ArrayList<Fund> funds) {
		this.funds = funds;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		// Position i of this array is the label shown for risk value i in getView.
		this.riskLabels = activity.getResources().getStringArray(R.array.risk);
	}
	
	public FundLVAdapter(Activity activity, ArrayList<Fund> funds, int viewMode) {
		this(activity, funds);
		this.viewMode = viewMode;
	}

	@Override
	public int getCount() {
		return funds.size();
	}

	@Override
	public Object getItem(int position) {
		return funds.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The row position doubles as the item id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder in its tag, so no lookup or inflation is
		// repeated; new rows are inflated without a parent and tagged here.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_listview_fund_main, null);
			holder = new ViewHolder(convertView, viewMode);
			convertView.setTag(holder);
		}
		
		// Both divider views are set on every call because rows are recycled: a row first used at
		// position 0 may come back for position 3. In MODE_NORMAL the first row shows only v_top
		// and every other row shows only v_top2. In MODE_SECOND, v_top stays hidden from the
		// constructor and only v_top2 varies. Other modes leave both as inflated.
		switch (viewMode) {
		case MODE_NORMAL:
			if (position == 0) {
				holder.v_top.setVisibility(View.VISIBLE);
				holder.v_top2.setVisibility(View.GONE);
			} else {
				holder.v_top.setVisibility(View.GONE);
				holder.v_top2.setVisibility(View.VISIBLE);
			}
			break;
		case MODE_SECOND:
			if (position == 0) {
				holder.v_top2.setVisibility(View.GONE);
			} else {
				holder.v_top2.setVisibility(View.VISIBLE);
			}
			break;
		}
		
		Fund fund = funds.get(position);
		// A null entry is skipped, so its row keeps the texts already in the view.
		if (fund != null) {
			TextViewUtil.setTextWithFallback(holder.tvFundName, fund.getFundName());
			TextViewUtil.setTextWithFallback(holder.tvFundCode, fund.getFundCode());
			// A fund counts as a currency fund when its type equals the FundTypeCurrency string.
			// Those rows show the 7-day annual yield and the unit accrual, while all others reuse
			// the same two views for daily increase rate and NAV.
			if (activity.getString(R.string.FundTypeCurrency).equals(fund.getFundType())) {
				holder.tvAnnual7DLabel.setText(activity.getString(R.string.Annual7D_titel));
				holder.tvUnitAccrualLabel.setText(activity.getString(R.string.UnitAccrual2));
				TextViewUtil.setFormattedText(holder.tvAnnual7D, activity.getString(R.string.app_percent2), fund.getAnnual7D());
				TextViewUtil.setFormattedText(holder.tvUnitAccrual, activity.getString(R.string.app_num_4), fund.getUnitAccrual());
				// 设置颜色
				holder.tvAnnual7D.setTextColor(activity.getResources().getColor(R.color.titel_bg));
				holder.tvUnitAccrual.setTextColor(activity.getResources().getColor(R.color.text_main_item_hit));
			}else{
				//日涨幅
				holder.tvAnnual7DLabel.setText(activity.getString(R.string.DailyIncreaseRate));
				TextViewUtil.setFormattedText(holder.tvAnnual7D, activity.getString(R.string.app_percent2), fund.getDailyIncreaseRate());
				// Only this branch colours the figure by its value; the currency branch uses fixed
				// colours.
				TextViewUtil.setColorByValue(holder.tvAnnual7D, fund.getDailyIncreaseRate());
				//Nav
				holder.tvUnitAccrualLabel.setText(activity.getString(R.string.Nav));
				TextViewUtil.setFormattedText(holder.tvUnitAccrual, activity.getString(R.string.app_num_4), fund.getFundNav());
				holder.tvUnitAccrual.setTextColor(activity.getResources().getColor(R.color.text_main_item_hit));
			}
			
			TextViewUtil.setFormattedText(holder.tv_RedemptionConfirmDay, activity.getString(R.string.nmbRedemptionConfirmDay), fund.getRedemptionConfirmDay());
			TextViewUtil.setFormattedText(holder.tv_MinSubscribing, activity.getString(R.string.nmbMinBuy), fund.getMinBuy());
			// Falls back to the no-data text unless the risk value is a valid index. With five
			// labels, risk 2 shows riskLabels[2], while -1 or 5 matches no i and keeps the
			// fallback.
			String riskName = activity.getString(R.string.app_noData);
			for (int i = 0; i < riskLabels.length; i++) {
				if (fund.getRisk() == i) {
					riskName = riskLabels[i];
					break;
				}
			}
			TextViewUtil.setTextWithFallback(holder.tv_Risk, riskName);
		}
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.tv_fundName)
		TextView tvFundName;
		@InjectView(R.id.tv_fundCode)
		TextView tvFundCode;
		@InjectView(R.id.v_centre)
		View vCentre;
		@InjectView(R.id.tv_annual7D_label)
		TextView tvAnnual7DLabel;
		@InjectView(R.id.tv_annual7D)
		TextView tvAnnual7D;
		@InjectView(R.id.tv_unitAccrual_label)
		TextView tvUnitAccrualLabel;
		@InjectView(R.id.tv_unitAccrual)
		TextView tvUnitAccrual;
		@InjectView(R.id.tv_RedemptionConfirmDay)
		TextView tv_RedemptionConfirmDay;
		@InjectView(R.id.tv_MinSubscribing)
		TextView tv_MinSubscribing;
		@InjectView(R.id.tv_Risk)
		TextView tv_Risk;
		@InjectView(R.id.ll_buttom)
		LinearLayout llButtom;
		@InjectView(R.id.v_top)
		View v_top;
		@InjectView(R.id.v_top2)
		View v_top2;
		
		/**
		 * v_top is hidden once here for MODE_SECOND, since getView in that mode only toggles
		 * v_top2 and never shows v_top again.
		 */
		ViewHolder(View view, int viewMode) {
			ButterKnife.inject(this, view);
			switch (viewMode) {
			case MODE_SECOND:
				v_top.setVisibility(View.GONE);
				break;
			}
		}
	}
}
