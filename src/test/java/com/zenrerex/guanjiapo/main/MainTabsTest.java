/*
 * Starts MainActivity and checks that its bottom tab cells and the vpMain pager stay in step. A
 * click on a cell moves the pager, and moving the pager updates the cells. icon() reads which
 * mipmap a cell's image came from.
 */
package com.zenrerex.guanjiapo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrerex.guanjiapo.AppTest;
import com.zenrerex.guanjiapo.R;

import org.junit.Test;

/** MainActivity's bottom tab bar (TabView): a click on a cell and a swipe of the pager each show the page and its selected icon. */
public class MainTabsTest extends AppTest {

    private static int icon(MainActivity main, int tab) {
        // Child 0 of each cell is its image view.
        ImageView icon = (ImageView) ((ViewGroup) main.mTabView.getChildAt(tab)).getChildAt(0);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void clickAndSwipeSwitchPages() {
        MainActivity main = start(MainActivity.class, null);
        settle();
        // At start, page 0 is shown and only the home icon is in its selected form.
        assertEquals(0, main.vpMain.getCurrentItem());
        assertEquals(R.mipmap.home_f, icon(main, 0));
        assertEquals(R.mipmap.jijin, icon(main, 1));

        // The click changes the page, the selected flag and both affected icons.
        main.mTabView.getChildAt(1).performClick();
        assertEquals(1, main.vpMain.getCurrentItem());
        assertEquals(R.mipmap.home, icon(main, 0));
        assertEquals(R.mipmap.jijin_f, icon(main, 1));
        assertTrue(main.mTabView.getChildAt(1).isSelected());

        main.vpMain.setCurrentItem(2); // the swipe's end
        assertEquals(R.mipmap.jijin, icon(main, 1));
        assertEquals(R.mipmap.zichan_f, icon(main, 2));
        // Moving the pager clears the old cell's selection and sets the new one's.
        assertFalse(main.mTabView.getChildAt(1).isSelected());
        assertTrue(main.mTabView.getChildAt(2).isSelected());
    }
}
