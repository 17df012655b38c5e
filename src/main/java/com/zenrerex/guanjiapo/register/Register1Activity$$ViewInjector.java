/*
 * Binds the six widget fields of Register1Activity to views looked up by resource id, and clears
 * them again. inject runs each lookup through ButterKnife's Finder on the given source object and
 * casts the result to the field's type. reset nulls the same fields, so a field added to one
 * method has to be added to the other.
 */
package com.zenrerex.guanjiapo.register;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class Register1Activity$$ViewInjector
{

    /**
     * Every lookup is required, so ButterKnife's Finder fails with the quoted field description
     * when an id is absent from the source. A view of another class fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, Register1Activity register1activity, Object obj)
    {
        register1activity.titelCustom = (TitelCustom)finder.findRequiredView(obj, R.id.titelCustom, "field 'titelCustom'");
        register1activity.etMobile = (EditText)finder.findRequiredView(obj, R.id.etMobile, "field 'etMobile'");
        register1activity.tvNext = (TextView)finder.findRequiredView(obj, R.id.tvNext, "field 'tvNext'");
        register1activity.sv = (ScrollView)finder.findRequiredView(obj, R.id.sv, "field 'sv'");
        register1activity.edtPassword = (EditText)finder.findRequiredView(obj, R.id.edt_Password, "field 'edtPassword'");
        register1activity.cbShowPassWord = (CheckBox)finder.findRequiredView(obj, R.id.cbShowPassWord, "field 'cbShowPassWord'");
    }

    public static void reset(Register1Activity register1activity)
    {
        register1activity.titelCustom = null;
        register1activity.etMobile = null;
        register1activity.tvNext = null;
        register1activity.sv = null;
        register1activity.edtPassword = null;
        register1activity.cbShowPassWord = null;
    }
}
