/*
 * Adapts a list of bank cards to ListView rows, showing each bank's icon, its name and the card's
 * last five characters. The constructor builds a map from "yh"-prefixed mipmap names to drawable
 * ids once. getView reuses rows through a ViewHolder stored as the view tag, and it picks which
 * edge views to show from the row's position. The cards list is public, and callers change it
 * directly before notifying the adapter.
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
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.pojo.BankCard;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡listView适配器
 */
public class BankCardLVAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	public ArrayList<BankCard> cards;
	Map<String, Integer> iconResIds;
	public BankCardLVAdapter(Activity activity, ArrayList<BankCard> cards) {
		super();
		this.cards = cards;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);

		Field[] fields = R.mipmap.class.getDeclaredFields();
		iconResIds = new HashMap<String, Integer>();
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getName().startsWith("yh")) {
				try {
					iconResIds.put(fields[i].getName(), fields[i].getInt(0));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

			}

		}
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
		// The id equals the position, so item click handlers can use it as an index into cards.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// 第一步检查有没有新建的View
		if (convertView != null) {
			// A recycled row already carries its holder as its tag, so no new view lookups are
			// needed.
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_listview_bankcard, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		// 绑定数据
		if (position == 0) {
			holder.vTop.setVisibility(View.VISIBLE);
		} else {
			holder.vTop.setVisibility(View.GONE);
		}
		// The last row swaps vBottom1 for vBottom2. For example, with three cards, position 0
		// shows vTop and vBottom1, and position 2 shows only vBottom2.
		if (position == getCount() - 1) {
			holder.vBottom1.setVisibility(View.GONE);
			holder.vBottom2.setVisibility(View.VISIBLE);
		} else {
			holder.vBottom1.setVisibility(View.VISIBLE);
			holder.vBottom2.setVisibility(View.GONE);
		}

		BankCard bankCard = cards.get(position);

		// A null card leaves whatever a recycled row last showed.
		if (bankCard != null) {
			// 绑定银行头像
			int iconResId = 0;
			try {
				// A bank code with no icon returns null, and unboxing it throws. The catch keeps
				// iconResId at 0, so the image is cleared.
				iconResId = iconResIds.get("yh" + bankCard.getBankCode());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (iconResId != 0) {
				holder.ivIcon.setImageResource(iconResId);
			} else {
				holder.ivIcon.setImageBitmap(null);
			}
			TextViewUtil.setTextWithFallback(holder.tvName, bankCard.getBankOfDeposit());
			// 绑定银行卡尾号
			try {
				// A null or too-short card number throws here; it is logged and the tail number cleared.
				String cardNo = bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 5);
				// cardNo is the last five characters, e.g. "6222001234" gives "01234".
				TextViewUtil.setFormattedText(holder.tvNum, activity.getString(R.string.lastNum), cardNo);
			} catch (Exception e) {
				e.printStackTrace();
				holder.tvNum.setText("");
			}
		}
		return convertView;
	}

	class ViewHolder {
		@InjectView(R.id.v_top)
		View vTop;
		@InjectView(R.id.iv_icon)
		ImageView ivIcon;
		@InjectView(R.id.iv_right)
		ImageView ivRight;
		@InjectView(R.id.tv_Name)
		TextView tvName;
		@InjectView(R.id.tv_Num)
		TextView tvNum;
		@InjectView(R.id.v_bottom1)
		View vBottom1;
		@InjectView(R.id.v_bottom2)
		View vBottom2;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
