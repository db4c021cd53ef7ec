package com.dorrobex.A6989041790790.libraries;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class WXModule extends ReactContextBaseJavaModule {

    private final String appId;

    public WXModule(ReactApplicationContext reactContext, String appId) {
        super(reactContext);
        this.appId = appId;
    }

    @Override
    public String getName() {
        return "RCTWeChat";
    }
}
