/*
 * Makes a view follow the bottom edge of the header with id nsv_score_store_head. layoutDependsOn
 * stores that header weakly, and onLayoutChild reads it to size the child to its own measured
 * height plus the header's height. onDependentViewChanged then offsets the child by the header's
 * translation plus its height every time the header moves.
 */
package com.zalnevo.c.internal.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.zalnevo.c.R;

import java.lang.ref.WeakReference;

/**
 * Behavior of the view that follows the header of the Score Store page.
 */

public class ScoreStoreHeaderBehavior extends CoordinatorLayout.Behavior {

    private WeakReference<View> headerRef;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Binding happens only here, when the dependency check meets the header's id.
        if (dependency != null && dependency.getId() == R.id.nsv_score_store_head) {
            headerRef = new WeakReference<>(dependency);
            return true;
        }else {
            return false;
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // The bottom is the child's measured height plus the header's height, so the header must
        // already be bound.
        child.layout(
                0,
                0,
                parent.getWidth(),
                child.getMeasuredHeight() + getHeaderView().getHeight()
        );
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent,
                                          View child, View dependency) {
        // A header 300 tall at translation -120 moves the child down by 180; returning true
        // reports that the child changed.
        float translationY = dependency.getTranslationY();
        translationY += dependency.getHeight();
        child.setTranslationY(translationY);
        return true;
    }

    public ScoreStoreHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null until layoutDependsOn has matched the header, and null again once the weak reference is
     * cleared.
     */
    private View getHeaderView() {
        return headerRef.get();
    }

}
