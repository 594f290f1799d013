/*
 * Connects the nine views of a goods card holder to its layout and releases them again. The
 * constructor looks up each child of the source view by id, checks it against the field's widget
 * type and stores it on the target holder. unbind clears the same fields and the stored target, so
 * each binding can be released only once; a second call throws IllegalStateException.
 */
package com.zalnevo.c.ui.home.allharbor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class SubjectGoodsListAdapter$SubjectGoodsItemHolder_ViewBinding<T extends SubjectGoodsListAdapter.SubjectGoodsItemHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SubjectGoodsListAdapter$SubjectGoodsItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the id is absent or
        // the view has another class, so the inflated layout must contain all nine ids with these
        // widget types.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.ivCartAdd = Utils.findRequiredViewAsType(source, R.id.iv_cart_add, "field 'ivCartAdd'", ImageView.class);
        target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
        target.ivLeftTag = Utils.findRequiredViewAsType(source, R.id.iv_left_tag, "field 'ivLeftTag'", ImageView.class);
        target.ivRightTag = Utils.findRequiredViewAsType(source, R.id.iv_right_tag, "field 'ivRightTag'", ImageView.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and that is treated as a usage error rather than
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvPrice = null;
        target.ivCover = null;
        target.ivCartAdd = null;
        target.tvSpec = null;
        target.ivLeftTag = null;
        target.ivRightTag = null;
        target.tvOriginPrice = null;
        target.tvUnit = null;

        // Dropping the target reference is what makes a later unbind call hit the guard above.
        this.target = null;
    }
}
