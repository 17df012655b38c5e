/*
 * Holds one confirmation result in a shape wide enough for both recharges and withdrawals. It has
 * every field of CashbagRechargeInfo plus the withdrawal fields Vol, ApplyTime and WorkDay, but
 * not the bank card number or bank name. No field marks which kind a record is. Unset fields stay
 * null or 0.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;

public class ConfirmResult implements Serializable {
	private String UserId;
	private String ApplyId;
	// 处理系统流水号
	private String SeriaNo;
	private String FundCode;
	private String FundName;
	// 金额
	private double Amount;
	private String ApplyWorkDay;
	/**
	 * ApplyWorkDay and WorkDay are separate fields; neither is copied into the other, so each must
	 * be set on its own.
	 */
	private String WorkDay;
	private String ConfirmDate;
	private String ConfirmTime;
	// 支付方式
	private int PayState;
	private String BankInfo;
	private String Remark;
	private String Description;
	private String Time;
	// 失败原因
	private String FailReason;
	// 份额
	private double Vol;
	private String ApplyTime;
	// 确认状态
	private int Status;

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

	public String getConfirmTime() {
		return ConfirmTime;
	}

	public void setConfirmTime(String confirmTime) {
		ConfirmTime = confirmTime;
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

	public String getFailReason() {
		return FailReason;
	}

	public void setFailReason(String failReason) {
		FailReason = failReason;
	}

	public double getVol() {
		return Vol;
	}

	public void setVol(double vol) {
		Vol = vol;
	}

	public String getApplyTime() {
		return ApplyTime;
	}

	public void setApplyTime(String applyTime) {
		ApplyTime = applyTime;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}
}
