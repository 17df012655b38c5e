/*
 * Shows one row per held fund, with its name, code, available and total volume, market value and
 * floating profit or loss. getView reuses a recycled row and its tagged ViewHolder, or inflates a
 * new one. In normal mode it wires buy and redeem buttons that read the Fund at that position when
 * tapped. In select mode the ViewHolder hides those buttons and getView attaches no listeners,
 * leaving item taps to the hosting activity. selectMode is fixed in the constructor, so every row
 * built by one adapter uses the same layout choice.
 */
package com.zenrerex.guanjiapo.indexbag.hold;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.fund.fundbuy.FundBuyActivity;
import com.zenrerex.guanjiapo.fund.redeem.FundRedeemActivity;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class HoldIndexBagLVAdapter extends BaseAdapter {
	BaseActivity activity;
	public ArrayList<Fund> funds;
	/** viewholder使用的 */
	private LayoutInflater inflater;
	private String[] riskLevels; // 风险等级
	/** 日期格式 */
	private SimpleDateFormat dateFormatYyyyMMdd;
	private SimpleDateFormat dateFormatMMdd;
	/**
	 * Read by getView on every bind and by each ViewHolder once, when its row is inflated.
	 */
	public boolean selectMode = false;

	public HoldIndexBagLVAdapter(BaseActivity activity, ArrayList<Fund> funds,boolean selectMode) {
		super();
		this.funds = funds;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.riskLevels = activity.getResources().getStringArray(R.array.risk);
		dateFormatYyyyMMdd = new SimpleDateFormat(
				activity.getString(R.string.dateformatyyyyMMdd));
		dateFormatMMdd = new SimpleDateFormat(
				activity.getString(R.string.dateformatMMdd));
		this.selectMode = selectMode;
	}

	public int getCount() {
		return this.funds.size();
	}

	public Object getItem(int position) {
		return this.funds.get(position);
	}

	/**
	 * Returns the position, which HoldFundIndexBagActivity relies on to index funds in its
	 * item-click handler.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = this.inflater.inflate(
					R.layout.item_listview_funds_indexbag, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		//显示上边分隔线
		if(position == 0){
			holder.vTop.setVisibility(View.VISIBLE);
		}else{
			holder.vTop.setVisibility(View.GONE);
		}
		Fund fund = funds.get(position);
		if (fund != null) {
			TextViewUtil.setTextWithFallback(holder.tvFundName, fund.getFundName());
			TextViewUtil.setTextWithFallback(holder.tvFundCode, fund.getFundCode());
			// The Vol_value pattern gets two arguments, the available volume then the total
			// volume.
			TextViewUtil.setFormattedText(holder.tvVol,
					activity.getString(R.string.Vol_value),
					fund.getAvaVol(), fund.getTotalVol());
			TextViewUtil.setFormattedText(holder.tvMarketValue,
					activity.getString(R.string.app_num_2),
					fund.getMarketValue());
			TextViewUtil.setFormattedText(holder.tvFloatProfitLoss,
					activity.getString(R.string.app_num_2),
					fund.getFloatProfitLoss());
			// The profit or loss value is passed again here so its colour follows that value.
			TextViewUtil.setColorByValue(holder.tvFloatProfitLoss, fund.getFloatProfitLoss());
			
			// In select mode no listeners are attached, and the buttons were already hidden when
			// the holder was made.
			if (!this.selectMode) {
				holder.tvBuying.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Buying is allowed only when bizCurrent is non-empty and contains "22".
						// Otherwise a toast shows BizCurrent22_no_indexBag, and an empty value
						// takes the toast path without calling contains.
						if(!TextUtils.isEmpty(funds.get(position).getBizCurrent()) && funds.get(position).getBizCurrent().contains("22")){
		        			Bundle bundle = new Bundle();
		        			bundle.putSerializable(Fund.class.getName(), funds.get(position));
		        			bundle.putString("titel", activity.getString(R.string.IndexBagBuy));
		        			//进入快速买入基金
		        			activity.mainApplication.startActivityForResultWithTransition(activity, FundBuyActivity.class, -1, 31, bundle);
	                	}else{
	                		ToastUtil.show(activity, R.string.BizCurrent22_no_indexBag, -1);
	                	}
					}
				});
				//显示赎回
				AppHelp.styleViewWithColors(1, holder.tvRedeem, fund.getBizCurrent(), 
	        			new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// A volume of zero or less only shows the NoAvaVol toast. Any
								// positive volume opens FundRedeemActivity for result with request
								// code 40.
								if (funds.get(position).getAvaVol() <= 0) {
									ToastUtil.show(activity,
											R.string.NoAvaVol, -1);
								} else {
									Bundle bundle = new Bundle();
									bundle.putSerializable(Fund.class.getName(),
											funds.get(position));
									bundle.putString("titel", activity.getString(R.string.IndexBagRedeem));
									activity.mainApplication.startActivityForResultWithTransition(activity,
											FundRedeemActivity.class, -1,
											40, bundle);
								}
							}
						},
	        			R.color.dialog_title,R.color.text_item_fund_buttom,
	        			1,
	        			R.string.redeem,R.string.BizCurrent24_no2);
			}

		}
		return convertView;
	}

	class ViewHolder {
		@InjectView(R.id.v_top)
		View vTop;
		@InjectView(R.id.tv_fundName)
		TextView tvFundName;
		@InjectView(R.id.tv_fundCode)
		TextView tvFundCode;
		@InjectView(R.id.tvAvaVolLebel)
		TextView tvAvaVolLebel;
		@InjectView(R.id.tv_MarketValue_label)
		TextView tvMarketValueLabel;
		@InjectView(R.id.tv_FloatProfitLoss_label)
		TextView tvFloatProfitLossLabel;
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
		@InjectView(R.id.vBottom)
		View vBottom;
		@InjectView(R.id.tvBuying)
		TextView tvBuying;
		@InjectView(R.id.tvRedeem)
		TextView tvRedeem;

		/**
		 * Button visibility is decided once, from the adapter's selectMode, when the row is first
		 * inflated. Reused rows keep that choice, which stays valid because selectMode never
		 * changes after construction.
		 */
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
			if(selectMode){
				vBottom.setVisibility(View.GONE);
				tvBuying.setVisibility(View.GONE);
				tvRedeem.setVisibility(View.GONE);
			}else{
				vBottom.setVisibility(View.VISIBLE);
				tvBuying.setVisibility(View.VISIBLE);
				tvRedeem.setVisibility(View.VISIBLE);
				tvBuying.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
				tvRedeem.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
			}
		}
	}

}
