/*
 * Searches funds by keyword in one of two modes. When SystemUtil reports network type "W", the
 * full list is fetched once, the search button is hidden, and each edit filters that cached list
 * locally. Otherwise only the search button queries the server, and its result replaces the shown
 * list. adapter.funds is always the displayed list, while funds is the cached full list, taken
 * from the extras or from the server. Tapping a row opens FundInfoActivity for that fund.
 */
package com.zenrerex.guanjiapo.fund.search;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.base.EditTextWatcher;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.SystemUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.main.mainfragment.FundLVAdapter;
import com.zenrerex.guanjiapo.pojo.Fund;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FundSearchActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.lvfund)
    ListView lvfund;

    @InjectView(R.id.etSearch)
    EditText etSearch;
    @InjectView(R.id.ivDeleteText)
    ImageView ivDeleteText;
    @InjectView(R.id.tvSearch)
    TextView tvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_search);
        ButterKnife.inject(this);

        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initViews() {
        super.initViews();
        initList();

        ivDeleteText.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        ivDeleteText.setOnClickListener(FundSearchActivity.this);
        tvSearch.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvSearch.setOnClickListener(FundSearchActivity.this);
        etSearch.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit clears the shown list first. Without a cached full list, any edit
                // therefore removes earlier server results until search is tapped again.
                if (TextUtils.isEmpty(s)) {
                    ivDeleteText.setVisibility(View.GONE);
                    adapter.funds.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    ivDeleteText.setVisibility(View.VISIBLE);

                    adapter.funds.clear();
                    if (funds != null) {
                        filterFunds(s.toString());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Matching is a case-sensitive substring test on code, then name, then short name. For
     * example, keyword "50" matches code "510050". The else-if chain adds each fund at most once.
     * The fund code is not checked for empty, so every fund must have a non-null code.
     */
    private void filterFunds(String keyword) {
        if (funds != null) {
            for (Fund fund : funds) {
                if (fund.getFundCode().contains(keyword)) {
                    adapter.funds.add(fund);
                } else if (!TextUtils.isEmpty(fund.getFundName()) && fund.getFundName().contains(keyword)) {
                    adapter.funds.add(fund);
                } else if (!TextUtils.isEmpty(fund.getFundShortName()) && fund.getFundShortName().contains(keyword)) {
                    adapter.funds.add(fund);
                }
            }
        }
    }

    private void initList() {
        // The adapter starts with an empty list, so nothing is shown until the user types or
        // searches.
        adapter = new FundLVAdapter(FundSearchActivity.this, new ArrayList<Fund>(), 1);
        lvfund.setAdapter(adapter);
        lvfund.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Relies on the adapter's item id equalling the row's index in adapter.funds.
                bundle.putSerializable(Fund.class.getName(), FundSearchActivity.this.adapter.funds.get((int) id));
                mainApplication.startActivityWithTransition(FundSearchActivity.this, FundInfoActivity.class, -1, false, bundle);
            }
        });
    }

    @Override
    public void onPrepareData() {
        super.onPrepareData();
    }

    @Override
    public void initExtras(Bundle intent) {
        // The list may be absent, leaving funds null; local filtering then does nothing until a
        // full load succeeds.
        funds = (ArrayList<Fund>) intent.getSerializable("funds");
    }

    FundLVAdapter adapter;
    ArrayList<Fund> funds;

    @Override
    public void onRetry() {
        // Only network type "W" preloads the full list; any other type leaves the search button
        // visible for server queries.
        if (SystemUtil.getNetworkType(FundSearchActivity.this).equals("W")) {
            queryFunds(null, progressDialog);
            tvSearch.setVisibility(View.GONE);
        }
    }

    public void queryFunds(String keyword, ProgressDialogFragment progressDialog) {
        // A null keyword fetches the full list. Otherwise the keyword is put into
        // QUERY_FUND_KEYWORDS_URL, encoded, through String.format.
        if (keyword == null) {
            APIUtil.getClient().get(FundSearchActivity.this, FinalVarible.API.QUERY_FUND_URL, new Fund_queryfund(null, progressDialog));
        } else {
            APIUtil.getClient().get(FundSearchActivity.this, String.format(FinalVarible.API.QUERY_FUND_KEYWORDS_URL, Uri.encode(keyword)), new Fund_queryfund(keyword, progressDialog));
        }
    }

    class Fund_queryfund extends BaseAsyncHttpResponseHandler {
        /**
         * A null keyword marks a full-list load, whose result is cached rather than shown.
         */
        final String keyword;

        public Fund_queryfund(String keyword, ProgressDialogFragment progressDialog) {
            this.keyword = keyword;
            this.progressDialog = progressDialog;
            setup();
        }

        private void setup() {
            setProgressDialog(progressDialog);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    Type listType = new TypeToken<ArrayList<Fund>>() {
                    }.getType();
                    ArrayList<Fund> temp = (ArrayList<Fund>) DataUtil.gson.fromJson(data, listType);
                    // The shown list is cleared even when parsing yields null. A full load fills
                    // only the cache, so the current search text is not re-filtered until the next
                    // edit.
                    adapter.funds.clear();
                    if (temp != null) {
                        if (keyword == null) {
                            funds = temp;
                        } else {
                            adapter.funds.addAll(temp);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDeleteText:// 删除文本
                // Setting empty text fires the watcher, which hides this icon and clears the
                // results.
                etSearch.setText("");
                break;
            case R.id.tvSearch:// 搜索
                // Text made only of spaces passes this check and is sent as an empty keyword after
                // trimming.
                if (!TextUtils.isEmpty(etSearch.getText())) {
                    queryFunds(etSearch.getText().toString().trim(), progressDialog);
                }
                break;
        }
    }
}
