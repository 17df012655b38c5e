/*
 * Binds the eight child views of one bank-card list row to the matching fields of
 * BankCardSelectVAdapter.ViewHolder, and can later clear them again. Each field is looked up by
 * its resource id through the Butter Knife finder, and the result is cast to the field's widget
 * type. inject has to run before any of the holder's fields are read. reset drops every reference,
 * so the holder no longer keeps the row's views.
 */
package com.zenrerex.guanjiapo.bankcard;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

// Generated code from Butter Knife. Do not modify!
public class BankCardSelectVAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails the whole injection when an id is absent from the inflated row, rather
   * than leaving a field null. The description string names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final BankCardSelectVAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vTop, "field 'vTop'");
    target.vTop = view;

    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = (ImageView) view;

    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = (CheckBox) view;

    view = finder.findRequiredView(source, R.id.tvBankName, "field 'tvBankName'");
    target.tvBankName = (TextView) view;

    view = finder.findRequiredView(source, R.id.tvBankCode, "field 'tvBankCode'");
    target.tvBankCode = (TextView) view;

    view = finder.findRequiredView(source, R.id.tvAvaVolLabel, "field 'tvAvaVolLabel'");
    target.tvAvaVolLabel = (TextView) view;

    view = finder.findRequiredView(source, R.id.tvAvaVol, "field 'tvAvaVol'");
    target.tvAvaVol = (TextView) view;

    view = finder.findRequiredView(source, R.id.vBottom, "field 'vBottom'");
    target.vBottom = view;
  }

  /**
   * Sets all eight fields to null, which is the same set that inject fills.
   */
  public static void reset(BankCardSelectVAdapter.ViewHolder target) {
    target.vTop = null;
    target.ivIcon = null;
    target.cb = null;
    target.tvBankName = null;
    target.tvBankCode = null;
    target.tvAvaVolLabel = null;
    target.tvAvaVol = null;
    target.vBottom = null;
  }
}
