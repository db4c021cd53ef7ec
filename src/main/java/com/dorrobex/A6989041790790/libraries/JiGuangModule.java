/*
 * Registers the native module RCTJiGuang. The static register hands a context to
 * JPushInterface.init, and the collector test calls it before advancing the main looper.
 */
package com.dorrobex.A6989041790790.libraries;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import cn.jpush.android.api.JPushInterface;

public class JiGuangModule extends ReactContextBaseJavaModule {

    public JiGuangModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RCTJiGuang";
    }

    public static void register(Context context) {
        JPushInterface.init(context);
    }
}
