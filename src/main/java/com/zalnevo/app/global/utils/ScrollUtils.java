/*
 * checkCanLoadMore tests the list and the view together; canRefresh is the same check, with the
 * empty page in the footer's place.
 */
package com.zalnevo.app.global.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Whether a list may load its next page: it is scrolled to its end and the given page/footer is
 * not showing.
 */
public class ScrollUtils {

    public static boolean checkCanLoadMore(RecyclerView recyclerView, View footerView) {
        // canScrollVertically(1) is false once the list cannot move further down, that is when its
        // end is fully shown.
        return !recyclerView.canScrollVertically(1)
                && (footerView == null || footerView.getVisibility() != View.VISIBLE);
    }

    public static boolean canRefresh(RecyclerView recyclerView, View emptyPage) {
        return checkCanLoadMore(recyclerView, emptyPage);
    }
}
