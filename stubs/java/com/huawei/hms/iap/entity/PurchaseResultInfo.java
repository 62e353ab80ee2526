// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): what the cashier page answered: its code and, after a
// payment, the purchase JSON with its signature.
package com.huawei.hms.iap.entity;

public class PurchaseResultInfo {

    private final int returnCode;

    public PurchaseResultInfo(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }

    /** No payment happened, so there is no purchase data. */
    public String getInAppPurchaseData() {
        return null;
    }

    public String getInAppDataSignature() {
        return null;
    }

    public String getSignatureAlgorithm() {
        return null;
    }
}
