/*
 * Aggregates a user's asset summary of totals and profit figures with four per-category bags:
 * cash, fixed, index and normal. Before keeping a bag, each bag setter passes the bag's Details
 * list to FundUtil.initHoldFunds and writes the returned list back into the bag. The list read
 * later is therefore the processed one, not the one passed in. A null bag is stored as is, without
 * any call to FundUtil.
 */
package com.zenrerex.guanjiapo.pojo;

public class UserAssetInfo {
    private double CronPoint;
    /**
     * 昨日累计收益
     */
    private double TodayProfits;
    private double TotalAmount;
    /**
     * 累计收益
     */
    private double TotalProfit;

    private CashBag CashBag;
    private FixedBag FixedBag;
    private IndexBag IndexBag;
    private NormalBag NormalBag;

    public double getCronPoint() {
        return CronPoint;
    }

    public void setCronPoint(double cronPoint) {
        CronPoint = cronPoint;
    }

    public double getTodayProfits() {
        return TodayProfits;
    }

    public void setTodayProfits(double todayProfits) {
        TodayProfits = todayProfits;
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

    public CashBag getCashBag() {
        return CashBag;
    }

    public void setCashBag(CashBag bag) {
        // The null check avoids dereferencing a missing bag; the field is still assigned, so
        // passing null clears it.
        if (bag != null) {
            bag.setDetails(FundUtil.initHoldFunds(bag.getDetails()));
        }
        CashBag = bag;
    }

    public FixedBag getFixedBag() {
        return FixedBag;
    }

    /**
     * Same processing as setCashBag, applied to the FixedBag's Details.
     */
    public void setFixedBag(FixedBag bag) {
        if (bag != null) {
            bag.setDetails(FundUtil.initHoldFunds(bag.getDetails()));
        }
        FixedBag = bag;
    }

    public IndexBag getIndexBag() {
        return IndexBag;
    }

    /**
     * Same processing as setCashBag, applied to the IndexBag's Details.
     */
    public void setIndexBag(IndexBag bag) {
        if (bag != null) {
            bag.setDetails(FundUtil.initHoldFunds(bag.getDetails()));
        }
        IndexBag = bag;
    }

    public NormalBag getNormalBag() {
        return NormalBag;
    }

    /**
     * Same processing as setCashBag, applied to the NormalBag's Details.
     */
    public void setNormalBag(NormalBag bag) {
        if (bag != null) {
            bag.setDetails(FundUtil.initHoldFunds(bag.getDetails()));
        }
        NormalBag = bag;
    }
}
