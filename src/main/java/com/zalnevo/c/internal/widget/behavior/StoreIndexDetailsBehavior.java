/*
 * Links a RecyclerView in a CoordinatorLayout to the view with id store_card, so that vertical
 * nested scrolls and flings from the list move that card between fully shown (translation 0) and
 * fully hidden (translation minus its height), while the list follows the card's bottom edge.
 * layoutDependsOn stores the card weakly, and the scroll and fling helpers read it back, so it
 * must be bound first. The overridden callbacks cast the child and forward to the public helpers.
 * Flings run on a Scroller stepped by a reposting Runnable on the Handler; a new accepted nested
 * scroll aborts the fling.
 */
package com.zalnevo.c.internal.widget.behavior;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;

import java.lang.ref.WeakReference;

/**
 * Behavior of the pull-up details list under the store card of the Store Index page.
 */

public class StoreIndexDetailsBehavior extends CoordinatorLayout.Behavior {

    /**
     * Fling speed threshold: a faster fling keeps its direction and speed, while a slower one
     * snaps to the nearer end at this speed.
     */
    public static final int maxFlingVelocity = 800;
    /**
     * Weak, so the card can be collected; get() then returns null.
     */
    private WeakReference<View> headerRef;

    /**
     * True from the start of a fling until the scroller finishes or a new nested scroll is
     * accepted.
     */
    private boolean flinging;

    private Scroller scroller;
    private Handler handler;

    /**
     * While the scroller still reports progress, copies its current Y into the card's translation
     * and reposts itself; otherwise it ends the fling.
     */
    private Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                getHeaderView().setTranslationY(scroller.getCurrY());
                handler.post(this);
            } else {
                flinging = false;
            }
        }
    };


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return bindHeaderView(parent, (RecyclerView) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return translateWithDependent(parent, (RecyclerView) child, dependency);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return layoutHeader(parent, (RecyclerView) child, layoutDirection);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchFling(coordinatorLayout, (RecyclerView) child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        return preFling(coordinatorLayout, (RecyclerView) child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        consumePreScroll(coordinatorLayout, (RecyclerView) child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        consumeScroll(coordinatorLayout, (RecyclerView) child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        acceptNestedScroll(coordinatorLayout, (RecyclerView) child, directTargetChild, target, axes);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return canAcceptNestedScroll(coordinatorLayout, (RecyclerView) child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        endNestedScroll(coordinatorLayout, (RecyclerView) child, target);
    }

    /**
     * The Handler binds to the constructing thread's looper, so the fling runnable runs on that
     * thread.
     */
    public StoreIndexDetailsBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler();
    }


    /**
     * Matches only store_card, and the reference stored here is what the scroll and fling code
     * uses as the header.
     */
    public boolean bindHeaderView(CoordinatorLayout parent, RecyclerView child, View dependency) {
        if (dependency != null && dependency.getId() == R.id.store_card) {
            headerRef = new WeakReference<>(dependency);
            return true;
        }else {
            return false;
        }
    }

    /**
     * Lays the list from the collapsed offset (DensityUtils2.dp of 50) to the parent's bottom;
     * true skips CoordinatorLayout's default child layout.
     */
    public boolean layoutHeader(CoordinatorLayout parent, RecyclerView child, int layoutDirection) {
        child.layout(
                0,
                getCollapsedOffset(),
                parent.getWidth(),
                parent.getHeight()
        );
        return true;
    }

    /**
     * The list's top equals the card's bottom: a card 400 tall at translation -150 puts the list
     * at 250.
     */
    public boolean translateWithDependent(CoordinatorLayout parent, RecyclerView child, View dependency) {
        float translationY = dependency.getTranslationY();
        translationY += dependency.getHeight();
        child.setTranslationY(translationY);
        return true;
    }

    /**
     * Only scrolls that include the vertical axis are taken.
     */
    public boolean canAcceptNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * Aborting the scroller first keeps a running fling from moving the card while the new drag
     * moves it.
     */
    public void acceptNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View directTargetChild, View target, int nestedScrollAxes) {
        scroller.abortAnimation();
        flinging = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * Upward motion (dy >= 0) goes to the card before the list scrolls. For a card 400 tall at
     * -150, dy 30 gives -180, which is above -400, so the card moves and consumed[1] = 30 keeps
     * the list still. A step that would reach -400 or beyond is left entirely to the list.
     */
    public void consumePreScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, int dx, int dy, int[] consumed) {
        if (dy >= 0) {
            View header = getHeaderView();
            float translationY = header.getTranslationY() - dy;
            if (translationY > -header.getHeight()) {
                header.setTranslationY(translationY);
                consumed[1] = dy;
            }
        }
    }

    /**
     * Downward motion that the list could not use (dyUnconsumed <= 0) brings the card back down:
     * -180 with -30 gives -150. A step that would reach or pass 0 is skipped, so the card may stop
     * short of fully shown.
     */
    public void consumeScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed <= 0) {
            View header = getHeaderView();
            float translationY = header.getTranslationY() - dyUnconsumed;
            if (translationY < 0) {
                header.setTranslationY(translationY);

            }
        }
    }

    /**
     * A true result claims the fling before the list can use it.
     */
    public boolean preFling(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, float velocityX, float velocityY) {
        return startFling(velocityY);
    }

    /**
     * Leaves the post-fling callback to the base Behavior.
     */
    public boolean dispatchFling(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    public void endNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target) {

    }

    /**
     * Dereferenced without a check by its callers, so the card must be bound and alive.
     */
    private View getHeaderView() {
        return headerRef.get();
    }

    private int getCollapsedOffset() {
        return DensityUtils2.dp(50.0F);
    }

    /**
     * Returns false when the card rests exactly at 0 or exactly at minus its height, which leaves
     * the fling to the list.
     */
    private boolean startFling(float velocityY) {
        boolean consumed = true;
        View header = getHeaderView();
        float translationY = header.getTranslationY();
        float collapsed = -header.getHeight();
        if (translationY != 0 && translationY != collapsed) {
            boolean startUp;
            float velocityToStart;
            if (Math.abs(velocityY) > maxFlingVelocity) {
                startUp = velocityY > 0;
                velocityToStart = velocityY;
            } else {
                // A slow fling snaps to the nearer end. For a card 400 tall at -300: |−300| = 300
                // is not less than |−300 + 400| = 100, so this gives 1 and the card collapses.
                int currentTranslation = Math.abs(translationY) < Math.abs(translationY - collapsed) ? 0 : 1;
                startUp = currentTranslation == 1;
                velocityToStart = maxFlingVelocity;
            }

            float dest = startUp ? collapsed : 0;
            // 1,000,000 divided by speed gives the duration: 800 gives 1250 and 4000 gives 250.
            int duration = (int) (1000000 / Math.abs(velocityToStart));
            // Truncated to int: from -300 to -400 the scroll covers dy -100.
            scroller.startScroll(0, (int) translationY, 0, (int) (dest - translationY), duration);
            handler.post(flingRunnable);
            flinging = true;
        } else {
            consumed = false;
        }
        return consumed;
    }

}
