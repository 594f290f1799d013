/*
 * Pages through a card's use log. The first page loads in onCreate and more pages load as the list
 * is scrolled down to its end. page, loading and hasMore are shared by the scroll listener and the
 * presenter callbacks: loading keeps one request in flight at a time, and hasMore stops paging
 * after a short page. Pages are PAGE_SIZE entries, keyed by the card's number.
 */
package com.zalnevo.c.ui.mine.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.CardInfoBean;
import com.zalnevo.c.model.data.entity.CardLogBean;
import com.zalnevo.c.ui.mine.card.adapter.CardUseDetailAdapter;

import java.util.List;

/**
 * A card's use log, paged as the list reaches its end.
 */
public class CardUseDetailsActivity extends BaseMvpActivity implements CardUseContract.View2 {

    /**
     * A page this full means more may follow, and a shorter one means the log has ended.
     */
    private static final int PAGE_SIZE = 20;

    private CardInfoBean card;
    private CardUseDetailAdapter adapter;
    private CardUseContract.Presenter presenter;
    /**
     * The last page shown. The next request asks for page + 1.
     */
    private int page = 1;
    /**
     * True while a request is in flight, so scrolling does not send duplicates.
     */
    private boolean loading;
    private boolean hasMore = true;

    public static void start(Context context, CardInfoBean bean) {
        Intent starter = new Intent(context, CardUseDetailsActivity.class);
        starter.putExtra(CardValidDetailsActivity.EXTRA_CARD, bean);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_use_details);
        card = getIntent().getParcelableExtra(CardValidDetailsActivity.EXTRA_CARD);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.card_use_details));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        RecyclerView rvLog = (RecyclerView) findViewById(R.id.rv_card_log);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvLog.setLayoutManager(layoutManager);
        adapter = new CardUseDetailAdapter();
        adapter.setCardInfo(card);
        rvLog.setAdapter(adapter);
        rvLog.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count, and only once the last item is visible. For
                // example, with 20 items, position 19 on screen requests page 2.
                if (dy > 0 && !loading && hasMore
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // Set before the call so later scroll events are ignored until a callback
                    // clears it.
                    loading = true;
                    presenter.loadMore(page + 1, card.getCardNo(), PAGE_SIZE);
                }
            }
        });
        presenter = new CardLogPresenter(this);
        // Marked loading before the first request so a scroll cannot send loadMore first.
        loading = true;
        presenter.loadFirstPage(card.getCardNo(), 1, PAGE_SIZE, true);
    }

    @Override
    public void showFirstPage(List<CardLogBean> logs) {
        loading = false;
        page = 1;
        // For example, 20 logs leave hasMore true, while 7 or null end paging.
        hasMore = logs != null && logs.size() >= PAGE_SIZE;
        adapter.setNewData(logs);
    }

    @Override
    public void showFirstPageError(String code, String msg) {
        loading = false;
    }

    @Override
    public void appendPage(List<CardLogBean> logs) {
        loading = false;
        hasMore = logs != null && logs.size() >= PAGE_SIZE;
        // page only advances on a non-empty page, and an empty one ends paging through hasMore.
        if (logs != null && !logs.isEmpty()) {
            page++;
            adapter.addData(logs);
        }
    }

    @Override
    public void showLoadMoreError(String code, String msg) {
        // Only loading is cleared, so the next downward scroll at the end asks for the same page
        // again.
        loading = false;
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
