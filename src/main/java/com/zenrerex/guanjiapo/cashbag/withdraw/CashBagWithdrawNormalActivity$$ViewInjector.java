/*
 * Generated view binding for the normal cash-bag withdraw screen: inject looks up each of eight
 * layout views by id in the given source and stores it in the matching package-visible field of
 * the activity. reset sets the same eight fields back to null, so the activity no longer holds
 * view references after it is unbound.
 */
package com.zenrerex.guanjiapo.cashbag.withdraw;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.scrollview_util.ListView_inScrollView;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class CashBagWithdrawNormalActivity$$ViewInjector
{
    /**
     * Each lookup is required: ButterKnife fails with the quoted field description if the id is
     * absent, so a layout missing any of these views stops binding rather than leaving a null
     * field.
     */
    public static void inject(ButterKnife.Finder finder, final CashBagWithdrawNormalActivity target, Object source)
    {
        target.titelCustom = (TitelCustom)finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
        target.tvDithdrawCelerityHint = (TextView)finder.findRequiredView(source, R.id.tvDithdrawCelerityHint, "field 'tvDithdrawCelerityHint'");
        target.lvBankCard = (ListView_inScrollView)finder.findRequiredView(source, R.id.lvBankCard, "field 'lvBankCard'");
        target.etMoney = (EditText)finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'");
        target.tvUsableMoney = (TextView)finder.findRequiredView(source, R.id.tvUsableMoney, "field 'tvUsableMoney'");
        target.tvMoneyInfo = (TextView)finder.findRequiredView(source, R.id.tvMoneyInfo, "field 'tvMoneyInfo'");
        target.tvNext = (TextView)finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
        target.tvToAccountDate = (TextView)finder.findRequiredView(source, R.id.tvToAccountDate, "field 'tvToAccountDate'");
    }

    /**
     * Must clear exactly the fields that inject set; any field added to inject needs a matching
     * line here.
     */
    public static void reset(CashBagWithdrawNormalActivity target)
    {
        target.titelCustom = null;
        target.tvDithdrawCelerityHint = null;
        target.lvBankCard = null;
        target.etMoney = null;
        target.tvUsableMoney = null;
        target.tvMoneyInfo = null;
        target.tvNext = null;
        target.tvToAccountDate = null;
    }
}
