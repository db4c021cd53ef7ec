package io.rong.imlib.model;

/** Stand-in for RongCloud's message statuses. */
public class Message {

    public enum SentStatus {
        SENT(30);

        private final int value;

        SentStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class ReceivedStatus {
        private final int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public boolean isRead() {
            return (flag & 1) != 0;
        }

        public boolean isListened() {
            return (flag & 2) != 0;
        }

        public boolean isDownload() {
            return (flag & 4) != 0;
        }
    }
}
