/*
 * Runs the count-money round: a countdown overlay, then the game in CountMoneySurfaceView, then a
 * result panel offering exit, replay or claim. onCreate injects the views and wires the click and
 * finish listeners in initViews. It then posts TimeHint_Runnable on rootHandler, which ticks once
 * a second and finally hides the hint and calls startCountdown. The surface view's finish callback
 * shows llResult with the round's sum. Replay hides that panel and repeats the countdown with a
 * fresh runnable, and claim sends a GET to the shake-draw endpoint.
 */
package com.zenrerex.guanjiapo.game.count_money;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;

/**
 * 数钱游戏
 */
public class CountMoneyActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.countMoneySurfaceView)
    CountMoneySurfaceView countMoneySurfaceView;
    @InjectView(R.id.tvStartTime)
    TextView tvStartTime;
    @InjectView(R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.llHint)
    LinearLayout llHint;
    @InjectView(R.id.ivResultExit)
    ImageView ivResultExit;
    @InjectView(R.id.tvResult)
    TextView tvResult;
    @InjectView(R.id.tvRePaly)
    TextView tvRePaly;
    @InjectView(R.id.tvConfirmGet)
    TextView tvConfirmGet;
    @InjectView(R.id.llResult)
    FrameLayout llResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_money);
        // Must come after setContentView so the injected ids resolve, and before initViews, which
        // dereferences the fields.
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();

        // The first tick comes one second after the runnable's constructor has already shown 3.
        rootHandler.postDelayed(new TimeHint_Runnable(),1000);

    }

    @Override
    public void initViews() {
        super.initViews();
        initPlayListener();

        ivResultExit.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        ivResultExit.setOnClickListener(this);
        tvRePaly.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvRePaly.setOnClickListener(this);
        tvConfirmGet.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvConfirmGet.setOnClickListener(this);
    }

    private void initPlayListener(){
        // The sum is read when the round finishes, so the result panel shows the total for the
        // whole round.
        countMoneySurfaceView.setPalyListener(new CountMoneySurfaceView.PalyListener() {
            @Override
            public void onFinish() {
                llResult.setVisibility(View.VISIBLE);
                tvResult.setText(String.valueOf(countMoneySurfaceView.getSum()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivResultExit:
                mainApplication.finishActivityWithTransition(this, -1);
                break;
            case R.id.tvRePaly:
                // Replay builds a new TimeHint_Runnable, whose constructor resets the label to 3
                // before the hint layer reappears. The previous runnable ended itself when it
                // started the game.
                llResult.setVisibility(View.GONE);
                rootHandler.postDelayed(new TimeHint_Runnable(),1000);
                llHint.setVisibility(View.VISIBLE);
                break;
            case R.id.tvConfirmGet:
                requestDraw(progressDialog);
                break;

        }
    }

    public void requestDraw(ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(this, FinalVarible.API.SHAKE_DRAW_URL, new Account_shakedraw(progressDialog));
    }

    class Account_shakedraw extends BaseAsyncHttpResponseHandler {

        /**
         * The inherited progressDialog field is set before sendRequest, because sendRequest hands
         * that field to setProgressDialog.
         */
        public Account_shakedraw(ProgressDialogFragment progressDialog) {
            this.progressDialog = progressDialog;
            sendRequest();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        private void sendRequest() {
            setProgressDialog(progressDialog);
            setCallback(new Callback() {
                @Override
                public boolean onStringResult(String data) {
                    // In this callback the response body is only logged and nothing on screen
                    // changes.
                    LogUtil.getInstance().debug("data:" + data);
                    return false;
                }
            });
        }
    }

    private class TimeHint_Runnable implements Runnable{
        /**
         * Seconds left to show; it starts at 3 and is decremented before each display.
         */
        int countdown = 3;

        TimeHint_Runnable(){
            tvStartTime.setText(String.valueOf(countdown));
        }
        @Override
        public void run() {
            // Trace: the constructor shows 3, and runs one to three show 2, 1 and 0, each
            // reposting itself after 1000 ms. Run four drops countdown to -1, hides llHint and
            // starts the game, so play begins four seconds after the first post.
            countdown--;
            if(countdown >= 0){
                tvStartTime.setText(String.valueOf(countdown));
                rootHandler.postDelayed(this,1000);
            }else{
                llHint.setVisibility(View.GONE);
                countMoneySurfaceView.startCountdown();
            }
        }
    }
}
