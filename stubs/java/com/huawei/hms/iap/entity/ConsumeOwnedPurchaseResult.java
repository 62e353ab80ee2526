// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): the answer of a consumed purchase.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
