package com.zenrerex.guanjiapo.pojo;

/**
 * Cities and arrayCities are independent: setting one never updates the other, so callers must
 * keep both in step.
 */
public class Citie {
    private String Cities;
    private String[] arrayCities;

    public String getCities() {
        return Cities;
    }

    public void setCities(String cities) {
        Cities = cities;
    }

    public String[] getArrayCities() {
        return arrayCities;
    }

    public void setArrayCities(String[] arrayCities) {
        this.arrayCities = arrayCities;
    }
}
