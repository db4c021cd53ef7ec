/*
 * Singleton whose init makes a fresh client and context; connect hands the token to the client,
 * then passes that same token to the stored provider as a user id.
 */
package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/** Stand-in for RongCloud's IM kit: an in-memory IM service; the providers it is handed stay in its fields. */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    public static UserInfoProvider userInfoProvider;
    public static LocationProvider locationProvider;
    private RongIMClient client;

    public static void init(Context context) {
        RongContext.init();
        INSTANCE.client = new RongIMClient();
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    /**
     * isCacheUserInfo is ignored here.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        INSTANCE.client.connect(token, callback);
        if (!TextUtils.isEmpty(token) && userInfoProvider != null) {
            userInfoProvider.getUserInfo(token);
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongContext.getInstance().getUserInfoCache().put(userInfo.getUserId(), userInfo);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback locationCallback);

        interface LocationCallback {
        }
    }
}
