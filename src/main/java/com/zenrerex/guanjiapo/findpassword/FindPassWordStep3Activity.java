/*
 * Third step of password recovery: the user enters a new password, and the submit view only
 * becomes clickable while the trimmed text is 6 to 12 characters long. initExtras reads the mobile
 * number and the SmsVerifyModel from the extras, and closes the screen if the model is absent. On
 * submit, the password is encoded and posted as a JSON body to a URL built from the model's
 * context id. On success, the response handler saves the mobile number and the encoded password
 * under "user_share" and finishes with the plain password in the result intent.
 */
package com.zenrerex.guanjiapo.findpassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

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
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.SPUtils;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.ResultAll;
import com.zenrerex.guanjiapo.pojo.SmsVerifyModel;

/**
 * 忘记密码3
 */
public class FindPassWordStep3Activity extends BaseActivity implements
		View.OnClickListener {
	@InjectView(R.id.titelCustom)
	TitelCustom titelCustom;
	// 密码
	@InjectView(R.id.edt_Password)
	EditText edtPassword;
	// 显示密码
	@InjectView(R.id.cbShowPassWord)
	CheckBox cbShowPassWord;

	/**
	 * Phone number from the extras. After a successful reset it is saved and returned as
	 * current_username.
	 */
	String mobile;
	@InjectView(R.id.tvSubmit)
	TextView tvSubmit;

	public static final int REQUEST_CODE = 0x3f;

	/**
	 * Verification result from the earlier step. submitNewPassword formats its context id into the
	 * request URL, so that method depends on this field being non-null.
	 */
	private SmsVerifyModel smsVerifyModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_newpassword);
		ButterKnife.inject(this);
		initViews();
	}

	@Override
	public void initExtras(Bundle extras) {
		mobile = extras.getString("mobile");
		smsVerifyModel = (SmsVerifyModel) extras.getSerializable(SmsVerifyModel.class.getName());
		// A missing model shows a parameter error and finishes the screen with RESULT_OK. The
		// method itself still returns normally afterwards.
		if (smsVerifyModel == null) {
			ToastUtil.show(this, R.string.app_parameterError, new int[] { -1 });
			mainApplication.finishActivityWithTransition(this, RESULT_OK);
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		// Every edit re-runs the length rule, so the submit view's clickability follows the
		// current text.
		edtPassword.addTextChangedListener(new EditTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				updateSubmitState();
			}
		});
		cbShowPassWord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Switching between the visible-password and password input variations toggles
				// whether the typed characters are masked.
				if (isChecked) {
					edtPassword.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					edtPassword.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}

			}
		});
	}

	@Override
	public void setupTitleClick() {
		super.setupTitleClick();
		titelCustom.tvTitle.setText(getString(R.string.FindPassWordStep3));
	}

	final void updateSubmitState() {
		// Length is measured on the trimmed text. For example, "  abc12  " trims to 5 characters
		// and stays disabled, "abcdef" (6) up to a 12-character password enables submit, and 13 or
		// more disables it again.
		if (	TextUtils.isEmpty(edtPassword.getText()) || edtPassword.getText().toString().trim().length() < 6 || edtPassword.getText().toString().trim().length() > 12) {
			// Both listeners are removed, so the view ignores taps rather than only looking
			// disabled.
			tvSubmit.setOnTouchListener(null);
			tvSubmit.setOnClickListener(null);
			tvSubmit.setBackgroundResource(R.drawable.bg_tv_submit_def);
		} else {
			tvSubmit.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
			tvSubmit.setOnClickListener(FindPassWordStep3Activity.this);
			tvSubmit.setBackgroundResource(R.drawable.bg_tv_submit);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Submission goes ahead only when toastIfEmptyRes returns false. The password is trimmed
		// here, matching the trimmed length check in updateSubmitState.
		case R.id.tvSubmit:
			if (!TextViewUtil.toastIfEmptyRes(edtPassword,
					new int[] { -1, R.string.NewPassword }))
				submitNewPassword(edtPassword.getText().toString().trim(),
						progressDialog);
			break;
		default:
			break;
		}
	}

	/**
	 * The password is encoded with StringUtil.encodePassword before sending. The handler receives
	 * the raw password so it can store the encoded form and return the plain text to the caller.
	 */
	public void submitNewPassword(String password,
			ProgressDialogFragment progressDialog) {
		// 加密
		String newPassword = StringUtil.encodePassword(password);
		// The password goes in the body, not in the URL
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("NewPassword", newPassword);
		// The SMS step's context id is substituted into the URL format, tying this request to that
		// earlier verification.
		APIUtil.getClient().post(
				FindPassWordStep3Activity.this,
				String.format(FinalVarible.API.FIND_PASSWORD_STEP3_URL,smsVerifyModel.getContextId()),
				DataUtil.mapToStringEntity(params), "application/json",
				new Account_findpasswordstep3(password, progressDialog));
	}

	/**
	 * Response handler for the submit request. It keeps the raw password for use on the success
	 * path.
	 */
	class Account_findpasswordstep3 extends BaseAsyncHttpResponseHandler {
		String password;

		public Account_findpasswordstep3(String paramPassword, ProgressDialogFragment progressDialog) {
			// The dialog is assigned before initRequest runs, because initRequest hands it to
			// setProgressDialog.
			this.progressDialog = progressDialog;
			password = paramPassword;
			initRequest();
		}

		private void initRequest() {
			setProgressDialog(progressDialog);
			setShowDefaultError(true);
			setPassResultAll(true);
			setCallback(new Callback() {
				@Override
				public boolean onResult(ResultAll result) {
					// Only a non-null, successful result stores credentials and finishes the
					// screen. Otherwise nothing here runs and the screen stays open.
					if (result != null && result.getSuccess()) {
						//保存用户登陆密码
						SPUtils.putValue(FindPassWordStep3Activity.this, "user_share", "current_username", mobile);
						// The stored password uses the same encoding that was sent to the server,
						// while the result extras below carry the plain password.
						SPUtils.putValue(FindPassWordStep3Activity.this, "user_share", "current_pwd", StringUtil.encodePassword(password));

						Intent intent = new Intent();
						Bundle mExtras = new Bundle();
						mExtras.putString("current_username", mobile);
						mExtras.putString("current_pwd", password);
						intent.putExtras(mExtras);
						// The screen finishes with RESULT_OK and this intent, so the caller can
						// read current_username and current_pwd.
						FindPassWordStep3Activity.this.mainApplication.finishActivityWithResult( FindPassWordStep3Activity.this, RESULT_OK, -1, intent);
					}
					return false;
				}
			});
		}
	}
}
