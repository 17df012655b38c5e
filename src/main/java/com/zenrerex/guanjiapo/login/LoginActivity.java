/*
 * Runs the login screen: it pre-fills mobile and password from the "user_share" preferences,
 * validates the fields on a login click and posts them as JSON to the login URL. A successful
 * response is parsed into UserInfo, stored in CommParam and the preferences, and leads to
 * MainActivity. Each rejected response raises failureCount, and the third one fetches an image
 * code. That response sets contextId and hands its base64 stream to an AsyncTask that decodes it
 * off the UI thread and shows it. From then on, login also requires the code field and sends
 * contextId as VerifySession.
 */
package com.zenrerex.guanjiapo.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.BitmapUtil;
import com.zenrerex.guanjiapo.common.util.KeyBoardUtils;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.SPUtils;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.findpassword.FindPassWordStep1Activity;
import com.zenrerex.guanjiapo.main.MainActivity;
import com.zenrerex.guanjiapo.pojo.ImageCode;
import com.zenrerex.guanjiapo.pojo.ResultAll;
import com.zenrerex.guanjiapo.pojo.UserInfo;
import com.zenrerex.guanjiapo.register.Register1Activity;

import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	public static final int LOGIN_CODE = 8;
	
	@InjectView(R.id.iv_exit)  ImageView ivExit;
	
	@InjectView(R.id.edt_Mobile)  EditText edtMobile;
	@InjectView(R.id.edt_Password)  EditText edtPassword;
	@InjectView(R.id.cbShowPassWord) CheckBox cbShowPassWord;

	@InjectView(R.id.ll_imageCode) LinearLayout llImageCode;
	@InjectView(R.id.edt_imageCode) EditText edtImageCode;
	@InjectView(R.id.iv_imageCode) ImageView ivImageCode;
	
	
	@InjectView(R.id.tv_login)  TextView tvLogin;
	@InjectView(R.id.tv_forgetPassword)  TextView tv_forgetPassword;
	@InjectView(R.id.tv_register)  TextView tvRegister;
	
	@InjectView(R.id.sv) ScrollView sv;

	/**
	 * Session id from the image code response; it is empty until one arrives, and once set it
	 * makes the image code field required and is sent as VerifySession.
	 */
	String contextId;

	/**
	 * Created once in onCreate and run when the image code response arrives.
	 */
	Notify_getimagecodeAsyncTask imageCodeTask;

	/**
	 * Number of rejected login responses since this activity was created; Account_login compares
	 * it with 3.
	 */
	int failureCount =0;

	/**
	 * Set when the threshold is first reached, so the image code is fetched on the third failure
	 * and not again on later ones.
	 */
	boolean failureLimitReached =false;
	
	/**
	 * Password read from the preferences; it is stored already encoded, so login compares against
	 * it to avoid encoding it twice.
	 */
	private String savedPassword;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Assigned before super.onCreate, so the value is in place when the base onCreate runs.
		commParamEnabled =false;
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Must follow setContentView so the views exist, and must precede initViews, which
		// dereferences them.
		ButterKnife.inject(this);

		imageCodeTask =new Notify_getimagecodeAsyncTask();

		initViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void initViews() {
		super.initViews();
		ivExit.setOnClickListener(this);
		ivExit.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
		
		tvLogin.setOnClickListener(this);
		tvLogin.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
		tvRegister.setOnClickListener(this);
		tvRegister.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
		tv_forgetPassword.setOnClickListener(this);
		tv_forgetPassword.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
		
		// Switches the password field between hidden and visible input; both variants keep
		// TYPE_CLASS_TEXT.
		cbShowPassWord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}
				else
					edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		});
		
		restoreSavedLogin();
	}

	public void restoreSavedLogin(){
	
		// Uses the same file and keys that Account_login writes on success; both values default to
		// the empty string when nothing has been saved yet.
		SharedPreferences sp = SPUtils.getPreferences(this,"user_share");
		String current_username = sp.getString("current_username", "");
		String current_pwd = sp.getString("current_pwd","");
		
		savedPassword=current_pwd;

		TextViewUtil.setTextWithFallback(edtMobile, current_username);
		TextViewUtil.setTextWithFallback(edtPassword, current_pwd);

	}

	@Override
	public void onClick(View v) {
		// Hides the keyboard for every click, including those that fall through to the default
		// branch.
		KeyBoardUtils.hideKeyboardFromActivity(this);
		switch (v.getId()) {
			case R.id.iv_exit:
				mainApplication.finishActivityWithTransition(this, RESULT_OK);
				break;
			case R.id.tv_login:
				// The checks run in order and stop at the first one that returns true: mobile,
				// then password, then the image code. The image code is checked only when
				// contextId is non-empty, so before any code has been fetched the third condition
				// passes without looking at the field.
				if(
					(!TextViewUtil.toastIfEmptyRes(edtMobile, R.string.app_please_input, R.string.login_username))
					&&(!TextViewUtil.toastIfEmptyRes(edtPassword, -1, R.string.login_password))
					&&(TextUtils.isEmpty(contextId) ||
							(!TextViewUtil.toastIfEmptyRes(edtImageCode, R.string.login_imagecode_input)))
					)
				{	
					
					// Mobile and password are trimmed, but the image code is sent as typed; the
					// shared progressDialog is handed on to the response handler.
					login(edtMobile.getText().toString().trim(), edtPassword.getText().toString().trim(), contextId,
							edtImageCode.getText().toString(), progressDialog);
				}
				break;
				
			case R.id.tv_forgetPassword:
				// Started with requestCode_ForgetPass so that onActivityResult can fill in the
				// credentials this flow returns.
				mainApplication.startActivityForResultWithTransition(this, FindPassWordStep1Activity.class, RESULT_OK, requestCode_ForgetPass,null);
				break;
				
			case R.id.tv_register:
				mainApplication.startActivityWithTransition(this, Register1Activity.class, RESULT_OK, false,null);
				
				break;
				
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK is ignored, leaving the fields unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case requestCode_ForgetPass:
				
				if(data!=null){
					
					// The extras use the same keys as the preferences written after a successful
					// login.
					String username = data.getStringExtra("current_username");
					String password = data.getStringExtra("current_pwd");
					
					TextViewUtil.setTextWithFallback(edtMobile, username);
					TextViewUtil.setTextWithFallback(edtPassword, password);
				}
				break;

			default:
				break;
		}
	}

	private static final int requestCode_ForgetPass=61;


	/**
	 * Builds the request map from the arguments. The password is encoded unless it equals
	 * savedPassword, because a pre-filled password is already encoded. For example, a stored value
	 * left untouched is sent as-is, while any edited text is encoded first.
	 */
	public void login(String username, String password,String contextId,String imageCode,ProgressDialogFragment progressDialog) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Mobile", username);
		// the saved password is already encoded
		if(!password.equals(savedPassword))
			password= StringUtil.encodePassword(password);
		
		params.put("Password", password);
		
		// contextId is null until an image code arrives, so VerifySession is sent only after that.
		// imageCode comes from getText().toString() in onClick, so VerifyCode is sent on each
		// attempt from there, even when empty.
		if (contextId != null) {
			params.put("VerifySession", contextId);
		}

		if (imageCode != null) {
			params.put("VerifyCode", imageCode);
		}

		StringEntity entity = DataUtil.mapToStringEntity(params);
		
		// The handler receives the password after encoding, which is the form later written to the
		// preferences.
		APIUtil.getClient().post(this, FinalVarible.API.LOGIN_URL, entity, "application/json", new Account_login(username, password, progressDialog));
	}

	/**
	 * Response handler for one login request; it keeps the username and the sent password so that
	 * a success can store them.
	 */
	class Account_login extends BaseAsyncHttpResponseHandler {

		String username;
		String password;

		public Account_login(String username, String password, ProgressDialogFragment progressDialog) {
			this.progressDialog = progressDialog;
			this.username = username;
			this.password = password;
			// Runs in the constructor, so the dialog and callback are set before post receives the
			// handler.
			start();
		}

		private void start() {
			setProgressDialog(progressDialog);
			setPassResultAll(true);
			setCallback(new Callback() {
				@Override
				public boolean onResult(ResultAll all) {
					if (all != null && all.getSuccess()) {
						// The result is parsed only on success; a null parse skips both storing
						// and navigation.
						UserInfo data = DataUtil.parseObject(all.getResult().toString(), UserInfo.class);
						if (data != null) {
							CommParam.getInstance().setUserInfo(data);
							// save userInfo
							SPUtils.putValue(LoginActivity.this, "user_share", "user_info", all.getResult().toString());

							// 记录当前活动用户
							SPUtils.putValue(LoginActivity.this, "user_share", "current_username", username);
							// Stores the encoded password, which restoreSavedLogin later loads
							// into savedPassword so the next login sends it unchanged.
							SPUtils.putValue(LoginActivity.this, "user_share", "current_pwd", password);
							
							// Called only after the user info and credentials have been stored.
							APIUtil.initClient();

							mainApplication.startActivityWithTransition(LoginActivity.this,MainActivity.class, RESULT_OK,true,null);
						}
					} else {
						if (all != null) {
							String message = TextUtils.isEmpty(all.getMessage()) ? getString(R.string.login_login_YZ_failure) : all.getMessage();
							ToastUtil.show(LoginActivity.this, message, -1);
							// Counts only responses that actually arrived. With failureCount at 3
							// and the flag false, the image code is fetched; on a fourth failure
							// the flag blocks a second fetch.
							failureCount++;
							
							// after repeated failures, require an image code
							if (failureCount >= 3 && !failureLimitReached) {
								ToastUtil.show(LoginActivity.this,R.string.loginFailuresumMore, -1);
								fetchImageCode(progressDialog);
								failureLimitReached =true;
							}
						}
					}
					return false;
				}
			});
		}
	}
	
	/**
	 * Issues a GET to the image code URL; the response handler sets contextId and starts the
	 * decoding task.
	 */
	public void fetchImageCode(ProgressDialogFragment progressDialog) {
		APIUtil.getClient().get(this, FinalVarible.API.IMAGE_CODE_URL, new Notify_getimagecode(progressDialog));
	}
	
	class Notify_getimagecode extends BaseAsyncHttpResponseHandler {
		public Notify_getimagecode(ProgressDialogFragment progressDialog) {
			this.progressDialog = progressDialog;
			start();
		}

		private void start() {
			setProgressDialog(progressDialog);
			setCallback(new Callback() {
				@Override
				public boolean onStringResult(String data) {
					LogUtil.getInstance().debug("data:" + data);
					ImageCode imgCode = DataUtil.parseObject(data, ImageCode.class);
					if (imgCode != null) {
						// contextId is set before the image is decoded, so the next login click
						// already requires the code field.
						contextId = imgCode.getContextId();
						
						imageCodeTask.execute(imgCode.getStream());
					}
					return false;
				}

				@Override
				public boolean onFailure2(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
					// On a failed request the code section is still shown, with a placeholder
					// image, and contextId keeps its previous value.
					llImageCode.setVisibility(View.VISIBLE);
					ivImageCode.setImageResource(R.mipmap.default_image);
					return false;
				}
			});
		}
	}
	
	/**
	 * Decodes the image code off the UI thread in doInBackground and shows it on the UI thread in
	 * onPostExecute.
	 */
	class Notify_getimagecodeAsyncTask extends AsyncTask<String, Void, Bitmap> {
		
		@Override
		protected Bitmap doInBackground(String... params) {
			return decodeImage(params);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			showImage(bitmap);
		}

		/**
		 * Uses only the first argument, the base64 image string taken from the response.
		 */
		protected Bitmap decodeImage(String... params) {
			String imgCodeBase64Str = params[0];
			Bitmap bitmap = BitmapUtil.stringToBitmap(imgCodeBase64Str);
			
			LogUtil.getInstance().debug("doInBackground bitmap.getWidth()" + bitmap.getWidth());
			LogUtil.getInstance().debug("doInBackground bitmap.getHeight()" + bitmap.getHeight());
			
			return bitmap;
		}

		protected void showImage(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			LogUtil.getInstance().debug("postExecute---bitmap---" + bitmap);
			// A null bitmap leaves the code section as it was.
			if (bitmap != null) {
				llImageCode.setVisibility(View.VISIBLE);
				ivImageCode.setImageBitmap(bitmap);
			}
		}
	}

}
