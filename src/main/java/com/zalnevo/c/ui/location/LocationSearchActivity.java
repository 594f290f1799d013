/*
 * Lets the user search for places inside a chosen city and return the picked one to the caller.
 * Typing in the title bar schedules a delayed search through the presenter, which answers through
 * showSearchResults. Tapping a row hands the PoiInfo to the presenter, which calls back
 * onLocationSelected, and the activity then finishes with RESULT_OK and the record in its result.
 * The city field is shared by the search runnable and the city selector popup. Confirming a new
 * city clears the search text and the list and shows the city hint again.
 */
package com.zalnevo.c.ui.location;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.OnItemClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.app.internal.base.BaseMapActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.popupwindow.CitySelectorPopupWindow;
import com.zalnevo.c.internal.widget.popupwindow.StringListPopup;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.AddressCityBean;
import com.zalnevo.c.ui.location.adapter.LocationSearchAdapter;

import java.util.List;

public class LocationSearchActivity extends BaseMapActivity implements PoiSearchContract.PoiSearchView {
    /**
     * Intent extra for the starting city; when it is missing or empty, initViews falls back to
     * 北京市.
     */
    public static final String EXTRA_CITY = "city";
    /**
     * Boolean intent extra; when true, the city selector is requested as soon as the views are set
     * up.
     */
    public static final String EXTRA_SHOW_CITY_SELECTOR = "show_city_selector";
    private PoiSearchContract.PoiSearchPresenter presenter;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.lv_addr)
    ListView lvAddr;
    @BindView(R.id.errorPage)
    ErrorPage errorPage;
    private LocationSearchAdapter adapter;
    /**
     * City sent with every search; it comes from the intent and is replaced when the user confirms
     * a city in the selector popup.
     */
    private String city;
    private StringListPopup cityPopup;
    /**
     * Reads the search text when it runs, not when it is posted, so a delayed run uses the latest
     * input; empty text sends no request.
     */
    private Runnable searchRunnable=new Runnable() {
        @Override
        public void run() {
            String key=titlebar.getSearchText();
            if(!TextUtils.isEmpty(key)){
                presenter.searchPoi(city, key);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        ButterKnife.bind(this);
        // Created before initViews because initViews may call presenter.showCitySelector right
        // away.
        presenter=new AddrLocationPresenterImpl(this);
        initViews();

    }

    /**
     * Sets up the title bar, reads the start city and wires the listeners.
     * It must run after ButterKnife.bind because it uses the bound views.
     */
    private void initViews() {
        titlebar.setSearchVisibility(View.VISIBLE);
        titlebar.setLeftVisibility(View.VISIBLE);
        titlebar.setSearchVisibility(View.VISIBLE);
        titlebar.setLeftIcon(R.drawable.ic_title_back);
        titlebar.setSearchHint(getString(R.string.please_input_your_addr));
        city=getIntent().getStringExtra(EXTRA_CITY);
        if(TextUtils.isEmpty(city)){
            city="北京市";
        }
        titlebar.setSearchFilterText(city);

        titlebar.setOnSearchFilterClickListener(new TitleBar.OnSearchFilterClickListener() {
            @Override
            public void onClick() {
                hideKeyboard();
                presenter.showCitySelector();
            }
        });
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titlebar.setOnSearchBarClickListener(new TitleBar.OnSearchBarClickListener() {
            @Override
            public void onClick() {
                titlebar.setSearchInputEnable(true);
            }
        });
        titlebar.setOnSearchClearListener(new TitleBar.OnSearchClearListener() {
            @Override
            public void onClick() {
                titlebar.setSearchText("");
            }
        });
        titlebar.setOnSearchTextChangedListener(new TitleBar.OnSearchTextChangedListener() {
            @Override
            public void onSearchTextChanged(CharSequence s, int start, int before, int count) {
                // Cancels the pending search and posts it again 200 ms later, so typing three
                // letters 100 ms apart gives one search, 200 ms after the last letter.
                titlebar.removeCallbacks(searchRunnable);
                titlebar.postDelayed(searchRunnable, 200);
            }
        });

        adapter=new LocationSearchAdapter(this);
        lvAddr.setAdapter(adapter);
        // Starts with the city hint page and an empty list until the first results arrive.
        showCityHint();

        if(getIntent().getBooleanExtra(EXTRA_SHOW_CITY_SELECTOR, false)){
            presenter.showCitySelector();
        }
    }

    /**
     * When the keyboard's search key is pressed, the search runs on the next loop pass instead of
     * after 200 ms, and the delayed copy is removed so it does not run twice. Returning false
     * leaves the text view's default action handling in place.
     */
    @OnEditorAction(R.id.et_title_search)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId== EditorInfo.IME_ACTION_SEARCH){
            hideKeyboard();
            if(!TextUtils.isEmpty(titlebar.getSearchText())) {
                showLoadingView(true);
                titlebar.removeCallbacks(searchRunnable);
                titlebar.post(searchRunnable);
            }
        }
        return false;
    }

    private void hideKeyboard(){
        // hideSoftInputFromWindow needs a window token, so nothing is done when no view has focus
        // or the focused view is not attached.
        if(getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null){
            InputMethodManager im= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnItemClick(R.id.lv_addr)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current result list.
        PoiInfo info=adapter.getPoi(position);
        presenter.selectPoi(info);
    }

    @Override
    public void showSearchResults(List<PoiInfo> results) {
        // Hidden first so that a hint or earlier no-result page does not stay over new results.
        errorPage.setVisibility(View.GONE);
        if(results!=null&&results.size()>0) {
            adapter.setPois(results);
        }else{
            //显示无结果的提示
            errorPage.setVisibility(View.VISIBLE);
            // A null or empty list shows the page with 未搜索到 followed by the current search text;
            // the adapter's list is not changed in this branch.
            errorPage.setErrorType(-1);
            errorPage.setErrorDetails("未搜索到"+titlebar.getSearchText());
        }
    }

    @Override
    public void onLocationSelected(AddrSearchRecordDbBean record) {
        Intent intent = new Intent();
        Bundle bundle=new Bundle();
        // The record goes back to the caller under "bundle_data", the same key
        // LocationSearchPresenter uses for records in loader arguments.
        bundle.putParcelable("bundle_data", record);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showCityList(List<AddressCityBean> cities) {
        // A new popup is built for each call and filled with the given cities.
        CitySelectorPopupWindow popupWindow=new CitySelectorPopupWindow(getContext());
        popupWindow.setAddressList(cities);
        popupWindow.setListener(new CitySelectorPopupWindow.OnCitySelectedListener() {
            @Override
            public void onCancel(CitySelectorPopupWindow popup) {
                popup.dismiss();
            }

            @Override
            public void onEnsure(CitySelectorPopupWindow popup, String province, String city) {
                popup.dismiss();
                // The new city is stored first so later searches use it, the old keyword is
                // cleared, and the hint is redrawn with the new name.
                LocationSearchActivity.this.city=city;
                LocationSearchActivity.this.titlebar.setSearchText("");
                LocationSearchActivity.this.titlebar.setSearchFilterText(city);
                showCityHint();
            }
        });
        // Shown against the title bar with bottom gravity and no offset.
        popupWindow.showAtLocation(titlebar, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
            }
        });

    }

    /**
     * Shows the idle hint: a title with the city name coloured #3b9df0 between quotes, a detail
     * line and an icon. Passing null to the adapter empties the list. The adapter check covers
     * calls made before the adapter exists.
     */
    private void showCityHint(){
        SpannableStringBuilder sp = new SpanUtils()
                .append("您所选的城市是“")
                .append(city)
                .setForegroundColor(Color.parseColor("#3b9df0"))
                .append("”")
                .create();
        errorPage.setVisibility(View.VISIBLE);
        errorPage.setErrorTitle(sp);
        errorPage.setErrorDetails("请搜索该城市内您收货的地址");
        errorPage.setIcon(R.drawable.ic_location_err);
        if(adapter!=null){
            adapter.setPois(null);
        }
    }

    /**
     * Gives the presenter to BaseMapActivity as a Releasable.
     */
    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
