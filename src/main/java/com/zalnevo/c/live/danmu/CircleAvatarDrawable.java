/*
 * Paints a bitmap as a filled circle by using a paint whose BitmapShader supplies the pixels. The
 * plain form draws only that circle. The liked form first draws a dark shadow circle that is 4 px
 * larger, shifts the canvas by 4 px, draws the avatar, and then draws a like icon over the
 * bottom-right corner. The intrinsic size is the bitmap's size, and the radius is always half the
 * width.
 */
package com.zalnevo.c.live.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.zalnevo.c.R;

/**
 * 圆形图片Drawable
 */
public class CircleAvatarDrawable extends Drawable {

    /**
     * Holds the bitmap shader, so any shape drawn with this paint is filled with the avatar's
     * pixels at the canvas position.
     */
    private Paint paint;

    /**
     * Set only by the three-argument constructor. It decides which branch draw takes, together
     * with likeIcon being non-null.
     */
    private boolean liked;

    private Bitmap likeIcon;

    /**
     * 暗影颜色
     */
    private static final int SHADOW_COLOR = 0xB2000000;

    /**
     * 暗影大小
     */
    private static final int SHADOW_OFFSET = 4;

    private Bitmap bitmap;

    public CircleAvatarDrawable(Bitmap bm) {
        bitmap = bm;
        // CLAMP repeats the edge pixels if the circle reaches beyond the bitmap, which happens
        // when the bitmap is taller than it is wide.
        BitmapShader shader = new BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint = new Paint();
        paint.setAntiAlias(true); //property: AntiAliasFlag
        paint.setShader(shader); //property: shader
    }

    public CircleAvatarDrawable(Context context, Bitmap bm, boolean liked) {
        // Runs the one-argument constructor first, so the paint and shader exist before the like
        // icon is loaded.
        this(bm);
        this.liked = liked;
        if (liked) {
            loadLikeIcon(context);
        }
    }

    /**
     * Decodes the like icon and scales it to 80%, so a 50 x 50 resource becomes 40 x 40. If
     * decoding returns null, likeIcon stays null and draw uses the plain circle.
     */
    private void loadLikeIcon(Context context) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_liked);
        if (bmp != null) {
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            Matrix matrix = new Matrix();

            float scale = 0.8f;
            matrix.postScale(scale, scale);

            likeIcon = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        //property: Alpha
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        //property: ColorFilter
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area outside the circle is left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {

        // Both checks are needed: a liked avatar whose icon failed to load falls back to the plain
        // circle.
        if (liked && likeIcon != null) {

            // shadow
            Paint paintShadow = new Paint();
            paintShadow.setAntiAlias(true);
            paintShadow.setColor(SHADOW_COLOR);

            //shadow pos
            canvas.drawCircle(getIntrinsicWidth() / 2 + SHADOW_OFFSET,
                    getIntrinsicHeight() / 2 + SHADOW_OFFSET,
                    getIntrinsicWidth() / 2 + SHADOW_OFFSET,
                    paintShadow);

            // This shift is not undone within this method, so the avatar circle and the icon below
            // are both drawn 4 px right and down. The avatar's centre becomes (54, 54) with radius
            // 50, inside the shadow.
            canvas.translate(SHADOW_OFFSET, SHADOW_OFFSET);    //偏移圆心

            // round head with shader
            canvas.drawCircle(getIntrinsicWidth() / 2,
                    getIntrinsicHeight() / 2,
                    getIntrinsicWidth() / 2,
                    paint);

            // liked icon
            Rect rectSrc = new Rect(0, 0, likeIcon.getWidth(), likeIcon.getHeight());
            // The destination is the icon's own size, so it is not rescaled. It ends 8 px beyond
            // the bitmap's bottom-right corner. Example: bitmap 100, icon 40 gives 68..108, which
            // becomes 72..112 on the canvas after the 4 px shift.
            Rect rectDst = new Rect(getIntrinsicWidth() - likeIcon.getWidth() + 8,
                    getIntrinsicHeight() - likeIcon.getHeight() + 8,
                    getIntrinsicWidth() + 8,
                    getIntrinsicHeight() + 8);

            Paint paintLIke = new Paint(Paint.ANTI_ALIAS_FLAG);

            // Filtering and dithering smooth the icon when it is drawn.
            paintLIke.setFilterBitmap(true);
            paintLIke.setDither(true);

            canvas.drawBitmap(likeIcon, rectSrc, rectDst, paintLIke);
        } else {
            //canvas coordinate: left-top
            canvas.drawCircle(getIntrinsicWidth() / 2,
                    getIntrinsicHeight() / 2,
                    getIntrinsicWidth() / 2,
                    paint);
        }
    }
}
