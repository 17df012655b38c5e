/*
 * Adapts a list of funds to rows showing name, code, a reformatted date, unit accrual and
 * seven-day annual rate, with a select button that starts the transfer screen for that fund. The
 * funds list is public and read on every call, so the owning activity can swap it and notify to
 * change what is shown. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.zenrerex.guanjiapo.cashbag.transfer;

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

public class CashBagTransferFundAllLVAdapter extends BaseAdapter {
    BaseActivity activity;
    private LayoutInflater inflater;
    private String[] riskLevels;
    private SimpleDateFormat shortDateFormat;
    private SimpleDateFormat fullDateFormat;
    /**
     * Public and reassigned by the activity. getCount, getView and the click listener all read the
     * current reference, not a copy.
     */
    public ArrayList<Fund> funds;

    public CashBagTransferFundAllLVAdapter(BaseActivity activity, ArrayList<Fund> funds) {
        this.funds = funds;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);

        riskLevels = activity.getResources().getStringArray(R.array.risk);
        shortDateFormat = new SimpleDateFormat(activity.getString(R.string.dateformatyyyyMMdd));
        // The two formats are passed to DateFormatUtil.reformatDate in this order for each row's
        // getNavDate value.
        fullDateFormat = new SimpleDateFormat(activity.getString(R.string.dateformatMMdd));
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
        // The position doubles as the id, which the activity's item click handler casts back to an
        // index.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag. A new row is inflated without a
        // parent and gets a holder stored for reuse.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_listview_cashbag_transfer_all, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        Fund fund = funds.get(position);
        // A null entry skips all binding, so a recycled row keeps the text and listener of the
        // fund it showed last.
        if (fund != null) {
            //基本信息
            TextViewUtil.setTextWithFallback(holder.tvFundName, fund.getFundName());
            TextViewUtil.setTextWithFallback(holder.tvFundCode, fund.getFundCode());
            holder.tvUnitAccrualDate.setText(DateFormatUtil.reformatDate(fund.getNavDate(), shortDateFormat, fullDateFormat));
            //每万份
            TextViewUtil.setFormattedText(holder.tvUnitAccrual, activity.getString(R.string.app_num_4), fund.getUnitAccrual());
            //7日年化收益率
            TextViewUtil.setFormattedText(holder.tvAnnual7D, activity.getString(R.string.app_percent2), fund.getAnnual7D());
            // Colours the rate text according to its value, after the formatted text has been set.
            TextViewUtil.setColorByValue(holder.tvAnnual7D, fund.getAnnual7D());

            holder.tvSelected.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
            // The listener is replaced on each bind because views are recycled. It reads funds at
            // click time, so it uses whichever list is current then. Request code 30 is the one
            // the activity's onActivityResult checks.
            holder.tvSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("fundIn", funds.get(position));
                    activity.mainApplication.startActivityForResultWithTransition(activity, CashBagTransferInfoActivity.class, -1, 30, bundle);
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
        @InjectView(R.id.tv_UnitAccrual_lebel)
        TextView tvUnitAccrualLebel;
        @InjectView(R.id.tv_UnitAccrualDate)
        TextView tvUnitAccrualDate;
        @InjectView(R.id.tv_UnitAccrual)
        TextView tvUnitAccrual;
        @InjectView(R.id.tvSelected)
        TextView tvSelected;
        @InjectView(R.id.tv_Annual7D_label)
        TextView tvAnnual7DLabel;
        @InjectView(R.id.tv_Annual7D)
        TextView tvAnnual7D;

        /**
         * Binds the fields through the generated injector, once per inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
