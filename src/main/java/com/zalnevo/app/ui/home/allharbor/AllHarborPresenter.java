/*
 * Loads and pages the all-harbor home content, and uses the stored shop to choose between home
 * sections and a nearby shop list. refresh fetches sections. When they have content it stores
 * them, fetches a recommend title, and renderHome then maps the sections on workExecutor and hands
 * the result to networkExecutor for the view calls. loadMore appends further recommend pages into
 * the type-152 section of the same sections list, so every remap includes all pages so far. The
 * constructor registers with EventBus, and release unregisters, cancels requests and sets
 * destroyed, which the posted view updates check.
 */
package com.zalnevo.app.ui.home.allharbor;

import android.text.TextUtils;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.model.ShopModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.data.entity.HomeShopListBean;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.zalnevo.c.model.exec.NamedThreadPool;
import com.zalnevo.c.network.exec.MainThreadExecutor;
import com.zalnevo.c.ui.home.allworld.ItemData;
import com.zalnevo.c.ui.home.mapper.AllHarborMapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllHarborPresenter implements AllHarborContract.Presenter {

    /**
     * A page holding at least this many recommends may be followed by more; for example, a page of
     * 7 ends paging while a page of 10 keeps it on.
     */
    private static final int RECOMMEND_ITEM_COUNT_PER_LOAD = 10;
    private NamedThreadPool workExecutor;
    private MainThreadExecutor networkExecutor;
    /**
     * Set by release. It is volatile so that code running on the executors' threads sees the
     * change, and once it is true the posted runnables make no view calls.
     */
    private volatile boolean destroyed;

    /**
     * Mapping uses whatever sections and recommendTitle hold when the worker runs. The view is
     * then updated in a fixed order: hide loading, set paging, show sections, then show the first
     * type-1603 item, or null if there is none.
     */
    private void renderHome() {
        workExecutor.execute(new Runnable() {
                                 @Override
                                 public void run() {
                                     final List<ItemData> dataList = AllHarborMapper.mapHomeSections(sections, recommendTitle);
                                     networkExecutor.execute(new Runnable() {
                                         @Override
                                         public void run() {
                                             if (!destroyed) {
                                                 view.showLoadingView(false);
                                                 // Paging starts enabled only when the first page is
                                                 // already full, so a type-152 list of 9 recommends
                                                 // gives false.
                                                 view.setLoadMoreState(false,getRecommendCount() >= RECOMMEND_ITEM_COUNT_PER_LOAD);
                                                 view.showSections(dataList);
                                                 view.showRecommend(getSecondaryFirstItem());
                                             }
                                         }
                                     });
                                 }
                             }
        );

    }

    private List<HomeSectionBean> sections;
    private AllHarborContract.View2 view;
    /**
     * Last page requested by loadMore. It is reset to 1 on each refresh that has content and
     * stepped back when a page fails or comes back empty.
     */
    private int pageNo = 1;
    private ShopModel shopModel = new ShopModel();
    private String recommendTitle;

    public AllHarborPresenter(AllHarborContract.View2 view) {
        this.view = view;
        // Pairs with unregister in release; until then onEvent also receives the EventMsg posts
        // that relocate makes.
        EventBus.getDefault().register(this);
        workExecutor = new NamedThreadPool();
        networkExecutor = new MainThreadExecutor();

    }

    @Override
    public void refresh(final boolean needLoading) {
        view.showLoadingView(needLoading);
        String shopId = DqgApplication.getShopId(view.getContext());
        shopModel.loadHomeSections(22, shopId, new ResultCallback<List<HomeSectionBean>>() {
            @Override
            public void onSuccess(final List<HomeSectionBean> result) {
                // With no content the screen falls back to the shop list with loading shown,
                // whatever needLoading was, and paging is turned off.
                if (AllHarborMapper.hasNoContent(result)) {
                    loadShopList(true);
                    view.setLoadMoreState(false,false);
                } else {
                    pageNo = 1;
                    sections = result;
                    fetchRecommendTitle();
                }
            }


            @Override
            public void onError(String errorCode, String errorMsg, Throwable throwable) {
                view.showLoadingView(false);
                view.setLoadMoreState(false,true);
                view.showError(errorCode, errorMsg);
            }
        });
    }

    private void fetchRecommendTitle() {
        // Cleared first so that a title from an earlier refresh is not reused when this fetch
        // fails or returns none.
        recommendTitle = "";
        String shopId = DqgApplication.getShopId(view.getContext());
        shopModel.loadHomeSectionsOfType(173, 174, shopId, new ResultCallback<List<HomeSectionBean>>() {
            @Override
            public void onSuccess(List<HomeSectionBean> result) {
                view.showLoadingView(false);
                // The title comes from the first recommend of the second returned section, so at
                // least two sections and a non-empty recommend list are needed; otherwise it stays
                // empty.
                if (result != null && result.size() > 1) {
                    List<HomeRecommendBean> pagerItemList = result.get(1).getRecommendList();
                    if (pagerItemList != null && pagerItemList.size() > 0) {
                        HomeRecommendBean data = pagerItemList.get(0);
                        String title = data.getRecommendTitle();
                        recommendTitle = title;

                    }
                }
                renderHome();
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable throwable) {
                view.showToast(errorMsg);
                view.showLoadingView(false);
                // A failed title fetch still renders the stored sections, just without a title.
                renderHome();

            }
        });
    }

    @Override
    public void loadMore() {
        // Without a type-152 section, which includes the case where no refresh has stored sections
        // yet, no request is made and paging is turned off.
        if (!"-1".equals(getRecommendSectionId())) {
            // The page is advanced before the request. The empty-page and error paths undo this,
            // for example taking pageNo from 2 back to 1.
            ++pageNo;
            shopModel.loadHomeRecommend(pageNo, getRecommendSectionId(), 0, new ResultCallback<List<HomeRecommendBean>>() {
                @Override
                public void onSuccess(final List<HomeRecommendBean> recommends) {
                    // New recommends are appended to each type-152 section's existing list, or
                    // become its list when it had none.
                    for (HomeSectionBean sectionBean : sections) {
                        if (sectionBean.getSectionType() == 152) {
                            if (sectionBean.getRecommendList() != null) {
                                if (recommends != null) sectionBean.getRecommendList().addAll(recommends);
                            } else {
                                sectionBean.setRecommendList(recommends);
                            }
                        }
                    }

                    workExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            final List<ItemData> dataList = AllHarborMapper.mapHomeSections(sections, recommendTitle);
                            networkExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (!destroyed) {
                                        view.showSections(dataList);
                                        // An empty or null page undoes the page step and stops
                                        // paging. A short page keeps the step but also stops
                                        // paging, and a full page of 10 keeps paging on.
                                        if (recommends == null || recommends.size() == 0) {
                                            --pageNo;
                                            view.setLoadMoreState(true, false);
                                        } else {
                                            if (recommends.size() < RECOMMEND_ITEM_COUNT_PER_LOAD) {
                                                view.setLoadMoreState(true, false);
                                            } else {
                                                view.setLoadMoreState(true, true);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(String errorCode, String errorMsg, Throwable throwable) {
                    // Failure rolls back the page step and leaves paging enabled, so the same page
                    // can be requested again.
                    --pageNo;
                    view.setLoadMoreState(true, true);
                }
            });
        } else {
            view.setLoadMoreState(true, false);
        }
    }

    private String getShopId() {
        return DqgApplication.getShopId(view.getContext());
    }


    /**
     * Returns the id of the first type-152 section as a string, or "-1" when there is none or
     * sections is still null; loadMore treats "-1" as nothing to page.
     */
    private String getRecommendSectionId() {
        if (sections != null) {
            for (HomeSectionBean bean :
                    sections) {
                if (bean.getSectionType() == 152) {
                    return "" + bean.getSectionId();
                }
            }
        }
        return "-1";
    }

    private int getRecommendCount() {
        for (HomeSectionBean bean : sections) {
            if (bean.getSectionType() == 152) {
                return bean.getRecommendList() == null ? 0 : bean.getRecommendList().size();
            }
        }
        return 0;
    }


    private boolean hasSecondaryItems() {

        for (HomeSectionBean sectionBean : sections) {
            if (sectionBean.getSectionType() == 1603
                    && sectionBean.getRecommendList() != null && sectionBean.getRecommendList().size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取跨界内容的第一项
     */
    private HomeRecommendBean getSecondaryFirstItem() {
        if (sections == null || sections.isEmpty())
            return null;
        for (HomeSectionBean sectionBean : sections) {
            if (sectionBean.getSectionType() == 1603
                    && sectionBean.getRecommendList() != null && sectionBean.getRecommendList().size() > 0) {
                return sectionBean.getRecommendList().get(0);
            }
        }
        return null;
    }

    @Override
    public void relocate(final boolean startLoading) {
        view.showLoadingView(startLoading);
        // Without a stored address record, only the loading view is hidden and no request is made.
        AddrSearchRecordDbBean addrSearchRecordDbBean = DqgApplication.getAddrSearchRecord(view.getContext());
        if (addrSearchRecordDbBean == null) {
            view.showLoadingView(false);
            return;
        }
        String city = addrSearchRecordDbBean.getCity();
        String latitude = addrSearchRecordDbBean.getLatitude();
        // Empty coordinates become "0" so that Double.valueOf gets a parseable value. The request
        // takes longitude before latitude.
        if (TextUtils.isEmpty(latitude)) {
            latitude = "0";
        }
        String longitude = addrSearchRecordDbBean.getLongitude();
        if (TextUtils.isEmpty(longitude)) {
            longitude = "0";
        }
        shopModel.loadNearbyShops(city, Double.valueOf(longitude), Double.valueOf(latitude), new ResultCallback<ShopBean>() {
            @Override
            public void onSuccess(ShopBean result) {
                view.showLoadingView(false);
                // The shop is stored before branching. Shop id "0", or a shop with an empty or
                // "0" warehouse id, goes to the shop list; any other shop is broadcast as
                // SHOP_CHANGED, which onEvent here also receives.
                DqgApplication.setShopBean(view.getContext(), result);
                if ("0".equals(result.getShopId()) || TextUtils.isEmpty(result.getWarehouseId())
                        || "0".equals(result.getWarehouseId())) {
                    loadShopList(startLoading);
                } else {
                    EventMsg msg = new EventMsg();
                    msg.type = EventMsg.EventType.SHOP_CHANGED;
                    EventBus.getDefault().post(msg);
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable throwable) {
                // Any failure falls back to the nearby shop list, keeping the same loading flag.
                loadShopList(startLoading);
            }
        });
    }


    private void loadShopList(boolean needLoading) {
        // The world tab is shown first, even when the address record is missing and the method
        // returns early.
        view.showWorldTab();
        view.showLoadingView(needLoading);
        AddrSearchRecordDbBean addrSearchRecordDbBean = DqgApplication.getAddrSearchRecord(view.getContext());
        if (addrSearchRecordDbBean == null) {
            view.showLoadingView(false);
            return;
        }
        // Coordinates are handled as in relocate. On success the shop list replaces the loading
        // view, and on failure the error is shown.
        String latitude = addrSearchRecordDbBean.getLatitude();
        if (TextUtils.isEmpty(latitude)) {
            latitude = "0";
        }
        String longitude = addrSearchRecordDbBean.getLongitude();
        if (TextUtils.isEmpty(longitude)) {
            longitude = "0";
        }
        shopModel.loadHomeShops(Double.valueOf(longitude), Double.valueOf(latitude), new ResultCallback<HomeShopListBean>() {
            @Override
            public void onSuccess(HomeShopListBean result) {
                view.showLoadingView(false);
                view.showShopList(result);
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable throwable) {
                view.showError(errorCode, errorMsg);
                view.showLoadingView(false);
            }
        });
    }


    /**
     * EventBus delivers this on the main thread; event types other than the two handled here are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case SHOP_CHANGED:
                // Shop id "0" goes to the shop list. A shop whose warehouse id is empty or "0"
                // triggers a new relocation, and any other shop switches to the market tab and
                // reloads.
                if ("0".equals(DqgApplication.getShopId(view.getContext()))) {
                    loadShopList(true);
                } else {
                    if (TextUtils.isEmpty(DqgApplication.getShopBean(view.getContext()).getWarehouseId())
                            || "0".equals(DqgApplication.getShopBean(view.getContext()).getWarehouseId())) {
                        relocate(true);
                    } else {
                        view.showMarketTab();
                        view.reload();
                    }

                }
                break;
            case HOME_O2O_PANIC_TIME_COUNT_DOWN_END:
                // The end of the countdown only asks the view to reload; nothing is fetched here.
                view.reload();
                break;
        }

    }

    @Override
    public void release() {
        // Set before cancelling, so any runnable already queued on the executors makes no view
        // calls.
        destroyed = true;
        shopModel.cancelAll();
        EventBus.getDefault().unregister(this);
    }
}
