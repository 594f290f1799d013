/*
 * Looks up six required views in the given root view and stores each one in the matching field of
 * a CollectActivity, then clears those fields again on unbind. All lookups happen in the
 * constructor, so a missing id or a wrong widget type fails at construction rather than at first
 * use.
 */
package com.zalnevo.c.ui.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.MyRadioButton;
import com.zalnevo.c.internal.widget.MyViewPager;
import com.zalnevo.c.internal.widget.TitleBar;

public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CollectActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
        target.rbGoods = Utils.findRequiredViewAsType(source, R.id.rb_goods, "field 'rbGoods'", RadioButton.class);
        target.rbArticle = Utils.findRequiredViewAsType(source, R.id.rb_article, "field 'rbArticle'", MyRadioButton.class);
        target.rbRecipe = Utils.findRequiredViewAsType(source, R.id.rb_recipe, "field 'rbRecipe'", MyRadioButton.class);
    }

    /**
     * Nulls the activity's view fields so it no longer holds its views, then drops the target
     * itself, which is why a second call on the same instance throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebar = null;
        target.rgTab = null;
        target.viewpager = null;
        target.rbGoods = null;
        target.rbArticle = null;
        target.rbRecipe = null;

        this.target = null;
    }
}
