/*
 * Holds a fund's signed-rate details: fees and plan settings as strings, and purchase limits as
 * doubles, each read and written through a getter and setter. Fund refers to one of these through
 * its fundRateDetail field. The values here are separate from Fund's own same-named fields, so
 * changing one object never updates the other. Setters store values as given, with no range or
 * format checks.
 */
package com.zenrerex.guanjiapo.pojo;

public class FundRateDetail {
	private String FundCode;
	/**
	 * The status strings and fee strings in this class are stored as received and are never parsed
	 * or checked here.
	 */
	private String AutomaticInvestmentPlanStatus;//定时定额状态	
	private String RedemptionFee;//赎回费
	/**
	 * Starts at 0, unlike Fund.DayMaxPurchasing, which starts at -1. A caller that reads both
	 * objects should not treat the two defaults as the same.
	 */
	private double DayMaxPurchasing;//每日最大购买金额
	private String ManagementFee; //管理费
	private String SalesFee;//销售费用
	private String TrusteeFee; //托管费
	private String MinAutomaticInvestmentPlan;//定时定额投资起点
	/**
	 * MinAddPurchasing, MinPurchasing and MinFirstPurchasing are doubles that start at 0.
	 * Fund.MinPurchasing is a String instead, so moving a value between the two classes needs a
	 * conversion.
	 */
	private double MinAddPurchasing;//追加起点
	private double MinPurchasing;//购买起点
	private double MinFirstPurchasing;//首笔起点
	/**
	 * PurchasingStatus and RedemptionStatus repeat same-named String fields in Fund that are not
	 * kept in step with these.
	 */
	private String PurchasingStatus;//申购状态	
	private String RedemptionStatus;//赎回状态	
	
	public String getFundCode() {
		return FundCode;
	}
	public void setFundCode(String fundCode) {
		FundCode = fundCode;
	}
	public String getAutomaticInvestmentPlanStatus() {
		return AutomaticInvestmentPlanStatus;
	}
	/**
	 * Stores the argument as given, including null.
	 */
	public void setAutomaticInvestmentPlanStatus(
			String automaticInvestmentPlanStatus) {
		AutomaticInvestmentPlanStatus = automaticInvestmentPlanStatus;
	}
	public String getRedemptionFee() {
		return RedemptionFee;
	}
	public void setRedemptionFee(String redemptionFee) {
		RedemptionFee = redemptionFee;
	}
	/**
	 * Returns 0 if setDayMaxPurchasing has never been called.
	 */
	public double getDayMaxPurchasing() {
		return DayMaxPurchasing;
	}
	public void setDayMaxPurchasing(double dayMaxPurchasing) {
		DayMaxPurchasing = dayMaxPurchasing;
	}
	public String getManagementFee() {
		return ManagementFee;
	}
	public void setManagementFee(String managementFee) {
		ManagementFee = managementFee;
	}
	public String getSalesFee() {
		return SalesFee;
	}
	public void setSalesFee(String salesFee) {
		SalesFee = salesFee;
	}
	public String getTrusteeFee() {
		return TrusteeFee;
	}
	public void setTrusteeFee(String trusteeFee) {
		TrusteeFee = trusteeFee;
	}
	public String getMinAutomaticInvestmentPlan() {
		return MinAutomaticInvestmentPlan;
	}
	public void setMinAutomaticInvestmentPlan(String minAutomaticInvestmentPlan) {
		MinAutomaticInvestmentPlan = minAutomaticInvestmentPlan;
	}
	public double getMinAddPurchasing() {
		return MinAddPurchasing;
	}
	public void setMinAddPurchasing(double minAddPurchasing) {
		MinAddPurchasing = minAddPurchasing;
	}
	public double getMinPurchasing() {
		return MinPurchasing;
	}
	public void setMinPurchasing(double minPurchasing) {
		MinPurchasing = minPurchasing;
	}
	/**
	 * Returns 0 if setMinFirstPurchasing has never been called.
	 */
	public double getMinFirstPurchasing() {
		return MinFirstPurchasing;
	}
	public void setMinFirstPurchasing(double minFirstPurchasing) {
		MinFirstPurchasing = minFirstPurchasing;
	}
	public String getPurchasingStatus() {
		return PurchasingStatus;
	}
	public void setPurchasingStatus(String purchasingStatus) {
		PurchasingStatus = purchasingStatus;
	}
	public String getRedemptionStatus() {
		return RedemptionStatus;
	}
	public void setRedemptionStatus(String redemptionStatus) {
		RedemptionStatus = redemptionStatus;
	}
	
	
}
