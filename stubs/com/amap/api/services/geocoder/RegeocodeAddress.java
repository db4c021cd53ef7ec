package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/** Stand-in for AMap's RegeocodeAddress: the address that Android's Geocoder finds for a place. */
public class RegeocodeAddress {

    private static Geocoder geocoder;
    private final Address address;

    /** The one Geocoder that answers for AMap's geocoding server. */
    public static synchronized Geocoder geocoder(Context context) {
        if (geocoder == null) {
            geocoder = new Geocoder(context.getApplicationContext());
        }
        return geocoder;
    }

    public RegeocodeAddress(Context context, double latitude, double longitude) {
        List<Address> found = null;
        try {
            found = geocoder(context).getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            // No address: its parts stay empty.
        }
        address = found == null || found.isEmpty() ? new Address(Locale.getDefault()) : found.get(0);
    }

    public String getFormatAddress() {
        return address.getAddressLine(0);
    }

    public String getProvince() {
        return address.getAdminArea();
    }

    public String getCity() {
        return address.getLocality();
    }

    public String getDistrict() {
        return address.getSubLocality();
    }

    public String getCityCode() {
        // Android's Geocoder gives no city code.
        return null;
    }

    public String getAdCode() {
        return address.getPostalCode();
    }
}
