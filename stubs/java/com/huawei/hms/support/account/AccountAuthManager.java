// Stand-in for Huawei HMS Account (com.huawei.hms.support.account): Huawei ID sign-in cannot be had here (no HMS
// Core): silent sign-in fails with an ApiException (status 1, service missing), and the sign-in intent names
// HMS Core's sign-in page, which no app here answers.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;

public final class AccountAuthManager {

    /** HMS code: HMS Core is missing on the device. */
    public static final int SERVICE_MISSING = 1;

    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService() {
            @Override
            public Task<AuthAccount> silentSignIn() {
                TaskCompletionSource<AuthAccount> source = new TaskCompletionSource<>();
                source.setException(new ApiException(new Status(SERVICE_MISSING, "HMS Core is not available")));
                return source.getTask();
            }

            @Override
            public Intent getSignInIntent() {
                return new Intent("com.huawei.hms.account.signIn").setPackage("com.huawei.hwid");
            }

            /** No Huawei ID is ever signed in here, so there is nothing to sign out and this succeeds. */
            @Override
            public Task<Void> logout() {
                TaskCompletionSource<Void> source = new TaskCompletionSource<>();
                source.setResult(null);
                return source.getTask();
            }
        };
    }
}
