/*
 * Shows one help entry. initExtras copies the strings from the launching bundle under the keys
 * HelpActivity writes, and initViews puts the title and content into the text views.
 * setupTitleClick replaces the bar title only when one was passed. initExtras must run before
 * initViews for the text to appear.
 */
package com.zenrerex.guanjiapo.help;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;

public class HelpInfoActivity extends BaseActivity {
    private String barTitle;
    private String title;
    private String content;

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tvTitel)
    TextView tvTitel;
    @InjectView(R.id.tvContent)
    TextView tvContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newuser_help_info);
        ButterKnife.inject(this);
        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();
        TextViewUtil.setTextWithFallback(tvTitel, title);
        TextViewUtil.setTextWithFallback(tvContent, content);
    }

    @Override
    public void setupTitleClick() {
        super.setupTitleClick();
        // A missing or empty "titel" extra leaves the bar title as the base class set it.
        if (!TextUtils.isEmpty(barTitle)) {
            TextViewUtil.setTextWithFallback(titelCustom.tvTitle, barTitle);
        }
    }

    @Override
    public void initExtras(Bundle extras) {
        // "titel" holds the bar title; "data" and "data2" hold the entry's heading and body.
        barTitle = extras.getString("titel");
        title = extras.getString("data");
        content = extras.getString("data2");
    }
}
