/*
 * Holds one bank card's fund-holding figures on top of the card data it inherits from BankCard.
 * These figures are the allowed redemption range, the minimum holding, the available and total
 * share volume, and the market value and floating profit or loss of the available part. Every
 * field is a plain value read and written through accessors with no cross-checks, so callers must
 * do their own range tests, such as redemption amount against MinRedeem and MaxRedeem.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;

public class HoldFundBank extends BankCard implements Serializable {
    private String ShareId;
    /**
     * 最低赎回份额
     */
    private double MinRedeem;
    /**
     * 最大赎回份额(-1不限制)
     */
    private double MaxRedeem = -1;
    /**
     * 最低持有份额
     */
    private double MinHold;

    /**
     * 可用浮动盈亏
     */
    private double FloatProfitLoss;
    /**
     * 可用市值
     */
    private double MarketValue;
    /**
     * 可用份额
     */
    private double AvaVol;
    /**
     * 总份额
     */
    private double TotalVol;

    public String getShareId() {
        return ShareId;
    }

    public void setShareId(String shareId) {
        ShareId = shareId;
    }

    public double getMinRedeem() {
        return MinRedeem;
    }

    public void setMinRedeem(double minRedeem) {
        MinRedeem = minRedeem;
    }

    public double getMaxRedeem() {
        return MaxRedeem;
    }

    /**
     * Accepts any value and does not compare it with MinRedeem; setting -1 puts back the no-limit
     * default the field starts with.
     */
    public void setMaxRedeem(double maxRedeem) {
        MaxRedeem = maxRedeem;
    }

    public double getMinHold() {
        return MinHold;
    }

    public void setMinHold(double minHold) {
        MinHold = minHold;
    }

    public double getFloatProfitLoss() {
        return FloatProfitLoss;
    }

    public void setFloatProfitLoss(double floatProfitLoss) {
        FloatProfitLoss = floatProfitLoss;
    }

    public double getMarketValue() {
        return MarketValue;
    }

    public void setMarketValue(double marketValue) {
        MarketValue = marketValue;
    }

    public double getAvaVol() {
        return AvaVol;
    }

    public void setAvaVol(double avaVol) {
        AvaVol = avaVol;
    }

    public double getTotalVol() {
        return TotalVol;
    }

    public void setTotalVol(double totalVol) {
        TotalVol = totalVol;
    }
}
