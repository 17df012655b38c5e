/*
 * Plain holder for three totals and a list of Fund entries, each read and written through a getter
 * and setter.
 */
package com.zenrerex.guanjiapo.pojo;

import java.util.ArrayList;

public class FixedBag {
	private double TotalAmount;
	private double AvailableAmount;
	private double TotalFloatProfit;
	/**
	 * Holds the list reference passed to setDetails and starts null. The totals above are set on
	 * their own and are never computed from this list.
	 */
	private ArrayList<Fund> Details;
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
	public double getTotalFloatProfit() {
		return TotalFloatProfit;
	}
	public void setTotalFloatProfit(double totalFloatProfit) {
		TotalFloatProfit = totalFloatProfit;
	}
	public ArrayList<Fund> getDetails() {
		return Details;
	}
	public void setDetails(ArrayList<Fund> details) {
		Details = details;
	}
	
}
