/*
 * Binds the title, list, search box, clear icon and search button fields of the fund search screen
 * to their views by id, and reset clears them. Each lookup fails with the quoted description if
 * its id is missing, and reset nulls the same five fields.
 */
package com.zenrerex.guanjiapo.fund.search;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

public class FundSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrerex.guanjiapo.fund.search.FundSearchActivity target, Object source) {
    target.titelCustom = (TitelCustom) finder.findRequiredView(source, R.id.titelCustom, "field 'titelCustom'");
    target.lvfund = (ListView) finder.findRequiredView(source, R.id.lvfund, "field 'lvfund'");
    target.etSearch = (EditText) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.ivDeleteText = (ImageView) finder.findRequiredView(source, R.id.ivDeleteText, "field 'ivDeleteText'");
    target.tvSearch = (TextView) finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
  }

  public static void reset(com.zenrerex.guanjiapo.fund.search.FundSearchActivity target) {
    target.titelCustom = null;
    target.lvfund = null;
    target.etSearch = null;
    target.ivDeleteText = null;
    target.tvSearch = null;
  }
}
