/*
 * One entry of a branch list, pairing a branch code with its display name. The sample shows these
 * arrive as a JSON array of such objects.
 */
package com.zenrerex.guanjiapo.pojo;

public class BankSubBranche {

    /**
     * [{
     * "BranchCode": "银行网点号"
     * "BranchName": "网点名称"
     * }]
     */
    private String BranchCode;
    private String BranchName;

    public String getBranchCode() {
        return BranchCode;
    }

    public void setBranchCode(String branchCode) {
        BranchCode = branchCode;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }
}
