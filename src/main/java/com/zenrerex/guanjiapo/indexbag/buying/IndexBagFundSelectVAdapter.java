/*
 * Supplies one row per Fund to an Android list where the user picks an index-bag fund to buy.
 * getView reuses a recycled row and the ViewHolder stored in its tag, or else inflates a new row
 * and attaches a fresh holder. It then fills in the name, code, NAV date, NAV and daily rate of
 * the Fund at that position. The tvSelected control gets a click listener that starts
 * FundBuyActivity for result with request code 31. The funds list is kept by reference and read
 * both while binding and at click time.
 */
package com.zenrerex.guanjiapo.indexbag.buying;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.AppHelp;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.util.DateFormatUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.fund.fundbuy.FundBuyActivity;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class IndexBagFundSelectVAdapter extends BaseAdapter {
	/**
	 * Used for string resources, the inflater and mainApplication, which starts the buy screen.
	 */
	BaseActivity activity;
	public ArrayList<Fund> funds;
	/** viewholder使用的 */
	private LayoutInflater inflater;
	private String[] riskLevels; // 风险等级
	/** 日期格式 */
	private SimpleDateFormat dateFormatYyyyMMdd;
	private SimpleDateFormat dateFormatMMdd;

	public IndexBagFundSelectVAdapter(BaseActivity activity,
			ArrayList<Fund> funds) {
		super();
		this.funds = funds;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.riskLevels = activity.getResources().getStringArray(R.array.risk);
		// Both patterns come from string resources and are handed, long form first, to
		// DateFormatUtil.reformatDate together with the fund's raw NAV date.
		dateFormatYyyyMMdd = new SimpleDateFormat(
				activity.getString(R.string.dateformatyyyyMMdd));
		dateFormatMMdd = new SimpleDateFormat(
				activity.getString(R.string.dateformatMMdd));
	}

	/**
	 * The row count comes straight from funds, so the list must be non-null before the list view
	 * asks for it.
	 */
	public int getCount() {
		return this.funds.size();
	}

	public Object getItem(int position) {
		return this.funds.get(position);
	}

	/**
	 * The id is just the position, so it points at a different fund if the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its holder as its tag, set when the row was first
		// inflated, so no lookup is repeated.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = this.inflater.inflate(
					R.layout.item_listview_indexbag_funds_select, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		Fund fund = funds.get(position);
		// A null entry skips every setter, so a recycled row keeps the text of the fund it showed
		// before.
		if (fund != null) {
			TextViewUtil.setTextWithFallback(holder.tvFundName, fund.getFundName());
			TextViewUtil.setTextWithFallback(holder.tvFundCode, fund.getFundCode());
			holder.tvNavNewDate.setText(DateFormatUtil.reformatDate(fund.getNavDate(),
					dateFormatYyyyMMdd, dateFormatMMdd));// 更新日
			TextViewUtil.setFormattedText(holder.tvNavNew,
					activity.getString(R.string.app_num_4), fund.getFundNav());
			TextViewUtil.setFormattedText(holder.tvDailyIncreaseRate,
					activity.getString(R.string.app_percent2),
					fund.getDailyIncreaseRate());
			TextViewUtil.setColorByValue(holder.tvDailyIncreaseRate,
					fund.getDailyIncreaseRate());
			// 显示选择
			AppHelp.styleViewWithColors(0, holder.tvSelected, fund
					.getBizCurrent(),new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener captures position and reads funds.get(position) only when
					// tapped, so it sends whatever fund is at that index at click time. The
					// "titel" key carries the IndexBagBuy string to the next screen.
					Bundle bundle = new Bundle();
					bundle.putSerializable(Fund.class.getName(), funds.get(position));
					bundle.putString("titel", activity.getString(R.string.IndexBagBuy));
					activity.mainApplication.startActivityForResultWithTransition(activity,
							FundBuyActivity.class, -1, 31, bundle);
					
				}
			});

		}
		return convertView;
	}

	/**
	 * One holder is created per inflated row and kept in its tag. Its fields are filled from the
	 * ids in its annotations.
	 */
	class ViewHolder {
		@InjectView(R.id.tv_fundName)
		TextView tvFundName;
		@InjectView(R.id.tv_fundCode)
		TextView tvFundCode;
		@InjectView(R.id.tv_NavNew_lebel)
		TextView tvNavNewLebel;
		@InjectView(R.id.tv_NavNewDate)
		TextView tvNavNewDate;
		@InjectView(R.id.tv_NavNew)
		TextView tvNavNew;
		@InjectView(R.id.tv_selected)
		TextView tvSelected;
		@InjectView(R.id.tv_DailyIncreaseRate_label)
		TextView tvDailyIncreaseRateLabel;
		@InjectView(R.id.tv_DailyIncreaseRate)
		TextView tvDailyIncreaseRate;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
			// The touch listener is attached once, when the row is created, so reused rows keep it
			// without it being set again.
			tvSelected.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
		}
	}

}
