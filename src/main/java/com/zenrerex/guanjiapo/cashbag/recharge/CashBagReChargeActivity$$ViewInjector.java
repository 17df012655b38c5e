/*
 * Copies the recharge screen's views into the fields of CashBagReChargeActivity, and later clears
 * them. inject looks up each of the 23 views by its layout id through the ButterKnife finder,
 * casts it to the field's declared type and assigns it. reset sets the same 23 fields back to
 * null. ButterKnife.inject(this) in the activity's onCreate reaches this class, so the fields hold
 * views only after that call and until reset runs.
 */
package com.zenrerex.guanjiapo.cashbag.recharge;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class CashBagReChargeActivity$$ViewInjector
{
    /**
     * Each lookup searches source for the id. Because the view is required, a layout without it
     * fails with an error that carries the quoted field description. A view of the wrong class
     * fails at the cast instead. The lookups do not depend on each other, so their order does not
     * matter.
     */
    public static void inject ( ButterKnife.Finder finder , CashBagReChargeActivity target , Object source )
    {
        target.tvNext = ( TextView ) finder.findRequiredView ( source , R.id.tvNext , "field 'tvNext'" );
        target.sv = ( ScrollView ) finder.findRequiredView ( source , R.id.sv , "field 'sv'" );
        target.tvDayMaxPurchasing = ( TextView ) finder.findRequiredView ( source , R.id.tvDayMaxPurchasing , "field 'tvDayMaxPurchasing'" );
        target.tvMoreInfo = ( TextView ) finder.findRequiredView ( source , R.id.tvMoreInfo , "field 'tvMoreInfo'" );
        target.titelCustom = ( TitelCustom ) finder.findRequiredView ( source , R.id.titelCustom , "field 'titelCustom'" );
        target.tvFundName = ( TextView ) finder.findRequiredView ( source , R.id.tv_fundName , "field 'tvFundName'" );
        target.tvFundCode = ( TextView ) finder.findRequiredView ( source , R.id.tv_fundCode , "field 'tvFundCode'" );
        target.tvUnitAccrualLebel = ( TextView ) finder.findRequiredView ( source , R.id.tv_UnitAccrual_lebel , "field 'tvUnitAccrualLebel'" );
        target.tvUnitAccrual = ( TextView ) finder.findRequiredView ( source , R.id.tv_UnitAccrual , "field 'tvUnitAccrual'" );
        target.llRight = ( LinearLayout ) finder.findRequiredView ( source , R.id.llRight , "field 'llRight'" );
        target.tvAnnual7DLabel = ( TextView ) finder.findRequiredView ( source , R.id.tv_Annual7D_label , "field 'tvAnnual7DLabel'" );
        target.tvUnitAccrualDate = ( TextView ) finder.findRequiredView ( source , R.id.tv_UnitAccrualDate , "field 'tvUnitAccrualDate'" );
        target.tvAnnual7D = ( TextView ) finder.findRequiredView ( source , R.id.tv_Annual7D , "field 'tvAnnual7D'" );
        target.rlFund = ( RelativeLayout ) finder.findRequiredView ( source , R.id.rlFund , "field 'rlFund'" );
        // vTop and vBottom2 are plain View fields, so these two lookups need no cast.
        target.vTop = finder.findRequiredView ( source , R.id.v_top , "field 'vTop'" );
        target.ivBankicon = ( ImageView ) finder.findRequiredView ( source , R.id.ivBankicon , "field 'ivBankicon'" );
        target.ivRight = ( ImageView ) finder.findRequiredView ( source , R.id.iv_right , "field 'ivRight'" );
        target.tvBankCardName = ( TextView ) finder.findRequiredView ( source , R.id.tvBankCardName , "field 'tvBankCardName'" );
        target.tvBankCardNum = ( TextView ) finder.findRequiredView ( source , R.id.tvBankCardNum , "field 'tvBankCardNum'" );
        target.vBottom2 = finder.findRequiredView ( source , R.id.v_bottom2 , "field 'vBottom2'" );
        target.rlBank = ( RelativeLayout ) finder.findRequiredView ( source , R.id.rlBank , "field 'rlBank'" );
        target.etMoney = ( EditText ) finder.findRequiredView ( source , R.id.etMoney , "field 'etMoney'" );
        target.tvDateValue = ( TextView ) finder.findRequiredView ( source , R.id.tvDateValue , "field 'tvDateValue'" );
    }
    
    /**
     * Drops every view reference that inject set, so the activity no longer holds the views. Any
     * later code that reads one of these fields gets null.
     */
    public static void reset ( CashBagReChargeActivity target )
    {
        target.tvNext = null;
        target.sv = null;
        target.tvDayMaxPurchasing = null;
        target.tvMoreInfo = null;
        target.titelCustom = null;
        target.tvFundName = null;
        target.tvFundCode = null;
        target.tvUnitAccrualLebel = null;
        target.tvUnitAccrual = null;
        target.llRight = null;
        target.tvAnnual7DLabel = null;
        target.tvUnitAccrualDate = null;
        target.tvAnnual7D = null;
        target.rlFund = null;
        target.vTop = null;
        target.ivBankicon = null;
        target.ivRight = null;
        target.tvBankCardName = null;
        target.tvBankCardNum = null;
        target.vBottom2 = null;
        target.rlBank = null;
        target.etMoney = null;
        target.tvDateValue = null;
    }
}
