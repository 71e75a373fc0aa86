// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): no tiles, no renderer; it only lets the app code run.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        return this;
    }
}
