// Stand-in for Tencent IM (com.tencent.imsdk.v2): a message (text, custom, image or file) of a one-to-one or group conversation.
package com.tencent.imsdk.v2;

import java.util.HashSet;
import java.util.Set;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    String msgID;
    /** Order of the message in the world: later messages have larger numbers. */
    long seq;
    /** Seconds since 1970. */
    long timestamp;
    String sender;
    /** The addressee of a one-to-one message; null for a group message. */
    String receiver;
    String groupID;
    String nickName = "";
    String faceUrl = "";
    int elemType = V2TIM_ELEM_TYPE_NONE;
    int status = V2TIM_MSG_STATUS_SENDING;
    int priority = V2TIM_PRIORITY_DEFAULT;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMFileElem fileElem;
    /** Users who deleted the message from their own history. */
    final Set<String> deletedFor = new HashSet<>();

    V2TIMMessage() {
    }

    public String getMsgID() {
        return msgID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /**
     * For a one-to-one message, the other party as the logged-in user sees it (the addressee of
     * what they sent, the sender of what they received); null for a group message.
     */
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        return isSelf() ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    /** True when the logged-in user sent it (or it is not sent yet). */
    public boolean isSelf() {
        return sender == null || sender.equals(InProcessIMWorld.loginUserID());
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public int getPriority() {
        return priority;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMFileElem getFileElem() {
        return fileElem;
    }
}
