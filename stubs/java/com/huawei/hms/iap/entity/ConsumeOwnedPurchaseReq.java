// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): consumes the purchase with the token.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseReq {

    private String purchaseToken;

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
