/*
 * Shows one news item passed in by the caller: its title, body and edit time, plus a link whose
 * target depends on the item's type. initExtras reads the item and an optional title from the
 * extras. initViews depends on news already being read, and it fills the texts and wires the link.
 * setupTitleClick puts the passed title in the title bar only when one was given; without an item,
 * the views keep their layout contents.
 */
package com.zenrerex.guanjiapo.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.activity.WebActivity;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.pojo.FundNew;

public class NewInfoActivity extends BaseActivity {
	@InjectView(R.id.titelCustom)
	TitelCustom titelCustom;
	
	@InjectView(R.id.tvTitel)
	TextView tvTitel;
	@InjectView(R.id.tvContent)
	TextView tvContent;
	
	@InjectView(R.id.tvGOTO)
	TextView tvGOTO;
	@InjectView(R.id.tvTime)
	TextView tvTime;
	
	private String titel;
	FundNew news;
	
	/**
	 * Keys must match the sender: NewsActivity stores the item under the FundNew class name and
	 * puts no "titel", so titel is null on that path.
	 */
	@Override
	public void initExtras(Bundle extras) {
		this.titel = extras.getString("titel");
		news = (FundNew) extras.getSerializable(FundNew.class.getName());
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_info);
		ButterKnife.inject(this);
		
		// Runs after inject, since initViews writes into the bound views.
		initViews(); 
	}
	@Override
	public void initViews() {
		super.initViews();
		if(news!=null){
			TextViewUtil.setTextWithFallback(tvTitel, news.Title);
			TextViewUtil.setTextWithFallback(tvContent, news.Content);
			TextViewUtil.setTextWithFallback(tvTime, news.LastEditDate);
			// A null Type is treated as an empty string. "W" opens Url in
			// WebActivity, "P" opens the fund page by FundCode, and any other value hides the
			// link.
			switch (news.Type == null ? "" : news.Type) {
			// Type "T" hides the link just as an unknown type does.
			case "T":
				tvGOTO.setVisibility(View.GONE);
				break;
			case "W":
				tvGOTO.setVisibility(View.VISIBLE);
				// The listener reads news when tapped, passing the item's title and Url to
				// WebActivity under the "titel" and "loadUrl" keys.
				tvGOTO.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("titel", news.Title);
						bundle.putString("loadUrl", news.Url);
						mainApplication.startActivityWithTransition(NewInfoActivity.this, WebActivity.class, -1, false, bundle);
					}
				});
				break;
			case "P":
				tvGOTO.setVisibility(View.VISIBLE);
				// The fund page receives only the FundCode, under the "fundCode" key.
				tvGOTO.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("fundCode", news.FundCode);
						mainApplication.startActivityWithTransition(NewInfoActivity.this, FundInfoActivity.class, -1, false, bundle);
					}
				});
				break;
			default:
				tvGOTO.setVisibility(View.GONE);
				break;
			}
		}
	}
	
	@Override
	public void setupTitleClick() {
		super.setupTitleClick();
		// An empty or absent title leaves whatever the base setup put in the title bar.
		if (!TextUtils.isEmpty(titel)) {
			TextViewUtil.setTextWithFallback(titelCustom.tvTitle, this.titel);
		}
	}
}
