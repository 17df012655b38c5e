/*
 * Turns a shared list of Bank objects into rows of item_listview_bank_select, each showing the
 * bank's name and an icon chosen by bank code. At construction, reflection over R.mipmap maps
 * every resource name starting with "yh" to its id. getView then looks up "yh" plus the bank code,
 * so a bank with code "abc" gets mipmap yhabc if it exists. BankSelectActivity owns refreshing: it
 * mutates the public banks list and calls notifyDataSetChanged.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.pojo.Bank;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 备注：选择银行卡：lvAdapter
 */
public class BankSelectLVAdapter extends BaseAdapter{
    /**
     * The adapter uses this list directly and does not copy it, so changes made by the caller
     * appear after notifyDataSetChanged.
     */
    public ArrayList<Bank> banks;
    private Activity activity;
    private LayoutInflater inflater;

    Map<String,Integer> iconIds;

    public BankSelectLVAdapter(Activity activity,ArrayList<Bank> banks) {
        this.banks = banks;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        Field[] fields=R.mipmap.class.getDeclaredFields();
        iconIds = new HashMap<>();
        for(int i=0;i<fields.length;i++){
            if(fields[i].getName().startsWith("yh")){
                try {
                    // The fields are static, so Field.getInt ignores its argument; the boxed 0
                    // only fills the object parameter.
                    iconIds.put(fields[i].getName(),fields[i].getInt(0));
                    LogUtil.getInstance().debug(fields[i].getName() + ":" + fields[i].getInt(0));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtil.getInstance().debug("iconBankCards:"+iconIds);
    }
    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and are never negative. BankSelectActivity relies on this to tell
        // bank rows from the footer.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row reuses the holder kept in its tag, so the views are not looked up again.
        if (convertView != null) {
            viewHolder = (ViewHolder)convertView.getTag();
        }else{
            convertView = inflater.inflate(R.layout.item_listview_bank_select,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        Bank bank = banks.get(position);
        if(bank != null){
            LogUtil.getInstance().debug("bank.getBankCode():"+bank.getBankCode());
            int iconId = 0;
            try {
                // If no icon matches, get returns null. Unboxing that null into int throws, the
                // empty catch swallows the exception, and iconId stays 0.
                iconId = iconIds.get("yh" + bank.getBankCode());
            }catch (Exception e){}
            // Clearing the image when there is no icon stops a recycled row from keeping the
            // previous bank's icon.
            if(iconId != 0)
                viewHolder.ivIcon.setImageResource(iconId);
            else
                viewHolder.ivIcon.setImageBitmap(null);
            TextViewUtil.setTextWithFallback(viewHolder.tvName, bank.getBankName());
        }
        return convertView;
    }
    static class ViewHolder{
        @InjectView(R.id.iv_icon)
        ImageView ivIcon;
        @InjectView(R.id.tv_Name)
        TextView tvName;
        @InjectView(R.id.iv_right)
        ImageView ivRight;
        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }

}
