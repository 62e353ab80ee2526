// Stand-in for Huawei HMS IAP (com.huawei.hms.iap): Huawei in-app payment is not available here (no HMS Core,
// no Huawei account), so billing answers unpaid: the payment environment is reported unsupported (60054), a
// purchase cannot be started, the user owns no purchase, nothing can be consumed, and a cashier result is
// read as cancelled.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

public final class Iap {

    /** IAP code: the location of the account does not support Huawei IAP. */
    public static final int ORDER_ACCOUNT_AREA_NOT_SUPPORTED = 60054;
    /** IAP code: the product is not owned, so it cannot be consumed. */
    public static final int ORDER_PRODUCT_NOT_OWNED = 60052;
    /** IAP code: the user cancelled the payment. */
    public static final int ORDER_STATE_CANCEL = 60000;

    private Iap() {
    }

    public static IapClient getIapClient(Activity activity) {
        return new UnavailableIapClient();
    }

    private static final class UnavailableIapClient implements IapClient {

        private static <T> Task<T> failed(int code, String message) {
            TaskCompletionSource<T> source = new TaskCompletionSource<>();
            source.setException(new IapApiException(new Status(code, message)));
            return source.getTask();
        }

        @Override
        public Task<IsEnvReadyResult> isEnvReady() {
            return failed(ORDER_ACCOUNT_AREA_NOT_SUPPORTED, "Huawei IAP is not available here");
        }

        @Override
        public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq request) {
            return failed(ORDER_ACCOUNT_AREA_NOT_SUPPORTED, "Huawei IAP is not available here");
        }

        @Override
        public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq request) {
            TaskCompletionSource<OwnedPurchasesResult> source = new TaskCompletionSource<>();
            source.setResult(new OwnedPurchasesResult());
            return source.getTask();
        }

        @Override
        public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq request) {
            return failed(ORDER_PRODUCT_NOT_OWNED, "The product is not owned");
        }

        @Override
        public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
            return new PurchaseResultInfo(ORDER_STATE_CANCEL);
        }
    }
}
