/*
 * Adapts a list of Item_data_info entries for a ListView, showing each entry's value string in one
 * TextView per row. Rows are reused through a holder kept in each view's tag.
 */
package com.zenrerex.guanjiapo.common.customview.dialog.filtration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.StringUtil;

import java.util.ArrayList;

public class FiltrationListViewAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;
	
	public ArrayList<Item_data_info> items;
	

	
	public FiltrationListViewAdapter(Context context,ArrayList<Item_data_info> items) {
		this.items =items; 
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself is the id, so ids change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_view_info view_info =null;
		// A recycled row already carries its holder in its tag, so only new rows are inflated and
		// looked up.
		if (convertView != null) {
			view_info = (Item_view_info) convertView.getTag();
		} else {
			view_info = new Item_view_info();
				convertView = inflater.inflate(R.layout.item_listview_filtration, null);
				view_info.titleView = (TextView) convertView
						.findViewById(R.id.tv_titel);  
			convertView.setTag(view_info);
		}
		Object obj = items.get(position);
		if(obj!=null ){
			if (obj instanceof Item_data_info) {
				Item_data_info data = (Item_data_info) obj;
				// Only the value field is displayed; text and code are not shown in the row.
				view_info.titleView.setText(StringUtil.nullToEmpty(data.getValue()));
			}
		} 
		return convertView;
	}


	private class Item_view_info {
		TextView titleView;
	}
}
