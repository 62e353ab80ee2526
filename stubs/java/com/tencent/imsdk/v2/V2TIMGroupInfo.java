// Stand-in for Tencent IM (com.tencent.imsdk.v2): a group's profile. setGroupInfo changes only the fields set on the object it is given.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    public static final int V2TIM_GROUP_ADD_FORBID = 0;
    public static final int V2TIM_GROUP_ADD_AUTH = 1;
    public static final int V2TIM_GROUP_ADD_ANY = 2;

    static final int MODIFIED_NAME = 1;
    static final int MODIFIED_INTRODUCTION = 2;
    static final int MODIFIED_NOTIFICATION = 4;
    static final int MODIFIED_FACE_URL = 8;
    static final int MODIFIED_ADD_OPT = 16;

    String groupID = "";
    String groupType = V2TIMManager.GROUP_TYPE_PUBLIC;
    String groupName = "";
    String introduction = "";
    String notification = "";
    String faceUrl = "";
    String owner = "";
    /** Seconds since 1970. */
    long createTime;
    int groupAddOpt = V2TIM_GROUP_ADD_ANY;
    int memberCount;
    /** Which fields the setters changed. */
    int modified;

    public V2TIMGroupInfo() {
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID == null ? "" : groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName == null ? "" : groupName;
        modified |= MODIFIED_NAME;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction == null ? "" : introduction;
        modified |= MODIFIED_INTRODUCTION;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification == null ? "" : notification;
        modified |= MODIFIED_NOTIFICATION;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl == null ? "" : faceUrl;
        modified |= MODIFIED_FACE_URL;
    }

    /** V2TIM_GROUP_ADD_FORBID, V2TIM_GROUP_ADD_AUTH or V2TIM_GROUP_ADD_ANY. */
    public int getGroupAddOpt() {
        return groupAddOpt;
    }

    public void setGroupAddOpt(int groupAddOpt) {
        this.groupAddOpt = groupAddOpt;
        modified |= MODIFIED_ADD_OPT;
    }

    public String getOwner() {
        return owner;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
