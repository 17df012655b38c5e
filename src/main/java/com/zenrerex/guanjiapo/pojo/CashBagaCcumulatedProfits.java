/*
 * Pairs a user id with a list of per-date profits; the list is stored and returned as the same
 * reference, and is null until set.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class CashBagaCcumulatedProfits implements Serializable {
	private String UserId;
	private ArrayList<DateProfit> ProfitList;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public ArrayList<DateProfit> getProfitList() {
		return ProfitList;
	}

	public void setProfitList(ArrayList<DateProfit> profitList) {
		ProfitList = profitList;
	}

}
