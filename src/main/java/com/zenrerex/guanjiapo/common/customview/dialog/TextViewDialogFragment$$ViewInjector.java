/*
 * Binds each of the seven view fields of TextViewDialogFragment to its view in the inflated dialog
 * layout, and clears them again. ButterKnife.inject and ButterKnife.reset in that fragment reach
 * these two static methods.
 */
package com.zenrerex.guanjiapo.common.customview.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;

public class TextViewDialogFragment$$ViewInjector
{
    /**
     * Each lookup goes through findRequiredView, so a layout missing any of these ids fails at
     * injection instead of leaving a null field. The label string names that field in the failure.
     */
    public static void inject(ButterKnife.Finder finder, final TextViewDialogFragment target, Object source)
    {
        View view;
        view = (View)finder.findRequiredView(source, R.id.tvTitel, "field 'tvTitel'");
        target.tvTitel = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.vTitel, "field 'vTitel'");
        target.vTitel = view;
        view = (View)finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.vContent, "field 'vContent'");
        target.vContent = view;
        view = (View)finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
        target.tvCancel = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.tvOk, "field 'tvOk'");
        target.tvOk = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.vBottom, "field 'vBottom'");
        target.vBottom = view;
    }

    /**
     * Nulls every bound field so the fragment holds no views after its view is destroyed.
     */
    public static void reset(TextViewDialogFragment target)
    {
        target.tvTitel = null;
        target.vTitel = null;
        target.tvContent = null;
        target.vContent = null;
        target.tvCancel = null;
        target.tvOk = null;
        target.vBottom = null;
    }
}
