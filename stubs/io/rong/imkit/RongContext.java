/*
 * Singleton with a synchronized user-info cache; init replaces it and drops every cached user, and
 * the current user is looked up by the client's user id.
 */
package io.rong.imkit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for RongCloud's kit context: the user-info cache. */
public class RongContext {

    private static RongContext instance = new RongContext();
    private final Map<String, UserInfo> userInfoCache = Collections.synchronizedMap(new HashMap<String, UserInfo>());

    static void init() {
        instance = new RongContext();
    }

    public static RongContext getInstance() {
        return instance;
    }

    public Map<String, UserInfo> getUserInfoCache() {
        return userInfoCache;
    }

    public UserInfo getCurrentUserInfo() {
        RongIMClient client = RongIM.getInstance().getRongIMClient();
        return client == null ? null : userInfoCache.get(client.getCurrentUserId());
    }
}
