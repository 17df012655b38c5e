/*
 * Binds the cash bag screen's views to the activity's fields and later clears them. inject looks
 * up each of seventeen view ids in source through the finder and stores each result, cast to its
 * field's type, in target. reset sets those same seventeen fields back to null. inject needs the
 * layout to be in place already so that every id can be found.
 */
package com.zenrerex.guanjiapo.cashbag;

import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class CashBagActivity$$ViewInjector {
    /**
     * Every id goes through findRequiredView, so each view must exist in the layout. The last
     * argument names the field for the error raised when a view is missing. A field added to the
     * activity needs a matching line here and in reset.
     */
    public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.cashbag.CashBagActivity target, Object source) {
        target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
        target.tvYesterdayProfitLabel = (TextView) finder.findRequiredView(source, R.id.tv_yesterdayProfit_label, "field 'tvYesterdayProfitLabel'");
        target.tvYesterdayProfit = (TextView) finder.findRequiredView(source, R.id.tv_yesterdayProfit, "field 'tvYesterdayProfit'");
        target.tvAnnual7D = (TextView) finder.findRequiredView(source, R.id.tv_Annual7D, "field 'tvAnnual7D'");
        // vCentre is stored without a cast because its field is declared as a plain View.
        target.vCentre = finder.findRequiredView(source, R.id.v_centre, "field 'vCentre'");
        target.tvCashbagRemainingSumLabel = (TextView) finder.findRequiredView(source, R.id.tv_cashbag_remainingSum_label, "field 'tvCashbagRemainingSumLabel'");
        target.tvCashbagRemainingSum = (TextView) finder.findRequiredView(source, R.id.tv_cashbag_remainingSum, "field 'tvCashbagRemainingSum'");
        target.tvFloatProfitLabel = (TextView) finder.findRequiredView(source, R.id.tv_floatProfit_label, "field 'tvFloatProfitLabel'");
        target.tvFloatProfit = (TextView) finder.findRequiredView(source, R.id.tv_floatProfit, "field 'tvFloatProfit'");
        target.trCashbagInfo = (TableRow) finder.findRequiredView(source, R.id.tr_cashbagInfo, "field 'trCashbagInfo'");
        target.trCashbagTransfer = (TableRow) finder.findRequiredView(source, R.id.tr_cashbag_transfer, "field 'trCashbagTransfer'");
        target.trUserdealinfo = (TableRow) finder.findRequiredView(source, R.id.tr_userdealinfo, "field 'trUserdealinfo'");
        target.trRechargeDef = (TableRow) finder.findRequiredView(source, R.id.tr_recharge_def, "field 'trRechargeDef'");
        target.tvRecharge = (TextView) finder.findRequiredView(source, R.id.tvRecharge, "field 'tvRecharge'");
        target.tvWithdraw = (TextView) finder.findRequiredView(source, R.id.tvWithdraw, "field 'tvWithdraw'");
        // Cast to the pull-to-refresh library type, so the activity can register its refresh
        // listener and end refreshing.
        target.sv = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.sv, "field 'sv'");
        target.ivHelp = (ImageView) finder.findRequiredView(source, R.id.ivHelp, "field 'ivHelp'");
    }

    /**
     * Nulls exactly the fields inject set, so the activity keeps no view references afterwards.
     */
    public static void reset(com.zenrerex.guanjiapo.cashbag.CashBagActivity target) {
        target.titelCustom = null;
        target.tvYesterdayProfitLabel = null;
        target.tvYesterdayProfit = null;
        target.tvAnnual7D = null;
        target.vCentre = null;
        target.tvCashbagRemainingSumLabel = null;
        target.tvCashbagRemainingSum = null;
        target.tvFloatProfitLabel = null;
        target.tvFloatProfit = null;
        target.trCashbagInfo = null;
        target.trCashbagTransfer = null;
        target.trUserdealinfo = null;
        target.trRechargeDef = null;
        target.tvRecharge = null;
        target.tvWithdraw = null;
        target.sv = null;
        target.ivHelp = null;
    }
}
