/*
 * Shows the count-money entry screen: a top image sized to its bitmap's aspect ratio, today's
 * ranking text fetched from the server, and a button that opens CountMoneyActivity. onCreate
 * injects the views, then runs initViews to size the image and wire tvNext. It then calls onRetry,
 * which issues the GET to the day-rank endpoint, and the response callback writes the result into
 * tvTodayTop. onPrepareData is empty, so the request in onRetry is the only data load this class
 * starts.
 */
package com.zenrerex.guanjiapo.game.count_money;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.zenrerex.guanjiapo.common.util.ImageLoadUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;

/**
 * 数钱游戏
 */
public class CountMoneyIndexActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.ivTop)
    ImageView ivTop;
    @InjectView(R.id.tvNext)
    TextView tvNext;
    @InjectView(R.id.tvTodayTop)
    TextView tvTodayTop;
    @InjectView(R.id.tvqyb_equalto_money)
    TextView tvqybEqualtoMoney;
    @InjectView(R.id.sv)
    ScrollView sv;
    @InjectView(R.id.tvDescription)
    TextView tvDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_money_index);
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initViews() {
        super.initViews();

        loadTopImage();
        tvNext.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvNext.setOnClickListener(this);
    }

    /**
     * 加载顶部图片
     */
    private void loadTopImage(){
        // Sizes ivTop from the bitmap's height over width: a 720 by 360 bitmap gives 360 / 720 =
        // 0.5. The width check avoids dividing by zero, which in float math would give an infinite
        // or NaN ratio. A null bitmap leaves ivTop at its layout size.
        Bitmap bitmap = ImageLoadUtil.loadDrawableBitmap(R.mipmap.getqyb_index_top);
        if(bitmap != null && bitmap.getWidth() != 0){
            float ratio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
            ViewUtil.setViewHeightRatio(ivTop,ratio);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onRetry() {
        // Runs from onCreate and hands the activity's progressDialog to the request handler.
        requestDayRank(progressDialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvNext:
                mainApplication.startActivityWithTransition(this, CountMoneyActivity.class,  -1, false,null);
                break;
        }
    }


    public void requestDayRank(ProgressDialogFragment progressDialog) {
        APIUtil.getClient().get(this, FinalVarible.API.DAY_RANK_URL, new Account_getdayrank(progressDialog));
    }

    class Account_getdayrank extends BaseAsyncHttpResponseHandler {

        public Account_getdayrank(ProgressDialogFragment progressDialog) {
            // Set before sendRequest, which passes this inherited field on to setProgressDialog.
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
                    LogUtil.getInstance().debug("data:" + data);
                    // The raw response string goes straight into tvTodayTop through
                    // TextViewUtil.setTextWithFallback, with no parsing here.
                    TextViewUtil.setTextWithFallback(tvTodayTop, data );
                    return false;
                }
            });
        }
    }
}
