/*
 * Shows the subscribe tab as a pull-to-refresh list holding either subscribed content or a
 * recommended list, chosen by the presenter through setSubscribedOnly. Pulling down resets
 * pageIndex to 1 and reloads, while pulling up increments it and appends. loadData picks the
 * subscribed or recommended call by the subscribedOnly flag. The presenter answers through
 * showItems, appendItems or showError, which adjust pageIndex, the pull mode, the empty page and
 * the bottom tips footer. Login, logout and refresh events on EventBus restart from page 1.
 */
package com.zalnevo.c.ui.find.subscibe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.global.utils.ScrollUtils;
import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.internal.base.BaseLazyFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.model.data.entity.SubscibeBean;
import com.zalnevo.c.statistics.tracking.BiTracker;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubscibeFragment extends BaseLazyFragment implements SubscibeContract.SubscibeView {

    @BindView(R.id.rv_subscibe_list)
    RecyclerView rvSubscibeList;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    private LinearLayoutManager layoutManager;
    private Unbinder unbinder;
    private SubscibeAdapter adapter;
    private SubscibeContract.SubscibePresenter presenter;
    @BindView(R.id.errorPage)
    ErrorPage errorPage;
    /**
     * True when only subscribed content is shown. setSubscribedOnly sets it, and loadData, the
     * load-more check and onEvent read it.
     */
    private boolean subscribedOnly;
    private TextView unsubTitle;
    private RelativeLayout addColumnLayout;
    private TextView footerSpace;
    private RelativeLayout headBgLayout;
    private ErrorPage emptyPage;
    private View bottomTips;
    /**
     * The 1-based page number for the next request. It is raised before each load more and rolled
     * back when a later page fails.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and ButterKnife then fills the three @BindView
        // fields; unbinder is released in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_find_subscibe, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initList must run before any presenter callback, because the callbacks use the adapter,
        // the header views and the footers it creates.
        initList();
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        presenter = new SubscribeDetailsPresenter(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Loads only when no rows are shown, so returning to the tab keeps the current list. It
        // relies on the adapter and presenter created in onViewCreated.
        if(adapter.getData() == null || adapter.getData().isEmpty()){
            presenter.reloadList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void initList() {

        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        // BOTH enables pull-down refresh and pull-up load more, and updateLoadMode later narrows
        // this to refresh only when a page ends the list.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        // The header and the footer are each added both as a view and as a UI handler, so they
        // react to the pull state.
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // In subscribed-only mode the decision goes to ScrollUtils.canRefresh, which also
                // gets the empty page; otherwise to PtrDefaultHandler.checkContentCanBePulledUp.
                return subscribedOnly ? ScrollUtils.canRefresh(rvSubscibeList, emptyPage) : PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page advances before the request, and showError steps it back if that page
                // fails.
                pageIndex++;
                loadData(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always starts again from the first page.
                pageIndex = 1;
                loadData(true);
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSubscibeList.setLayoutManager(layoutManager);
        // The adapter starts with no data, and rows arrive through showItems and appendItems.
        adapter = new SubscibeAdapter(getContext(), null);
        View head = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_subscibe_list, null);
        addColumnLayout = ButterKnife.findById(head, R.id.rl_add_column);
        unsubTitle = ButterKnife.findById(head, R.id.tv_unsub_title);
        headBgLayout = ButterKnife.findById(head, R.id.rl_head_bg);
        // The whole head area takes clicks, but it opens the column list and tracks event "170"
        // only while the add-column row is visible. setSubscribedOnly makes that row visible only
        // in subscribed-only mode.
        headBgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //订阅更多专栏
                if(addColumnLayout.getVisibility() == View.VISIBLE){
                    ActivityNavigator.openColumnList(getActivity());
                    BiTracker.trackEvent("170", "subscribemore", System.currentTimeMillis());
                }
            }
        });

        adapter.addHeaderView(head);
        // A 15dp blank footer, which setSubscribedOnly hides in subscribed-only mode.
        footerSpace = new TextView(getContext());
        footerSpace.setHeight(DensityUtils2.dpToPx(15));
        adapter.addFooterView(footerSpace);
        rvSubscibeList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SubscibeBean item = (SubscibeBean) adapter.getData().get(position);
                // Type 1 opens the column details. Every other type first raises the local read
                // count and redraws, then opens an article (type 2) or a recipe by contentId.
                if(item.getItemType() == 1){
                    ActivityNavigator.openSubscribeDetails(getActivity(), item.getColumnListBeen().getColumnId());
                }else if(item.getItemType() == 2){
                    item.getCookBookBean().setReadNumber(item.getCookBookBean().getReadNumber() + 1);
                    adapter.notifyDataSetChanged();
                    //跳转文章详情
                    ActivityNavigator.openArticleDetail(getActivity(), item.getCookBookBean().getContentId(), false);
                    // Only article opens are tracked, with event "100" and the content id.
                    BiTracker.trackEvent("100", String.valueOf(item.getCookBookBean().getContentId()), System.currentTimeMillis());
                }else{
                    item.getCookBookBean().setReadNumber(item.getCookBookBean().getReadNumber() + 1);
                    adapter.notifyDataSetChanged();
                    //通过contentId 跳转菜单详情
                    ActivityNavigator.openRecipeDetail(getActivity(), item.getCookBookBean().getContentId(), false);
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // SubscibeFragment.this is needed because the parameter named adapter hides the
                // field.
                final SubscibeBean item = (SubscibeBean) SubscibeFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    //订阅专栏
                    case R.id.tv_sub_button:
                        // Logged-in users subscribe through the presenter, and event "169" is
                        // tracked. Other users are sent to login, and nothing is subscribed.
                        if (ActivityNavigator.isLogin(getContext())) {
                            presenter.subscribeColumn(item.getColumnListBeen().getColumnId());
                            BiTracker.trackEvent("169", String.valueOf(item.getColumnListBeen().getColumnId()), System.currentTimeMillis());
                        } else {
                            ActivityNavigator.toLogin(getActivity());
                        }
                        break;
                }
            }
        });
        // The empty page is added as a footer after footerSpace, so it sits below any rows, and it
        // starts hidden.
        emptyPage = new ErrorPage(getContext());
        emptyPage.setVisibility(View.GONE);
        adapter.addFooterView(emptyPage);
        // The cast assumes the footer container gives the empty page LinearLayout params, which
        // exist only after addFooterView has attached it.
        LinearLayout.LayoutParams emptyPageParam = (LinearLayout.LayoutParams)emptyPage.getLayoutParams();
        emptyPageParam.topMargin = DensityUtils2.dpToPx(20);
        emptyPage.setLayoutParams(emptyPageParam);
        // The bottom tips footer starts hidden, and updateLoadMode shows it when no further page
        // is expected.
        bottomTips = View.inflate(getActivity(), R.layout.item_bottom_tips, null);
        bottomTips.setVisibility(View.GONE);
        adapter.addFooterView(bottomTips);

    }


    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        // Light status bar mode is applied each time the fragment becomes visible.
        StatusBarUtils.applyStatusBarLightMode(getActivity());
    }

    @Override
    protected Releasable getPresenter() {
        // Hands the presenter to the base class as a Releasable.
        return presenter;
    }

    @Override
    public void setSubscribedOnly(boolean subscribedOnly) {
        // Subscribed-only mode hides the unsubscribed title and shows the add-column row, and the
        // other mode does the reverse.
        unsubTitle.setVisibility(subscribedOnly ? View.GONE : View.VISIBLE);
        addColumnLayout.setVisibility(subscribedOnly ? View.VISIBLE : View.GONE);
        if(subscribedOnly) {
            footerSpace.setVisibility(View.GONE);
            // Resource 0 clears the head background, while the other mode paints it gray_divider.
            headBgLayout.setBackgroundResource(0);
        }else {
            footerSpace.setVisibility(View.VISIBLE);
            headBgLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_divider));
        }
        // The flag is stored before loadData so the request goes to the matching list. That
        // request uses the current pageIndex with refresh true.
        this.subscribedOnly = subscribedOnly;
        loadData(true);

    }

    @Override
    public void appendItems(List<SubscibeBean> item) {
        // Any earlier full-screen error page is hidden once data arrives.
        errorPage.setVisibility(View.GONE);
        // prepareList judges only the new page, before it is added, so the pull mode reflects that
        // page's size.
        prepareList(item);
        adapter.addData(item);
        // Emptiness is checked on all data after appending, so an empty later page after earlier
        // rows leaves the list as it is.
        if(adapter.getData().isEmpty()){
            // An empty result removes every footer, then marks the empty page visible with its
            // no-content text and hides the bottom tips.
            adapter.removeAllFooterView();
            emptyPage.setVisibility(View.VISIBLE);
            bottomTips.setVisibility(View.GONE);
            ErrorPageUtils.showEmptyView(emptyPage, "当前分类无内容");
        }else{
            emptyPage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showItems(List<SubscibeBean> item) {
        // showItems replaces the data rather than appending to it, and unlike appendItems it keeps
        // the footers when the result is empty.
        errorPage.setVisibility(View.GONE);
        prepareList(item);
        adapter.setNewData(item);
        if(adapter.getData().isEmpty()){
            emptyPage.setVisibility(View.VISIBLE);
            bottomTips.setVisibility(View.GONE);
            ErrorPageUtils.showEmptyView(emptyPage, "当前分类无内容");
        }else{
            emptyPage.setVisibility(View.GONE);
        }
    }



    @Override
    public void reloadFromFirstPage() {
        pageIndex = 1;
        presenter.reloadList();
    }

    @Override
    public void showError(String code, String message) {
        // Stops any running pull indicator, whether the failure came from a refresh or a load
        // more.
        ptrFrame.refreshComplete();
        // Only a first-page failure shows the error page, and its retry reloads page 1 of the
        // current mode.
        if(pageIndex == 1){
            ErrorPageUtils.showErrorView(errorPage, code, message, new ErrorPage.OnRetryClickListener() {
                @Override
                public void onRetry(int type) {
                    loadData(true);
                }
            });
        }else{
            // A failed later page is rolled back. For example, failing on page 3 sets pageIndex to
            // 2, so the next pull up asks for page 3 again.
            pageIndex--;
        }
    }

    private void prepareList(List item) {
        // pageIndex 1 means this page replaces the list, so it is treated as a refresh.
        if(pageIndex == 1){
            updateLoadMode(item, true);
        }else{
            updateLoadMode(item, false);
        }
    }

    private void loadData(boolean refresh) {
        if(subscribedOnly) {
            // Both calls ask for 40 items per page, and refresh is passed through to the
            // presenter.
            presenter.loadSubscribedList(pageIndex, 40, refresh);
        }else{
            presenter.loadRecommendList(pageIndex, 40, refresh);
        }
    }

    private void updateLoadMode(List list, final boolean refresh) {
        // Ends the pull indicator before the mode changes.
        ptrFrame.refreshComplete();
        // When PageSizeUtils.isTenItems accepts the page, load more stays enabled and the bottom
        // tips are hidden.
        if(PageSizeUtils.isTenItems(list)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);//下拉刷新上拉加载
            if(bottomTips != null) {
                bottomTips.setVisibility(View.GONE);
            }
        }else{
            // Otherwise no further page is expected, so pull up is disabled and only refresh
            // remains.
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if(refresh) {
                // Posted so the check runs after the RecyclerView has laid out the new rows.
                rvSubscibeList.post((new Runnable() {
                    @Override
                    public void run() {
                        // The last adapter item is the footer area. If it is not completely
                        // visible, the content reaches past the screen, and the tips show unless
                        // there is no data.
                        if (layoutManager.findLastCompletelyVisibleItemPosition() != adapter.getItemCount() - 1) {//如果底层显示没有铺满屏幕
                            if (!adapter.getData().isEmpty()) {
                                bottomTips.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));
            }else{
                // After a load more, the tips show whenever the empty page is hidden.
                if(emptyPage.getVisibility() == View.GONE) {
                    bottomTips.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventMsg msg) {
        // Column refresh, login and logout always restart from page 1, while an article refresh
        // does so only in subscribed-only mode.
        if(msg.type == EventMsg.EventType.REFRESH_COLUMN || msg.type == EventMsg.EventType.LOGIN || msg.type == EventMsg.EventType.LOGOUT){
            pageIndex = 1;
            presenter.reloadList();
        }else if(msg.type == EventMsg.EventType.REFRESH_ARTICLE && subscribedOnly){ //刷新已订阅文章
            pageIndex = 1;
            presenter.reloadList();
        }
    }
}
