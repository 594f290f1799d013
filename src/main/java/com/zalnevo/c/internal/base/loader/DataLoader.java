package com.zalnevo.c.internal.base.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * loader基类.
 *
 */
public abstract class DataLoader<E> extends AsyncTaskLoader<E> {

  /**
   * Last delivered result, kept so onStartLoading can deliver it again without reloading.
   */
  E data;

  public DataLoader(Context context) {
    super(context);

  }

  @Override
  public void deliverResult(E newData) {
    if (isReset()) {
      // Loader已重置，新数据不再使用，直接释放
      if (newData != null) {
        releaseResources(newData);
      }
    }
    // The new data is stored before delivery, and the old data is released only after delivery, so
    // a receiver never gets released data.
    E oldData = data;
    data = newData;
    if (isStarted()) {
      // loader started 传递数据。
      super.deliverResult(newData);
    }
    if (oldData != null && oldData != newData) {
      // 在新数据被传递后，释放掉老数据
      releaseResources(oldData);
    }
  }



  @Override
  protected void onStartLoading() {
    // Cached data reaches the receiver at once, before any reload.
    if (data != null) {
      // 有缓存的数据时先直接传递
      deliverResult(data);
    }

    // takeContentChanged also clears the changed flag, so one change triggers one reload.
    if (takeContentChanged() || data == null) {
      //当内容发生变化或者无可用数据时，执行
      forceLoad();
    }
  }

  @Override
  protected void onStopLoading() {
    // Attempt to cancel the current load task if possible.
    cancelLoad();
  }

  /**
   * Data from a cancelled load is never delivered, so it is released here.
   */
  @Override
  public void onCanceled(E data) {
    super.onCanceled(data);

    // Release the resources associated with the canceled data.
    releaseResources(data);
  }

  @Override
  protected void onReset() {
    super.onReset();

    // Ensure the loader is stopped
    onStopLoading();


    // Release the resources associated with the cached data.
    if (data != null) {
      releaseResources(data);
      // Clearing the cache makes the next start load fresh data.
      data = null;
    }

  }

  /**
   * 释放相关资源
   */
  protected void releaseResources(E data) {
    //Do nothing.

  }
}
