/*
 * Groups the index-fund part of a user's assets: floating profit, total assets, accumulated
 * profit, and a Details list of Fund entries.
 */
package com.zenrerex.guanjiapo.pojo;

import java.util.ArrayList;

/**
 * 指数宝
 */
public class IndexBag {
    /**
     * 指数浮动盈亏
     */
    private double FloatProfit;
    /**
     * 指数总资产
     */
    private double TotalAmount;
    /**
     * 指数累计收益
     */
    private double TotalProfit;

    /**
     * Null until set; UserAssetInfo.setIndexBag replaces it with the list returned by
     * FundUtil.initHoldFunds before it stores the bag.
     */
    private ArrayList<Fund> Details;

    public double getFloatProfit() {
        return FloatProfit;
    }

    public void setFloatProfit(double floatProfit) {
        FloatProfit = floatProfit;
    }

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

    public ArrayList<Fund> getDetails() {
        return Details;
    }

    public void setDetails(ArrayList<Fund> details) {
        Details = details;
    }
}
