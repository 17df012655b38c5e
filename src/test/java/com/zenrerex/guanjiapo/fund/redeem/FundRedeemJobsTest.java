/*
 * Redeems fund shares through the normal-fund bag, the redeem screen, its preview and the SMS
 * screen, reading available shares straight from the server to check each step. One test redeems
 * 500 shares and checks the preview, the server's new balance and the bag's updated row. The other
 * holds the fund on two cards and checks that the all button fills a card's whole holding. It also
 * checks that an amount over the holding is cut down with a dialog and that leaving less than the
 * minimum hold disables Next.
 */
package com.zenrerex.guanjiapo.fund.redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.cashbag.withdraw.ConfirmResultSucceedActivity;
import com.zenrerex.guanjiapo.common.customview.activity.VerifyCodeActivity;
import com.zenrerex.guanjiapo.fund.FundJobsBase;
import com.zenrerex.guanjiapo.fundproduct.FundProductActivity;

import org.junit.Test;

/** Redeeming a fund (FundProductActivity → FundRedeemActivity → FundRedeemPreviewActivity → VerifyCodeActivity). */
public class FundRedeemJobsTest extends FundJobsBase {

    /**
     * AvaVol is the available shares of the holding at that index in the server's list.
     */
    private static double held(int holding) {
        return api("GET", "user/getnormalbaginformation", session(), null).getAsJsonObject("Result").getAsJsonArray("Details")
                .get(holding).getAsJsonObject().get("AvaVol").getAsDouble();
    }

    /** The bag of normal funds, and the redeem screen its row's button opens. */
    private static FundRedeemActivity redeemScreen(FundProductActivity fp) {
        // Each test holds a single fund, so the bag shows one row, even when that fund is held on
        // two cards.
        idleUntil(() -> list(fp, R.id.lvFundList).getCount() == 1);
        list(fp, R.id.lvFundList).getChildAt(0).findViewById(R.id.tv_redeem).performClick();
        return follow(fp, FundRedeemActivity.class);
    }

    /**
     * After reading the dialog's text it taps OK and idles, so the dialog is gone before the next
     * step.
     */
    private static String dialogText(FundRedeemActivity rd) {
        View d = dialog(rd).getDialog().getWindow().getDecorView();
        String s = text(d, R.id.tvContent);
        d.findViewById(R.id.tvOk).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return s;
    }

    @Test
    public void redeemAFund() {
        String m = user("icbc");
        buy("990401", "10000", 0);
        double before = held(0);
        FundProductActivity fp = start(FundProductActivity.class, null);
        FundRedeemActivity rd = redeemScreen(fp);
        assertEquals(app().getString(R.string.FundRedeem), text(rd, R.id.tv_title));
        View row = list(rd, R.id.lvBankCard).getChildAt(0);
        assertEquals("中国工商银行", text(row, R.id.tvBankName));
        assertEquals(String.format("%.2f", before), text(row, R.id.tvAvaVol));
        click(rd, R.id.rbRedeemFlag0);
        type(rd, R.id.etMoney, "500");
        click(rd, R.id.tvNext);

        FundRedeemPreviewActivity pv = follow(rd, FundRedeemPreviewActivity.class);
        String no = card(0, "BankCardNo");
        // The amount is shown in shares to two decimals and again in Chinese capital numerals.
        assertEquals("500.00份", text(pv, R.id.tvFundRedeemMoney2Value));
        assertEquals("伍佰份", text(pv, R.id.tvAmountUppercase));
        assertEquals("中国工商银行|" + no.substring(no.length() - 4), text(pv, R.id.tvFundRedeemMoneyTo));
        // The preview shows the text for the redeem flag picked with rbRedeemFlag0.
        assertEquals(app().getString(R.string.RedeemFlag0), text(pv, R.id.tvFundRedeeHugeMoney));
        click(pv, R.id.tvNext);
        VerifyCodeActivity v = await(pv, VerifyCodeActivity.class);
        confirm(v, m);
        // a redemption pays nothing in (PayState 0): type 40 goes by Status
        ConfirmResultSucceedActivity ok = await(v, ConfirmResultSucceedActivity.class);
        assertEquals(app().getString(R.string.RedeemSucceed), text(ok, R.id.tvContent));
        // The 0.005 tolerance covers rounding the balance to two decimals.
        assertEquals(before - 500, held(0), 0.005);

        click(ok, R.id.img_title_right);
        back(ok, v);
        back(v, pv);
        back(pv, rd);
        back(rd, fp);
        String left = String.format("%.2f", before - 500);
        // The bag row's volume text begins with the remaining shares followed by "/", once the
        // refreshed data arrives.
        idleUntil(() -> text(list(fp, R.id.lvFundList).getChildAt(0), R.id.tv_Vol).startsWith(left + "/"));
    }

    @Test
    public void clampAllAndMaxRedeem() {
        // The user has two cards: 1000 is bought on the first and 5000 on the second.
        user("icbc", "cmb");
        buy("990401", "1000", 0);
        buy("990401", "5000", 1);
        double first = held(0), second = held(1);
        FundRedeemActivity rd = redeemScreen(start(FundProductActivity.class, null));
        ListView cards = list(rd, R.id.lvBankCard);
        assertEquals(2, cards.getCount());

        // The all button fills in the selected first card's available shares.
        click(rd, R.id.tvAllMoney);
        assertEquals(String.format("%.2f", first), text(rd, R.id.etMoney));

        // A typed amount over the holding is replaced by the holding, and a not-enough-shares
        // dialog opens.
        type(rd, R.id.etMoney, "99999");
        assertEquals("more than available is clamped", String.format("%.2f", first), text(rd, R.id.etMoney));
        assertEquals(app().getString(R.string.notAvaVol), dialogText(rd));
        type(rd, R.id.etMoney, String.format("%.2f", first - 5)); // would leave this card under 990401's MinHold of 10
        assertFalse(rd.findViewById(R.id.tvNext).hasOnClickListeners());

        // MaxRedeem caps the fund (the shares on both cards), so the second card's whole holding goes on
        shadowOf(cards).performItemClick(1);
        // After picking the second card, the all button fills in that card's holding.
        click(rd, R.id.tvAllMoney);
        assertEquals(String.format("%.2f", second), text(rd, R.id.etMoney));
        click(rd, R.id.tvNext);
        assertEquals(String.format("%.2f份", second), text(follow(rd, FundRedeemPreviewActivity.class), R.id.tvFundRedeemMoney2Value));
    }
}
