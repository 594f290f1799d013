/*
 * Stand-in for the Baidu map and location services (not on Maven Central): the small table of
 * places that the stand-in geocoder, POI search and LocationClient answer from, matched on a
 * keyword or nearest to a point. Not part of the SDK.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class StandInPlaces {

    public static final class Place {
        public final String name, address, province, city, district;
        public final double latitude, longitude;

        Place(String name, String address, String province, String city, String district,
              double latitude, double longitude) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.city = city;
            info.location = new LatLng(latitude, longitude);
            return info;
        }
    }

    /** The first place is the default where no location is given (-Dshop.location). */
    public static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            new Place("人民广场", "黄浦区人民大道120号", "上海市", "上海市", "黄浦区", 31.2304, 121.4737),
            new Place("南京东路", "黄浦区南京东路300号", "上海市", "上海市", "黄浦区", 31.2381, 121.4812),
            new Place("静安寺", "静安区南京西路1686号", "上海市", "上海市", "静安区", 31.2235, 121.4453),
            new Place("徐家汇", "徐汇区虹桥路1号", "上海市", "上海市", "徐汇区", 31.1951, 121.4375),
            new Place("陆家嘴", "浦东新区世纪大道100号", "上海市", "上海市", "浦东新区", 31.2397, 121.4998),
            new Place("天安门", "东城区东长安街", "北京市", "北京市", "东城区", 39.9087, 116.3975),
            new Place("王府井", "东城区王府井大街255号", "北京市", "北京市", "东城区", 39.9149, 116.4109),
            new Place("中关村", "海淀区中关村大街27号", "北京市", "北京市", "海淀区", 39.9834, 116.3162),
            new Place("天河城", "天河区天河路208号", "广东省", "广州市", "天河区", 23.1324, 113.3247),
            new Place("西湖", "西湖区龙井路1号", "浙江省", "杭州市", "西湖区", 30.2431, 120.1500),
            new Place("武林广场", "拱墅区武林广场1号", "浙江省", "杭州市", "拱墅区", 30.2755, 120.1630),
            new Place("观前街", "姑苏区观前街1号", "江苏省", "苏州市", "姑苏区", 31.3106, 120.6190),
            new Place("石路", "姑苏区石路1号", "江苏省", "苏州市", "姑苏区", 31.3040, 120.5930)));

    private StandInPlaces() {
    }

    /** Rough distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371000;
    }

    /** All places, nearest to the point first. */
    public static List<Place> nearest(final double latitude, final double longitude) {
        List<Place> sorted = new ArrayList<>(PLACES);
        Collections.sort(sorted, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(latitude, longitude, a.latitude, a.longitude),
                        distance(latitude, longitude, b.latitude, b.longitude));
            }
        });
        return sorted;
    }

    /** Whether a place matches the keyword: in its name or address (an empty keyword matches all). */
    public static boolean matches(Place place, String keyword) {
        return keyword == null || keyword.isEmpty()
                || place.name.contains(keyword) || place.address.contains(keyword)
                || place.district.contains(keyword);
    }

    /** Whether a place lies in the city (a city of null or "" matches all; "上海" matches "上海市"). */
    public static boolean inCity(Place place, String city) {
        return city == null || city.isEmpty() || place.city.startsWith(city) || city.startsWith(place.city);
    }

    /** One page (0-based) of the places, as search results. */
    public static List<PoiInfo> page(List<Place> places, int pageNum, int pageCapacity) {
        List<PoiInfo> result = new ArrayList<>();
        int capacity = pageCapacity > 0 ? pageCapacity : 10;
        for (int i = pageNum * capacity; i < places.size() && i < (pageNum + 1) * capacity; i++) {
            result.add(places.get(i).toPoiInfo());
        }
        return result;
    }
}
