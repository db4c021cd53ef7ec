package com.amap.api.maps;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for AMap's map view: a plain view, as the renderer is not rebuilt. */
public class MapView extends FrameLayout {

    public MapView(Context context) {
        super(context);
    }
}
