/*
 * Feeds the search entry screen from two sources. Hot keywords and the search hint come from a
 * ShopModel network call, while search history is read, inserted and cleared through
 * support-library loaders keyed by three ids. Each history action restarts its loader, which
 * discards any earlier run with the same id. onCreateLoader builds the matching loader, and
 * onLoadFinished routes its result back to the view by id. The network request is cancelled by
 * release and by onQueryTextChanged.
 */
package com.zalnevo.client.ui.search;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.base.loader.DataLoader;
import com.zalnevo.app.internal.base.tab.DataResult;
import com.zalnevo.app.internal.base.tab.Result;
import com.zalnevo.app.model.ShopModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.db.SearchRecordDbBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.loader.SearchClearLoader;
import com.zalnevo.c.model.loader.SearchHistoryLoader;
import com.zalnevo.c.model.loader.SearchSaveLoader;

import java.util.Arrays;
import java.util.List;

public class SearchPresenter implements LoaderManager.LoaderCallbacks, SearchContract.SearchContractPresenter {
  
  private ShopModel homeRepository;
  private SearchContract.SearchContractView view;
  
  private static final int LOADER_QUERY_HISTORY = 111;
  private static final int LOADER_INSERT_HISTORY = 112;
  private static final int LOADER_CLEAR_HISTORY = 113;
  /**
   * Starts as the typeWorld given to the constructor; loadHotKeywords may overwrite it.
   */
  private int searchWorld;
  private LoaderManager loaderManager;
  
  public SearchPresenter(SearchContract.SearchContractView view, int typeWorld,
      LoaderManager supportLoaderManager) {
    this.view = view;
    this.loaderManager = supportLoaderManager;
    this.searchWorld = typeWorld;
    homeRepository = new ShopModel();
  }
  
  @Override
  public void loadHotKeywords() {
    // searchWorld is rewritten in place, so once this runs, a value of 172 becomes 173 for this
    // request and every later one.
    if (searchWorld == 172) {
      searchWorld = 173;
    }
    homeRepository.loadHomeSectionsOfType(searchWorld, 174, DqgApplication.getShopId(view.getContext()),
        new ResultCallback<List<HomeSectionBean>>() {
          @Override
          public void onSuccess(List<HomeSectionBean> data) {
            view.showLoadingView(false);
            // The first section supplies the hot keywords and the second supplies the hint. Either
            // may be missing or have an empty title, and is then skipped without touching the
            // view.
            if (data != null && !data.isEmpty()) {
              List<HomeRecommendBean> recommendList = data.get(0).getRecommendList();
              if (recommendList != null && recommendList.size() > 0) {
                String recommendTitle = recommendList.get(0).getRecommendTitle();
                if (!TextUtils.isEmpty(recommendTitle)) {
                  // All keywords come from a single title split on spaces; for example, the title
                  // "a b c" becomes three keywords.
                  String[] split = recommendTitle.split(" ");
                  // Arrays.asList returns a fixed-size list backed by the array, so the view
                  // cannot add items to it or remove items from it.
                  List keywords = Arrays.asList(split);
                  view.showHotKeywords(keywords);
                }
              }
              
              if (data.size() > 1) {
                List<HomeRecommendBean> list = data.get(1).getRecommendList();
                if (list != null && list.size() > 0) {
                  String title = list.get(0).getRecommendTitle();
                  if (!TextUtils.isEmpty(title)) {
                    view.setSearchHint(title);
                  }
                }
              }
            }
          }
  
          @Override
          public void onError(String code, String message, Throwable e) {
            view.showToast(message);
            view.showLoadingView(false);
          }
        });
  }
  
  /**
   * (non-Javadoc)
   *
   * @see SearchContract.SearchContractPresenter#onQueryTextChanged(String)
   */
  @Override
  public void onQueryTextChanged(String newText) {
    // Typing cancels any hot keyword request still in flight on the repository; history loaders
    // are not affected.
    homeRepository.cancelAll();
  }
  
  /**
   * (non-Javadoc)
   *
   * @see SearchContract.SearchContractPresenter#loadSearchHistory()
   */
  @Override
  public void loadSearchHistory() {
    Bundle args = new Bundle();
    // restartLoader, unlike initLoader, discards any earlier loader with this id, so each call
    // runs a fresh query instead of redelivering an old result.
    loaderManager.restartLoader(LOADER_QUERY_HISTORY, args, this);
  }
  
  /**
   * (non-Javadoc)
   *
   * @see SearchContract.SearchContractPresenter#clearSearchHistory()
   */
  @Override
  public void clearSearchHistory() {
    Bundle args = new Bundle();
    loaderManager.restartLoader(LOADER_CLEAR_HISTORY, args, this);
  }
  
  /**
   * (non-Javadoc)
   *
   * @see SearchContract.SearchContractPresenter#saveSearchRecord(SearchRecordDbBean)
   */
  @Override
  public void saveSearchRecord(SearchRecordDbBean record) {
    Bundle args = new Bundle();
    // The record travels in the args bundle under "bundle_data", and onCreateLoader reads it back
    // with the same key.
    args.putParcelable("bundle_data", record);
    loaderManager.restartLoader(LOADER_INSERT_HISTORY, args, this);
  }
  
  @Override
  public void release() {
    homeRepository.cancelAll();
  }
  
  @Override
  public Loader onCreateLoader(int id, Bundle args) {
    // An id other than the three constants leaves the loader null.
    DataLoader loader = null;
    if (id == LOADER_QUERY_HISTORY) {
      loader = new SearchHistoryLoader(view.getContext());
    } else if (id == LOADER_CLEAR_HISTORY) {
      loader = new SearchClearLoader(view.getContext());
    } else if (id == LOADER_INSERT_HISTORY) {
      SearchRecordDbBean record = (SearchRecordDbBean) args.getParcelable("bundle_data");
      loader = new SearchSaveLoader(view.getContext(), record);
    }
    return loader;
  }
  
  @Override
  public void onLoadFinished(Loader loader, Object data) {
    int id = loader.getId();
    if (id == LOADER_QUERY_HISTORY) {
      DataResult result = (DataResult) data;
      if (result.isSuccess()) {
        // A successful query that returns no data calls nothing, so any history already on screen
        // stays as it was.
        if (result.hasData()) {
          // At most 10 records are shown. With 25 records, subList(0, 10) passes items 0 to 9;
          // with 7 records, all seven pass. subList is a view on the loader's list, not a copy.
          List limitedRecords = ((List) result.getData()).size() > 10
              ? ((List) result.getData()).subList(0, 10) : (List) result.getData();
          view.showSearchHistory(limitedRecords);
        }
      } else {
        view.showToast(result.getMessage());
      }
    } else if (id == LOADER_CLEAR_HISTORY) {
      // Clear and insert deliver a plain Result, while the history query delivers a DataResult
      // that carries the records.
      Result result = (Result) data;
      if (result.isSuccess()) {
        view.onHistoryCleared();
      } else {
        view.showToast(result.getMessage());
      }
    } else if (id == LOADER_INSERT_HISTORY) {
      Result result = (Result) data;
      if (result.isSuccess()) {
        view.onHistorySaved();
      } else {
        view.showToast(result.getMessage());
      }
    }
  }
  
  @Override
  public void onLoaderReset(Loader loader) {
  
  }
}
