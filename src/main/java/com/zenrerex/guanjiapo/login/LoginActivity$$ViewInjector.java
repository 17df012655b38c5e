package com.zenrerex.guanjiapo.login;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class LoginActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
        target.ivExit = (ImageView) finder.a(source, R.id.iv_exit, "field 'ivExit'");
        target.edtMobile = (EditText) finder.a(source, R.id.edt_Mobile, "field 'edtMobile'");
        target.edtPassword = (EditText) finder.a(source, R.id.edt_Password, "field 'edtPassword'");
        target.tvLogin = (TextView) finder.a(source, R.id.tv_login, "field 'tvLogin'");
        target.tv_forgetPassword = (TextView) finder.a(source, R.id.tv_forgetPassword, "field 'tv_forgetPassword'");
        target.tvRegister = (TextView) finder.a(source, R.id.tv_register, "field 'tvRegister'");
        target.sv = (ScrollView) finder.a(source, R.id.sv, "field 'sv'");
        target.edtImageCode = (EditText) finder.a(source, R.id.edt_imageCode, "field 'edtImageCode'");
        target.ivImageCode = (ImageView) finder.a(source, R.id.iv_imageCode, "field 'ivImageCode'");
        target.llImageCode = (LinearLayout) finder.a(source, R.id.ll_imageCode, "field 'llImageCode'");
        target.cbShowPassWord = (CheckBox) finder.a(source, R.id.cbShowPassWord, "field 'cbShowPassWord'");
    }

    public static void reset(LoginActivity target) {
        target.ivExit = null;
        target.edtMobile = null;
        target.edtPassword = null;
        target.tvLogin = null;
        target.tv_forgetPassword = null;
        target.tvRegister = null;
        target.sv = null;
        target.edtImageCode = null;
        target.ivImageCode = null;
        target.llImageCode = null;
        target.cbShowPassWord = null;
    }
}
