/*
 * Adapts a shared list of DealDetail items to rows showing fund name, code, business-type label,
 * apply amount and apply volume. FundDealActivity works on the list through the public items
 * field: it clears it, merges into it and calls notifyDataSetChanged. Rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.zenrerex.guanjiapo.fund.deal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.pojo.BusinessTypes;
import com.zenrerex.guanjiapo.pojo.DealDetail;

import java.util.ArrayList;

public class FundDealLVAdapter extends BaseAdapter {
	/**
	 * The same list that the activity clears, fills and reads on an item click.
	 */
	public ArrayList<DealDetail> items;
	private LayoutInflater inflater;
	private BaseActivity activity ;

	public FundDealLVAdapter(BaseActivity activity,ArrayList<DealDetail> items) {
		this.items = items;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, which the activity's click handler uses to index items.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Recycled rows already carry their holder in the tag, so only fresh rows are inflated and
		// bound.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_lv_fund_deal, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		DealDetail dealDetail = items.get(position);
		// A null item leaves whatever texts a recycled row showed before.
		if (dealDetail != null) {
			TextViewUtil.setTextWithFallback(holder.tvFundName, dealDetail.getFundName());
			TextViewUtil.setTextWithFallback(holder.tvFundCode, dealDetail.getFundCode());
			TextViewUtil.setTextWithFallback(holder.tvBusinessType, 
					BusinessTypes.getBusinessTypeDealMap().get(dealDetail.getBusinessType()));
			// Amount and volume both go through the app_num_2 format string.
			TextViewUtil.setFormattedText(holder.tvApplyMoney,  activity.getString(R.string.app_num_2), dealDetail.getApplyAmount());
			TextViewUtil.setFormattedText(holder.tvApplyMoney3, activity.getString(R.string.app_num_2), dealDetail.getApplyVol());
		}
		return convertView;
	}
	
	static class ViewHolder{
		@InjectView(R.id.tv_fundName)TextView tvFundName;
		@InjectView(R.id.tv_fundCode)TextView tvFundCode;
		@InjectView(R.id.tvBusinessType)TextView tvBusinessType;
		@InjectView(R.id.tvApplyMoney)TextView tvApplyMoney;
		@InjectView(R.id.tvApplyMoney3)TextView tvApplyMoney3;
		
		ViewHolder(View convertView){
			ButterKnife.inject(this,convertView);
		}
	}

}
