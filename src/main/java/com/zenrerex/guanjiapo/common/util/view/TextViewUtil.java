/*
 * Static helpers that set, check, measure and resize the text of Android TextView and EditText
 * widgets. The validation helpers read the widget's current text, show a toast through ToastUtil
 * when a check fails, and return the result to the caller. The measuring helpers use the view's
 * own Paint. The shrinking and appending helpers compare that width against the view's width minus
 * its left and right padding. Appending that depends on layout is deferred to a one-shot
 * global-layout listener, which unregisters itself before it touches the text, and no state is
 * kept between calls.
 */
package com.zenrerex.guanjiapo.common.util.view;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.DensityUtils;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.RegExUtil;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;

public class TextViewUtil {
		
	/**
	 * 增加仅仅在text为null或空字符串时，显示fallbackText的功能
	 * @param t
	 * @param text
	 * @param fallbackText
	 */
	public static void setTextWithFallback(TextView t, String text, String ... fallbackText){
		if(fallbackText==null||fallbackText.length<=0){
			//为null或者不传或者为长度为0数组时效果跟setText一样
			t.setText(StringUtil.nullToEmpty(text));
		}else{
			// TextUtils.isEmpty treats null and "" alike, so both show fallbackText[0], while a
			// string of spaces is not empty and is shown as it is; entries after the first are
			// ignored.
			t.setText((TextUtils.isEmpty(text)) ? fallbackText[0] : text) ;
		}
	}
	
	/**
	 * 增加setText时拼接，适合格格式简单的文本
	 * @param textView
	 * @param formatString
	 * @param args
	 */
	public static void setFormattedText(TextView textView, String formatString, Object... args){
        // args is null only when the caller passes an explicit null array; a call with no extra
        // arguments gets an empty array and still formats formatString, and a format needing more
        // arguments than given makes String.format throw.
        if (args == null) {
            textView.setText("");
        } else {
            textView.setText(String.format(formatString, args));
        }
	}
	
	
	/**
	 * 判断是否为空
	 * @param view
	 * @param toastString
	 */
	public static boolean toastIfEmpty(TextView view,String toastString){
		// The raw text is checked, so whitespace-only input counts as filled and shows no toast.
		boolean isEmpty = TextUtils.isEmpty(view.getText());
		if(isEmpty){
			ToastUtil.show(view.getContext(),toastString, -1);
		}
		return isEmpty;
	}
	
	/**
	 * 判断是否为空,若为空则弹出指定字符
	 * @param view
	 * @param messageIds 要显示的字符串id
	 */
	public static boolean toastIfEmptyRes(TextView view,int ... messageIds){
		boolean isEmpty = TextUtils.isEmpty(view.getText());
		if(isEmpty){
			// Messages are joined in argument order with no separator, and a -1 entry stands for
			// the shared app_please_input string; for example (v, -1, id) shows that prompt
			// followed by the text of id. With no ids an empty message is still passed to
			// ToastUtil.
			String message = "";
			if (messageIds.length > 0) {
				for (int i = 0; i < messageIds.length; i++) {
					if (messageIds[i] == -1) {
						message += view.getContext().getString(
								R.string.app_please_input);
					} else {
						message += view.getContext().getString(messageIds[i]);
					}
				}
			}
			ToastUtil.show(view.getContext(),message, -1);
		}
		return isEmpty;
	}
	
	/**
	 * 验证正则表达式,若正则不正确则弹出指定字符,需要传入指定的正则
	 * @param view
	 * @param regex 要验证的正则表达式
	 * @param vertifyname 验证字段名称
	 * @return
	 */
	public static boolean validateRegex(TextView view, String regex,
			String vertifyname) {
		// The whole text is handed to RegExUtil.matches. On failure the toast is
		// app_pleaseinputcorrect with vertifyname appended directly, with no space between them.
		boolean isOk = RegExUtil.matches(regex, view.getText().toString());
		if (!isOk) {
			// 请输入正确XX
			String toastString = view.getContext().getString(R.string.app_pleaseinputcorrect)
					+ vertifyname;
			ToastUtil.show(view.getContext(),toastString, -1);
		}
		return isOk;
	}
	
	
	/** 
	  * 验证输入的内容长度是否超过 限制
	  * @param newName
	  * @return true为正确，false为错误
	  */
	public static boolean checkByteLength(Activity c,EditText newName,int maxLenth,String showText){
		// Returns true only when the text is non-empty and its byte count is at most maxLenth;
		// empty text fails without a toast, unlike over-long text.
		boolean b = true;
		if(newName.getText()!=null) {
			String name = newName.getText().toString();
			if(name==null||name.equals("")){
				b = false;
			}else if(name.getBytes().length>maxLenth){
				// getBytes uses the platform default charset, which on Android is UTF-8, so a
				// three-character Chinese name counts 9 bytes and fails a limit of 8.
				b = false;
				// The limit message comes from the Activity's resources, but the toast uses the
				// EditText's own context.
				String toastString = c.getString(R.string.app_outofLength)+maxLenth + "byte";
				ToastUtil.show(newName.getContext(),toastString, -1);
			}
		}else{
			b = false;
		}
		return b;
	}
	
	/** 
	  * 设置光标到最后面
	  * @param pwdet
	  */
	public static void moveCursorToEnd(EditText pwdet){
		// The current text length is used as the cursor position, placing the caret after the last
		// character.
		pwdet.setSelection((""+pwdet.getText()).length());
		
	}
	
	
	/** 
	  * 输入框自动转大写
	  * @param et
	  */
	public static void setAllCaps(EditText et){
		// setFilters replaces every filter already on the field, so an earlier length filter, such
		// as one set from maxLength, no longer applies.
		et.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
	}
	
	/** 
	  * 输入框自动转大写并且移到最后
	  * @param et
	  */
	public static void setAllCapsAndCursorEnd(EditText et){
		et.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
	      CharSequence text = et.getText();
	      // The caret is moved through Selection on the Spannable text; text that is not Spannable
	      // keeps its selection.
	      if (text instanceof Spannable) {
	         Spannable spanText = (Spannable)text;
	         Selection.setSelection(spanText, text.length());
	      }
	}
	
	
	/** 
	  * 测量String绘制成字符串时的宽度
	  * @param view
	  * @param text
	  * @return float
	  */
	public static float measureTextWidth(TextView view,String text){
		 return view.getPaint().measureText(text);
	}
	
	/** 
	  * 测量View里String绘制成字符串时的宽度
	  * @param view
	  * @return float
	  */
	public static float measureViewTextWidth(TextView view){
		// Measures the view's whole current text in pixels as one line, ignoring padding, wrapping
		// and line breaks.
		return view.getPaint().measureText(view.getText(),0, view.getText().length());
	}
	
	/** 
	  * 测量String绘制部分宽度时的宽度
	  * @param view
	  * @param text
	  * @return float
	  */
	public static float measureTextWidthRange(TextView view,String text){
		// Gives the same result as measureTextWidth, measured over the full range 0 to length.
		return view.getPaint().measureText(text,0, text.length());
	}
	
		
	   /** 
	  * 在textView的文本后追加文本,剩余宽度不够会新起一行.
	  * @param view
	  * @param text
	  */
	public static void setTextWithNewline(TextView view,String text){
		
		// Empty text returns before anything is registered, so no listener is added.
		if(TextUtils.isEmpty(text))return;
		
		// 注册一个动作以确定当Android绘制一个GUI后控件的属性
		ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
		// If the observer is no longer alive, nothing is registered and the text is never
		// appended.
		if (viewTreeObserver.isAlive()) {
			viewTreeObserver.addOnGlobalLayoutListener(new SetTextView_textNewline(view,text));
		}
	}

	/**
	 * One-shot layout listener that appends text to the view's current content after layout, with
	 * a newline first when the rest of the last line is too narrow.
	 */
	private static class SetTextView_textNewline implements ViewTreeObserver.OnGlobalLayoutListener{
		
		private TextView view;
		private String text;
		
		SetTextView_textNewline(TextView photograph_button,String text){
			this.view = photograph_button;
			this.text = text;
		}
		
		@Override
		public void onGlobalLayout() {
			// 删除动作
			view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			// Two calls before one layout leave two listeners: only the first appends.
			if (view.getText().toString().endsWith(text)) return;
			LogUtil.getInstance().debug( "photograph_button.viewTreeObserver.onGlobalLayout. w:"
					+ view.getMeasuredWidth() + ";h:"
					+ view.getMeasuredHeight());
			
			// The last line's width is estimated by treating the whole text as one line and taking
			// the remainder modulo the available width; word wrapping and existing newlines are
			// not considered.
			float textWidth = measureTextWidthRange(view,view.getText().toString());
			// If the padding leaves no positive width, the append is skipped and the text stays
			// unchanged.
			int showTextWidth = view.getMeasuredWidth()-view.getPaddingLeft()-view.getPaddingRight();
					
			//最后一行剩余宽度放不下追加的文本时换行
			if (showTextWidth>0) {
				// Example: with 200 px available, 450 px of current text and 60 px to append, 450
				// % 200 = 50 and 50 + 60 = 110 ≤ 200, so the text goes on the same line; a 180 px
				// append gives 230 > 200 and a newline goes first.
				if(textWidth%showTextWidth+measureTextWidthRange(view, text)>showTextWidth){
					view.setText(view.getText()+"\n"+text);
				}else{
					view.setText(view.getText()+text);
				}
			}
		
		}
		
	}
	
	
	/** 
	  * 设置字符串的字号,避免换行
	  * @param textView
	  * @param buttonStr
	  */
	public static void shrinkTextToFit(TextView textView,
			String buttonStr) {
		
		if(TextUtils.isEmpty(buttonStr))return;
		
		float textWidth = measureTextWidthRange(textView,buttonStr);
		// getWidth() is 0 before layout, so the measured width is used instead. If both are 0,
		// nothing is resized, but buttonStr is still set.
		int w = textView.getWidth() == 0 ? textView.getMeasuredWidth():textView.getWidth();
		int showTextWidth =  w-textView.getPaddingLeft()-textView.getPaddingRight();
		LogUtil.getInstance().debug("textView.getPaddingLeft():" + textView.getPaddingLeft());
		LogUtil.getInstance().debug("textView.getPaddingRight():" + textView.getPaddingRight());
		if (showTextWidth > 0) {
			LogUtil.getInstance().debug("textWidth:"+textWidth);
			LogUtil.getInstance().debug("showTextWidth:"+showTextWidth);
			// The step is 1 dp converted to pixels for this view's context, so on a density-2
			// screen each pass removes 2 px of text size.
			int DIFF_TRIP = DensityUtils.dp2px(textView.getContext(),1f);
			// Each pass lowers the size by one step and re-measures, stopping once the string fits
			// or the size is no longer above 0. The text size is therefore changed in place and is
			// not restored later.
			while (textWidth > showTextWidth&&textView.getTextSize()>0) {
				LogUtil.getInstance().debug("textView.getTextSize():" + textView.getTextSize());
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textView.getTextSize()-DIFF_TRIP);
				
				LogUtil.getInstance().debug("textView.getTextSize():" + textView.getTextSize());
				textWidth = measureTextWidthRange(textView,buttonStr);
				LogUtil.getInstance().debug("textWidth:"+textWidth);
			} 
		}
		textView.setText(buttonStr);
	}
	
	
	/** 
	  * 调整TextView字号,以适合宽度
	  * @param view
	  */
	public static void shrinkViewTextToFit(TextView view) {
		
		// Same shrinking loop as shrinkTextToFit, but it measures the text already in the view and
		// never sets any text.
		float textWidth = measureTextWidthRange(view,view.getText().toString());
		// getWidth is 0 before layout, so the measured width is used instead; when both are 0,
		// nothing is resized.
		int w = view.getWidth() == 0 ? view.getMeasuredWidth():view.getWidth();
		int showTextWidth =  w-view.getPaddingLeft()-view.getPaddingRight();
		LogUtil.getInstance().debug("textView.getPaddingLeft():" + view.getPaddingLeft());
		LogUtil.getInstance().debug("textView.getPaddingRight():" + view.getPaddingRight());
		if (showTextWidth > 0) {
			LogUtil.getInstance().debug("textWidth:"+textWidth);
			LogUtil.getInstance().debug("showTextWidth:"+showTextWidth);
			int DIFF_TRIP = DensityUtils.dp2px(view.getContext(),1f);
			while (textWidth > showTextWidth&&view.getTextSize()>0) {
				LogUtil.getInstance().debug("textView.getTextSize():" + view.getTextSize());
				view.setTextSize(TypedValue.COMPLEX_UNIT_PX,view.getTextSize()-DIFF_TRIP);
				
				LogUtil.getInstance().debug("textView.getTextSize():" + view.getTextSize());
				textWidth = measureTextWidthRange(view,view.getText().toString());
				LogUtil.getInstance().debug("textWidth:"+textWidth);
			} 
		}
	
	}

	/**
	 * Wraps a View.OnClickListener as a ClickableSpan so that a click on the span's range runs
	 * that listener; listener must be non-null, because onClick forwards to it directly.
	 */
	public static class Clickable extends ClickableSpan implements View.OnClickListener {   
        private final View.OnClickListener listener;   
        public Clickable(View.OnClickListener listener) {   
          this.listener = listener;   
        }   
      
        @Override  
        public void onClick(View view) {   
          listener.onClick(view);   
        }   
    }  
	
	/** 
	  * 动态换成不同格式的文字
	  */
	public static void setSpan(TextView textview,Object span,int start,final int end,int flag) {   
		//原始文字模板
		SpannableString ss = new SpannableString(textview.getText().toString());
		
		// Earlier spans are carried over only when the current text is Spanned, and only
		// those of the same class as the new span. All other spans are dropped.
		if(textview.getText() instanceof Spanned){
			Spanned spannedString = (Spanned) textview.getText();
			//取得文字样模板
			Object[] spanList = spannedString.getSpans(0, textview.getText().length(), span.getClass());
			// Carried spans keep their old start and end but are re-applied with
			// SPAN_EXCLUSIVE_EXCLUSIVE, whatever flags they had before.
			for(Object spanObj : spanList){
				//将文字模板集成原模板
				ss.setSpan(spanObj, spannedString.getSpanStart(spanObj), spannedString.getSpanEnd(spanObj), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		
          // A ClickableSpan reacts to touches only when the view has LinkMovementMethod, so it is
          // installed before the text is set.
          if (span instanceof Clickable) {   
        	  textview.setMovementMethod(LinkMovementMethod.getInstance());   
          }   
		//设置新的span   
			
          ss.setSpan(span, start, end,flag); 
          // setSpan throws IndexOutOfBoundsException when start or end fall outside the text, and
          // in that case the view's text is left unchanged.
          textview.setText(ss);   
	}   
	
	/** 
	  * 根据数值的正负设置文字颜色
	  * @param dValue
	  */
	public static void setColorByValue(TextView tvValue,double dValue) {
        // There are three colours by sign: positive, negative and exactly zero. NaN fails both
        // comparisons and gets the zero colour.
        if (dValue > 0) {
        	tvValue.setTextColor(tvValue.getResources().getColor(R.color.text_main_bottom_selected));
		} else if (dValue < 0) {
			tvValue.setTextColor(tvValue.getResources().getColor(R.color.text_fund_value_green));
        } else {
        	tvValue.setTextColor(tvValue.getResources().getColor(R.color.text_main_item_hit));
        }
	}
	
	/**
	 * Truncates without rounding: if "3.14159" matches DECIMAL but fails TWO_DECIMAL_PLACES, it
	 * keeps indexOf(".") + 3 = 4 characters, giving "3.14". Text that already passes
	 * TWO_DECIMAL_PLACES, or is not a decimal, is left alone.
	 */
	public static void trimDecimal(TextView textView) {
		if(!RegExUtil.matches(RegExUtil.TWO_DECIMAL_PLACES,textView.getText().toString())){
			if(RegExUtil.matches(RegExUtil.DECIMAL, textView.getText().toString())){
				//删除第三位数字及后面数字
				textView.setText(textView.getText().subSequence(0, textView.getText().toString().indexOf(".")+3));
				// For an EditText the caret goes to the end, so typing continues after the digits
				// that were kept.
				if(textView instanceof EditText){
					moveCursorToEnd((EditText)textView);
				}
			}
		}
	}
}
