/*
 * Lets the user pick an address by dragging a Baidu map: the map opens on a start point, and each
 * time the map settles its centre goes to the presenter for reverse geocoding, whose nearby POIs
 * fill the list below. The presenter is built around one AddrSearchRecordDbBean, either the one
 * passed in or a new empty one, and selectPoi later writes into that same record. Tapping a POI
 * returns the record as the activity result under "bundle_data" with RESULT_OK. The map view's
 * lifecycle calls are passed on from the activity's own.
 */
package com.zalnevo.c.ui.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.AddressCityBean;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.zalnevo.c.ui.location.adapter.PoiSearchAdapter;

import java.util.List;

/**
 * 地图选点：拖动地图解析出周边地址，点击地址后返回
 */
public class LocationMapActivity extends BaseMvpActivity implements MapContract.MapView2 {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.lv_poi)
    ListView lvPoi;

    /**
     * Taken from mapView in onCreate, before moveToStart and showShops use it.
     */
    private BaiduMap baiduMap;
    private MapContract.MapPresenter presenter;
    private PoiSearchAdapter poiAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map);
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.select_addr));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // Stays null when there are no extras, the mode is not 108, or "bundle_data" is absent.
        AddrSearchRecordDbBean record = null;
        Bundle extras = getIntent().getExtras();
        // 108 带入已有地址，109 从当前位置开始
        if (extras != null && extras.getInt("locaiontMapData") == 108) {
            record = extras.getParcelable("bundle_data");
        }
        // Falling back to an empty bean means the presenter and selectPoi never get a null record.
        if (record == null) {
            record = new AddrSearchRecordDbBean();
        }
        // Created before the map listener and moveToStart, because both call reverseGeocode on it.
        presenter = new MapLocationPresenter(this, record);

        poiAdapter = new PoiSearchAdapter(this);
        lvPoi.setAdapter(poiAdapter);
        lvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPoi(poiAdapter.getPoi(position));
            }
        });

        baiduMap = mapView.getMap();
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                presenter.reverseGeocode(status.target.latitude, status.target.longitude);
            }
        });
        // Runs last because it needs both baiduMap and presenter.
        moveToStart(record);
    }

    /**
     * Picks the start point from the record's latitude and longitude strings when both are
     * non-empty, or else from the application's location. For example, latitude "31.2" with an
     * empty longitude falls back to the location. If there is no location either, it returns
     * early: the map keeps its default position, nothing is geocoded, and the list stays empty
     * until the user drags.
     */
    private void moveToStart(AddrSearchRecordDbBean record) {
        double latitude;
        double longitude;
        if (!TextUtils.isEmpty(record.getLatitude()) && !TextUtils.isEmpty(record.getLongitude())) {
            latitude = Double.parseDouble(record.getLatitude());
            longitude = Double.parseDouble(record.getLongitude());
        } else {
            BDLocation location = DqgApplication.getLocation(this);
            if (location == null) {
                return;
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        // The map is centred and then geocoded directly, so the list fills without waiting for a
        // gesture.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        presenter.reverseGeocode(latitude, longitude);
    }

    /**
     * Updates the presenter's record in place, so its other fields are kept. The coordinates are
     * stored with String.valueOf, the same form that moveToStart parses back.
     */
    private void selectPoi(PoiInfo poi) {
        AddrSearchRecordDbBean record = presenter.getRecord();
        record.setAddress(poi.name);
        record.setLatitude(String.valueOf(poi.location.latitude));
        record.setLongitude(String.valueOf(poi.location.longitude));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_data", record);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The city list is not used on this screen.
     */
    @Override
    public void showCityList(List<AddressCityBean> cities) {
    }

    /**
     * Adds one marker for each shop that has both coordinates and skips the others. Markers are
     * never cleared here, so repeated calls keep adding to the ones already on the map.
     */
    @Override
    public void showShops(List<ShopBean> shops) {
        if (shops == null) {
            return;
        }
        for (ShopBean shop : shops) {
            if (TextUtils.isEmpty(shop.getLatitude()) || TextUtils.isEmpty(shop.getLongitude())) {
                continue;
            }
            LatLng position = new LatLng(Double.parseDouble(shop.getLatitude()), Double.parseDouble(shop.getLongitude()));
            baiduMap.addOverlay(new MarkerOptions().position(position)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_locating_point)));
        }
    }

    /**
     * Replaces the list with the POIs found around the latest map centre.
     */
    @Override
    public void showPoiList(List<PoiInfo> poiInfoList) {
        poiAdapter.setPois(poiInfoList);
    }

    /**
     * MapView needs the activity's resume, pause and destroy forwarded to it.
     */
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Hands the presenter to BaseMvpActivity as its Releasable.
     */
    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
