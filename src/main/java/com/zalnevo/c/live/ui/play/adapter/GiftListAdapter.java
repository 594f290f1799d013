/*
 * Shows gifts in a grid, each with logo, name and a selected flag kept on the gift objects
 * themselves and drawn on the row's content view. Selection is single. selectGift marks the gift
 * with a matching id, selectPosition marks the one at an index, and clearSelection falls back to
 * the first gift. getSelectedGift returns the first marked gift, and each change redraws the whole
 * list.
 */
package com.zalnevo.c.live.ui.play.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.live.model.data.ResLiveGiftBean;

import java.util.List;

public class GiftListAdapter extends BaseQuickAdapter<ResLiveGiftBean, BaseViewHolder>{

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ResLiveGiftBean item) {
        bindGift(helper, item);
    }

    public GiftListAdapter(Context context) {
        super(R.layout.item_live_gift_controller, null);
        this.context = context;
    }

    protected void bindGift(BaseViewHolder holder, ResLiveGiftBean item) {

        ImageView ivHead = holder.getView(R.id.iv_head);
        Glide.with(context)
                .load(item.getGiftLogo())
                .into(ivHead);

        holder.setText(R.id.tv_name, item.getGiftName());
        holder.getView(R.id.ll_content).setSelected(item.isSelected());
    }

    public void selectGift(ResLiveGiftBean resLiveGiftBean) {
        List<ResLiveGiftBean> data = getData();
        for (int i = 0; i < data.size(); i ++){
            ResLiveGiftBean giftBean = data.get(i);

            // Matches by gift id, so the argument's id must not be null; an id not in the list
            // leaves every gift unselected.
            if (resLiveGiftBean.getGiftId().equals(giftBean.getGiftId())){
                giftBean.setSelected(true);
            }else{
                giftBean.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public void selectPosition(int position) {
        List<ResLiveGiftBean> data = getData();
        for (int i = 0; i < data.size(); i ++){
            ResLiveGiftBean giftBean = data.get(i);
            if (giftBean.isSelected()) giftBean.setSelected(false);
        }
        // position must be a valid index or get throws; earlier flags are cleared first, so only
        // this one stays set.
        data.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    public ResLiveGiftBean getSelectedGift(){
        List<ResLiveGiftBean> data = getData();
        for (int i = 0; i < data.size(); i ++){
            ResLiveGiftBean giftBean = data.get(i);
            if (giftBean.isSelected()) {
                return giftBean;
            }
        }
        // null when no gift is marked, e.g. for an empty list or after selectGift with an unknown
        // id.
        return null;
    }

    public void clearSelection(){
        List<ResLiveGiftBean> data = getData();
        for (int i = 0; i < data.size(); i ++){
            ResLiveGiftBean giftBean = data.get(i);
            giftBean.setSelected(false);
        }
        // Clearing leaves the first gift selected when there is one, so a reset list still has a
        // default choice.
        if (data.size() > 0) data.get(0).setSelected(true);
        notifyDataSetChanged();
    }
}
