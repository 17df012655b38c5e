/*
 * Shows a fund's net-value history for a selectable period, with a title giving that period's
 * yield rate. The host supplies data through setFund and setNavInfos. When the views exist, each
 * of these clears the radio group and checks rbM, which fires the group's listener. The listener
 * keeps the navInfos records whose date falls inside the chosen period, writes the title from the
 * matching yield field of fund, and hands the kept records to navImg. The root view is built once
 * and kept, and its fields are rebound each time the view is recreated.
 */
package com.zenrerex.guanjiapo.fund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.base.BaseFragment;
import com.zenrerex.guanjiapo.common.util.DateFormatUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.pojo.Fund;
import com.zenrerex.guanjiapo.pojo.FundNavInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 描述：  基金净值增长
 */
public class NavImgFragment extends BaseFragment {

    @InjectView(R.id.tv_titel)
    TextView tvTitel;
    @InjectView(R.id.rg)
    RadioGroup rg;
    @InjectView(R.id.navImg)
    public NavImgThread navImg;
    @InjectView(R.id.flNavImgShow)
    FrameLayout flNavImgShow;
    @InjectView(R.id.rbM)
    RadioButton rbM;
    @InjectView(R.id.rbQuarter)
    RadioButton rbQuarter;
    @InjectView(R.id.rbHalfYear)
    RadioButton rbHalfYear;
    @InjectView(R.id.rbYear)
    RadioButton rbYear;
    /**
     * Every listener branch reads this, so it must be assigned by initExtras or setFund before any
     * button is checked.
     */
    Fund fund;
    /**
     * Null or empty means the chart gets an empty list.
     */
    ArrayList<FundNavInfo> navInfos;
    SimpleDateFormat dateFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView outlives onDestroyView, so a recreated view skips inflation. dateFormat, the
        // listener and onRetry are set up only on the first creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_nav_img, container, false);
            ButterKnife.inject(this,rootView);
            dateFormat = new SimpleDateFormat(getString(R.string.dateformatyyyyMMdd));
            initViews();
            onRetry();
        }
        // Runs on every call because reset in onDestroyView nulls the fields while rootView is
        // kept.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void initExtras(Bundle extras) {
        // getSerializable returns null when the key is absent, leaving fund null.
        fund = (Fund) extras.getSerializable(Fund.class.getName());

    }

    @Override
    public void initViews() {
        // Every check change rebuilds both the title and the chart data from scratch.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                long startTime = System.currentTimeMillis();//获取开始时间
                LogUtil.getInstance().debug("startTime"+startTime);
                // The list starts empty on each call. An id outside the four cases, such as the -1
                // that clearCheck reports, therefore sends an empty list to navImg and leaves the
                // title unchanged.
                ArrayList<FundNavInfo> tempNavInfos = new ArrayList<>();
                // 65537.0 marks a yield rate without data
                switch (i) {
                    case R.id.rbM:
                        if (navInfos != null && navInfos.size() > 0) {
                            for (FundNavInfo info : navInfos) {
                                // Records keep their list order, and only those whose parsed date
                                // passes isWithinMonth are kept.
                                Date navDate = DateFormatUtil.parseDate(info.getNavDate(), dateFormat);
                                if (DateFormatUtil.isWithinMonth(navDate)) {
                                    tempNavInfos.add(info);
                                }
                            }
                        }
                        // The title depends on fund alone, so it is set even when no record
                        // matched.
                        if (fund.getYieldRateOneMonth() != 65537.0) {
                            TextViewUtil.setFormattedText(tvTitel, getString(R.string.ChangeM), fund.getYieldRateOneMonth());
                        } else {
                            TextViewUtil.setFormattedText(tvTitel, getString(R.string.app_noData));
                        }
                        break;
                    // This follows the rbM case, using the quarter test and yield field. The
                    // half-year and year cases repeat the same pattern.
                    case R.id.rbQuarter:
                        if (navInfos != null && navInfos.size() > 0) {
                            for (FundNavInfo info : navInfos) {
                                Date navDate = DateFormatUtil.parseDate(info.getNavDate(), dateFormat);
                                if (DateFormatUtil.isWithinQuarter(navDate)) {
                                    tempNavInfos.add(info);
                                }
                            }
                        }
                        if (fund.getYieldRateOneQuarter() != 65537.0) {
                            TextViewUtil.setFormattedText(tvTitel, getString(R.string.ChangeQuarter), fund.getYieldRateOneQuarter());
                        } else {
                            TextViewUtil.setFormattedText(tvTitel, getString(R.string.app_noData));
                        }
                        break;
                    case R.id.rbHalfYear:
                        if (navInfos != null && navInfos.size() > 0) {
                            for (FundNavInfo info : navInfos) {
                                Date navDate = DateFormatUtil.parseDate(info.getNavDate(), dateFormat);
                                if (DateFormatUtil.isWithinHalfYear(navDate)) {
                                    tempNavInfos.add(info);
                                }
                            }
                        }
                        if (fund.getYieldRateHalfYear() != 65537.0) {
                            TextViewUtil.setFormattedText(tvTitel, getString(R.string.ChangeHalfYear), fund.getYieldRateHalfYear());
                        } else {
                            TextViewUtil.setFormattedText(tvTitel, getString(R.string.app_noData));
                        }
                        break;
                    case R.id.rbYear:
                        if (navInfos != null && navInfos.size() > 0) {
                            for (FundNavInfo info : navInfos) {
                                Date navDate = DateFormatUtil.parseDate(info.getNavDate(), dateFormat);
                                if (DateFormatUtil.isWithinYear(navDate)) {
                                    tempNavInfos.add(info);
                                }
                            }
                        }
                        if (fund.getYieldRateOneYear() != 65537.0) {
                            TextViewUtil.setFormattedText(tvTitel, getString(R.string.ChangeYear), fund.getYieldRateOneYear());
                        } else {
                            TextViewUtil.setFormattedText(tvTitel, getString(R.string.app_noData));
                        }
                        break;
                }
                long endTime = System.currentTimeMillis();
                LogUtil.getInstance().debug("endTime:"+endTime+"(endTime-startTime):"+(endTime-startTime));
                // The chart gets a new list, so later additions to navInfos do not show until the
                // next check.
                navImg.setFundNavInfos(tempNavInfos);
                long endTime2 = System.currentTimeMillis();
                LogUtil.getInstance().debug("endTime2:"+endTime2+"(endTime2-startTime):"+(endTime2-startTime));
            }
        });
    }

    /**
     * Clearing first makes the check of rbM count as a change even when rbM was already checked,
     * so the listener reruns with the new list. The clear itself causes one extra run with an
     * empty selection.
     */
    public void setNavInfos(ArrayList<FundNavInfo> navInfos) {
        this.navInfos = navInfos;
        if (rg!=null){
            rg.clearCheck();
        }
        if (rbM!=null){
            rbM.setChecked(true);
        }
    }
    /**
     * This uses the same reset as setNavInfos, so the title follows the new fund. Before the views
     * exist, only the field is stored.
     */
    public void setFund(Fund fund){
        this.fund=fund;
        if (rg!=null){
            rg.clearCheck();
        }
        if (rbM!=null){
            rbM.setChecked(true);
        }
    }
    @Override
    public void initData() {

    }

    @Override
    public void onRetry() {


    }
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // After this, setNavInfos and setFund only store their argument, because rg and rbM are
        // null.
        ButterKnife.reset(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing the fragment changes neither the chart nor the title.
        LogUtil.getInstance().debug("hidden:" + hidden);
    }


}
