/*
 * Shows a list of FundNew entries as rows that hold a title and a date, with the date pattern read
 * from a string resource. Rows are recycled. Each new row gets a ViewHolder, bound through
 * ButterKnife and stored in the row's tag, so later calls skip the id lookups.
 */
package com.zenrerex.guanjiapo.news;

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
import com.zenrerex.guanjiapo.pojo.FundNew;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class NewsLVAdapter extends BaseAdapter {

    /**
     * The list is kept by reference, not copied, so later changes to it show in getCount and
     * getView.
     */
    public NewsLVAdapter(BaseActivity activity, ArrayList<FundNew> list) {
        this.newsList = list;
        this.activity   = activity;
        this.inflater   = LayoutInflater.from(activity);
        dateFormat = new SimpleDateFormat(activity.getString(R.string.dateformatyyyyMMdd));
    }

    public ArrayList<FundNew> newsList;
    private SimpleDateFormat dateFormat;

    private BaseActivity activity;
    private LayoutInflater inflater;

    static class ViewHolder {
        @InjectView(R.id.tv_titel) TextView tvTitel;
        @InjectView(R.id.tv_time) TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override public int getCount() {
        return newsList.size();
    }

    @Override public Object getItem(int position) {
        return newsList.get(position);
    }

    /**
     * The position serves as the id, so an item's id changes when entries before it are added or
     * removed.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with a null parent ignores the layout params set on the row's root
            // element.
            convertView = inflater.inflate(R.layout.item_lv_news, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final FundNew fn = newsList.get(position);
        // A null entry leaves the row's views as they were, so a recycled row keeps its earlier
        // text.
        if (fn != null) {
            TextViewUtil.setTextWithFallback(holder.tvTitel, fn.Title);
            try {
                TextViewUtil.setTextWithFallback(holder.tvTime,DateFormatUtil.reformatDate(fn.LastEditDate,dateFormat,dateFormat));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return convertView;
    }
}
