// Stand-in for Tencent IM (com.tencent.imsdk.v2): a friend of the logged-in user: id, remark and profile.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    String userID = "";
    String friendRemark = "";
    V2TIMUserFullInfo userProfile = new V2TIMUserFullInfo();

    public V2TIMFriendInfo() {
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID == null ? "" : userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark == null ? "" : friendRemark;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}
