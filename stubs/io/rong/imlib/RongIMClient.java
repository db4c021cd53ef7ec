/*
 * Any non-empty token becomes the user id, with onSuccess called at once; an empty token gets
 * onTokenIncorrect, and onError is never called. sendMessage never calls its callback. It keeps
 * one conversation per type and target and moves it to the newest place.
 */
package io.rong.imlib;

import android.text.TextUtils;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for RongCloud's IM client: a token names its user; sent messages stay in memory. */
public class RongIMClient {

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private String currentUserId;
    private int lastMessageId;

    public void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onTokenIncorrect();
            return;
        }
        currentUserId = token;
        callback.onSuccess(token);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
            String pushContent, String pushData, SendMessageCallback callback) {
        content.setUserInfo(RongContext.getInstance().getCurrentUserInfo());
        String key = type.getValue() + "/" + targetId;
        conversations.remove(key);
        conversations.put(key, new Conversation(type, targetId, content, ++lastMessageId, currentUserId,
                System.currentTimeMillis()));
    }

    public List<Conversation> getConversationList() {
        return getConversationList(Conversation.ConversationType.values());
    }

    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (Arrays.asList(types).contains(conversation.getConversationType())) {
                // Inserting at the front reverses insertion order, so the newest conversation
                // comes first.
                list.add(0, conversation);
            }
        }
        return list;
    }

    public interface SendMessageCallback {
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        /**
         * No error codes are defined.
         */
        ;

        public int getValue() {
            return ordinal();
        }

        public String getMessage() {
            return name();
        }
    }
}
