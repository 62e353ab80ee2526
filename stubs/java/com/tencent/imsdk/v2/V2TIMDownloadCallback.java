// Stand-in for Tencent IM (com.tencent.imsdk.v2): the callback of downloading a file element; called on the main thread.
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback {
    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
