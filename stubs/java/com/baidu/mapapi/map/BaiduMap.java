// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): no tiles, no renderer; it only lets the app code run.
// It keeps the markers and the map status the code sets. animateMapStatus takes the new status at once
// and reports onMapStatusChangeFinish later on the main looper, as the SDK does; its MapView reports
// onMapLoaded once, after its first layout. Test hooks: getMarkers(), performMarkerClick(Marker).
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private MapStatus mapStatus = new MapStatus(new LatLng(0, 0), 12);
    private final List<Marker> markers = new ArrayList<>();
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * Fields the update leaves unset (no target, no zoom) keep their current values.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus status = update.mapStatus;
        final MapStatus changed = new MapStatus(status.target != null ? status.target : mapStatus.target,
                Float.isNaN(status.zoom) ? mapStatus.zoom : status.zoom);
        mapStatus = changed;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mapStatusChangeListener != null) {
                mapStatusChangeListener.onMapStatusChangeFinish(changed);
            }
        });
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public Marker addOverlay(OverlayOptions options) {
        Marker marker = new Marker((MarkerOptions) options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    /** Test hook: the markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return markers;
    }

    /** The map has loaded (MapView, after its first layout). */
    void mapLoaded() {
        if (mapLoadedCallback != null) {
            mapLoadedCallback.onMapLoaded();
        }
    }

    /** Test hook: the user taps this marker. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
