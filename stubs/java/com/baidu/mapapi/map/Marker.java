// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): no tiles, no renderer; it only lets the app code run.
package com.baidu.mapapi.map;

import android.os.Bundle;


public final class Marker {
    private final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    /** No title is ever set here (MarkerOptions.title is not used), so this is null. */
    public String getTitle() {
        return null;
    }

    public Bundle getExtraInfo() {
        return options.extraInfo;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }
}
