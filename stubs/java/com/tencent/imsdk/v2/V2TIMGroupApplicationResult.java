// Stand-in for Tencent IM (com.tencent.imsdk.v2): the join requests of the groups the logged-in user manages.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupApplicationResult {
    int unreadCount;
    final ArrayList<V2TIMGroupApplication> groupApplicationList = new ArrayList<>();

    V2TIMGroupApplicationResult() {
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public List<V2TIMGroupApplication> getGroupApplicationList() {
        return groupApplicationList;
    }
}
