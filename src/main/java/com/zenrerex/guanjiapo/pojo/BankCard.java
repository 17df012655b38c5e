/*
 * A user's bound bank card. It holds a branch code, card number, bank code and name, purchase flag
 * and payment limits, plus an account number and the bank of deposit. Every field is a string with
 * a plain getter and setter, and nothing here checks format or presence.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;

public class BankCard implements Serializable {

    /**
     * {
     * "BankAccountNo": "绑卡账户"，从绑卡接口返回
     * "BankBranchCode": "银行网点号",
     * "BankCardNo": "银行卡号",
     * "BankCode": "银行代码",
     * "BankName": "银行名称",
     * "IsEnable": "是否支持购买",
     * "SinglePaymentLimit": "单笔上限（元）",
     * "DayPaymentLimit": "每日上限（元）"
     * }
     */

    private String BankBranchCode;
    private String BankCardNo;
    /**
     * The trailing note marks BankCode as required, yet its setter accepts null like the others.
     */
    private String BankCode;    //必填
    private String BankName;
    private String IsEnable;
    /**
     * As in Bank, the limits stay strings. Comparing an amount against them needs parsing first,
     * and the caller must handle a null or non-numeric value.
     */
    private String SinglePaymentLimit;
    private String DayPaymentLimit;
    /**
     * AccountNo and BankOfDeposit go beyond the sample keys. BankOfDeposit matches the field of
     * the same name in the card-binding request.
     */
    private String AccountNo;
    private String BankOfDeposit;

    public String getBankCardNo() {
        return BankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        BankCardNo = bankCardNo;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getBankOfDeposit() {
        return BankOfDeposit;
    }

    public void setBankOfDeposit(String bankOfDeposit) {
        BankOfDeposit = bankOfDeposit;
    }

    public String getBankBranchCode() {
        return BankBranchCode;
    }

    public void setBankBranchCode(String bankBranchCode) {
        BankBranchCode = bankBranchCode;
    }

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
