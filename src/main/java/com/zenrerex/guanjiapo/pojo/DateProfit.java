/*
 * One profit amount tied to a date kept as a plain string; CashBagaCcumulatedProfits holds a list
 * of these.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;

public class DateProfit implements Serializable {
	private String Date;
	private double Profit;

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public double getProfit() {
		return Profit;
	}

	public void setProfit(double profit) {
		Profit = profit;
	}
}
