/*
 * Adapts a list of FundNavInfo entries to rows that show the nav date and the formatted value,
 * reusing row views through a ViewHolder kept in each view's tag, with optional alternating
 * background colours. The navInfos list is public and filled by its owner, which must call
 * notifyDataSetChanged after changing it.
 */
package com.zenrerex.guanjiapo.fund;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.pojo.FundNavInfo;

import java.util.ArrayList;

public class NavLVAdapter extends BaseAdapter {
    public ArrayList<FundNavInfo> navInfos;
    private LayoutInflater inflater;
    private Activity activity;
    private boolean showStripes = false;

    public NavLVAdapter(Activity activity, ArrayList<FundNavInfo> navInfos) {
        this.navInfos = navInfos;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public NavLVAdapter(Activity activity, ArrayList<FundNavInfo> navInfos, boolean showStripes) {
        this(activity, navInfos);
        this.showStripes = showStripes;
    }

    @Override
    public int getCount() {
        return navInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return navInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow the row rather than the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in the tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView != null) {
            holder = (ViewHolder)convertView.getTag();
        }
        else {
            convertView = inflater.inflate(R.layout.item_lv_nav, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        FundNavInfo fni = navInfos.get(position);
        // A null entry leaves the recycled row's previous text in place.
        if(fni != null) {
            TextViewUtil.setTextWithFallback(holder.tvLabel, fni.getNavDate());
            TextViewUtil.setFormattedText(holder.tvValue,
                    activity.getString(R.string.app_num_4), fni.getFundNav());
        }

        // Odd positions get the content background colour and even ones white; without stripes the
        // background is not touched, so recycled rows keep theirs.
        if(showStripes) {
            convertView.setBackgroundColor(position % 2 == 1 ? activity
                    .getResources().getColor(R.color.bg_fund_info_content) :
                    Color.WHITE);
        }

        return convertView;
    }

    /**
     * Holds the two text views that ButterKnife binds from R.id.tvLabel and R.id.tvValue.
     */
    static class ViewHolder {
        @InjectView(R.id.tvLabel)
        TextView tvLabel;
        @InjectView(R.id.tvValue)
        TextView tvValue;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
