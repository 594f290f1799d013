/*
 * Shows a vertical article list whose header holds a horizontal list of members, with
 * pull-to-refresh and load-more driven by a PtrFrameLayout. User gestures and EventBus events call
 * the presenter with page counters kept in this fragment. Results come back through the
 * GastronomeView methods, which replace or append adapter data, update the footer and pull mode,
 * and show an empty or error page. The header's touch and scroll listeners switch pull handling
 * off while the member list is being dragged horizontally.
 */
package com.zalnevo.c.ui.find.gastronome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.global.utils.ScrollUtils;
import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.internal.base.BaseLazyFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.model.data.entity.ArticleBean;
import com.zalnevo.c.model.data.entity.GastronomePBean;
import com.zalnevo.c.ui.find.gastronome.adapter.GCAdapter;
import com.zalnevo.c.ui.find.gastronome.adapter.GPAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GastronomeFragment extends BaseLazyFragment implements GastronomeContract.GastronomeView {


    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.rv_gastronome_content)
    RecyclerView rvGastronomeContent;
    @BindView(R.id.errorPage)
    ErrorPage errorPage;
    /**
     * Set by hand in createHeadView, because it lives in the inflated header and not in the
     * fragment's own layout.
     */
    RecyclerView headRecyclerView;

    private GastronomeContract.GastronomePresenter presenter;
    private Unbinder unbinder;
    private GCAdapter articleAdapter;
    private GPAdapter memberAdapter;

    /**
     * One-based page counters. Refreshes reset both to 1, load-more advances articlePage, and
     * showError steps articlePage back after a failed later page.
     */
    private int articlePage = 1;
    private int memberPage = 1;

    private View footerView;
    private LinearLayoutManager layoutManager;
    /**
     * The "no more" tip footer, which is removed again once a full page arrives.
     */
    private View bottomTipsView;
    /**
     * Starts at construction time, so an isDoubleClick call within one second of creating the
     * fragment already returns true.
     */
    private Date lastClickTime = new Date(System.currentTimeMillis());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_gastronome, null);
        // The returned Unbinder is released in onDestroyView, which nulls the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initList must run before onLazyLoad, because it creates both adapters that onLazyLoad
        // reads. The presenter assigned here is also what getPresenter hands to the base class.
        initList();
        EventBus.getDefault().register(this);
        presenter = new GastronomePresenterImpl(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Only loads when a list is still empty, so re-showing the fragment keeps existing data.
        // With refresh false and page 1, the presenter shows its loading view and the results
        // arrive through the append methods.
        if (articleAdapter.getData() == null || articleAdapter.getData().isEmpty()) {
            presenter.loadArticles(articlePage, 40, false);
        }
        if (memberAdapter.getData() == null || memberAdapter.getData().isEmpty()) {
            presenter.loadMembers(memberPage, 40, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the register call in onViewCreated, so no events reach this fragment after
        // its views are unbound.
        EventBus.getDefault().unregister(this);
    }


    private void initList() {

        articleAdapter = new GCAdapter(getContext(), null);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGastronomeContent.setLayoutManager(layoutManager);
        rvGastronomeContent.setAdapter(articleAdapter);

        // createHeadView must run here, before any use of memberAdapter, because it is what
        // creates that adapter.
        articleAdapter.addHeaderView(createHeadView());
        articleAdapter.addFooterView(createFooterView());
        articleAdapter.setHeaderViewAsFlow(true);
        articleAdapter.setFooterViewAsFlow(true);
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into the article data. The read count is
                // bumped locally and redrawn before the detail screen opens.
                ArticleBean articleBean = (ArticleBean) articleAdapter.getData().get(position);
                articleBean.setReadNumber(articleBean.getReadNumber() + 1);
                articleAdapter.notifyDataSetChanged();
                // The presenter sets itemType 1 for articles of type 602, which open as article
                // details; every other type opens as a recipe detail.
                if (articleBean.getItemType() == 1) {
                    ActivityNavigator.openArticleDetail(getActivity(), articleBean.getContentId(), false);
                } else {
                    ActivityNavigator.openRecipeDetail(getActivity(), articleBean.getContentId(), false);
                }
            }
        });
        errorPage.setErrorTitle("当前栏目没有内容");

        final PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        // Starts in REFRESH only. updateListState switches to BOTH once a page is full, which
        // enables load-more.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // Whether load-more may start is decided from the list's scroll position and the
                // current no-articles footer.
                return ScrollUtils.checkCanLoadMore(rvGastronomeContent, footerView);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request. showError moves it back if the request
                // fails, so the next pull asks for the same page again.
                articlePage++;
                presenter.loadArticles(articlePage, 40, false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both counters reset, and refresh true makes the results replace the lists
                // through showArticles and showMembers.
                articlePage = 1;
                memberPage = 1;
                presenter.loadArticles(articlePage, 40, true);
                presenter.loadMembers(memberPage, 40, true);
            }
        });
    }

    /**
     * Builds the header that holds the horizontal member list and creates memberAdapter.
     */
    private View createHeadView() {
        View head = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_gastronome, null);
        headRecyclerView = ButterKnife.findById(head, R.id.rv_gastronome_p);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        headRecyclerView.setLayoutManager(layoutManager);
        memberAdapter = new GPAdapter(getContext(), null);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityNavigator.openGastronomeDetails(getActivity(), ((GastronomePBean) memberAdapter.getData().get(position)).getMemberId());
            }
        });
        headRecyclerView.setAdapter(memberAdapter);
        // While a finger is down or moving on the member list, pull mode is NONE, so horizontal
        // swipes cannot start a refresh or load-more. On lift or cancel, BOTH is restored only if
        // the list has stopped scrolling. Returning false lets the RecyclerView still handle the
        // gesture.
        headRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        ptrFrame.refreshComplete();
                        ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (headRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            ptrFrame.refreshComplete();
                            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                        }
                        break;
                }
                return false;
            }
        });
        // Repeats the touch logic at intercept time, because the RecyclerView can consume events
        // before its OnTouchListener sees them.
        headRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                switch (e.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        ptrFrame.refreshComplete();
                        ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (headRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            ptrFrame.refreshComplete();
                            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                        }
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // Covers flings that continue after the finger lifts: pull handling stays off until the
        // scroll state becomes IDLE.
        headRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ptrFrame.refreshComplete();
                    ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    ptrFrame.refreshComplete();
                    ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
                }

            }
        });

        return head;
    }

    public View createFooterView() {
        // Each call inflates a new footer and replaces footerView. updateFooter and the load-more
        // check always refer to the latest one.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_recipe_list_foot, null);
        TextView tvTips = ButterKnife.findById(footerView, R.id.tv_tips);
        tvTips.setText("该分类暂无文章");
        return footerView;
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        StatusBarUtils.applyStatusBarLightMode(getActivity());
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void appendMembers(List<GastronomePBean> members) {
        errorPage.setVisibility(View.GONE);
        memberAdapter.addData(members);
        checkEmpty();
    }

    @Override
    public void showMembers(List<GastronomePBean> members) {
        errorPage.setVisibility(View.GONE);
        // setNewData replaces the member list, while appendMembers adds to it.
        memberAdapter.setNewData(members);
        checkEmpty();
    }

    private void checkEmpty() {
        // The empty page appears only when the first article page and the member list both came
        // back empty. For example, a refresh that returns 0 articles and 0 members shows it; an
        // empty second page never does.
        if (articlePage == 1 && articleAdapter.getData().isEmpty() && memberAdapter.getData().isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, "当前分类无内容");
        }
    }

    @Override
    public void appendArticles(List<ArticleBean> articles) {
        // Ends the adapter's load-more state. The footer is updated before the new rows are added.
        articleAdapter.loadMoreComplete();
        errorPage.setVisibility(View.GONE);
        updateFooter(articles);
        articleAdapter.addData(articles);
        checkEmpty();
    }


    @Override
    public void showArticles(List<ArticleBean> articles) {
        // Ends the pull-to-refresh animation before the article list is replaced.
        ptrFrame.refreshComplete();
        errorPage.setVisibility(View.GONE);
        updateFooter(articles);
        articleAdapter.setNewData(articles);
        checkEmpty();
    }

    @Override
    public void onAttentionChanged(boolean attentioned) {
        if (attentioned) {
            showToast(getString(R.string.is_attentioned));
        } else {
            showToast(getString(R.string.cancle_attention));
        }
        // After a follow change, both lists reload from page 1 with refresh true, so follow states
        // are redrawn from the server.
        articlePage = 1;
        memberPage = 1;
        presenter.loadMembers(memberPage, 40, true);
        presenter.loadArticles(articlePage, 40, true);

    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        ptrFrame.refreshComplete();
        // The error page is shown only on the first page when both lists are empty. Otherwise the
        // existing content stays, and the presenter has already shown a toast.
        if ((memberAdapter.getData() == null || memberAdapter.getData().isEmpty())
                && (articleAdapter.getData() == null || articleAdapter.getData().isEmpty())
                && articlePage == 1) {

            ErrorPageUtils.showError(errorPage, errorCode, errorMessage, new ErrorPage.ErrorRetryListener() {
                @Override
                public void onRetry(int type) {
                    // Retry reuses the refresh event handler, reloading both lists from page 1.
                    onEvent(EventMsg.create().withType(EventMsg.EventType.REFRESH_GASTRONOME));
                }
            });

        }
        // Any failure while articlePage is above 1 steps it back by one. For example, a failed
        // page 3 leaves 2, and the next load-more requests 3 again.
        if (articlePage > 1) {
            articlePage--;
        }
    }

    private void updateFooter(List<ArticleBean> articles) {
        // The last inflated footer is removed; a first page with no articles gets the "no articles"
        // footer again.
        if (footerView != null) {
            articleAdapter.removeFooterView(footerView);
        }
        if (articlePage == 1 && articles.isEmpty()) {
            articleAdapter.addFooterView(createFooterView());
        }
        // On the first page the bottom-tip decision waits for layout; on later pages it is made at
        // once.
        if (articlePage == 1) {
            updateListState(articles, true);
        } else {
            updateListState(articles, false);
        }

    }

    @Subscribe
    public void onEvent(EventMsg eventMsg) {
        // Each of these four event types resets both counters and reloads both lists with refresh
        // true.
        if (eventMsg.type == EventMsg.EventType.REFRESH_GASTRONOME
                || eventMsg.type == EventMsg.EventType.REFRESH_ARTICLE
                || eventMsg.type == EventMsg.EventType.LOGIN
                || eventMsg.type == EventMsg.EventType.LOGOUT) {
            articlePage = 1;
            memberPage = 1;
            presenter.loadMembers(memberPage, 40, true);
            presenter.loadArticles(articlePage, 40, true);
        }
    }

    private void updateListState(List list, boolean defer) {
        ptrFrame.refreshComplete();
        // A full page per isTenItems enables load-more and drops the bottom tip. Anything else
        // allows refresh only and adds the tip.
        if (PageSizeUtils.isTenItems(list)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            if (bottomTipsView != null) {
                articleAdapter.removeFooterView(bottomTipsView);
            }
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if (defer) {
                // Posting delays the check until after the new data has been laid out. The tip is
                // added only if the last item is not fully visible, so a short list that fits on
                // screen gets no tip.
                rvGastronomeContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (layoutManager.findLastCompletelyVisibleItemPosition() != (articleAdapter.getItemCount() - 1)) {
                            showBottomTips();
                        }
                    }
                });
            } else {
                showBottomTips();
            }
        }
    }

    private void showBottomTips() {
        // Removing every footer also drops the no-articles footer before the tip is added.
        articleAdapter.removeAllFooterView();
        bottomTipsView = View.inflate(getActivity(), R.layout.item_bottom_tips, null);
        articleAdapter.addFooterView(bottomTipsView);
    }

    /**
     * 距上次调用不超过一秒时返回 true
     */
    public boolean isDoubleClick() {
        Date nowTime = new Date(System.currentTimeMillis());
        long time = nowTime.getTime() - lastClickTime.getTime();
        // lastClickTime is updated on every call, so the result compares only the two most recent
        // calls. For example, calls at 0 ms and 800 ms give true on the second; a third call at
        // 2000 ms gives false.
        lastClickTime = nowTime;
        return (time <= 1000);
    }
}
