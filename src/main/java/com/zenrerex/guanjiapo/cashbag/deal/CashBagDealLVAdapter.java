/*
 * List adapter that draws each deal as a row showing a status text and an amount. Rows are
 * recycled through a ViewHolder stored as the view tag.
 */
package com.zenrerex.guanjiapo.cashbag.deal;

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
import com.zenrerex.guanjiapo.pojo.DealDetail;

import java.util.ArrayList;

public class CashBagDealLVAdapter extends BaseAdapter {

    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Public so the activity can clear and merge into this same list directly, then call
     * notifyDataSetChanged.
     */
    public ArrayList<DealDetail> deals;

    public CashBagDealLVAdapter(BaseActivity activity, ArrayList<DealDetail> deals) {
        this.deals = deals;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    static class ViewHolder {
        @InjectView(R.id.tvStatus)
        TextView tvStatus;
        @InjectView(R.id.tvApplyMoney)
        TextView tvApplyMoney;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public int getCount() {
        return deals.size();
    }

    @Override
    public Object getItem(int position) {
        return this.deals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returning the position lets click handlers use the id as an index into deals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in the tag, so the views are not looked up
        // again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with a null parent, then bound once and tagged for reuse.
            convertView = inflater.inflate(R.layout.item_lv_cashbag_deal, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        DealDetail deal = deals.get(position);
        // A null entry leaves a recycled row showing its previous content.
        if (deal != null) {
            // these business types show the applied amount, all others the applied volume
            switch (deal.getBusinessType()) {
                default:
                    TextViewUtil.setFormattedText(holder.tvApplyMoney, activity.getString(R.string.app_num_2), deal.getApplyVol());
                    break;
                case 801:
                    TextViewUtil.setFormattedText(holder.tvApplyMoney, activity.getString(R.string.app_num_2), deal.getApplyAmount());
                    break;
                case 22:
                    TextViewUtil.setFormattedText(holder.tvApplyMoney, activity.getString(R.string.app_num_2), deal.getApplyAmount());
                    break;
            }
            // The status is the raw apply state, set through the fallback helper.
            TextViewUtil.setTextWithFallback(holder.tvStatus, deal.getApplyState());
        }
        return convertView;
    }
}
