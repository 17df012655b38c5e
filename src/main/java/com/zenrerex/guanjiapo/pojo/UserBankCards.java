/*
 * Serializable holder for a user's list of BankCard entries. The list field has package access and
 * is null until set.
 */
package com.zenrerex.guanjiapo.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBankCards implements Serializable {
    ArrayList<BankCard> BankCardList;

    public ArrayList<BankCard> getBankCardList() {
        return BankCardList;
    }

    public void setBankCardList(ArrayList<BankCard> bankCardList) {
        BankCardList = bankCardList;
    }
}
