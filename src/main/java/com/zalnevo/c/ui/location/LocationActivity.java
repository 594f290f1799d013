/*
 * Lets the user choose a location from the current position fix, saved addresses, recent search
 * records, a search screen or a map. onCreate reads the launch address and record from the intent,
 * asks for location permission, starts locating and loads the lists through
 * LocationSearchPresenter, which answers through the SearchView callbacks. Each choice goes to
 * presenter.selectRecord. When the presenter reports onRecordSaved, finishWithSelection compares
 * the choice with the launch values and either asks for a shop lookup or just finishes. A
 * non-closeable launch hides the back arrow and needs a second back press within two seconds to
 * exit.
 */
package com.zalnevo.c.ui.location;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.NetworkUtils;
import com.zalnevo.app.global.utils.PermissionUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.ListViewForScrollView;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.ConfirmDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.ui.location.adapter.AddrHistoryAdapter;
import com.zalnevo.c.ui.location.adapter.AddrListAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocationActivity extends BaseMvpActivity implements SearchContract.SearchView {

    /**
     * Boolean intent extra; when it is absent the screen is closeable.
     */
    public static final String CLOSEABLE_EXTRA = "closeable";
    /**
     * Uptime of the last back press. It starts at 0, so the first press is normally more than two
     * seconds later and shows the hint.
     */
    private long lastBackPressTime;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.ll_addr_title)
    LinearLayout llAddrTitle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.lv_my_address)
    ListViewForScrollView lvMyAddress;
    @BindView(R.id.tv_addr_title)
    TextView tvAddrTitle;
    @BindView(R.id.lv_history_record)
    ListViewForScrollView lvHistoryRecord;
    @BindView(R.id.rl_history_title)
    RelativeLayout rlHistoryTitle;

    @BindView(R.id.errorPage)
    ErrorPage errorPage;

    private AddrHistoryAdapter historyAdapter;
    private AddrListAdapter addressAdapter;

    /**
     * The permission codes (10 to 12) and activity codes (13 to 15) are distinct, so
     * onRequestPermissionsResult and onActivityResult can route on them.
     */
    private static final int REQ_PERMISSION_LOCATION = 10;
    private static final int REQ_PERMISSION_CURRENT_LOCATION = 11;
    private static final int REQ_PERMISSION_SEARCH = 12;
    private static final int REQ_PICK_ADDRESS = 13;
    private static final int REQ_PICK_CURRENT_ADDRESS = 14;
    private static final int REQ_EDIT_ADDRESS = 15;

    private LocationSearchPresenter presenter;
    /**
     * The current record choice; picking a saved address sets it to null, so finishWithSelection
     * falls through to the address check.
     */
    private AddrSearchRecordDbBean selectedRecord;
    /**
     * Filled by showCurrentLocation and used when the location row is tapped; it stays null until
     * locating succeeds.
     */
    private AddrSearchRecordDbBean locatedRecord;
    /**
     * The record this screen was launched with, kept so that an unchanged choice only finishes.
     */
    private AddrSearchRecordDbBean launchRecord;

    /**
     * The current saved-address choice, compared against homeAddr in the same way; picking any
     * record clears it.
     */
    private AddressBean selectedAddr;
    private AddressBean homeAddr;
    private String cityName;

    private boolean closeable = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        // Must be read before the presenter is created, because the presenter receives it.
        closeable = getIntent().getBooleanExtra(CLOSEABLE_EXTRA, true);
        presenter = new LocationSearchPresenter(this, getSupportLoaderManager(), closeable);
        // initViews creates the adapters that handleIntentData uses, so this order is required.
        initViews();

        handleIntentData();
        requestLocation();
    }

    private void initViews() {
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setSearchVisibility(View.VISIBLE);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The search bar and the filter both open the search screen with the current cityName;
        // only the filter passes true as the last flag.
        titleBar.setSearchHint(getString(R.string.please_input_your_addr));
        titleBar.setOnSearchBarClickListener(new TitleBar.OnSearchBarClickListener() {
            @Override
            public void onClick() {
                openSearch(false);
            }
        });
        titleBar.setOnSearchBarClickListener(new TitleBar.OnSearchBarClickListener() {
            @Override
            public void onClick() {
                ActivityNavigator.openLocationSearch(LocationActivity.this, REQ_PICK_ADDRESS, cityName, false);
            }
        });
        titleBar.setOnSearchFilterClickListener(new TitleBar.OnSearchFilterClickListener() {
            @Override
            public void onClick() {
                ActivityNavigator.openLocationSearch(LocationActivity.this, REQ_PICK_ADDRESS, cityName, true);
            }
        });

        addressAdapter = new AddrListAdapter(this);
        lvMyAddress.setAdapter(addressAdapter);
        historyAdapter = new AddrHistoryAdapter(this);
        lvHistoryRecord.setAdapter(historyAdapter);
    }

    /**
     * When permission is missing, the result comes back as REQ_PERMISSION_SEARCH, and that branch
     * opens the search with an empty city.
     */
    private void openSearch(boolean isFixCity) {
        if (PermissionUtils.isPermissionDenied(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtils.requestPermissions(this, REQ_PERMISSION_SEARCH, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        } else {
            ActivityNavigator.openLocationSearch(LocationActivity.this, REQ_PICK_ADDRESS, "", isFixCity);
        }
    }

    private void handleIntentData() {
        Intent intent = getIntent();
        // Both fields start from the same extra, so an untouched choice still equals the launch
        // address.
        selectedAddr = homeAddr = intent.getParcelableExtra("homeAddrData");
        addressAdapter.setSelectedAddress(selectedAddr);
        selectedRecord = launchRecord = intent.getParcelableExtra("bundle_data");
        if (launchRecord != null) {
            // The home address city overrides the launch record city. Example: a record city and a
            // home city both present leaves the home city shown.
            cityName = launchRecord.getCity();
        }
        if (homeAddr != null) {
            cityName = homeAddr.getCityName();
        }
        if (!TextUtils.isEmpty(cityName)) {
            titleBar.setSearchFilterText(cityName);
        }
    }

    private void requestLocation() {
        if (PermissionUtils.isPermissionDenied(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtils.requestPermissions(this, REQ_PERMISSION_LOCATION, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        } else {
            // Locating starts only with a network connection; without one no fix is requested and
            // nothing is reported here.
            if (NetworkUtils.isNetworkConnected(this)){ // 已有网络, 才获取定位
                presenter.startLocating();
            }
        }
        if (!closeable) {
            titleBar.setLeftVisibility(View.GONE);
        }
        // Two different login checks are used: one hides the address title, and the other decides
        // whether the address list loads at all.
        if (!ActivityNavigator.isLogin(this)) {
            llAddrTitle.setVisibility(View.GONE);
        }
        // The history title stays hidden until showRecentRecords finds at least one record.
        rlHistoryTitle.setVisibility(View.GONE);
        if (DqgApplication.isLoggedIn(this)){
            presenter.loadAddressList();
        }
        presenter.loadRecentRecords();
    }

    @OnClick(R.id.ll_location)
    public void onLocationClick() {
        // A tap before a location fix clears selectedAddr but selects nothing.
        selectedAddr = null;
        if (locatedRecord != null) {
            selectedRecord = locatedRecord;
            presenter.selectRecord(selectedRecord);
        }
    }

    @OnItemClick(R.id.lv_my_address)
    public void onMyAddrItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddressBean addressBean = addressAdapter.getAddress(position);
        selectedAddr = addressBean;
        selectedRecord = null;
        // The saved address is converted into a record for the presenter. selectedRecord stays
        // null, so finishWithSelection takes the address branch.
        AddrSearchRecordDbBean addressRecord = new AddrSearchRecordDbBean();
        addressRecord.setLatitude(addressBean.getLatitude());
        addressRecord.setLongitude(addressBean.getLongitude());
        addressRecord.setProvince(addressBean.getProvinceName());
        addressRecord.setCity(addressBean.getCityName());
        addressRecord.setDistrict(addressBean.getAreaName());
        addressRecord.setAddress(addressBean.getAddress());

        presenter.selectRecord(addressRecord);
    }

    @OnItemClick(R.id.lv_history_record)
    public void onHistoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedAddr = null;
        selectedRecord = historyAdapter.getRecord(position);
        presenter.selectRecord(selectedRecord);
    }

    @OnClick(R.id.ll_current_address)
    public void getCurrentLocation() {
        // The order is network first, then permission, then the map, so without a network no
        // permission prompt appears.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showTextRes(R.string.sorry_net_can_not_use);
        } else if (PermissionUtils.isPermissionDenied(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtils.requestPermissions(this, REQ_PERMISSION_CURRENT_LOCATION, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        } else {
            ActivityNavigator.openLocationMap(this, REQ_PICK_CURRENT_ADDRESS, null);
        }
    }

    @OnClick(R.id.iv_edit_addr)
    public void goEditAddr() {
        // A successful edit returns as REQ_EDIT_ADDRESS, and that branch reloads the address list.
        ActivityNavigator.openAddressCreate(this, REQ_EDIT_ADDRESS, 98, false);
    }

    @OnClick(R.id.tv_history_clear)
    public void clearHistoryFromDB() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.confirm));
        dialogBean.setMessage(getString(R.string.is_clear_history));
        ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(dialogBean);
        confirmDialogFragment.setListener(new DualClickListener() {
            // Only the secondary button clears history; the primary handler does nothing here.
            @Override
            public void onPrimaryClick() {

            }

            @Override
            public void onSecondaryClick() {
                presenter.clearRecentRecords();
            }
        });
        confirmDialogFragment.show(getSupportFragmentManager(), "clearHistory");
    }

    @Override
    public void showAddressList(List<AddressBean> data) {
        errorPage.setVisibility(View.GONE);
        addressAdapter.setAddresses(data);
        // The title follows the adapter's count after the update, so an empty or null list hides
        // it.
        if (addressAdapter.getCount() == 0) {
            llAddrTitle.setVisibility(View.GONE);
        } else {
            llAddrTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRecentRecords(List<AddrSearchRecordDbBean> data) {
        historyAdapter.setRecords(data);

        if (historyAdapter.getCount() == 0) {
            rlHistoryTitle.setVisibility(View.GONE);
        } else {
            rlHistoryTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecordSaved() {
        finishWithSelection();
    }

    @Override
    public void onRecentRecordsCleared() {
        historyAdapter.clearRecords();
        rlHistoryTitle.setVisibility(View.GONE);
    }

    @Override
    public void showCurrentLocation(AddrSearchRecordDbBean record) {
        // A null record means locating failed, and cityName is cleared. A later success fills it
        // again, because only an empty cityName is replaced by the located city.
        if (record == null) {
            tvLocation.setText(R.string.location_fail);
            cityName = "";
            titleBar.setSearchFilterText(cityName);
        } else {
            if (TextUtils.isEmpty(cityName)) {
                cityName = record.getCity();
                titleBar.setSearchFilterText(cityName);
            }
            // 定位成功后
            errorPage.setVisibility(View.GONE);
            // A copy of the fix is stored for the location row; latitude and longitude are stored
            // as strings via String.valueOf.
            locatedRecord = new AddrSearchRecordDbBean();
            locatedRecord.setProvince(record.getProvince());
            locatedRecord.setCity(record.getCity());
            locatedRecord.setDistrict(record.getDistrict());
            locatedRecord.setLatitude(String.valueOf(record.getLatitude()));
            locatedRecord.setLongitude(String.valueOf(record.getLongitude()));
            locatedRecord.setAddress(record.getAddress());
            tvLocation.setText(locatedRecord.getAddress());

            String geoInfo = !TextUtils.isEmpty(locatedRecord.getAddress()) ? locatedRecord.getAddress() : locatedRecord.getAddress();
            tvLocation.setText(geoInfo);
        }
    }

    @Override
    public void showNoResult() {
        tvLocation.setText("");
        ToastUtils.showTextRes(R.string.your_addr_not_in_service);
    }

    @Override
    public void showErrorMessage(String code, String msg) {
        errorPage.setVisibility(View.VISIBLE);
        // Retry clears the shown location, starts locating again and reloads the address list.
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                tvLocation.setText("");
                presenter.startLocating();
                presenter.loadAddressList();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denying the initial location request shows the failure text and a toast. Denials for the
        // current-location and search requests do nothing.
        if (requestCode == REQ_PERMISSION_LOCATION) {
            if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
                presenter.startLocating();
            } else {
                tvLocation.setText(R.string.location_fail);
                showToast(getString(R.string.permission_location_grant_error_tips));
            }
        } else if (requestCode == REQ_PERMISSION_CURRENT_LOCATION) {
            if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
                ActivityNavigator.openLocationMap(this, REQ_PICK_CURRENT_ADDRESS, null);
            }
        } else if (requestCode == REQ_PERMISSION_SEARCH) {
            if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
                ActivityNavigator.openLocationSearch(this, REQ_PICK_ADDRESS, "",false);
            }
        }
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search and map picks are handled alike: missing extras return early, and otherwise the
        // picked record replaces any saved-address choice.
        if (requestCode == REQ_PICK_ADDRESS && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            selectedAddr = null;
            selectedRecord = bundle.getParcelable("bundle_data");
            presenter.selectRecord(selectedRecord);
        } else if (requestCode == REQ_PICK_CURRENT_ADDRESS && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            selectedAddr = null;
            selectedRecord = bundle.getParcelable("bundle_data");
            presenter.selectRecord(selectedRecord);
        } else if (requestCode == REQ_EDIT_ADDRESS && resultCode == RESULT_OK) {
            presenter.loadAddressList();
        }
    }

    public void finishWithSelection() {
        // Records are checked first, using equals. Example: launched with record R and tapping R
        // again gives equal values; selectedAddr is null, so the screen just finishes.
        if (selectedRecord != null && !selectedRecord.equals(launchRecord)) {
            presenter.lookupShop(selectedRecord);
        } else if (selectedAddr != null && !selectedAddr.equals(homeAddr)) {
            presenter.lookupShopByAddress(selectedAddr);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A closeable screen uses the default back behavior; otherwise the double-press rule
        // applies.
        if (closeable) {
            super.onBackPressed();
        } else {
            handleBackPress();
        }
    }

    private void recordBackPressTime() {
        lastBackPressTime = SystemClock.uptimeMillis();
    }

    private void handleBackPress() {
        long nowTime = SystemClock.uptimeMillis();
        // Example: with the last press at 10000 ms, a press at 11500 ms is 1500 ms later, which is
        // within 2000 ms, so the app exits. A press at 13000 ms shows the hint again and records
        // the new time.
        if (nowTime - lastBackPressTime > TimeUnit.SECONDS.toMillis(2)) { // 连续按两次应小于2s
            ToastUtils.showText("再按一次退出程序");
            recordBackPressTime();
        } else {
            finish();
            // Finishing this screen alone is not enough to leave the app, so the exit is also
            // requested through MainActivity.
            MainActivity.startExitApp(LocationActivity.this);
        }
    }
}
