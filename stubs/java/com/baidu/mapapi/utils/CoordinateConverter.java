// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): no tiles, no renderer; it only lets the app code run.
// No datum shift is applied: convert() hands back the coordinate it was given.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        return coord;
    }

    public enum CoordType {
        COMMON, BD09LL
    }
}
