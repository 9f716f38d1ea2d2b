// Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose classes load Android native libraries and cannot run on the JVM.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMChatRoomManager {
    private final Map<String, EMChatRoom> joinedRooms = new ConcurrentHashMap<>();

    /**
     * Any non-empty id joins at once here; the SDK asks the server, and unknown rooms fail.
     */
    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        if (TextUtils.isEmpty(roomId)) {
            callback.onError(EMError.CHATROOM_INVALID_ID, "invalid chat room id");
            return;
        }
        EMChatRoom room = joinedRooms.get(roomId);
        if (room == null) {
            room = new EMChatRoom(roomId);
            joinedRooms.put(roomId, room);
        }
        callback.onSuccess(room);
    }

    public void leaveChatRoom(String roomId) {
        if (roomId != null && joinedRooms.remove(roomId) != null) {
            EMClient.getInstance().chatManager().deleteConversation(roomId, true);
        }
    }

    void clear() {
        joinedRooms.clear();
    }
}
