/*
 * Screen where a signed-in user types a new password and submits it to the change-password API.
 * Each edit to the password field decides whether the submit view is clickable and how it looks,
 * and a checkbox switches the field between masked and visible text. A click checks that the
 * trimmed length is 6 to 20, encodes the password and posts the old and new passwords as JSON. The
 * inner handler then either saves the returned user and the new password and closes this screen,
 * or clears the saved login data and jumps to the login screen. The old password comes from the
 * "curr_pwd" extra read in initExtras.
 */
package com.zenrerex.guanjiapo.seting;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.AppManage;
import com.zenrerex.guanjiapo.common.CommParam;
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
import com.zenrerex.guanjiapo.login.LoginActivity;
import com.zenrerex.guanjiapo.pojo.ResultAll;
import com.zenrerex.guanjiapo.pojo.UserAssetInfo;
import com.zenrerex.guanjiapo.pojo.UserInfo;

import java.util.HashMap;

import org.apache.http.entity.StringEntity;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.edt_Password)
    EditText edtPassword;
    @InjectView(R.id.cbShowPassWord)
    CheckBox cbShowPassWord;
    @InjectView(R.id.tvSubmit)
    TextView tvSubmit;
    public static final int countdownSeconds = 60;
    /**
     * Old password from the launching extras; it is posted exactly as received, while only the new
     * password goes through encodePassword.
     */
    private String currentPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_newpassword);
        // Injection has to come before initViews, which attaches listeners to the injected fields
        // and would otherwise find them null.
        ButterKnife.inject(this);
        initViews();
    }

    @Override
    public void initExtras(Bundle extras) {
        // Bundle.getString yields null when the key is absent, so OldPassword would then be posted
        // as null.
        currentPassword = extras.getString("curr_pwd");
    }

    @Override
    public void initViews() {
        super.initViews();
        // Re-evaluates the submit view after every edit, so it is active exactly while the field
        // holds any text.
        edtPassword.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        // Both branches keep TYPE_CLASS_TEXT and change only the password variation flag, which
        // switches between masked and visible characters.
        cbShowPassWord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//选择，显示密码
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {//反选，隐藏密码
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    /**
     * Turns the view off by removing its touch and click listeners rather than calling setEnabled.
     * The test uses untrimmed text, so a field of only spaces turns it on, and the trimmed length
     * check in onClick then rejects that input.
     */
    final void updateSubmitButton() {
        if (TextUtils.isEmpty(edtPassword.getText())) {
            tvSubmit.setOnTouchListener(null);
            tvSubmit.setOnClickListener(null);
            tvSubmit.setBackgroundResource(R.drawable.bg_tv_submit_def);
        } else {
            tvSubmit.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
            tvSubmit.setOnClickListener(this);
            tvSubmit.setBackgroundResource(R.drawable.bg_tv_submit);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                if (!TextViewUtil.toastIfEmptyRes(edtPassword, new int[]{-1, R.string.NewPassword})) {
                    // Length is counted after trimming, so "  abc12  " counts as 5 and is
                    // rejected, while 6 to 20 characters pass; the same trimmed text is what gets
                    // submitted.
                    if (edtPassword.getText().toString().trim().length() < 6 || edtPassword.getText().toString().trim().length() > 20) {//6到20位
                        ToastUtil.show(this, R.string.register_input_userPassword, new int[]{-1});
                        return;
                    }
                    submitPasswordUpdate(currentPassword, edtPassword.getText().toString().trim(), progressDialog);
                }

                break;

            default:
                break;
        }
    }

    /**
     * 修改密码
     *
     * @param password 新密码
     * @param dialog   菊花对话框
     */
    public void submitPasswordUpdate(String currentPwd, String password, ProgressDialogFragment dialog) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("OldPassword", currentPwd);
        // The parameter is reassigned to its encoded form, so the handler receives, and later
        // saves, the encoded value rather than the typed text.
        password = StringUtil.encodePassword(password);
        params.put("NewPassword", password);
        // ConfirmPassword repeats the encoded new password because this screen has a single entry
        // field.
        params.put("ConfirmPassword", password);

        StringEntity entity = DataUtil.mapToStringEntity(params);
        // The request is asynchronous; the outcome arrives later in Ccount_changepassword, after
        // this method has already returned.
        APIUtil.getClient().post(UpdatePasswordActivity.this, FinalVarible.API.CHANGE_PASSWORD_URL,
                entity, "application/json", new Ccount_changepassword(password, dialog));
    }

    /**
     * Response handler that carries the encoded new password so it can be saved once the server
     * reports success.
     */
    class Ccount_changepassword extends BaseAsyncHttpResponseHandler {

        String password;

        public Ccount_changepassword(String password, ProgressDialogFragment dialog) {
            progressDialog=dialog;
            this.password = password;
            // setUp reads progressDialog, so it has to run after the assignment above.
            setUp();
        }

        private void setUp() {
            setProgressDialog(progressDialog);
            setShowDefaultError(true);
            setPassResultAll(true);
            setCallback(new Callback() {
                @Override
                public boolean onResult(ResultAll result) {
                    // A null or unsuccessful result returns at once and leaves the saved login
                    // data untouched.
                    if (result == null || !result.getSuccess())
                        return false;
                    // When the result body parses into a UserInfo, the user, its raw JSON and the
                    // encoded password are saved, the HTTP client is re-initialised, and only this
                    // screen is closed.
                    if (result.getResult() != null) {
                        UserInfo user = DataUtil.parseObject(result.getResult().toString(), UserInfo.class);
                        if (user != null) {
                            CommParam.getInstance().setUserInfo(user);
                            SPUtils.putValue(UpdatePasswordActivity.this, "user_share", "user_info", result.getResult().toString());
                            SPUtils.putValue(UpdatePasswordActivity.this, "user_share", "current_pwd", password);
                            APIUtil.initClient();
                            mainApplication.finishActivityWithTransition(UpdatePasswordActivity.this, -1);
                            return false;
                        }
                    }
                    // Reached on success when there is no result body or it does not parse: the
                    // saved login keys and the in-memory user and asset info are cleared, and
                    // every activity is finished in favour of the login screen, so the user must
                    // sign in again.
                    SPUtils.removeKeys(UpdatePasswordActivity.this, "user_share",
                            "user_info", "current_username", "current_pwd");
                    CommParam.getInstance().setUserInfo(null);
                    CommParam.getInstance().setUserAssetInfo(null);
                    APIUtil.initClient();
                    AppManage.getInstance().finishAllAndJump(
                            UpdatePasswordActivity.this, LoginActivity.class);
                    return false;
                }
            });
        }
    }
}
