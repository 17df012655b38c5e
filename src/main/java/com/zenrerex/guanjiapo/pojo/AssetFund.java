/*
 * A Fund held in an account. It adds profit figures, bank details, net value, market value, share
 * volumes and an int type. Each overridden getter and setter reads or writes AssetFund's own
 * private field, so values set through an AssetFund are stored in this class's fields.
 */
package com.zenrerex.guanjiapo.pojo;

public class AssetFund extends Fund {
    /**
     *{
     "Abstract":"摘要",
     "AvaVol":0,可用份额，可用于卖出的份额
     "BankCardNo":"银行卡号",
     "BankCode":"银行代码",
     "BankName":"银行名称",
     "BusDate":"发生日期",
     "BusinApp":"业务类型",
     "BusinType":"业务类型名称",
     "BusinessType":0,
     "Date":"申请日期，格式：yyyyMMdd",
     "FloatProfitLoss":0,浮动盈亏
     "FundCode":"基金代码",
     "FundCropNo":"16",
     "FundName":"基金名称",
     "MarketValue":0,当前市值=最新净值×份额
     "Nav":0,最新净值
     "ShareId":"投资人账号",
     "State":"状态，1表示赎回到账，0表示分红到账",
     "TotalVol":0,持仓份额，代表总持有的基金份额
     "TradeNo":"交易申请号"
     }
     */

    private double UnPaidProfit;
    private double LastDayProfit;
    private double FloatProfitLoss;
    private String ShareId;
    private String BankCode;
    private String BankName;
    private String BankCardNo;
    /**
     * Per the sample, MarketValue is the latest net value times the shares held. No code here
     * derives it, so both must be set. For example, Nav 1.25 and TotalVol 1000 give a MarketValue
     * of 1250.
     */
    private double Nav;
    private double MarketValue;
    /**
     * Per the sample, AvaVol counts the shares that can be sold now and TotalVol all shares held.
     * The setters do not relate the two.
     */
    private double AvaVol;
    private double TotalVol;
    /**
     * The trailing note maps type 0 to a purchase amount, 1 to a redemption and 8 to market value.
     * Other values have no meaning shown here, and an unset type reads as 0.
     */
    private int type;
    // customer 0买额(OrderAmount) 1赎回 8MarketValue

    @Override
    public double getUnPaidProfit() {
        return UnPaidProfit;
    }

    @Override
    public void setUnPaidProfit(double unPaidProfit) {
        UnPaidProfit = unPaidProfit;
    }

    @Override
    public double getLastDayProfit() {
        return LastDayProfit;
    }

    @Override
    public void setLastDayProfit(double lastDayProfit) {
        LastDayProfit = lastDayProfit;
    }

    @Override
    public double getFloatProfitLoss() {
        return FloatProfitLoss;
    }

    @Override
    public void setFloatProfitLoss(double floatProfitLoss) {
        FloatProfitLoss = floatProfitLoss;
    }

    @Override
    public String getShareId() {
        return ShareId;
    }

    @Override
    public void setShareId(String shareId) {
        ShareId = shareId;
    }

    @Override
    public String getBankCode() {
        return BankCode;
    }

    @Override
    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    @Override
    public String getBankName() {
        return BankName;
    }

    @Override
    public void setBankName(String bankName) {
        BankName = bankName;
    }

    @Override
    public String getBankCardNo() {
        return BankCardNo;
    }

    @Override
    public void setBankCardNo(String bankCardNo) {
        BankCardNo = bankCardNo;
    }

    @Override
    public double getNav() {
        return Nav;
    }

    @Override
    public void setNav(double nav) {
        Nav = nav;
    }

    @Override
    public double getMarketValue() {
        return MarketValue;
    }

    @Override
    public void setMarketValue(double marketValue) {
        MarketValue = marketValue;
    }

    @Override
    public double getAvaVol() {
        return AvaVol;
    }

    @Override
    public void setAvaVol(double avaVol) {
        AvaVol = avaVol;
    }

    @Override
    public double getTotalVol() {
        return TotalVol;
    }

    @Override
    public void setTotalVol(double totalVol) {
        TotalVol = totalVol;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
