// Stand-in for Tencent IM (com.tencent.imsdk.v2): the SDK's entry. Login checks the user signature that the
// backend issued through InProcessIMWorld.issueUserSig; every callback runs on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    public static final String GROUP_TYPE_PUBLIC = "Public";

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    /** Starts the SDK; the world is in this process, so the connection always succeeds. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.initialized = true;
        }
        if (listener != null) {
            InProcessIMWorld.post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    /** Logs in when userSig is the signature issued for userID; another logged-in user is logged out. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (InProcessIMWorld.LOCK) {
            if (userID == null || userID.isEmpty() || !InProcessIMWorld.accounts.containsKey(userID)
                    || !InProcessIMWorld.verifySign(userID, userSig)) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_USER_SIG_INVALID, "userSig is not valid for this user");
                return;
            }
            InProcessIMWorld.loginUser = userID;
        }
        InProcessIMWorld.succeed(callback);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.loginUser = null;
        }
        InProcessIMWorld.succeed(callback);
    }

    /**
     * This never returns V2TIM_STATUS_LOGINING (2), which the real SDK reports while a login is in
     * progress. Here login sets the user at once, so the status is only logged in or logged out.
     */
    public int getLoginStatus() {
        return InProcessIMWorld.loginUserID() == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    /** Profiles of the users that exist; an error when none of them does. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            if (InProcessIMWorld.loginUser == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            ArrayList<V2TIMUserFullInfo> users = new ArrayList<>();
            if (userIDList != null) {
                for (String userID : userIDList) {
                    InProcessIMWorld.Account account = userID == null ? null : InProcessIMWorld.accounts.get(userID);
                    if (account != null) {
                        users.add(InProcessIMWorld.profile(account));
                    }
                }
            }
            if (users.isEmpty()) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_USER_NOT_FOUND, "user does not exist");
                return;
            }
            InProcessIMWorld.succeed(callback, users);
        }
    }

    /** Changes the logged-in user's profile fields that were set on info. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        synchronized (InProcessIMWorld.LOCK) {
            if (InProcessIMWorld.loginUser == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (info == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_INVALID_PARAMETERS, "info is null");
                return;
            }
            InProcessIMWorld.Account account = InProcessIMWorld.accounts.get(InProcessIMWorld.loginUser);
            if ((info.modified & V2TIMUserFullInfo.MODIFIED_NICKNAME) != 0) {
                account.nickName = info.nickName;
            }
            if ((info.modified & V2TIMUserFullInfo.MODIFIED_FACE_URL) != 0) {
                account.faceUrl = info.faceUrl;
            }
            if ((info.modified & V2TIMUserFullInfo.MODIFIED_SELF_SIGNATURE) != 0) {
                account.selfSignature = info.selfSignature;
            }
            if ((info.modified & V2TIMUserFullInfo.MODIFIED_ALLOW_TYPE) != 0) {
                account.allowType = info.allowType;
            }
        }
        // No onSelfInfoUpdated reaches V2TIMSDKListener here, unlike the real SDK, which reports a
        // change to the logged-in user's own profile through that listener.
        InProcessIMWorld.succeed(callback);
    }

    /**
     * Joins a group: at once when anyone may join, as a request to its managers when it needs approval
     * (success means the request was sent), refused when it takes nobody.
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        synchronized (InProcessIMWorld.LOCK) {
            String userID = InProcessIMWorld.loginUser;
            if (userID == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            InProcessIMWorld.Group group = groupID == null ? null : InProcessIMWorld.groups.get(groupID);
            if (group == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_GROUP_NOT_FOUND, "group does not exist");
                return;
            }
            if (group.members.containsKey(userID)) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_GROUP_ALREADY_MEMBER, "already a member");
                return;
            }
            if (group.groupAddOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_GROUP_PERMISSION_DENIED, "the group takes no one");
                return;
            }
            if (group.groupAddOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY) {
                group.members.put(userID, new InProcessIMWorld.Member(userID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER));
                List<String> entered = new ArrayList<>();
                entered.add(userID);
                InProcessIMWorld.succeed(callback);
                InProcessIMWorld.fireMemberEnter(group, entered);
                return;
            }
            V2TIMGroupApplication pending = null;
            for (V2TIMGroupApplication application : group.applications) {
                if (userID.equals(application.fromUser)
                        && application.handleStatus == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
                    pending = application;
                }
            }
            if (pending == null) {
                pending = new V2TIMGroupApplication();
                pending.groupID = group.groupID;
                pending.fromUser = userID;
                group.applications.add(pending);
            }
            InProcessIMWorld.Account account = InProcessIMWorld.accounts.get(userID);
            pending.fromUserNickName = account.nickName;
            pending.fromUserFaceUrl = account.faceUrl;
            pending.requestMsg = message == null ? "" : message;
            pending.addTime = InProcessIMWorld.now();
            // Unlike the real SDK, this fires no onReceiveJoinApplication to the group's owner or
            // admins when a join request is filed or refreshed.
            InProcessIMWorld.succeed(callback);
        }
    }

    /** Leaves a group; the owner cannot leave and dismisses it instead. */
    public void quitGroup(String groupID, V2TIMCallback callback) {
        synchronized (InProcessIMWorld.LOCK) {
            String userID = InProcessIMWorld.loginUser;
            if (userID == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            InProcessIMWorld.Group group = groupID == null ? null : InProcessIMWorld.groups.get(groupID);
            if (group == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_GROUP_NOT_FOUND, "group does not exist");
                return;
            }
            if (!group.members.containsKey(userID)) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_GROUP_PERMISSION_DENIED, "not a member");
                return;
            }
            if (userID.equals(group.owner)) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_GROUP_OWNER_CANNOT_QUIT, "the owner cannot quit");
                return;
            }
            group.members.remove(userID);
        }
        InProcessIMWorld.succeed(callback);
        // Only onQuitFromGroup is posted here; the remaining members get no onMemberLeave, which
        // the real SDK sends when someone leaves.
        InProcessIMWorld.post(() -> {
            for (V2TIMGroupListener listener : InProcessIMWorld.groupListeners) {
                listener.onQuitFromGroup(groupID);
            }
        });
    }

    /** Dismisses a group the logged-in user owns; its messages go with it. */
    public void dismissGroup(String groupID, V2TIMCallback callback) {
        V2TIMGroupMemberInfo owner;
        synchronized (InProcessIMWorld.LOCK) {
            String userID = InProcessIMWorld.loginUser;
            if (userID == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            InProcessIMWorld.Group group = groupID == null ? null : InProcessIMWorld.groups.get(groupID);
            if (group == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_GROUP_NOT_FOUND, "group does not exist");
                return;
            }
            if (!userID.equals(group.owner)) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_GROUP_PERMISSION_DENIED, "only the owner may dismiss the group");
                return;
            }
            owner = InProcessIMWorld.memberInfo(group.members.get(userID));
            InProcessIMWorld.groups.remove(groupID);
            InProcessIMWorld.histories.remove(InProcessIMWorld.groupKey(groupID));
        }
        InProcessIMWorld.succeed(callback);
        InProcessIMWorld.post(() -> {
            for (V2TIMGroupListener listener : InProcessIMWorld.groupListeners) {
                listener.onGroupDismissed(groupID, owner);
            }
        });
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !InProcessIMWorld.groupListeners.contains(listener)) {
            InProcessIMWorld.groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        InProcessIMWorld.groupListeners.remove(listener);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = V2TIMMessageManager.newTextMessage(text);
        return MESSAGE_MANAGER.send(message, userID, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = V2TIMMessageManager.newTextMessage(text);
        return MESSAGE_MANAGER.send(message, null, groupID, priority, false, callback);
    }
}
