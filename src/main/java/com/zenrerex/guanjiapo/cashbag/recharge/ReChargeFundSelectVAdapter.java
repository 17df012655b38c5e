/*
 * Adapts a list of funds to rows showing name, code, per-unit accrual with its date, and seven-day
 * annual rate coloured by value, with a badge only on the first row. The funds field is public and
 * is replaced directly by the owning activity when it switches lists, which then calls
 * notifyDataSetInvalidated. Each row's select button either finishes the host with RESULT_OK and
 * the fund in the result intent, when returnResult is true, or opens CashBagReChargeActivity with
 * request code 17 and the fund.
 */
package com.zenrerex.guanjiapo.cashbag.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.util.DateFormatUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ReChargeFundSelectVAdapter extends BaseAdapter {
    public ArrayList<Fund> funds;
    BaseActivity activity;
    /**
     * false for the two-argument constructor; only the three-argument one sets it.
     */
    boolean returnResult = false;
    private LayoutInflater inflater;
    private String[] riskLevels;
    /**
     * 原始日期格式化形态
     */
    private SimpleDateFormat dateFormat;
    /**
     * 目标日期格式化形态
     */
    private SimpleDateFormat shortDateFormat;

    public ReChargeFundSelectVAdapter(BaseActivity activity, ArrayList<Fund> funds) {
        this.funds = funds;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        riskLevels = activity.getResources().getStringArray(R.array.risk);
        // The long pattern parses a fund's nav date and the month-day pattern renders it in the
        // row.
        dateFormat = new SimpleDateFormat(activity.getString(R.string.dateformatyyyyMMdd));
        shortDateFormat = new SimpleDateFormat(activity.getString(R.string.dateformatMMdd));
    }

    public ReChargeFundSelectVAdapter(BaseActivity activity, ArrayList<Fund> funds, boolean returnResult) {
        this(activity, funds);
        this.returnResult = returnResult;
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
    public long getItemId(int position) {
        // The position doubles as the id, which the activity uses to index funds on a row click.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so views are looked up only
        // once per inflated row.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_listview_recharge_funds_select, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        final Fund fund = funds.get(i);
        // The activity sorts funds by annual rate, highest first, so the badge marks the top-rated
        // fund; the else must reset it, since a recycled first row would keep it visible.
        if (i == 0) {
            holder.tvOptimization.setVisibility(View.VISIBLE);
        } else {
            holder.tvOptimization.setVisibility(View.GONE);
        }
        if (fund != null) {
            TextViewUtil.setTextWithFallback(holder.tvFundName, fund.getFundName());
            TextViewUtil.setTextWithFallback(holder.tvFundCode, fund.getFundCode());
            // Reformats the nav date from the long pattern to the short month-day one.
            holder.tvUnitAccrualDate.setText(DateFormatUtil.reformatDate(fund.getNavDate(), dateFormat, shortDateFormat));
            TextViewUtil.setFormattedText(holder.tvUnitAccrual, activity.getString(R.string.app_num_4), fund.getUnitAccrual());//单位收益
            TextViewUtil.setFormattedText(holder.tvAnnual7D, activity.getString(R.string.app_percent2), fund.getAnnual7D());//七天年化：
            TextViewUtil.setColorByValue(holder.tvAnnual7D, fund.getAnnual7D());//七天年化的颜色
            // A new listener is set on every bind, replacing the one a recycled row held, so it
            // captures this row's i.
            holder.tv_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Reads funds at click time, so it follows whichever list the adapter holds
                    // then.
                    bundle.putSerializable(Fund.class.getName(), funds.get(i));
                    if (returnResult) {
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        activity.mainApplication.finishActivityWithResult(activity, Activity.RESULT_OK, Activity.RESULT_OK, intent);
                    } else {
                        // Request code 17 is what FundSelectReChargeActivity checks to close
                        // itself after a successful recharge.
                        activity.mainApplication.startActivityForResultWithTransition(activity, CashBagReChargeActivity.class, Activity.RESULT_OK, 17, bundle);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Caches a row's views so getView skips lookups on recycled rows.
     */
    class ViewHolder {
        @InjectView(R.id.tv_fundName)        TextView tvFundName;   //基金名字
        @InjectView(R.id.tv_fundCode)        TextView tvFundCode;  //基金代码
        @InjectView(R.id.tv_UnitAccrual_lebel)        TextView tvUnitAccrualLebel;  //"每万元收益"
        @InjectView(R.id.tv_UnitAccrualDate)        TextView tvUnitAccrualDate;  //"日期"
        @InjectView(R.id.tv_UnitAccrual)        TextView tvUnitAccrual;  //"金额"
        @InjectView(R.id.tv_selected)        TextView tv_selected;  //选购
        @InjectView(R.id.tv_Annual7D_label)        TextView tvAnnual7DLabel;  //"七日年化"
        @InjectView(R.id.tv_Annual7D)        TextView tvAnnual7D;  //金额
        @InjectView(R.id.tvOptimization)        TextView tvOptimization;  //优选

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // Attached once per inflated row, so recycled rows keep the touch effect without
            // adding it again.
            tv_selected.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        }
    }
}
