/*
 * Wraps the BankList array of supported banks. The list is stored and returned by reference and is
 * null until set.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 支持银行卡列表
 */
public class Banks implements Serializable {

    //BankList{银行代码，银行名称，是否支持,单笔上限,每日上限}
    ArrayList<Bank> BankList;

    public ArrayList<Bank> getBankList() {
        return BankList;
    }

    public void setBankList(ArrayList<Bank> bankList) {
        BankList = bankList;
    }

}
