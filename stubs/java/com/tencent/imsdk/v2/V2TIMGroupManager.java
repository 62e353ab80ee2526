// Stand-in for Tencent IM (com.tencent.imsdk.v2): groups of the in-process world, their profiles, members, member
// custom fields and join applications.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Groups, members, custom member fields and join applications live only in InProcessIMWorld's
 * shared in-memory state of this process, unlike Tencent IM, whose group manager sends each
 * request to Tencent's servers; nothing here persists or reaches other processes or devices.
 */
public class V2TIMGroupManager {
    /** Members handed out per page of getGroupMemberList. */
    static final int MEMBER_PAGE_SIZE = 50;

    V2TIMGroupManager() {
    }

    /** The group, or null after reporting why it cannot be used (not logged in, unknown group). */
    private static InProcessIMWorld.Group usableGroup(String groupID, V2TIMCallback callback,
                                                      V2TIMValueCallback<?> valueCallback) {
        int code;
        String desc;
        if (InProcessIMWorld.loginUser == null) {
            code = InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN;
            desc = "not logged in";
        } else {
            InProcessIMWorld.Group group = groupID == null ? null : InProcessIMWorld.groups.get(groupID);
            if (group != null) {
                return group;
            }
            code = InProcessIMWorld.ERR_GROUP_NOT_FOUND;
            desc = "group does not exist";
        }
        if (callback != null) {
            InProcessIMWorld.fail(callback, code, desc);
        }
        if (valueCallback != null) {
            InProcessIMWorld.fail(valueCallback, code, desc);
        }
        return null;
    }

    /**
     * Creates a group owned by the logged-in user with the given members (users without an account are passed
     * over). An empty groupID gets a new one; a groupID in use fails with 10021.
     */
    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList,
                            V2TIMValueCallback<String> callback) {
        String groupID;
        synchronized (InProcessIMWorld.LOCK) {
            String user = InProcessIMWorld.loginUser;
            if (user == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (info == null || info.groupName.isEmpty()) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_INVALID_PARAMETERS, "the group needs a name");
                return;
            }
            groupID = info.groupID;
            if (groupID.isEmpty()) {
                do {
                    InProcessIMWorld.lastGroupNumber++;
                    groupID = "@TGS#" + InProcessIMWorld.lastGroupNumber;
                } while (InProcessIMWorld.groups.containsKey(groupID));
            } else if (InProcessIMWorld.groups.containsKey(groupID)) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_GROUP_ID_IN_USE, "group id is in use");
                return;
            }
            InProcessIMWorld.Group group = new InProcessIMWorld.Group();
            group.groupID = groupID;
            group.groupType = info.groupType == null ? V2TIMManager.GROUP_TYPE_PUBLIC : info.groupType;
            group.groupName = info.groupName;
            group.introduction = info.introduction;
            group.notification = info.notification;
            group.faceUrl = info.faceUrl;
            group.groupAddOpt = info.groupAddOpt;
            group.owner = user;
            group.createTime = InProcessIMWorld.now();
            group.members.put(user, new InProcessIMWorld.Member(user, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER));
            if (memberList != null) {
                for (V2TIMCreateGroupMemberInfo member : memberList) {
                    if (member != null && member.userID != null && InProcessIMWorld.accounts.containsKey(member.userID)
                            && !group.members.containsKey(member.userID)) {
                        int role = member.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN
                                ? V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN
                                : V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
                        group.members.put(member.userID, new InProcessIMWorld.Member(member.userID, role));
                    }
                }
            }
            InProcessIMWorld.groups.put(groupID, group);
        }
        InProcessIMWorld.succeed(callback, groupID);
        String created = groupID;
        InProcessIMWorld.post(() -> {
            for (V2TIMGroupListener listener : InProcessIMWorld.groupListeners) {
                listener.onGroupCreated(created);
            }
        });
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            String user = InProcessIMWorld.loginUser;
            if (user == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            ArrayList<V2TIMGroupInfo> joined = new ArrayList<>();
            for (InProcessIMWorld.Group group : InProcessIMWorld.groups.values()) {
                if (group.members.containsKey(user)) {
                    joined.add(InProcessIMWorld.groupInfo(group));
                }
            }
            InProcessIMWorld.succeed(callback, joined);
        }
    }

    /** One result per id; an unknown group has code 10010 and a profile with only its id. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            if (InProcessIMWorld.loginUser == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (groupIDList == null || groupIDList.isEmpty()) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_INVALID_PARAMETERS, "no group given");
                return;
            }
            ArrayList<V2TIMGroupInfoResult> results = new ArrayList<>();
            for (String groupID : groupIDList) {
                V2TIMGroupInfoResult result = new V2TIMGroupInfoResult();
                InProcessIMWorld.Group group = groupID == null ? null : InProcessIMWorld.groups.get(groupID);
                if (group == null) {
                    result.resultCode = InProcessIMWorld.ERR_GROUP_NOT_FOUND;
                    result.resultMessage = "group does not exist";
                    result.groupInfo = new V2TIMGroupInfo();
                    result.groupInfo.groupID = groupID == null ? "" : groupID;
                } else {
                    result.groupInfo = InProcessIMWorld.groupInfo(group);
                }
                results.add(result);
            }
            InProcessIMWorld.succeed(callback, results);
        }
    }

    /** Changes the profile fields set on info; only the group's owner or an admin may. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        String groupID;
        List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
        synchronized (InProcessIMWorld.LOCK) {
            if (info == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_INVALID_PARAMETERS, "info is null");
                return;
            }
            InProcessIMWorld.Group group = usableGroup(info.groupID, callback, null);
            if (group == null) {
                return;
            }
            if (!group.canManage(InProcessIMWorld.loginUser)) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_GROUP_PERMISSION_DENIED, "only the owner or an admin may");
                return;
            }
            groupID = group.groupID;
            if ((info.modified & V2TIMGroupInfo.MODIFIED_NAME) != 0) {
                group.groupName = info.groupName;
                changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME, info.groupName));
            }
            if ((info.modified & V2TIMGroupInfo.MODIFIED_INTRODUCTION) != 0) {
                group.introduction = info.introduction;
                changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION, info.introduction));
            }
            if ((info.modified & V2TIMGroupInfo.MODIFIED_NOTIFICATION) != 0) {
                group.notification = info.notification;
                changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION, info.notification));
            }
            if ((info.modified & V2TIMGroupInfo.MODIFIED_FACE_URL) != 0) {
                group.faceUrl = info.faceUrl;
                changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL, info.faceUrl));
            }
            if ((info.modified & V2TIMGroupInfo.MODIFIED_ADD_OPT) != 0) {
                group.groupAddOpt = info.groupAddOpt;
            }
        }
        InProcessIMWorld.succeed(callback);
        InProcessIMWorld.post(() -> {
            for (V2TIMGroupListener listener : InProcessIMWorld.groupListeners) {
                listener.onGroupInfoChanged(groupID, new ArrayList<>(changes));
            }
        });
    }

    /** A page of members from nextSeq (0 for the first); the result's nextSeq is 0 after the last page. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.Group group = usableGroup(groupID, null, callback);
            if (group == null) {
                return;
            }
            List<InProcessIMWorld.Member> matching = new ArrayList<>();
            for (InProcessIMWorld.Member member : group.members.values()) {
                boolean owner = member.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
                boolean admin = member.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
                if (filter == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL
                        || ((filter & V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER) != 0 && owner)
                        || ((filter & V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN) != 0 && admin)
                        || ((filter & V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_COMMON) != 0 && !owner && !admin)) {
                    matching.add(member);
                }
            }
            int start = (int) Math.min(Math.max(nextSeq, 0), matching.size());
            int end = Math.min(start + MEMBER_PAGE_SIZE, matching.size());
            V2TIMGroupMemberInfoResult result = new V2TIMGroupMemberInfoResult();
            for (InProcessIMWorld.Member member : matching.subList(start, end)) {
                result.memberInfoList.add(InProcessIMWorld.memberInfo(member));
            }
            result.nextSeq = end >= matching.size() ? 0 : end;
            InProcessIMWorld.succeed(callback, result);
        }
    }

    /** The listed users that are members of the group (an empty list when none is). */
    public void getGroupMembersInfo(String groupID, List<String> memberList,
                                    V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.Group group = usableGroup(groupID, null, callback);
            if (group == null) {
                return;
            }
            ArrayList<V2TIMGroupMemberFullInfo> members = new ArrayList<>();
            if (memberList != null) {
                for (String userID : memberList) {
                    InProcessIMWorld.Member member = userID == null ? null : group.members.get(userID);
                    if (member != null) {
                        members.add(InProcessIMWorld.memberInfo(member));
                    }
                }
            }
            InProcessIMWorld.succeed(callback, members);
        }
    }

    /** Stores the custom fields set on info (key by key); a member may change their own, a manager anyone's. */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.Group group = usableGroup(groupID, callback, null);
            if (group == null) {
                return;
            }
            InProcessIMWorld.Member member = info == null ? null : group.members.get(info.userID);
            if (member == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_INVALID_PARAMETERS, "not a member of the group");
                return;
            }
            String user = InProcessIMWorld.loginUser;
            if (!user.equals(member.userID) && !group.canManage(user)) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_GROUP_PERMISSION_DENIED, "only the owner or an admin may");
                return;
            }
            if (info.customInfoModified) {
                for (Map.Entry<String, byte[]> field : info.customInfo.entrySet()) {
                    member.customInfo.put(field.getKey(), field.getValue() == null ? new byte[0] : field.getValue().clone());
                }
            }
        }
        InProcessIMWorld.succeed(callback);
    }

    /** Removes members; only the owner or an admin may, and the owner cannot be removed. */
    public void kickGroupMember(String groupID, List<String> memberList, String reason,
                                V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.Group group = usableGroup(groupID, null, callback);
            if (group == null) {
                return;
            }
            if (!group.canManage(InProcessIMWorld.loginUser)) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_GROUP_PERMISSION_DENIED, "only the owner or an admin may");
                return;
            }
            ArrayList<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
            if (memberList != null) {
                for (String userID : memberList) {
                    boolean removable = userID != null && group.members.containsKey(userID) && !userID.equals(group.owner);
                    if (removable) {
                        group.members.remove(userID);
                    }
                    results.add(new V2TIMGroupMemberOperationResult(userID, removable
                            ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                            : V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID));
                }
            }
            InProcessIMWorld.succeed(callback, results);
        }
    }

    /** Join requests of the groups the logged-in user owns or administers. */
    public void getGroupApplicationList(V2TIMValueCallback<V2TIMGroupApplicationResult> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            String user = InProcessIMWorld.loginUser;
            if (user == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMGroupApplicationResult result = new V2TIMGroupApplicationResult();
            for (InProcessIMWorld.Group group : InProcessIMWorld.groups.values()) {
                if (!group.canManage(user)) {
                    continue;
                }
                for (V2TIMGroupApplication application : group.applications) {
                    result.groupApplicationList.add(application);
                    if (application.handleStatus == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED
                            && !application.readBy.contains(user)) {
                        result.unreadCount++;
                    }
                }
            }
            InProcessIMWorld.succeed(callback, result);
        }
    }

    public void acceptGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        handleApplication(application, reason, true, callback);
    }

    public void refuseGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        handleApplication(application, reason, false, callback);
    }

    private static void handleApplication(V2TIMGroupApplication application, String reason, boolean agree,
                                          V2TIMCallback callback) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.Group group = usableGroup(application == null ? null : application.groupID, callback, null);
            if (group == null) {
                return;
            }
            if (!group.applications.contains(application)
                    || application.handleStatus != V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_INVALID_PARAMETERS, "no such pending application");
                return;
            }
            if (!group.canManage(InProcessIMWorld.loginUser)) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_GROUP_PERMISSION_DENIED, "only the owner or an admin may");
                return;
            }
            application.handleStatus = V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF;
            application.handleResult = agree ? V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE
                    : V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_REFUSE;
            application.handledMsg = reason == null ? "" : reason;
            InProcessIMWorld.succeed(callback);
            if (agree && InProcessIMWorld.accounts.containsKey(application.fromUser)
                    && !group.members.containsKey(application.fromUser)) {
                group.members.put(application.fromUser, new InProcessIMWorld.Member(application.fromUser,
                        V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER));
                List<String> entered = new ArrayList<>();
                entered.add(application.fromUser);
                InProcessIMWorld.fireMemberEnter(group, entered);
            }
        }
    }

    /** Marks the join requests the logged-in user can see as read. */
    public void setGroupApplicationRead(V2TIMCallback callback) {
        synchronized (InProcessIMWorld.LOCK) {
            String user = InProcessIMWorld.loginUser;
            if (user == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (InProcessIMWorld.Group group : InProcessIMWorld.groups.values()) {
                if (group.canManage(user)) {
                    for (V2TIMGroupApplication application : group.applications) {
                        application.readBy.add(user);
                    }
                }
            }
        }
        InProcessIMWorld.succeed(callback);
    }
}
