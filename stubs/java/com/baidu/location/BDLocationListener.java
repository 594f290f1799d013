/*
 * Stand-in for the Baidu location SDK (not on Maven Central; a location service that cannot be had
 * here): told each fix of a LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
