/*
 * Wraps the FundDetailList array of Fund entries from a detail response, with the same list-type
 * helper as Asset.
 */
package com.zenrerex.guanjiapo.pojo;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class AssetDetail implements Serializable {

    /**
     * {"FundDetailList": [ {}]}
     */
    private ArrayList<Fund> FundDetailList;
    /**
     * Built for each instance; the TypeToken subclass keeps ArrayList<Fund> as a full generic type
     * for Gson.
     */
    private Type FundListType = new TypeToken<ArrayList<Fund>>() {}.getType();

    public ArrayList<Fund> getFundDetailList() {
        return FundDetailList;
    }

    public void setFundDetailList(ArrayList<Fund> fundDetailList) {
        FundDetailList = fundDetailList;
    }

    public Type getFundListType() {
        return FundListType;
    }

    public void setFundListType(Type fundListType) {
        FundListType = fundListType;
    }
}
