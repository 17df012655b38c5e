/*
 * Lists help topics in a table. onCreate sets the layout, binds views and loads the title and info
 * arrays from resources, and one row is then inflated per title. Tapping a row opens
 * HelpInfoActivity with that title and the info at the same index. The title bar's left image
 * closes the screen.
 */
package com.zenrerex.guanjiapo.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;

public class HelpActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tl_helps)
    TableLayout tlHelps;

    LayoutInflater inflater;
    String helpTitles[];
    String helpInfos[];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newuser_help);
        ButterKnife.inject(this);
        inflater = getLayoutInflater();
        // helpInfos needs at least as many entries as helpTitles, because a tapped row at index i
        // reads helpInfos[i].
        helpTitles = getResources().getStringArray(R.array.helps);
        helpInfos = getResources().getStringArray(R.array.helpsInfo);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initViews() {
        setupTitleClick();
        addHelpRows();
    }

    @Override
    public void setupTitleClick() {
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    @Override
    public void onPrepareData() {
    }

    @Override
    public void onRetry() {
    }

    private void addHelpRows() {
        for (int i = 0; i < helpTitles.length; i++) {
            View row = createRow(i, helpTitles[i]);
            tlHelps.addView(row);
        }
    }

    private View createRow(final int i, String s) {
        // Inflated without a parent, so the row's root layout attributes aren't resolved against
        // the table.
        View row = inflater.inflate(R.layout.tablerow_help, null);
        LogUtil.getInstance().debug("view instanceof TableRow" + (row instanceof TableRow));
        row.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // HelpInfoActivity reads these two keys; no "titel" key is put, so its barTitle
                // stays null and its bar title isn't overwritten.
                bundle.putString("data", helpTitles[i]);
                bundle.putString("data2", helpInfos[i]);
                mainApplication.startActivityWithTransition(HelpActivity.this, HelpInfoActivity.class, -1, false, bundle);
            }
        });

        TextView tvTitel = (TextView) row.findViewById(R.id.tv_titel);
        tvTitel.setText(s);
        return row;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the title bar's left image is handled here.
            case R.id.img_title_left:
                mainApplication.finishActivityWithTransition(this, -1);
                break;
        }
    }

}
