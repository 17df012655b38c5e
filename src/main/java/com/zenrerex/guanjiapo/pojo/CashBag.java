/*
 * Holds one cash-bag account snapshot: balance totals, the latest and accumulated profit, and a
 * list of Fund holdings. All of it goes through plain getters and setters with no checks or
 * derived values.
 */
package com.zenrerex.guanjiapo.pojo;

import java.util.ArrayList;

public class CashBag {

	private double TotalAmount;// 总金额
	private double AvailableAmount;// 可用余额
	private double LastDayProfit;// 最新日收益
	/**
	 * Kept as text; no date format is parsed or checked here.
	 */
	private String LastDayProfitDate;// 最新收益日期
	private double TotalProfit;// 累计收益

	/**
	 * Null until setDetails is called; the setter stores the caller's list itself, so later
	 * changes to that list show through getDetails.
	 */
	private ArrayList<Fund> Details;// 投资详情

	public double getTotalAmount() {
		return TotalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		TotalAmount = totalAmount;
	}

	public double getAvailableAmount() {
		return AvailableAmount;
	}

	public void setAvailableAmount(double availableAmount) {
		AvailableAmount = availableAmount;
	}

	public double getLastDayProfit() {
		return LastDayProfit;
	}

	public void setLastDayProfit(double lastDayProfit) {
		LastDayProfit = lastDayProfit;
	}

	public String getLastDayProfitDate() {
		return LastDayProfitDate;
	}

	public void setLastDayProfitDate(String lastDayProfitDate) {
		LastDayProfitDate = lastDayProfitDate;
	}

	public double getTotalProfit() {
		return TotalProfit;
	}

	public void setTotalProfit(double totalProfit) {
		TotalProfit = totalProfit;
	}

	public ArrayList<Fund> getDetails() {
		return Details;
	}

	public void setDetails(ArrayList<Fund> details) {
		Details = details;
	}

}
