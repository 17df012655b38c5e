/*
 * Binds the eight views of the normal-withdraw success screen onto the activity's package-private
 * fields, and clears them again. inject looks up each view by resource id in the given source and
 * casts it to the field's type. reset sets the same fields back to null, so it belongs after the
 * views are no longer in use.
 */
package com.zenrerex.guanjiapo.cashbag.withdraw;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class CashBagWithdrawNormalSucceedActivity$$ViewInjector {
    /**
     * Each lookup is required: if the id is absent from source, findRequiredView fails, and the
     * quoted field description names the missing view in that failure.
     */
    public static void inject(ButterKnife.Finder finder, final CashBagWithdrawNormalSucceedActivity target, Object source) {
        target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
        target.tvApplyDate = (TextView) finder.findRequiredView(source, R.id.tvApplyDate, "field 'tvApplyDate'");
        target.tvApplyWorkDay = (TextView) finder.findRequiredView(source, R.id.tvApplyWorkDay, "field 'tvApplyWorkDay'");
        target.tvWithdrawType = (TextView) finder.findRequiredView(source, R.id.tvWithdrawType, "field 'tvWithdrawType'");
        target.tvAmount = (TextView) finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
        target.tvAmountUppercase = (TextView) finder.findRequiredView(source, R.id.tvAmountUppercase, "field 'tvAmountUppercase'");
        target.tvWithdrawtoBankCard = (TextView) finder.findRequiredView(source, R.id.tvWithdrawtoBankCard, "field 'tvWithdrawtoBankCard'");
        target.tvConfirmDate = (TextView) finder.findRequiredView(source, R.id.tvConfirmDate, "field 'tvConfirmDate'");
    }

    public static void reset(CashBagWithdrawNormalSucceedActivity target) {
        target.titelCustom = null;
        target.tvApplyDate = null;
        target.tvApplyWorkDay = null;
        target.tvWithdrawType = null;
        target.tvAmount = null;
        target.tvAmountUppercase = null;
        target.tvWithdrawtoBankCard = null;
        target.tvConfirmDate = null;
    }
}
