// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.util): reads the answer of an IAP resolution page from its
// result intent (code 1, failure, when there is none).
package com.huawei.hms.iap.util;

import android.content.Intent;

public final class IapClientHelper {

    private IapClientHelper() {
    }

    public static int parseRespCodeFromIntent(Intent data) {
        return data == null ? 1 : data.getIntExtra("returnCode", 1);
    }

    public static String parseCarrierIdFromIntent(Intent data) {
        return data == null ? null : data.getStringExtra("carrierId");
    }
}
