// Stand-in for Tencent IM (com.tencent.imsdk.v2): a user's profile. setSelfInfo changes only the fields set on the object it is given.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    public static final int V2TIM_FRIEND_ALLOW_ANY = 0;
    public static final int V2TIM_FRIEND_NEED_CONFIRM = 1;
    public static final int V2TIM_FRIEND_DENY_ANY = 2;

    static final int MODIFIED_NICKNAME = 1;
    static final int MODIFIED_FACE_URL = 2;
    static final int MODIFIED_SELF_SIGNATURE = 4;
    static final int MODIFIED_ALLOW_TYPE = 8;

    String userID = "";
    String nickName = "";
    String faceUrl = "";
    String selfSignature = "";
    int allowType = V2TIM_FRIEND_ALLOW_ANY;
    /** Which fields the setters changed. */
    int modified;

    public V2TIMUserFullInfo() {
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    /** Same as getNickName(); with setNickname it lets Kotlin write `nickname = …`. */
    public String getNickname() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
        modified |= MODIFIED_NICKNAME;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl == null ? "" : faceUrl;
        modified |= MODIFIED_FACE_URL;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature == null ? "" : selfSignature;
        modified |= MODIFIED_SELF_SIGNATURE;
    }

    /** V2TIM_FRIEND_ALLOW_ANY, V2TIM_FRIEND_NEED_CONFIRM or V2TIM_FRIEND_DENY_ANY. */
    public int getAllowType() {
        return allowType;
    }

    public void setAllowType(int allowType) {
        this.allowType = allowType;
        modified |= MODIFIED_ALLOW_TYPE;
    }
}
