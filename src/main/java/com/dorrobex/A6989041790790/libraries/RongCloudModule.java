/*
 * Connects JS to the RongIM chat SDK. It connects with a token, sends location messages, lists
 * conversations and flattens them into maps for JS, and keeps the SDK's user-info cache filled.
 * initialize installs a user-info provider. On a cache miss the provider fetches the user from an
 * HTTP app server and writes the answer back through refreshUserInfoCache. connect also installs a
 * location provider that only signals JS with a "RongCloudStartLocation" event. Results reach JS
 * through callbacks or device events.
 */
package com.dorrobex.A6989041790790.libraries;

import android.content.Context;
import android.net.Uri;

import com.dorrobex.A6989041790790.MainActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RongCloudModule extends ReactContextBaseJavaModule {

    public RongCloudModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RCTRongCloud";
    }

    /**
     * Returns the MD5 digest as 32 lowercase hex characters, or "" if the MD5 algorithm cannot be
     * obtained. Each char is cast to a byte, keeping only its low 8 bits, before hashing.
     */
    private static String string2MD5(String inStr){
        MessageDigest md5 = null;
        try{
            md5 = MessageDigest.getInstance("MD5");
        }catch (Exception e){
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        char[] charArray = inStr.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++)
            byteArray[i] = (byte) charArray[i];
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for(int i=0;i<md5Bytes.length;i++){
            int val = md5Bytes[i] & 0xff;
            // Pads single-digit bytes so each byte takes two characters; byte value 10 gives "0a"
            // rather than "a".
            if(val < 16)
                hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    @Override
    public void initialize() {
        super.initialize();

        //user info provider
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                UserInfo cacheUserInfo = RongContext.getInstance().getUserInfoCache().get(userId);
                if(cacheUserInfo == null)
                {
                    OkHttpClient client = new OkHttpClient();
                    // The signature is the hex MD5 of the user id followed by the hex MD5 of a
                    // fixed salt, 64 characters in all.
                    String sign = string2MD5(userId) + string2MD5("YOUR_SIGN_SALT");
                    UserInfo curUserInfo = RongContext.getInstance().getCurrentUserInfo();
                    // Sent as "0" when no current user is known yet.
                    String curUserId = "0";
                    if (curUserInfo != null)
                    {
                        curUserId = curUserInfo.getUserId();
                    }
                    // The base URL comes from the "appserver.url" system property when set,
                    // otherwise the built-in default. Both ids are URI-encoded; the sign is hex
                    // and needs no encoding.
                    String url = System.getProperty("appserver.url", "https://api.appserver.example") + "/get_user?userId=" + Uri.encode(userId) + "&sign=" + sign + "&curUserId=" + Uri.encode(curUserId);
                    Request request = new Request.Builder()
                            .url(url)
                            .build();

                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {

                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            // A non-2xx reply closes the body and throws; nothing is cached for
                            // that user.
                            if (!response.isSuccessful()) {
                                response.body().close();
                                throw new IOException("Unexpected\u00a0code\u00a0" + response);
                            }

                            try {
                                JSONObject jsonobj = new JSONObject(response.body().string());
                                String res_userId = "";
                                String res_name = "";
                                String res_portrait = "";

                                if(jsonobj.has("userId")) res_userId = jsonobj.getString("userId");
                                if(jsonobj.has("name")) res_name = jsonobj.getString("name");
                                // Keys the server leaves out stay as empty strings.
                                if(jsonobj.has("portraitUri")) res_portrait = jsonobj.getString("portraitUri");

                                WritableMap params = Arguments.createMap();
                                params.putString("userId",res_userId);
                                params.putString("name",res_name);
                                // Renamed from the server's "portraitUri" to "portrait", the key
                                // that refreshUserInfoCache reads.
                                params.putString("portrait",res_portrait);

                                refreshUserInfoCache(params);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                return cacheUserInfo;
            }
        }, true);
    }

    @ReactMethod
    public void refreshUserInfoCache(ReadableMap data){
        String res_userId = "";
        String res_name = "";
        String res_portrait = "";

        if(data.hasKey("userId")) res_userId = data.getString("userId");
        if(data.hasKey("name")) res_name = data.getString("name");
        if(data.hasKey("portrait")) res_portrait = data.getString("portrait");


        UserInfo userInfo = new UserInfo(res_userId,res_name,Uri.parse(res_portrait));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    @ReactMethod
    public void sendLocation(int conversationType, String targetId, double longitude, double latitude, String poi, String thumbnail) {

        final RongIMClient instance = RongIM.getInstance().getRongIMClient();
        if (instance != null) {

            // obtain takes latitude before longitude, the reverse of this method's parameter
            // order.
            LocationMessage locationMessage = LocationMessage.obtain(latitude, longitude, poi, Uri.parse(thumbnail));
            instance.sendMessage(Conversation.ConversationType
            .setValue(conversationType), targetId, locationMessage, null, null, null);
        }
    }

    @ReactMethod
    public void connect(
            ReadableMap options,
            final com.facebook.react.bridge.Callback resolve,
            final com.facebook.react.bridge.Callback reject
    ) {
        // Each connect call replaces the SDK location provider. When the SDK asks for a location,
        // the provider only emits "RongCloudStartLocation" with no payload.
        RongIM.setLocationProvider(new RongIM.LocationProvider() {
            @Override
            public void onStartLocation(Context context, LocationCallback locationCallback) {
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("RongCloudStartLocation", null);
            }
        });

        RongIM.connect(options.getString("token"), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                WritableMap retData = Arguments.createMap();

                retData.putInt("err", -1);
                // Uses -1 as the error code for a rejected token, alongside the SDK's own codes
                // from onError.
                retData.putString("errMsg", "Token incorrect");

                reject.invoke(retData);
            }

            @Override
            public void onSuccess(String userId) {
                resolve.invoke(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                WritableMap retData = Arguments.createMap();

                retData.putInt("err", errorCode.getValue());
                retData.putString("errMsg", errorCode.getMessage());

                reject.invoke(retData);
            }
        });
    }

    @ReactMethod
    public void getConversationList(
            ReadableArray options,
            final com.facebook.react.bridge.Callback resolve,
            final com.facebook.react.bridge.Callback reject
    ) {
        // Without a client, reject is called with null as its argument.
        RongIMClient instance = RongIM.getInstance().getRongIMClient();
        if (instance == null) {
            reject.invoke(instance);
            return;
        }

        List<Conversation> list;
        // A null array lists all conversations; otherwise each integer is mapped to a conversation
        // type and only those types are listed.
        if (options != null) {
            ArrayList<Conversation.ConversationType> types = new ArrayList<Conversation.ConversationType>();
            for (int i = 0; i < options.size(); i++) types.add(Conversation.ConversationType.setValue(options.getInt(i)));
            list = instance.getConversationList(types.toArray(new Conversation.ConversationType[types.size()]));
        } else {
            list = instance.getConversationList();
        }

        WritableArray ret = Arguments.createArray();
        // A null list from the SDK is reported to JS as an empty array, not as an error.
        if (list == null) {
            resolve.invoke(ret);
        } else {
            for (Conversation c : list) {
                WritableMap map = Arguments.createMap();

                map.putInt("conversationType", c.getConversationType().getValue());
                map.putString("targetId", c.getTargetId());
                map.putString("conversationTitle", c.getConversationTitle());
                map.putInt("unreadMessageCount", c.getUnreadMessageCount());
                map.putBoolean("isTop", c.isTop());
                Message.ReceivedStatus rstate = c.getReceivedStatus();

                // Later flags override earlier ones, so a status that is both read and listened
                // gives 2, and any downloaded status gives 4.
                int receiveState = 0;
                if (rstate.isRead()) receiveState = 1;
                if (rstate.isListened()) receiveState = 2;
                if (rstate.isDownload()) receiveState = 4;
                map.putInt("receiveStatus", receiveState);
                map.putInt("sentStatus", c.getSentStatus().getValue());
                // Timestamps go out as doubles because WritableMap has no long-valued put.
                map.putDouble("receivedTime", c.getReceivedTime());
                map.putDouble("sentTime", c.getSentTime());

                map.putString("draft", c.getDraft());
                map.putString("objectName", c.getObjectName());
                map.putString("senderUserId", c.getSenderUserId());
                map.putString("senderUserName", c.getSenderUserName());
                // The key stays "lastestMessageId", and "lastestMessage" below, which is the
                // spelling JS code must use.
                map.putInt("lastestMessageId", c.getLatestMessageId());

                MessageContent latestMsg = c.getLatestMessage();
                WritableMap latestMsgMap = Arguments.createMap();
                // Left as an empty map when the latest message is missing or carries no user info.
                WritableMap senderUserInfo = Arguments.createMap();
                UserInfo userInfo = latestMsg == null ? null : latestMsg.getUserInfo();
                if (userInfo != null) {
                    senderUserInfo.putString("userId", userInfo.getUserId());
                    senderUserInfo.putString("name", userInfo.getName());
                    senderUserInfo.putString("portraitUri", userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString());
                }
                latestMsgMap.putMap("senderUserInfo", senderUserInfo);
                map.putMap("lastestMessage", latestMsgMap);

                // Holds "content" for text messages, "poi" for location messages, and nothing for
                // other message types.
                WritableMap jsonDict = Arguments.createMap();
                if (latestMsg instanceof TextMessage) jsonDict.putString("content", ((TextMessage)latestMsg).getContent());
                else if (latestMsg instanceof LocationMessage) jsonDict.putString("poi", ((LocationMessage)latestMsg).getPoi());
                map.putMap("jsonDict", jsonDict);

                ret.pushMap(map);
            }

            resolve.invoke(ret);
        }
    }

    /**
     * Static, so it is shared by every module instance and is set from outside through
     * setMainActivity.
     */
    private static MainActivity mainActivity = null;

    public static void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }
}
