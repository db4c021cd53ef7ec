/*
 * Native module RCTCamera that forwards activity results to JavaScript. onActivityResult packs the
 * request and result codes into a map, adds the returned data URI when an Intent came back, and
 * emits the map as the device event CameraActivityResult.
 */
package com.dorrobex.A6989041790790.libraries;

import android.content.Intent;

import com.dorrobex.A6989041790790.MainActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class CameraModule extends ReactContextBaseJavaModule {

    public CameraModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RCTCamera";
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WritableMap retData = Arguments.createMap();

        retData.putInt("requestCode", requestCode);
        retData.putInt("resultCode", resultCode);
        // Without an Intent the event has no uri key at all, so listeners must allow for its
        // absence.
        if (data != null) retData.putString("uri", data.getDataString());
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit("CameraActivityResult", retData);
    }

    /**
     * Holds the current MainActivity; the activity test checks that it is set after start and null
     * after stop.
     */
    private static MainActivity mainActivity = null;

    public static void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }
}
