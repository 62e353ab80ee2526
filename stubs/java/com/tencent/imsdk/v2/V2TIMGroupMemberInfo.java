// Stand-in for Tencent IM (com.tencent.imsdk.v2): a group member's id and profile.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    String userID = "";
    String nickName = "";
    String nameCard = "";
    String faceUrl = "";

    V2TIMGroupMemberInfo() {
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
