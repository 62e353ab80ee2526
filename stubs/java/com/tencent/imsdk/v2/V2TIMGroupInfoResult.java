// Stand-in for Tencent IM (com.tencent.imsdk.v2): the answer of getGroupsInfo for one group; an unknown group gives a non-zero code and an empty profile.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    int resultCode;
    String resultMessage = "";
    V2TIMGroupInfo groupInfo;

    V2TIMGroupInfoResult() {
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
