/*
 * Binds the twelve view fields of SetingActivity to views in its layout and clears them again.
 * inject asks the ButterKnife finder for each id inside source, casts the view to the field's
 * widget type and assigns it to target. findRequiredView fails with an exception naming the quoted
 * field when an id is absent, so every field is set once inject returns. reset nulls the same
 * twelve fields, so both methods change together when a field is added or removed.
 */
package com.zenrerex.guanjiapo.seting;

import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;

// generated code
public class SetingActivity$$ViewInjector {
    /**
     * Source is what the finder searches, such as the activity itself when called through
     * ButterKnife.inject(this); each lookup is independent, so their order has no effect.
     */
    public static void inject(ButterKnife.Finder paramFinder, SetingActivity target, Object source) {
        target.titelCustom = ((TitelCustom) paramFinder.findRequiredView(source, R.id.titelCustom, "field \'titelCustom\'"));
        target.tvLoginAccount = ((TextView) paramFinder.findRequiredView(source, R.id.tvLoginAccount, "field \'tvLoginAccount\'"));
        target.trUpddatePasswordLogin = ((TableRow) paramFinder.findRequiredView(source, R.id.trUpddatePasswordLogin, "field \'trUpddatePasswordLogin\'"));
        target.switchPasswordGesture = ((Switch) paramFinder.findRequiredView(source, R.id.switchPasswordGesture, "field \'switchPasswordGesture\'"));
        target.trUpddatePasswordGesture = ((TableRow) paramFinder.findRequiredView(source, R.id.trUpddatePasswordGesture, "field \'trUpddatePasswordGesture\'"));
        target.trFeedback = ((TableRow) paramFinder.findRequiredView(source, R.id.trFeedback, "field \'trFeedback\'"));
        target.trContactUs = ((TableRow) paramFinder.findRequiredView(source, R.id.trContactUs, "field \'trContactUs\'"));
        target.tvExit = ((TextView) paramFinder.findRequiredView(source, R.id.tvExit, "field \'tvExit\'"));
        target.trnewUserHelp = ((TableRow) paramFinder.findRequiredView(source, R.id.trnewUserHelp, "field \'trnewUserHelp\'"));
        target.tvVersionNameCur = ((TextView) paramFinder.findRequiredView(source, R.id.tvVersionNameCur, "field \'tvVersionNameCur\'"));
        target.trVersionNameCur = ((TableRow) paramFinder.findRequiredView(source, R.id.trVersionNameCur, "field \'trVersionNameCur\'"));
        // The layout id is iv_VersionNameCur with an underscore while the field is
        // ivVersionNameCur, so the layout must keep the underscored id.
        target.ivVersionNameCur = ((ImageView) paramFinder.findRequiredView(source, R.id.iv_VersionNameCur, "field \'ivVersionNameCur\'"));
    }

    /**
     * Drops the view references so the activity holds no views after teardown.
     */
    public static void reset(SetingActivity target) {
        target.titelCustom = null;
        target.tvLoginAccount = null;
        target.trUpddatePasswordLogin = null;
        target.switchPasswordGesture = null;
        target.trUpddatePasswordGesture = null;
        target.trFeedback = null;
        target.trContactUs = null;
        target.tvExit = null;
        target.trnewUserHelp = null;
        target.tvVersionNameCur = null;
        target.trVersionNameCur = null;
        target.ivVersionNameCur = null;
    }
}
