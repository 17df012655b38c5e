/*
 * Groups one user's deal records: a user id and a list of DealDetail items, stored and returned as
 * the same list reference, null until set.
 */
package com.zenrerex.guanjiapo.pojo;

import java.util.ArrayList;

public class DealInfo {
    private String UserId;// 用户ID
    private ArrayList<DealDetail> DealItemList;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public ArrayList<DealDetail> getDealItemList() {
        return DealItemList;
    }

    public void setDealItemList(ArrayList<DealDetail> dealItemList) {
        DealItemList = dealItemList;
    }
}
