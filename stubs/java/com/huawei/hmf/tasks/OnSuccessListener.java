// Stand-in for Huawei HMS tasks (com.huawei.hmf.tasks): told the result of a successful task.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
