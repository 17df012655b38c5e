/*
 * Holds an account's floating profit and its list of Fund holdings, under field names matching the
 * JSON sample's keys.
 */
package com.zenrerex.guanjiapo.pojo;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class Asset implements Serializable {

    /**
     * {
     * "FloatProfit": 0,
     * "FundList": [
     */
    private double FloatProfit;
    private ArrayList<Fund> FundList;
    /**
     * The anonymous TypeToken subclass keeps the generic argument, so this Type describes
     * ArrayList<Fund> as a whole and lets Gson read a JSON array into that list.
     */
    private Type FundListType = new TypeToken<ArrayList<Fund>>() {
    }.getType();

    public Type getFundListType() {
        return FundListType;
    }

    public void setFundListType(Type fundListType) {
        FundListType = fundListType;
    }

    public double getFloatProfit() {
        return FloatProfit;
    }

    public void setFloatProfit(double floatProfit) {
        FloatProfit = floatProfit;
    }

    public ArrayList<Fund> getFundList() {
        return FundList;
    }

    public void setFundList(ArrayList<Fund> fundList) {
        FundList = fundList;
    }
}
