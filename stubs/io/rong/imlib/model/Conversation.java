/*
 * Fixed answers replace RongCloud's state: no unread messages, never pinned, an empty draft,
 * always SENT, a received time equal to the sent time, and a title that is the target id.
 */
package io.rong.imlib.model;

/** Stand-in for RongCloud's conversation: its latest message, sent by this user. */
public class Conversation {

    private final ConversationType conversationType;
    private final String targetId;
    private final MessageContent latestMessage;
    private final int latestMessageId;
    private final String senderUserId;
    private final long sentTime;

    public Conversation(ConversationType conversationType, String targetId, MessageContent latestMessage,
            int latestMessageId, String senderUserId, long sentTime) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.latestMessageId = latestMessageId;
        this.senderUserId = senderUserId;
        this.sentTime = sentTime;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return targetId;
    }

    public int getUnreadMessageCount() {
        return 0;
    }

    public boolean isTop() {
        return false;
    }

    public Message.ReceivedStatus getReceivedStatus() {
        return new Message.ReceivedStatus();
    }

    public Message.SentStatus getSentStatus() {
        return Message.SentStatus.SENT;
    }

    public long getReceivedTime() {
        return sentTime;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getDraft() {
        return "";
    }

    /**
     * Gives the content class's simple name, not RongCloud's registered object name.
     */
    public String getObjectName() {
        return latestMessage.getClass().getSimpleName();
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getSenderUserName() {
        return latestMessage.getUserInfo() == null ? null : latestMessage.getUserInfo().getName();
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public enum ConversationType {
        NONE(0), PRIVATE(1), DISCUSSION(2), GROUP(3), CHATROOM(4), CUSTOMER_SERVICE(5), SYSTEM(6);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ConversationType setValue(int code) {
            for (ConversationType type : values()) {
                if (type.value == code) {
                    return type;
                }
            }
            return PRIVATE;
        }
    }
}
