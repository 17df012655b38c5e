/*
 * Holds one net-value record for a fund. Most values are kept as strings, and only the net value
 * is parsed to a number when it is read.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;

public class FundNavInfo implements Serializable{
    private String FundCode;
    /**
     * Stored as a String and set as a String, but getFundNav returns a double, so the getter and
     * setter use different types.
     */
    private String FundNav;
    /**
     * AccumulatedNav is held as a double directly and is never parsed.
     */
    private double AccumulatedNav ;
    private String BonusAmount; // 每万份基金已实现的收益
    private String NavDate;
    private String DailyIncreaseRate;// 净值日增长率
    private String Remarks;


    public String getFundCode() {
        return FundCode;
    }

    public void setFundCode(String fundCode) {
        FundCode = fundCode;
    }

    /**
     * Parses the stored string on every call, so "1.2345" gives 1.2345. A null or non-numeric
     * value, such as "--", throws inside the try, prints the stack trace and returns 0, so a
     * caller cannot tell a failed parse from a real zero.
     */
    public double getFundNav() {
        try {
            return Double.parseDouble(FundNav);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setFundNav(String fundNav) {
        FundNav = fundNav;
    }

    public String getBonusAmount() {
        return BonusAmount;
    }

    public void setBonusAmount(String bonusAmount) {
        BonusAmount = bonusAmount;
    }

    public String getNavDate() {
        return NavDate;
    }

    public void setNavDate(String navDate) {
        NavDate = navDate;
    }

    public String getDailyIncreaseRate() {
        return DailyIncreaseRate;
    }

    public void setDailyIncreaseRate(String dailyIncreaseRate) {
        DailyIncreaseRate = dailyIncreaseRate;
    }


    public double getAccumulatedNav() {
        return AccumulatedNav;
    }

    public void setAccumulatedNav(double accumulatedNav) {
        AccumulatedNav = accumulatedNav;
    }


    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }


}
