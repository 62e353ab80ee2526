// Stand-in for Tencent IM (com.tencent.imsdk.v2): friends of the logged-in user in the in-process world: friend
// lists with remarks, friend requests (per the asked user's allow type) and relation checks.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class V2TIMFriendshipManager {
    public static final int V2TIM_FRIEND_TYPE_SINGLE = 1;
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;

    V2TIMFriendshipManager() {
    }

    /** The logged-in user's account, or null after reporting that nobody is logged in. */
    private static InProcessIMWorld.Account self(V2TIMCallback callback, V2TIMValueCallback<?> valueCallback) {
        String user = InProcessIMWorld.loginUser;
        if (user != null) {
            return InProcessIMWorld.accounts.get(user);
        }
        if (callback != null) {
            InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
        if (valueCallback != null) {
            InProcessIMWorld.fail(valueCallback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
        return null;
    }

    private static void fireFriendListAdded(InProcessIMWorld.Account self, String friendID) {
        List<V2TIMFriendInfo> added = new ArrayList<>();
        added.add(InProcessIMWorld.friendInfo(self, friendID));
        InProcessIMWorld.post(() -> {
            for (V2TIMFriendshipListener listener : InProcessIMWorld.friendshipListeners) {
                listener.onFriendListAdded(new ArrayList<>(added));
            }
        });
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.Account self = self(null, callback);
            if (self == null) {
                return;
            }
            ArrayList<V2TIMFriendInfo> friends = new ArrayList<>();
            for (String friendID : self.friends.keySet()) {
                friends.add(InProcessIMWorld.friendInfo(self, friendID));
            }
            InProcessIMWorld.succeed(callback, friends);
        }
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.Account self = self(null, callback);
            if (self == null) {
                return;
            }
            ArrayList<V2TIMFriendInfoResult> results = new ArrayList<>();
            if (userIDList != null) {
                for (String userID : userIDList) {
                    if (userID == null) {
                        continue;
                    }
                    V2TIMFriendInfoResult result = new V2TIMFriendInfoResult();
                    if (!InProcessIMWorld.accounts.containsKey(userID)) {
                        result.resultCode = InProcessIMWorld.ERR_USER_NOT_FOUND;
                        result.resultInfo = "user does not exist";
                    }
                    result.relation = relation(self, userID, V2TIM_FRIEND_TYPE_BOTH);
                    result.friendInfo = InProcessIMWorld.friendInfo(self, userID);
                    results.add(result);
                }
            }
            InProcessIMWorld.succeed(callback, results);
        }
    }

    /** Sets the remark the logged-in user gives a friend. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.Account self = self(callback, null);
            if (self == null) {
                return;
            }
            if (info == null || !self.friends.containsKey(info.userID)) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_NOT_FRIEND, "not a friend");
                return;
            }
            self.friends.put(info.userID, info.friendRemark);
        }
        InProcessIMWorld.succeed(callback);
    }

    /**
     * Adds a friend as the asked user allows: at once (result 0), as a request waiting for their consent
     * (30539) or not at all (30516).
     */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.Account self = self(null, callback);
            if (self == null) {
                return;
            }
            String userID = application == null ? null : application.userID;
            InProcessIMWorld.Account other = userID == null ? null : InProcessIMWorld.accounts.get(userID);
            if (other == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_USER_NOT_FOUND, "user does not exist");
                return;
            }
            if (other == self) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_INVALID_PARAMETERS, "cannot add oneself");
                return;
            }
            if (self.friends.containsKey(userID)) {
                InProcessIMWorld.succeed(callback, new V2TIMFriendOperationResult(userID, 0, "already a friend"));
                return;
            }
            if (other.allowType == V2TIMUserFullInfo.V2TIM_FRIEND_DENY_ANY) {
                InProcessIMWorld.succeed(callback, new V2TIMFriendOperationResult(userID,
                        InProcessIMWorld.RESULT_FRIEND_DENY_ANY, "the user lets nobody add them"));
                return;
            }
            if (other.allowType == V2TIMUserFullInfo.V2TIM_FRIEND_NEED_CONFIRM) {
                InProcessIMWorld.FriendRequest request = null;
                for (InProcessIMWorld.FriendRequest existing : InProcessIMWorld.friendRequests) {
                    if (existing.fromUserID.equals(self.userID) && existing.toUserID.equals(userID)) {
                        request = existing;
                    }
                }
                if (request == null) {
                    request = new InProcessIMWorld.FriendRequest();
                    request.fromUserID = self.userID;
                    request.toUserID = userID;
                    InProcessIMWorld.friendRequests.add(request);
                }
                request.addWording = application.addWording;
                request.friendRemark = application.friendRemark;
                request.addTime = InProcessIMWorld.now();
                InProcessIMWorld.succeed(callback, new V2TIMFriendOperationResult(userID,
                        InProcessIMWorld.RESULT_FRIEND_PENDING, "waiting for the user to agree"));
                return;
            }
            self.friends.put(userID, application.friendRemark);
            if (application.addType == V2TIM_FRIEND_TYPE_BOTH && !other.friends.containsKey(self.userID)) {
                other.friends.put(self.userID, "");
            }
            InProcessIMWorld.succeed(callback, new V2TIMFriendOperationResult(userID, 0, ""));
            fireFriendListAdded(self, userID);
        }
    }

    /** Removes friends from the logged-in user's list, and with V2TIM_FRIEND_TYPE_BOTH the user from theirs. */
    public void deleteFromFriendList(List<String> userIDList, int deleteType,
                                     V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        List<String> deleted = new ArrayList<>();
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.Account self = self(null, callback);
            if (self == null) {
                return;
            }
            ArrayList<V2TIMFriendOperationResult> results = new ArrayList<>();
            if (userIDList != null) {
                for (String userID : userIDList) {
                    if (userID == null || !self.friends.containsKey(userID)) {
                        results.add(new V2TIMFriendOperationResult(userID, InProcessIMWorld.ERR_NOT_FRIEND, "not a friend"));
                        continue;
                    }
                    self.friends.remove(userID);
                    InProcessIMWorld.Account other = InProcessIMWorld.accounts.get(userID);
                    if (deleteType == V2TIM_FRIEND_TYPE_BOTH && other != null) {
                        other.friends.remove(self.userID);
                    }
                    deleted.add(userID);
                    results.add(new V2TIMFriendOperationResult(userID, 0, ""));
                }
            }
            InProcessIMWorld.succeed(callback, results);
        }
        if (!deleted.isEmpty()) {
            InProcessIMWorld.post(() -> {
                for (V2TIMFriendshipListener listener : InProcessIMWorld.friendshipListeners) {
                    listener.onFriendListDeleted(new ArrayList<>(deleted));
                }
            });
        }
    }

    private static int relation(InProcessIMWorld.Account self, String userID, int checkType) {
        boolean mine = self.friends.containsKey(userID);
        InProcessIMWorld.Account other = InProcessIMWorld.accounts.get(userID);
        boolean theirs = checkType == V2TIM_FRIEND_TYPE_BOTH && other != null && other.friends.containsKey(self.userID);
        if (mine && theirs) {
            return V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY;
        }
        if (mine) {
            return V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST;
        }
        return theirs ? V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST
                : V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_NONE;
    }

    public void checkFriend(List<String> userIDList, int checkType,
                            V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.Account self = self(null, callback);
            if (self == null) {
                return;
            }
            ArrayList<V2TIMFriendCheckResult> results = new ArrayList<>();
            if (userIDList != null) {
                for (String userID : userIDList) {
                    if (userID == null) {
                        continue;
                    }
                    V2TIMFriendCheckResult result = new V2TIMFriendCheckResult();
                    result.userID = userID;
                    result.resultType = relation(self, userID, checkType);
                    results.add(result);
                }
            }
            InProcessIMWorld.succeed(callback, results);
        }
    }

    /** Requests the logged-in user received (type COME_IN) and sent (type SEND_OUT). */
    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.Account self = self(null, callback);
            if (self == null) {
                return;
            }
            V2TIMFriendApplicationResult result = new V2TIMFriendApplicationResult();
            for (InProcessIMWorld.FriendRequest request : InProcessIMWorld.friendRequests) {
                boolean incoming = request.toUserID.equals(self.userID);
                if (!incoming && !request.fromUserID.equals(self.userID)) {
                    continue;
                }
                V2TIMFriendApplication application = new V2TIMFriendApplication();
                application.fromUserID = request.fromUserID;
                application.toUserID = request.toUserID;
                application.userID = incoming ? request.fromUserID : request.toUserID;
                InProcessIMWorld.Account other = InProcessIMWorld.accounts.get(application.userID);
                if (other != null) {
                    application.nickname = other.nickName;
                    application.faceUrl = other.faceUrl;
                }
                application.addTime = request.addTime;
                application.addWording = request.addWording;
                application.type = incoming ? V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN
                        : V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT;
                result.friendApplicationList.add(application);
                if (incoming && !request.read) {
                    result.unreadCount++;
                }
            }
            InProcessIMWorld.succeed(callback, result);
        }
    }

    /** Marks the friend requests sent to the logged-in user as read. */
    public void setFriendApplicationRead(V2TIMCallback callback) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.Account self = self(callback, null);
            if (self == null) {
                return;
            }
            for (InProcessIMWorld.FriendRequest request : InProcessIMWorld.friendRequests) {
                if (request.toUserID.equals(self.userID)) {
                    request.read = true;
                }
            }
        }
        InProcessIMWorld.succeed(callback);
    }

    /** The request that the application stands for, taken out of the pending list; null when none is pending. */
    private static InProcessIMWorld.FriendRequest takeIncoming(InProcessIMWorld.Account self, V2TIMFriendApplication application) {
        if (application == null) {
            return null;
        }
        Iterator<InProcessIMWorld.FriendRequest> requests = InProcessIMWorld.friendRequests.iterator();
        while (requests.hasNext()) {
            InProcessIMWorld.FriendRequest request = requests.next();
            if (request.toUserID.equals(self.userID) && request.fromUserID.equals(application.fromUserID)) {
                requests.remove();
                return request;
            }
        }
        return null;
    }

    /**
     * Agrees to a received request: the asker gets the logged-in user as friend, and with
     * V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD the logged-in user gets the asker too.
     */
    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType,
                                        V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.Account self = self(null, callback);
            if (self == null) {
                return;
            }
            InProcessIMWorld.FriendRequest request = takeIncoming(self, application);
            InProcessIMWorld.Account asker = request == null ? null : InProcessIMWorld.accounts.get(request.fromUserID);
            if (asker == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_INVALID_PARAMETERS, "no such pending request");
                return;
            }
            asker.friends.put(self.userID, request.friendRemark);
            boolean addBack = responseType == V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD
                    && !self.friends.containsKey(asker.userID);
            if (addBack) {
                self.friends.put(asker.userID, "");
            }
            InProcessIMWorld.succeed(callback, new V2TIMFriendOperationResult(asker.userID, 0, ""));
            if (addBack) {
                fireFriendListAdded(self, asker.userID);
            }
        }
    }

    public void refuseFriendApplication(V2TIMFriendApplication application,
                                        V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            InProcessIMWorld.Account self = self(null, callback);
            if (self == null) {
                return;
            }
            // Refusing takes the request out of the pending list with no listener event here,
            // while the real SDK reports onFriendApplicationListDeleted for a refused request.
            InProcessIMWorld.FriendRequest request = takeIncoming(self, application);
            if (request == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_INVALID_PARAMETERS, "no such pending request");
                return;
            }
            InProcessIMWorld.succeed(callback, new V2TIMFriendOperationResult(request.fromUserID, 0, ""));
        }
    }

    public void addFriendListener(V2TIMFriendshipListener listener) {
        if (listener != null && !InProcessIMWorld.friendshipListeners.contains(listener)) {
            InProcessIMWorld.friendshipListeners.add(listener);
        }
    }

    public void removeFriendListener(V2TIMFriendshipListener listener) {
        InProcessIMWorld.friendshipListeners.remove(listener);
    }
}
