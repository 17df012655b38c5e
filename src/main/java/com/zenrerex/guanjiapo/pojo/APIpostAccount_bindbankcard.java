/*
 * Request body for binding a bank card. It has five string fields whose names match the JSON keys
 * in the class comment, each with a plain getter and setter. Per that comment, BankOfDeposit may
 * be left empty while the other four are expected.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;

public class APIpostAccount_bindbankcard implements Serializable {
    /**
     * {
     "CustomerName":"", 姓名（必填）
     "CertificateNo":"", 证件号（必填）
     "BankCode":"", 银行代码（必填）
     "BankCard":"", 银行卡号（必填）
     "BankOfDeposit":""开户行（可不加支行[暂未确定是否必填]）---可空
     }
     */
    private String BankOfDeposit;
    /**
     * Fields stay null until set, and nothing in this class checks that the expected ones were
     * filled.
     */
    private String CustomerName;
    private String CertificateNo;
    private String BankCode;
    private String BankCard;

    public String getBankOfDeposit() {
        return BankOfDeposit;
    }

    public void setBankOfDeposit(String bankOfDeposit) {
        BankOfDeposit = bankOfDeposit;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCertificateNo() {
        return CertificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        CertificateNo = certificateNo;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public String getBankCard() {
        return BankCard;
    }

    public void setBankCard(String bankCard) {
        BankCard = bankCard;
    }
}
