/*
 * Lays a view out across the parent's width, with a height equal to its measured height plus a
 * dependency's height. It translates the view by a dependency's height plus that dependency's
 * translationY. layoutDependsOn accepts no view, so CoordinatorLayout gives this child no
 * dependency. When no view is recorded, the dependency height counts as 0, giving the child
 * exactly its measured height.
 */
package com.zalnevo.c.internal.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class ValueCardHeaderBehavior extends CoordinatorLayout.Behavior<View> {

    private WeakReference<View> dependentView;

    public ValueCardHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        int width = parent.getWidth();
        View dependent = getDependentView();
        int dependencyHeight = dependent == null ? 0 : dependent.getHeight();
        int childHeight = child.getMeasuredHeight();

        // The bottom is the child's measured height plus the dependency's height.
        child.layout(0, 0, width, childHeight + dependencyHeight);
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        float y = dependency.getTranslationY() + dependency.getHeight();
        // Example: a 200px dependency at translationY -50 shifts the view down 150px.
        child.setTranslationY(y);
        return true;
    }

    private View getDependentView() {
        return dependentView == null ? null : dependentView.get();
    }
}
