/*
 * Holds a user's identity data: customer number, real name, certificate number, mobile, the
 * SessionKey and a FundUser value. All six are Strings passed through plain accessors with no
 * validation, so null or empty values go through unchanged.
 */
package com.zenrerex.guanjiapo.pojo;

/**
 * 用户信息包含SessionKey等身份信息
 */
public class UserInfo {
    private String CustomerNumber;
    private String RealName;
    private String CertificateNo;
    private String Mobile;
    /**
     * Stored exactly as given; this class neither checks nor expires it.
     */
    private String SessionKey;
    private String FundUser;

    public String getCustomerNumber() {
        return CustomerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        CustomerNumber = customerNumber;
    }

    public String getFundUser() {
        return FundUser;
    }

    public void setFundUser(String fundUser) {
        FundUser = fundUser;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getCertificateNo() {
        return CertificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        CertificateNo = certificateNo;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getSessionKey() {
        return SessionKey;
    }

    public void setSessionKey(String sessionKey) {
        SessionKey = sessionKey;
    }
}
