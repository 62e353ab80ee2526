// Stand-in for Tencent IM (com.tencent.imsdk.v2): a conversation of the logged-in user, as it stood when it was handed out.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_UNKNOWN = 0;
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    int type;
    String userID;
    String groupID;
    String showName = "";
    String faceUrl = "";
    int unreadCount;
    V2TIMMessage lastMessage;

    V2TIMConversation() {
    }

    /** "c2c_" + userID or "group_" + groupID. */
    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Friend remark, nickname or id of the peer; name of the group. */
    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
