/*
 * Describes one fund deal: identifiers, fund and business codes, application and confirmation
 * figures, states, and nested lists of related application and confirmation records. Most fields
 * carry a ShowMark annotation with a Chinese placeholder label, and the coded fields also give a
 * hint equal to the field's own name. Numeric fields start at -1 rather than 0, so an unset amount
 * or code can be told apart from a real zero. The class only stores values; it computes and checks
 * nothing.
 */
package com.zenrerex.guanjiapo.pojo;

import com.zenrerex.guanjiapo.common.ShowMark;

import java.io.Serializable;
import java.util.ArrayList;

public class DealDetail implements Serializable {
	/**
	 * UserId, CustomerNo, ApplyId and SerialNo have no ShowMark annotation, unlike most of the
	 * later fields.
	 */
	private String UserId;// 用户ID
	private String CustomerNo;// 客户代码
	private String ApplyId;// 唯一码
	private String SerialNo;// 处理流水号
	/**
	 * OrgFundCode and FundCode are separate values; nothing here requires them to match or to
	 * differ.
	 */
	@ShowMark(placeholder = "来源基金代码M")
	private String OrgFundCode;
	@ShowMark(placeholder = "基金代码")
	private String FundCode;
	private String MFundCorpCode;// 基金公司代码

	/**
	 * BusinessTypes.getBusinessTypeDealMap has no key -1, so looking up the default here returns
	 * null, and BusinessTypes.getFundFlowDeal returns an empty string for it.
	 */
	@ShowMark(placeholder = "业务类型", hint = "BusinessType")
	private int BusinessType = -1; // 见业务类型定义
	@ShowMark(placeholder = "基金营销分类", hint = "FundMarketing")
	private int FundMarketing = -1; // 见基金营销分类定义

	@ShowMark(placeholder = "工作日")
	private String ApplyDate;// 工作日
	@ShowMark(placeholder = "申请时间")
	private String ApplyTime;

	/**
	 * The -1 default on the amount, volume and charge fields marks them as unset. A sum that does
	 * not skip it counts it as a value: 100 plus an unset ApplyAmount gives 99.
	 */
	@ShowMark(placeholder = "申请交易金额")
	private double ApplyAmount = -1;// 交易金额
	@ShowMark(placeholder = "申请份额")
	private double ApplyVol = -1;// 交易份额

	@ShowMark(placeholder = "确认时间")
	private String ConfirmTime;
	/**
	 * Confirmmount, ConfirmVol and Charge follow the same -1 unset rule as the application figures
	 * above.
	 */
	@ShowMark(placeholder = "确认金额")
	private double Confirmmount = -1;
	@ShowMark(placeholder = "确认份额")
	private double ConfirmVol = -1;

	@ShowMark(placeholder = "手续费")
	private double Charge = -1; // 手续费

	/**
	 * ApplyState is text, while ConfirmState and Status are ints; all three carry a hint equal to
	 * their field name.
	 */
	@ShowMark(placeholder = "申请状态", hint = "ApplyState")
	private String ApplyState;// 申请状态
	@ShowMark(placeholder = "确认状态", hint = "ConfirmState")
	private int ConfirmState = -1;// 确认状态

	/**
	 * Held as a String, not a boolean, so its values are whatever the setter receives. FailReason,
	 * declared next, is not annotated.
	 */
	private String IsSpecial; // 是否超常规
	private String FailReason;// 失败原因
	@ShowMark(placeholder = "状态", hint = "Status")
	private int Status = -1;// 状态

	/**
	 * The annotation sits on ApplySheetList only; ConfirmSheetList has none. Both lists hold
	 * DealDetail objects, so a record can nest others. Both are null until set, and their setters
	 * keep the caller's list itself.
	 */
	@ShowMark(placeholder = "申请编号")
	private ArrayList<DealDetail> ApplySheetList; //异常处理申请单列表
	private ArrayList<DealDetail> ConfirmSheetList; //异常处理确认单列表

	@ShowMark(placeholder = "所属工作日")
	private String WorkDay;
	@ShowMark(placeholder = "基金名称")
	private String FundName;
	/**
	 * Like every date and time field in this class, a plain string with no parsing.
	 */
	@ShowMark(placeholder = "起息时间")
	private String BeginGetInDate;
	@ShowMark(placeholder = "银行名称")
	private String BankName;
	@ShowMark(placeholder = "银行卡号")
	private String BankCardNo;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getCustomerNo() {
		return CustomerNo;
	}

	public void setCustomerNo(String customerNo) {
		CustomerNo = customerNo;
	}

	public String getApplyId() {
		return ApplyId;
	}

	public void setApplyId(String applyId) {
		ApplyId = applyId;
	}

	public String getSerialNo() {
		return SerialNo;
	}

	public void setSerialNo(String serialNo) {
		SerialNo = serialNo;
	}

	public String getOrgFundCode() {
		return OrgFundCode;
	}

	public void setOrgFundCode(String orgFundCode) {
		OrgFundCode = orgFundCode;
	}

	public String getFundCode() {
		return FundCode;
	}

	public void setFundCode(String fundCode) {
		FundCode = fundCode;
	}

	public String getMFundCorpCode() {
		return MFundCorpCode;
	}

	public void setMFundCorpCode(String mFundCorpCode) {
		MFundCorpCode = mFundCorpCode;
	}

	public int getBusinessType() {
		return BusinessType;
	}

	public void setBusinessType(int businessType) {
		BusinessType = businessType;
	}

	public int getFundMarketing() {
		return FundMarketing;
	}

	public void setFundMarketing(int fundMarketing) {
		FundMarketing = fundMarketing;
	}

	public String getApplyDate() {
		return ApplyDate;
	}

	public void setApplyDate(String applyDate) {
		ApplyDate = applyDate;
	}

	public String getApplyTime() {
		return ApplyTime;
	}

	public void setApplyTime(String applyTime) {
		ApplyTime = applyTime;
	}

	public double getApplyAmount() {
		return ApplyAmount;
	}

	public void setApplyAmount(double applyAmount) {
		ApplyAmount = applyAmount;
	}

	public double getApplyVol() {
		return ApplyVol;
	}

	public void setApplyVol(double applyVol) {
		ApplyVol = applyVol;
	}

	public String getConfirmTime() {
		return ConfirmTime;
	}

	public void setConfirmTime(String confirmTime) {
		ConfirmTime = confirmTime;
	}

	public double getConfirmmount() {
		return Confirmmount;
	}

	public void setConfirmmount(double confirmmount) {
		Confirmmount = confirmmount;
	}

	public double getConfirmVol() {
		return ConfirmVol;
	}

	public void setConfirmVol(double confirmVol) {
		ConfirmVol = confirmVol;
	}

	public double getCharge() {
		return Charge;
	}

	public void setCharge(double charge) {
		Charge = charge;
	}

	public String getApplyState() {
		return ApplyState;
	}

	public void setApplyState(String applyState) {
		ApplyState = applyState;
	}

	public int getConfirmState() {
		return ConfirmState;
	}

	public void setConfirmState(int confirmState) {
		ConfirmState = confirmState;
	}

	public String getIsSpecial() {
		return IsSpecial;
	}

	public void setIsSpecial(String isSpecial) {
		IsSpecial = isSpecial;
	}

	public String getFailReason() {
		return FailReason;
	}

	public void setFailReason(String failReason) {
		FailReason = failReason;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public ArrayList<DealDetail> getApplySheetList() {
		return ApplySheetList;
	}

	public void setApplySheetList(ArrayList<DealDetail> applySheetList) {
		ApplySheetList = applySheetList;
	}

	public ArrayList<DealDetail> getConfirmSheetList() {
		return ConfirmSheetList;
	}

	public void setConfirmSheetList(ArrayList<DealDetail> confirmSheetList) {
		ConfirmSheetList = confirmSheetList;
	}

	public String getWorkDay() {
		return WorkDay;
	}

	public void setWorkDay(String workDay) {
		WorkDay = workDay;
	}

	public String getFundName() {
		return FundName;
	}

	public void setFundName(String fundName) {
		FundName = fundName;
	}

	public String getBankName() {
		return BankName;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public String getBankCardNo() {
		return BankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		BankCardNo = bankCardNo;
	}

	public String getBeginGetInDate() {
		return BeginGetInDate;
	}

	public void setBeginGetInDate(String beginGetInDate) {
		BeginGetInDate = beginGetInDate;
	}
}
