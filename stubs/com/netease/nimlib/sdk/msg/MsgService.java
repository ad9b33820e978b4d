// Stand-in for the NetEase IM SDK (nimlib, not served): the message history of each session, kept
// in memory (no message leaves the process), its search and clearing, and the registered parser of
// custom attachments.
package com.netease.nimlib.sdk.msg;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    private final Map<String, List<IMMessage>> history = new HashMap<>();
    private final Map<String, Long> clearTimes = new HashMap<>();
    private MsgAttachmentParser customAttachmentParser;

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        customAttachmentParser = parser;
    }

    /** The parser registered for custom attachments, or null. */
    public MsgAttachmentParser getCustomAttachmentParser() {
        return customAttachmentParser;
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message) {
        String k = key(message.getSessionId(), message.getSessionType());
        List<IMMessage> list = history.get(k);
        if (list == null) {
            list = new ArrayList<>();
            history.put(k, list);
        }
        list.add(message);
        return LocalFuture.success(null);
    }

    /** The session's messages, oldest first. */
    public List<IMMessage> queryMessageList(String sessionId, SessionTypeEnum type) {
        List<IMMessage> list = history.get(key(sessionId, type));
        return list == null ? new ArrayList<IMMessage>() : new ArrayList<>(list);
    }

    /** The session's messages whose text contains the keyword, newest first. */
    public List<IMMessage> searchSession(String keyword, SessionTypeEnum type, String sessionId) {
        List<IMMessage> found = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            return found;
        }
        List<IMMessage> list = queryMessageList(sessionId, type);
        for (int i = list.size() - 1; i >= 0; i--) {
            IMMessage m = list.get(i);
            if (m.getContent() != null && m.getContent().contains(keyword)) {
                found.add(m);
            }
        }
        return found;
    }

    /** Deletes the session's local history. */
    public void clearChattingHistory(String account, SessionTypeEnum type, boolean ignore) {
        String k = key(account, type);
        history.remove(k);
        clearTimes.put(k, System.currentTimeMillis());
    }

    /** Deletes the session's history kept for roaming (here the same in-memory copy). */
    public void clearServerHistory(String account, SessionTypeEnum type) {
        clearChattingHistory(account, type, false);
    }

    /** When the session's history was last cleared (0 if never). */
    public long getClearTime(String account, SessionTypeEnum type) {
        Long t = clearTimes.get(key(account, type));
        return t == null ? 0 : t;
    }

    /** Drops all history (the state of a logged-out account). */
    public void clearAll() {
        history.clear();
        clearTimes.clear();
    }
}
