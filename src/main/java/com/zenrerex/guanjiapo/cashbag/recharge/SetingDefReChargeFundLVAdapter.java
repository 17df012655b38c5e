/*
 * Adapts the activity's fund list to the list view. getView reuses rows through a ViewHolder kept
 * in each row's tag, shades rows alternately, fills name, unit accrual, seven-day annualized yield
 * and the reformatted date, and copies the ListView's checked state into the row checkbox, so the
 * checkbox only mirrors the selection made by the list.
 */
package com.zenrerex.guanjiapo.cashbag.recharge;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.DateFormatUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 默认充值基金列表adapter
 */
public class SetingDefReChargeFundLVAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;

    /**
     * Shared with the activity, which clears, refills and indexes it by checked position; changes
     * must be followed by a notify call for rows to update.
     */
    public ArrayList<Fund> funds;

    private String[] riskLabels;
    private SimpleDateFormat dateFormatYmd;
    private SimpleDateFormat dateFormatMd;

    public SetingDefReChargeFundLVAdapter(Activity activity, ArrayList<Fund> funds) {
        this.funds = funds;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        riskLabels = activity.getResources().getStringArray(R.array.risk);
        // Both patterns come from string resources and are handed to DateFormatUtil.reformatDate
        // for each row's date.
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

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids shift when the list is reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h;
        if (convertView != null) {
            h = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_lv_fund_def_recharge_select, null);
            h = new ViewHolder(convertView);
            convertView.setTag(h);
        }

        // Even positions are white and odd ones use a color resource, e.g. rows 0 and 2 white, row
        // 1 shaded.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(activity.getResources().getColor(R.color.line_item_fund_buttom_centre));
        }


        Fund f = funds.get(position);
        // A null entry leaves a recycled row showing the texts it last displayed.
        if (f != null) {
            TextViewUtil.setTextWithFallback(h.tvFundName, f.getFundName());
            TextViewUtil.setFormattedText(h.tvUnitAccrual, activity.getString(R.string.app_num_6), f.getUnitAccrual());
            TextViewUtil.setFormattedText(h.tvAnnual7D, activity.getString(R.string.app_num_4b), f.getAnnual7D());
            TextViewUtil.setTextWithFallback(h.tvDate, DateFormatUtil.reformatDate(f.getNavDate(), dateFormatYmd, dateFormatMd));
        }


        // Assumes the parent is a ListView; the checkbox is set every time because recycled rows
        // carry the previous row's state.
        ListView lv = (ListView) parent;
        h.cb.setChecked(lv.isItemChecked(position));

        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.cb)
        CheckBox cb;
        @InjectView(R.id.tvFundName)
        TextView tvFundName;
        @InjectView(R.id.tvUnitAccrual)
        TextView tvUnitAccrual;
        @InjectView(R.id.tvAnnual7D)
        TextView tvAnnual7D;
        @InjectView(R.id.tvDate)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
