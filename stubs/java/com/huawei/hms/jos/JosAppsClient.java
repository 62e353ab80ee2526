// Stand-in for Huawei HMS JOS (com.huawei.hms.jos): starting the app's JOS services.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public interface JosAppsClient {

    Task<Void> init(AppParams params);
}
