/*
 * Lists the works of the recipe named by the "contentId" extra in a two-column grid. Page 1 loads
 * at start, and the next page loads whenever the user scrolls down to the last item. The fields
 * loading, hasMore and page gate paging together: a request sets loading, and its callback clears
 * it, records the page and decides hasMore from the page size. Tapping a work opens
 * WorkDetailActivity with that work's id as its "contentId".
 */
package com.zalnevo.client.ui.find.recipe;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.ModelReleasable;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.model.CookBookModel;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.WorksListBean;
import com.zalnevo.c.ui.find.recipe.adapter.WorksListAdapter;

import java.util.List;

/**
 * All works of the recipe "contentId", paged as the list reaches its end; a work opens its
 * detail.
 */
public class WorkListActivity extends BaseMvpActivity {

    /**
     * A page shorter than this ends paging: with 20 asked, 20 returned keeps hasMore true and 13
     * returned sets it false.
     */
    private static final int PAGE_SIZE = 20;

    private WorksListAdapter adapter;
    private CookBookModel model;
    private int contentId;
    /**
     * The last page that loaded successfully. It advances only in onSuccess, so after a failed
     * request the next scroll asks for the same page number again.
     */
    private int page = 1;
    /**
     * True while a request is pending; it stops the scroll listener from sending a second request
     * for the same page.
     */
    private boolean loading;
    private boolean hasMore = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_list);
        contentId = getIntent().getIntExtra("contentId", 0);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.works_list));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        RecyclerView rvWorks = (RecyclerView) findViewById(R.id.rv_works);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvWorks.setLayoutManager(layoutManager);
        // The adapter starts with no data, and page 1 replaces it through setNewData.
        adapter = new WorksListAdapter(this, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(WorkListActivity.this, WorkDetailActivity.class);
                // The clicked item's works id becomes the detail screen's contentId.
                intent.putExtra("contentId", adapter.getItem(position).getWorksId());
                startActivity(intent);
            }
        });
        rvWorks.setAdapter(adapter);
        rvWorks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count (dy > 0). With 40 items, index 39 must be visible,
                // since 39 >= 40 - 1.
                if (dy > 0 && !loading && hasMore
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadWorks(page + 1);
                }
            }
        });
        model = new CookBookModel();
        loadWorks(1);
    }

    private void loadWorks(final int pageNo) {
        loading = true;
        model.getWorksList(pageNo, PAGE_SIZE, contentId, new ResultCallback<List<WorksListBean>>() {
            @Override
            public void onSuccess(List<WorksListBean> data) {
                loading = false;
                page = pageNo;
                // A null list counts as an empty page and stops paging.
                hasMore = data != null && data.size() >= PAGE_SIZE;
                // Page 1 replaces the list, even with null. Later pages are appended, and a null
                // later page is skipped.
                if (pageNo == 1) {
                    adapter.setNewData(data);
                } else if (data != null) {
                    adapter.addData(data);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                // page and hasMore stay as they were, so scrolling again retries the same page.
                loading = false;
                showToast(msg);
            }
        });
    }

    @Override
    protected Releasable getPresenter() {
        return new ModelReleasable(model);
    }
}
