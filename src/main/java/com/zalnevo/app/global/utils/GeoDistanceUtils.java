package com.zalnevo.app.global.utils;

/**
 * 经纬度距离计算工具类
 *
 */
public class GeoDistanceUtils {
    /**
     * Angles go in as degrees, and distances come out in the unit of RADIUS. Example: one degree
     * of latitude is about 111190.
     */
    static double PI = 3.14159265359;
    static double TWOPI = 6.28318530712;
    static double DEGREETORAD = 0.01745329252;
    static double RADIUS = 6370693.5;

    /**
     * 计算距离 （平面距离）
     * @param lon1 起点经度
     * @param lat1 起点纬度
     * @param lon2 终点经度
     * @param lat2 终点纬度
     */
    public static double equirectangularDistance(double lon1, double lat1, double lon2, double lat2) {
        double lo1 = DEGREETORAD * lon1, la1 = DEGREETORAD * lat1,
                lo2 = DEGREETORAD * lon2, la2 = DEGREETORAD * lat2;

        // 经度差，限制在[-PI, PI]范围内
        double tmp = lo1 - lo2;
        // Example: 179 and -179 differ by 358 degrees, which wraps to 2 degrees. The sign is lost
        // when squared.
        if (tmp > PI) tmp = TWOPI - tmp;
        else if (tmp < -PI) tmp += TWOPI;

        // Uses only the start latitude's cosine, so this is a flat approximation for short spans.
        double x = tmp * (RADIUS * Math.cos(la1)),
                y = (la1 - la2) * RADIUS;

        double dist = Math.sqrt(x * x + y * y);

        return dist;
    }

    /**
     * 计算距离（球形距离）
     * @param lon1 起点经度
     * @param lat1 起点纬度
     * @param lon2 终点经度
     * @param lat2 终点纬度
     */
    public static double sphericalDistance(double lon1, double lat1, double lon2, double lat2) {
        double lo1 = DEGREETORAD * lon1, la1 = DEGREETORAD * lat1,
                lo2 = DEGREETORAD * lon2, la2 = DEGREETORAD * lat2;

        double dist = Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(lo1 - lo2);
        // Rounding can push the cosine just past ±1, where acos returns NaN.
        if (dist > 1) dist = 1;
        else if (dist < -1) dist = -1;
        dist = Math.acos(dist) * RADIUS;

        return dist;
    }
}
