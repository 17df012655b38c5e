/*
 * Plain data holder for one discount band: five double values and a tip string, each read and
 * written through its own getter and setter with no checks and no derived values. Fund keeps a
 * list of these in its DiscountRateList.
 */
package com.zenrerex.guanjiapo.pojo;

public class DiscountRate {
	/**
	 * The limits are stored exactly as set; nothing here checks that LowerLimit is below
	 * UpperLimit or that a band does not overlap another.
	 */
	private double LowerLimit;
	private double UpperLimit;
	private double Rate;
	private double Discount;
	private double ComputeRate;
	private String DiscountTips;
	
	public double getLowerLimit() {
		return LowerLimit;
	}
	public void setLowerLimit(double lowerLimit) {
		LowerLimit = lowerLimit;
	}
	public double getUpperLimit() {
		return UpperLimit;
	}
	public void setUpperLimit(double upperLimit) {
		UpperLimit = upperLimit;
	}
	public double getRate() {
		return Rate;
	}
	public void setRate(double rate) {
		Rate = rate;
	}
	public double getDiscount() {
		return Discount;
	}
	public void setDiscount(double discount) {
		Discount = discount;
	}
	public double getComputeRate() {
		return ComputeRate;
	}
	public void setComputeRate(double computeRate) {
		ComputeRate = computeRate;
	}
	public String getDiscountTips() {
		return DiscountTips;
	}
	public void setDiscountTips(String discountTips) {
		DiscountTips = discountTips;
	}
	
}
