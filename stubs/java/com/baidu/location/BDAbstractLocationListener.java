// Plain stand-in for the Baidu location SDK (com.baidu.location): no positioning; it only lets the app code run.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
