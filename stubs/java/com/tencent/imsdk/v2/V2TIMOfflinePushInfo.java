// Stand-in for Tencent IM (com.tencent.imsdk.v2): offline push settings of a message; there is no push in the in-process world.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    public V2TIMOfflinePushInfo() {
    }
}
