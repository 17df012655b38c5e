/*
 * Result of binding a bank card: the user id, bank code, binding status, bank of deposit, card
 * number and the account number used for redemptions. All six are strings with plain accessors.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;

public class BindBankCardInfo implements Serializable {
    //    UserId: 整型
    //    BankCode: 字符型银       行代码
    //    BankName  :   字符型银行名称
    //    BankCard  :   字符型银行账户
    //    BankAccountNo: 字符型用于用户赎回
    //    Status:0待绑定1已绑定


    private String UserId;    // 整型
    private String BankCode;//字符型银       行代码
    /**
     * Status is text, so a check for the bound state compares against the string "1", not the
     * integer 1, per the notes.
     */
    private String Status;//0待绑定 1已绑定

    private String BankOfDeposit;//开户行：记录在本地 （开户行和支行二选一，有开户行就是用开户行）


    /**
     * BankCard carries the card number, while BankAccountNo below is a separate account number, so
     * the two are not interchangeable.
     */
    private String BankCard;//银行卡号：iOS和首次上传的比较，得到新上传的卡号
    //开户行和支行两者都不使用，APP直接返回userID即可


    private String BankAccountNo; //用于用户赎回  基金账号 TA AccountNO


    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public String getBankOfDeposit() {
        return BankOfDeposit;
    }

    public void setBankOfDeposit(String bankOfDeposit) {
        BankOfDeposit = bankOfDeposit;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getBankCard() {
        return BankCard;
    }

    public void setBankCard(String bankCard) {
        BankCard = bankCard;
    }

    public String getBankAccountNo() {
        return BankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        BankAccountNo = bankAccountNo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
