/*
 * Carries one cash-bag recharge application and its confirmation result: identifiers, fund,
 * amount, payment method, bank text, timing strings and outcome. Every field is plain storage with
 * no validation or derived values. All dates and times are strings whose format comes from whoever
 * sets them.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;

public class CashbagRechargeInfo implements Serializable {
    private String UserId;
    private String ApplyId;
    // 处理系统流水号
    private String SeriaNo;
    private String FundCode;
    private String FundName;
    /**
     * A double with no rounding or range check in this class.
     */
    private double Amount;
    private String ApplyWorkDay;
    private String ConfirmDate;
    // 支付方式
    private int PayState;
    private String BankInfo;
    private String Remark;
    private String Description;
    private String Time;
    private String ConfirmTime;
    //状态code
    private int Status;
    //失败原因
    private String FailReason;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getFailReason() {
        return FailReason;
    }

    public void setFailReason(String failReason) {
        FailReason = failReason;
    }

    public String getConfirmTime() {
        return ConfirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        ConfirmTime = confirmTime;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getApplyId() {
        return ApplyId;
    }

    public void setApplyId(String applyId) {
        ApplyId = applyId;
    }

    public String getSeriaNo() {
        return SeriaNo;
    }

    public void setSeriaNo(String seriaNo) {
        SeriaNo = seriaNo;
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

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getApplyWorkDay() {
        return ApplyWorkDay;
    }

    public void setApplyWorkDay(String applyWorkDay) {
        ApplyWorkDay = applyWorkDay;
    }

    public String getConfirmDate() {
        return ConfirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        ConfirmDate = confirmDate;
    }

    public int getPayState() {
        return PayState;
    }

    public void setPayState(int payState) {
        PayState = payState;
    }

    public String getBankInfo() {
        return BankInfo;
    }

    public void setBankInfo(String bankInfo) {
        BankInfo = bankInfo;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
