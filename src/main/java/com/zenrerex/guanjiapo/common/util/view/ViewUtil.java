/*
 * Static helpers and listener classes for sizing views, blocking repeated clicks, showing counts
 * and hints, and giving visual feedback on touch. The sizing and wrapping helpers register a
 * global-layout listener that unregisters itself on its first callback and then works from the
 * measured width. The touch listeners change alpha, background colour, compound drawables or an
 * image on down, and restore them on up or cancel. Only the transparency listener returns true, to
 * consume an up that comes too soon; all the others return false, so the view still handles the
 * event. The one piece of shared state is the static lastClickTime, which isFastDoubleClick both
 * reads and writes.
 */
package com.zenrerex.guanjiapo.common.util.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.tab.TabItem;
import com.zenrerex.guanjiapo.common.util.KeyBoardUtils;
import com.zenrerex.guanjiapo.common.util.LogUtil;

public class ViewUtil {
	/**
	 * Shared zero sentinel, read in the listeners below as no offset, no resource id or unset
	 * colour.
	 */
	public final static int NONE = 0;
	private static String TAG = "ViewUtil";
	
	/**
	 * 用于防止点击过快,返回值为是否可以点击.true为不可点击
	 */
	
	private static long lastClickTime;
	/**
	 * The window counts from the last accepted click, not from the last attempt: taps 500 ms apart
	 * are accepted at 0, rejected at 500 and accepted at 1000. The first call is always accepted,
	 * because lastClickTime starts at 0. A negative difference, such as after the clock moves
	 * back, counts as a new click and resets the time. The timestamp is shared by every caller and
	 * every view.
	 */
	public static boolean isFastDoubleClick() {
		boolean result = false;
	    long time = System.currentTimeMillis();
	    long timeD = time - lastClickTime;
	    if ( 0 <= timeD && timeD <= 800 ) {
	    	LogUtil.getInstance().debug("test ViewUtil.isFastDoubleClick():"+true); 
	    	result = true;
	    }else{
	    	lastClickTime = time;
	    	LogUtil.getInstance().debug("test ViewUtil.isFastDoubleClick():"+false); 
	    }  
	    return result;   
	}
	/**
	 * 给TextView设置文本,会实现自动换行的功能
	 * @param view 需要自动换行的TextView
	 * @param wrapRate 最后一行末尾需要预留的宽度
	 */
	public static void wrapText(TextView view,float wrapRate){
		// 注册一个动作以确定当Android绘制一个GUI后控件的属性
		ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {
			// The listener works on the text already in the view; wrapRate is the width in pixels
			// to keep free at the end of the last line.
			viewTreeObserver.addOnGlobalLayoutListener(new SetTextView_textNewline(view, wrapRate));
		}
	}
	
	/**
	 * 换算成一个列数,总共有多少适配器项后,将总共的Gridview高度(包括等高的列)
	 * @param gridview
	 * @param ratio
	 * @param n
	 * @param i
	 */
	public static void setGridViewHeight(GridView gridview,
			float ratio,final float n,int i) {
		// ratio acts as the column count: height = width / ratio × ceil(n / ratio) + i. For ratio
		// 3 and n 7 there are 3 rows and the factor is 1/3 × 3 = 1.0, so the height equals the
		// measured width plus i.
		float rate = (float)1/(ratio);
		setViewHeightRatio(gridview,rate*((float)Math.ceil(n/ratio)),i);
		
	}
	
	/**
	 * 按宽度比例设置一个view的高度
	 * @param view 要设置跟宽度比的view
	 * @param ratio 高度与宽度的比例
	 * @param offset
	 */
	public static void setViewHeightRatio(View view,float ratio, int offset){
		
		// 注册一个动作以确定当Android绘制一个GUI后控件的属性
		ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {
			// Each call adds a new one-shot listener, so the height is applied at the next layout
			// pass and not at once.
			viewTreeObserver.addOnGlobalLayoutListener(new SetViewHigh(view,ratio,offset));
		}
	}	
	
	/**
	 * 按宽度比例设置一个view的高度
	 * @param view 要设置跟宽度比的view
	 * @param ratio 高度与宽度的比例
	 */
	public static void setViewHeightRatio(View view,float ratio){
		
		// 注册一个动作以确定当Android绘制一个GUI后控件的属性
		ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {
			// Behaves like the three-argument form with an offset of NONE.
			viewTreeObserver.addOnGlobalLayoutListener(new SetViewHigh(view,ratio,NONE));
		}
	}
	
	
	/** 
	  * 如果数量为0则隐藏次view,否则设置显示的内容
	  * @param textView
	  * @param count
	  */
	public static void setCountText(TextView textView, long count, boolean ignoreZero) {
		// With ignoreZero false, a zero count is shown as "0"; negative counts are always shown.
		// Visibility is written only when it differs from the current value.
		if (ignoreZero && count == 0) {
			if (textView.getVisibility() != View.GONE) {
				textView.setVisibility(View.GONE);
			}
		} else {
			if (textView.getVisibility() != View.VISIBLE) {
				textView.setVisibility(View.VISIBLE);
			}
			textView.setText("" + count);
		}
	}
	
	
	/**
	 * 当 view的text内容为空或者null的时候,自动设置指定的hint值
	 * @param view 需要设置hint的控件
	 * @param hint 内容为空时显示的hint
	 */
	public static void setHintWhenEmpty(TextView view,String hint) {
		// Each call adds another watcher. The hint changes only on later edits, so text already
		// present when the watcher is registered does not clear the hint until it is edited.
		view.addTextChangedListener(new Hint_ofTextChanged_TextWatcher(view, hint));
	}
	
	
	
	/******************************************************************************************
	 * class 
	 *****************************************************************************************/	

	public static class Hint_ofTextChanged_TextWatcher implements TextWatcher{
		
		private String hint;
		private TextView view;
		
		public Hint_ofTextChanged_TextWatcher(TextView view, String hint){
			this.view = view;
			this.hint = hint;
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// A null view or a null hint makes the watcher do nothing.
			if(view==null||hint==null){
				return;
			}
			// Any non-empty text, including spaces, clears the hint; empty text brings it back.
			if(s!=null &&!s.toString().equals("") ){
				view.setHint("");
			}else{
				view.setHint(hint);
			}
		}
		
	}
	
	/**
	 * Inserts a line break so that the last line keeps ratio pixels free, moving the break back by
	 * enough characters to make that room.
	 */
	private static class SetTextView_textNewline implements ViewTreeObserver.OnGlobalLayoutListener{
		TextView view;
		float ratio;
		SetTextView_textNewline(TextView view,float ratio){
			this.view = view;
			this.ratio = ratio;
		}
		
		@Override
		public void onGlobalLayout() {
			// 删除动作
			view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			Log.d(TAG, "photograph_button.viewTreeObserver.onGlobalLayout. w:"
					+ view.getMeasuredWidth() + ";h:"
					+ view.getMeasuredHeight());
			float view_w = view.getMeasuredWidth();
			float text_w = TextViewUtil.measureViewTextWidth(view);
			// Empty text measures 0 and is skipped, which also keeps the division by text length
			// below from dividing by zero. With a measured width of 0, remainWidth becomes NaN,
			// the next test fails and nothing is inserted.
			if(text_w/view_w>NONE){
				// Average character width, which treats all characters as equally wide.
				float singleCharWidth = text_w/view.getText().length();
				float remainWidth = text_w%view_w;
				if(remainWidth+ratio>view_w){
					// Example: view 300 px, text 700 px over 35 characters, so each character is
					// 20 px and 100 px remain; with ratio 220, 100 + 220 = 320 > 300, jumpCount =
					// ceil(20 / 20) = 1, and the break goes at index 33, moving the last two
					// characters down.
					int jumpCount = (int) Math.ceil((ratio+remainWidth-view_w)/singleCharWidth);
					String resultText = view.getText().toString();
					StringBuffer sb = new StringBuffer(resultText);
					// Math.max keeps the insert index at 0 or above when jumpCount is larger than
					// the text.
					sb.insert(Math.max(0, resultText.length()-1-jumpCount), "\r\n");
					view.setText(sb.toString());
				}
			}
		}
	}
	
/******************************************************************************************
 * setViewHeightRatio方法
 *****************************************************************************************/	
	public static class SetViewHigh implements ViewTreeObserver.OnGlobalLayoutListener{
		
		private View view;
		private float ratio;
		private int offset;
		
		public SetViewHigh(View view,float ratio,int offset){
			this.view = view;
			this.ratio = ratio;
			this.offset = offset;
		}
		
		/**
		 * This constructor ignores its Boolean argument, so offset stays 0.
		 */
		public SetViewHigh(View view,float ratio,Boolean offset){
			this.view = view;
			this.ratio = ratio;
		}
		
		
		
		@Override
		public void onGlobalLayout() {
			// 删除动作
			view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			
			ViewGroup.LayoutParams l = view.getLayoutParams();
			// The height is the measured width times ratio, truncated, plus offset. For example,
			// 300 × 0.5 with offset 0 gives 150.
			int height = (int) (view.getMeasuredWidth()*ratio) + offset;
			
			l.height = height;
			// setLayoutParams requests another layout, which fires global-layout listeners again;
			// the listener was removed first, so this does not repeat the resize.
			view.setLayoutParams(l);
		}
	}
	
/******************************************************************************************
 * class end
 *****************************************************************************************/	
	
	/******************************************************************************************
	 * 设置隐藏输入法的触屏监听
	 *****************************************************************************************/	 
	public static class OnTouchListener_softInput_hide implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden on ACTION_DOWN unless it was shown with SHOW_FORCED.
				// Returning false lets the touched view handle the event as well.
				imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			case MotionEvent.ACTION_UP:

				break;

			}

			return false;
		}
	    	 
	};
	
	public static class OnTouchListener_view_transparency implements View.OnTouchListener {
		
		
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			Log.d(TAG, "onTouch OnTouchListener_view_transparency event.getAction():"+event.getAction());
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Alpha drops to 0.25 while pressed. Both ACTION_UP and ACTION_CANCEL restore
					// it to 1, so an aborted press does not leave the view dimmed.
					view.setAlpha(0.25f);
					break;
				case MotionEvent.ACTION_UP:
					view.setAlpha(1f);
					LogUtil.getInstance().debug("test view.getId():"+view.getId());
					if(!(view instanceof TabItem)){
						if(view instanceof TextView   
								||view instanceof ImageView   
								||view instanceof TableLayout   
								||view instanceof LinearLayout){
							// TabItem views skip this guard. For the listed types and their
							// subclasses, such as Button, returning true consumes the up, so the
							// view's own click does not fire within 800 ms of the last accepted
							// click.
							if(ViewUtil.isFastDoubleClick()){
								return true;
							}
						}
					}
					
					// The two title-bar left items also hide the keyboard on release, but only
					// when the up was not consumed above.
					if(view.getId() == R.id.tv_title_left || view.getId() == R.id.img_title_left){
						KeyBoardUtils.hideKeyboardFromView(view);
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					view.setAlpha(1f);
					break;
				default:
					break;
			}
			return false;
		}
		
	}
	
	/******************************************************************************************
	 * 触屏监听:设置
	 *****************************************************************************************/	 
	public static class OnTouchListener_view_bg_color implements View.OnTouchListener {

		/**
		 * Both fields hold colour resource ids, not colour values, since each is passed to
		 * getResources().getColor.
		 */
		int releaseColor = NONE;
		int pressColor = NONE;

		public OnTouchListener_view_bg_color(int pressedColor){
			this.pressColor = pressedColor;
		}

		public OnTouchListener_view_bg_color(int releasedColor,int pressedColor){
			this.releaseColor = releasedColor;
			this.pressColor = pressedColor;
		}

		public boolean onTouch(View view, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				view.setBackgroundColor(view.getResources().getColor(pressColor));
			} else if (event.getAction() == MotionEvent.ACTION_UP|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				//更改按钮
				if(releaseColor==NONE){
					// An unset release colour becomes android.R.color.transparent on the first up
					// or cancel, and the field keeps that value afterwards.
					releaseColor = android.R.color.transparent;
				}
				view.setBackgroundColor(view.getResources().getColor(releaseColor));
			}
			return false;
		}

	}

	/******************************************************************************************
	 * 触屏监听:设置
	 *****************************************************************************************/	 
	public class OnTouchListener_button_drawableTop implements View.OnTouchListener {
		/**
		 * As a non-static inner class, it can only be created through a ViewUtil instance.
		 */
		Drawable downLeft;
		Drawable downTop;
		Drawable downRight;
		Drawable downBottom;
		
		Drawable upLeft;
		Drawable upTop;
		Drawable upRight;
		Drawable upBottom;
		
		int backgroundRes = NONE;

		int downLeftRes = NONE;
		int downTopRes = NONE;
		int downRightRes = NONE;
		int downBottomRes = NONE;
		
		int spareRes = NONE;
		int upLeftRes = NONE;
		int upTopRes = NONE;
		int upRightRes = NONE;
		int upBottomRes = NONE;

		public OnTouchListener_button_drawableTop(Context context,int backgroundRes,int spareRes,int downLeftRes,int upLeftRes,int downTopRes,int upTopRes,
				int downRightRes,int upRightRes,int downBottomRes,int upBottomRes){
			this.backgroundRes = backgroundRes;
			this.downLeftRes = downLeftRes;
			this.downTopRes = downTopRes;
			this.downRightRes = downRightRes;
			this.downBottomRes = downBottomRes;
			
			this.spareRes = spareRes;
			this.upLeftRes = upLeftRes;
			this.upTopRes = upTopRes;
			this.upRightRes = upRightRes;
			this.upBottomRes = upBottomRes;
			
			loadDrawables(context);
		}


		/**
		 * Each id other than NONE is loaded once, in the constructor, and given bounds of its
		 * minimum size, because setCompoundDrawables draws nothing for a drawable without bounds.
		 * Ids equal to NONE leave that side null, so that side shows nothing.
		 */
		private void loadDrawables(Context context) {
			Resources resources = context.getResources();
			downLeft = (downLeftRes != NONE) ?  resources.getDrawable(downLeftRes) : null;
			if (downLeft != null) {
				downLeft.setBounds(0, 0, downLeft.getMinimumWidth(), downLeft.getMinimumHeight());
			}
			downTop = (downTopRes != NONE) ?  resources.getDrawable(downTopRes) : null;
			if (downTop != null) {
				downTop.setBounds(0, 0, downTop.getMinimumWidth(), downTop.getMinimumHeight());
			}
			downRight = (downRightRes != NONE) ?  resources.getDrawable(downRightRes) : null;
			if (downRight != null) {
				downRight.setBounds(0, 0, downRight.getMinimumWidth(), downRight.getMinimumHeight());
			}
			downBottom = (downBottomRes != NONE) ?  resources.getDrawable(downBottomRes) : null;
			if (downBottom != null) {
				downBottom.setBounds(0, 0, downBottom.getMinimumWidth(), downBottom.getMinimumHeight());
			}
			
			upLeft = (upLeftRes != NONE) ?  resources.getDrawable(upLeftRes) : null;
			if (upLeft != null) {
				upLeft.setBounds(0, 0, upLeft.getMinimumWidth(), upLeft.getMinimumHeight());
			}
			upTop = (upTopRes != NONE) ?  resources.getDrawable(upTopRes) : null;
			if (upTop != null) {
				upTop.setBounds(0, 0, upTop.getMinimumWidth(), upTop.getMinimumHeight());
			}
			upRight = (upRightRes != NONE) ?  resources.getDrawable(upRightRes) : null;
			if (upRight != null) {
				upRight.setBounds(0, 0, upRight.getMinimumWidth(), upRight.getMinimumHeight());
			}
			upBottom = (upBottomRes != NONE) ?  resources.getDrawable(upBottomRes) : null;
			if (upBottom != null) {
				upBottom.setBounds(0, 0, upBottom.getMinimumWidth(), upBottom.getMinimumHeight());
			}
		}

		public boolean onTouch(View view, MotionEvent event) {
			// The view must be a Button, or this cast throws ClassCastException.
			Button tv = (Button) view;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				tv.setCompoundDrawables(downLeft, downTop, downRight, downBottom);
				// The same backgroundRes is applied on down and on up, so only the drawables
				// differ between the pressed and released states.
				if(backgroundRes!=NONE){
					view.setBackgroundResource(backgroundRes);
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				//更改按钮
				if(backgroundRes!=NONE){
					view.setBackgroundResource(backgroundRes);
				}
				tv.setCompoundDrawables(upLeft, upTop, upRight, upBottom);
			}
			return false;
		}

	}
	
	public static class OnTouchListener_view_Img implements View.OnTouchListener {
		
		private int pressedRes;
		private int normalRes;
		private ImageView view;

		/**
		 * The image changed is the ImageView given here, not the touched view v, so this listener
		 * can be attached to a different view.
		 */
		public OnTouchListener_view_Img(ImageView view,int normalRes,int pressedRes){
			this.view = view;
			this.normalRes = normalRes;		
			this.pressedRes = pressedRes;
					
		}
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				view.setImageResource(pressedRes);
			} else if (event.getAction() == MotionEvent.ACTION_UP|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				//更改按钮
				view.setImageResource(normalRes);
			}
			return false;
		}

	}
	
}
