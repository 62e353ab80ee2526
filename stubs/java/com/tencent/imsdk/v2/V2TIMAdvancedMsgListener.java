// Stand-in for Tencent IM (com.tencent.imsdk.v2): messages received by the logged-in user; every method does nothing unless overridden.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
