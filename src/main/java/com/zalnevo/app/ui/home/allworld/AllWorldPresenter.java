/*
 * Loads the home sections for the current shop, then the recommend title, then maps both into
 * display items on a background pool and hands them to the view on the main thread. The fields
 * sections, recommendTitle and page are shared by all of these steps. loadNextPage appends further
 * recommendation pages into the section of type 152 and re-renders the whole list, so it has
 * something to work on only after a refresh has stored sections. The presenter registers with
 * EventBus on construction and reloads when a panic-buy countdown ends. release stops pending UI
 * updates and unregisters it.
 */
package com.zalnevo.app.ui.home.allworld;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.model.ShopModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.exec.NamedThreadPool;
import com.zalnevo.c.network.exec.MainThreadExecutor;
import com.zalnevo.c.ui.home.allworld.AllWorldItem;
import com.zalnevo.c.ui.home.mapper.AllWorldMapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllWorldPresenter implements AllWorldContract.AllWorldPresenter {

    private AllWorldContract.AllWorldView view;
    private ShopModel repository;
    private NamedThreadPool computeExecutor;
    private MainThreadExecutor uiExecutor;
    /**
     * Written by release and read inside the main-thread runnables; volatile makes that write
     * visible across threads, so a mapping that finishes after release does not touch the view.
     */
    private volatile boolean destroyed;
    /**
     * Recommendation page index. Refresh resets it to 1, each next-page request increments it
     * first, and a failed or empty page decrements it again, so it only moves forward on a
     * non-empty page.
     */
    private int page = 1;
    private String recommendTitle;
    /**
     * Replaced on each successful refresh. loadNextPage changes the recommend lists inside it in
     * place instead of replacing it.
     */
    private List<HomeSectionBean> sections;

    public AllWorldPresenter(AllWorldContract.AllWorldView view) {
        this.repository = new ShopModel();
        this.view = view;

        //注册订阅
        EventBus.getDefault().register(this);
        this.computeExecutor = new NamedThreadPool();
        this.uiExecutor = new MainThreadExecutor();
    }

    @Override
    public void refresh(final boolean showLoading) {
        // The loading view shown here is hidden either in renderSections or on one of the error
        // paths.
        view.showLoadingView(showLoading);
        String shopId = DqgApplication.getShopId(view.getContext());
        // On success the request chains into loadRecommendTitle, which renders in both of its
        // callbacks, so items appear only after both requests have finished.
        repository.loadHomeSections(1066, shopId, new ResultCallback<List<HomeSectionBean>>() {
            @Override
            public void onSuccess(List<HomeSectionBean> data) {
                // Page goes back to 1 because the new sections drop any recommendations appended
                // by earlier next-page loads.
                page = 1;
                sections = data;
                loadRecommendTitle();
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                // The first argument is false on the refresh paths and true on the next-page
                // paths; the second is the has-more flag.
                view.setRefreshMode(false, true);
                view.showError(code, message);
            }
        });
    }

    /**
     * The mapping runs on computeExecutor, and only its result is posted back through uiExecutor,
     * where every view call happens.
     */
    private void renderSections() {
        computeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<AllWorldItem> items = AllWorldMapper.mapHomeSections(sections, recommendTitle);
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        view.showItems(items);
                        view.showLoadingView(false);
                        // There are more pages when the type-152 section already holds at least 10
                        // recommendations: 10 gives true, 7 gives false.
                        boolean hasMore = getRecommendCount() >= 10;
                        view.setRefreshMode(false, hasMore);
                    }
                });
            }
        });
    }


    @Override
    public void loadNextPage() {
        // "-1" means no sections are loaded or none has type 152, so loading ends without a
        // request.
        if (("-1").equals(getRecommendSectionId())) {
            view.setRefreshMode(true, false);
        } else {
            page++;
            repository.loadHomeRecommend(page, getRecommendSectionId(), 1, new ResultCallback<List<HomeRecommendBean>>() {
                @Override
                public void onSuccess(final List<HomeRecommendBean> recommends) {
                    // Every section of type 152 receives the page. A null result changes nothing,
                    // but it is still re-rendered below.
                    for (HomeSectionBean sectionData : sections) {
                        if (sectionData.getSectionType() == 152 && recommends != null) {
                            if (sectionData.getRecommendList() != null) {
                                // 当原列表存在时，就叠加到原来的集合上
                                sectionData.getRecommendList().addAll(recommends);
                            } else {
                                sectionData.setRecommendList(recommends);
                            }
                        }
                    }

                    // The full list is remapped so the new items include the appended
                    // recommendations.
                    computeExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            final List<AllWorldItem> items = AllWorldMapper.mapHomeSections(sections, recommendTitle);
                            uiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (destroyed) {
                                        return;
                                    }
                                    view.showItems(items);
                                    // An empty page steps page back, so the next call asks for the
                                    // same page again; for example, page 3 empty gives 2, and the
                                    // next call requests 3. Fewer than 10 ends paging; 10 or more
                                    // keeps it open.
                                    if (recommends == null || recommends.size() == 0) {
                                        page--;
                                        view.setRefreshMode(true, false);
                                    } else if (recommends.size() < 10) {
                                        view.setRefreshMode(true, false);
                                    } else {
                                        view.setRefreshMode(true, true);
                                    }
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(String code, String message, Throwable throwable) {
                    page--;
                    // Has-more stays true after an error so the user can try the same page again.
                    view.setRefreshMode(true, true);
                }
            });
        }
    }

    /**
     * Returns the id of the first section of type 152 as a string.
     */
    private String getRecommendSectionId() {
        if (sections != null) {
            for (HomeSectionBean data : sections) {
                if (data.getSectionType() == 152) {
                    return data.getSectionId() + "";
                }
            }
            return "-1";
        } else {
            return "-1";
        }
    }

    /**
     * Counts the recommend list of the first section of type 152, with 0 when there is no such
     * section or its list is null.
     */
    private int getRecommendCount() {
        for (HomeSectionBean data : sections) {
            if (data.getSectionType() == 152) {
                return data.getRecommendList() == null ? 0 : data.getRecommendList().size();
            }
        }
        return 0;
    }

    /**
     * 获取推荐标题
     */
    private void loadRecommendTitle() {
        // The title is cleared before the request so a title from an earlier refresh is not reused
        // if this one fails.
        recommendTitle = "";
        repository.loadHomeSectionsOfType(1111, 174, DqgApplication.getShopId(view.getContext()), new ResultCallback<List<HomeSectionBean>>() {
            @Override
            public void onSuccess(List<HomeSectionBean> data) {
                // The title comes from the first recommendation of the second returned section, so
                // at least two sections are needed.
                if (data != null && data.size() > 1) {
                    List<HomeRecommendBean> recommendList = data.get(1).getRecommendList();
                    if (recommendList != null && recommendList.size() > 0) {
                        String title = recommendList.get(0).getRecommendTitle();
                        recommendTitle = title;
                    }
                }
                renderSections();
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                // On failure the sections are still rendered, with the empty title.
                view.showToast(message);
                view.showLoadingView(false);

                renderSections();
            }
        });
    }

    private String getShopId() {
        return DqgApplication.getShopId(view.getContext());
    }

    /**
     * Delivered on the main thread. PanicBuyAdapter posts this event when a countdown finishes,
     * and the presenter answers with a full refresh that shows the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case HOME_WORLD_PANIC_TIME_COUNT_DOWN_END://倒计时结束
                refresh(true);
                break;
        }
    }

    @Override
    public void release() {
        // destroyed is set before cancelling so that any mapping already queued skips the view.
        destroyed = true;
        repository.cancelAll();
        EventBus.getDefault().unregister(this);
    }
}
