// Stand-in for Tencent IM (com.tencent.imsdk.v2): one page of a group's member list; nextSeq 0 means it was the last page.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupMemberInfoResult {
    long nextSeq;
    final ArrayList<V2TIMGroupMemberFullInfo> memberInfoList = new ArrayList<>();

    V2TIMGroupMemberInfoResult() {
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return memberInfoList;
    }
}
