/*
 * Carries one cash-bag withdrawal application: identifiers, fund code, requested share volume,
 * application and confirmation dates, outcome and the target bank card. Fields are plain storage
 * with no checks or derived values.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;

public class CashbagWithdrawInfo implements Serializable {
    private String UserId;
    private String ApplyId;
    // 处理系统流水号
    private String SeriaNo;
    private String FundCode;
    // 申请份额
    private String Vol;
    private String ApplyTime;
    private String WorkDay;
    private String ConfirmDate;
    // 确认状态
    private int Status;
    // 失败原因
    private String FailReason;
    //银行卡号
    private String BankCardNo;
    //银行卡名称
    private String BankName;

    public String getBankCardNo() {
        return BankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        BankCardNo = bankCardNo;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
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

    public String getVol() {
        return Vol;
    }

    public void setVol(String vol) {
        Vol = vol;
    }

    public String getApplyTime() {
        return ApplyTime;
    }

    public void setApplyTime(String applyTime) {
        ApplyTime = applyTime;
    }

    public String getWorkDay() {
        return WorkDay;
    }

    public void setWorkDay(String workDay) {
        WorkDay = workDay;
    }

    public String getConfirmDate() {
        return ConfirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        ConfirmDate = confirmDate;
    }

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
}
