/*
 * Supplies banner pages: createView makes a stretched ImageView and UpdateUI loads the given
 * string through Glide into it. createView must run first on each holder, since UpdateUI uses the
 * field it sets.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;

public class ImageHolder implements Holder<String> {
    private ImageView imageView;
    /**
     * Chooses the square placeholder artwork instead of the wide one.
     */
    private boolean square = false;

    public ImageHolder(boolean square) {
        this.square = square;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        int placeholder;
        // The same drawable is passed to both the placeholder and error calls below.
        if(square) {
            placeholder = R.drawable.ic_default_details_big_square;
        }else {
            placeholder = R.drawable.ic_default_details_big;
        }

        // SOURCE caches the downloaded original rather than resized results, so later loads of the
        // same address skip the network.
        Glide.with(context).load(data)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }
}
