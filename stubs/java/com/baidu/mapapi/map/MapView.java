/*
 * Stand-in for the Baidu map SDK (not on Maven Central; a map service that cannot be had here): a map view that draws no map; its BaiduMap keeps the status the app sets.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing in this stub, as onPause does too; the SDK's MapView resumes and pauses drawing
     * the map in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    /** There are no controls to show. */
    public void showZoomControls(boolean show) {
    }

    /** There is no scale to show. */
    public void showScaleControl(boolean show) {
    }
}
