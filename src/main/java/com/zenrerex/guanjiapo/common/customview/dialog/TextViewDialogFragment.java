/*
 * Shows a dialog with an optional title, a plain or spannable message and one or two buttons. It
 * is configured through the static factory's argument bundle or through setters called before the
 * fragment is created. onCreate copies title, content, callback and content gravity out of the
 * arguments unless a setter already supplied that value, and onCreateDialog places the window from
 * gravity, x and y. onCreateView inflates the layout, binds views through ButterKnife and wires
 * the buttons by buttonMode; each button hands the click to the OnCallback, and the dialog stays
 * open only when the callback returns true. A shown flag, cleared in onDismiss, keeps a second
 * show call from adding the fragment again.
 */
package com.zenrerex.guanjiapo.common.customview.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;

import java.io.Serializable;

@SuppressLint({"ValidFragment"})
public class TextViewDialogFragment extends DialogFragment {
	
	/** 窗口显示位置 x 默认是-1 代表以gravity为起点*/
	public int x = -1;
	
	/** 窗口显示位置 y 默认是-1 代表以gravity为起点*/
	public int y = -1;
	
	/** 窗口内容标题 */
	public String title;
	
	/** 窗口内容*/
	public String content;
	
	// Set only through setSpannableContent; when present it replaces content in the message view
	// and makes its clickable spans active.
	private SpannableString spannableContent;
	
	/** 按钮文字 "确定" */
	public String okText;
	
	/** 按钮文字 "取消" */
	public String cancelText;
	
	/** 对话框按钮模式    默认带确定和取消2个按钮*/
	private int buttonMode = 2;
	
	/** 窗口显示位置，默认居中 */
	public int gravity = Gravity.CENTER;
	
	/** 内容文字对齐方式，默认居中 */
	public int contentGravity = Gravity.CENTER;
	
	/** 回调函数 */
	OnCallback callback;
	
	/**
	 * 创建 对话框实例
	 * @param strTitle 标题 null 则不显示
	 * @param content 内容 null 则不显示
	 * @param callback 回调函数 null 则采用 点击直接退出
	 * 
	 * @param ints int... 控制对像 全参数 1个：对像内容内容显示位置
	 * */
	public static TextViewDialogFragment newInstance(String strTitle,String content,OnCallback callback,int... ints){
		
		// Values travel in the argument bundle under the keys read back in onCreate, and the
		// callback must be Serializable to fit there. The varargs array is stored as given:
		// newInstance(t, c, cb, Gravity.LEFT) yields [LEFT], while no extra argument yields an
		// empty array that onCreate ignores.
		TextViewDialogFragment fg = new TextViewDialogFragment();
		Bundle args = new Bundle();
		args.putString("strTitle", strTitle);
		args.putString("strConten", content);
		args.putSerializable("onCallback", callback);
		args.putIntArray("ints", ints);
		fg.setArguments(args);
		return fg;
	}
	
	
	// Each setter clears its flag so that onCreate keeps the setter's value instead of overwriting
	// it from the arguments; this only matters when the setter runs before onCreate.
	private boolean readTitleArg = true,readContentArg=true
			,readCallbackArg=true,readGravityArg = true;

	@InjectView(R.id.tvTitel)
	TextView tvTitel;
	@InjectView(R.id.vTitel)
	View vTitel;
	@InjectView(R.id.tvContent)
	TextView tvContent;
	@InjectView(R.id.vContent)
	View vContent;
	@InjectView(R.id.tvCancel)
	TextView tvCancel;
	@InjectView(R.id.tvOk)
	TextView tvOk;
	@InjectView(R.id.vBottom)
	View vBottom;
	private boolean shown=false;
	
	@Override
    public void onDismiss(DialogInterface dialog) {
		LogUtil.getInstance().debug("onDismiss");
		shown = false;
        super.onDismiss(dialog);
    }
	@Override
    public void show(FragmentManager manager, String tag) {
		LogUtil.getInstance().debug("show");
        // Guards against adding the same fragment twice when show is called again before the
        // dialog is dismissed.
        if(!shown){
            super.show(manager, tag);
            shown = true;
        }
    }
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(null != getArguments()){
			if(readTitleArg)title = getArguments().getString("strTitle");
			if(readContentArg)content = getArguments().getString("strConten");
			if(readCallbackArg)callback = (OnCallback)getArguments().getSerializable("onCallback");
			if(readGravityArg){
				int[] ints =getArguments().getIntArray("ints");
				// Only the first int is used, as the message text gravity; an empty array leaves
				// the default CENTER.
				if(null != ints && ints.length>= 1)contentGravity = ints[0];  
			}
		}
		// The style must be set here, before onCreateDialog builds the dialog with it.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_get_img_StyleBottom); 
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=null;
		if (!isVisible()) {
			// The no-title feature has to be requested before the content view is attached to the
			// dialog, which happens after this method returns.
			getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
			view = inflater.inflate(R.layout.util_dialogfragment_textview, container, false);
			ButterKnife.inject(this, view);
			switch (buttonMode) {
			case 1: // 只有确定按钮
				setupOkButton();			
				tvCancel.setVisibility(View.GONE);
				vBottom.setVisibility(View.GONE);
				break;
			case 2: // 确定和取消按钮
				setupOkButton();
				setupCancelButton();
				break;

			default:
				break;
			}
			
			// Without a title, both the title text and its divider view are hidden.
			if(null != title)tvTitel.setText(title);
			else {tvTitel.setVisibility(View.GONE); vTitel.setVisibility(View.GONE);}
			
			tvContent.setGravity(contentGravity);
			
			if(content == null && spannableContent == null){
				tvContent.setVisibility(View.GONE);
				vContent.setVisibility(View.GONE);
				
			}else{
				// When both are set, spannableContent wins because it is applied second;
				// LinkMovementMethod lets clicks reach its link spans.
				if(content != null)tvContent.setText(content);
				if(spannableContent!= null){
					tvContent.setText(spannableContent);
					tvContent.setMovementMethod(LinkMovementMethod.getInstance());
				}
				tvContent.setVisibility(View.VISIBLE);
				vContent.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		//设置 背景透明
		Window mWindow = dialog.getWindow();
		mWindow.setBackgroundDrawable(new ColorDrawable(0));
		mWindow.setGravity(gravity); //设置起始 位置
		// Both coordinates must be set for absolute placement, and then gravity switches to
		// RIGHT|TOP. With that gravity, x counts leftward from the right edge and y downward from
		// the top: x=20, y=100 puts the window 20 px from the right and 100 px from the top.
		if(x != -1 && y != -1){
			WindowManager.LayoutParams params = mWindow.getAttributes();
			params.x = x;
			params.y = y;
			mWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
			mWindow.setAttributes(params);
		}
		
		return dialog;
	}
	
	private void setupOkButton() {
		// An empty or null okText keeps the layout's own button label.
		if(!TextUtils.isEmpty(okText))tvOk.setText(okText);
		tvOk.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
		tvOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				if (callback != null) {
					boolean b = callback.onOkClick(TextViewDialogFragment.this,
							v);
					if (b) {
						return;// 如果返回了true 就表示不 隐藏窗口dialog
					}
				}
				// Reached when there is no callback or it returned false.
				TextViewDialogFragment.this.dismiss();
			}
		});
	}
	
	private void setupCancelButton() {
		if(!TextUtils.isEmpty(cancelText))tvCancel.setText(cancelText);
		tvCancel.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
		tvCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				if (callback != null) {
					boolean b = callback.onCancelClick(
							TextViewDialogFragment.this, v);
					if (b) {
						return;// 如果返回了true 就表示不 隐藏窗口dialog
					}
				}
				TextViewDialogFragment.this.dismiss();
			}
		});
	}
	
	
	
	
	
	// Extends Serializable so that newInstance can store an instance in the argument bundle.
	public static interface OnCallback extends Serializable {
		  
		  	/** 点击ok返回: true 不隐藏 */
	        public boolean onOkClick(TextViewDialogFragment sender,View v);
	        /** 点击取消返回: true 不隐藏 */
	        public boolean onCancelClick(TextViewDialogFragment sender,View v);
	}
	
	
	
	

	
	public SpannableString getSpannableContent() {
		return spannableContent;
	}
	
	public void setSpannableContent(SpannableString spannableContent) {
		this.spannableContent = spannableContent;
		// Shares the content flag with setContent, so either setter stops the "strConten" argument
		// from being read.
		readContentArg = false;
	}


	public String getOkText() {
		return okText;
	}


	public void setOkText(String okText) {
		this.okText = okText;
	}


	public String getCancelText() {
		return cancelText;
	}


	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}


	public int getButtonMode() {
		return buttonMode;
	}


	public void setButtonMode(int buttonMode) {
		this.buttonMode = buttonMode;
	}


	public int getX() {
		return x;
	}


	public void setX(int x) {
		this.x = x;
	}


	public int getY() {
		return y;
	}


	public void setY(int y) {
		this.y = y;
	}


	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
		readTitleArg = false;
	}
	
	public int getContentGravity() {
		return contentGravity;
	}
	
	public void setContentGravity(int contentGravity) {
		this.contentGravity = contentGravity;
		readGravityArg = false;
	}
	
	public String getContent() {
		return content;
	}


	public void setContent(String content) {
		this.content = content;
		readContentArg = false;
	}


	public int getGravity() {
		return gravity;
	}


	public void setGravity(int gravity) {
		this.gravity = gravity;
	}


	public OnCallback getCallback() {
		return callback;
	}


	public void setCallback(OnCallback callback) {
		this.callback = callback;
		readCallbackArg = false;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
	
}
