/*
 * Stand-in for the Baidu location SDK (not on Maven Central; a location service that cannot be had
 * here): start() reports one fix to the registered listeners, on the main thread after the call
 * returns. The place is the one the system property shop.location names, as
 * "latitude,longitude,city,address" (city and address may be left out), else the first place of the
 * stand-in's table (StandInPlaces); province, district and the places around come from the table.
 * A value that is not "latitude,longitude,..." reports a failed fix (TypeCriteriaException).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.StandInPlaces;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private static final double POI_RADIUS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    /**
     * The context is ignored here, whereas Baidu's client uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    /** The fix does not depend on the settings. */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private static BDLocation locate() {
        BDLocation location = new BDLocation();
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        StandInPlaces.Place home = StandInPlaces.PLACES.get(0);
        String given = System.getProperty("shop.location");
        String[] parts = given == null ? null : given.split(",", 4);
        try {
            location.latitude = parts == null ? home.latitude : Double.parseDouble(parts[0].trim());
            location.longitude = parts == null ? home.longitude : Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            // A failed fix keeps whatever coordinates were parsed by then (0, or just the
            // latitude), whereas Baidu's SDK reports 4.9E-324 for both.
            location.locType = BDLocation.TypeCriteriaException;
            return location;
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        location.radius = 40;
        List<StandInPlaces.Place> nearest = StandInPlaces.nearest(location.latitude, location.longitude);
        StandInPlaces.Place near = nearest.get(0);
        location.province = near.province;
        location.district = near.district;
        location.city = parts != null && parts.length > 2 ? parts[2].trim() : near.city;
        location.addrStr = parts != null && parts.length > 3 ? parts[3].trim() : near.city + near.address;
        location.locationDescribe = "在" + near.name + "附近";
        location.poiList = new ArrayList<>();
        for (StandInPlaces.Place place : nearest) {
            double distance = StandInPlaces.distance(location.latitude, location.longitude, place.latitude, place.longitude);
            if (distance <= POI_RADIUS) {
                location.poiList.add(new Poi(String.valueOf(StandInPlaces.PLACES.indexOf(place)), place.name,
                        1 - distance / POI_RADIUS));
            }
        }
        return location;
    }
}
