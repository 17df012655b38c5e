/*
 * Plain holder for a fund's descriptive fields, each read and written through a getter and setter.
 * These fields overlap with those of Fund, but every one is a String here, and nothing in this
 * class copies values to or from a Fund.
 */
package com.zenrerex.guanjiapo.pojo;

public class FundBase {
	private String FundCode;
	private String AssetsScale;
	private String EstablishmentDate;
	private String FundShareScale;
	private String FundTypeDescription;
	private String FundFullName;
	private String FundCompany;
	private String FundManager;
	/**
	 * Stored as a String, whereas Fund keeps RiskLevel as an int with -1 for unset. Any conversion
	 * between the two classes must parse this value.
	 */
	private String RiskLevel;
	private String TrusteeBank;

	public String getFundCode() {
		return FundCode;
	}

	public void setFundCode(String fundCode) {
		FundCode = fundCode;
	}

	public String getAssetsScale() {
		return AssetsScale;
	}

	public void setAssetsScale(String assetsScale) {
		AssetsScale = assetsScale;
	}

	public String getEstablishmentDate() {
		return EstablishmentDate;
	}

	public void setEstablishmentDate(String establishmentDate) {
		EstablishmentDate = establishmentDate;
	}

	public String getFundShareScale() {
		return FundShareScale;
	}

	public void setFundShareScale(String fundShareScale) {
		FundShareScale = fundShareScale;
	}

	public String getFundTypeDescription() {
		return FundTypeDescription;
	}

	public void setFundTypeDescription(String fundTypeDescription) {
		FundTypeDescription = fundTypeDescription;
	}

	public String getFundFullName() {
		return FundFullName;
	}

	public void setFundFullName(String fundFullName) {
		FundFullName = fundFullName;
	}

	public String getFundCompany() {
		return FundCompany;
	}

	public void setFundCompany(String fundCompany) {
		FundCompany = fundCompany;
	}

	public String getFundManager() {
		return FundManager;
	}

	public void setFundManager(String fundManager) {
		FundManager = fundManager;
	}

	/**
	 * Returns the raw string, or null if it was never set. There is no fallback like the one in
	 * Fund.getRiskLevel.
	 */
	public String getRiskLevel() {
		return RiskLevel;
	}

	public void setRiskLevel(String riskLevel) {
		RiskLevel = riskLevel;
	}

	public String getTrusteeBank() {
		return TrusteeBank;
	}

	public void setTrusteeBank(String trusteeBank) {
		TrusteeBank = trusteeBank;
	}

}
