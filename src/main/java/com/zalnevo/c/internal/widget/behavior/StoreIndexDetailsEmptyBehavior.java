/*
 * Lays a TextView out from 50dp below its parent's top to the parent's bottom, and keeps it
 * translated just under the view with id store_card. Nested vertical scrolls move that card's
 * translationY between 0 and minus its height. CoordinatorLayout then repositions the TextView
 * through onDependentViewChanged. A fling or a slow release becomes a Scroller animation, and a
 * Handler-posted Runnable copies each frame onto the card. layoutDependsOn must record the card
 * before any scroll or fling callback reads it.
 */
package com.zalnevo.c.internal.widget.behavior;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;
import android.widget.TextView;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;

import java.lang.ref.WeakReference;

public class StoreIndexDetailsEmptyBehavior extends CoordinatorLayout.Behavior<TextView> {


    /**
     * Set by dependsOnStoreCard; the scroll and fling code reads it through getDependentView.
     */
    private WeakReference<View> dependentView;

    /**
     * Each run advances the scroller. While offset remains, it writes the current Y to the card
     * and reposts itself, giving one animation step per handler message. Once the scroller is
     * finished or aborted, the run stops.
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
     * At or below this speed, startFling snaps the card to the nearer end. It also bounds the
     * duration at 1000000 / 800 = 1250 ms.
     */
    public static final int FLING_VELOCITY_THRESHOLD = 800;


    public StoreIndexDetailsEmptyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependsOnStoreCard(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, TextView child, int layoutDirection) {
        return layoutHeader(parent, child, layoutDirection);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        return followDependentView(parent, child, dependency);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, TextView child, View directTargetChild, View target, int nestedScrollAxes) {
        return acceptVerticalScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, TextView child, View directTargetChild, View target, int nestedScrollAxes) {
        abortFling(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, TextView child, View target, int dx, int dy, int[] consumed) {
        consumeScrollY(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, TextView child, final View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        applyScrollOffset(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, TextView child, View target) {
        onScrollStopped(coordinatorLayout, child, target);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, TextView child, View target, float velocityX, float velocityY) {
        return handlePreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, TextView child, View target, float velocityX, float velocityY, boolean consumed) {
        return handleFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    public boolean dependsOnStoreCard(CoordinatorLayout parent, TextView child, View dependency) {
        if (dependency != null && dependency.getId() == R.id.store_card) {
            dependentView = new WeakReference<View>(dependency);
            return true;
        }
        return false;
    }

    public boolean layoutHeader(CoordinatorLayout parent, TextView child, int layoutDirection) {

        int width = parent.getWidth(), height = parent.getHeight();

        // Returning true tells CoordinatorLayout not to lay the child out itself; placement under
        // the card comes from translationY instead.
        child.layout(0, getTopOffset(), width, height);

        return true;
    }

    public boolean followDependentView(CoordinatorLayout parent, TextView child, View dependency) {
        // Example: with a 300px card at translationY -100, the TextView shifts down 200px; with
        // the card fully up at -300, the shift is 0.
        float y = dependency.getTranslationY() + dependency.getHeight();
        child.setTranslationY(y);
        return true;
    }

    public boolean acceptVerticalScroll(CoordinatorLayout coordinatorLayout, TextView child, View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    public void abortFling(CoordinatorLayout coordinatorLayout, TextView child, View directTargetChild, View target, int nestedScrollAxes) {
        // Marking the scroller finished makes flingRunnable's next run stop instead of fighting
        // the new drag.
        scroller.abortAnimation();
        isScrolling = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    public void consumeScrollY(CoordinatorLayout coordinatorLayout, TextView child, View target, int dx, int dy, int[] consumed) {
        // Upward deltas move the card up and are claimed before the target scrolls, while the card
        // can still move; downward deltas are left to the target and applyScrollOffset.
        if (dy < 0) return;

        View depView = getDependentView();
        float newY = depView.getTranslationY() - dy;
        float minY = -depView.getHeight();
        // Example with a 300px card at -250: dy 40 gives -290, which is above -300, so the card
        // moves and all 40px are consumed. dy 60 gives -310, so the card stays put and the target
        // gets all 60px.
        if (newY > minY) {
            depView.setTranslationY(newY);
            consumed[1] = dy;
        }
    }

    public void applyScrollOffset(CoordinatorLayout coordinatorLayout, TextView child, final View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only downward leftover that the target could not use passes, as when the target is
        // already at its top.
        if (dyUnconsumed > 0) return;

        View depView = getDependentView();
        float depViewY = depView.getTranslationY();
        float targetY = depViewY - dyUnconsumed;

        // Example: a card at -100 with dyUnconsumed -30 moves to -70. A card at -10 would reach
        // 20, which is not below 0, so it stays.
        if (targetY < 0) {
            depView.setTranslationY(targetY);
        }
    }

    public void onScrollStopped(CoordinatorLayout coordinatorLayout, TextView child, View target) {
    }

    public boolean handlePreFling(CoordinatorLayout coordinatorLayout, TextView child, View target, float velocityX, float velocityY) {
        // Returning true consumes the fling, so the target does not fling its own content while
        // the card settles.
        return startFling(velocityY);
    }

    public boolean handleFling(CoordinatorLayout coordinatorLayout, TextView child, View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    private View getDependentView() {
        return dependentView.get();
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
        // At either end there is nothing to settle, so returning false leaves the fling to the
        // target.
        if (currentY == 0 || currentY == minY) {
            return false;
        }
        final float endY;
        // Example with a 300px card at -100: it is 100px from 0 and 200px from -300, so it settles
        // at 0, timed as if flung at 800.
        if (Math.abs(velocityY) <= FLING_VELOCITY_THRESHOLD) {
            velocityY = FLING_VELOCITY_THRESHOLD;
            endY = Math.abs(currentY) < Math.abs(currentY - minY) ? 0 : minY;
        } else {
            // A fast positive velocity hides the card at minY; a fast negative one shows it at 0.
            endY = velocityY > 0 ? minY : 0;
        }
        // Duration is 1000000 / |velocity| ms, e.g. 500 ms at 2000. Start and distance are
        // truncated to int pixels.
        scroller.startScroll(0, (int) currentY, 0, (int) (endY - currentY), (int) (1000000.0f / Math.abs(velocityY)));
        handler.post(flingRunnable);
        isScrolling = true;
        return true;
    }
}
