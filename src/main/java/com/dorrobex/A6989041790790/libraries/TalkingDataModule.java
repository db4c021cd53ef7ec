/*
 * Registers the native module RCTTalkingData. The static register passes a context, an app id and
 * a channel straight to TCAgent.init.
 */
package com.dorrobex.A6989041790790.libraries;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.tendcloud.tenddata.TCAgent;

public class TalkingDataModule extends ReactContextBaseJavaModule {

    public TalkingDataModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RCTTalkingData";
    }

    public static void register(Context context, String appId, String channel) {
        TCAgent.init(context, appId, channel);
    }
}
