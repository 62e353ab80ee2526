// Stand-in for Tencent IM (com.tencent.imsdk.v2): the connection listener given to initSDK; every method does nothing unless overridden.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onUserSigExpired() {
    }
}
