// Stand-in for Tencent IM (com.tencent.imsdk.v2): a group member with role and custom fields. setGroupMemberInfo stores the custom fields set here.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 1;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 2;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 4;
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    int role = V2TIM_GROUP_MEMBER_ROLE_MEMBER;
    /** Seconds since 1970. */
    long joinTime;
    Map<String, byte[]> customInfo = new HashMap<>();
    boolean customInfoModified;

    V2TIMGroupMemberFullInfo() {
    }

    /** V2TIM_GROUP_MEMBER_ROLE_MEMBER, _ADMIN or _OWNER. */
    public int getRole() {
        return role;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo == null ? new HashMap<>() : customInfo;
        customInfoModified = true;
    }
}
