/*
 * Registers a native module named RCTWeChat; the constructor takes an app id but passes only the
 * context on.
 */
package com.dorrobex.A6989041790790.libraries;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class WXModule extends ReactContextBaseJavaModule {

    public WXModule(ReactApplicationContext reactContext, String appId) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RCTWeChat";
    }
}
