/*
 * Shows a transparent dialog with a grid of share targets, and when a target is tapped, posts a
 * share through an injected social service and then dismisses. Items arrive either through
 * newInstance, which stores them in the arguments bundle that onCreate reads back, or through
 * setShareItems, which blocks that read. onCreateDialog places the window by gravity or by
 * explicit coordinates, onCreateView inflates and binds the layout and wires its click handlers,
 * and onDestroyView clears the bindings. A showing flag, set in show and cleared in onDismiss,
 * makes repeated show calls do nothing while the dialog is up.
 */
package com.zenrerex.guanjiapo.common.customview.dialog.share;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * function:分享覆盖的选择框
 */

@SuppressLint("ValidFragment")//解决不安全的dialogFragment错误
public class CoverShareDialogFragment extends DialogFragment {

    /**
     * 布局对象
     */
    @InjectView(R.id.ivExit)
    ImageView ivExit;
    @InjectView(R.id.gv)
    GridView gv;
    @InjectView(R.id.llConten)
    LinearLayout llConten;

    /***弹框X,Y位置,gravity对齐方式*/
    public int dialogX = -1;
    /**
     * -1 in either coordinate means unset, and both must differ from -1 for onCreateDialog to use
     * them.
     */
    public int dialogY = -1;
    /**
     * Applied to the window first, but replaced by TOP|RIGHT when both coordinates are set, so it
     * only matters for an unpositioned dialog.
     */
    public int gravity = Gravity.CENTER;

    /***显示数据项*/
    public ArrayList<ItemInfo> shareItems;

    /***从Bundle加载数据标志*/
    private boolean loadFromArgs = true;

    /***正在显示标志*/
    private boolean showing = false;

    /**
     * 获取一个实例(创建一个新的)
     *
     * @param items
     * @return
     */
    public static CoverShareDialogFragment newInstance(ArrayList<ItemInfo> items) {
        final CoverShareDialogFragment fragment = new CoverShareDialogFragment();
        //存数据到bundle
        Bundle args = new Bundle();
        // ItemInfo's listener is transient, so it does not survive if this bundle is parceled, as
        // when the system restores the fragment, and getListener then returns null.
        args.putSerializable("itemInfos", items);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * life cycle::onCreate
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.getInstance().debug("onCreate");
        super.onCreate(savedInstanceState);
        // loadFromArgs is false once setShareItems has been called, so directly set items win over
        // the bundle's; without arguments shareItems keeps whatever was set, possibly null.
        if (getArguments() != null && loadFromArgs) {
            //load from args
            shareItems = (ArrayList<ItemInfo>) getArguments().getSerializable("itemInfos");
        }
        // The style has to be set here in onCreate, before onCreateDialog builds the dialog, for
        // it to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialog);
    }

    /**
     * life cycle::onCreateDialog
     *
     * @param savedInstanceState
     * @return
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtil.getInstance().debug("onCreateDialog");
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        //将窗口背景设置成透明
        final Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        //<editor-fold desc="设置坐标位置">
        if (dialogX != -1 && dialogY != -1) {
            // With RIGHT gravity, x is measured from the right edge, so dialogX=20 and dialogY=80
            // place the window 20 px from the right and 80 px from the top.
            final WindowManager.LayoutParams lap = window.getAttributes();
            lap.x = dialogX;
            lap.y = dialogY;
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
            window.setAttributes(lap);
        }
        //</editor-fold>
        return dialog;
    }

    /**
     * life cycle::onCreateView
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.getInstance().debug("onCreateView");
        View view = null;
        // isVisible is false on first creation, so the layout is normally inflated. If it were
        // true, this returns null and binds nothing. The no-title feature is requested before any
        // content is set, which is the order the window requires.
        if (!isVisible()) {
            //当前Fragment未显示时,才进行view初始化的加载
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            view = inflater.inflate(R.layout.dialogfragment_cover_share, container, false);
            //注入当前View
            ButterKnife.inject(this, view);
            //<editor-fold desc="布局框点击事件">
            llConten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //被点击后,注销掉当前的dialogFragment
                    try {
                        // A tap on the outer content area closes the dialog; any exception from
                        // dismiss is only printed, so the tap never crashes.
                        dismiss();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
            //</editor-fold>

            //初始化退出按钮
            setupExitButton();
            //初始化GridView
            setupGridView();
        }
        return view;
    }

    /**
     * life cycle::onDestroyView
     */
    @Override
    public void onDestroyView() {
        LogUtil.getInstance().debug("onDestroyView");
        super.onDestroyView();
        // Clears the bound view fields, so they must not be used until onCreateView binds them
        // again.
        ButterKnife.reset(this);
    }

    /**
     * life cycle::onDismiss
     *
     * @param dialog
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtil.getInstance().debug("onDismiss");
        // Cleared before the superclass handles the dismissal, so the next show call is accepted
        // again.
        showing = false;
        super.onDismiss(dialog);
    }

    /**
     * method::show
     *
     * @param manager
     * @param tag
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        LogUtil.getInstance().debug("show");
        // Calls made while the flag is set are ignored; the flag is cleared only in onDismiss.
        if (!showing) {
            super.show(manager, tag);
            showing = true;
        }
    }

    /**
     * 初始化gridView
     */
    private void setupGridView() {
        // Runs inside onCreateView after binding, because gv is null before that; the adapter
        // keeps the list shareItems holds at this moment.
        gridAdapter = new ShareGridViewAdapter(getActivity(), shareItems);
        gv.setAdapter(gridAdapter);
        //<editor-fold desc="Item点击监听事件">
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's getItemId returns the position, so id indexes shareItems directly.
                // Without a social service, a tap only dismisses.
                if (socialService != null) {
                    //分享到第三方
                    socialService.postShare(getActivity(), shareItems.get((int) id).getPlatform(), shareItems.get((int) id).getListener());
                }
                dismiss();
            }
        });
        //</editor-fold>

    }

    /**
     * 初始化ivExit按钮
     */
    private void setupExitButton() {
        //设置触摸事件,当被触摸时透明度变化
        ivExit.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        // The exit icon closes the dialog just as a tap on the outer area does.
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * getter/setter
     */
    public int getDialogX() {
        return dialogX;
    }

    public void setDialogX(int dialogX) {
        this.dialogX = dialogX;
    }

    public int getDialogY() {
        return dialogY;
    }

    public void setDialogY(int dialogY) {
        this.dialogY = dialogY;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public ArrayList<ItemInfo> getShareItems() {
        return shareItems;
    }

    public void setShareItems(ArrayList<ItemInfo> shareItems) {
        // Stops onCreate from replacing these items with the bundle's when called before onCreate;
        // a grid already built keeps its old list.
        this.loadFromArgs = false;
        this.shareItems = shareItems;
    }

    /**
     * 分享项的适配器
     */
    public ShareGridViewAdapter gridAdapter;

    /**
     * 友盟分享对象(需要外部进行注入)
     */
    UMSocialService socialService;

    public UMSocialService getSocialService() {
        return socialService;
    }

    /**
     * The field is read when an item is tapped, so it may be set any time before then.
     */
    public void setSocialService(UMSocialService socialService) {
        this.socialService = socialService;
    }

    /**
     * type::ItemInfo(所有的图标,title,listener)
     */
    public static class ItemInfo implements Serializable {
        /**
         * 图标Res
         */
        private int iconRes;
        /**
         * iconRes对应的标题
         */
        private String title;
        /**
         * 分享平台
         */
        private SHARE_MEDIA platform;
        /**
         * 监听事件
         */
        private transient SocializeListeners.SnsPostListener listener;

        /**
         * icon, title and platform are serialized, while the transient listener is not, so a copy
         * read back from a stream has a null listener.
         */
        public ItemInfo(int iconRes, String title, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
            this.iconRes = iconRes;
            this.title = title;
            this.platform = platform;
            this.listener = listener;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public SHARE_MEDIA getPlatform() {
            return platform;
        }

        public void setPlatform(SHARE_MEDIA platform) {
            this.platform = platform;
        }

        public SocializeListeners.SnsPostListener getListener() {
            return listener;
        }

        public void setListener(SocializeListeners.SnsPostListener listener) {
            this.listener = listener;
        }
    }
}
