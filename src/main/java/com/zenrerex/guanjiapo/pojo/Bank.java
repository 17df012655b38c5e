/*
 * One bank from the supported-banks list: its code, its name, whether it can be used for
 * purchases, and its single and daily payment limits in yuan. All five are strings taken as-is
 * from the sample's keys, so no numeric or boolean parsing happens here.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;

public class Bank implements Serializable {

   /**
    *{
        "BankCode":"银行代码",
        "BankName":"银行名称",
        "IsEnable":"是否支持购买",
        "SinglePaymentLimit":"单笔上限（元）",
        "DayPaymentLimit":"每日上限（元）"
    }
    */

    private String BankCode;
    private String BankName;

    /**
     * The purchase flag is held as text, and this class does not interpret it.
     */
    private String IsEnable;//是否支持购买
    private String SinglePaymentLimit;//单笔上限（元）
    private String DayPaymentLimit;//（元）

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(String isEnable) {
        IsEnable = isEnable;
    }

    public String getSinglePaymentLimit() {
        return SinglePaymentLimit;
    }

    public void setSinglePaymentLimit(String singlePaymentLimit) {
        SinglePaymentLimit = singlePaymentLimit;
    }

    public String getDayPaymentLimit() {
        return DayPaymentLimit;
    }

    public void setDayPaymentLimit(String dayPaymentLimit) {
        DayPaymentLimit = dayPaymentLimit;
    }

}
