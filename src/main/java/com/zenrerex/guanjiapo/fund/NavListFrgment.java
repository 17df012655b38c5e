/*
 * Shows a fund's net values in a list of at most five rows, last entry first, with a footer that
 * opens NavHistoryActivity with the full list when there are more than five. The root view is kept
 * across view re-creation, so initViews, which adds the footer and an empty adapter, runs once.
 * setNavInfos must come after initViews, since it writes to that adapter.
 */
package com.zenrerex.guanjiapo.fund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.base.BaseFragment;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.Fund;
import com.zenrerex.guanjiapo.pojo.FundNavInfo;

import java.util.ArrayList;

public class NavListFrgment extends BaseFragment {
    @InjectView(R.id.lvNav)
    ListView lvNav;
    private NavLVAdapter adapter;
    ArrayList<FundNavInfo> navInfos;
    private View footerView;
    private Fund fund;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // rootView is kept across view re-creation, so initViews runs only once; views are
        // injected each time since onDestroyView resets them.
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.fragment_navlist, container,
                    false);
            ButterKnife.inject(this, rootView);

            initViews();
        } else {
            ButterKnife.inject(this, rootView);
        }
        return rootView;
    }

    @Override
    public void initExtras(Bundle data) {
        // The Fund is read from the arguments, using its class name as the key.
        fund = (Fund) data.getSerializable(Fund.class.getName());
    }

    @Override
    public void initViews() {
        footerView = activity.getLayoutInflater().inflate(R.layout
                .item_add_more, null);
        footerView.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer opens the history screen only when data exists, passing the whole
                // list under "fundNavInfos".
                if(navInfos != null && navInfos.size() > 0) {
                    Bundle b = new Bundle();
                    b.putSerializable("fundNavInfos", navInfos);
                    activity.mainApplication.startActivityWithTransition(activity, NavHistoryActivity
                                    .class,
                            -1, false, b);
                }
            }
        });
        // The footer is added here unconditionally; setNavInfos removes it again when there are
        // five or fewer entries.
        lvNav.addFooterView(footerView);

        adapter = new NavLVAdapter(activity, new ArrayList<FundNavInfo>());
        lvNav.setAdapter(adapter);
    }

    public void setNavInfos(ArrayList<FundNavInfo> navInfos) {
        this.navInfos = navInfos;
        // Copies at most the last five entries in reverse order. Example: with 8 entries, indexes
        // 7, 6, 5, 4, 3 are shown. A null list just empties the rows.
        adapter.navInfos.clear();
        if(navInfos != null)
            for(int i = navInfos.size() - 1;i >= Math.max(navInfos.size() - 5,
                    0);--i)
                adapter.navInfos.add(navInfos.get(i));

        // The footer is present only while more than five entries exist; the count check keeps it
        // from being added twice.
        if(navInfos != null && navInfos.size() > 5) {
            if(lvNav.getFooterViewsCount() == 0)
                lvNav.addFooterView(footerView);
        } else if(lvNav.getFooterViewsCount() > 0) {
            lvNav.removeFooterView(footerView);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views so that onCreateView injects them again for the next view.
        ButterKnife.reset(this);
    }
}
