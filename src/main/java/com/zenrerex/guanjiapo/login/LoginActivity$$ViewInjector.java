/*
 * Copies views from a layout source into the view fields of LoginActivity and clears them again.
 * inject looks up each field's view by its resource id through ButterKnife's Finder and casts it
 * to the field's declared widget type. reset sets the same eleven fields back to null. inject must
 * run after the layout is in place, since every lookup is a required one.
 */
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
    /**
     * Each lookup passes the field's name as its description, so a required view that cannot be
     * found is reported against the field it was meant for.
     */
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
        target.ivExit = (ImageView) finder.findRequiredView(source, R.id.iv_exit, "field 'ivExit'");
        target.edtMobile = (EditText) finder.findRequiredView(source, R.id.edt_Mobile, "field 'edtMobile'");
        target.edtPassword = (EditText) finder.findRequiredView(source, R.id.edt_Password, "field 'edtPassword'");
        target.tvLogin = (TextView) finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
        target.tv_forgetPassword = (TextView) finder.findRequiredView(source, R.id.tv_forgetPassword, "field 'tv_forgetPassword'");
        target.tvRegister = (TextView) finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
        target.sv = (ScrollView) finder.findRequiredView(source, R.id.sv, "field 'sv'");
        target.edtImageCode = (EditText) finder.findRequiredView(source, R.id.edt_imageCode, "field 'edtImageCode'");
        target.ivImageCode = (ImageView) finder.findRequiredView(source, R.id.iv_imageCode, "field 'ivImageCode'");
        target.llImageCode = (LinearLayout) finder.findRequiredView(source, R.id.ll_imageCode, "field 'llImageCode'");
        target.cbShowPassWord = (CheckBox) finder.findRequiredView(source, R.id.cbShowPassWord, "field 'cbShowPassWord'");
    }

    /**
     * Clears exactly the fields that inject assigned, so the activity no longer references those
     * views after this call.
     */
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
