/*
 * Wraps a Baidu LocationClient behind a fluent builder. The builder creates the client and its
 * option object as soon as it is constructed. Each setter records its value and writes it into the
 * option, and setting a listener registers an adapter with the client. build() applies the option
 * to the client and hands everything to a new wrapper that shares the same client. The wrapper's
 * start, stop, isStarted and requestLocation calls go straight to the client and throw
 * IllegalArgumentException once release() has cleared it.
 */
package cn.garnetro.thirdlib.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BdLocationUtils {

    /**
     * Copies of the builder's settings. The client's behaviour comes from the option already
     * applied in build(), not from these fields.
     */
    private Context context;
    private LocationClient locationClient;
    private LocationClientOption locationOption;
    private LocationClientOption.LocationMode locationMode;
    private String coorType;
    private int scanSpan;
    private Boolean needAddress;
    private Boolean openGps;
    private Boolean needLocationDescribe;
    /**
     * Unlike the boxed flags beside it, this one defaults to false rather than null when its
     * setter is never called.
     */
    private boolean needAltitude;
    private BdLocationUtils.LocationListener locationListener;
    private BDAbstractLocationListener bdListener;




    /**
     * Only references are copied, so the builder and this wrapper drive one client. Releasing here
     * clears only this wrapper's reference.
     */
    public BdLocationUtils(BdLocationUtils.Builder builder) {
        this.context = builder.context;
        this.locationClient = builder.locationClient;
        this.locationOption = builder.locationOption;
        this.locationMode = builder.locationMode;
        this.coorType = builder.coorType;
        this.scanSpan = builder.scanSpan;
        this.needAddress = builder.needAddress;
        this.openGps = builder.openGps;
        this.needLocationDescribe = builder.needLocationDescribe;
        this.needAltitude = builder.needAltitude;
        this.locationListener = builder.locationListener;
        this.bdListener = builder.bdListener;
    }


    public void start() {
        if(locationClient==null){
            // Reached after release(), which nulls the client.
            throw new IllegalArgumentException("locationclien is null..can't invoke this startRecord method");
        }
        locationClient.start();
    }

    public Boolean isStarted() {
        if(locationClient==null){
            throw new IllegalArgumentException("locationclien is null..can't invoke this isStart method");
        }
        return locationClient.isStarted();
    }

    public void stop() {
        if(locationClient==null){
            throw new IllegalArgumentException("locationclien is null.. can't invoke this stop method");
        }
        locationClient.stop();
    }

    /**
     * The client is stopped only if it is running. In both branches the last registered adapter is
     * unregistered and the reference cleared. A second call does nothing, and afterwards
     * getLocationClient returns null.
     */
    public void release(){
        if (locationClient != null) {
            if (locationClient.isStarted()) {
                locationClient.stop();
                if (bdListener != null) {
                    //取消注册监听
                    locationClient.unRegisterLocationListener(bdListener);
                }
                locationClient = null;
            } else {
                if (bdListener != null) {
                    //取消注册监听
                    locationClient.unRegisterLocationListener(bdListener);
                }
                locationClient = null;
            }
        }
    }

    public void requestLocation() {
        if(locationClient==null){
            throw new IllegalArgumentException("locationclien is null..can't invoke this requestLocation method");
        }
        locationClient.requestLocation();
    }

    /**
     * Callback the caller supplies. The builder wraps it in a Baidu listener, so callers need not
     * subclass the SDK's listener type.
     */
    public interface LocationListener {
        void onLocation(BDLocation bdLocation);
    }


    public  LocationClient getLocationClient(){
        return locationClient;
    }


    public static class Builder {

        private Context context;

        private LocationClient locationClient;

        private LocationClientOption locationOption;

        private LocationClientOption.LocationMode locationMode;

        private String coorType;

        private int scanSpan;

        private Boolean needAddress;

        private Boolean openGps;

        private Boolean needLocationDescribe;

        private boolean needAltitude;


        private BdLocationUtils.LocationListener locationListener;

        private BDAbstractLocationListener bdListener;


        public LocationClient getLocationClient(){
            return locationClient;
        }


        /**
         * The client and option are created here so that every setter can write into the option.
         * The client is built from the context as passed, while the stored field keeps the
         * application context.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
            if (locationClient == null) {
                locationClient = new LocationClient(context);
                locationOption = new LocationClientOption();
            }
        }

        /**
         * Setters only change the option object. Their values reach the client when build() calls
         * setLocOption, so they belong before build().
         */
        public Builder setLocationMode(LocationClientOption.LocationMode locationMode) {
            this.locationMode = locationMode;
            locationOption.setLocationMode(locationMode);
            return this;
        }

        public Builder setCoorType(String coorType) {
            this.coorType = coorType;
            locationOption.setCoorType(coorType);
            return this;
        }

        public Builder setNeedAltitude(boolean needAltitude) {
            this.needAltitude = needAltitude;
            locationOption.setIsNeedAltitude(needAltitude);
            return this;
        }

        public Builder setScanSpan(int scanSpan) {
            this.scanSpan = scanSpan;
            locationOption.setScanSpan(scanSpan);
            return this;
        }

        public Builder setNeedAddress(boolean needAddress) {
            this.needAddress = needAddress;
            locationOption.setIsNeedAddress(needAddress);
            return this;
        }

        public Builder setOpenGps(boolean openGps) {
            this.openGps = openGps;
            locationOption.setOpenGps(openGps);
            return this;
        }

        public Builder setNeedLocationDescribe(boolean needLocationDescribe) {
            this.needLocationDescribe = needLocationDescribe;
            locationOption.setIsNeedLocationDescribe(needLocationDescribe);
            return this;
        }

        /**
         * 使用自动触发定位
         */
        public Builder setOpenAutoNotifyMode() {
            locationOption.setOpenAutoNotifyMode();
            return this;
        }

        /**
         * 设置自定义触发模式，及设置精度、时间间隔和速度
         */
        public Builder setAutoNotifyMode(int timeInterval, int motionThreshold, int locationAccuracy) {
            // Arguments are passed in the order time interval, motion threshold, accuracy, and
            // none of them is checked here.
            locationOption.setOpenAutoNotifyMode(timeInterval, motionThreshold, locationAccuracy);
            return this;
        }

        public Builder setLocationListener(BdLocationUtils.LocationListener locationListener) {
            this.locationListener = locationListener;
            // Each call registers a new adapter, but only the last one is kept for release() to
            // unregister. Every adapter reads the builder's listener field at callback time, so
            // all of them forward to the listener set most recently.
            this.bdListener = new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    Builder.this.locationListener.onLocation(bdLocation);
                }
            };
            //注册监听函数
            locationClient.registerLocationListener(bdListener);
            return this;
        }

        public BdLocationUtils build() {
            // Applies all settings made so far, then the new wrapper takes over the same client,
            // option and adapter.
            locationClient.setLocOption(locationOption);
            return new BdLocationUtils(this);
        }
    }


}
