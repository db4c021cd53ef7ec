package com.amap.api.services.geocoder;

/** Stand-in for AMap's GeocodeResult. */
public class GeocodeResult {
}
