// Stand-in for Tencent IM (com.tencent.imsdk.v2): creating, sending, reading, revoking and deleting messages in the
// in-process world. Sent messages are stored per conversation; history comes newest first.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    static V2TIMMessage newTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        message.textElem = new V2TIMTextElem(text == null ? "" : text);
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        message.customElem = new V2TIMCustomElem(data, description, extension);
        return message;
    }

    /** An image message showing the local picture at imagePath. */
    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        File file = new File(imagePath == null ? "" : imagePath);
        int width = 0;
        int height = 0;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            width = Math.max(bounds.outWidth, 0);
            height = Math.max(bounds.outHeight, 0);
        } catch (RuntimeException unreadable) {
            // the size stays unknown
        }
        synchronized (InProcessIMWorld.LOCK) {
            message.imageElem = new V2TIMImageElem(imagePath, InProcessIMWorld.newUuid(), (int) file.length(), width, height);
        }
        return message;
    }

    /** A file message for the local file at filePath; its bytes are taken when it is sent. */
    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_FILE;
        File file = new File(filePath == null ? "" : filePath);
        synchronized (InProcessIMWorld.LOCK) {
            message.fileElem = new V2TIMFileElem(filePath, fileName == null ? file.getName() : fileName,
                    InProcessIMWorld.newUuid(), (int) file.length());
        }
        return message;
    }

    /**
     * Sends to the group when groupID is given, else to receiver. onlineUserOnly messages reach whoever is
     * listening but are not stored.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        // offlinePushInfo is ignored here, unlike the real SDK, which uses it for the notification
        // shown to receivers who are offline.
        return send(message, receiver, groupID, priority, onlineUserOnly, callback);
    }

    @SuppressWarnings("unchecked")
    String send(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                V2TIMValueCallback<V2TIMMessage> callback) {
        String msgID;
        synchronized (InProcessIMWorld.LOCK) {
            String sender = InProcessIMWorld.loginUser;
            if (sender == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return null;
            }
            int check = InProcessIMWorld.checkSend(sender, receiver, groupID, message);
            if (check != 0) {
                if (message != null) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                }
                InProcessIMWorld.fail(callback, check, "cannot send the message there");
                return null;
            }
            if (message.fileElem != null) {
                try {
                    message.fileElem.storedData = Files.readAllBytes(new File(message.fileElem.path).toPath());
                    message.fileElem.fileSize = message.fileElem.storedData.length;
                } catch (IOException | RuntimeException e) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                    InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_IO_OPERATION_FAILED, "cannot read the file");
                    return null;
                }
            }
            InProcessIMWorld.post(() -> {
                // The real SDK reports upload progress for image and file messages step by step.
                // This reports a single 100 just before onSuccess, even for text and custom
                // messages.
                if (callback instanceof V2TIMSendCallback) {
                    ((V2TIMSendCallback<V2TIMMessage>) callback).onProgress(100);
                }
                if (callback != null) {
                    callback.onSuccess(message);
                }
            });
            msgID = InProcessIMWorld.store(sender, InProcessIMWorld.emptyToNull(receiver),
                    InProcessIMWorld.emptyToNull(groupID), message, priority, onlineUserOnly);
        }
        return msgID;
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markAsRead(userID == null ? null : loginUser -> InProcessIMWorld.c2cKey(loginUser, userID), callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markAsRead(groupID == null ? null : loginUser -> InProcessIMWorld.groupKey(groupID), callback);
    }

    private interface KeyOfUser {
        String keyFor(String loginUser);
    }

    private void markAsRead(KeyOfUser conversation, V2TIMCallback callback) {
        synchronized (InProcessIMWorld.LOCK) {
            String user = InProcessIMWorld.loginUser;
            if (user == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (conversation == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_INVALID_PARAMETERS, "no conversation given");
                return;
            }
            String key = conversation.keyFor(user);
            boolean hadUnread = InProcessIMWorld.unreadCount(user, key) > 0;
            InProcessIMWorld.markRead(user, key);
            InProcessIMWorld.succeed(callback);
            if (hadUnread) {
                InProcessIMWorld.fireConversationChanged(user, key, false);
            }
        }
    }

    /**
     * Revokes a sent message: its sender may within two minutes, a group's owner or admin at any time.
     * The message stays in the history with the status V2TIM_MSG_STATUS_LOCAL_REVOKED.
     */
    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        synchronized (InProcessIMWorld.LOCK) {
            String user = InProcessIMWorld.loginUser;
            if (user == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (message == null || message.msgID == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_INVALID_PARAMETERS, "message was not sent");
                return;
            }
            InProcessIMWorld.Group group = message.groupID == null ? null : InProcessIMWorld.groups.get(message.groupID);
            boolean manager = group != null && group.canManage(user);
            if (!manager) {
                if (!user.equals(message.sender)) {
                    InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_MESSAGE_REVOKE_DENIED, "not your message");
                    return;
                }
                if (InProcessIMWorld.now() - message.timestamp > InProcessIMWorld.REVOKE_TIME_LIMIT_SECONDS) {
                    InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_MESSAGE_REVOKE_TIME_LIMIT, "too late to revoke");
                    return;
                }
            }
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        }
        // Unlike the real SDK, no onRecvMessageRevoked goes to V2TIMAdvancedMsgListener here, so
        // other parties learn of the revoke only from the message's status.
        InProcessIMWorld.succeed(callback);
    }

    /** Removes the messages from the logged-in user's history (others still see them). */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        synchronized (InProcessIMWorld.LOCK) {
            String user = InProcessIMWorld.loginUser;
            if (user == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (messages != null) {
                for (V2TIMMessage message : messages) {
                    if (message != null) {
                        message.deletedFor.add(user);
                    }
                }
            }
        }
        InProcessIMWorld.succeed(callback);
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        List<V2TIMMessage> messages = new ArrayList<>();
        messages.add(message);
        deleteMessages(messages, callback);
    }

    /** Up to count messages with userID older than lastMsg (the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            String user = InProcessIMWorld.loginUser;
            if (user == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (userID == null || userID.isEmpty()) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_INVALID_PARAMETERS, "no user given");
                return;
            }
            InProcessIMWorld.succeed(callback, history(user, InProcessIMWorld.c2cKey(user, userID), count, lastMsg));
        }
    }

    /** Up to count messages of a group the logged-in user belongs to, older than lastMsg, newest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        synchronized (InProcessIMWorld.LOCK) {
            String user = InProcessIMWorld.loginUser;
            if (user == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            InProcessIMWorld.Group group = groupID == null ? null : InProcessIMWorld.groups.get(groupID);
            if (group == null) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_GROUP_NOT_FOUND, "group does not exist");
                return;
            }
            if (!group.members.containsKey(user)) {
                InProcessIMWorld.fail(callback, InProcessIMWorld.ERR_GROUP_PERMISSION_DENIED, "not a member");
                return;
            }
            InProcessIMWorld.succeed(callback, history(user, InProcessIMWorld.groupKey(groupID), count, lastMsg));
        }
    }

    private static ArrayList<V2TIMMessage> history(String user, String key, int count, V2TIMMessage lastMsg) {
        List<V2TIMMessage> visible = InProcessIMWorld.visibleMessages(user, key);
        ArrayList<V2TIMMessage> page = new ArrayList<>();
        for (int index = visible.size() - 1; index >= 0 && page.size() < count; index--) {
            V2TIMMessage message = visible.get(index);
            if (lastMsg == null || message.seq < lastMsg.seq) {
                page.add(message);
            }
        }
        return page;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !InProcessIMWorld.advancedMsgListeners.contains(listener)) {
            InProcessIMWorld.advancedMsgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        InProcessIMWorld.advancedMsgListeners.remove(listener);
    }
}
