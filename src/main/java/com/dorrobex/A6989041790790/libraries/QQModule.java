/*
 * Native module RCTQQ that passes activity results to JavaScript as the device event
 * QQActivityResult. The event carries the request and result codes and every extra of the returned
 * Intent as text.
 */
package com.dorrobex.A6989041790790.libraries;

import android.content.Intent;
import android.os.Bundle;

import com.dorrobex.A6989041790790.MainActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class QQModule extends ReactContextBaseJavaModule {

    public QQModule(ReactApplicationContext reactContext, String appId) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RCTQQ";
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WritableMap retData = Arguments.createMap();

        retData.putInt("requestCode", requestCode);
        retData.putInt("resultCode", resultCode);
        // A null Intent and an Intent without extras both leave only the two codes.
        Bundle extras = data == null ? null : data.getExtras();
        if (extras != null) {
            // Values go through String.valueOf, so a number becomes its digits and a null value
            // the text null; extras are written after the codes, so an extra named requestCode or
            // resultCode replaces that entry.
            for (String key : extras.keySet()) retData.putString(key, String.valueOf(extras.get(key)));
        }
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit("QQActivityResult", retData);
    }

    /**
     * Set after the activity starts and cleared on stop.
     */
    private static MainActivity mainActivity = null;

    public static void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }
}
