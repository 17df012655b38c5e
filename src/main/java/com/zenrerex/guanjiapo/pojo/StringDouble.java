/*
 * Pairs a text label with a double value through plain getters and setters, with no checks on
 * either field.
 */
package com.zenrerex.guanjiapo.pojo;

/**
 * 标题与数值，如基金详情中的一行收益率。
 */
public class StringDouble {

    private String titel;

    private double value;

    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
