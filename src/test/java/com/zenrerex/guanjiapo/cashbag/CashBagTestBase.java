package com.zenrerex.guanjiapo.cashbag;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.customview.activity.VerifyCodeActivity;
import com.zenrerex.guanjiapo.main.MainActivity;

import java.util.Locale;

/** What the cash-bag job tests share: a user with an account, money put in through the stand-in, list rows, results. */
abstract class CashBagTestBase extends AppTest {
    String mobile, session;

    /** A new user with a fund account and an icbc card, logged in through the app (whose login renews the session). */
    void newUser() {
        mobile = user("icbc");
        session = session();
    }

    /** Set-up: a normal withdrawal and its confirm at the stand-in, from the user's holding of the fund. */
    void takeOut(String fundCode, String amount) {
        String share = null;
        for (JsonElement e : bag().getAsJsonArray("Details")) {
            if (e.getAsJsonObject().get("FundCode").getAsString().equals(fundCode)) share = e.getAsJsonObject().get("ShareId").getAsString();
        }
        JsonObject r = api("POST", "trade/cashbagwithdraw", session, "{\"ShareId\":\"" + share + "\",\"Amount\":\"" + amount + "\",\"IsFast\":0}");
        String ctx = r.getAsJsonObject("Result").get("ContextId").getAsString();
        api("GET", "trade/cashbagwithdrawconfirm/" + ctx + "?smsCode=" + smsCode(ctx), session, null);
    }

    /** The cash bag as the stand-in holds it. */
    JsonObject bag() {
        return api("GET", "user/getcashbaginformation", session, null).getAsJsonObject("Result");
    }

    /** MainActivity's home tab, then its cash-bag entry. */
    CashBagActivity openCashBag() {
        MainActivity main = start(MainActivity.class, null);
        settle();
        click(main, R.id.tv_cashbag);
        CashBagActivity cashBag = follow(main, CashBagActivity.class);
        if (session == null) {
            settle();
        } else { // the total the stand-in holds, once this user's cash bag has loaded
            String total = String.format(Locale.US, "%.2f", bag().get("TotalAmount").getAsDouble());
            idleUntil(() -> text(cashBag, R.id.tv_cashbag_remainingSum).equals(total));
        }
        return cashBag;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(ListView list, int i) {
        idleUntil(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    static void tap(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapRow(ListView list, int i) {
        list.performItemClick(row(list, i), i, list.getAdapter().getItemId(i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private VerifyCodeActivity verify;
    private Activity verifyFrom;

    /** Enters the code the stand-in sent and submits it; returns the receipt the verify screen opened. */
    <T extends Activity> T verify(Activity from, Class<T> receipt) {
        verifyFrom = from;
        verify = await(from, VerifyCodeActivity.class);
        type(verify, R.id.etCode, smsCode(mobile));
        click(verify, R.id.tvSubmit);
        return await(verify, receipt);
    }

    /** The receipt's title-right button: its OK closes the verify screen and reaches the screen that asked for the code. */
    void done(Activity receipt) {
        click(receipt, R.id.img_title_right);
        back(receipt, verify);
        back(verify, verifyFrom);
    }
}
