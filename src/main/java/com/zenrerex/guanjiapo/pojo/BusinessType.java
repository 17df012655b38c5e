/*
 * One business type entry, with its own code, a parent code, a further ancestor code and an
 * explanation. The sample shows these arrive as a JSON array.
 */
package com.zenrerex.guanjiapo.pojo;

public class BusinessType {

    /**
     * [{
     * "BusinApp": "业务类型",
     * "ParentBusinApp": "父类别",
     * "DealBusinApp": "时指爷爷类别",
     * "Explain": "说明"
     * }]
     */
    private String BusinApp;
    /**
     * ParentBusinApp and DealBusinApp name other entries by code, so walking up the hierarchy
     * means looking each code up in the full list. Nothing here links the objects.
     */
    private String ParentBusinApp;
    private String DealBusinApp; // 时指爷爷类别
    private String Explain;//说明

    public String getBusinApp() {
        return BusinApp;
    }

    public void setBusinApp(String businApp) {
        BusinApp = businApp;
    }

    public String getParentBusinApp() {
        return ParentBusinApp;
    }

    public void setParentBusinApp(String parentBusinApp) {
        ParentBusinApp = parentBusinApp;
    }

    public String getDealBusinApp() {
        return DealBusinApp;
    }

    public void setDealBusinApp(String dealBusinApp) {
        DealBusinApp = dealBusinApp;
    }

    public String getExplain() {
        return Explain;
    }

    public void setExplain(String explain) {
        Explain = explain;
    }
}
