/*
 * Lets the user pick the default fund for recharges: either the automatic choice, which is the
 * fund with the highest seven-day annualized yield, or one fund from the list. onCreate binds
 * views, wires listeners and calls onRetry, which requests the fund list; Fund_getcashbagfunds
 * fills the adapter's shared funds list and picks recommendedFund. The checkbox and the list's
 * checked row are kept apart so only one choice is active, and the bottom button sends the chosen
 * fund code, with User_getdefaultcharge closing the screen on success. Scrolling slides the bottom
 * button away, and a delayed message 21 slides it back once scrolling stops.
 */
package com.zenrerex.guanjiapo.cashbag.recharge;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.scrollview_util.ScrollView_onScrollChanged;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.MainApplication;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.scrollview_util.ListView_inScrollView;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.Fund;
import com.zenrerex.guanjiapo.pojo.ResultAll;

import java.util.ArrayList;

/**
 * 设置默认充值基金页
 */
public class SetingDefReChargeFundActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 标题
     */
    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;

    @InjectView(R.id.cbOptimization)
    CheckBox cbOptimization;

    @InjectView(R.id.lvFund)
    ListView_inScrollView lvFund;
    SetingDefReChargeFundLVAdapter adapter;

    /**
     * 七日年化最高的推荐基金
     */
    Fund recommendedFund = null;
    @InjectView(R.id.rlOptimization)
    RelativeLayout rlOptimization;

    @InjectView(R.id.sv)
    ScrollView_onScrollChanged sv;
    @InjectView(R.id.tvCurrentOptimization)
    TextView tvCurrentOptimization;
    @InjectView(R.id.tv_bottom)
    TextView tvBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbag_recharge_set_def);
        // Views must be bound before initViews and the load below, because both dereference the
        // injected fields.
        ButterKnife.inject(this);

        initViews();
        onPrepareData();
        // The initial fund request runs through onRetry, the same path that reloads the list.
        onRetry();
    }

    @Override
    public void initViews() {
        super.initViews();
        initAdapter();
        rlOptimization.setOnClickListener(this);
        rlOptimization.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());

        cbOptimization.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Only checking the box clears the list's chosen row; unchecking it, as the
                    // row click does, leaves the row chosen, so at most one of the two choices is
                    // active.
                    if(lvFund.getCheckedItemPosition()!=ListView.INVALID_POSITION){//清除另一个选中
                        lvFund.setItemChecked(lvFund.getCheckedItemPosition(),false);
                    }
                }
            }
        });

        initScrollListener();

        tvBottom.setOnClickListener(this);
        tvBottom.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
    }

    @Override
    public void setupTitleClick() {
        titelCustom.imgTitleLeft.setOnClickListener(this);
    }

    /**
     * True while the bottom button is at rest in view. The hide animation clears it on its first
     * frame so later scroll events start no new hide animation, and the show animation sets it
     * again.
     */
    boolean bottomShown = true;

    private void initScrollListener() {
        sv.setScrollViewListener(new ScrollView_onScrollChanged.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView_onScrollChanged scrollView_onScrollChanged, int x, int y, int oldx, int oldy) {


                if (bottomShown) {
                    // Animates 0 to 1 over 500 ms; the translation is that fraction times the
                    // button height, so a 120 px button moves from 0 to 120 px down, out of view.
                    ValueAnimator animator = ValueAnimator.ofFloat(1);
                    animator.setDuration(500);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            bottomShown = false;
                            tvBottom.setTranslationY((float) valueAnimator.getAnimatedValue() * tvBottom.getHeight());
                        }
                    });
                    animator.start();
                }


                // Debounce: every scroll event drops the pending message 21 and posts a new one
                // 200 ms later, so the button returns only after 200 ms without scrolling.
                rootHandler.removeMessages(21);
                rootHandler.sendEmptyMessageDelayed(21, 200);
            }

            @Override
            public void onOverScrolled(ScrollView_onScrollChanged scrollView, int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

            }
        });
    }

    private void initAdapter() {
        adapter = new SetingDefReChargeFundLVAdapter(this, new ArrayList<Fund>());
        lvFund.setAdapter(adapter);
        // Single choice mode makes getCheckedItemPosition report the chosen row, which
        // submitDefaultCharge and the adapter's row checkbox rely on.
        lvFund.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvFund.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row and unchecks the automatic option; unchecking does not
                // touch the list, so the row stays chosen.
                lvFund.setItemChecked(position, true);
                cbOptimization.setChecked(false);
            }
        });


    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onRetry() {
        loadFunds(progressDialog);
    }

    public void loadFunds(ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(

                this,
                FinalVarible.API.CASH_BAG_FUNDS_URL,
                new Fund_getcashbagfunds(progressDialog)
        );
    }

    @Override
    public void initExtras(Bundle bundle) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_left:
                mainApplication.finishActivityWithTransition(this, Activity.RESULT_OK);
                break;
            case R.id.rlOptimization:
                // Tapping the whole row checks the box, whose listener then clears any chosen list
                // row.
                cbOptimization.setChecked(true);
                break;
            case R.id.tv_bottom:
                submitDefaultCharge(progressDialog);
                break;
        }
    }

    public void submitDefaultCharge(ProgressDialogFragment progressDialog) {

        // The automatic option wins whenever the box is checked; otherwise the chosen list row
        // supplies the code.
        String fundcode = "";
        if (cbOptimization.isChecked()) {
            if (recommendedFund == null) {
                // No recommended fund yet, as before the list loads or after an empty response:
                // nothing is sent.
                return;
            }
            fundcode = recommendedFund.getFundCode();
        } else {
            int checkedPosition = lvFund.getCheckedItemPosition();
            // Also rejects a position past the current list, e.g. row 3 after a reload left three
            // funds at indices 0 to 2.
            if (checkedPosition == ListView.INVALID_POSITION || checkedPosition >= adapter.funds.size()) {
                return;
            }
            fundcode = adapter.funds.get(checkedPosition).getFundCode();
        }

        APIUtil.getClient().get(

                this,
                String.format(FinalVarible.API.DEFAULT_CHARGE_URL, fundcode),
                new User_getdefaultcharge(progressDialog)
        );
    }


    @Override
    public void onHandleMessage(Message msg) {

        switch (msg.what) {


            // Posted by the scroll listener 200 ms after the last scroll; slides the button back
            // by animating its translation from full height to 0 and marks it shown.
            case 21:
                ValueAnimator animator = ValueAnimator.ofFloat(1);
                animator.setDuration(500);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        bottomShown = true;
                        tvBottom.setTranslationY((1 - (float) valueAnimator.getAnimatedValue()) * tvBottom.getHeight());
                    }
                });
                animator.start();
                break;
        }
    }


    /**
     * Handles the fund list response, passing the given progress dialog and the activity's
     * empty-data view to the base handler.
     */
    class Fund_getcashbagfunds extends BaseAsyncHttpResponseHandler {
        public Fund_getcashbagfunds(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            setup();
        }

        private void setup() {
            setProgressDialog(progressDialog);
            setNoneDataView(SetingDefReChargeFundActivity.this.noneDataView);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    LogUtil.getInstance().debug("data:" + data);
                    final ArrayList<Fund> funds = DataUtil.parseList(data, Fund.class);
                    // The list and recommendation are reset before each fill, so a reload replaces
                    // rather than appends, and a null or empty parse result leaves both empty.
                    adapter.funds.clear();
                    recommendedFund = null;
                    if (funds != null && funds.size() > 0) {
                        for (Fund fund : funds) {
                            adapter.funds.add(fund);
                            // Strict comparison keeps the first of equal yields: for yields 2.1,
                            // 3.4, 3.4 the second fund is recommended.
                            if (recommendedFund == null || fund.getAnnual7D() > recommendedFund.getAnnual7D()) {
                                recommendedFund = fund;
                            }
                        }
                    }
                    // Without a recommendation the label keeps its previous text.
                    if (recommendedFund != null) {
                        String name = StringUtil.nullToEmpty(recommendedFund.getFundName());
                        String code = StringUtil.nullToEmpty(recommendedFund.getFundCode());
                        TextViewUtil.setFormattedText(tvCurrentOptimization, getString(R.string.CurrentOptimization), name, code);
                        // The colored range starts at index 5 and is two characters longer than
                        // name plus code, so it follows their lengths; a 4-character name with a
                        // 6-character code colors indices 5 to 16.
                        TextViewUtil.setSpan(tvCurrentOptimization, new ForegroundColorSpan(SetingDefReChargeFundActivity.this.getResources().getColor(R.color.dialog_title)), 5, 7 + name.length() + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    }
                    // Rows are rebuilt from the refilled list, and each row's checkbox is redrawn
                    // from the list's checked state.
                    adapter.notifyDataSetInvalidated();
                    // Posted so the scroll to the top runs after the refreshed list has been laid
                    // out.
                    sv.post(new Runnable() {
                        @Override
                        public void run() {
                            sv.scrollTo(0, 0);
                        }
                    });

                    return false;
                }
            });


        }
    }

    class User_getdefaultcharge extends BaseAsyncHttpResponseHandler {
        public User_getdefaultcharge(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            setup();
        }

        private void setup() {
            setProgressDialog(progressDialog);
            setPassResultAll(true);
            setCallback(new Callback() {
                @Override
                public boolean onResult(ResultAll resultAll) {
                    // A null result and an unsuccessful one both leave the screen open with
                    // nothing shown here.
                    if (resultAll == null) {
                        return false;
                    }
                    if (resultAll.getSuccess()) {
                        // Shows the server's message, or the generic success string when it is
                        // empty, then closes the screen with RESULT_OK.
                        String message = TextUtils.isEmpty(resultAll.getMessage()) ? MainApplication.getInstance().getString(R.string.app_succeed) : resultAll.getMessage();
                        ToastUtil.show(MainApplication.getInstance(), message, -1);
                        SetingDefReChargeFundActivity.this.mainApplication.finishActivityWithTransition(SetingDefReChargeFundActivity.this, Activity.RESULT_OK);
                    }
                    return false;
                }
            });


        }
    }

}
