/*
 * Exposes the AMap MapView to React Native as the native view RCTAMap, creating a new MapView on
 * the themed React context for each view instance.
 */
package com.dorrobex.A6989041790790.components;

import com.amap.api.maps.MapView;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

public class RCTAMapManager extends ViewManager<MapView> {

    @Override
    public String getName() {
        return "RCTAMap";
    }

    @Override
    public MapView createViewInstance(ThemedReactContext reactContext) {
        return new MapView(reactContext);
    }
}
