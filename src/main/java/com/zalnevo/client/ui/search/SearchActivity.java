/*
 * Runs the search screen: a title-bar search box, hot keywords and a search history list, all
 * filled by a SearchPresenter built from the search_world value and the loader manager. Every way
 * to search (keyboard action, hot keyword, history item) goes through search(). search() picks the
 * typed text or the default keyword, stores it and asks the presenter to save a history record.
 * Only when the presenter calls onHistorySaved does the history reload and the result screen open
 * with the stored keyword and search_world.
 */
package com.zalnevo.client.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.app.global.utils.KeyboardUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.db.SearchRecordDbBean;
import com.zalnevo.c.ui.search.adapter.SearchRecordAdapter;

import java.util.List;

/**
 * 搜索页：热门搜索、搜索历史，搜索后进入搜索结果页
 */
public class SearchActivity extends BaseMvpActivity implements SearchContract.SearchContractView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ll_search_panel)
    LinearLayout llSearchPanel;
    @BindView(R.id.ll_hot_keywords)
    LinearLayout llHotKeywords;
    @BindView(R.id.lv_history)
    ListView lvHistory;
    @BindView(R.id.tv_clear_history)
    TextView tvClearHistory;

    private SearchContract.SearchContractPresenter presenter;
    private SearchRecordAdapter historyAdapter;
    /**
     * Read from the "search_world" extra, with 173 when there are no extras or the key is absent.
     * It is passed to the presenter and on to the result screen.
     */
    private int searchWorld;
    /**
     * Set by the presenter through setSearchHint, and used by search() when the box is empty.
     */
    private String defaultKeyword;
    /**
     * Written by search() before the save and read in onHistorySaved, so a second search before
     * that callback replaces it.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // getInt's default covers a missing key, and the null check covers an intent with no
        // extras at all.
        searchWorld = extras == null ? 173 : extras.getInt("search_world", 173);
        presenter = new SearchPresenter(this, searchWorld, getSupportLoaderManager());
        initTitleBar(extras == null ? null : extras.getString("search_value"));
        historyAdapter = new SearchRecordAdapter(this);
        lvHistory.setAdapter(historyAdapter);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a history item searches its stored content again, which also saves it as
                // a record again.
                search(((SearchRecordDbBean) historyAdapter.getItem(position)).getContent());
            }
        });
        presenter.loadHotKeywords();
        presenter.loadSearchHistory();
    }

    private void initTitleBar(String searchValue) {
        titleBar.applySearchInputFilter();
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setSearchHint(getString(R.string.search_goods_hint));
        titleBar.setSearchIconFocus(true);
        titleBar.setSearchInputEnable(true);
        titleBar.setSearchVisibility(View.VISIBLE);
        titleBar.showSearchOnly();
        if (!TextUtils.isEmpty(searchValue)) {
            titleBar.setSearchText(searchValue);
            // The cursor goes after the text the box actually holds, read back from the box rather
            // than taken from searchValue.
            titleBar.setSearchEditSelection(titleBar.getSearchText().length());
        }
        titleBar.setOnSearchClearListener(new TitleBar.OnSearchClearListener() {
            @Override
            public void onClick() {
                titleBar.setSearchText("");
            }
        });
        titleBar.setOnSearchTextChangedListener(new TitleBar.OnSearchTextChangedListener() {
            @Override
            public void onSearchTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change is passed straight to the presenter.
                presenter.onQueryTextChanged(s.toString());
            }
        });
        titleBar.setOnSearchClickListener(new TitleBar.OnSearchActionListener() {
            @Override
            public void onSearchAction() {
                search(titleBar.getSearchText());
            }
        });
    }

    /**
     * 关键词为空时使用默认关键词，都为空则不搜索
     */
    private void search(String text) {
        // Example: an empty box with default "milk" searches "milk", and an empty box with no
        // default shows a toast and stops.
        String content = TextUtils.isEmpty(text) ? defaultKeyword : text;
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.search_keyword_empty);
            return;
        }
        keyword = content;
        // The keyboard is hidden before the save; opening the result screen waits for
        // onHistorySaved.
        KeyboardUtils.hideSoftInput(this);
        SearchRecordDbBean record = new SearchRecordDbBean();
        record.setContent(content);
        presenter.saveSearchRecord(record);
    }

    @OnClick(R.id.tv_clear_history)
    public void onClearHistoryClick() {
        presenter.clearSearchHistory();
    }

    @Override
    public void clearHotKeywords() {
        llHotKeywords.removeAllViews();
    }

    @Override
    public void showHotKeywords(List<String> keywords) {
        // Clearing first stops repeated calls from stacking duplicate keyword views.
        clearHotKeywords();
        LayoutInflater inflater = LayoutInflater.from(this);
        // keywords must not be null; an empty list leaves the area empty.
        for (final String hot : keywords) {
            // The view is inflated against the container for its layout params but not attached;
            // addView attaches it.
            TextView tvKeyword = (TextView) inflater.inflate(R.layout.item_search_hot, llHotKeywords, false);
            tvKeyword.setText(hot);
            tvKeyword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(hot);
                }
            });
            llHotKeywords.addView(tvKeyword);
        }
    }

    @Override
    public void hideSearchPanel() {
        llSearchPanel.setVisibility(View.GONE);
    }

    @Override
    public void setSearchHint(String defaultKeyword) {
        this.defaultKeyword = defaultKeyword;
        titleBar.setSearchHint(defaultKeyword);
    }

    @Override
    public void showSearchHistory(List<SearchRecordDbBean> result) {
        historyAdapter.setData(result);
        // result must not be null, and the clear button is hidden while the history is empty.
        tvClearHistory.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onHistoryCleared() {
        historyAdapter.clearData();
        tvClearHistory.setVisibility(View.GONE);
    }

    @Override
    public void onHistorySaved() {
        // The history is reloaded so the new record is listed when the user comes back.
        presenter.loadSearchHistory();
        Intent intent = new Intent(this, SearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_data", keyword);
        bundle.putInt("search_world", searchWorld);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
