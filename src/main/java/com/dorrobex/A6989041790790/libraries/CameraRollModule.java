/*
 * Registers a native module named RCTCameraRoll; beyond its name it adds nothing of its own.
 */
package com.dorrobex.A6989041790790.libraries;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class CameraRollModule extends ReactContextBaseJavaModule {

    public CameraRollModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RCTCameraRoll";
    }
}
