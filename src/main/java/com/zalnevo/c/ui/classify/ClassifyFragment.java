/*
 * Shows a grid of store and goods-category entries for the current shop, with a search title bar,
 * pull-to-refresh, and error and empty states. onCreateView binds the views and creates the
 * presenter. onViewCreated sets up the adapter, the item decoration, click handling and the
 * refresh handler, then starts the first load with a loading view. Each load sends the shop id
 * from DqgApplication to the presenter, which calls back refreshComplete, showList or showError.
 * When the fragment becomes visible after the presenter has seen a shop change, an automatic
 * refresh reloads the list.
 */
package com.zalnevo.c.ui.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.internal.base.BaseLazyFragment2;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.ClassifyCategoryBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.classify.adapter.ClassifyAdapter;
import com.zalnevo.c.ui.classify.decoration.ClassifyItemDecoration;
import com.zalnevo.c.ui.classify.c.ClassifyItem;
import com.zalnevo.c.ui.location.LocationActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class ClassifyFragment extends BaseLazyFragment2 implements ClassifyContract.View2 {

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    private Unbinder                        unbinder;
    private ClassifyContract.Presenter      presenter;
    private ClassifyAdapter                 adapter;

    @BindView(R.id.titleBar)
    TitleBar        titleBar;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout  ptrFrame;
    @BindView(R.id.rv_list)
    RecyclerView    rvList;
    @BindView(R.id.errorPage)
    ErrorPage       errorPage;
    @BindView(R.id.rl_error_location)
    View            rlErrorLocation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, null);
        // Binding has to happen before onViewCreated, which reads titleBar, rvList, ptrFrame and
        // rlErrorLocation.
        unbinder = ButterKnife.bind(this, view);
        presenter = new ClassifyPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        adapter = new ClassifyAdapter(getContext());
        // ClassifyItemDecoration picks its offsets by counting three items per row, so those
        // offsets only line up if this span count and the adapter's cell sizes give three cells
        // per row.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), adapter.computeSpanCount()));
        ClassifyItemDecoration offsets = new ClassifyItemDecoration();
        rvList.addItemDecoration(offsets);
        rvList.setAdapter(adapter);
        adapter.setItemClickListener(new ClassifyAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // The position indexes the adapter's own item list. The type decides which bean
                // class getData is cast to.
                ClassifyItem item = adapter.getItems().get(position);
                // Only the store and goods-category types open a screen and send a tracking event.
                // Clicks on any other type do nothing.
                if (type == ClassifyAdapter.TypeConfig.STORE_ITEM.type) {
                    StoreBean bean = (StoreBean) item.getData();
                    //scan store
                    openStore(bean);
                    BiTracker.trackEvent("", String.valueOf(bean.getStoreId()), System.currentTimeMillis());
                } else if (type == ClassifyAdapter.TypeConfig.GOODS_CATEGORY_ITEM.type) {
                    ClassifyCategoryBean bean = (ClassifyCategoryBean) item.getData();
                    //scan categories
                    openCategory(bean);
                    BiTracker.trackEvent("", String.valueOf(bean.getCateId()), System.currentTimeMillis());
                }
            }
        });

        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        // The header and the footer are both registered as UI handlers so that they follow the
        // pull progress they draw.
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        // Horizontal swipes do not start a pull, so sideways gestures inside the content are not
        // taken as a refresh.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                // A refresh may start only when the content can't scroll up any further, that is,
                // when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footer);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh passes false so that the full loading view stays hidden. The pull
                // header is the indicator, and the presenter ends it through refreshComplete.
                loadData(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }
        });
        rlErrorLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The first load shows the loading view, because nothing is on screen yet.
        loadData(true);
    }

    public void openStore(StoreBean bean) {
        ActivityNavigator.startStoreActivity(getActivity(), bean.getStoreId());
    }

    public void openCategory(ClassifyCategoryBean bean) {
        ActivityNavigator.startCategoryGoodsActivity(getActivity(), bean.getCateId(), "0");
    }

    private void initTitleBar() {
        titleBar.setSearchVisibility(View.VISIBLE);
        titleBar.setCurrentFilter(0);
        titleBar.showSearchOnly();
        titleBar.setSearchHint(getString(R.string.search_goods_hint));
        titleBar.setOnSearchBarClickListener(new TitleBar.OnSearchBarClickListener() {
            @Override
            public void onClick() {
                //go search goods
                ActivityNavigator.startSearchActivity(getActivity(), 172, "");
            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        StatusBarUtils.applyStatusBarLightMode(getActivity());
        // The presenter sets this flag on a shop-change event and clears it in its next loadData.
        // autoRefresh leads to onRefreshBegin and a reload, so each change causes at most one
        // automatic reload.
        if (presenter.isShopChanged()) {
            ptrFrame.autoRefresh();
        }
    }

    private void loadData(boolean isLoading) {
        // The shop id is read again on every load, so a reload after a shop change requests the
        // new shop.
        presenter.loadData(DqgApplication.getShopId(getActivity()), isLoading);
    }

    @Override
    protected Releasable getPresenter() {
        // Hands the presenter to the base class as a Releasable.
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a fragment whose onCreateView never ran the binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void refreshComplete() {
        ptrFrame.refreshComplete();
    }

    @Override
    public void showList(List<ClassifyItem> items) {
        // A null or empty list shows the location panel. A non-empty list hides both that panel
        // and the error page. The adapter receives the list in every case, even when it is null.
        if (items == null || items.size() == 0) {
            rlErrorLocation.setVisibility(View.VISIBLE);
        } else {
            rlErrorLocation.setVisibility(View.GONE);
            errorPage.setVisibility(View.GONE);
        }
        adapter.setItems(items);
    }

    @Override
    public void showError(String errorCode, String message) {
        errorPage.setVisibility(View.VISIBLE);
        // Retrying reloads with the full loading view, as on the first load.
        ErrorPageUtils.setupErrorPage(errorPage, errorCode, message, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                loadData(true);
            }
        });
    }

    /**
     * Both location views lead to the same LocationActivity. ClassifyFragment_ViewBinding attaches
     * this handler to them.
     */
    @OnClick({R.id.fl_go_location, R.id.tv_go_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_location:
            case R.id.fl_go_location:
                startActivity(new Intent(getActivity(), LocationActivity.class));
                break;
        }
    }
}
