/*
 * Searches for a delivery address by keyword in the last recorded city. The tapped POI's details
 * go into the ReqAddrEditBean passed in, which is returned under "bundle_data". The search box
 * lives in the title bar. Searches and selections go through the presenter, and results come back
 * through showSearchResults and onLocationSelected.
 */
package com.zalnevo.c.ui.mine.address.remove;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zalnevo.app.global.utils.KeyboardUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.AddressCityBean;
import com.zalnevo.c.model.data.entity.ReqAddrEditBean;
import com.zalnevo.c.ui.location.AddrLocationPresenterImpl;
import com.zalnevo.c.ui.location.PoiSearchContract;
import com.zalnevo.c.ui.location.adapter.LocationSearchAdapter;

import java.util.List;

/**
 * 按关键词搜索收货地址，选中后带回地址与经纬度
 */
public class MapLocationActivity extends BaseMvpActivity implements PoiSearchContract.PoiSearchView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lv_poi)
    ListView lvPoi;

    private PoiSearchContract.PoiSearchPresenter presenter;
    private LocationSearchAdapter poiAdapter;
    /**
     * The caller's address bean. Only its location fields are overwritten, so everything else the
     * caller set is returned unchanged.
     */
    private ReqAddrEditBean addressData;
    /**
     * Empty when no search record is stored, and used as the search's city for every keyword.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            addressData = extras.getParcelable("bundle_data");
        }
        // A missing extra gives an empty bean, so onLocationSelected always has something to fill.
        if (addressData == null) {
            addressData = new ReqAddrEditBean();
        }
        AddrSearchRecordDbBean record = DqgApplication.getAddrSearchRecord(this);
        city = record == null ? "" : record.getCity();
        presenter = new AddrLocationPresenterImpl(this);
        initTitleBar();
        poiAdapter = new LocationSearchAdapter(this);
        lvPoi.setAdapter(poiAdapter);
        lvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The POI goes to the presenter instead of straight back as the result.
                presenter.selectPoi(poiAdapter.getPoi(position));
            }
        });
    }

    /**
     * Sets the title bar up for searching only, with a back icon that closes the screen.
     */
    private void initTitleBar() {
        titleBar.applySearchInputFilter();
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setSearchInputEnable(true);
        titleBar.setSearchVisibility(View.VISIBLE);
        titleBar.showSearchOnly();
        titleBar.setOnSearchClickListener(new TitleBar.OnSearchActionListener() {
            @Override
            public void onSearchAction() {
                String keyword = titleBar.getSearchText();
                // An empty keyword is ignored. Otherwise the keyboard is hidden and the loading
                // view shown before the request.
                if (!TextUtils.isEmpty(keyword)) {
                    KeyboardUtils.hideSoftInput(MapLocationActivity.this);
                    showLoadingView(true);
                    presenter.searchPoi(city, keyword);
                }
            }
        });
    }

    /**
     * Replaces the list with the latest search's POIs.
     */
    @Override
    public void showSearchResults(List<PoiInfo> result) {
        poiAdapter.setPois(result);
    }

    /**
     * Copies the address, coordinates and province, city and district names from the record into
     * addressData, then returns it with RESULT_OK and closes.
     */
    @Override
    public void onLocationSelected(AddrSearchRecordDbBean record) {
        addressData.setAddress(record.getAddress());
        addressData.setLatitude(record.getLatitude());
        addressData.setLongitude(record.getLongitude());
        addressData.setProvinceName(record.getProvince());
        addressData.setCityName(record.getCity());
        addressData.setAreaName(record.getDistrict());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_data", addressData);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The city list is not used here.
     */
    @Override
    public void showCityList(List<AddressCityBean> cities) {
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
