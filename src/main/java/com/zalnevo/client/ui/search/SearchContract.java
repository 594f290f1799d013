/*
 * Declares the contract for the search entry screen. The view shows hot keywords, a search hint
 * and saved history, and it reacts when history is cleared or saved. The presenter loads keywords,
 * reads, writes and clears history, and can be released.
 */
package com.zalnevo.client.ui.search;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.db.SearchRecordDbBean;

import java.util.List;

public interface SearchContract {

  interface SearchContractView extends BaseView {

    void clearHotKeywords();

    void showHotKeywords(List<String> keywords);

    void hideSearchPanel();

    void setSearchHint(String defaultKeyword);

    void showSearchHistory(List<SearchRecordDbBean> result);

    void onHistoryCleared();

    void onHistorySaved();

  }

  interface SearchContractPresenter extends Releasable {
    void loadHotKeywords();

    void saveSearchRecord(SearchRecordDbBean record);

    void onQueryTextChanged(String newText);

    void loadSearchHistory();

    void clearSearchHistory();
  }
}
