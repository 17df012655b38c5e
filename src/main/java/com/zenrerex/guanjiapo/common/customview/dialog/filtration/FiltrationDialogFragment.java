/*
 * Shows a list from a caller-supplied BaseAdapter in a dialog anchored by default to the bottom of
 * the screen, with an optional title and a bottom button that closes it. The adapter, item
 * callback and title come in through constructors and are stored in fields. onCreateDialog
 * positions the window from gravity, x and y, and onCreateView inflates the layout, finds its
 * views and wires the list and the button. A tap on a list row dismisses the dialog unless
 * OnItemClick_Callback returns true. The shown flag, cleared in onDismiss, lets show add the
 * fragment only once until it is dismissed.
 */
package com.zenrerex.guanjiapo.common.customview.dialog.filtration;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.LogUtil;

@SuppressLint({"ValidFragment"})
public class FiltrationDialogFragment extends DialogFragment {
	
	/**
	 * 显示位置默认是 底部
	 */
	public int gravity = Gravity.BOTTOM;
	
	/** 窗口显示位置 x 默认是:-1 代表以gravity为起点*/
	public int x = -1;
	
	/** 窗口显示位置 y 默认是:-1 代表以gravity为起点*/
	public int y = -1;
	
	/** 是否已经显示本Fragment (避免用运行show(...)方法2次时，出现错误)*/
	private boolean shown = false;
	
	/** 列表标题 null 表示不显示 */
	public String title;
	
	// Filled in onCreateView from the inflated layout, as are titleDividerView, bottomButton and
	// listView; they stay null until then.
	public TextView titleView;
	
	public View titleDividerView;
	
	/** 窗口下部的关闭按钮*/
	public TextView bottomButton;

	/**
	 * 窗口中列表组件
	 */
	public ListView listView;
	/** 列表Adapter */
	public BaseAdapter adapter;
	
	/** 列表项的单击回调接口 */
	public OnItemClick_Callback itemClickCallback;
	
	public FiltrationDialogFragment(BaseAdapter adapter){
		this(adapter,null,null);
	}
	
	public FiltrationDialogFragment(BaseAdapter adapter,String title){
		this(adapter,null,title);
	}
	public FiltrationDialogFragment(BaseAdapter adapter,OnItemClick_Callback itemClickCallback){
		this(adapter,itemClickCallback,null);
	}
	// All other constructors end here; any argument may be null, and a null title hides the title
	// row and its divider.
	public FiltrationDialogFragment(BaseAdapter adapter,OnItemClick_Callback itemClickCallback,String title){
		super();
		this.adapter = adapter;
		this.itemClickCallback = itemClickCallback;
		this.title=title;
	}
	public FiltrationDialogFragment(){
		this(null,null,null);
	}
	
	
	
	/////////////////////////////////////重写 DialogFragment 方法////////////////////////
	@Override
	public void onDismiss(DialogInterface dialog) {
		LogUtil.getInstance().debug("onDismiss");
		shown = false;
		super.onDismiss(dialog);
	}
	
	@Override
	public void show(FragmentManager manager, String tag) {
		LogUtil.getInstance().debug("show");
		if (!shown) {
			super.show(manager, tag);
			shown = true;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_get_img_StyleBottom);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=null;
		if (!isVisible()) {
			view = inflater.inflate(R.layout.dialogfragment_filtertion, container, false);
			listView = (ListView) view.findViewById(R.id.listView);
			titleView = (TextView) view.findViewById(R.id.title);
			titleDividerView = view.findViewById(R.id.view_title);
			bottomButton = (TextView) view.findViewById(R.id.bottom);
			
			// With a null adapter the list is left without one, so it shows no rows.
			if (adapter != null) listView.setAdapter(adapter);
			
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// A null callback or a false result dismisses the dialog; a true result keeps
					// it open.
					if(itemClickCallback == null || !itemClickCallback.onItemClick(parent, view, position, id)){
						dismiss();
					}
				}
			});
			bottomButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			if(title!=null)titleView.setText(title);
			else{
				titleView.setVisibility(View.GONE);
				titleDividerView.setVisibility(View.GONE);
			}
		}
		return view;
	}
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// 设置 背景透明
		Window mWindow = dialog.getWindow();
		mWindow.setBackgroundDrawable(new ColorDrawable(0));
		mWindow.setGravity(gravity); // 设置起始 位置
		// Both coordinates must differ from -1. Then gravity becomes RIGHT|TOP, and x and y are
		// pixel offsets from the right and top edges.
		if (x != -1 && y != -1) {
			WindowManager.LayoutParams params = mWindow.getAttributes();
			params.x = x;
			params.y = y;
			mWindow.setGravity(Gravity.RIGHT| Gravity.TOP);
			mWindow.setAttributes(params);
		}
		
		return dialog;
	}
	
	
	
	/////////////////////////////////////////其它方法//////////////////////////
	
	
	/** 列表项的单击回调接口 */
	public static interface OnItemClick_Callback {
		
		/** 参见: {@link android.widget.AdapterView.OnItemClickListener#onItemClick(AdapterView, View, int, long)}
		 * 点击列表子项返回: true 不隐藏 */
		public boolean onItemClick(AdapterView<?> parent, View view, int position, long id);
	}
	
}
