/*
 * Merges holding records that share a fund code into one Fund per code. Each merged Fund keeps a
 * list of the per-bank holdings it came from.
 */
package com.zenrerex.guanjiapo.pojo;

import java.util.ArrayList;

public class FundUtil {
	/***
	 * 合并数据：同一基金代码的持仓合并为一条，并记录各持有银行
	 */
	public static ArrayList<Fund> initHoldFunds(ArrayList<Fund> funds) {
		// Stays null for a null input, so a null list goes in and null comes out. An empty list
		// gives an empty result.
		ArrayList<Fund> holdFunds = null;
		if (funds != null) {
			holdFunds = new ArrayList<Fund>();
			for (Fund fund : funds) {
				// Snapshot of this one holding, taken before any summing, so it keeps this
				// holding's own amounts and bank details.
				HoldFundBank holdFundBank = new HoldFundBank();
				holdFundBank.setShareId(fund.getShareId());
				holdFundBank.setBankCode(fund.getBankCode());
				holdFundBank.setBankName(fund.getBankName());
				holdFundBank.setBankCardNo(fund.getBankCardNo());

				holdFundBank.setMinRedeem(fund.getMinRedeem());
				holdFundBank.setMaxRedeem(fund.getMaxRedeem());
				holdFundBank.setMinHold(fund.getMinHold());
				holdFundBank.setFloatProfitLoss(fund.getFloatProfitLoss());
				holdFundBank.setMarketValue(fund.getMarketValue());
				holdFundBank.setAvaVol(fund.getAvaVol());
				holdFundBank.setTotalVol(fund.getTotalVol());
				// Linear search over the merged results so far, so the output keeps fund codes in
				// the order of their first appearance.
				boolean isExist = false;

				for (Fund hbf : holdFunds) {// 已存在
					// Adds this holding's four amounts into the earlier Fund with the same code.
					// For example, a MarketValue of 100 followed by a MarketValue of 50 for one
					// code leaves 150 and two bank entries. Other fields stay as they were on the
					// first holding.
					if (hbf.getFundCode().equals(fund.getFundCode())) {
						isExist = true;
						hbf.setFloatProfitLoss(hbf.getFloatProfitLoss()
								+ fund.getFloatProfitLoss());
						hbf.setMarketValue(hbf.getMarketValue()
								+ fund.getMarketValue());
						hbf.setAvaVol(hbf.getAvaVol() + fund.getAvaVol());
						hbf.setTotalVol(hbf.getTotalVol() + fund.getTotalVol());

						hbf.getHoldFundBanks().add(holdFundBank);
						break;
					}
				}
				// The first Fund seen for a code is itself placed in the result and changed from
				// then on, so the caller's input objects are modified. Its holding-bank list is
				// replaced with a new list.
				if (!isExist) {// 不存在
					fund.setHoldFundBanks(new ArrayList<HoldFundBank>());
					fund.getHoldFundBanks().add(holdFundBank);
					holdFunds.add(fund);
				}
			}
		}
		// Returns a new list that holds some of the input's own Fund objects.
		return holdFunds;
	}
}
