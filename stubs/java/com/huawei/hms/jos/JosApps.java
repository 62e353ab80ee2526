// Stand-in for Huawei HMS JOS (com.huawei.hms.jos): AppGallery is not reachable here. Starting JOS has nothing
// to do and succeeds; the update check answers that there is no update (status 3, no update info), so no
// update dialog is ever shown.
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public final class JosApps {

    /** Update SDK status: no upgrade information. */
    public static final int NO_UPGRADE_INFO = 3;

    private JosApps() {
    }

    public static JosAppsClient getJosAppsClient(Activity activity) {
        return params -> {
            TaskCompletionSource<Void> source = new TaskCompletionSource<>();
            source.setResult(null);
            return source.getTask();
        };
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient() {
            @Override
            public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
                Intent answer = new Intent().putExtra("status", NO_UPGRADE_INFO);
                new Handler(Looper.getMainLooper()).post(() -> callback.onUpdateInfo(answer));
            }

            @Override
            public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
            }
        };
    }
}
