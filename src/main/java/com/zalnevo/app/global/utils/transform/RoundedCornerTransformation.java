/*
 * A Glide transformation that redraws the source at its own size with its corners rounded,
 * painting it through a BitmapShader into a rounded rectangle. The radius is given in dp and
 * turned into pixels once, in the constructor. The requested output size is ignored, and the
 * target bitmap comes from the pool when one is available.
 */
package com.zalnevo.app.global.utils.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zalnevo.app.global.utils.DensityUtils2;

/**
 * 圆角变换
 */
public class RoundedCornerTransformation extends BitmapTransformation {
    /**
     * The radius in pixels, as converted by DensityUtils2.dp2px.
     */
    private float cornerRadius = 0f;

    public RoundedCornerTransformation(Context context) {
        // The default radius is 4 dp.
        this(context, 4);
    }

    /***
     * 默认圆角半径DP
     */
    public RoundedCornerTransformation(Context context, int cornerRadiusDefaultDp) {
        super(context);
        cornerRadius = DensityUtils2.dp2px(cornerRadiusDefaultDp);
    }

    @Override
    public String getId() {
        // The radius is part of the key, so the same image with different radii is cached
        // separately.
        return getClass().getName() + cornerRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // The output keeps the source's width and height, not outWidth and outHeight.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The same radius on both axes gives circular corners; areas outside the rounded rectangle
        // are left unpainted.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }
}
