/*
 * Connects one open-group row holder to the views of its inflated row layout. The constructor
 * looks up seven required views by id inside the row view and stores them in the holder's fields.
 * unbind sets those fields to null and drops the target. The constructor must run first, and
 * unbind may run only once after it.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GroupGoodsDetailsActivity$GroupItemViewHolder_ViewBinding<T extends GroupGoodsDetailsActivity.GroupItemViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Each lookup is required and typed, so a missing id or a view of the wrong class fails here
     * at construction. The quoted field name is only used in that failure message.
     */
    @UiThread public GroupGoodsDetailsActivity$GroupItemViewHolder_ViewBinding(T target ,
                                                                         View source) {
        this.target = target;

        target.rivAvatar = Utils.findRequiredViewAsType(source ,
                R.id.riv_avatar ,
                "field 'rivAvatar'" ,
                RoundedImageView.class);
        target.tvMemberName = Utils.findRequiredViewAsType(source ,
                R.id.tv_member_name ,
                "field 'tvMemberName'" ,
                TextView.class);
        target.tvGroupLeftMember = Utils.findRequiredViewAsType(source ,
                R.id.tv_group_left_member ,
                "field 'tvGroupLeftMember'" ,
                TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source , R.id.tv_hour , "field 'tvHour'" , TextView.class);
        target.tvMinus = Utils.findRequiredViewAsType(source , R.id.tv_minus , "field 'tvMinus'" , TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source , R.id.tv_second ,
                "field 'tvSecond'" ,
                TextView.class);
        target.tvJoinGroup = Utils.findRequiredViewAsType(source ,
                R.id.tv_join_group ,
                "field 'tvJoinGroup'" ,
                TextView.class);
    }

    @Override @CallSuper public void unbind() {
        T target = this.target;
        // After a first unbind the target is null, so a second call throws instead of clearing the
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rivAvatar = null;
        target.tvMemberName = null;
        target.tvGroupLeftMember = null;
        target.tvHour = null;
        target.tvMinus = null;
        target.tvSecond = null;
        target.tvJoinGroup = null;

        this.target = null;
    }
}
