package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** Stand-in for RongCloud's text message. */
public class TextMessage extends MessageContent {

    private String content;

    public String getContent() {
        return content;
    }
}
