/*
 * Shows the user's followed gastronomes in a pull-to-refresh list and loads them page by page
 * through GastronomeAttentionPresenter, which calls back into the view methods here. refresh and
 * loadMore set the page counter before each request, and showAttentionList replaces or appends
 * data based on that counter. A tap on the follow button sends a follow change, then the list
 * reloads and a REFRESH_GASTRONOME event is posted on EventBus, which this screen also receives.
 * The error page serves as the empty state, and a bottom tip is shown once no further page is
 * expected.
 */
package com.zalnevo.c.ui.mine.attention;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.GastronomePBean;
import com.zalnevo.c.ui.mine.attention.adapter.FoodieAttentionAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAttentionActivity extends BaseMvpActivity implements GastronomeAttentionContract.View2 {

    /**
     * Hands the presenter to the base class as a Releasable; it stays null until onCreate creates
     * it.
     */
    @Override
    public Releasable getPresenter() {
        return getAttentionPresenter();
    }

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;

    @BindView(R.id.error_page)
    ErrorPage errorPage;

    @BindView(R.id.rv_foodie_attention)
    RecyclerView rvFoodieAttention;

    private Unbinder unbinder;
    /**
     * Mirrors the adapter data and decides the empty state; after a page-1 result it is a fresh
     * copy, or null if that result was null.
     */
    private List<GastronomePBean> attentionList = new ArrayList<>();
    private FoodieAttentionAdapter adapter;
    private GastronomeAttentionContract.Presenter presenter;
    /**
     * 1-based page of the last request; refresh resets it and loadMore advances it before
     * requesting.
     */
    private int page = 1;
    private static final int pageSize = 10;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        // Binding has to come first because initTitleBar and initViews use the bound views, and
        // the presenter must exist before initViews, which ends by calling refresh.
        unbinder = ButterKnife.bind(this);
        // Registration lets onEvent receive REFRESH_GASTRONOME posts, including the one from
        // onFollowChanged; onDestroy unregisters.
        EventBus.getDefault().register(this);
        presenter = new GastronomeAttentionPresenter(this);
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        titlebar.setTitleText(getString(R.string.my_attention));
        titlebar.setLeftVisibility(View.VISIBLE);
        titlebar.setLeftIcon(R.drawable.ic_title_back);
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                MyAttentionActivity.this.finish();
            }
        });
    }

    private void initViews() {
        initPtrFrame();
        errorPage.setErrorTitle(getString(R.string.you_not_have_attention_foodie));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFoodieAttention.setLayoutManager(layoutManager);
        adapter = new FoodieAttentionAdapter(this, attentionList);
        rvFoodieAttention.setAdapter(adapter);
        rvFoodieAttention.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.tv_attention:
                        // Sends the item's member id with the fixed follow type 726; the result
                        // comes back through onFollowChanged.
                        presenter.followGastronome(MyAttentionActivity.this.adapter.getData().get(position)
                                .getMemberId(), 726);
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityNavigator.openGastronomeDetails(MyAttentionActivity.this, MyAttentionActivity.this.adapter
                        .getData().get(position).getMemberId());
            }
        });
        refresh();
    }

    private void initPtrFrame() {
        PtrLoadingHeader header = new PtrLoadingHeader(this);
        PtrLoadingFooter footer = new PtrLoadingFooter(this);
        // Starts refresh-only; updateFooterState switches to BOTH once isTenItems accepts a page.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // Load-more fires only when the list cannot scroll further down, and it is
                // unavailable while the mode is REFRESH.
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                MyAttentionActivity.this.loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                MyAttentionActivity.this.refresh();
            }
        });
    }

    public void refresh() {
        page = 1;
        presenter.loadAttentionList(page, pageSize);
    }

    public void loadMore() {
        // The counter advances before the request and stays advanced if it fails, so a retry from
        // the error page asks for that same page again.
        page++;
        presenter.loadAttentionList(page, pageSize);
    }

    @Override
    public void showError(final String title, final String message) {
        // Stops the running refresh or load-more indicator, since no list result will arrive to
        // stop it.
        ptrFrame.refreshComplete();
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.showErrorPage(errorPage, title, message, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.loadAttentionList(page, pageSize);
            }
        });
    }

    @Override
    public void onFollowChanged() {
        // refresh loads page 1 directly, and the posted event also reaches onEvent here, so page 1
        // is requested twice.
        refresh();
        EventBus.getDefault()
                .post(EventMsg.create().withType(EventMsg.EventType.REFRESH_GASTRONOME));
    }

    @Override
    public void showAttentionList(List<GastronomePBean> attentionModels) {
        ptrFrame.refreshComplete();
        // Page 1 replaces everything, e.g. a reload that returns 3 items drops 20 shown earlier;
        // later pages append to both the mirror list and the adapter.
        if (page == 1) {
            attentionList.clear();
            attentionList = attentionModels == null ? null : new ArrayList<>(attentionModels);
            adapter.setNewData(attentionModels);
        } else {
            attentionList.addAll(attentionModels);
            adapter.addData(attentionModels);
        }
        // The empty state appears when the page-1 result is null or empty, and its button opens
        // MainActivity with argument 5.
        if ( attentionList == null || attentionList.isEmpty()) {
            // 没有我的关注
            ErrorPageUtils.showErrorPage(errorPage,
                    getString(R.string.you_not_have_attention_foodie),
                    "",
                    getString(R.string.go_now),
                    new ErrorPage.OnRetryClickListener() {
                        @Override
                        public void onRetry(int type) {
                            // 去关注
                            MainActivity.start(MyAttentionActivity.this, 5);
                        }
                    });
        } else {
            errorPage.setVisibility(View.GONE);
        }
        // Footer and pull-up mode are updated for every page; page 1 adds the tip only if the list overflows.
        updateFooterState(attentionModels, page == 1);
    }

    private void updateFooterState(List models, final boolean scroll2Bottom) {
        // A page accepted by PageSizeUtils.isTenItems is taken to mean more data may follow, so
        // pull-up is enabled and any bottom tip is removed; otherwise the list is treated as
        // ended.
        if (PageSizeUtils.isTenItems(models)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeAllFooterView();
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if (scroll2Bottom) {
                // Posting waits until the RecyclerView has laid out the new data, so the check
                // sees final positions; e.g. 4 items that all fit leave the last one fully
                // visible, and no tip is added.
                rvFoodieAttention.post(new Runnable() {
                    @Override
                    public void run() {
                        if (layoutManager.findLastCompletelyVisibleItemPosition() != adapter.getItemCount() - 1)
                            addBottomTips();
                    }
                });
            } else {
                addBottomTips();
            }
        }
    }

    private void addBottomTips() {
        // Removing first keeps at most one tip footer when this runs for several pages.
        adapter.removeAllFooterView();
        View footerView = View.inflate(this, R.layout.item_bottom_tips, null);
        adapter.addFooterView(footerView);
    }

    @Subscribe
    public void onEvent(EventMsg event) {
        // Any sender, including onFollowChanged here, triggers a reload from page 1.
        if (event.type == EventMsg.EventType.REFRESH_GASTRONOME) {
            // Resets the counter so showAttentionList replaces the list instead of appending to
            // it.
            page = 1;
            presenter.loadAttentionList(page, pageSize);
        }
    }

    public GastronomeAttentionContract.Presenter getAttentionPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the four bound view fields, and unregistering stops EventBus delivery to
        // this finished activity.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
