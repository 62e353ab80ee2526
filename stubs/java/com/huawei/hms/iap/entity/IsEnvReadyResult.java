// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): the answer of a ready payment environment.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
