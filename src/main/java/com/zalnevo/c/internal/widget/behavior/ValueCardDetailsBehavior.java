/*
 * Each CoordinatorLayout callback is routed through a public helper method. Drags move the
 * dependent view up until it is hidden and back down to 0. A fling or slow release becomes a
 * Scroller animation that a Handler-posted Runnable applies frame by frame, and a newly accepted
 * scroll aborts it. layoutDependsOn reports no dependency, so the helpers reach a view only
 * through the null-checked getDependentView.
 */
package com.zalnevo.c.internal.widget.behavior;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.zalnevo.app.global.utils.DensityUtils2;

import java.lang.ref.WeakReference;

/**
 * Lays the ViewPager out 50dp below the parent's top and moves the dependent view's translationY
 * from nested vertical scrolls and flings. With no dependent view recorded, they are all left to
 * the target.
 */
public class ValueCardDetailsBehavior extends CoordinatorLayout.Behavior<ViewPager> {


    /**
     * Read only through getDependentView, which treats an unset or cleared reference as null.
     */
    private WeakReference<View> dependentView;

    /**
     * Each run steps the scroller. While offset remains, it writes the current Y to the dependent
     * view and reposts itself. When the scroller is finished or aborted, the run stops and clears
     * isScrolling.
     */
    private Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                getDependentView().setTranslationY(scroller.getCurrY());
                handler.post(this);
            } else {
                isScrolling = false;
            }
        }
    };
    private Handler handler;
    private Scroller scroller;
    private boolean isScrolling;

    /**
     * At or below this speed, startFling snaps to the nearer end. Dividing 1000000 by 800 gives
     * the longest duration, 1250 ms.
     */
    public static final int FLING_VELOCITY_THRESHOLD = 800;


    public ValueCardDetailsBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ViewPager child, View dependency) {
        return dependsOnView(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, ViewPager child, int layoutDirection) {
        return layoutHeader(parent, child, layoutDirection);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ViewPager child, View dependency) {
        return followDependentView(parent, child, dependency);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, ViewPager child, View directTargetChild, View target, int nestedScrollAxes) {
        return acceptVerticalScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, ViewPager child, View directTargetChild, View target, int nestedScrollAxes) {
        abortFling(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, ViewPager child, View target, int dx, int dy, int[] consumed) {
        consumeScrollY(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, ViewPager child, final View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        applyScrollOffset(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, ViewPager child, View target) {
        onScrollStopped(coordinatorLayout, child, target);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, ViewPager child, View target, float velocityX, float velocityY) {
        return handlePreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, ViewPager child, View target, float velocityX, float velocityY, boolean consumed) {
        return handleFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    public boolean dependsOnView(CoordinatorLayout parent, ViewPager child, View dependency) {
        // Returning false means CoordinatorLayout pairs the ViewPager with no view, so
        // onDependentViewChanged and followDependentView are not invoked for it.
        return false;
    }

    public boolean layoutHeader(CoordinatorLayout parent, ViewPager child, int layoutDirection) {

        int width = parent.getWidth(), height = parent.getHeight();

        // The child spans the full width, from 50dp in pixels down to the parent's bottom.
        // Returning true tells CoordinatorLayout the child is already laid out.
        child.layout(0, getTopOffset(), width, height);

        return true;
    }

    public boolean followDependentView(CoordinatorLayout parent, ViewPager child, View dependency) {
        // Example: a 250px view at translationY -50 shifts the ViewPager down 200px.
        float y = dependency.getTranslationY() + dependency.getHeight();
        child.setTranslationY(y);
        return true;
    }

    public boolean acceptVerticalScroll(CoordinatorLayout coordinatorLayout, ViewPager child, View directTargetChild, View target, int nestedScrollAxes) {
        // A purely horizontal scroll returns false, so no further nested callbacks arrive for it.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    public void abortFling(CoordinatorLayout coordinatorLayout, ViewPager child, View directTargetChild, View target, int nestedScrollAxes) {
        // Marking the scroller finished makes flingRunnable's next run stop rather than fight the
        // new drag.
        scroller.abortAnimation();
        isScrolling = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    public void consumeScrollY(CoordinatorLayout coordinatorLayout, ViewPager child, View target, int dx, int dy, int[] consumed) {
        if (dy < 0 || getDependentView() == null) return;

        View depView = getDependentView();
        float depViewY = depView.getTranslationY();
        float targetY = depViewY - dy;
        // Example with a 250px view at -200: dy 30 gives -230, which is above -250, so the view
        // moves and 30px are consumed. dy 60 gives -260, so nothing moves and the target gets all
        // 60px.
        if (targetY > -depView.getHeight()) {
            depView.setTranslationY(targetY);
            consumed[1] = dy;
        }
    }

    public void applyScrollOffset(CoordinatorLayout coordinatorLayout, ViewPager child, final View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only zero or negative leftover goes on; this is downward scroll the target could not
        // take.
        if (dyUnconsumed > 0 || getDependentView() == null) return;

        View depView = getDependentView();
        float depViewY = depView.getTranslationY();
        float targetY = depViewY - dyUnconsumed;

        // Example: a view at -80 with dyUnconsumed -50 moves to -30. A view at -20 would reach 30,
        // so it stays.
        if (targetY < 0) {
            depView.setTranslationY(targetY);
        }
    }

    /**
     * Nothing happens on release, so a drag that ends midway leaves the view there unless a fling
     * follows.
     */
    public void onScrollStopped(CoordinatorLayout coordinatorLayout, ViewPager child, View target) {
    }

    public boolean handlePreFling(CoordinatorLayout coordinatorLayout, ViewPager child, View target, float velocityX, float velocityY) {
        // The null check short-circuits before startFling, which dereferences the view. Returning
        // true consumes the fling so the target does not fling as well.
        return getDependentView() != null && startFling(velocityY);
    }

    public boolean handleFling(CoordinatorLayout coordinatorLayout, ViewPager child, View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    private View getDependentView() {
        return dependentView == null ? null : dependentView.get();
    }

    /**
     * Top offset: 50dp in pixels.
     */
    private int getTopOffset() {
        return DensityUtils2.dp2px(50.0F);
    }

    private boolean startFling(float velocityY) {
        View child = getDependentView();
        final float minY = -child.getHeight();
        final float currentY = child.getTranslationY();
        // At 0 or fully hidden there is nothing to settle, so the fling goes to the target.
        if (currentY == 0 || currentY == minY) {
            return false;
        }
        final float endY;
        if (Math.abs(velocityY) <= FLING_VELOCITY_THRESHOLD) {
            velocityY = FLING_VELOCITY_THRESHOLD;
            // Example with a 250px view at -150: it is 150px from 0 and 100px from -250, so it
            // settles at -250, timed as if flung at 800.
            endY = Math.abs(currentY) < Math.abs(currentY - minY) ? 0 : minY;
        } else {
            // A fast positive velocity hides the view; a fast negative velocity shows it at 0.
            endY = velocityY > 0 ? minY : 0;
        }
        // Duration is 1000000 / |velocity| ms, e.g. 400 ms at 2500. Start and distance are
        // truncated to int.
        scroller.startScroll(0, (int) currentY, 0, (int) (endY - currentY), (int) (1000000.0f / Math.abs(velocityY)));
        handler.post(flingRunnable);
        isScrolling = true;
        return true;
    }
}
