/*
 * Supplies a list of fragments to a ViewPager, and titles plus icon pairs to a TabView, all looked
 * up by the same page index. setFragments swaps the list, and getItemPosition makes the pager
 * rebuild its pages afterwards.
 */
package com.zenrerex.guanjiapo.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;

import com.zenrerex.guanjiapo.common.base.BaseFragmentV4;
import com.zenrerex.guanjiapo.common.customview.tab.TabView;
import com.zenrerex.guanjiapo.common.util.LogUtil;

import java.util.List;

public class MainSelectFragmentPagerAdapter extends FragmentPagerAdapter implements TabView.OnItemIconTextSelectListener {
    public List<BaseFragmentV4> fragments;
    private String[] titles;
    private int[] selectedIcons;
    private int[] unselectedIcons;
    private FragmentManager fragmentManager;

    public MainSelectFragmentPagerAdapter(FragmentManager fm,
                                          List<BaseFragmentV4> fragments,
                                          String[] titles,
                                          int[] selectedIcons,
                                          int[] unselectedIcons
    ) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
        this.selectedIcons = selectedIcons;
        this.unselectedIcons = unselectedIcons;
    }

    @Override
    public Fragment getItem(int pos) {
        if (fragments != null) {
            LogUtil.getInstance().debug("mfragments.get(pos).hashCode() :" + fragments.get(pos).hashCode());
        }
        return fragments != null ? fragments.get(pos) : null;
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, which keeps the pager from asking getItem for a page it
        // would return as null.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        //用于ViewPager的刷新
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int[] getIconIds(int pos) {
        // Element 0 is the selected icon and element 1 the unselected one.
        return new int[] {selectedIcons[pos], unselectedIcons[pos]};
    }

    @Override
    public String getTitle(int pos) {
        return titles[pos];
    }

    public void setFragments(List<BaseFragmentV4> fragments) {
        if (this.fragments != null) {
            // The old fragments are removed and the transaction run at once, so the pager does not
            // find and reattach them by their tags when the new list is shown.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }
}
