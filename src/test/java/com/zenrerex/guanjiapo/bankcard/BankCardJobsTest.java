/*
 * Robolectric tests that drive the bank-card screens end to end: opening a fund account from the
 * register-success screen, the ID-number checks on the add-card form, listing and adding cards,
 * changing a card's branch, and choosing the paying card on the fund purchase screen. Each test
 * sets up a user through helpers inherited from FundJobsBase, starts an activity, clicks views by
 * id, takes the activity that click launched with follow or await, and waits with idleUntil for
 * asynchronous loads before asserting. Results are checked both on screen and through api and card
 * lookups. CommParam's user info and shared preferences carry state between screens, so the
 * logged-out case clears the user info first.
 */
package com.zenrerex.guanjiapo.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.customview.activity.VerifyCodeActivity;
import com.zenrerex.guanjiapo.common.customview.gusturelock.LockSetupActivity;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.fund.FundJobsBase;
import com.zenrerex.guanjiapo.fund.fundbuy.FundBuyActivity;
import com.zenrerex.guanjiapo.main.MainActivity;
import com.zenrerex.guanjiapo.register.RegisterSucceedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Opening a fund account, and the bank-card screens. */
public class BankCardJobsTest extends FundJobsBase {
    /**
     * Shortcut for the list with id lvBankCard, which the manage, select and card-picking screens
     * all use; it delegates to the inherited two-argument list.
     */
    private static ListView list(Activity a) {
        return list(a, R.id.lvBankCard);
    }

    /** BankSelectActivity's bank list once loaded; picks the bank at the row. */
    private static BankCardAddActivity pickBank(BankSelectActivity bs, int row) {
        // In these lists the adapter count includes one extra row: an empty card list reports 1,
        // as listAndAddCards checks. A count above 1 therefore means at least one bank has loaded,
        // and only then can the row be clicked.
        ListView lv = (ListView) bs.findViewById(R.id.lvBankCard);
        idleUntil(() -> lv.getAdapter().getCount() > 1);
        shadowOf(lv).performItemClick(row);
        return follow(bs, BankCardAddActivity.class);
    }

    /**
     * Fills the open-account form and ticks the agreement box, because Next has no click listener
     * while cb is unchecked, as idNumberChecks shows.
     */
    private static void fillOpenAccount(BankCardAddActivity add, String id) {
        add.realNameEdit.setText("李四");
        add.bankCardNumEdit.setText(cardNo());
        add.certificateNoEdit.setText(id);
        add.cb.setChecked(true);
    }

    /**
     * Maps dot indexes 0 to 8 onto the centres of a 3x3 grid in the largest square centred in the
     * view. On a 300x600 view the cell is 100 and the vertical margin 150, so dot 5 (column 2, row
     * 1) lands at x 250, y 300.
     */
    private static void drawPattern(View v, int... dots) {
        float cell = Math.min(v.getWidth(), v.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < dots.length; k++) {
            float x = (v.getWidth() - cell * 3) / 2 + cell * (dots[k] % 3 + 0.5f), y = (v.getHeight() - cell * 3) / 2 + cell * (dots[k] / 3 + 0.5f);
            // Every event shares down time t so they form one gesture; the first is DOWN, the rest
            // MOVE, each one millisecond later, and an UP at the last dot ends the stroke.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + k, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (k == dots.length - 1) v.dispatchTouchEvent(MotionEvent.obtain(t, t + k + 1, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void openAccountFromRegisterSucceed() {
        // The value user() returns is reused inside the ID number and passed to confirm on the
        // code screen.
        String m = user();
        RegisterSucceedActivity rs = start(RegisterSucceedActivity.class, null);
        click(rs, R.id.tvOpenSccountImmediately);
        BankSelectActivity bs = follow(rs, BankSelectActivity.class);
        ListView banks = (ListView) bs.findViewById(R.id.lvBankCard);
        idleUntil(() -> banks.getAdapter().getCount() > 1);
        // Lays the rows out, so getChildAt(0) returns a view instead of null.
        shadowOf(banks).populateItems();
        assertEquals("中国工商银行", text(banks.getChildAt(0), R.id.tv_Name));
        assertNotNull(((ImageView) banks.getChildAt(0).findViewById(R.id.iv_icon)).getDrawable());

        BankCardAddActivity add = pickBank(bs, 0);
        assertEquals("中国工商银行", text(add, R.id.tvBankName));
        fillOpenAccount(add, "110103" + m + "5");
        click(add, R.id.tvNext);
        VerifyCodeActivity v = await(add, VerifyCodeActivity.class);
        confirm(v, m);
        OpenAccountSucceedActivity ok = await(v, OpenAccountSucceedActivity.class);
        assertEquals("开户成功", text(ok, R.id.tvTitel));
        assertEquals("李四", CommParam.getInstance().getUserInfo().getRealName());
        assertNotNull(CommParam.getInstance().getUserInfo().getFundUser());
        // Asks the API for the user's cards: exactly one must be bound, and its number must match
        // what was typed.
        JsonArray held = api("GET", "user/getuserbankcards", session(), null).getAsJsonObject("Result").getAsJsonArray("BankCardList");
        assertEquals(1, held.size());
        assertEquals(add.bankCardNumEdit.getText().toString(), held.get(0).getAsJsonObject().get("BankCardNo").getAsString());

        // set a gesture lock: drawn twice, then on to the main screen
        click(ok, R.id.tvSetingPasswordGesture);
        LockSetupActivity lock = follow(ok, LockSetupActivity.class);
        View pattern = lock.findViewById(R.id.lockPatternView);
        // The same four-dot pattern is drawn twice; after the second drawing the lock screen
        // starts MainActivity and a non-empty lock_key is stored in the "lock" preferences.
        drawPattern(pattern, 0, 1, 2, 5);
        drawPattern(pattern, 0, 1, 2, 5);
        assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertFalse(app().getSharedPreferences("lock", 0).getString("lock_key", "").isEmpty());

        // or "done": the OK goes back up to the register screen, which opens the main screen
        click(ok, R.id.tvSubmit);
        // Steps back through each screen in launch order, from the success screen down to the
        // register screen, before checking what that screen started.
        back(ok, v);
        back(v, add);
        back(add, bs);
        back(bs, rs);
        assertEquals(MainActivity.class.getName(), shadowOf(rs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void idNumberChecks() {
        String m = user();
        // Type 1001 gives the form with the name and ID fields; listAndAddCards sees 1002, where
        // only the card number is asked.
        Intent i = new Intent(app(), BankSelectActivity.class).putExtra("type", 1001);
        BankCardAddActivity add = pickBank(start(BankSelectActivity.class, i), 1);
        // Fourteen digits and, below, nineteen digits both give the length message; eighteen
        // characters ending in a letter other than x pass the length check and get the format
        // message instead.
        fillOpenAccount(add, "11010119900101");
        add.cb.setChecked(false);
        assertFalse("Next waits for the agreement", add.findViewById(R.id.tvNext).hasOnClickListeners());
        add.cb.setChecked(true);
        click(add, R.id.tvNext);
        assertEquals(app().getString(R.string.identityCardLengsNO), lastToast());
        add.certificateNoEdit.setText("1101011990010112345");
        click(add, R.id.tvNext);
        assertEquals(app().getString(R.string.identityCardLengsNO), lastToast());
        add.certificateNoEdit.setText("11010119900101123A");
        click(add, R.id.tvNext);
        assertEquals(app().getString(R.string.app_pleaseinputcorrect) + app().getString(R.string.identityCard), lastToast());
        // Lets pending work finish, so a screen launched late would still show up in the check
        // below.
        settle();
        assertNull("nothing sent", shadowOf(add).peekNextStartedActivity());
        // A lowercase x as the last character is accepted, and Next reaches the code screen.
        add.certificateNoEdit.setText("110104" + m + "x");
        click(add, R.id.tvNext);
        await(add, VerifyCodeActivity.class);
    }

    @Test
    public void listAndAddCards() {
        // Clearing the shared user info gives the logged-out state.
        CommParam.getInstance().setUserInfo(null);
        BankCardManageActivity out = start(BankCardManageActivity.class, null);
        assertEquals(app().getString(R.string.login_before), lastToast());
        // With no user the adapter holds only its extra row, a count of 1.
        assertEquals(0, ((ListView) out.findViewById(R.id.lvBankCard)).getAdapter().getCount() - 1);
        click(out, R.id.img_title_right); // adding a card asks for a login first
        assertNull(shadowOf(out).peekNextStartedActivity());

        String m = user("icbc");
        BankCardManageActivity mg = start(BankCardManageActivity.class, null);
        // A count of 2 is one card plus the extra row.
        idleUntil(() -> list(mg).getAdapter().getCount() == 2);
        View row = list(mg).getChildAt(0);
        String held = card(0, "BankCardNo");
        assertEquals("中国工商银行", text(row, R.id.tv_Name));
        // The row shows a fixed prefix and the card number's last five digits; for a number ending
        // 12345 that is the prefix followed by 12345.
        assertEquals("尾号" + held.substring(held.length() - 5), text(row, R.id.tv_Num));
        assertNotNull(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable());

        click(mg, R.id.img_title_right);
        BankSelectActivity bs = follow(mg, BankSelectActivity.class);
        // The manage screen opens bank selection with type 1002.
        assertEquals(1002, bs.getIntent().getIntExtra("type", 0));
        BankCardAddActivity add = pickBank(bs, 4);
        LinearLayout info = (LinearLayout) add.findViewById(R.id.llInfo);
        int edits = 0;
        // Counts the EditText children of llInfo to prove the 1002 form hides the name and ID
        // fields.
        for (int k = 0; k < info.getChildCount(); k++) if (info.getChildAt(k) instanceof EditText) edits++;
        assertEquals("only the card number is asked", 1, edits);
        String no = cardNo();
        add.bankCardNumEdit.setText(no);
        add.cb.setChecked(true);
        click(add, R.id.tvNext);
        VerifyCodeActivity v = await(add, VerifyCodeActivity.class);
        confirm(v, m);
        // The code screen finishes itself after confirm; waiting for that keeps the back steps
        // below in order.
        idleUntil(v::isFinishing);
        back(v, add);
        back(add, bs);
        back(bs, mg);
        // Three rows are two cards plus the extra row; the new card is the second row, index 1.
        idleUntil(() -> list(mg).getAdapter().getCount() == 3);
        assertEquals("尾号" + no.substring(no.length() - 5), text(list(mg).getChildAt(1), R.id.tv_Num));
    }

    @Test
    public void changeBranchAndCallTheBank() {
        user("icbc");
        BankCardManageActivity mg = start(BankCardManageActivity.class, null);
        idleUntil(() -> list(mg).getAdapter().getCount() == 2);
        shadowOf(list(mg)).performItemClick(0);
        BankCardInfoActivity ci = follow(mg, BankCardInfoActivity.class);
        assertEquals("中国工商银行", text(ci, R.id.tv_Name));
        click(ci, R.id.tr_UpdateBankCardBranch);
        BankCardSetSubranchActivity sb = follow(ci, BankCardSetSubranchActivity.class);
        // Submitting before any branch is chosen only shows the Subbranch_select toast.
        settle();
        click(sb, R.id.tvSubmit);
        assertEquals(app().getString(R.string.Subbranch_select), lastToast());

        // the hot-line link: a dialog, then the call
        TextView help = (TextView) sb.findViewById(R.id.tvBankhelp);
        ((Spanned) help.getText()).getSpans(0, help.length(), ClickableSpan.class)[0].onClick(help);
        // The span's click opens a dialog; its OK button starts the dial intent whose data string
        // is checked.
        dialog(sb).getDialog().findViewById(R.id.tvOk).performClick();
        assertEquals("tel:95588", shadowOf(sb).getNextStartedActivity().getDataString());

        // Picks province, city and branch, then the province again, which clears the chosen
        // branch, so the submit below fails with the same toast.
        pick(sb, R.id.tvProvince, R.id.tvCitie, R.id.tvSubbranch, R.id.tvProvince);
        click(sb, R.id.tvSubmit); // a new province drops the chosen branch
        assertEquals(app().getString(R.string.Subbranch_select), lastToast());
        pick(sb, R.id.tvCitie, R.id.tvSubbranch);
        String branch = text(sb, R.id.tvSubbranch);
        // The branch name starts with the bank name followed by the chosen city.
        assertTrue(branch, branch.startsWith("中国工商银行" + text(sb, R.id.tvCitie)));
        click(sb, R.id.tvSubmit);
        idleUntil(sb::isFinishing);
        // Reads the card back to check the branch was saved as BankOfDeposit.
        assertEquals(branch, card(0, "BankOfDeposit"));
    }

    /** Opens each wheel in turn and takes the value it shows. */
    private static void pick(BankCardSetSubranchActivity sb, int... ids) {
        for (int id : ids) {
            click(sb, id);
            // Each wheel opens in the newest dialog; its sure button keeps the value shown, and
            // settle lets the next wheel's data load.
            ShadowDialog.getLatestDialog().findViewById(R.id.textView_sure).performClick();
            settle();
        }
    }

    @Test
    public void selectThePayingCard() {
        // A user with two cards; the purchase screen shows the first one until another is picked.
        user("icbc", "cmb");
        FundInfoActivity fi = fundInfo("990401");
        click(fi, R.id.tv_bottom);
        FundBuyActivity buy = follow(fi, FundBuyActivity.class);
        idleUntil(() -> text(buy, R.id.tvBankCardName).equals("中国工商银行"));
        click(buy, R.id.rlBank);
        BankCardSelectActivity sel = follow(buy, BankCardSelectActivity.class);
        idleUntil(() -> list(sel).getAdapter().getCount() == 2);
        // Picks the second card; back hands the choice to the purchase screen.
        shadowOf(list(sel)).performItemClick(1);
        back(sel, buy);
        assertEquals("招商银行", text(buy, R.id.tvBankCardName));
        // The choice is stored as AccountNo in the "user_share" preferences, which is what lets a
        // new purchase screen preselect it.
        assertEquals(card(1, "AccountNo"), app().getSharedPreferences("user_share", 0).getString("AccountNo", ""));

        // the next purchase screen preselects it; "add" leads to binding one more
        FundBuyActivity again = start(FundBuyActivity.class, buy.getIntent());
        idleUntil(() -> text(again, R.id.tvBankCardName).equals("招商银行"));
        click(again, R.id.rlBank);
        BankCardSelectActivity sel2 = follow(again, BankCardSelectActivity.class);
        click(sel2, R.id.img_title_right);
        // Adding a card from the picker opens bank selection with the same type 1002 as the manage
        // screen.
        assertEquals(1002, follow(sel2, BankSelectActivity.class).getIntent().getIntExtra("type", 0));
    }
}
