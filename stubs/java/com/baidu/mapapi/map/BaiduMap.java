/*
 * Stand-in for the Baidu map SDK (not on Maven Central; a map service that cannot be had here): the state of a MapView that draws nothing:
 * the map status (centre, zoom), the location dot and the overlays the app sets. A change of status
 * is reported to the status listener (start, change, finish), as a finished move of the map is.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView view;
    private MapStatus status = new MapStatus.Builder().build();
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private final List<MarkerOptions> overlays = new ArrayList<>();
    private OnMapStatusChangeListener statusListener;
    private OnMapTouchListener touchListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus.Builder builder = new MapStatus.Builder().target(status.target).zoom(status.zoom);
        if (update.target != null) {
            builder.target(update.target);
        }
        if (update.zoom != null) {
            builder.zoom(update.zoom);
        }
        status = builder.build();
        status.targetScreen = new Point(view.getWidth() / 2, view.getHeight() / 2);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    /** There is no animation: the status is set at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    /**
     * Here the options are only kept in a list and nothing is returned, whereas Baidu's addOverlay
     * takes any OverlayOptions and returns the Overlay it drew.
     */
    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    public void clear() {
        overlays.clear();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /** Told of touches on the map view. */
    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
        view.setOnTouchListener(listener == null ? null : new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                touchListener.onTouch(event);
                return false;
            }
        });
    }
}
