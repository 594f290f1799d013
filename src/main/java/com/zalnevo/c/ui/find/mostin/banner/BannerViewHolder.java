/*
 * Holder for a ConvenientBanner page that shows one image URL: createView builds a single rounded,
 * center-cropped image view with 8 dp side padding, and UpdateUI loads the URL into it with Glide,
 * caching the source on disk and showing ic_default while it loads. createView must run before
 * UpdateUI, because the view is kept in a field.
 */
package com.zalnevo.c.ui.find.mostin.banner;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.c.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BannerViewHolder implements Holder<String> {
    private RoundedImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new RoundedImageView(context);
        //setScaleType最能影响图片的显示效果
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setCornerRadius(10);
        imageView.setPadding(DensityUtils2.dp2px(8),0,DensityUtils2.dp2px(8),0);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_default)).into(imageView);
    }

}
