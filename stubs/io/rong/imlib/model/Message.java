package io.rong.imlib.model;

/** Stand-in for RongCloud's message statuses: the stand-in's messages are sent, none received. */
public class Message {

    public enum SentStatus {
        SENT;

        public int getValue() {
            return 30;
        }
    }

    public static class ReceivedStatus {
        public boolean isRead() {
            return false;
        }

        public boolean isListened() {
            return false;
        }

        public boolean isDownload() {
            return false;
        }
    }
}
