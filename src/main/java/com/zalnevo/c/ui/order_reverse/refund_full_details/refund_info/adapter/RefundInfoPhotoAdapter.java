/*
 * Shows refund photos in a list from plain image URL strings. Each URL is loaded into iv_photo
 * with Glide. Taps on the photo are reported as item child clicks to whoever set a listener on
 * this adapter.
 */
package com.zalnevo.c.ui.order_reverse.refund_full_details.refund_info.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;

import java.util.List;

/**
 *  图片adapter
 */


public class RefundInfoPhotoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private Context mContext;
    public RefundInfoPhotoAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_refund_photo, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhoto(helper, item);
    }

    protected void bindPhoto(BaseViewHolder helper,String str) {
       // Glide shows ic_default while loading and when the URL fails.
       Glide.with(mContext).load(str).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into((ImageView) helper.getView(R.id.iv_photo));
        // Registering iv_photo sends its clicks to the adapter's OnItemChildClickListener.
        // RefundScheduleFragment uses this to open a photo viewer.
        helper.addOnClickListener(R.id.iv_photo);
    }



}
