// Stand-in for Umeng U-Verify (com.umeng.umverify.listener): the outcome of a one-tap login, as JSON.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {

    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
