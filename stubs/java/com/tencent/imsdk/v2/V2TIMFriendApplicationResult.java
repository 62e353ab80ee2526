// Stand-in for Tencent IM (com.tencent.imsdk.v2): the logged-in user's friend requests.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendApplicationResult {
    int unreadCount;
    final ArrayList<V2TIMFriendApplication> friendApplicationList = new ArrayList<>();

    V2TIMFriendApplicationResult() {
    }

    /** Number of received requests. */
    public int getUnreadCount() {
        return unreadCount;
    }

    public List<V2TIMFriendApplication> getFriendApplicationList() {
        return friendApplicationList;
    }
}
