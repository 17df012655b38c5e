/*
 * Drives the settings screen of a logged-in user: the masked account and app version, the gesture
 * lock switch and its change screen, changing the login password, contacting support, checking for
 * updates through the Umeng update agent, and logging out. onCreate injects the views, closes at
 * once when CommParam holds no user, then runs initViews, onPrepareData and the update check in
 * that order, so the plain version text appears first and the update result replaces it later. The
 * encoded password read in initComponents is what the password dialog checks typed input against.
 * Logging out clears the saved session keys and shared user objects and jumps to LoginActivity,
 * both when the server returns a result and when the request fails.
 */
package com.zenrerex.guanjiapo.seting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.AppManage;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.MainApplication;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.EditTextDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.common.customview.gusturelock.LockSetupActivity;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.util.DensityUtils;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.SPUtils;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.SystemUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.help.HelpActivity;
import com.zenrerex.guanjiapo.login.LoginActivity;
import com.zenrerex.guanjiapo.pojo.ResultAll;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import org.apache.http.Header;

/**
 * @Title: SetingActivity
 * @Description:设置界面
 */
public class SetingActivity extends BaseActivity implements View.OnClickListener {

    //当前密码
    String currentPassword;
    //自定义标题
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    //账号
    @InjectView(R.id.tvLoginAccount)
    TextView tvLoginAccount;
    //登录密码修改按钮
    @InjectView(R.id.trUpddatePasswordLogin)
    TableRow trUpddatePasswordLogin;
    //手势密码开关
    @InjectView(R.id.switchPasswordGesture)
    Switch switchPasswordGesture;
    //手势密码修改按钮
    @InjectView(R.id.trUpddatePasswordGesture)
    TableRow trUpddatePasswordGesture;
    //问题反馈
    @InjectView(R.id.trFeedback)
    TableRow trFeedback;
    //新手帮助
    @InjectView(R.id.trnewUserHelp)
    TableRow trnewUserHelp;
    //联系客服
    @InjectView(R.id.trContactUs)
    TableRow trContactUs;
    //退出登录
    @InjectView(R.id.tvExit)
    TextView tvExit;
    //当前版本
    @InjectView(R.id.tvVersionNameCur)
    TextView tvVersionNameCur;
    //检查版本更新
    @InjectView(R.id.trVersionNameCur)
    TableRow trVersionNameCur;
    //当前版本更新状态标志
    @InjectView(R.id.iv_VersionNameCur)
    ImageView ivVersionNameCur;
    //联系客服对话框
    private TextViewDialogFragment contactDialog;
    //密码对话框
    private EditTextDialogFragment editPasswordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(R.layout.activity_seting);
        // Must run before initViews, which uses every injected field; a missing layout id stops
        // the screen here with an exception.
        ButterKnife.inject(this);

        // initViews reads getUserInfo().getMobile() directly, so without a user the screen is
        // closed before any view setup runs.
        if (CommParam.getInstance().getUserInfo() == null) {
            finish();
            return;
        }
        initViews();
        onPrepareData();
        onRetry();

        // Runs after onPrepareData so the update result overwrites the plain version name; if the
        // callback never arrives or reports a code other than 0 to 2, the plain name stays.
        checkAppUpdate();

    }

    /**
     * 检查版本更新
     */
    private void checkAppUpdate() {
        //不自动提示更新，需要主动检查更新
        UmengUpdateAgent.setUpdateAutoPopup(false);
        //更新回调监听
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int i, UpdateResponse updateResponse) {
                // Codes 0 and 2 fill app_hasUpdateApk with the current and the offered version,
                // code 1 fills app_isUpdateApk with the current version only, and any other code
                // leaves the text unchanged.
                switch (i) {
                    case 0:{
                        //设置版本信息
                        TextViewUtil.setTextWithFallback(tvVersionNameCur, String.format(getString(R.string.app_hasUpdateApk),SystemUtil.getVersionName(SetingActivity.this),updateResponse.version));
                        break;
                    }
                    case 1:{
                        //设置版本信息
                        TextViewUtil.setTextWithFallback(tvVersionNameCur, String.format(getString(R.string.app_isUpdateApk),SystemUtil.getVersionName(SetingActivity.this)));
                        break;
                    }
                    case 2:{
                        //设置版本信息
                        TextViewUtil.setTextWithFallback(tvVersionNameCur, String.format(getString(R.string.app_hasUpdateApk),SystemUtil.getVersionName(SetingActivity.this),updateResponse.version));
                        break;
                    }
                }
            }
        });
        //主动检查更新方法
        UmengUpdateAgent.forceUpdate(SetingActivity.this);
    }

    @Override
    public void initComponents() {
        // Holds the password in the same form StringUtil.encodePassword produces, so the dialog compares
        // encrypted text with encrypted text. Gives "" when the key is absent.
        SharedPreferences sharedPreferences = SPUtils.getPreferences(this, "user_share");
        currentPassword = sharedPreferences.getString("current_pwd", "");
    }

    @Override
    public void initViews() {
        setupTitleClick();
        //根据登录账号显示账号
        String loginAccount = CommParam.getInstance().getUserInfo().getMobile();
        // Shows only the first three and last four characters; for 13800001234, substring(0, 3)
        // gives 138 and substring(7) gives 1234 as the two format arguments of showLoginAccount.
        // An empty or null mobile leaves the view as laid out.
        if (!TextUtils.isEmpty(loginAccount)) {
            TextViewUtil.setFormattedText(tvLoginAccount, getString(R.string.showLoginAccount),
                    loginAccount.substring(0, 3), loginAccount.substring(loginAccount.length() - 4));
        }

        //读取手势密码开关状态
        boolean islock = SPUtils.getPreferences(this, "base_share").getBoolean("islock", true);

        // Only on API 21 and above (SDK_INT > 20) is the switch restyled with image track and
        // thumb, a 10dp right margin, empty on/off labels and the label text size; older versions
        // keep the stock switch.
        if (Build.VERSION.SDK_INT > 20) {
            //根据系统版本设置开关样式
            switchPasswordGesture.setTrackResource(R.mipmap.switch_bg);
            switchPasswordGesture.setThumbResource(R.mipmap.switch_icon);
            // The cast requires the switch to sit directly in a LinearLayout; another parent type
            // would throw ClassCastException.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) switchPasswordGesture.getLayoutParams();
            linearParams.rightMargin = DensityUtils.dp2px(this, 10f);
            switchPasswordGesture.setLayoutParams(linearParams);
            switchPasswordGesture.setTextOff("");
            switchPasswordGesture.setTextOn("");
            LogUtil.getInstance()
                    .debug("getResources().getDimensionPixelSize(R.dimen.textsize_label):"
                            + getResources().getDimensionPixelSize(R.dimen.textsize_label));
            // COMPLEX_UNIT_PX is used because getDimensionPixelSize already converted the
            // dimension to pixels; passing it as sp would scale it a second time.
            switchPasswordGesture.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.textsize_label));
        }
        //手势密码开关设置默认状态
        switchPasswordGesture.setChecked(islock);
        // The saved state is applied before this listener is attached, so restoring it writes
        // nothing; from then on every toggle is stored under base_share/islock, whose absence
        // counts as on.
        switchPasswordGesture
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SPUtils.putValue(SetingActivity.this, "base_share", "islock", isChecked);
                    }
                });

        // Each clickable row sends clicks to onClick, which tells them apart by view id, so a new
        // row needs both a listener here and a case there.
        trUpddatePasswordLogin.setOnClickListener(this);
        trUpddatePasswordLogin.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        trUpddatePasswordGesture.setOnClickListener(this);
        trUpddatePasswordGesture.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        trFeedback.setOnClickListener(this);
        trFeedback.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        trContactUs.setOnClickListener(this);
        trContactUs.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvExit.setOnClickListener(this);
        tvExit.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        trnewUserHelp.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        trnewUserHelp.setOnClickListener(this);
        trVersionNameCur.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        trVersionNameCur.setOnClickListener(this);
        // 当前密码验证对话框
        showPasswordDialog();

    }

    /**
     * 初始化联系客服对话框
     */
    private void showContactDialog() {
        // The dialog shows the apptel text but dials apptel2, so the shown and dialed numbers come
        // from two separate resources.
        contactDialog = TextViewDialogFragment.newInstance(null, getString(R.string.apptel),
                new TextViewDialogFragment.OnCallback() {

                    @Override
                    public boolean onOkClick(TextViewDialogFragment dialogFragment, View view) {
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which Android allows only with the CALL_PHONE permission.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                .parse("tel:" + getString(R.string.apptel2)));
                        startActivity(intent);
                        return false;
                    }

                    @Override
                    public boolean onCancelClick(TextViewDialogFragment dialogFragment,
                                                 View view) {
                        return false;
                    }
                });
        contactDialog.setOkText(getString(R.string.callOut));
    }

    /**
     * 初始化密码校验对话框
     */
    private void showPasswordDialog() {
        // Built once from initViews and reused for every tap on the login password row.
        editPasswordDialog = new EditTextDialogFragment(getString(R.string.SrcPassword));
        editPasswordDialog.inputType = InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        editPasswordDialog.setCallback(new EditTextDialogFragment.OnCallback() {
            @Override
            public boolean onConfirm(View v, EditText editText) {
                // flag stays true for empty or wrong input and becomes false only after a match
                // has opened UpdatePasswordActivity; onConfirm hands it back to
                // EditTextDialogFragment.
                boolean flag = true;
                String currentInsertPassword = editText.getText().toString().trim();
                if (TextUtils.isEmpty(currentInsertPassword)) {
                    ToastUtil
                            .show(SetingActivity.this, R.string.SrcPassword,
                                    -1);
                } else {
                    // The typed text is encoded the same way as the stored value, so the equals
                    // below compares two encoded forms.
                    currentInsertPassword = StringUtil
                            .encodePassword(currentInsertPassword);
                    if (currentPassword.equals(currentInsertPassword)) {
                        Bundle bundle = new Bundle();
                        // UpdatePasswordActivity receives the stored encoded password under
                        // curr_pwd, not the text just typed.
                        bundle.putString("curr_pwd", currentPassword);
                        mainApplication.startActivityForResultWithTransition(
                                SetingActivity.this, UpdatePasswordActivity.class, -1, 60, bundle);
                        flag = false;
                    } else {
                        ToastUtil.show(SetingActivity.this, R.string.SrcPasswordError,
                                -1);
                    }
                }
                return flag;
            }

            @Override
            public boolean onCancel(View v) {
                return false;
            }
        });
    }

    @Override
    public void setupTitleClick() {
        // 监听标题左侧关闭事件
        titelCustom.imgTitleLeft.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; no result from UpdatePasswordActivity is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPrepareData() {
        // The bare version name is a starting value that checkAppUpdate overwrites when Umeng
        // reports codes 0 to 2.
        TextViewUtil.setTextWithFallback(tvVersionNameCur, SystemUtil.getVersionName(this));


    }

    @Override
    public void onRetry() {
        // do nothing
    }

    /**
     * @Description:退出登录
     */
    public void logout(final ProgressDialogFragment progressDialog) {
        // Issues a GET to LOGOUT_URL; all session clearing happens in the Account_logout
        // callbacks, not here.
        APIUtil.getClient().get(this, FinalVarible.API.LOGOUT_URL, new Account_logout(progressDialog));
    }

    /**
     * 退出登录
     */
    class Account_logout extends BaseAsyncHttpResponseHandler {

        /**
         * The dialog is stored before startLogout so setProgressDialog passes that same instance
         * on; the callback is installed in the constructor, which runs before get() is called, so
         * it is in place for any response.
         */
        public Account_logout(final ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            startLogout();
        }

        private void startLogout() {
            setProgressDialog(progressDialog);
            setPassResultAll(true);
            this.setCallback(new Callback() {
                @Override
                public boolean onResult(ResultAll resultAll) {
                    // A null result skips everything and leaves the stored session and user
                    // objects as they are; a non-null one clears the session whether or not
                    // getSuccess is true, with the toast shown only on success.
                    if (resultAll != null) {
                        if (resultAll.getSuccess()) {
                            // Falls back to app_succeed when the server message is empty; the
                            // application context is used so the toast does not depend on this
                            // activity staying alive.
                            String msg = TextUtils.isEmpty(resultAll.getMessage()) ? MainApplication.getInstance().getString(R.string.app_succeed) : resultAll.getMessage();
                            ToastUtil.show(MainApplication.getInstance(), msg, -1);
                        }
                        // Removes the saved user info, username and encoded password, the same
                        // current_pwd key initComponents reads; then the shared user objects are
                        // nulled and a new HTTP client is built before the jump to LoginActivity.
                        SPUtils.removeKeys(SetingActivity.this, "user_share", "user_info", "current_username",
                                "current_pwd");
                        // pojo置为null
                        CommParam.getInstance().setUserInfo(null);
                        CommParam.getInstance().setUserAssetInfo(null);
                        APIUtil.initClient();
                        AppManage.getInstance().finishAllAndJump(SetingActivity.this, LoginActivity.class);
                    }
                    return false;
                }

                @Override
                public boolean onFailure2(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // The failure path repeats the success-path cleanup, so the local session ends
                    // even when the server cannot be reached; both copies must change together.
                    SPUtils.removeKeys(SetingActivity.this, "user_share", "user_info", "current_username",
                            "current_pwd");
                    // pojo置为null
                    CommParam.getInstance().setUserInfo(null);
                    CommParam.getInstance().setUserAssetInfo(null);
                    APIUtil.initClient();
                    AppManage.getInstance().finishAllAndJump(SetingActivity.this, LoginActivity.class);
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trUpddatePasswordLogin:// 修改登录密码
                // dialogLocked and the isVisible check keep a repeated tap from showing the same
                // fragment again while it is up.
                if (!dialogLocked) {
                    if (editPasswordDialog != null && !editPasswordDialog.isVisible()) {
                        editPasswordDialog.show(getFragmentManager(), EditTextDialogFragment.class.getName());
                    }
                }
                break;
            case R.id.trUpddatePasswordGesture:// 修改手势密码
                // The gesture change screen opens only while the lock switch is on; otherwise a
                // PasswordGestureOff toast is shown.
                if (switchPasswordGesture.isChecked()) {
                    mainApplication.startActivityWithTransition(this, LockSetupActivity.class, -1, false, null);
                } else {
                    ToastUtil.show(this, R.string.PasswordGestureOff, -1);
                }
                break;
            case R.id.trnewUserHelp:// 新手帮助
                mainApplication.startActivityWithTransition(this, HelpActivity.class, -1, false, null);
                break;
            case R.id.trFeedback:// 问题反馈
                mainApplication.startActivityWithTransition(this, FeedBackActivity.class, -1, false, null);
                break;
            case R.id.trContactUs:// 联系客服
                // Created lazily on the first tap and reused afterwards, unlike the password
                // dialog, which initViews builds.
                if (contactDialog == null) {
                    showContactDialog();
                }
                if (!dialogLocked) {
                    if (!contactDialog.isVisible()) {
                        contactDialog.show(getFragmentManager(),
                                TextViewDialogFragment.class.getName());
                    }
                }
                break;
            case R.id.trVersionNameCur:// 检查更新
                // Shows progress until the callback removes it with the same empty message; the
                // listener registered below takes the place of the one set in checkAppUpdate, so
                // after a manual check results go to dialogs and toasts and no longer rewrite
                // tvVersionNameCur.
                progressDialog.addMessage("");
                //不自动提示更新，需要主动检查更新
                UmengUpdateAgent.setUpdateAutoPopup(false);
                //更新回调监听
                UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                    @Override
                    public void onUpdateReturned(int i, UpdateResponse updateResponse) {
                        // Removed before the switch, so a code without a case still clears the
                        // progress.
                        progressDialog.removeMessage("");
                        switch (i) {
                            case 0://有更新
                                UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
                                    @Override
                                    public void onClick(int status) {
                                        switch (status) {
                                            default:
                                                break;
                                        }
                                    }
                                });
                                // Only code 0 opens Umeng's update dialog for the returned
                                // response; codes 1 to 3 just show a toast.
                                UmengUpdateAgent.showUpdateDialog(SetingActivity.this, updateResponse);
                                break;
                            case 1://没有更新
                                Toast.makeText(SetingActivity.this, "没有更新版本", Toast.LENGTH_SHORT).show();
                                break;
                            case 2://没有wifi连接， 只在wifi下更新或者关闭
                                Toast.makeText(SetingActivity.this, "没有wifi连接， 建议在wifi下更新", Toast.LENGTH_SHORT).show();
                                break;
                            case 3://超时
                                Toast.makeText(SetingActivity.this, "超时", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
                //主动检查更新方法
                UmengUpdateAgent.forceUpdate(SetingActivity.this);
                break;
            // Hands logout the same progressDialog the update check uses.
            case R.id.tvExit:// 退出登录
                //请求服务器退出登陆
                logout(progressDialog);
                break;
            case R.id.img_title_left:// 标题栏-关闭按钮
                // Reached from the title's left image, which setupTitleClick routes to this
                // listener.
                mainApplication.finishActivityWithTransition(this, -1);
                break;
        }
    }
}
