/*
 * Plays the money-counting game through its screens: the index screen, the countdown, one round on
 * the surface view, and the result panel. play walks the 3-2-1-0 countdown by advancing the main
 * looper one second at a time. drag sends a down, move and up sequence near the bottom of the
 * surface. untilOver advances time in 100 ms steps until the result panel shows. The first test
 * also checks that the claimed coins appear in the day rank, fetched from the server with the
 * logged-in session key.
 */
package com.zenrerex.guanjiapo.game.count_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.CommParam;

import org.junit.Test;

import java.time.Duration;

/** The money-counting game, started by its class as the host would start it. */
public class CountMoneyTest extends AppTest {

    @Test
    public void playOneRoundAndClaim() {
        String mobile = newMobile();
        signUp(mobile, "abc123");
        loginThroughApp(mobile, "abc123");
        CountMoneyIndexActivity index = start(CountMoneyIndexActivity.class, null);
        // A newly signed-up user has collected no coins today, so the rank text starts at zero.
        idleUntil(() -> text(index, R.id.tvTodayTop).startsWith("今日金币0个，排名第"));

        click(index, R.id.tvNext);
        CountMoneyActivity game = follow(index, CountMoneyActivity.class);
        CountMoneySurfaceView surface = play(game);
        drag(surface, 200);
        // The score is read before the round ends, because the result panel must show exactly this
        // number.
        int sum = surface.getSum();
        untilOver(game);
        assertEquals(String.valueOf(sum), text(game, R.id.tvResult));

        click(game, R.id.tvConfirmGet);
        idleUntil(() -> lastToast() != null && lastToast().startsWith("恭喜获得"));
        // Removes every non-digit from the toast, which leaves the coin count that the server's
        // rank text must start with.
        String coins = lastToast().replaceAll("\\D", "");
        String rank = api("GET", "account/getdayrank", CommParam.getInstance().getUserInfo().getSessionKey(), null)
                .get("Result").getAsString();
        assertTrue(rank, rank.startsWith("今日金币" + coins + "个"));

        // Replay must reset the screen: the result hidden, the hint shown and the countdown back
        // at 3.
        click(game, R.id.tvRePaly);
        assertEquals(View.GONE, game.findViewById(R.id.llResult).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.llHint).getVisibility());
        assertEquals("3", text(game, R.id.tvStartTime));
        click(game, R.id.ivResultExit);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aLongDragScoresAndAShortOneDoesNot() {
        // No login here, because scoring on the surface does not need a user.
        CountMoneyIndexActivity index = start(CountMoneyIndexActivity.class, null);
        click(index, R.id.tvNext);
        CountMoneySurfaceView surface = play(follow(index, CountMoneyActivity.class));

        drag(surface, 10); // under 30% of the drag range: the bill drops
        assertEquals(0, surface.getSum());
        drag(surface, 200);
        assertTrue(surface.getSum() >= 1 && surface.getSum() <= 10); // +1, or a bonus of up to 10
        int sum = surface.getSum();
        // A short drag after a score must leave the total unchanged.
        drag(surface, 10);
        assertEquals(sum, surface.getSum());
    }

    /** Runs the 3-2-1-0 countdown, one second a step, until the round has started. */
    private static CountMoneySurfaceView play(CountMoneyActivity game) {
        CountMoneySurfaceView surface = game.findViewById(R.id.countMoneySurfaceView);
        for (String s : new String[]{"3", "2", "1", "0"}) {
            assertEquals(s, text(game, R.id.tvStartTime));
            assertEquals(View.VISIBLE, game.findViewById(R.id.llHint).getVisibility());
            // Each second of looper time runs one countdown step, so the next text is checked
            // after it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(View.GONE, game.findViewById(R.id.llHint).getVisibility());
        // The hint is gone, but the surface may need more looper work before it reports that it is
        // playing.
        idleUntil(() -> surface.getStatus() == CountMoneySurfaceView.STATE_PLAYING);
        return surface;
    }

    /** Lets the 8 s round run out, a tenth of a second at a time, until the result shows. */
    private static void untilOver(CountMoneyActivity game) {
        View result = game.findViewById(R.id.llResult);
        idleUntil(() -> {
            // Each poll first advances the clock by 100 ms, so the 8 s round does end while
            // idleUntil waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return result.getVisibility() == View.VISIBLE;
        });
    }

    /** A finger on a bill at the bottom, moved up by the given pixels and lifted. */
    private static void drag(View v, float up) {
        long t = SystemClock.uptimeMillis();
        // Starts at the horizontal centre, 20 px above the bottom edge, where the bill is.
        float x = v.getWidth() / 2f, y = v.getHeight() - 20;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // All three events share the down time t and are 20 ms apart. For up = 200 and height h,
        // the finger moves to h - 120 and lifts at h - 220.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - up / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y - up, 0));
    }
}
