/*
 * Stand-in for the Baidu location SDK (not on Maven Central; a location service that cannot be had
 * here): the settings of a LocationClient. The stand-in's fix does not depend on them, so they are
 * taken and dropped.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setCoorType(String coorType) {
    }

    /**
     * Dropped: this client reports one fix for each start(), whereas Baidu's client repeats fixes
     * when given a span of 1000 ms or more.
     */
    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
    }

    public void setIsNeedAltitude(boolean isNeedAltitude) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    public void setLocationMode(LocationMode locationMode) {
    }
}
