// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): the fields of a purchase's JSON.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {

    /**
     * Only two states are defined here, while the real PurchaseState also has CANCELED and
     * REFUNDED.
     */
    public static final class PurchaseState {

        public static final int INITIALIZED = Integer.MIN_VALUE;
        public static final int PURCHASED = 0;

        private PurchaseState() {
        }
    }

    private final int purchaseState;
    private final String orderID;
    private final String payOrderId;
    private final String purchaseToken;

    public InAppPurchaseData(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        purchaseState = object.optInt("purchaseState", PurchaseState.INITIALIZED);
        orderID = object.optString("orderId", null);
        payOrderId = object.optString("payOrderId", null);
        purchaseToken = object.optString("purchaseToken", null);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
