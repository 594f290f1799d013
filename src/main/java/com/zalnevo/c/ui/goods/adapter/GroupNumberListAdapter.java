/*
 * Lists the member entries of a GroupDetailBean, each bound by bindMember into item_group_numbers
 * with an avatar, a display name and the join time.
 */
package com.zalnevo.c.ui.goods.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.c.model.data.entity.GroupDetailBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GroupNumberListAdapter extends BaseQuickAdapter<GroupDetailBean.MemberListBean, BaseViewHolder> {


    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailBean.MemberListBean item) {
        bindMember(helper, item);
    }

    public GroupNumberListAdapter(Context context, List<GroupDetailBean.MemberListBean> data) {
        super(R.layout.item_group_numbers, data);
        this.context = context;
    }

    protected void bindMember(BaseViewHolder helper, GroupDetailBean.MemberListBean bean) {
        RoundedImageView ivIcon = helper.getView(R.id.riv_number);
        // Falls back to the large default image when the photo fails to load.
        Glide.with(context).load(bean.getMemberPhoto())
                .error(R.drawable.ic_default_details_big)
                .into(ivIcon);

        // Members without a name are shown by phone number.
        if (TextUtils.isEmpty(bean.getMemberName())) {
            helper.setText(R.id.tv_number_name, bean.getMemberTel());
        } else {
            helper.setText(R.id.tv_number_name, bean.getMemberName());
        }
        // joinDateTime must be a numeric string; Long.parseLong throws NumberFormatException on
        // null, empty or non-digit text. The result is formatted as yyyy/MM/dd HH:mm:ss with the
        // join suffix appended.
        String timestamp = bean.getJoinDateTime();
        helper.setText(R.id.tv_number_time,
                DateUtils.formatTimestamp(Long.parseLong(timestamp), "yyyy/MM/dd HH:mm:ss")+" 参团");
    }
}
