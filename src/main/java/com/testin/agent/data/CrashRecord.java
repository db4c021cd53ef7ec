package com.testin.agent.data;

public class CrashRecord {

    private final int type;
    private final int category;
    private final String tag;
    private final String message;
    private final String extra;
    private final long time;

    public CrashRecord(int type, int category, String tag, String message, String extra, long time) {
        this.type = type;
        this.category = category;
        this.tag = tag;
        this.message = message;
        this.extra = extra;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    public long getTime() {
        return time;
    }
}
