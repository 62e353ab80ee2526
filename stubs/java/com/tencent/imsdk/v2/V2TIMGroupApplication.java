// Stand-in for Tencent IM (com.tencent.imsdk.v2): a request to join a group that needs approval.
package com.tencent.imsdk.v2;

import java.util.HashSet;
import java.util.Set;

public class V2TIMGroupApplication {
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED = 0;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_OTHER = 1;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF = 2;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_RESULT_REFUSE = 0;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE = 1;
    public static final int V2TIM_GROUP_JOIN_APPLICATION_NEED_APPROVED_BY_ADMIN = 0;

    String groupID;
    String fromUser;
    String fromUserNickName = "";
    String fromUserFaceUrl = "";
    String requestMsg = "";
    String handledMsg = "";
    /** Seconds since 1970. */
    long addTime;
    /**
     * Only the join-request type is defined here, and every request starts as one; the public
     * class also has invite types, approved by the invitee or by an admin.
     */
    int type = V2TIM_GROUP_JOIN_APPLICATION_NEED_APPROVED_BY_ADMIN;
    int handleStatus = V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED;
    int handleResult = V2TIM_GROUP_APPLICATION_HANDLE_RESULT_REFUSE;
    /** Managers who have seen it (setGroupApplicationRead). */
    final Set<String> readBy = new HashSet<>();

    V2TIMGroupApplication() {
    }

    public String getGroupID() {
        return groupID;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public String getFromUserFaceUrl() {
        return fromUserFaceUrl;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public String getHandledMsg() {
        return handledMsg;
    }

    public long getAddTime() {
        return addTime;
    }

    public int getType() {
        return type;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public int getHandleResult() {
        return handleResult;
    }
}
