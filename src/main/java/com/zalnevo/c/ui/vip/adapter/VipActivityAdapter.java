/*
 * Lists member tasks, one row per MemberTaskBean, each showing the task name, its gift description
 * and a status button. RecyclerView's untyped callbacks are forwarded to the base adapter's typed
 * hooks. bindViewHolder fetches the bean from items and hands it to VipHolder.bindTask. Completed
 * tasks get grey button text on a finished background; open tasks get white text on an unfinished
 * background with the task's own button label.
 */
package com.zalnevo.c.ui.vip.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.c.model.data.entity.MemberTaskBean;

public class VipActivityAdapter extends BaseRecyclerAdapter<MemberTaskBean, BaseViewHolder3> {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder3) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateVipHolder(parent, viewType);
    }

    public VipActivityAdapter(Context context) {
        super(context);
    }

    public BaseViewHolder3 inflateVipHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the layout root's layout_ attributes, so the
        // RecyclerView supplies default layout params for the row.
        return new VipHolder(inflater.inflate(R.layout.item_vip_activity,null));
    }

    @Override
    public void bindViewHolder(BaseViewHolder3 holder, int position) {
        super.bindViewHolder(holder, position);
        // Every entry in items must be a MemberTaskBean, or reading it throws ClassCastException.
        MemberTaskBean task = items.get(position);
        ((VipHolder)holder).bindTask(task);
    }

    class VipHolder extends BaseViewHolder3{
        @BindView(R.id.tv_activity_name)TextView tvActivityName;
        @BindView(R.id.tv_activity_tips)TextView tvActivityTips;
        @BindView(R.id.tv_btn)TextView tvBtn;
        @BindView(R.id.rl_tv_bg) RelativeLayout rlTvBg;

        public VipHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the four @BindView fields here; bindTask reads them, so this must
            // run before any bind.
            ButterKnife.bind(this, itemView);
        }

        public void bindTask(MemberTaskBean task){
            tvActivityName.setText(task.getTaskTypeName());
            tvActivityTips.setText(task.getGiftDescription());
            // Both branches set text colour, background and label, so a recycled holder never
            // keeps the look of a previous task.
            if (task.isSign()){
                tvBtn.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_light));
                rlTvBg.setBackgroundResource(R.drawable.bg_vip_growup_finished);
                // task type 207 is the sign-in task
                if (task.getTaskType() == 207){
                    tvBtn.setText(itemView.getContext().getString(R.string.signed));
                }else {
                    tvBtn.setText(itemView.getContext().getString(R.string.finished));
                }
            }else{
                tvBtn.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.white));
                rlTvBg.setBackgroundResource(R.drawable.bg_vip_growup_unfinished);
                tvBtn.setText(task.getTaskTypeButtonName());
            }
        }
    }
}
