// Stand-in for Tencent IM (com.tencent.imsdk.v2): the callback of sending a message, with upload progress; called on the main thread.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
