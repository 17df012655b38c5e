/*
 * Binds the six views of the withdraw-type chooser: the title bar, the two type labels, the help
 * link and the two clickable rows. Resource ids written with underscores, such as
 * tvWithdraw_type0, fill camel-case fields such as tvWithdrawType0. Every lookup is required, so a
 * missing id makes inject fail with the quoted field name. reset sets all six fields back to null.
 */
package com.zenrerex.guanjiapo.cashbag.withdraw;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class WithdrawCashActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, WithdrawCashActivity target, Object source) {
        target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
        target.tvWithdrawType0 = (TextView) finder.findRequiredView(source, R.id.tvWithdraw_type0, "field 'tvWithdrawType0'");
        target.tvWithdrawType1 = (TextView) finder.findRequiredView(source, R.id.tvWithdraw_type1, "field 'tvWithdrawType1'");
        target.tvWithdrawTypeHelp = (TextView) finder.findRequiredView(source, R.id.tvWithdraw_type_help, "field 'tvWithdrawTypeHelp'");
        target.llWithdrawType0 = (LinearLayout) finder.findRequiredView(source, R.id.llWithdraw_type0, "field 'llWithdrawType0'");
        target.llWithdrawType1 = (LinearLayout) finder.findRequiredView(source, R.id.llWithdraw_type1, "field 'llWithdrawType1'");
    }

    public static void reset(WithdrawCashActivity target) {
        target.titelCustom = null;
        target.tvWithdrawType0 = null;
        target.tvWithdrawType1 = null;
        target.tvWithdrawTypeHelp = null;
        target.llWithdrawType0 = null;
        target.llWithdrawType1 = null;
    }
}
