// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): asks for the purchases of one price type.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {

    private int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
