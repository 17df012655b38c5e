/*
 * Binds the activity's widget fields to views in the inflated layout and later clears them again.
 * inject looks up each of ten IDs through the supplied finder on the given source and casts the
 * result to the field's widget type. reset nulls the same ten fields, so both methods must be
 * changed together whenever a field is added or removed.
 */
package com.zenrerex.guanjiapo.cashbag.withdraw;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.scrollview_util.ListView_inScrollView;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class CashBagWithdrawCelerityActivity$$ViewInjector {
    /**
     * Each lookup carries a field description so a missing ID is reported by name; each cast
     * assumes the layout declares that ID with a matching widget class.
     */
    public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.cashbag.withdraw.CashBagWithdrawCelerityActivity target, Object source) {
        target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
        target.tvDithdrawCelerityHint = (TextView) finder.findRequiredView(source, R.id.tvDithdrawCelerityHint, "field 'tvDithdrawCelerityHint'");
        target.lvBankCard = (ListView_inScrollView) finder.findRequiredView(source, R.id.lvBankCard, "field 'lvBankCard'");
        target.tvWithdrawMinRetainMoney = (TextView) finder.findRequiredView(source, R.id.tvWithdrawMinRetainMoney, "field 'tvWithdrawMinRetainMoney'");
        target.etMoney = (EditText) finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'");
        target.tvUsableMoney = (TextView) finder.findRequiredView(source, R.id.tvUsableMoney, "field 'tvUsableMoney'");
        target.tvMoneyInfo = (TextView) finder.findRequiredView(source, R.id.tvMoneyInfo, "field 'tvMoneyInfo'");
        target.cb = (CheckBox) finder.findRequiredView(source, R.id.cb, "field 'cb'");
        target.tvTransferLicenseAgreement = (TextView) finder.findRequiredView(source, R.id.tvTransferLicenseAgreement, "field 'tvTransferLicenseAgreement'");
        target.tvNext = (TextView) finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    }

    /**
     * Drops every widget reference set by inject; after this call any access to these fields sees
     * null.
     */
    public static void reset(com.zenrerex.guanjiapo.cashbag.withdraw.CashBagWithdrawCelerityActivity target) {
        target.titelCustom = null;
        target.tvDithdrawCelerityHint = null;
        target.lvBankCard = null;
        target.tvWithdrawMinRetainMoney = null;
        target.etMoney = null;
        target.tvUsableMoney = null;
        target.tvMoneyInfo = null;
        target.cb = null;
        target.tvTransferLicenseAgreement = null;
        target.tvNext = null;
    }
}
