// Stand-in for Tencent IM (com.tencent.imsdk.v2): SDK settings given to initSDK; the in-process world needs none.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public V2TIMSDKConfig() {
    }
}
