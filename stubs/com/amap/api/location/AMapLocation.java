package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

import com.amap.api.services.geocoder.RegeocodeAddress;

/** Stand-in for AMap's AMapLocation: a fix with its geocoded address, or an error. */
public class AMapLocation extends Location {

    private final RegeocodeAddress address;
    private final AMapLocException exception;

    AMapLocation(Location location, RegeocodeAddress address) {
        super(location);
        this.address = address;
        exception = new AMapLocException(0, null);
    }

    AMapLocation(AMapLocException exception) {
        super(LocationManager.NETWORK_PROVIDER);
        address = null;
        this.exception = exception;
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    public String getAddress() {
        return address.getFormatAddress();
    }

    public String getProvince() {
        return address.getProvince();
    }

    public String getCity() {
        return address.getCity();
    }

    public String getDistrict() {
        return address.getDistrict();
    }

    public String getCityCode() {
        return address.getCityCode();
    }

    public String getAdCode() {
        return address.getAdCode();
    }
}
