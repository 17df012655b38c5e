/*
 * Binds HoldFundIndexBagActivity's title bar and fund ListView to the views with ids titelCustom
 * and lvFund, and nulls both fields in reset. A missing id is reported by field name.
 */
package com.zenrerex.guanjiapo.indexbag.hold;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class HoldFundIndexBagActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, final HoldFundIndexBagActivity target, Object obj)
    {
        target.titelCustom = (TitelCustom)finder.findRequiredView(obj, R.id.titelCustom, "field 'titelCustom'");
        target.lvFund = (ListView)finder.findRequiredView(obj, R.id.lvFund, "field 'lvFund'");
    }

    public static void reset(HoldFundIndexBagActivity holdfundindexbagactivity)
    {
        holdfundindexbagactivity.titelCustom = null;
        holdfundindexbagactivity.lvFund = null;
    }
}
