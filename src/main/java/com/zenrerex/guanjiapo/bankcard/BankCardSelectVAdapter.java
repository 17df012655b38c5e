/*
 * Adapter that gives a ListView one checkbox row per bank card. The constructor scans the R.mipmap
 * fields by reflection and builds a map from names starting with "yh" to drawable ids. getView
 * reuses rows through a ViewHolder kept in the view's tag. It fills in the bank name and the last
 * four card digits, picks the icon with the key "yh" plus the bank code, and shows the available
 * volume only for HoldFundBank items. The checkbox copies the parent ListView's checked state for
 * that position.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.pojo.BankCard;
import com.zenrerex.guanjiapo.pojo.HoldFundBank;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择银行卡的Adapter
 */
public class BankCardSelectVAdapter<T extends BankCard> extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * getCount, getItem and getView read this list directly, so a null list fails as soon as the
     * list asks for the count.
     */
    public ArrayList<T> cards;
    /**
     * Maps a mipmap field name such as "yh" + bank code to its drawable resource id. It is filled
     * once, in the constructor.
     */
    Map<String, Integer> iconResIds;
    private Activity activity;

    public BankCardSelectVAdapter(Activity activity, ArrayList<T> cards) {
        this.cards = cards;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // Collect the bank icon drawables ("yh" + bank code) by reflection
        Field[] fields = R.mipmap.class.getDeclaredFields();
        iconResIds = new HashMap<>();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().startsWith("yh")) {
                try {
                    // The mipmap fields are static, so getInt ignores its receiver argument.
                    iconResIds.put(fields[i].getName(), fields[i].getInt(0));
                    LogUtil.getInstance().debug(fields[i].getName() + ":" + fields[i].getInt(0));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtil.getInstance().debug("iconBankCards:" + iconResIds);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not stay with its card if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtil.getInstance().debug("position:" + position);
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as a tag. Only a new row is inflated and
        // injected.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_lv_bankcard_select_checkbox, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        BankCard card = cards.get(position);
        // Both branches set visibility, because a recycled row may still show the spacer from an
        // earlier first position.
        if (position == 0) {
            holder.vTop.setVisibility(View.VISIBLE);
        } else {
            holder.vTop.setVisibility(View.GONE);
        }
        if (card != null) {
            String bankName;
            // The bank of deposit wins when it is non-empty. Otherwise the plain bank name is
            // used.
            if (!TextUtils.isEmpty(card.getBankOfDeposit())) {
                bankName = card.getBankOfDeposit();
            } else {
                bankName = card.getBankName();
            }
            TextViewUtil.setTextWithFallback(holder.tvBankName, bankName);
            try {
                // Shows the last four characters, e.g. "6222001234" gives "1234". A null or
                // shorter number throws here and tvBankCode is cleared.
                String lastNumber = card.getBankCardNo().substring(card.getBankCardNo().length() - 4);
                TextViewUtil.setFormattedText(holder.tvBankCode, activity.getString(R.string.lastNum), lastNumber);
            } catch (Exception e) {
                e.printStackTrace();
                holder.tvBankCode.setText("");
            }

            // With no "yh" + code entry, get returns null and unboxing throws. The catch keeps 0,
            // so the icon is cleared. For example, code "ABC" with no "yhABC" field gives
            // setImageBitmap(null).
            int iconResId = 0;
            try {
                iconResId = iconResIds.get("yh" + card.getBankCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (iconResId != 0) {
                holder.ivIcon.setImageResource(iconResId);
            } else {
                holder.ivIcon.setImageBitmap(null);
            }
            // The volume label and value are hidden for every other BankCard type. Both branches
            // run so that recycled rows are reset.
            if (card instanceof HoldFundBank) {
                holder.tvAvaVolLabel.setVisibility(View.VISIBLE);
                holder.tvAvaVol.setVisibility(View.VISIBLE);
                TextViewUtil.setFormattedText(holder.tvAvaVol, activity.getString(R.string.app_num_2), ((HoldFundBank) card).getAvaVol());
            } else {
                holder.tvAvaVolLabel.setVisibility(View.GONE);
                holder.tvAvaVol.setVisibility(View.GONE);
            }
        }
        // The parent is cast, so this adapter works only under a ListView. The checkbox is set on
        // every call because a recycled row still holds its old checked state.
        ListView lvBank = (ListView) parent;
        if (lvBank.isItemChecked(position)) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }
        return convertView;
    }

    /**
     * The constructor fills these fields through the generated injector, matching each one by its
     * InjectView id.
     */
    class ViewHolder {
        @InjectView(R.id.vTop)
        View vTop;
        @InjectView(R.id.ivIcon)
        ImageView ivIcon;
        @InjectView(R.id.cb)
        CheckBox cb;
        @InjectView(R.id.tvBankName)
        TextView tvBankName;
        @InjectView(R.id.tvBankCode)
        TextView tvBankCode;
        @InjectView(R.id.tvAvaVolLabel)
        TextView tvAvaVolLabel;
        @InjectView(R.id.tvAvaVol)
        TextView tvAvaVol;
        @InjectView(R.id.vBottom)
        View vBottom;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
