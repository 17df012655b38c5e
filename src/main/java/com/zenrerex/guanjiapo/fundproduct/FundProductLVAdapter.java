/*
 * Supplies the rows of the holdings list: each Fund is shown with its name, code, available and
 * total volume, market value, and a colour-coded floating profit or loss. Rows are recycled
 * through a ViewHolder kept in the view's tag. Each row's redeem view starts FundRedeemActivity
 * for result with request code 40, which FundProductActivity handles by reloading its holdings.
 * The funds list is public and is cleared and refilled by the activity, which then calls
 * notifyDataSetChanged.
 */
package com.zenrerex.guanjiapo.fundproduct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.AppHelp;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.fund.redeem.FundRedeemActivity;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FundProductLVAdapter extends BaseAdapter {
	BaseActivity activity;
	/**
	 * Shared with FundProductActivity, which mutates it in place, so the adapter always reads the
	 * current contents.
	 */
	public ArrayList<Fund> funds;
	private LayoutInflater inflater;
	private String[] riskLevels;
	private SimpleDateFormat dateFormatYMD;
	private SimpleDateFormat dateFormatMD;

	public FundProductLVAdapter(BaseActivity activity, ArrayList<Fund> funds) {
		this.funds = funds;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		riskLevels = activity.getResources().getStringArray(R.array.risk);
		dateFormatYMD = new SimpleDateFormat(
				activity.getString(R.string.dateformatyyyyMMdd));
		dateFormatMD = new SimpleDateFormat(
				activity.getString(R.string.dateformatMMdd));
	}

	@Override
	public int getCount() {
		return funds.size();
	}

	@Override
	public Object getItem(int position) {
		return funds.get(position);
	}

	/**
	 * Returns the position as the id; FundProductActivity's item click uses this id to index
	 * funds.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(
					R.layout.item_listview_funds_fundproduct, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}
		
		// Both branches are needed because rows are recycled. For example, a view first shown at
		// position 0 and reused at position 5 would otherwise keep its top spacer visible.
		if(position == 0){
			vh.vTop.setVisibility(View.VISIBLE);
		}else{
			vh.vTop.setVisibility(View.GONE);
		}

		Fund fund = funds.get(position);
		if (fund != null) {
			TextViewUtil.setTextWithFallback(vh.tvFundName, fund.getFundName(),new String[0]);
			TextViewUtil.setTextWithFallback(
					vh.tvFundCode,fund.getFundCode(),new String[0]);
			// Vol_value is filled with two arguments: the available volume, then the total volume.
			TextViewUtil.setFormattedText(vh.tvVol,
					activity.getString(R.string.Vol_value), fund.getAvaVol(),
					fund.getTotalVol());
			TextViewUtil.setFormattedText(vh.tvMarketValue,
					activity.getString(R.string.app_num_2),
					fund.getMarketValue());
			TextViewUtil.setFormattedText(vh.tvFloatProfitLoss,
					activity.getString(R.string.app_num_2),
					fund.getFloatProfitLoss());
			TextViewUtil.setColorByValue(vh.tvFloatProfitLoss,
					fund.getFloatProfitLoss());
			// funds.get(position) is read when the redeem view is clicked, not when the row is
			// bound, so it uses the list contents at click time. The screen opened for result with
			// code 40 is what FundProductActivity reloads on.
			AppHelp.styleViewWithColors(1,vh.tvRedeem,
					fund.getBizCurrent(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putSerializable(Fund.class.getName(), funds.get(position));
							bundle.putString("titel", activity.getString(R.string.FundRedeem));
							activity.mainApplication.startActivityForResultWithTransition(activity, FundRedeemActivity.class, -1, 40, bundle);
						}
					});
		}
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.tv_fundName)
		TextView tvFundName;
		@InjectView(R.id.tv_fundCode)
		TextView tvFundCode;
		@InjectView(R.id.tv_redeem)
		TextView tvRedeem;
		
		@InjectView(R.id.tvAvaVolLebel)
		TextView tvAvaVolLebel;
		@InjectView(R.id.tv_MarketValue_label)
		TextView tvMarketValueLabel;
		@InjectView(R.id.tv_FloatProfitLoss_label)
		TextView tvFloatProfitLossLabel;
		@InjectView(R.id.v_top)
		View vTop;
		
		@InjectView(R.id.llLabel)
		LinearLayout llLabel;
		
		@InjectView(R.id.tv_Vol)
		TextView tvVol;
		@InjectView(R.id.tv_MarketValue)
		TextView tvMarketValue;
		@InjectView(R.id.tv_FloatProfitLoss)
		TextView tvFloatProfitLoss;
		@InjectView(R.id.llValue)
		LinearLayout llValue;
		
		
		/**
		 * Injection must come before the touch listener, since tvRedeem is only assigned by
		 * ButterKnife.inject.
		 */
		ViewHolder(View view) {
			// 初始化注解框架
			ButterKnife.inject(this, view);
			tvRedeem.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
		}
	}

}
