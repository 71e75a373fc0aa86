// Plain stand-in for the Baidu location SDK (com.baidu.location): no positioning; it only lets the app code run.
// The options are accepted and not used.
package com.baidu.location;

public class LocationClientOption {
    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAltitude(boolean needAltitude) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
    }

    public void setOpenAutoNotifyMode() {
    }

    public void setOpenAutoNotifyMode(int timeInterval, int motionThreshold, int accuracy) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
