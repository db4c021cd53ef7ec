package com.dorrobex.A6989041790790.libraries;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class LocationModule extends ReactContextBaseJavaModule {

    /**
     * Listener for the latest getCurrentPosition call; each call replaces it.
     */
    private AMapLocationListener mListenerOnce;
    /**
     * Created once and kept across stop and start, so repeated startObserving calls reuse the same
     * listener object.
     */
    private AMapLocationListener mListenerContinue;
    /**
     * Shared by one-shot and continuous requests; stopObserving destroys it and nulls it, and the
     * next request calls getInstance again.
     */
    private LocationManagerProxy mLocationManagerProxy;

    public LocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();

        if (mLocationManagerProxy != null) mLocationManagerProxy.removeUpdates(mListenerOnce);
        stopObserving();
    }

    @Override
    public String getName() {
        return "AMapLocationObserver";
    }

    @ReactMethod
    public void relocation(
            ReadableMap options,
            final Callback resolve,
            final Callback reject
    ) {
        final double lat = options.getDouble("latitude");
        final double lon = options.getDouble("longitude");
        double radius = options.getDouble("radius");
        GeocodeSearch geocoderSearch = new GeocodeSearch(getReactApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                WritableMap retData = Arguments.createMap();
                // A non-zero code, a missing result or a missing address all count as failure. JS
                // then gets only the code under "err".
                if (rCode != 0 || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    retData.putInt("err", rCode);
                    reject.invoke(retData);
                    return;
                }
                RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();

                retData.putDouble("longitude", lon);
                retData.putDouble("latitude", lat);
                retData.putString("formattedAddress", address.getFormatAddress());
                retData.putString("province", address.getProvince());
                retData.putString("city", address.getCity());
                retData.putString("district", address.getDistrict());
                retData.putString("citycode", address.getCityCode());
                retData.putString("adcode", address.getAdCode());

                resolve.invoke(retData);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {}
        });
        LatLonPoint llp = new LatLonPoint(lat, lon);
        // The radius arrives as a JS number (double) and is narrowed to float for the query; "gps"
        // names the coordinate system of the input point.
        RegeocodeQuery query = new RegeocodeQuery(llp, (float)radius, "gps");
        geocoderSearch.getFromLocationAsyn(query);
    }

    @ReactMethod
    public void getCurrentPosition(
            ReadableMap options,
            Callback resolve,
            Callback reject
    ) {
        if (mLocationManagerProxy == null) {
            mLocationManagerProxy = LocationManagerProxy.getInstance(getReactApplicationContext());
        }

        mListenerOnce = createListener(resolve, reject);
        mLocationManagerProxy.requestLocationData("lbs", -1, 15, mListenerOnce);
        mLocationManagerProxy.setGpsEnable(false);
    }

    @ReactMethod
    public void startObserving() {
        if (mLocationManagerProxy == null) {
            mLocationManagerProxy = LocationManagerProxy.getInstance(getReactApplicationContext());
        }

        if (mListenerContinue == null) {
            mListenerContinue = createListener(null, null);
        }
        mLocationManagerProxy.requestLocationData("lbs", 60 * 1000, 15, mListenerContinue);
        mLocationManagerProxy.setGpsEnable(false);
    }

    @ReactMethod
    public void stopObserving() {
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(mListenerContinue);
            mLocationManagerProxy.destory();
        }
        mLocationManagerProxy = null;
    }

    /**
     * Passing null for both callbacks switches the listener from answering a single call to
     * emitting device events for every update.
     */
    private AMapLocationListener createListener(final Callback resolve, final Callback reject) {
        return new AMapLocationListener() {
            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {}

            @Override
            public void onProviderEnabled(String s) {}

            @Override
            public void onProviderDisabled(String s) {}

            @Override
            public void onLocationChanged(Location location) {}

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
                    WritableMap retData = Arguments.createMap();

                    retData.putDouble("longitude", aMapLocation.getLongitude());
                    retData.putDouble("latitude", aMapLocation.getLatitude());
                    retData.putString("formattedAddress", aMapLocation.getAddress());
                    retData.putString("province", aMapLocation.getProvince());
                    retData.putString("city", aMapLocation.getCity());
                    retData.putString("district", aMapLocation.getDistrict());
                    retData.putString("citycode", aMapLocation.getCityCode());
                    retData.putString("adcode", aMapLocation.getAdCode());

                    if (resolve != null) {
                        resolve.invoke(retData);
                    }
                    else {
                        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("amaplocationDidChange", retData);
                    }
                } else {
                    WritableMap retData = Arguments.createMap();

                    // A null location yields an empty error map, with no "err" or "errMsg" keys.
                    if (aMapLocation != null) {
                        retData.putInt("err", aMapLocation.getAMapException().getErrorCode());
                        retData.putString("errMsg", aMapLocation.getAMapException().getErrorMessage());
                    }

                    if (reject != null) {
                        reject.invoke(retData);
                    }
                    else {
                        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("amaplocationError", retData);
                    }
                }
            }
        };
    }
}
