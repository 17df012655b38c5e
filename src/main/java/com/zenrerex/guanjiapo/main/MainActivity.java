/*
 * Hosts a three-page screen: a custom view pager filled with home, fund and asset fragments
 * through MainSelectFragmentPagerAdapter, with a tab view bound to that pager. onCreate builds the
 * views and the adapter first, and onNewIntent and onActivityResult rely on pagerAdapter being set
 * by then. The back key uses a two-press exit, and handler message 18 leads to initListeners.
 */
package com.zenrerex.guanjiapo.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.AppManage;
import com.zenrerex.guanjiapo.common.base.BaseFragmentActivity;
import com.zenrerex.guanjiapo.common.base.BaseFragmentV4;
import com.zenrerex.guanjiapo.common.customview.tab.TabView;
import com.zenrerex.guanjiapo.common.customview.viewpager.CustomViewPager;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.main.assetfragment.AssetFragmentMy;
import com.zenrerex.guanjiapo.main.fundfragment.FundsFragment;
import com.zenrerex.guanjiapo.main.mainfragment.MainFragment;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity {

    private MainSelectFragmentPagerAdapter pagerAdapter;
    @InjectView(R.id.vp_main)
    public CustomViewPager vpMain;
    @InjectView(R.id.mTabView)
    public TabView mTabView;
    /**
     * Time in milliseconds of the back press that last showed the exit hint; 0 until the first
     * press.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved state is only logged below; super receives null, so nothing is restored from
        // it there.
        super.onCreate(null);
        LogUtil.getInstance().debug("onCreate hashCode():" + this.hashCode());
        LogUtil.getInstance().debug("savedInstanceState:" + savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection must follow setContentView so the ids resolve, and precede initViews, which
        // uses vpMain and mTabView.
        ButterKnife.inject(this);
        initViews();
        enablePush();

        // 18: 触发 initListeners()
        rootHandler.sendEmptyMessage(18);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.getInstance().debug("onNewIntent hashCode():" + this.hashCode());
        // Every page fragment reloads when the running activity receives a new intent.
        for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
            pagerAdapter.fragments.get(i).onRetry();
        }
    }

    //开启友盟推送
    private void enablePush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;
        // Repeated events from holding the key go to the else branch, so only a fresh press
        // counts. Example: with the last press at 0, a press at 10000 gives 10000 > 2000, so the
        // hint shows and 10000 is stored; a press at 11500 then gives 1500, so the app exits. Back
        // presses return true in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2000) {
                ToastUtil.show(this, R.string.app_exitAppHit, new int[]{-1});
                lastBackPressTime = currentTime;
            } else {
                super.onKeyDown(keyCode, event);
                AppManage.getInstance().exitApp();
            }
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.getInstance().debug("onActivityResult");
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                case 10001:
                    // Index 2 is the third page, AssetFragmentMy, in setupViewPager's order.
                    pagerAdapter.fragments.get(2).onRetry();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        setupViewPager();
        // The adapter is already on the pager here, so the tab view can read its titles and icons.
        mTabView.setViewPager(vpMain);
    }

    public void setupViewPager() {

        List<BaseFragmentV4> fragments = new ArrayList<BaseFragmentV4>();
        fragments.add(MainFragment.newInstance());
        fragments.add(FundsFragment.newInstance());
        fragments.add(AssetFragmentMy.newInstance());
        LogUtil.getInstance().debug("this.hashCode():" + this.hashCode());
        for (int i = 0; i < fragments.size(); i++) {
            LogUtil.getInstance().debug("fragments.get(" + i + ").hashCode():" + fragments.get(i).hashCode());
        }
        // Titles, selected icons and unselected icons are indexed by page, so each array must
        // match the fragment order and length.
        pagerAdapter = new MainSelectFragmentPagerAdapter(getSupportFragmentManager(), fragments,
                new String[]{getString(R.string.bottom_main), getString(R.string.bottom_fund), getString(R.string.bottom_asset)},
                new int[]{R.mipmap.home_f, R.mipmap.jijin_f, R.mipmap.zichan_f},
                new int[]{R.mipmap.home, R.mipmap.jijin, R.mipmap.zichan});
        vpMain.setSlideable(true);
        // A limit equal to the page count keeps all three fragments alive while switching pages.
        vpMain.setOffscreenPageLimit(fragments.size());
        vpMain.setAdapter(pagerAdapter);
    }


    public void doNothing() {
    }

    @Override
    public void initListeners() {
    }

    /**
     * 处理消息
     *
     * @param msg
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 18:
                initListeners();
                break;
            default:
                break;
        }
    }
}
