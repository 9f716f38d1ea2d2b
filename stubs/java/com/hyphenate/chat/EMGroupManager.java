// Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose classes load Android native libraries and cannot run on the JVM.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class EMGroupManager {
    private final Set<String> blockedGroups = Collections.synchronizedSet(new HashSet<String>());

    public void loadAllGroups() {
        // Groups live only in memory here, so there is nothing to load.
    }

    public void asyncLeaveGroup(String groupId, EMCallBack callback) {
        if (TextUtils.isEmpty(groupId)) {
            callback.onError(EMError.GROUP_INVALID_ID, "invalid group id");
            return;
        }
        blockedGroups.remove(groupId);
        EMClient.getInstance().chatManager().deleteConversation(groupId, true);
        callback.onSuccess();
    }

    public void blockGroupMessage(String groupId) throws HyphenateException {
        blockedGroups.add(checkId(groupId));
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        blockedGroups.remove(checkId(groupId));
    }

    private static String checkId(String groupId) throws HyphenateException {
        if (TextUtils.isEmpty(groupId)) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "invalid group id");
        }
        return groupId;
    }
}
