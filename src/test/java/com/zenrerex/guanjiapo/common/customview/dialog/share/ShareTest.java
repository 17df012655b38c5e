/*
 * Follows a fund share from the fund screen's title button to the coin points the server records.
 * The share dialog is found by its class-name tag. Once every icon in its grid has a drawable, the
 * grid is checked for the four platforms in order. Tapping the first platform sends the share,
 * after which the day rank, fetched with the session key, shows five coins.
 */
package com.zenrerex.guanjiapo.common.customview.dialog.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.wxapi.WXEntryActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sharing a fund: the platform picker, the share stand-in, and the coin points it earns. */
public class ShareTest extends AppTest {

    @Test
    public void sharingAFundEarnsCoinPoints() {
        String mobile = newMobile();
        signUp(mobile, "abc123");
        loginThroughApp(mobile, "abc123");
        FundInfoActivity fund = firstHomeFund();

        click(fund, R.id.img_title_right);
        settle();
        CoverShareDialogFragment share = (CoverShareDialogFragment) fund.getFragmentManager()
                .findFragmentByTag(CoverShareDialogFragment.class.getName());
        GridView grid = share.getDialog().findViewById(R.id.gv);
        idleUntil(() -> { // each icon shows, once the image loader's threads have loaded it
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Any icon still without a drawable keeps the wait going. An empty grid would end
                // the wait at once, but the name check below would then fail.
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.ivIcon)).getDrawable() == null) return false;
            }
            return true;
        });
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvTitel)).getText().toString());
        }
        assertEquals(Arrays.asList("微信", "朋友圈", "QQ", "新浪微博"), names);

        grid.performItemClick(grid.getChildAt(0), 0, 0); // WeChat: the share goes out
        idleUntil(() -> app().getString(R.string.send_qyb).equals(lastToast())); // token, then the coin points
        // The dialog may already be gone after the share, so a null dialog counts as closed.
        assertTrue(share.getDialog() == null || !share.getDialog().isShowing());
        String rank = api("GET", "account/getdayrank", CommParam.getInstance().getUserInfo().getSessionKey(), null)
                .get("Result").getAsString();
        assertTrue(rank, rank.startsWith("今日金币5个"));

        WXEntryActivity wx = start(WXEntryActivity.class, null); // WeChat returning to the app
        assertTrue(wx.isFinishing());
    }
}
