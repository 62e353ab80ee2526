// Stand-in for Huawei HMS Account (com.huawei.hms.support.account.result): a signed-in Huawei ID.
package com.huawei.hms.support.account.result;

public class AuthAccount {

    private final String displayName;
    private final String openId;
    private final String unionId;
    private final String avatarUriString;

    public AuthAccount(String displayName, String openId, String unionId, String avatarUriString) {
        this.displayName = displayName;
        this.openId = openId;
        this.unionId = unionId;
        this.avatarUriString = avatarUriString;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }
}
