/*
 * Binds GastronomePBean rows into the single item_gastronome_p layout, showing each entry's
 * circle-cropped photo, nickname and introduction. convert casts each item and passes it to
 * convertGastronome, which reads the current member id from the application before loading the
 * photo with Glide.
 */
package com.zalnevo.c.ui.find.gastronome.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.c.model.data.entity.GastronomePBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GPAdapter extends BaseQuickAdapter {

    private Context context;
    /**
     * Built once in the constructor and shared by every row's Glide request, so it is not
     * recreated on each bind.
     */
    private CircleCropTransformation circleTransform;

    public GPAdapter(Context context, List<GastronomePBean> data) {
        super(R.layout.item_gastronome_p, data);
        this.context=context;
        circleTransform=new CircleCropTransformation(context);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertGastronome(helper, (GastronomePBean) item);
    }

    protected void convertGastronome(BaseViewHolder helper, GastronomePBean item) {
        RoundedImageView ivHead=helper.getView(R.id.iv_head_portrait);
        // The default image is set first so a recycled row shows it while the new photo loads,
        // instead of the previous entry's photo. The same drawable is used if loading fails.
        ivHead.setImageResource(R.drawable.ic_default);
        String uuid = DqgApplication.getMemberId(DqgApplication.getAppContext());
        if (!TextUtils.isEmpty(uuid) && uuid.equals(String.valueOf(item.getMemberId()))) {
        }
        Glide.with(context).load(item.getPhoto()).transform(new BitmapTransformation[]{circleTransform}).error(R.drawable.ic_default).into(ivHead);

        helper.setText(R.id.tv_introduce, item.getIntroduce());
        helper.setText(R.id.tv_title, item.getNickName());


    }
}
