/*
 * Carries one fund's descriptive data, prices, yields, trading limits and, for a held position,
 * its bank account and holding amounts, all as separate fields read and written through getters
 * and setters. Several fields start at non-zero defaults rather than zero: -1 for the two risk
 * fields and most buy and redeem limits, 65537 for most period yields, and "- -" for Rate. The two
 * risk fields are linked only through their getters, each falling back to the other when its own
 * value is -1. FundUtil.initHoldFunds reuses Fund objects as merged holdings, adding amounts into
 * them and filling their holding-bank list.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class Fund implements Serializable {
	private String FundCode;
	private String FundName;
	private String FundCropNo;
	private String FundCropName;
	private String AssetsScale;
	private String FundShareScale;
	private String EstablishmentDate;
	private String FundTypeDescription;
	private String FundFullName;
	private String FundCompany;
	private String FundManager;
	/**
	 * Starts at -1. While it stays -1, getRiskLevel returns Risk instead.
	 */
	private int RiskLevel = -1;
	private String TrusteeBank;
	private double FundNav;// 基金净值
	private double Annual7D;// 7日年化收益率

	private double UnitAccrual;

	private String NavDate;
	/**
	 * Annual15D and Annual35D are kept as strings, while Annual7D and Annual28D are doubles.
	 * Nothing here parses or converts between them.
	 */
	private String Annual15D;
	private String Annual35D;

	private String CanBuy;
	private String IssueBeginDate;
	private String IssueEndDate;
	private String MinSubscribing;
	private String MinPurchasing;
	private String SubscribeTime;
	private String PurchasingStatus;
	private String RedemptionStatus;
	private String FundShortName;
	private String PurchasingConfirmDay;//申购确认日
	/**
	 * A string kept apart from the double Annual7D. Setting one never changes the other.
	 */
	private String YieldRate;//七日年化收益率
	private double Annual28D;
	private String BizCurrent;
	private String BizNext;
	private String BizWorkDay;
	/**
	 * The getter for this field is isFavorite, paired with setIsFavorite.
	 */
	private boolean IsFavorite;
	/**
	 * IsCashBag and IsFixedBag are strings rather than booleans, and their content is stored
	 * without any check.
	 */
	private String IsCashBag;
	private String IsFixedBag;
	/**
	 * MinBuy, MinAppend, DayMaxPurchasing, MinRedeem and MaxRedeem start at -1, so a getter
	 * returns -1, not 0, until its setter runs.
	 */
	private double MinBuy=-1;// 基金购买最小金额
	private double MinAppend=-1;// 基金追加最小金额
	private double DayMaxPurchasing=-1;// 基金每天最大购买最大金额
	private double MinRedeem=-1;// 基金赎回最小金额
	private double MaxRedeem=-1;// 基金赎回最大金额
	/**
	 * MinHold has no explicit default and starts at 0, unlike the limits above.
	 */
	private double MinHold;// 基金最小持有金额
	/**
	 * Until setRate runs, getRate returns the literal "- -" rather than null.
	 */
	private String Rate="- -";// 基金申购费率
	private double ChargeType;
	private String FundType;// 基金类型
	/**
	 * Starts at -1. While it stays -1, getRisk returns RiskLevel instead.
	 */
	private int Risk = -1;// 基金风险等级
	private String MarketingType;//销售类型
	private double DailyIncreaseRate;

	/**
	 * Every period yield from here through YieldRateThisYear starts at 65537, and its getter
	 * returns that value until the matching setter runs.
	 */
	private double YieldRateOneYear = 65537;//近一年收益率
	private double YieldRateTwoYears =  65537;//近两年收益率
	private double YieldRateThreeYears =  65537;//近三年收益率
	private double YieldRateOneWeek =  65537;//近一周收益率
	private double YieldRateOneMonth =  65537;//近一月收益率
	private double YieldRateOneQuarter =  65537;//近一季收益率
	private double YieldRateHalfYear =  65537;//近半年收益率
	private double YieldRateThisYear =  65537;//今年来收益率
    /**
     * Has no explicit default, so it starts at 0, unlike the period yields above.
     */
    private double YieldRateSinceEstablishment;//成立来收益率

	/**
	 * RedemptionConfirmDay and DividendMethod are plain ints that start at 0. The meaning of their
	 * codes is not defined in this class.
	 */
	private int RedemptionConfirmDay;//赎回确认日
	private int DividendMethod;//分红方式

	/**
	 * Starts null and stays null until setDiscountRateList runs. The getter returns the stored
	 * list itself.
	 */
	private ArrayList<DiscountRate> DiscountRateList;//按金额优惠费率
	/**
	 * FundRateDetail has its own DayMaxPurchasing and purchase and redemption status fields, which
	 * are not linked to the same-named fields of this Fund.
	 */
	private FundRateDetail fundRateDetail;//基金签约费率详情


	public ArrayList<DiscountRate> getDiscountRateList() {
		return DiscountRateList;
	}
	public void setDiscountRateList(ArrayList<DiscountRate> discountRateList) {
		DiscountRateList = discountRateList;
	}
	/**
	 * MarketValue, FloatProfitLoss, AvaVol and TotalVol are the fields FundUtil.initHoldFunds adds
	 * together when it merges holdings of the same fund code.
	 */
	private double MarketValue;//当前市值
	private double FloatProfitLoss;//浮动盈亏
	private double LastDayProfit;//上一日收益
	private double UnPaidProfit;//未支付收益

	/**
	 * Returns the stored list itself, which is null until set. FundUtil.initHoldFunds adds to it
	 * directly, so it must be non-null before that happens.
	 */
	public ArrayList<HoldFundBank> getHoldFundBanks() {//持有银行列表
		return holdFundBanks;
	}
	public void setHoldFundBanks(ArrayList<HoldFundBank> holdFundBanks) {
		this.holdFundBanks = holdFundBanks;
	}
	/**
	 * Set by FundUtil.initHoldFunds to a new list for the first Fund of each fund code. That list
	 * then gains one HoldFundBank per merged holding.
	 */
	private ArrayList<HoldFundBank> holdFundBanks;
	public double getDayMaxPurchasing() {
		return DayMaxPurchasing;
	}
	public void setDayMaxPurchasing(double dayMaxPurchasing) {
		DayMaxPurchasing = dayMaxPurchasing;
	}
	public FundRateDetail getFundRateDetail() {
		return fundRateDetail;
	}
	public void setFundRateDetail(FundRateDetail fundRateDetail) {
		this.fundRateDetail = fundRateDetail;
	}
	public double getUnPaidProfit() {
		return UnPaidProfit;
	}
	public void setUnPaidProfit(double unPaidProfit) {
		UnPaidProfit = unPaidProfit;
	}
	public double getLastDayProfit() {
		return LastDayProfit;
	}
	public void setLastDayProfit(double lastDayProfit) {
		LastDayProfit = lastDayProfit;
	}
	public double getFloatProfitLoss() {
		return FloatProfitLoss;
	}
	public void setFloatProfitLoss(double floatProfitLoss) {
		FloatProfitLoss = floatProfitLoss;
	}
	public double getMarketValue() {
		return MarketValue;
	}
	public void setMarketValue(double marketValue) {
		MarketValue = marketValue;
	}
	/**
	 * BankName, BankCode, BankCardNo and ShareId describe a single holding. FundUtil.initHoldFunds
	 * copies them into a HoldFundBank, so after a merge the Fund-level values still belong to the
	 * first holding only.
	 */
	private String BankName;//银行名称
	public double getAvaVol() {
		return AvaVol;
	}
	public void setAvaVol(double avaVol) {
		AvaVol = avaVol;
	}
	public double getTotalVol() {
		return TotalVol;
	}
	public void setTotalVol(double totalVol) {
		TotalVol = totalVol;
	}
	/**
	 * Share counts summed across holdings during a merge; a merged Fund keeps the running totals
	 * here.
	 */
	private double AvaVol;//可用份额
	private double TotalVol;//总份额
	private String ShareId;//账号ID
	public String getShareId() {
		return ShareId;
	}
	public void setShareId(String shareId) {
		ShareId = shareId;
	}
	public String getBankCode() {
		return BankCode;
	}
	public void setBankCode(String bankCode) {
		BankCode = bankCode;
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
	private String BankCode;//银行码
	private String BankCardNo;//银行卡号
	/**
	 * A second net-value field that is separate from FundNav. Setting one leaves the other
	 * unchanged.
	 */
	private double Nav;//基金净值
	public double getNav() {
		return Nav;
	}
	public void setNav(double nav) {
		Nav = nav;
	}
	public String getAnnual15D() {
		return Annual15D;
	}
	public void setAnnual15D(String annual15d) {
		Annual15D = annual15d;
	}
	public String getCanBuy() {
		return CanBuy;
	}
	public void setCanBuy(String canBuy) {
		CanBuy = canBuy;
	}
	public String getIssueBeginDate() {
		return IssueBeginDate;
	}
	public void setIssueBeginDate(String issueBeginDate) {
		IssueBeginDate = issueBeginDate;
	}
	public String getIssueEndDate() {
		return IssueEndDate;
	}
	public void setIssueEndDate(String issueEndDate) {
		IssueEndDate = issueEndDate;
	}
	public String getMinSubscribing() {
		return MinSubscribing;
	}
	public void setMinSubscribing(String minSubscribing) {
		MinSubscribing = minSubscribing;
	}
	public String getMinPurchasing() {
		return MinPurchasing;
	}
	public void setMinPurchasing(String minPurchasing) {
		MinPurchasing = minPurchasing;
	}
	public String getPurchasingStatus() {
		return PurchasingStatus;
	}
	public void setPurchasingStatus(String purchasingStatus) {
		PurchasingStatus = purchasingStatus;
	}
	public String getFundShortName() {
		return FundShortName;
	}
	public void setFundShortName(String fundShortName) {
		FundShortName = fundShortName;
	}
	public String getRedemptionStatus() {
		return RedemptionStatus;
	}
	public void setRedemptionStatus(String redemptionStatus) {
		RedemptionStatus = redemptionStatus;
	}
	public String getPurchasingConfirmDay() {
		return PurchasingConfirmDay;
	}
	public void setPurchasingConfirmDay(String purchasingConfirmDay) {
		PurchasingConfirmDay = purchasingConfirmDay;
	}
	public String getYieldRate() {
		return YieldRate;
	}
	public void setYieldRate(String yieldRate) {
		YieldRate = yieldRate;
	}
	public double getAnnual28D() {
		return Annual28D;
	}
	public void setAnnual28D(double annual28d) {
		Annual28D = annual28d;
	}
	public String getAnnual35D() {
		return Annual35D;
	}
	public void setAnnual35D(String annual35d) {
		Annual35D = annual35d;
	}
	public String getSubscribeTime() {
		return SubscribeTime;
	}
	public void setSubscribeTime(String subscribeTime) {
		SubscribeTime = subscribeTime;
	}
	public boolean isFavorite() {
		return IsFavorite;
	}
	public void setIsFavorite(boolean isFavorite) {
		IsFavorite = isFavorite;
	}
	public String getIsCashBag() {
		return IsCashBag;
	}
	public void setIsCashBag(String isCashBag) {
		IsCashBag = isCashBag;
	}
	public String getIsFixedBag() {
		return IsFixedBag;
	}
	public void setIsFixedBag(String isFixedBag) {
		IsFixedBag = isFixedBag;
	}
	public String getFundCode() {
		return FundCode;
	}

	public void setFundCode(String fundCode) {
		this.FundCode = fundCode;
	}

	public String getFundName() {
		return FundName;
	}

	public void setFundName(String fundName) {
		this.FundName = fundName;
	}

	public String getFundCropNo() {
		return FundCropNo;
	}

	public void setFundCropNo(String fundCropNo) {
		this.FundCropNo = fundCropNo;
	}

	public String getFundCropName() {
		return FundCropName;
	}

	public void setFundCropName(String fundCropName) {
		this.FundCropName = fundCropName;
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
	 * Returns RiskLevel unless it is -1, and Risk otherwise. For example, with RiskLevel left at
	 * -1 and Risk set to 3, this returns 3. With RiskLevel 2 and Risk 4, it returns 2. If neither
	 * is set, it returns -1.
	 */
	public int getRiskLevel() {
		if (RiskLevel != -1) {
			return RiskLevel;
		} else {
			return Risk;
		}
	}

	/**
	 * Setting -1 here turns the fallback to Risk back on.
	 */
	public void setRiskLevel(int riskLevel) {
		RiskLevel = riskLevel;
	}

	public String getTrusteeBank() {
		return TrusteeBank;
	}

	public void setTrusteeBank(String trusteeBank) {
		TrusteeBank = trusteeBank;
	}

	public double getFundNav() {
		return FundNav;
	}

	public void setFundNav(double fundNav) {
		FundNav = fundNav;
	}

	public double getAnnual7D() {
		return Annual7D;
	}

	public void setAnnual7D(double annual7d) {
		Annual7D = annual7d;
	}

	public double getUnitAccrual() {
		return UnitAccrual;
	}

	public void setUnitAccrual(double unitAccrual) {
		UnitAccrual = unitAccrual;
	}

	public String getNavDate() {
		return NavDate;
	}

	public void setNavDate(String navDate) {
		NavDate = navDate;
	}

	public String getBizCurrent() {
		return BizCurrent;
	}

	public void setBizCurrent(String bizCurrent) {
		BizCurrent = bizCurrent;
	}

	public String getBizNext() {
		return BizNext;
	}

	public void setBizNext(String bizNext) {
		BizNext = bizNext;
	}

	public String getBizWorkDay() {
		return BizWorkDay;
	}

	public void setBizWorkDay(String bizWorkDay) {
		BizWorkDay = bizWorkDay;
	}



	/**
	 * Returns -1 if setMinBuy has never been called.
	 */
	public double getMinBuy() {
		return MinBuy;
	}



	public void setMinBuy(double minBuy) {
		MinBuy = minBuy;
	}



	public double getMinAppend() {
		return MinAppend;
	}



	public void setMinAppend(double minAppend) {
		MinAppend = minAppend;
	}




	public double getMinRedeem() {
		return MinRedeem;
	}



	public void setMinRedeem(double minRedeem) {
		MinRedeem = minRedeem;
	}



	public double getMaxRedeem() {
		return MaxRedeem;
	}



	public void setMaxRedeem(double maxRedeem) {
		MaxRedeem = maxRedeem;
	}



	public double getMinHold() {
		return MinHold;
	}



	public void setMinHold(double minHold) {
		MinHold = minHold;
	}



	/**
	 * Returns "- -" if setRate has never been called.
	 */
	public String getRate() {
		return Rate;
	}

	public void setRate(String rate) {
		Rate = rate;
	}

	public double getChargeType() {
		return ChargeType;
	}

	public void setChargeType(double chargeType) {
		ChargeType = chargeType;
	}

	public String getFundType() {
		return FundType;
	}

	public void setFundType(String fundType) {
		FundType = fundType;
	}

	/**
	 * Mirror of getRiskLevel with the roles swapped. With Risk at -1 and RiskLevel 5, this returns
	 * 5. With Risk 1 and RiskLevel 5, it returns 1.
	 */
	public int getRisk() {
		if (Risk != -1) {
			return Risk;
		} else {
			return RiskLevel;
		}
	}

	/**
	 * Setting -1 here turns the fallback to RiskLevel back on.
	 */
	public void setRisk(int risk) {
		Risk = risk;
	}



	public String getMarketingType() {
		return MarketingType;
	}



	public void setMarketingType(String marketingType) {
		MarketingType = marketingType;
	}



	public double getDailyIncreaseRate() {
		return DailyIncreaseRate;
	}



	public void setDailyIncreaseRate(double dailyIncreaseRate) {
		DailyIncreaseRate = dailyIncreaseRate;
	}



	/**
	 * Returns 65537 if setYieldRateOneYear has never been called. The other period-yield getters
	 * below behave the same way.
	 */
	public double getYieldRateOneYear() {
		return YieldRateOneYear;
	}



	public void setYieldRateOneYear(double yieldRateOneYear) {
		YieldRateOneYear = yieldRateOneYear;
	}



	public double getYieldRateTwoYears() {
		return YieldRateTwoYears;
	}



	public void setYieldRateTwoYears(double yieldRateTwoYears) {
		YieldRateTwoYears = yieldRateTwoYears;
	}



	public double getYieldRateThreeYears() {
		return YieldRateThreeYears;
	}



	public void setYieldRateThreeYears(double yieldRateThreeYears) {
		YieldRateThreeYears = yieldRateThreeYears;
	}



	public double getYieldRateOneWeek() {
		return YieldRateOneWeek;
	}



	public void setYieldRateOneWeek(double yieldRateOneWeek) {
		YieldRateOneWeek = yieldRateOneWeek;
	}



	public double getYieldRateOneMonth() {
		return YieldRateOneMonth;
	}



	public void setYieldRateOneMonth(double yieldRateOneMonth) {
		YieldRateOneMonth = yieldRateOneMonth;
	}



	public double getYieldRateOneQuarter() {
		return YieldRateOneQuarter;
	}



	public void setYieldRateOneQuarter(double yieldRateOneQuarter) {
		YieldRateOneQuarter = yieldRateOneQuarter;
	}



	public double getYieldRateHalfYear() {
		return YieldRateHalfYear;
	}



	public void setYieldRateHalfYear(double yieldRateHalfYear) {
		YieldRateHalfYear = yieldRateHalfYear;
	}



	public double getYieldRateThisYear() {
		return YieldRateThisYear;
	}



	public void setYieldRateThisYear(double yieldRateThisYear) {
		YieldRateThisYear = yieldRateThisYear;
	}

	/**
	 * Returns 0 if never set, because this field has no 65537 default.
	 */
	public double getYieldRateSinceEstablishment() {
		return YieldRateSinceEstablishment;
	}

	public void setYieldRateSinceEstablishment(double yieldRateSinceEstablishment) {
		YieldRateSinceEstablishment = yieldRateSinceEstablishment;
	}


	public int getRedemptionConfirmDay() {
		return RedemptionConfirmDay;
	}



	public void setRedemptionConfirmDay(int redemptionConfirmDay) {
		RedemptionConfirmDay = redemptionConfirmDay;
	}

	/**
	 * Returns the stored int code as given, which is 0 until set.
	 */
	public int getDividendMethod() {
		return DividendMethod;
	}

	public void setDividendMethod(int dividendMethod) {
		DividendMethod = dividendMethod;
	}



}
