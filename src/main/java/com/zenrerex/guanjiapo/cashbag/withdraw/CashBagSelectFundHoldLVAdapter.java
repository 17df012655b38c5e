/*
 * Adapts the list of cash-bag fund holdings to rows of a ListView. Each row shows the fund's name
 * and code, its NAV date in short form, unit accrual, seven-day annual yield, available and total
 * volume, and unpaid profit. The funds list is public: the activity edits it directly and then
 * calls notifyDataSetChanged. Row views are reused through a ViewHolder kept in each view's tag.
 */
package com.zenrerex.guanjiapo.cashbag.withdraw;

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
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.util.DateFormatUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CashBagSelectFundHoldLVAdapter extends BaseAdapter {
    /**
     * Shared with the activity, which clears and refills it; the adapter never makes its own copy.
     */
    public ArrayList<Fund> funds;
    private LayoutInflater inflater;
    private BaseActivity activity;
    private String[] riskLevels;

    /**
     * Both date patterns come from string resources; a NAV date is parsed with the year-month-day
     * pattern and shown with the month-day pattern.
     */
    private SimpleDateFormat dateFormatYmd;
    private SimpleDateFormat dateFormatMd;

    public CashBagSelectFundHoldLVAdapter(BaseActivity activity, ArrayList<Fund> funds) {
        this.funds = funds;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        riskLevels = this.activity.getResources().getStringArray(R.array.risk);
        dateFormatYmd = new SimpleDateFormat(activity.getString(R.string.dateformatyyyyMMdd));
        dateFormatMd = new SimpleDateFormat(activity.getString(R.string.dateformatMMdd));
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
     * Returns the position as the id; the activity's click handler relies on this to index funds.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in its tag; only new rows are inflated, and
        // they get a holder stored in the tag.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_listview_cashbag_hold_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        Fund temp = funds.get(position);
        // A null entry returns the row without setting any of its text.
        if (null == temp) {
            return convertView;
        }

        TextViewUtil.setTextWithFallback(holder.tvFundName, temp.getFundName());
        TextViewUtil.setTextWithFallback(holder.tvFundCode, temp.getFundCode());
        holder.tvUnitAccrualDate.setText(DateFormatUtil.reformatDate(temp.getNavDate(), dateFormatYmd, dateFormatMd));
        TextViewUtil.setFormattedText(holder.tvUnitAccrual, activity.getString(R.string.app_num_4),
                temp.getUnitAccrual());
        TextViewUtil.setFormattedText(holder.tvAnnual7D, activity.getString(R.string.app_percent2),
                temp.getAnnual7D());
        TextViewUtil.setColorByValue(holder.tvAnnual7D, temp.getAnnual7D());
        // The volume string is formatted with two values, available volume first and total volume
        // second.
        TextViewUtil.setFormattedText(holder.tvVol, activity.getString(R.string.Vol_value),
                temp.getAvaVol(), temp.getTotalVol());
        TextViewUtil.setFormattedText(holder.tvUnPaidProfit, activity.getString(R.string.app_num_2),
                temp.getUnPaidProfit());

        return convertView;
    }

    /**
     * Holds the row's views so getView does not look them up again each time a row is reused.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_fundName)
        TextView tvFundName;
        @InjectView(R.id.tv_fundCode)
        TextView tvFundCode;
        @InjectView(R.id.tv_UnitAccrual_lebel)
        TextView tvUnitAccrualLebel;
        @InjectView(R.id.tv_UnitAccrualDate)
        TextView tvUnitAccrualDate;
        @InjectView(R.id.tv_UnitAccrual)
        TextView tvUnitAccrual;

        @InjectView(R.id.llRight)
        LinearLayout llRight;
        @InjectView(R.id.tv_Annual7D_label)
        TextView tvAnnual7DLabel;
        @InjectView(R.id.tv_Annual7D)
        TextView tvAnnual7D;

        @InjectView(R.id.rlTop)
        RelativeLayout rlTop;
        @InjectView(R.id.tvVol)
        TextView tvVol;
        @InjectView(R.id.tvUnPaidProfit)
        TextView tvUnPaidProfit;

        ViewHolder(View view) {
            // ButterKnife fills the fields marked with InjectView through the matching generated
            // injector, failing if a required view is missing.
            ButterKnife.inject(this, view);
        }
    }
}
