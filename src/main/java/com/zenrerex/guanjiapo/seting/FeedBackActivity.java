/*
 * Lets the user type feedback and send it to the server. onCreate sets the layout, binds the views
 * and then installs a text watcher, so the views exist before initViews uses them. The watcher
 * turns the submit button on only while the box has text. A click trims the text, URL-encodes it
 * into the feedback address and sends a GET request. Its handler shows the progress dialog and
 * closes the screen when the result reports success.
 */
package com.zenrerex.guanjiapo.seting;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.base.EditTextWatcher;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.ResultAll;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {


	@InjectView(R.id.titelCustom)
	TitelCustom titelCustom;
	@InjectView(R.id.etFeedBack)
	EditText etFeedBack;
	@InjectView(R.id.tvNext)
	TextView tvNext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// Must follow setContentView because the views are looked up in the inflated layout, and
		// initViews relies on these fields being set.
		ButterKnife.inject(this);
		initViews();
	}

	@Override
	public void initViews(){
		super.initViews();
		// the submit button is only active while there is text
		etFeedBack.addTextChangedListener(new EditTextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				// TextUtils.isEmpty treats whitespace as text, so a box holding only spaces
				// enables the button and the trimmed content sent is then empty.
				if(!TextUtils.isEmpty(s)){
					tvNext.setBackgroundResource(R.drawable.bg_tv_submit);
					tvNext.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
					tvNext.setOnClickListener(FeedBackActivity.this);
				}else{
					tvNext.setBackgroundResource(R.drawable.bg_tv_submit_def);
					// Removing the listeners, not just restyling, keeps an empty box from being
					// submitted.
					tvNext.setOnTouchListener(null);
					tvNext.setOnClickListener(null);
				}
			}
			
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvNext:
			submitFeedback(etFeedBack.getText().toString().trim(), progressDialog);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 提交建议
	 * @param progressDialog
	 */
	public void submitFeedback(String content,ProgressDialogFragment progressDialog){
		// Uri.encode escapes the text so spaces or '&' cannot break the query before String.format
		// substitutes it into FEEDBACK_URL.
		APIUtil.getClient().get(this,String.format(FinalVarible.API.FEEDBACK_URL,Uri.encode(content)),new Notify_feedback(progressDialog));
	}
	
	/**
	 * 提交建议
	 */
	class Notify_feedback extends BaseAsyncHttpResponseHandler{
		
		public Notify_feedback(ProgressDialogFragment progressDialog) {
			// Assigned before configure, which passes this field to setProgressDialog.
			this.progressDialog = progressDialog;
			configure();
		}
		
		private void configure() {
			setProgressDialog(progressDialog);
			setPassResultAll(true);
			setShowDefaultError(true);
			setCallback(new Callback() {
				@Override
				public boolean onResult(ResultAll resultAll) {
					// A null or unsuccessful result leaves the screen open so the user can retry.
					if(resultAll!=null&&resultAll.getSuccess()){
						mainApplication.finishActivityWithTransition(FeedBackActivity.this, -1);
					}
					return false;
				}
			});
		}
	}

}
