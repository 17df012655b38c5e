/*
 * Holds provinces both as one String and as a String array. The two are set separately, and
 * nothing here keeps them in step.
 */
package com.zenrerex.guanjiapo.pojo;

public class Province {
    private String Provinces;
    private String[] arrayProvinces;

    public String getProvinces() {
        return Provinces;
    }

    public void setProvinces(String provinces) {
        Provinces = provinces;
    }

    public String[] getArrayProvinces() {
        return arrayProvinces;
    }

    public void setArrayProvinces(String[] arrayProvinces) {
        this.arrayProvinces = arrayProvinces;
    }
}
