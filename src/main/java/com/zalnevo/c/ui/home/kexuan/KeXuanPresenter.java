/*
 * Presenter for the KeXuan home page: loads the shop's home sections, then a default search
 * keyword, then builds display items off the main thread and hands them to the view. The chain is
 * loadData, then fetchSearchKeyword from its success callback, then buildAndShow from either
 * keyword outcome, so items are only built after the keyword request settles. loadMore pages
 * further goods for the first type-152 section, appends them to the shared sections list and
 * rebuilds every item from that list. release sets detached so posted results skip the view,
 * cancels requests and drops the EventBus registration made in the constructor.
 */
package com.zalnevo.c.ui.home.kexuan;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.model.ShopModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.exec.NamedThreadPool;
import com.zalnevo.c.network.exec.MainThreadExecutor;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeXuanPresenter implements HomeContract.HomePresenter {

    private HomeContract.HomeView view;
    private ShopModel homeRepository;
    private NamedThreadPool backgroundExecutor;
    private MainThreadExecutor mainExecutor;
    /**
     * Written by release and read inside main-thread runnables posted from the background pool;
     * volatile so that read sees the latest write.
     */
    private volatile boolean detached;
    private String searchKeyword;//可选为你精选商品模块搜索关键字

    /**
     * Page 1 is the first load; loadMore raises it before a request and lowers it again on an
     * empty or failed page, so the next try asks for the same page.
     */
    private int page = 1;//可选为你精选的分页page
    /**
     * Replaced on each successful load, then read by every item build and appended to by loadMore.
     */
    private List<HomeSectionBean> sections;


    public KeXuanPresenter(HomeContract.HomeView view) {
        this.view = view;
        this.homeRepository = new ShopModel();
        EventBus.getDefault().register(this);
        backgroundExecutor = new NamedThreadPool();
        mainExecutor = new MainThreadExecutor();
    }

    @Override
    public void loadData(boolean showLoading) {
        view.showLoadingView(showLoading);
        String shopId = getShopId();
        // On success the sections are stored and paging starts over; items are not built here but
        // after the keyword fetch.
        homeRepository.loadHomeSections(1635, shopId, new ResultCallback<List<HomeSectionBean>>() {
            @Override
            public void onSuccess(List<HomeSectionBean> beans) {
                page = 1;
                sections = beans;
                fetchSearchKeyword();
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                // A failed load builds no items; the view is told loading ended with hasMore true.
                view.showLoadingView(false);
                view.onDataLoaded(false, true);
                view.showError(code, msg);
            }
        });
    }

    private void buildAndShow() {
        // The build runs on the background pool and its result is posted to the main executor; the
        // view is touched only there and only while not released.
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<KeXuanItem> list = KeXuanItemBuilder.buildItems(sections, searchKeyword);
                mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!detached) {
                            view.showItems(list);
                            view.showLoadingView(false);
                            // More is offered once the type-152 section holds at least 10 goods: 9
                            // gives false, 10 gives true.
                            boolean mHasMore = countRecommendGoods() >= 10 ? true : false;//判断是否有可精选为你精选的更多的商品使用
                            view.onDataLoaded(false, mHasMore);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void loadMore() {
        // "-1" means no type-152 section was found, so there is nothing to page and loading ends
        // at once.
        if ("-1".equals(getRecommendSectionId())) {
            view.onDataLoaded(true, false);
        } else {
            // Raised before the request so the request asks for the next page.
            page++;
            homeRepository.loadHomeRecommend(page, getRecommendSectionId(), 1, new ResultCallback<List<HomeRecommendBean>>() {
                @Override
                public void onSuccess(final List<HomeRecommendBean> mRecommends) {
                    // Every type-152 section receives the page: new goods are appended to an
                    // existing list, and a null list is replaced by the returned one, which may
                    // itself be null.
                    for (HomeSectionBean mSection : sections) {
                        if (mSection.getSectionType() == 152) {
                            if (mSection.getRecommendList() != null) {
                                if (mRecommends != null) {
                                    mSection.getRecommendList().addAll(mRecommends);
                                }
                            } else {
                                mSection.setRecommendList(mRecommends);
                            }
                        }
                    }

                    backgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            final List<KeXuanItem> list = KeXuanItemBuilder.buildItems(sections, searchKeyword);
                            mainExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (!detached) {
                                        view.showItems(list);
                                        // An empty page rolls the page number back and stops
                                        // paging.
                                        if (mRecommends == null || mRecommends.size() == 0) {
                                            page--;
                                            view.onDataLoaded(true, false);
                                        } else {
                                            // A page of fewer than 10 goods is taken as the last;
                                            // 7 ends paging, 10 leaves it open.
                                            if (mRecommends.size() < 10) {
                                                view.onDataLoaded(true, false);
                                            } else {
                                                view.onDataLoaded(true, true);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(String code, String msg, Throwable throwable) {
                    // A failure rolls the page back and keeps hasMore true so the same page can be
                    // requested again.
                    page--;
                    view.onDataLoaded(true, true);
                }
            });
        }
    }


    /**
     * Returns the id of the first type-152 section as text, or "-1" when sections is null or has
     * none.
     */
    private String getRecommendSectionId() {
        String id = "-1";//可选为你精选的商品模块section的id
        if (sections != null) {
            for (HomeSectionBean mSection : sections) {
                if (mSection.getSectionType() == 152) {
                    id = String.valueOf(mSection.getSectionId());
                    break;
                }
            }
        }
        return id;
    }

    /**
     * 可选为你精选的商品模块商品的数目
     */
    private int countRecommendGoods() {
        int count = 0;
        // Counts only the first type-152 section; with none, or a null recommend list, the count
        // is 0.
        for (HomeSectionBean mSection : sections) {
            if (mSection.getSectionType() == 152) {
                count = mSection.getRecommendList() == null ? 0 : mSection.getRecommendList().size();
                break;
            }
        }

        return count;
    }

    private void fetchSearchKeyword() {
        // Cleared first so a failed or empty fetch builds with an empty keyword instead of the one
        // from an earlier load.
        searchKeyword = "";
        //搜索框默认关键字
        homeRepository.loadHomeSectionsOfType(1655, 174, getShopId(), new ResultCallback<List<HomeSectionBean>>() {
            @Override
            public void onSuccess(List<HomeSectionBean> data) {
                // The keyword is the title of the first recommend in the second returned section;
                // fewer than two sections or an empty list leaves it empty.
                if (data != null && data.size() > 1) {
                    List<HomeRecommendBean> list = data.get(1).getRecommendList();
                    if (list != null && list.size() > 0) {
                        String content = list.get(0).getRecommendTitle();
                        searchKeyword = content;
                    }
                }
                buildAndShow();
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                // Errors are only toasted; the build still runs, with an empty keyword.
                view.showToast(msg);
                view.showLoadingView(false);
                buildAndShow();
            }
        });
    }

    private String getShopId() {
        return DqgApplication.getShopId(view.getContext());
    }

    /**
     * PanicBuyAdapter posts this event when a countdown finishes; the page then reloads with the
     * loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg mEvent) {
        switch (mEvent.type) {
            case HOME_WORLD_PANIC_TIME_COUNT_DOWN_END:
                loadData(true);
                break;
        }
    }

    @Override
    public void release() {
        // Set first so runnables already queued skip the view; cancelAll stops pending request
        // callbacks and unregister balances the constructor's register.
        detached = true;
        homeRepository.cancelAll();
        EventBus.getDefault().unregister(this);
    }
}
