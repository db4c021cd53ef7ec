/*
 * Detects a device shake from the accelerometer and tells JS with a single "shakeDevice" event.
 * startObserving gets the sensor service and registers this module as the listener.
 * onSensorChanged checks each reading, and on a shake it unregisters before emitting. After each
 * event JS must call startObserving again. The sensor manager is dropped on stop and fetched again
 * on start. Teardown of the React instance also stops observation.
 */
package com.dorrobex.A6989041790790.libraries;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ShakeModule extends ReactContextBaseJavaModule implements SensorEventListener {

    /**
     * Null whenever observation is stopped; registerListener and unregisterListener do nothing
     * while it is null.
     */
    SensorManager sensorManager = null;

    public ShakeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ShakeObserver";
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        stopObserving();
    }

    @ReactMethod
    public void startObserving(ReadableMap options) {
        if (sensorManager == null) {
            sensorManager = (SensorManager)getReactApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        }
        registerListener();
    }

    @ReactMethod
    public void stopObserving() {
        unregisterListener();
        sensorManager = null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy){}

    private void registerListener() {
        if (sensorManager != null) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void unregisterListener() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        int sensorType = sensorEvent.sensor.getType();
        float[] values = sensorEvent.values;

        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math.abs(values[2]) > 17)) {
                // Stops before emitting, so one shake gives one event even if more readings over
                // the threshold were already queued.
                stopObserving();
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("shakeDevice", Arguments.createMap());
            }
        }
    }
}
