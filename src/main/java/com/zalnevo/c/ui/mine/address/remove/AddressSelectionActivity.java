/*
 * Lets the user pick an address on a map and returns it to the caller as a ReqAddrEditBean under
 * "bundle_data". loadExtras reads the mode: 100 starts with a new bean, and 101 edits a passed-in
 * bean and keeps its saved coordinates. The location client delivers fixes repeatedly, and the
 * first fix moves the map to the device or the saved point. Each move and each finished pan asks
 * the GeoCoder for a reverse lookup, whose result fills the nearby-places list and keeps the
 * province, city and district. Tapping a place, or choosing one on the search screen, writes it
 * into the bean and finishes with RESULT_OK.
 */
package com.zalnevo.c.ui.mine.address.remove;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.location.adapter.LocationSearchAdapter;
import com.zalnevo.app.global.utils.CartAnimationUtils;
import com.zalnevo.app.global.utils.NetworkUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseActivity;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.ReqAddrEditBean;

import java.util.List;

public class AddressSelectionActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    private TitleBar titleBar;
    private MapView mapView;
    private ListView addressList;
    private ImageView locateButton;
    private ImageView centerMarker;
    private TextView mapPopup;
    private LinearLayout popLayout;

    /**
     * The receiver is an inner class, so its callbacks read and write this activity's map state
     * directly.
     */
    private LocationReceiver locationReceiver = new LocationReceiver();
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    /**
     * Cleared by the first location fix, so only that fix recentres the map; later fixes only
     * update the my-location data.
     */
    private boolean firstLocate = true;
    private boolean autoLocate = true;
    /**
     * Read from the "mapTag" extra. Only 100 and 101 have behaviour here; with any other value, or
     * with no extras, addressData stays null.
     */
    private int mapMode;
    private static final int REQUEST_MAP = 1002;

    double currentLatitude;
    double currentLongitude;
    /**
     * Rebuilt on every location callback; the locate button pans to it.
     */
    private LatLng currentLatLng;
    private List<PoiInfo> poiList;
    private LocationSearchAdapter poiAdapter;
    private LatLng targetLatLng;

    GeoCoder geoCoder = null;
    /**
     * Saved coordinates of the edited address, kept as strings and parsed to double only when the
     * first fix arrives in mode 101.
     */
    String latitude;
    String longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressselection);
        ButterKnife.bind(this);
        loadExtras();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * The bean carried into and out of this screen; both the search screen and the final result
     * receive it under "bundle_data".
     */
    ReqAddrEditBean addressData;

    /**
     * Runs before initViews, so mapMode and the saved coordinates are set before the location
     * client starts and can deliver its first fix.
     */
    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mapMode = extras.getInt("mapTag");
            if (mapMode == 101) {
                addressData = extras.getParcelable("bundle_data");
                latitude = addressData.getLatitude();
                longitude = addressData.getLongitude();
            } else if (mapMode == 100) {
                addressData = new ReqAddrEditBean();
            }
        }
    }


    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setTitleText(getString(R.string.select_addr));
        mapView = (MapView) findViewById(R.id.bmapView);
        popLayout = (LinearLayout) findViewById(R.id.pop_ll);
        locateButton = (ImageView) findViewById(R.id.address_location);
        centerMarker = (ImageView) findViewById(R.id.center_location);
        addressList = (ListView) findViewById(R.id.addressList);
        mapPopup = (TextView) findViewById(R.id.map_popup);
        hideMapControls();
        baiduMap = mapView.getMap();
        // Zoom 17 is set before any position is known; later moves use newLatLng, which changes
        // only the centre, so this zoom is kept.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17).build()));
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        // Any touch on the map hides the popup layout if it is showing.
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                if (popLayout.getVisibility() == View.VISIBLE) {
                    popLayout.setVisibility(View.GONE);
                }
            }
        });

        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // A 1000 ms scan span asks for repeated fixes rather than a single one; firstLocate keeps
        // the repeats from moving the map again.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();

        // 初始化地址解析
        geoCoder = GeoCoder.newInstance();
        // The activity itself receives both forward and reverse lookup answers.
        geoCoder.setOnGetGeoCodeResultListener(this);

        setListeners();

        checkNetwork();
    }

    /**
     * Opens the search screen with the current bean; its answer returns through onActivityResult
     * under REQUEST_MAP. AddressSelectionActivity_ViewBinding wires this click.
     */
    @OnClick(R.id.address_search)
    public void onSearchClick() {
        Intent intent = new Intent(this, MapLocationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_data", addressData);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_MAP);
    }

    private void checkNetwork() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showMessage("抱歉，无网络，请检查当前网络状态");
        }
    }

    private void hideMapControls() {
        // 隐藏比例尺和放大缩小按钮
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);

        // 隐藏地图的第二个子视图（图片或缩放控件）
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        // Runs when a pan or zoom settles, and looks up the new map centre, so the list shows
        // places around the centre marker rather than around the device.
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            centerMarker.setAnimation(CartAnimationUtils.createSlideOutAnimation());
            Point point = mapStatus.targetScreen;
            LatLng newLatLng = mapStatus.target;
            reverseGeocode(newLatLng.latitude, newLatLng.longitude);
        }
    };

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult != null && geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址有误或者不存在
        }
    }

    private ReverseGeoCodeResult.AddressComponent addressComponent;

    /**
     * Only a successful lookup changes state; a failed or null result leaves the previous list and
     * address parts in place.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Removes overlays such as the marker added by moveToLocation, leaving the fixed
            // centre marker view to mark the point.
            baiduMap.clear();
            poiList = result.getPoiList();
            // poiList and addressComponent are replaced together, so an item tap pairs a place
            // with the province, city and district from the same lookup.
            addressComponent = result.getAddressDetail();
            Log.e("12121212", addressComponent.district);
            setPoiAdapter();
        }
    }

    /**
     * A new adapter is built for each result, so list positions always index into the current
     * poiList.
     */
    private void setPoiAdapter() {
        poiAdapter = new LocationSearchAdapter(this, poiList);
        addressList.setAdapter(poiAdapter);
    }

    /**
     * Centres the map on a point, adds a marker there and starts a reverse lookup for it.
     */
    private void moveToLocation(double lat, double lng) {
        targetLatLng = new LatLng(lat, lng);
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(targetLatLng);
        baiduMap.animateMapStatus(statusUpdate);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_locating_point);
        MarkerOptions markerOptions = new MarkerOptions().position(targetLatLng).icon(descriptor);
        baiduMap.addOverlay(markerOptions);
        reverseGeocode(lat, lng);
    }

    /**
     * The call returns at once, and the answer arrives later in onGetReverseGeoCodeResult.
     */
    private void reverseGeocode(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    private void setListeners() {
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(currentLatLng);
                baiduMap.animateMapStatus(statusUpdate);
            }
        });

        // Fills the bean from the tapped place: the name and coordinates come from the place, and
        // province, city and district come from the lookup's address detail. The bean is then
        // returned as the result and the screen closes.
        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                addressData.setAddress(poiList.get(position).name);
                // Coordinates are stored as strings, e.g. 39.9 becomes "39.9", the same form
                // loadExtras reads back in mode 101.
                addressData.setLatitude(String.valueOf(poiList.get(position).location.latitude));
                addressData.setLongitude(String.valueOf(poiList.get(position).location.longitude));
                addressData.setProvinceName(addressComponent.province);
                addressData.setCityName(addressComponent.city);
                addressData.setAreaName(addressComponent.district);
                bundle.putParcelable("bundle_data", addressData);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * mapView is nulled after the map and the location client shut down; LocationReceiver checks
     * it, so a fix delivered later is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        locationClient.stop();
        mapView = null;
    }

    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Skips callbacks with no location and any that arrive after onDestroy.
            if (location == null || mapView == null) return;
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            currentLatLng = new LatLng(currentLatitude, currentLongitude);

            // Passes an accuracy radius of 0 rather than the fix's own value.
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(0F)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locationData);
            if (firstLocate) {
                firstLocate = false;
                // Mode 100 starts at the device's own fix and mode 101 at the saved coordinates;
                // any other mode only updates the location data and leaves the map where it is.
                switch (mapMode) {
                    case 100:
                        moveToLocation(currentLatitude, currentLongitude);
                        break;
                    case 101:
                        // The saved strings are parsed here, e.g. "31.2" becomes 31.2.
                        moveToLocation(Double.parseDouble(latitude), Double.parseDouble(longitude));
                        break;
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
        }
    }

    /**
     * Acts only on REQUEST_MAP with RESULT_OK. The bean chosen on the search screen replaces the
     * current one and is passed straight on as this screen's result. A cancelled search leaves
     * this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_MAP:
                if (resultCode == RESULT_OK) {
                    addressData = data.getExtras().getParcelable("bundle_data");
                    reverseGeocode(Double.valueOf(addressData.getLatitude()), Double.valueOf(addressData.getLongitude()));
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bundle_data", addressData);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
