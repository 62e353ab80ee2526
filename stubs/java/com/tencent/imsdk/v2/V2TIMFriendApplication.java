// Stand-in for Tencent IM (com.tencent.imsdk.v2): a pending friend request as the logged-in user sees it (received or sent).
package com.tencent.imsdk.v2;

public class V2TIMFriendApplication {
    public static final int V2TIM_FRIEND_APPLICATION_COME_IN = 1;
    public static final int V2TIM_FRIEND_APPLICATION_SEND_OUT = 2;
    public static final int V2TIM_FRIEND_APPLICATION_BOTH = 3;

    public static final int V2TIM_FRIEND_ACCEPT_AGREE = 0;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD = 1;

    /** The user who asked, and the user asked. */
    String fromUserID;
    String toUserID;
    String userID = "";
    String nickname = "";
    String faceUrl = "";
    /** Seconds since 1970. */
    long addTime;
    String addWording = "";
    int type;

    V2TIMFriendApplication() {
    }

    /** The other party: who asked for a received request, who was asked for a sent one. */
    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getAddWording() {
        return addWording;
    }

    /** V2TIM_FRIEND_APPLICATION_COME_IN (received) or V2TIM_FRIEND_APPLICATION_SEND_OUT (sent). */
    public int getType() {
        return type;
    }
}
