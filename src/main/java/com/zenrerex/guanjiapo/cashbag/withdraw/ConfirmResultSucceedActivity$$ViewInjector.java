/*
 * Binds the title bar and the content text view of the application-succeeded screen by resource
 * id, and reset nulls both fields. Each lookup is required, so a layout missing either id makes
 * inject fail.
 */
package com.zenrerex.guanjiapo.cashbag.withdraw;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class ConfirmResultSucceedActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ConfirmResultSucceedActivity target, Object source) {
        target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
        target.tvContent = (TextView) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    }

    public static void reset(ConfirmResultSucceedActivity target) {
        target.titelCustom = null;
        target.tvContent = null;
    }
}
