/*
 * Launches the app the way the home screen would and checks its two ways in. On a first run the
 * guide pager leads to MainActivity, and MainActivity then exits on a second back press. A user
 * saved in shared preferences skips the guide entirely. Both tests go through launch(), and
 * background() reads which drawable a guide dot was built from.
 */
package com.zenrerex.guanjiapo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.main.MainActivity;

import org.junit.Test;

/** Entering the app: the launcher's splash and guide pages, MainActivity's tabs and leaving with back twice. */
public class WelcomeTest extends AppTest {

    /**
     * The package manager's own launch intent starts the activity with the launcher's action and
     * category. The settle() before returning lets the answers it asked for arrive before any
     * assertion runs.
     */
    private static WelcomeActivity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        WelcomeActivity welcome = start(WelcomeActivity.class, intent);
        settle(); // the online config and the update check answer
        return welcome;
    }

    /**
     * Gives the resource id the view's background drawable was inflated from, so dots can be
     * compared with R.drawable ids rather than drawable objects.
     */
    private static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void guidePagesThenMainThenBackTwice() {
        WelcomeActivity welcome = launch();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.contentPager);
        ViewGroup dots = (ViewGroup) welcome.findViewById(R.id.circle_images);
        // A first run hides the launch image and shows the pager, with one dot per page and the
        // first dot highlighted.
        assertEquals(View.GONE, welcome.findViewById(R.id.ivLaunch).getVisibility());
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.circle_blue, background(dots.getChildAt(0)));

        // Moving to the last page moves the highlight, from dot 0 to dot 2.
        pager.setCurrentItem(2);
        assertEquals(R.drawable.circle_grey_welcome, background(dots.getChildAt(0)));
        assertEquals(R.drawable.circle_blue, background(dots.getChildAt(2)));
        // The enter button is searched for among the pager's current child views, because it sits
        // on only one page. If no child holds R.id.tv, enter stays null and the click throws.
        View enter = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.tv) != null) enter = pager.getChildAt(i).findViewById(R.id.tv);
        }
        enter.performClick();
        // Entering finishes the welcome screen, so going back from MainActivity cannot return to
        // the guide.
        assertTrue(welcome.isFinishing());
        MainActivity main = follow(welcome, MainActivity.class);
        settle();
        // The third cell's second child is its label, which must read the assets title.
        assertEquals(3, main.mTabView.getChildCount());
        assertEquals(main.getString(R.string.bottom_asset),
                ((TextView) ((ViewGroup) main.mTabView.getChildAt(2)).getChildAt(1)).getText().toString());

        // A single back press only shows the exit hint and leaves the screen open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.app_exitAppHit), lastToast());
        assertFalse(main.isFinishing());
        // the second press within 2 s finishes every screen and ends the process: System.exit, held off by AppRunner
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        }
        // The screen is marked finishing even though the process exit itself was stopped.
        assertTrue(main.isFinishing());
    }

    @Test
    public void savedUserGoesStraightToMain() {
        // Registers a fresh mobile number and logs it in through the API, with the password
        // encoded by the app's own StringUtil. It then stores the login Result under user_info in
        // user_share, and commit() writes that synchronously before the launch reads it.
        String mobile = newMobile();
        signUp(mobile, "secret1");
        String user = api("POST", "account/login", null, String.format("{\"Mobile\":\"%s\",\"Password\":\"%s\"}",
                mobile, com.zenrerex.guanjiapo.common.util.StringUtil.encodePassword("secret1"))).get("Result").toString();
        app().getSharedPreferences("user_share", 0).edit().putString("user_info", user).commit();

        WelcomeActivity welcome = launch();
        // With a saved user the guide pager never becomes visible.
        assertEquals(View.GONE, welcome.findViewById(R.id.contentPager).getVisibility());
        assertTrue(welcome.isFinishing());
        follow(welcome, MainActivity.class);
        // MainActivity is the only screen started, and nothing else is queued after it.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
