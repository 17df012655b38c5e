package com.zenrerex.guanjiapo.fund;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.activity.VerifyCodeActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.pojo.Fund;

/** What the tests of accounts, cards, buying, redeeming, trade records and the SMS confirm share. */
public abstract class FundJobsBase extends AppTest {

    /** The fund screen, as a list row opens it. */
    protected static FundInfoActivity fundInfo(String code) {
        Fund f = new Fund();
        f.setFundCode(code);
        FundInfoActivity fi = start(FundInfoActivity.class, new Intent(app(), FundInfoActivity.class).putExtra(Fund.class.getName(), f));
        settle();
        return fi;
    }

    /** Types the SMS code the user's phone got last and submits it. */
    protected static void confirm(VerifyCodeActivity v, String mobile) {
        type(v, R.id.etCode, smsCode(mobile));
        click(v, R.id.tvSubmit);
    }

    /** A list of the screen, its rows laid out. */
    protected static ListView list(Activity a, int id) {
        View v = a.findViewById(id);
        ListView lv = v instanceof ListView ? (ListView) v : (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshListView) v).getRefreshableView();
        shadowOf(lv).populateItems();
        return lv;
    }

    /** The text of a row's view. */
    protected static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** The hint dialog the screen shows (TextViewDialogFragment), or null. */
    protected static TextViewDialogFragment dialog(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return (TextViewDialogFragment) a.getFragmentManager().findFragmentByTag(TextViewDialogFragment.class.getName());
    }
}
