/*
 * Groups the normal-fund part of a user's assets: total assets, accumulated profit, floating
 * profit, and a Details list of Fund entries.
 */
package com.zenrerex.guanjiapo.pojo;

import java.util.ArrayList;

/**
 * 普通基金宝
 */
public class NormalBag {
    /**
     * 普通基金总资产
     */
    private double TotalAmount;
    /**
     * 累计收益
     */
    private double TotalProfit;
    /**
     * 浮动盈亏
     */
    private double FloatProfit;

    /**
     * Null until set; UserAssetInfo.setNormalBag replaces it with the list returned by
     * FundUtil.initHoldFunds before it stores the bag.
     */
    private ArrayList<Fund> Details;

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getTotalProfit() {
        return TotalProfit;
    }

    public void setTotalProfit(double totalProfit) {
        TotalProfit = totalProfit;
    }

    public double getFloatProfit() {
        return FloatProfit;
    }

    public void setFloatProfit(double floatProfit) {
        FloatProfit = floatProfit;
    }

    public ArrayList<Fund> getDetails() {
        return Details;
    }

    public void setDetails(ArrayList<Fund> details) {
        Details = details;
    }
}
