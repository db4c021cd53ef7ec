/*
 * Registers the native module RCTDuiba and keeps a static reference to the current MainActivity,
 * which the activity sets after start and clears on stop.
 */
package com.dorrobex.A6989041790790.libraries;

import com.dorrobex.A6989041790790.MainActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class DuibaModule extends ReactContextBaseJavaModule {

    public DuibaModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RCTDuiba";
    }

    private static MainActivity mainActivity = null;

    public static void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }
}
