package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.services.geocoder.RegeocodeAddress;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for AMap's LocationManagerProxy: Android's network provider, each fix geocoded by Android's Geocoder. */
public class LocationManagerProxy {

    private final Context context;
    private final LocationManager manager;
    private final Map<AMapLocationListener, LocationListener> relays = new HashMap<>();

    private LocationManagerProxy(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /** A minTime of -1 asks for one fix. */
    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        LocationListener relay = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new AMapLocation(location,
                        new RegeocodeAddress(context, location.getLatitude(), location.getLongitude())));
            }

            @Override
            public void onProviderDisabled(String disabled) {
                listener.onLocationChanged(new AMapLocation(new AMapLocException(1, "network location is off")));
            }
        };
        removeUpdates(listener);
        relays.put(listener, relay);
        if (!manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            relay.onProviderDisabled(LocationManager.NETWORK_PROVIDER);
        } else if (minTime == -1) {
            manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, relay, Looper.getMainLooper());
        } else {
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, relay, Looper.getMainLooper());
        }
    }

    public void setGpsEnable(boolean enable) {
        // Only the network provider is used.
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener relay = relays.remove(listener);
        if (relay != null) {
            manager.removeUpdates(relay);
        }
    }

    public void destory() {
        for (LocationListener relay : relays.values()) {
            manager.removeUpdates(relay);
        }
        relays.clear();
    }
}
