/*
 * Replacement for the pull-to-refresh-with-load-more library the app uses (the served ultra-ptr
 * 1.0.11 lacks this API): PtrFrameLayout asks it whether a pull down may refresh or a push up may
 * load more, and tells it when either begins.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onRefreshBegin(PtrFrameLayout frame);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
