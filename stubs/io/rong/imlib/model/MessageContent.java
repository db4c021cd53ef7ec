package io.rong.imlib.model;

/** Stand-in for RongCloud's message content: it carries its sender's info. */
public abstract class MessageContent {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
