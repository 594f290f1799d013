/*
 * Replacement for the pull-to-refresh-with-load-more library the app uses (see PtrFrameLayout):
 * a header or footer view told of each step of a refresh or load-more.
 */
package in.srain.cube.views.ptr;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public interface PtrUIHandler {

    /** Back at rest, nothing pulled. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull or push has started. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /** Refreshing or loading more has begun. */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /** Refreshing (isHeader true) or loading more (isHeader false) has completed. */
    void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
