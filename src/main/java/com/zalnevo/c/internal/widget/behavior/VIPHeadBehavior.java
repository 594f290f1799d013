/*
 * Sizes a view to its measured height plus the height of the view with id nsv_vip_content. It
 * translates the view by that dependency's height plus its translationY, so the view tracks the
 * dependency's movement. onLayoutChild reads the height through the weak reference set in
 * layoutDependsOn, so the dependency must be matched before layout.
 */
package com.zalnevo.c.internal.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.zalnevo.c.R;

import java.lang.ref.WeakReference;

public class VIPHeadBehavior extends CoordinatorLayout.Behavior<View> {

    private WeakReference<View> dependentView;

    public VIPHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency != null && dependency.getId() == R.id.nsv_vip_content) {
            dependentView = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        int width = parent.getWidth();
        int dependencyHeight = getDependentView().getHeight();
        int childHeight = child.getMeasuredHeight();

        // The bottom is the child's measured height plus the dependency's height, so repeated
        // layout passes give the same result.
        child.layout(0, 0, width, childHeight + dependencyHeight);
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Example: a 400px dependency at translationY 0 pushes this view down 400px; at -400 the
        // shift is 0.
        float y = dependency.getTranslationY() + dependency.getHeight();
        child.setTranslationY(y);
        return true;
    }

    private View getDependentView() {
        return dependentView.get();
    }
}
