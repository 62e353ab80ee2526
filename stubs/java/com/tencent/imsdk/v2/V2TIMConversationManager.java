// Stand-in for Tencent IM (com.tencent.imsdk.v2): the logged-in user's conversations in the in-process world,
// latest message first, with unread counts.
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Pages and unread totals are computed from the in-process world's state under its lock, with
 * nextSeq as a plain index into the list, where the public SDK gets them from the IM service.
 */
public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** count conversations from position nextSeq (0 for the first page). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            String user = InProcessIMWorld.loginUser;
            if (user == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<String> keys = InProcessIMWorld.conversationKeys(user);
            int start = (int) Math.min(Math.max(nextSeq, 0), keys.size());
            int end = (int) Math.min((long) start + Math.max(count, 0), keys.size());
            V2TIMConversationResult result = new V2TIMConversationResult();
            for (String key : keys.subList(start, end)) {
                result.conversationList.add(InProcessIMWorld.conversation(user, key));
            }
            result.finished = end >= keys.size();
            result.nextSeq = result.finished ? 0 : end;
            InProcessIMWorld.succeed(callback, result);
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            String user = InProcessIMWorld.loginUser;
            if (user == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            long total = 0;
            for (String key : InProcessIMWorld.conversationKeys(user)) {
                total += InProcessIMWorld.unreadCount(user, key);
            }
            InProcessIMWorld.succeed(callback, total);
        }
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !InProcessIMWorld.conversationListeners.contains(listener)) {
            InProcessIMWorld.conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        InProcessIMWorld.conversationListeners.remove(listener);
    }
}
