// Stand-in for Umeng U-Share (com.umeng.socialize): options of third-party sign-in.
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }

    public boolean getNeedAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }
}
