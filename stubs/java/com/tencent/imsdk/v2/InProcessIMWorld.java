// Stand-in for Tencent IM (com.tencent.imsdk.v2): not a Tencent class. The in-process IM world that the V2TIM* stand-ins
// share: accounts with profiles and friends, groups with members, join options and applications, and the
// stored messages of every one-to-one and group conversation, all in memory for the life of the process.
// The device has one logged-in user at a time; listeners registered through the managers hear that user's events,
// always on the main thread. The public static methods are the entry for a backend running in the same process
// (the replacement server: issueUserSig for checkIMUserRegister, inviteGroupMember for inviteGroupMember).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class InProcessIMWorld {
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_IO_OPERATION_FAILED = 6022;
    static final int ERR_GROUP_PERMISSION_DENIED = 10007;
    static final int ERR_GROUP_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_GROUP_ALREADY_MEMBER = 10013;
    static final int ERR_GROUP_ID_IN_USE = 10021;
    static final int ERR_MESSAGE_REVOKE_DENIED = 10031;
    static final int ERR_MESSAGE_REVOKE_TIME_LIMIT = 20016;
    static final int ERR_NOT_FRIEND = 30001;
    static final int ERR_USER_SIG_INVALID = 70003;
    static final int ERR_USER_NOT_FOUND = 70107;
    static final int RESULT_FRIEND_PENDING = 30539;
    static final int RESULT_FRIEND_DENY_ANY = 30516;
    /** Seconds after sending during which a member may still revoke a message. */
    static final long REVOKE_TIME_LIMIT_SECONDS = 120;

    static final Object LOCK = new Object();
    private static final byte[] SIGN_SECRET = new byte[32];

    static {
        new SecureRandom().nextBytes(SIGN_SECRET);
    }

    static final class Account {
        final String userID;
        String nickName = "";
        String faceUrl = "";
        String selfSignature = "";
        int allowType = V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY;
        /** Users in this account's friend list, with the remark this account gave them. */
        final LinkedHashMap<String, String> friends = new LinkedHashMap<>();

        Account(String userID) {
            this.userID = userID;
        }
    }

    static final class FriendRequest {
        String fromUserID;
        String toUserID;
        String addWording = "";
        String friendRemark = "";
        long addTime;
        boolean read;
    }

    static final class Member {
        final String userID;
        int role;
        long joinTime;
        String nameCard = "";
        final Map<String, byte[]> customInfo = new HashMap<>();

        Member(String userID, int role) {
            this.userID = userID;
            this.role = role;
            this.joinTime = now();
        }
    }

    static final class Group {
        String groupID;
        String groupType;
        String groupName = "";
        String introduction = "";
        String notification = "";
        String faceUrl = "";
        String owner;
        long createTime;
        int groupAddOpt;
        final LinkedHashMap<String, Member> members = new LinkedHashMap<>();
        final List<V2TIMGroupApplication> applications = new ArrayList<>();

        boolean canManage(String userID) {
            Member member = members.get(userID);
            return member != null && member.role >= V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
        }
    }

    static final LinkedHashMap<String, Account> accounts = new LinkedHashMap<>();
    static final List<FriendRequest> friendRequests = new ArrayList<>();
    static final LinkedHashMap<String, Group> groups = new LinkedHashMap<>();
    /** Stored messages by conversation key, oldest first. */
    static final LinkedHashMap<String, List<V2TIMMessage>> histories = new LinkedHashMap<>();
    /** For each user, the seq of the last message read in each conversation key. */
    static final Map<String, Map<String, Long>> readSeqs = new HashMap<>();
    static long lastSeq;
    static int lastGroupNumber;
    static int lastUuid;
    static String loginUser;
    static boolean initialized;

    static final CopyOnWriteArrayList<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    static final CopyOnWriteArrayList<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();
    static final CopyOnWriteArrayList<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    static final CopyOnWriteArrayList<V2TIMFriendshipListener> friendshipListeners = new CopyOnWriteArrayList<>();

    private InProcessIMWorld() {
    }

    // ------------------------------------------------------------ entry for a backend in the same process

    /**
     * The user signature that login accepts for this user id (an HMAC of the id with a secret made for this
     * process). Creates the account when it does not exist yet.
     */
    public static String issueUserSig(String userID) {
        if (userID == null || userID.isEmpty()) {
            throw new IllegalArgumentException("userID is empty");
        }
        synchronized (LOCK) {
            accountOrCreate(userID);
        }
        return sign(userID);
    }

    /** Creates the account if needed and sets its nickname and face URL (null leaves a field as it is). */
    public static void registerUser(String userID, String nickName, String faceUrl) {
        if (userID == null || userID.isEmpty()) {
            throw new IllegalArgumentException("userID is empty");
        }
        synchronized (LOCK) {
            Account account = accountOrCreate(userID);
            if (nickName != null) {
                account.nickName = nickName;
            }
            if (faceUrl != null) {
                account.faceUrl = faceUrl;
            }
        }
    }

    /**
     * Adds members to a group on behalf of its owner or an admin, as the IM service's server-side "add group
     * member" does. Users without an account and users already in the group are passed over.
     *
     * @return 0 on success, 10010 when the group does not exist, 10007 when the operator may not manage it,
     * 6017 when the arguments are missing
     */
    public static int inviteGroupMember(String operatorUserID, String groupID, List<String> memberUserIDs) {
        if (operatorUserID == null || groupID == null || memberUserIDs == null) {
            return ERR_INVALID_PARAMETERS;
        }
        synchronized (LOCK) {
            Group group = groups.get(groupID);
            if (group == null) {
                return ERR_GROUP_NOT_FOUND;
            }
            if (!group.canManage(operatorUserID)) {
                return ERR_GROUP_PERMISSION_DENIED;
            }
            List<String> added = new ArrayList<>();
            for (String userID : memberUserIDs) {
                if (userID != null && accounts.containsKey(userID) && !group.members.containsKey(userID)) {
                    group.members.put(userID, new Member(userID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER));
                    added.add(userID);
                }
            }
            fireMemberEnter(group, added);
            return 0;
        }
    }

    /**
     * Sends a message (made with the message manager's create* methods) as another user, e.g. a peer's reply
     * or location in a test; to a group when groupID is given, else to receiverUserID.
     *
     * @return the new message id, or null when the sender, group or receiver is not valid
     */
    public static String sendMessageAs(String senderUserID, String receiverUserID, String groupID, V2TIMMessage message) {
        synchronized (LOCK) {
            if (senderUserID == null || !accounts.containsKey(senderUserID)) {
                return null;
            }
            int check = checkSend(senderUserID, receiverUserID, groupID, message);
            if (check != 0) {
                return null;
            }
            return store(senderUserID, emptyToNull(receiverUserID), emptyToNull(groupID), message,
                    V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false);
        }
    }

    /** Forgets every account, group, message and listener, and logs out. */
    public static void reset() {
        synchronized (LOCK) {
            accounts.clear();
            friendRequests.clear();
            groups.clear();
            histories.clear();
            readSeqs.clear();
            lastSeq = 0;
            lastGroupNumber = 0;
            lastUuid = 0;
            loginUser = null;
            initialized = false;
            conversationListeners.clear();
            advancedMsgListeners.clear();
            groupListeners.clear();
            friendshipListeners.clear();
        }
    }

    // ------------------------------------------------------------ helpers for the stand-in classes

    static String sign(String userID) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_SECRET, "HmacSHA256"));
            byte[] digest = mac.doFinal(userID.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte value : digest) {
                hex.append(String.format("%02x", value & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }

    static boolean verifySign(String userID, String userSig) {
        if (userID == null || userSig == null) {
            return false;
        }
        return MessageDigest.isEqual(sign(userID).getBytes(StandardCharsets.UTF_8), userSig.getBytes(StandardCharsets.UTF_8));
    }

    static String loginUserID() {
        synchronized (LOCK) {
            return loginUser;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String newUuid() {
        lastUuid++;
        return Long.toHexString(System.currentTimeMillis()) + "-" + lastUuid;
    }

    static String emptyToNull(String text) {
        return text == null || text.isEmpty() ? null : text;
    }

    static Account accountOrCreate(String userID) {
        Account account = accounts.get(userID);
        if (account == null) {
            account = new Account(userID);
            accounts.put(userID, account);
        }
        return account;
    }

    /** Runs on the main thread, after the current call has returned. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void succeed(V2TIMCallback callback) {
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        post(() -> {
            if (callback != null) {
                callback.onError(code, desc);
            }
        });
    }

    static <T> void succeed(V2TIMValueCallback<T> callback, T value) {
        post(() -> {
            if (callback != null) {
                callback.onSuccess(value);
            }
        });
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        post(() -> {
            if (callback != null) {
                callback.onError(code, desc);
            }
        });
    }

    static V2TIMUserFullInfo profile(Account account) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = account.userID;
        info.nickName = account.nickName;
        info.faceUrl = account.faceUrl;
        info.selfSignature = account.selfSignature;
        info.allowType = account.allowType;
        return info;
    }

    static V2TIMFriendInfo friendInfo(Account owner, String friendID) {
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.userID = friendID;
        String remark = owner.friends.get(friendID);
        info.friendRemark = remark == null ? "" : remark;
        Account friend = accounts.get(friendID);
        info.userProfile = friend == null ? new V2TIMUserFullInfo() : profile(friend);
        if (friend == null) {
            info.userProfile.userID = friendID;
        }
        return info;
    }

    static V2TIMGroupInfo groupInfo(Group group) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.groupID = group.groupID;
        info.groupType = group.groupType;
        info.groupName = group.groupName;
        info.introduction = group.introduction;
        info.notification = group.notification;
        info.faceUrl = group.faceUrl;
        info.owner = group.owner;
        info.createTime = group.createTime;
        info.groupAddOpt = group.groupAddOpt;
        info.memberCount = group.members.size();
        return info;
    }

    static V2TIMGroupMemberFullInfo memberInfo(Member member) {
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        info.userID = member.userID;
        Account account = accounts.get(member.userID);
        if (account != null) {
            info.nickName = account.nickName;
            info.faceUrl = account.faceUrl;
        }
        info.nameCard = member.nameCard;
        info.role = member.role;
        info.joinTime = member.joinTime;
        info.customInfo = new HashMap<>(member.customInfo);
        return info;
    }

    static void fireMemberEnter(Group group, List<String> userIDs) {
        if (userIDs.isEmpty() || loginUser == null || !group.members.containsKey(loginUser)) {
            return;
        }
        List<V2TIMGroupMemberInfo> entered = new ArrayList<>();
        for (String userID : userIDs) {
            entered.add(memberInfo(group.members.get(userID)));
        }
        String groupID = group.groupID;
        post(() -> {
            for (V2TIMGroupListener listener : groupListeners) {
                listener.onMemberEnter(groupID, entered);
            }
        });
    }

    // ------------------------------------------------------------ conversations and messages

    static String groupKey(String groupID) {
        return "group_" + groupID;
    }

    static String c2cKey(String userA, String userB) {
        return userA.compareTo(userB) <= 0 ? "c2c_" + userA + "\n" + userB : "c2c_" + userB + "\n" + userA;
    }

    /** The messages of a conversation that the user has not deleted, oldest first. */
    static List<V2TIMMessage> visibleMessages(String userID, String key) {
        List<V2TIMMessage> visible = new ArrayList<>();
        List<V2TIMMessage> history = histories.get(key);
        if (history != null) {
            for (V2TIMMessage message : history) {
                if (!message.deletedFor.contains(userID)) {
                    visible.add(message);
                }
            }
        }
        return visible;
    }

    static boolean takesPart(String userID, String key) {
        if (key.startsWith("group_")) {
            Group group = groups.get(key.substring("group_".length()));
            return group != null && group.members.containsKey(userID);
        }
        String[] pair = key.substring("c2c_".length()).split("\n", 2);
        return pair[0].equals(userID) || (pair.length > 1 && pair[1].equals(userID));
    }

    static long readSeq(String userID, String key) {
        Map<String, Long> seqs = readSeqs.get(userID);
        Long seq = seqs == null ? null : seqs.get(key);
        return seq == null ? 0 : seq;
    }

    static void markRead(String userID, String key) {
        List<V2TIMMessage> history = histories.get(key);
        long seq = history == null || history.isEmpty() ? 0 : history.get(history.size() - 1).seq;
        readSeqs.computeIfAbsent(userID, unused -> new HashMap<>()).put(key, seq);
    }

    static int unreadCount(String userID, String key) {
        long readSeq = readSeq(userID, key);
        int unread = 0;
        for (V2TIMMessage message : visibleMessages(userID, key)) {
            if (message.seq > readSeq && !userID.equals(message.sender)) {
                unread++;
            }
        }
        return unread;
    }

    /** The conversation as the user sees it, or null when it holds no message for them. */
    static V2TIMConversation conversation(String userID, String key) {
        if (!takesPart(userID, key)) {
            return null;
        }
        List<V2TIMMessage> visible = visibleMessages(userID, key);
        if (visible.isEmpty()) {
            return null;
        }
        V2TIMConversation conversation = new V2TIMConversation();
        if (key.startsWith("group_")) {
            String groupID = key.substring("group_".length());
            Group group = groups.get(groupID);
            conversation.conversationID = key;
            conversation.type = V2TIMConversation.V2TIM_GROUP;
            conversation.groupID = groupID;
            conversation.showName = group.groupName.isEmpty() ? groupID : group.groupName;
            conversation.faceUrl = group.faceUrl;
        } else {
            String[] pair = key.substring("c2c_".length()).split("\n", 2);
            String peer = pair[0].equals(userID) ? pair[1] : pair[0];
            Account self = accounts.get(userID);
            Account other = accounts.get(peer);
            String remark = self == null ? null : self.friends.get(peer);
            conversation.conversationID = "c2c_" + peer;
            conversation.type = V2TIMConversation.V2TIM_C2C;
            conversation.userID = peer;
            if (remark != null && !remark.isEmpty()) {
                conversation.showName = remark;
            } else if (other != null && !other.nickName.isEmpty()) {
                conversation.showName = other.nickName;
            } else {
                conversation.showName = peer;
            }
            conversation.faceUrl = other == null ? "" : other.faceUrl;
        }
        conversation.unreadCount = unreadCount(userID, key);
        conversation.lastMessage = visible.get(visible.size() - 1);
        return conversation;
    }

    /** The conversation keys in which the user sees messages, the latest message first. */
    static List<String> conversationKeys(String userID) {
        List<String> keys = new ArrayList<>();
        for (String key : histories.keySet()) {
            if (conversation(userID, key) != null) {
                keys.add(key);
            }
        }
        keys.sort((first, second) -> {
            List<V2TIMMessage> firstMessages = visibleMessages(userID, first);
            List<V2TIMMessage> secondMessages = visibleMessages(userID, second);
            return Long.compare(secondMessages.get(secondMessages.size() - 1).seq,
                    firstMessages.get(firstMessages.size() - 1).seq);
        });
        return keys;
    }

    static void fireConversationChanged(String userID, String key, boolean isNew) {
        V2TIMConversation conversation = conversation(userID, key);
        if (conversation == null) {
            return;
        }
        List<V2TIMConversation> changed = new ArrayList<>();
        changed.add(conversation);
        post(() -> {
            for (V2TIMConversationListener listener : conversationListeners) {
                listener.onConversationChanged(new ArrayList<>(changed));
            }
            // A conversation's first message reaches the open chat through the change above; the list
            // screens then hear that a new conversation exists.
            if (isNew) {
                for (V2TIMConversationListener listener : conversationListeners) {
                    listener.onNewConversation(new ArrayList<>(changed));
                }
            }
        });
    }

    /** 0 when the sender may send the message there, else the error code. */
    static int checkSend(String senderUserID, String receiverUserID, String groupID, V2TIMMessage message) {
        if (message == null || message.msgID != null) {
            return ERR_INVALID_PARAMETERS;
        }
        String group = emptyToNull(groupID);
        String receiver = emptyToNull(receiverUserID);
        if (group != null) {
            Group target = groups.get(group);
            if (target == null) {
                return ERR_GROUP_NOT_FOUND;
            }
            if (!target.members.containsKey(senderUserID)) {
                return ERR_GROUP_PERMISSION_DENIED;
            }
        } else if (receiver == null) {
            return ERR_INVALID_PARAMETERS;
        } else if (!accounts.containsKey(receiver)) {
            return ERR_USER_NOT_FOUND;
        }
        return 0;
    }

    /**
     * Gives the message its id, sender and time, stores it (unless only online users get it) and tells the
     * logged-in user's listeners. The caller has checked it with checkSend and holds the lock.
     */
    static String store(String senderUserID, String receiverUserID, String groupID, V2TIMMessage message,
                        int priority, boolean onlineUserOnly) {
        Account sender = accounts.get(senderUserID);
        lastSeq++;
        message.seq = lastSeq;
        message.msgID = senderUserID + "-" + lastSeq + "-" + Long.toHexString(System.currentTimeMillis());
        message.timestamp = now();
        message.sender = senderUserID;
        message.groupID = groupID;
        message.receiver = groupID == null ? receiverUserID : null;
        message.nickName = sender.nickName;
        message.faceUrl = sender.faceUrl;
        message.priority = priority;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        String key = groupID != null ? groupKey(groupID) : c2cKey(senderUserID, receiverUserID);
        String user = loginUser;
        boolean userTakesPart = user != null && takesPart(user, key);
        if (!onlineUserOnly) {
            boolean isNew = userTakesPart && visibleMessages(user, key).isEmpty();
            histories.computeIfAbsent(key, unused -> new ArrayList<>()).add(message);
            if (userTakesPart) {
                fireConversationChanged(user, key, isNew);
            }
        }
        if (userTakesPart && !senderUserID.equals(user)) {
            post(() -> {
                for (V2TIMAdvancedMsgListener listener : advancedMsgListeners) {
                    listener.onRecvNewMessage(message);
                }
            });
        }
        return message.msgID;
    }
}
