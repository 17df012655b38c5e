/*
 * Opens the beginner help and the two agreement pages, which HelpInfoActivity shows, and checks
 * their titles and text against the app's resources. Help topics come from the parallel arrays
 * helps and helpsInfo, so topic 2's title and body both sit at index 2. The agreements are reached
 * through real flows: registration from step 1 to step 2, and, for a logged-in user without an
 * account, the bank list and then the add-card screen.
 */
package com.zenrerex.guanjiapo.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.bankcard.BankCardAddActivity;
import com.zenrerex.guanjiapo.bankcard.BankSelectActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.main.MainActivity;
import com.zenrerex.guanjiapo.register.Register1Activity;
import com.zenrerex.guanjiapo.register.Register2Activity;

import org.junit.Test;

/** Beginner help and the agreements shown on the same text page. */
public class HelpTest extends AppTest {

    @Test
    public void homeHelpListsTopicsAndOpensOne() {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_newUserHelp);
        HelpActivity help = follow(main, HelpActivity.class);
        String[] titles = app().getResources().getStringArray(R.array.helps);
        TableLayout rows = help.findViewById(R.id.tl_helps);
        // The table holds one row for each title in the helps array.
        assertEquals(titles.length, rows.getChildCount());
        assertEquals(titles[2], ((TextView) rows.getChildAt(2).findViewById(R.id.tv_titel)).getText().toString());

        rows.getChildAt(2).performClick();
        HelpInfoActivity info = follow(help, HelpInfoActivity.class);
        assertEquals(titles[2], text(info, R.id.tvTitel));
        // The body comes from the same index of helpsInfo as the title.
        assertEquals(app().getResources().getStringArray(R.array.helpsInfo)[2], text(info, R.id.tvContent));
    }

    @Test
    public void agreementsOpenWithTheirTitles() {
        // registration, step 2
        Register1Activity reg = start(Register1Activity.class, null);
        type(reg, R.id.etMobile, newMobile());
        type(reg, R.id.edt_Password, "abc123");
        click(reg, R.id.tvNext);
        // The send-code prompt is a dialog fragment that is added later, so the test polls until
        // its dialog is showing.
        idleUntil(() -> ask(reg) != null && ask(reg).isShowing());
        ask(reg).findViewById(R.id.tvOk).performClick(); // "send the code"
        // Step 2 starts only after the code request has been answered, so the test waits for it.
        idleUntil(() -> shadowOf(reg).peekNextStartedActivity() != null);
        Register2Activity step2 = follow(reg, Register2Activity.class);
        click(step2, R.id.tvRegisterAgree);
        HelpInfoActivity terms = follow(step2, HelpInfoActivity.class);
        // The page has three texts, each taken from its own string: the bar title, the heading and
        // the body.
        assertEquals(app().getString(R.string.RegistrationAgreement), text(terms, R.id.tv_title));
        assertEquals(app().getString(R.string.RegistrationAgreementContenTitel), text(terms, R.id.tvTitel));
        assertEquals(app().getString(R.string.RegistrationAgreementConten), text(terms, R.id.tvContent));

        // opening an account (a logged-in user without one, sent to the bank list): the quick-pay agreement
        String mobile = newMobile();
        signUp(mobile, "abc123");
        loginThroughApp(mobile, "abc123");
        MainActivity main = start(MainActivity.class, null);
        // A logged-in user without a fund account who taps the earnings ranking is sent to the
        // bank list.
        click(main, R.id.tv_revenueOrderBy);
        BankSelectActivity banks = follow(main, BankSelectActivity.class);
        ListView list = banks.findViewById(R.id.lvBankCard);
        // More than one row means the bank list has loaded.
        idleUntil(() -> list.getChildCount() > 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        BankCardAddActivity add = follow(banks, BankCardAddActivity.class);
        click(add, R.id.tvTransferLicenseAgreement);
        HelpInfoActivity quickPay = follow(add, HelpInfoActivity.class);
        assertEquals(app().getString(R.string.BindingBankCardAgreemen), text(quickPay, R.id.tv_title));
        assertEquals(app().getString(R.string.BindingBankCardAgreemenContenTitel), text(quickPay, R.id.tvTitel));
        assertTrue(text(quickPay, R.id.tvContent).contains("中国工商银行"));
    }

    /** The dialog that asks whether to send the SMS code. */
    private static Dialog ask(Register1Activity reg) {
        // Looks the dialog up by the fragment's class-name tag. It returns null until the fragment
        // exists, so callers can poll.
        DialogFragment f = (DialogFragment) reg.getFragmentManager().findFragmentByTag(TextViewDialogFragment.class.getName());
        return f == null ? null : f.getDialog();
    }
}
