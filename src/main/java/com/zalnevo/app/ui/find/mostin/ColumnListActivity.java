/*
 * Shows a paged, pull-to-refresh list of columns and lets a logged-in user subscribe to or
 * unsubscribe from each one. The presenter answers with showColumns or showErrorMessage, which
 * replace or extend columnList according to the shared page counter. refreshData resets that
 * counter and loadNextPage advances it. Subscription results post a REFRESH_COLUMN event that this
 * activity also receives, so it reloads page 1. Login and logout events trigger the same reload,
 * and onDestroy ends the EventBus registration made in onCreate.
 */
package com.zalnevo.app.ui.find.mostin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.zalnevo.c.model.data.entity.ColumnListBean;
import com.zalnevo.c.ui.find.mostin.adapter.ColumnListAdapter;
import com.zalnevo.c.ui.find.subscibe.subscibe_details.SubscibeDetailsActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ColumnListActivity extends BaseMvpActivity implements ColumnContract.View2{
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rv_column_list)
    RecyclerView rvColumnList;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    private ColumnListAdapter adapter;
    private LinearLayoutManager layoutManager;
    ColumnContract.Presenter presenter;
    /**
     * Passed as the page size on every load; updateFooter's isTenItems check on each returned page
     * decides whether load-more stays on.
     */
    private static final int PAGE_SIZE =10;
    /**
     * Holds the 1-based page of the last request. showColumns reads it to choose between replacing
     * and appending, so it must already hold the requested page when a result arrives.
     */
    private int page = 1;
    /**
     * Shared with the adapter as its data. A page-1 result replaces this reference with the
     * returned list, and later pages are appended to it.
     */
    private List<ColumnListBean> columnList = new ArrayList<>();
    /**
     * Starts at creation time, so a subscribe tap within the first second after the activity is
     * created already counts as a double click.
     */
    private Date lastClickTime = new Date(System.currentTimeMillis());
    /**
     * The subscribe button last tapped, handed to the presenter so the result updates that exact
     * view.
     */
    TextView clickedSubscribeView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        presenter = new ColumnPresenter(this);
        // The request goes out before initList runs, and showColumns uses adapter and ptrFrame, so
        // a result must not arrive before onCreate finishes.
        presenter.loadColumns(1,page,PAGE_SIZE);

        initList();
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.column));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    private void initList() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvColumnList.setLayoutManager(layoutManager);
        adapter = new ColumnListAdapter(this,columnList);
        rvColumnList.setAdapter(adapter);
        rvColumnList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Intent intent = new Intent(ColumnListActivity.this, SubscibeDetailsActivity.class);
                intent.putExtra("column_data",adapter.getItem(position).getColumnId());
                startActivity(intent);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                super.onItemChildClick(baseAdapter, view, position);
                switch (view.getId()){
                    case R.id.tv_sub_button:
                        clickedSubscribeView = (TextView) view;
                        // Guests are sent to login instead. For a logged-in user, a tap within a
                        // second of the previous one is dropped. Otherwise the button's selected
                        // state picks the call: not selected subscribes, selected unsubscribes.
                        if (ActivityNavigator.isLogin(getContext())) {
                            if (!isDoubleClick()) {
                                if (!clickedSubscribeView.isSelected()) {
                                    presenter.subscribeColumn(position, clickedSubscribeView, adapter.getItem(position).getColumnId());
                                } else {
                                    presenter.unsubscribeColumn(position, clickedSubscribeView, adapter.getItem(position).getColumnId());
                                }
                            }
                        }else{
                            ActivityNavigator.toLogin(ColumnListActivity.this);
                        }
                        break;
                }
            }
        });


        PtrLoadingHeader header = new PtrLoadingHeader(this);
        PtrLoadingFooter footer = new PtrLoadingFooter(this);
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.disableWhenHorizontalMove(true);
        // A pull is allowed only when the content can no longer scroll in that direction. Pulling
        // down resets to page 1, and pulling up asks for the next page.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

    }

    @Override
    public void showColumns(List<ColumnListBean> data) {
        // Ends the pull animation whether this answers a refresh, a load-more or the first load.
        ptrFrame.refreshComplete();
        if(page==1){
            columnList.clear();
            columnList = data;
            adapter.setNewData(columnList);
        }else{
            columnList.addAll(data);
            adapter.setNewData(columnList);
        }
        // The error page doubles as the empty state and is shown whenever the combined list is
        // null or empty.
        errorPage.setVisibility(columnList==null||columnList.isEmpty()?View.VISIBLE:View.GONE);
        if(page==1){
            updateFooter(data,true);
        }else{
            updateFooter(data,false);
        }

    }

    @Override
    public void showErrorMessage(String code, String message) {
        ptrFrame.refreshComplete();
        // A first-page failure shows the error page with a retry that reloads page 1. A later
        // failure rolls page back, so after a failed load of page 3 page is 2 again and the next
        // pull-up asks for page 3 once more.
        if(page==1) {
            errorPage.setVisibility(View.VISIBLE);
            ErrorPageUtils.showError(errorPage, code, message, new ErrorPage.OnRetryClickListener() {
                @Override
                public void onRetry(int type) {
                    presenter.loadColumns(1, page, PAGE_SIZE);
                }
            });
        } else {
            page--;
        }
    }

    @Override
    public void showSubscribed(TextView clickedView, int position) {
        adapter.getItem(position).setIsCollect(1);
        clickedView.setText(getResources().getString(R.string.already_sub));
        adapter.notifyDataSetChanged();
        showToast(getResources().getString(R.string.already_sub));
        // This activity is itself subscribed, so the event also makes onEvent reload page 1.
        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.REFRESH_COLUMN));
    }

    @Override
    public void showUnsubscribed(TextView clickedView,int position) {
        adapter.getItem(position).setIsCollect(0);
        clickedView.setText(getResources().getString(R.string.add_sub));
        adapter.notifyDataSetChanged();
        showToast(getResources().getString(R.string.already_cancle_sub));
        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.REFRESH_COLUMN));
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    private void updateFooter(List data,boolean needPost){
        // When the page passes isTenItems, more pages may follow, so load-more is enabled and any
        // bottom tip is removed. Otherwise load-more is turned off and the bottom tip is added.
        if(PageSizeUtils.isTenItems(data)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeAllFooterView();
        }else{
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if(needPost) {
                // After a first page the check is posted so that it runs once the list has laid
                // out. The tip is added only when the last item is not fully visible, so a short
                // list that fits on screen shows no tip.
                rvColumnList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (layoutManager.findLastCompletelyVisibleItemPosition() != adapter.getItemCount() - 1) {
                            addBottomTips();
                        }
                    }
                });
            }else{
                addBottomTips();
            }

        }
    }

    private void addBottomTips() {
        adapter.removeAllFooterView();
        View footerView = View.inflate(this,R.layout.item_bottom_tips,null);
        adapter.addFooterView(footerView);
    }

    public void refreshData() {
        page = 1;
        presenter.loadColumns(1,page,PAGE_SIZE);
    }

    public void loadNextPage() {
        page++;
        presenter.loadColumns(1,page,PAGE_SIZE);
    }

    public boolean isDoubleClick() {
        Date currentTime = new Date(System.currentTimeMillis());
        // A call within 1000 ms of the previous one is a double click, and every call moves
        // lastClickTime. So in a run of taps 800 ms apart, each tap after the first is blocked,
        // because each is compared with the tap just before it.
        boolean flag = currentTime.getTime() - lastClickTime.getTime() <= 1000;
        lastClickTime = currentTime;
        return flag;
    }

    @Subscribe
    public void onEvent(EventMsg msg) {
        if (msg.type == EventMsg.EventType.REFRESH_COLUMN || msg.type == EventMsg.EventType.LOGIN || msg.type == EventMsg.EventType.LOGOUT) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
