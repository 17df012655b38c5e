/*
 * Fills a list of held funds for the cash-bag transfer screen, one row per Fund in the shared
 * list. getView reuses rows through a tag-stored ViewHolder and fills name, code, net-value date,
 * unit value, seven-day annual yield and volumes. It also wires the transfer-out and transfer-in
 * buttons, which open the transfer info activity with the chosen fund. The adapter reads the list
 * at each call and keeps no copy, so changes to the list show on the next redraw.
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
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 零钱包-持仓-基金列表Adapter
 */
public class CashBagTransferFundHoldLVAdapter extends BaseAdapter {
    /**
     * Public and held by reference: outside code may change it, and getCount, getItem and both
     * click handlers see those changes.
     */
    public ArrayList<Fund> funds;
    BaseActivity activity;
    private LayoutInflater inflater;
    private String[] riskLabels;
    private SimpleDateFormat fullDateFormat;
    private SimpleDateFormat shortDateFormat;

    public CashBagTransferFundHoldLVAdapter(BaseActivity activity, ArrayList<Fund> funds) {
        this.funds = funds;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        riskLabels = activity.getResources().getStringArray(R.array.risk);
        // Formats are built once per adapter from string resources. reformatDate uses them to turn
        // the full nav date into the short month-day form.
        fullDateFormat = new SimpleDateFormat(activity.getString(R.string.dateformatyyyyMMdd));
        shortDateFormat = new SimpleDateFormat(activity.getString(R.string.dateformatMMdd));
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
        // The row position doubles as the id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder as tag, so no inflation or view lookup is
        // needed.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with a null parent; the holder is created and tagged before any data is
            // bound.
            convertView = inflater.inflate(R.layout.item_listview_cashbag_transfer_hold, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        final Fund fund = funds.get(position);
        // Only a non-null fund fills the row and sets its click listeners.
        if (fund != null) {
            //基金名
            TextViewUtil.setTextWithFallback(viewHolder.tvFundName, fund.getFundName());
            //基金代码
            TextViewUtil.setTextWithFallback(viewHolder.tvFundCode, fund.getFundCode());
            //单位净值日期
            viewHolder.tvUnitAccrualDate.setText(DateFormatUtil.reformatDate(fund.getNavDate(), fullDateFormat, shortDateFormat));
            //单位净值
            TextViewUtil.setFormattedText(viewHolder.tvUnitAccrual, activity.getString(R.string.app_num_4),
                    fund.getUnitAccrual());
            //七日年化
            TextViewUtil.setFormattedText(viewHolder.tvAnnual7D, activity.getString(R.string.app_percent2), fund.getAnnual7D());
            //七日年化颜色
            TextViewUtil.setColorByValue(viewHolder.tvAnnual7D, fund.getAnnual7D());
            //（可用份额、总份额）
            TextViewUtil.setFormattedText(viewHolder.tvVol, activity.getString(R.string.Vol_value),
                    fund.getAvaVol(), fund.getTotalVol());
            //转出
            viewHolder.tvTransferOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Volumes at or below 0.01 count as nothing to transfer: 0.01 shows the toast,
                    // while 0.02 opens the transfer screen.
                    if(fund.getAvaVol() <= 0.01){
                        ToastUtil.show(activity, R.string.NoAvaVol, -1);
                    }else {
                        Bundle bundle = new Bundle();
                        // The key "fundOut" marks the direction for the target activity. The fund
                        // is read from the list again when clicked, not taken from the captured
                        // value.
                        bundle.putSerializable("fundOut", funds.get(position));
                        activity.mainApplication.startActivityForResultWithTransition(activity, CashBagTransferInfoActivity.class, -1, 30, bundle);
                    }
                }
            });
            //转入
            viewHolder.tvTransferIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Same target activity and request values as transfer-out, but under the key
                    // "fundIn" and with no volume check.
                    bundle.putSerializable("fundIn",funds.get(position));
                    activity.mainApplication.startActivityForResultWithTransition(activity, CashBagTransferInfoActivity.class, -1, 30,bundle);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds one row's views so that recycled rows skip repeated id lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_fundName)
        TextView tvFundName;
        @InjectView(R.id.tv_fundCode)
        TextView tvFundCode;
        @InjectView(R.id.tv_UnitAccrualDate)
        TextView tvUnitAccrualDate;
        @InjectView(R.id.tv_UnitAccrual)
        TextView tvUnitAccrual;
        @InjectView(R.id.tv_Annual7D)
        TextView tvAnnual7D;
        @InjectView(R.id.tvTransfer_out)
        TextView tvTransferOut;
        @InjectView(R.id.tvTransfer_in)
        TextView tvTransferIn;
        @InjectView(R.id.tv_Vol)
        TextView tvVol;

        /**
         * Injection has to run first, because the touch listeners below need the fields it fills.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            tvTransferOut.setOnTouchListener( new ViewUtil.OnTouchListener_view_transparency());
            tvTransferIn.setOnTouchListener( new ViewUtil.OnTouchListener_view_transparency());
        }
    }
}
