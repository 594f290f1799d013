/*
 * Shows one column, chosen by the int column_data extra, with its header and a paged list of its
 * contents. onCreate wires the subscribe button and the list, then asks the presenter for the
 * header and for page 1. The presenter answers through showColumn, showItems, appendItems,
 * showSubscribed, updateSubscribeState and showError. Paging state lives in pageNo, loading and
 * hasMore: the scroll listener reads them to decide whether to request the next page, and the show
 * and append callbacks update them.
 */
package com.zalnevo.c.ui.find.subscibe.subscibe_details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.ColumnListBean;
import com.zalnevo.c.model.data.entity.CookBookBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * A column: its cover and introduction, subscribe or unsubscribe, and its articles and recipes,
 * paged as the list reaches its end.
 */
public class SubscibeDetailsActivity extends BaseMvpActivity implements SubscibeDetailsContract.View2 {

    /**
     * Also the threshold for hasMore: a page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    private ImageView ivCover;
    private TextView tvName;
    private TextView tvIntroduce;
    private TextView tvSubButton;
    private SubscibeDetailsAdpater adapter;
    private SubscibeDetailsContract.Presenter presenter;
    /**
     * Read once in onCreate; it is 0 when the extra is missing.
     */
    private int columnId;
    /**
     * Number of the last page shown; only a non-empty append advances it.
     */
    private int pageNo = 1;
    /**
     * Mirrors the button state set by showSubscribed, and decides whether a tap subscribes or
     * unsubscribes.
     */
    private boolean subscribed;
    /**
     * True while a page request is outstanding, which stops scroll events from sending the same
     * page twice. showItems, appendItems and showError clear it.
     */
    private boolean loading;
    /**
     * Starts true so the first scroll to the end may load page 2. It becomes false once a page
     * returns fewer than PAGE_SIZE items, for example 7, after which scrolling sends nothing more.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscibe_details);
        columnId = getIntent().getIntExtra("column_data", 0);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        ivCover = (ImageView) findViewById(R.id.iv_cover);
        tvName = (TextView) findViewById(R.id.tv_column_name);
        tvIntroduce = (TextView) findViewById(R.id.tv_introduce);
        tvSubButton = (TextView) findViewById(R.id.tv_sub_button);
        tvSubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login whatever the subscribed state.
                if (!ActivityNavigator.isLogin(SubscibeDetailsActivity.this)) {
                    ActivityNavigator.toLogin(SubscibeDetailsActivity.this);
                } else if (subscribed) {
                    presenter.unsubscribe(columnId);
                } else {
                    presenter.subscribe(columnId);
                }
            }
        });
        RecyclerView rvContent = (RecyclerView) findViewById(R.id.rv_content);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        // Starts with no data; the first page arrives through showItems.
        adapter = new SubscibeDetailsAdpater(this, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CookBookBean item = adapter.getItem(position);
                // Items of type 1 open the article detail, and every other type opens the recipe
                // detail.
                if (item.getItemType() == 1) {
                    ActivityNavigator.openArticleDetail(SubscibeDetailsActivity.this, item.getContentId(), false);
                } else {
                    ActivityNavigator.openRecipeDetail(SubscibeDetailsActivity.this, item.getContentId(), false);
                }
            }
        });
        rvContent.setAdapter(adapter);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on a downward scroll that has brought the last item into view, with
                // no request in flight and more pages expected. loading is set before the request
                // so the next scroll events cannot repeat it. It asks for pageNo + 1: after page 2
                // is shown the next request is page 3, and a failed or empty page is asked for
                // again with the same number.
                if (dy > 0 && !loading && hasMore
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loading = true;
                    presenter.loadCookBooks(columnId, pageNo + 1, PAGE_SIZE, false);
                }
            }
        });
        // The listeners above only use presenter once events arrive, and by then this assignment
        // has run.
        presenter = new SubscibeDetailsPresenter(this);
        presenter.loadColumn(columnId);
        // Set before the first request, so a scroll before page 1 returns cannot ask for page 2.
        loading = true;
        presenter.loadCookBooks(columnId, 1, PAGE_SIZE, true);
    }

    @Override
    public void showColumn(ColumnListBean bean) {
        // A null column leaves the header as it is.
        if (bean == null) {
            return;
        }
        tvName.setText(bean.getColumnName());
        tvIntroduce.setText(bean.getIntroduce());
        Glide.with(this).load(bean.getImageCover()).into(ivCover);
        // The header's isCollect of 1 sets the initial subscribed state.
        showSubscribed(bean.getIsCollect() == 1);
    }

    @Override
    public void showItems(List<CookBookBean> cookBookBeanList) {
        loading = false;
        // A refresh resets paging to page 1 and replaces the whole list.
        pageNo = 1;
        hasMore = cookBookBeanList != null && cookBookBeanList.size() >= PAGE_SIZE;
        adapter.setNewData(cookBookBeanList);
    }

    @Override
    public void appendItems(List<CookBookBean> cookBookBeanList) {
        loading = false;
        // A null or empty page keeps pageNo and the list. With exactly 10 items in total, page 2
        // comes back empty and ends paging without advancing.
        hasMore = cookBookBeanList != null && cookBookBeanList.size() >= PAGE_SIZE;
        if (cookBookBeanList != null && !cookBookBeanList.isEmpty()) {
            pageNo++;
            adapter.addData(cookBookBeanList);
        }
    }

    @Override
    public void showSubscribed(boolean isSubscribed) {
        subscribed = isSubscribed;
        tvSubButton.setSelected(isSubscribed);
        tvSubButton.setText(isSubscribed ? R.string.already_sub : R.string.add_sub);
    }

    @Override
    public void updateSubscribeState(boolean subscribed) {
        showSubscribed(subscribed);
        // Besides updating the button, posts a REFRESH_COLUMN message on the default EventBus for
        // any subscriber.
        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.REFRESH_COLUMN));
    }

    @Override
    public void showError() {
        // Only the in-flight flag is cleared, so the list stays and the next scroll to the end
        // asks for the same page again.
        loading = false;
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
