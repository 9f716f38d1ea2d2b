// Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose classes load Android native libraries and cannot run on the JVM.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMConversation.EMConversationType;
import com.hyphenate.chat.adapter.EMAConversation;
import com.hyphenate.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations =
            Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    public EMConversation getConversation(String id, EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(new EMAConversation(id, type));
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public void loadAllConversations() {
        // Conversations live only in memory here, so there is nothing to load.
    }

    /**
     * deleteMessages is ignored here, because removing the in-memory conversation drops its
     * messages anyway. In the SDK, true also deletes the messages stored in its local database.
     */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    /**
     * Runs on the calling thread and reports success without any network, whereas the SDK sends
     * asynchronously and calls back once the server has answered.
     */
    public void sendMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            message.reportError(EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(message.getTo())) {
            message.reportError(EMError.INVALID_USER_NAME, "message has no receiver");
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD) {
            getConversation(message.getTo(), conversationType(message.getChatType()), true).appendMessage(message);
        }
        message.reportSuccess();
    }

    /**
     * Nothing is fetched here: this reports success only when the local file already exists, while
     * the SDK downloads the attachment from the server.
     */
    public void downloadAttachment(EMMessage message) {
        EMMessageBody body = message.getBody();
        if (!(body instanceof EMFileMessageBody)) {
            message.reportError(EMError.FILE_NOT_FOUND, "message has no attachment");
            return;
        }
        String path = UriUtils.getFilePath(EMClient.getInstance().getContext(), ((EMFileMessageBody) body).getLocalUri());
        if (path == null || !new File(path).isFile()) {
            message.reportError(EMError.FILE_NOT_FOUND, "attachment not available: " + path);
            return;
        }
        message.reportProgress(100);
        message.reportSuccess();
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : snapshot()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : snapshot()) {
            EMMessage message = conversation.findMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    void clear() {
        conversations.clear();
    }

    private ArrayList<EMConversation> snapshot() {
        synchronized (conversations) {
            return new ArrayList<>(conversations.values());
        }
    }

    private static EMConversationType conversationType(EMMessage.ChatType chatType) {
        switch (chatType) {
            case GroupChat:
                return EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversationType.ChatRoom;
            default:
                return EMConversationType.Chat;
        }
    }
}
