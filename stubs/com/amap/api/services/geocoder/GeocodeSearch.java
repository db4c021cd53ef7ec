package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

/** Stand-in for AMap's GeocodeSearch: reverse geocoding through Android's Geocoder, answered on the main thread. */
public class GeocodeSearch {

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!Geocoder.isPresent()) {
                listener.onRegeocodeSearched(null, 27); // a network error
                return;
            }
            LatLonPoint point = query.getPoint();
            RegeocodeAddress address = new RegeocodeAddress(context, point.getLatitude(), point.getLongitude());
            listener.onRegeocodeSearched(new RegeocodeResult(address), 0);
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
