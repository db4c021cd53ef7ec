/*
 * Keeps only the POI text; obtain drops the coordinates and the image.
 */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/** Stand-in for RongCloud's location message. */
public class LocationMessage extends MessageContent {

    private final String poi;

    private LocationMessage(String poi) {
        this.poi = poi;
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        return new LocationMessage(poi);
    }

    public String getPoi() {
        return poi;
    }
}
