/*
 * Feeds a grid with share items, turning each ItemInfo into a cell that shows its title and
 * drawable icon. Cell views are recycled: a new cell gets a holder stored as its tag, and a reused
 * one gets that holder back from the tag, so view lookup runs once per cell view. Item ids are the
 * positions, and the share dialog relies on this to index its own list.
 */
package com.zenrerex.guanjiapo.common.customview.dialog.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.ImageLoadUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;

import java.util.ArrayList;

public class ShareGridViewAdapter extends BaseAdapter {
    /**
     * 显示的数据
     */
    public ArrayList<CoverShareDialogFragment.ItemInfo> items;
    /**
     * view加载器
     */
    private LayoutInflater inflater;

    private Context context;

    /**
     * universalImageLoader displayOptions
     */
    private DisplayImageOptions imageOptions;

    /**
     * 构造函数
     *
     * @param items
     */
    public ShareGridViewAdapter(Context context, ArrayList<CoverShareDialogFragment.ItemInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        imageOptions = ImageLoadUtil.getDefaultOptions();
    }

    @Override
    public int getCount() {
        // items must not be null; the grid asks for the count as soon as the adapter is set.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            //reuse
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with a null parent, so the root layout params of item_gv_share are ignored
            // and the grid supplies its own.
            convertView = inflater.inflate(R.layout.item_gv_share, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        CoverShareDialogFragment.ItemInfo itemInfo = items.get(position);
        // A null entry still returns a cell, but a reused cell then keeps the title and icon it
        // showed before.
        if (itemInfo != null) {
            //数据不为空的情况
            TextViewUtil.setTextWithFallback(viewHolder.tvTitel, itemInfo.getTitle());
            ImageLoadUtil.displayFromDrawable(itemInfo.getIconRes(), viewHolder.ivIcon);
        }
        return convertView;
    }

    /**
     * item view holder
     */
    static class ViewHolder {
        @InjectView(R.id.ivIcon)
        ImageView ivIcon;
        @InjectView(R.id.tvTitel)
        TextView tvTitel;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
