/*
 * Describes one fund: its identity and management company, net value and yield figures, business
 * dates, limits for buying, adding and redeeming, and profile data such as risk, manager and type.
 * Each member is a private field with a plain getter and setter, so the class only holds values
 * and computes or checks nothing. When a response omits a field, numbers read 0 and text reads
 * null, and a 0 left this way cannot be told apart from a real zero.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;

public class BaseFund implements Serializable {

    /**{
     * FundCode
     * FundName
     * FundCropNo    16 基金管理公司代码
     * FundCropName
     * FundNav
     * Annual7D
     * UnitAccrual
     * NavDate
     * BizCurrent
     * BizWorkDay
     * BizNext
     *
     * MinBuy        最小认购金额  提交认购
     * MinAppend     最小追加认购   提交认购
     * MinRedeem     最小赎回获取   提交赎回
     * MaxRedeem     单日最多赎回获取   提交赎回
     * MinHold       最小持有份额
     */

    private String FundCode;
    private String FundName;
    /**
     * Per the sample, FundCropNo is the management company's code and FundCropName its name.
     * Keeping the code as text preserves any leading zeros that a numeric type would drop.
     */
    private String FundCropNo;
    private String FundCropName;

    /**
     * FundNav, Annual7D and UnitAccrual are doubles stored exactly as received. Nothing here
     * rounds or scales them, so a value such as 2.35 reaches the view unchanged and display code
     * picks the precision.
     */
    private double FundNav;
    private double Annual7D;
    private double UnitAccrual;

    /**
     * NavDate and the three Biz dates are plain strings. Ordering or comparing them needs parsing
     * with the server's pattern first, and a missing key leaves null.
     */
    private String NavDate;
    private String BizCurrent;
    private String BizNext;
    private String BizWorkDay;

//    最小认购金额 最小追加认购 最小赎回获取 单日最多赎回获取 最小持有份额

    private double MinBuy;
    private double MinAppend;
    /**
     * MinRedeem and MaxRedeem bound one redemption and one day's redemptions. Nothing here keeps
     * MinRedeem at or below MaxRedeem, and a missing MaxRedeem reads as 0.
     */
    private double MinRedeem; //最小赎回获取
    private double MaxRedeem; //单日最多赎回获取
    /**
     * Per the sample, MinHold is a minimum count of shares held, not an amount of money.
     */
    private double MinHold;

    /**
     * DividendMethod is an int code, and its values are not defined in this class.
     */
    private int DividendMethod;

    /**
     * The profile block below is display data. Text fields such as AssetsScale and FundShareScale
     * stay strings, so any unit they carry remains inside the string.
     */
    private String TrusteeBank;    //托管银行
    private String AssetsScale;    //资产规模
    private int RiskLevel;        //风险级别
    private String FundFullName;    //基金全称
    private String FundCompany;    //基金公司
    private String FundManager;    //理财师
    private String EstablishmentDate;    //立基日期
    private String FundShareScale;
    private String ChargeType;
    private String FundType;
    private String FundTypeDescription;
    /**
     * Rate, RedemptionConfirmDay and DailyIncreaseRate are doubles. A day count in
     * RedemptionConfirmDay can therefore hold a fraction, and a missing value reads as 0.
     */
    private String MarketingType;    //营销类型
    private double Rate;    //汇率
    private double RedemptionConfirmDay;   //赎回确认日
    private double DailyIncreaseRate;  //日涨幅

    /**
     * Six yield rates, for rolling periods and the current year. Their getters sit together above
     * and their setters together further down, so adding a period means editing both places.
     */
    private double YieldRateOneWeek;
    private double YieldRateOneMonth;
    private double YieldRateOneQuarter;
    private double YieldRateHalfYear;
    private double YieldRateOneYear;
    private double YieldRateThisYear;
    /**
     * Risk is independent of RiskLevel. Each has its own accessors, and nothing keeps the two in
     * step.
     */
    private int Risk;

    public String getEstablishmentDate() {
        return EstablishmentDate;
    }

    public void setEstablishmentDate(String establishmentDate) {
        EstablishmentDate = establishmentDate;
    }

    public String getFundShareScale() {
        return FundShareScale;
    }

    public void setFundShareScale(String fundShareScale) {
        FundShareScale = fundShareScale;
    }

    public String getFundTypeDescription() {
        return FundTypeDescription;
    }

    public void setFundTypeDescription(String fundTypeDescription) {
        FundTypeDescription = fundTypeDescription;
    }

    public String getFundFullName() {
        return FundFullName;
    }

    public void setFundFullName(String fundFullName) {
        FundFullName = fundFullName;
    }

    public String getFundCompany() {
        return FundCompany;
    }

    public void setFundCompany(String fundCompany) {
        FundCompany = fundCompany;
    }

    public String getFundManager() {
        return FundManager;
    }

    public void setFundManager(String fundManager) {
        FundManager = fundManager;
    }

    public int getRiskLevel() {
        return RiskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        RiskLevel = riskLevel;
    }

    public String getTrusteeBank() {
        return TrusteeBank;
    }

    public void setTrusteeBank(String trusteeBank) {
        TrusteeBank = trusteeBank;
    }

    public String getAssetsScale() {
        return AssetsScale;
    }

    public void setAssetsScale(String assetsScale) {
        AssetsScale = assetsScale;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public double getRedemptionConfirmDay() {
        return RedemptionConfirmDay;
    }

    public void setRedemptionConfirmDay(double redemptionConfirmDay) {
        RedemptionConfirmDay = redemptionConfirmDay;
    }

    public double getDailyIncreaseRate() {
        return DailyIncreaseRate;
    }

    public void setDailyIncreaseRate(double dailyIncreaseRate) {
        DailyIncreaseRate = dailyIncreaseRate;
    }

    public double getYieldRateOneWeek() {
        return YieldRateOneWeek;
    }

    public double getYieldRateOneMonth() {
        return YieldRateOneMonth;
    }

    public double getYieldRateOneQuarter() {
        return YieldRateOneQuarter;
    }

    public double getYieldRateHalfYear() {
        return YieldRateHalfYear;
    }

    public double getYieldRateOneYear() {
        return YieldRateOneYear;
    }

    public double getYieldRateThisYear() {
        return YieldRateThisYear;
    }

    public int getDividendMethod() {
        return DividendMethod;
    }

    public void setDividendMethod(int dividendMethod) {
        DividendMethod = dividendMethod;
    }

    public String getFundCode() {
        return FundCode;
    }

    public void setFundCode(String fundCode) {
        FundCode = fundCode;
    }

    public String getFundName() {
        return FundName;
    }

    public void setFundName(String fundName) {
        FundName = fundName;
    }

    public String getFundCropNo() {
        return FundCropNo;
    }

    public void setFundCropNo(String fundCropNo) {
        FundCropNo = fundCropNo;
    }

    public String getFundCropName() {
        return FundCropName;
    }

    public void setFundCropName(String fundCropName) {
        FundCropName = fundCropName;
    }

    public double getFundNav() {
        return FundNav;
    }

    public void setFundNav(double fundNav) {
        FundNav = fundNav;
    }

    public double getAnnual7D() {
        return Annual7D;
    }

    public void setAnnual7D(double annual7D) {
        Annual7D = annual7D;
    }

    public double getUnitAccrual() {
        return UnitAccrual;
    }

    public void setUnitAccrual(double unitAccrual) {
        UnitAccrual = unitAccrual;
    }

    public String getNavDate() {
        return NavDate;
    }

    public void setNavDate(String navDate) {
        NavDate = navDate;
    }

    public String getBizCurrent() {
        return BizCurrent;
    }

    public void setBizCurrent(String bizCurrent) {
        BizCurrent = bizCurrent;
    }

    public String getBizNext() {
        return BizNext;
    }

    public void setBizNext(String bizNext) {
        BizNext = bizNext;
    }

    public String getBizWorkDay() {
        return BizWorkDay;
    }

    public void setBizWorkDay(String bizWorkDay) {
        BizWorkDay = bizWorkDay;
    }

    public double getMinBuy() {
        return MinBuy;
    }

    public void setMinBuy(double minBuy) {
        MinBuy = minBuy;
    }

    public double getMinAppend() {
        return MinAppend;
    }

    public void setMinAppend(double minAppend) {
        MinAppend = minAppend;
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

    public void setMaxRedeem(double maxRedeem) {
        MaxRedeem = maxRedeem;
    }

    public double getMinHold() {
        return MinHold;
    }

    public void setMinHold(double minHold) {
        MinHold = minHold;
    }

    /**
     * These yield-rate setters are kept apart from their getters above, and each stores its
     * argument unchanged.
     */
    public void setYieldRateOneWeek(double yieldRateOneWeek) {
        YieldRateOneWeek = yieldRateOneWeek;
    }

    public void setYieldRateOneMonth(double yieldRateOneMonth) {
        YieldRateOneMonth = yieldRateOneMonth;
    }

    public void setYieldRateOneQuarter(double yieldRateOneQuarter) {
        YieldRateOneQuarter = yieldRateOneQuarter;
    }

    public void setYieldRateHalfYear(double yieldRateHalfYear) {
        YieldRateHalfYear = yieldRateHalfYear;
    }

    public void setYieldRateOneYear(double yieldRateOneYear) {
        YieldRateOneYear = yieldRateOneYear;
    }

    public void setYieldRateThisYear(double yieldRateThisYear) {
        YieldRateThisYear = yieldRateThisYear;
    }

    public String getChargeType() {
        return ChargeType;
    }

    public void setChargeType(String chargeType) {
        ChargeType = chargeType;
    }

    public String getFundType() {
        return FundType;
    }

    public void setFundType(String fundType) {
        FundType = fundType;
    }

    public int getRisk() {
        return Risk;
    }

    public void setRisk(int risk) {
        Risk = risk;
    }

    public String getMarketingType() {
        return MarketingType;
    }

    public void setMarketingType(String marketingType) {
        MarketingType = marketingType;
    }
}
