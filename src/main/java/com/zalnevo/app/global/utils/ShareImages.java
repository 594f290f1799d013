/*
 * Renders share posters off-screen. It inflates a layout, fills it with text and with bitmaps
 * loaded through Glide, forces a measure and layout at screen width, and captures the result into
 * a Bitmap handed to a ShareImageCallback. Each public method calls onPrepare first, then chains
 * asynchronous loads so that both the success and the failure callback of each step start the next
 * one. The chain ends in onBitmapReady or, for the group goods poster, onTwoBitmapsReady with a
 * second, friend-feed image. The static shareDone flag is reset by the group flows and set when
 * they capture, so each group run captures at most once.
 */
package com.zalnevo.app.global.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.google.zxing.WriterException;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShareImages {

    /**
     * 图片加载一次的情况
     */
    public static void shareImageWithBackground(final BaseShareActivity activity, String imageUrl, final String contentText, final String contentUrl, final ShareImageCallback callback) {
        // onPrepare runs synchronously before any inflation or Glide request, so the caller hears
        // about the share before any loading starts.
        callback.onPrepare();
        // The view is inflated with no parent, so it is never attached to a window. It must be
        // measured and laid out by hand before it can be captured.
        final View view = LayoutInflater.from(activity).inflate(R.layout.view_share_image, null, false);
        final ImageView ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        final ImageView ivCode = (ImageView) view.findViewById(R.id.iv_code);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivCode.getLayoutParams();
        // The QR code's top margin scales a 385.5dp offset, defined for a 375dp-wide reference, to
        // the real screen width. Multiplying before dividing keeps integer precision. If the
        // screen is exactly dp2px(375f) pixels wide, the margin is dp2px(385.5f); a screen twice
        // that wide gets twice the margin.
        layoutParams.setMargins(0, DensityUtils2.dp2px(385.5f) * ScreenUtils.getScreenWidth() / DensityUtils2.dp2px(375f), 0, 0);
        ivCode.setLayoutParams(layoutParams);
        if (!StringUtils.isEmpty(imageUrl)) {
            // SIZE_ORIGINAL asks Glide for the full-size bitmap rather than one scaled to a view.
            // SOURCE keeps the original download in the disk cache.
            Glide.with(activity).load(imageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // A null result falls back to the same bundled default background used on
                    // failure and when no URL is given.
                    if (resource == null) {
                        resource = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_share_def_bg);
                    }
                    Bitmap bitmap = BitmapUtils.toShareBitmap(resource);
                    ivBg.setImageBitmap(bitmap);
                    // The code image step starts only after the background is set, so the final
                    // capture includes the background.
                    loadCodeImage(activity, view, ivCode, contentText, contentUrl, callback);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    Bitmap picture = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_share_def_bg);
                    Bitmap bitmap = BitmapUtils.toShareBitmap(picture);
                    ivBg.setImageBitmap(bitmap);
                    loadCodeImage(activity, view, ivCode, contentText, contentUrl, callback);
                }
            });
        }
        else {
            // Without a background URL, the default is decoded synchronously and the code step
            // follows at once, so the callback may fire before this method returns.
            final Bitmap bitmap = BitmapUtils.toShareBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_share_def_bg));
            ivBg.setImageBitmap(bitmap);
            loadCodeImage(activity, view, ivCode, contentText, contentUrl, callback);
        }
    }

    // 有二维码图片地址时加载图片，否则由文本生成二维码
    private static void loadCodeImage(final BaseShareActivity activity, final View view, final ImageView ivCode, final String contentText, final String contentUrl, final ShareImageCallback callback) {
        // Three outcomes reach finishShareImage. A downloaded code image is used if the download
        // succeeds. If the download yields null or fails, a QR code is generated from contentText
        // at 150dp square. With no URL at all, the QR code is generated directly. If generation
        // throws WriterException, the bitmap stays null.
        if (!StringUtils.isEmpty(contentUrl)) {
            Glide.with(activity).load(contentUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource == null) {
                        try {
                            resource = QrCodeUtils.createQrCode(contentText, DensityUtils2.dp2px(150f), DensityUtils2.dp2px(150f), 0);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }
                    finishShareImage(ivCode, resource, view, callback);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    Bitmap qrCodeBitmap = null;
                    try {
                        qrCodeBitmap = QrCodeUtils.createQrCode(contentText, DensityUtils2.dp2px(150f), DensityUtils2.dp2px(150f), 0);
                    } catch (WriterException e1) {
                        e1.printStackTrace();
                    }
                    finishShareImage(ivCode, qrCodeBitmap, view, callback);
                }
            });
        }
        else {
            Bitmap qrCodeBitmap = null;
            try {
                qrCodeBitmap = QrCodeUtils.createQrCode(contentText, DensityUtils2.dp2px(150f), DensityUtils2.dp2px(150f), 0);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            finishShareImage(ivCode, qrCodeBitmap, view, callback);
        }
    }

    /**
     * A null codeUrl leaves ivCode showing whatever the layout gave it. Only the fl_bg frame, not
     * the whole inflated view, ends up in the captured bitmap.
     */
    private static void finishShareImage(ImageView ivCode, Bitmap codeUrl, View view, ShareImageCallback callback) {
        if (codeUrl != null) {
            ivCode.setImageBitmap(codeUrl);
        }
        // The detached view has no size until it is measured and laid out here, so this call must
        // come before the capture.
        measureAndLayout(view, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        Bitmap bitmap = BitmapUtils.captureView((FrameLayout) view.findViewById(R.id.fl_bg));
        callback.onBitmapReady(bitmap);
    }

    private static void measureAndLayout(View view, final int screenWidth, final int screenHeight) {
        // The first layout gives the tree full-screen bounds. The measure then fixes the width to
        // the screen and allows a height up to (1 << 30) - 1, the largest size a MeasureSpec can
        // carry, so the content decides the height. The final layout applies that measured size.
        view.layout(0, 0, screenWidth, screenHeight);
        view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }


    /**
     * 拼团商品列表分享图
     */
    public static void shareGroupGoodsList(final BaseShareActivity activity, String imageUrl, final String contentText, final String contentUrl, final ShareImageCallback callback) {
        callback.onPrepare();
        // Clearing the static flag lets this run's final capture happen. If it were left true from
        // an earlier group run, the guarded finish would be skipped.
        shareDone = false;
        final View view = LayoutInflater.from(activity).inflate(R.layout.view_o2o_group_goods_list_share_image, null, false);
        final RoundedImageView ivBg = (RoundedImageView) view.findViewById(R.id.iv_bg);
        final ImageView ivCode = (ImageView) view.findViewById(R.id.iv_code);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(contentText);
        // 加载图片
        Glide.with(activity).load(imageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // showLoadingView(false) is called as each load step completes, whichever way the
                // step ends.
                activity.showLoadingView(false);
                Bitmap bitmap = BitmapUtils.toShareBitmap(resource);
                ivBg.setImageBitmap(bitmap);
                loadCodeAndFinish(activity, contentUrl, ivCode, view, callback);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                activity.showLoadingView(false);
                loadCodeAndFinish(activity, contentUrl, ivCode, view, callback);
            }
        });
    }

    /**
     * Because the field is static, it is shared by every call. The group flows set it false at
     * start, finishRelativeLayout and finishTwoRelativeLayouts set it true, and the code-image
     * callbacks check it before capturing.
     */
    private static boolean shareDone;

    /**
     * Loads run strictly in order: remote background, goods image for the main view, the same
     * goods image again for the friend view, then the code image. After the last step, both views
     * are captured together. Text fields are filled synchronously before the first load.
     */
    public static void shareO2OGroupGoods(final BaseShareActivity activity, String imageUrlBg, final String shareCodeUrl, final String goodsImageUrl, String title, String oldPrice, String price, String spec, String groupCount, final ShareImageCallback callback) {
        callback.onPrepare();
        shareDone = false;
        final View view = LayoutInflater.from(activity).inflate(R.layout.view_o2o_group_goods_share_image, null, false);

        final ImageView ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        final ImageView ivCode = (ImageView) view.findViewById(R.id.iv_code);

        final ImageView ivGoodsIcon = (ImageView) view.findViewById(R.id.iv_goods_icon);

        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        final TextView tvOldPrice = (TextView) view.findViewById(R.id.tv_old_price);
        final TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        final TextView tvSpec = (TextView) view.findViewById(R.id.tv_spec);
        final TextView tvGroupCount = (TextView) view.findViewById(R.id.tv_group_count);

        // The bundled background is set first, so the poster keeps a background if the remote one
        // at imageUrlBg fails to load.
        Bitmap bitmap = BitmapUtils.toShareBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_xcx_o2o_group_goods_share));
        ivBg.setImageBitmap(bitmap);

        tvTitle.setText(title);
        // The old price gets a currency sign and strike-through; the current price is set without
        // the sign. setFlags replaces the paint's flags with just these two.
        tvOldPrice.setText("￥" + PriceFormatter.format(oldPrice));
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvPrice.setText(PriceFormatter.format(price));

        // An empty spec leaves tvSpec as the layout defines it. A non-empty spec is shown after a
        // slash; for example, "500g" becomes "/500g".
        if (!TextUtils.isEmpty(spec)) {
            tvSpec.setText("/" + spec);
        }
        // The group size is shown only when given; for example, "3" becomes "3人团". Otherwise the
        // view is set to GONE, so it takes no space in the capture.
        if (!TextUtils.isEmpty(groupCount)) {
            tvGroupCount.setVisibility(View.VISIBLE);
            tvGroupCount.setText(groupCount + "人团");
        } else {
            tvGroupCount.setVisibility(View.GONE);
        }

        // 朋友圈分享图
        final View friendView = LayoutInflater.from(activity).inflate(R.layout.view_o2o_group_goods_share_friend_image, null, false);

        // The friend view repeats the goods image, prices, spec and group size. It gets no title
        // or code image here.
        final ImageView ivFriendGoodsIcon = (ImageView) friendView.findViewById(R.id.iv_goods_icon);
        final TextView tvFriendOldPrice = (TextView) friendView.findViewById(R.id.tv_old_price);
        final TextView tvFriendPrice = (TextView) friendView.findViewById(R.id.tv_price);
        final TextView tvFriendSpec = (TextView) friendView.findViewById(R.id.tv_spec);
        final TextView tvFriendGroupCount = (TextView) friendView.findViewById(R.id.tv_group_count);


        tvFriendOldPrice.setText("￥" + PriceFormatter.format(oldPrice));
        tvFriendOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvFriendPrice.setText(PriceFormatter.format(price));
        if (!TextUtils.isEmpty(spec)) {
            tvFriendSpec.setText("/" + spec);
        }
        if (!TextUtils.isEmpty(groupCount)) {
            tvFriendGroupCount.setVisibility(View.VISIBLE);
            tvFriendGroupCount.setText(groupCount + "人团");
        } else {
            tvFriendGroupCount.setVisibility(View.GONE);
        }


        // 加载图片
        Glide.with(activity).load(imageUrlBg).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                activity.showLoadingView(false);
                Bitmap bitmap = BitmapUtils.toShareBitmap(resource);
                ivBg.setImageBitmap(bitmap);
                // 加载商品图片
                loadGroupGoodsImages(activity, shareCodeUrl, goodsImageUrl, ivCode, ivFriendGoodsIcon, ivGoodsIcon, view, friendView, callback);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                activity.showLoadingView(false);
                loadGroupGoodsImages(activity, shareCodeUrl, goodsImageUrl, ivCode, ivFriendGoodsIcon, ivGoodsIcon, view, friendView, callback);
            }
        });
    }

    private static void loadGroupGoodsImages(final BaseShareActivity activity, final String shareCodeUrl, final String goodsImageUrl, final ImageView ivCode, final ImageView ivFriendGoodsIcon, final ImageView ivGoodsIcon, final View view, final View friendView, final ShareImageCallback callback) {
        // Both outcomes continue the chain. On failure, ivGoodsIcon keeps its layout image.
        Glide.with(activity).load(goodsImageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                activity.showLoadingView(false);
                Bitmap bitmap = BitmapUtils.toShareBitmap(resource);
                ivGoodsIcon.setImageBitmap(bitmap);
                loadGroupFriendImage(activity, goodsImageUrl, ivFriendGoodsIcon, shareCodeUrl, ivCode, view, friendView, callback);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                activity.showLoadingView(false);
                loadGroupFriendImage(activity, goodsImageUrl, ivFriendGoodsIcon, shareCodeUrl, ivCode, view, friendView, callback);
            }
        });
    }

    private static void loadGroupFriendImage(final BaseShareActivity activity, final String goodsImageUrl, final ImageView ivFriendGoodsIcon, final String shareCodeUrl, final ImageView ivCode, final View view, final View friendView, final ShareImageCallback callback) {
        // goodsImageUrl is requested a second time, for the friend view. With SOURCE disk caching,
        // this request can be served from the cached original.
        Glide.with(activity).load(goodsImageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                activity.showLoadingView(false);
                Bitmap bitmap = BitmapUtils.toShareBitmap(resource);
                ivFriendGoodsIcon.setImageBitmap(bitmap);
                loadQrAndFinish(activity, shareCodeUrl, ivCode, view, friendView, callback);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                activity.showLoadingView(false);
                loadQrAndFinish(activity, shareCodeUrl, ivCode, view, friendView, callback);
            }
        });
    }

    private static void loadQrAndFinish(BaseShareActivity activity, String shareCodeUrl, final ImageView ivCode, final View view, final View friendView, final ShareImageCallback callback) {
        // This is the last step of the group goods chain. Both outcomes capture both views,
        // guarded by shareDone, so the capture runs only if no finish has happened since this flow
        // reset the flag.
        Glide.with(activity).load(shareCodeUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ivCode.setImageBitmap(resource);
                if (!shareDone) {
                    finishTwoRelativeLayouts(view, friendView, callback);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                if (!shareDone) {
                    finishTwoRelativeLayouts(view, friendView, callback);
                }
            }
        });
    }

    private static void loadCodeAndFinish(final BaseShareActivity activity, String contentUrl, final ImageView ivCode, final View view, final ShareImageCallback callback) {
        // Unlike loadCodeImage, there is no QR fallback here. A failed load leaves ivCode with its
        // layout image, and the poster is captured anyway.
        Glide.with(activity).load(contentUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ivCode.setImageBitmap(resource);
                if (!shareDone) {
                    finishRelativeLayout(view, callback);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                if (!shareDone) {
                    finishRelativeLayout(view, callback);
                }
            }
        });

    }

    private static void finishRelativeLayout(View view, ShareImageCallback callback) {
        // The flag is set before the capture, so any later guarded call in the same run skips
        // capturing.
        shareDone = true;
        final int screenWidth = ScreenUtils.getScreenWidth();
        final int screenHeight = ScreenUtils.getScreenHeight();
        measureAndLayout(view, screenWidth, screenHeight);
        // Only the rl_bg container is captured and passed to onBitmapReady.
        Bitmap bitmap = BitmapUtils.captureView((RelativeLayout) view.findViewById(R.id.rl_bg));
        callback.onBitmapReady(bitmap);
    }

    private static void finishTwoRelativeLayouts(View view, View friendView, ShareImageCallback callback) {
        // The flag is raised before the two captures, matching finishRelativeLayout.
        shareDone = true;
        final int screenWidth = ScreenUtils.getScreenWidth();
        final int screenHeight = ScreenUtils.getScreenHeight();
        measureAndLayout(view, screenWidth, screenHeight);
        Bitmap bitmap = BitmapUtils.captureView((RelativeLayout) view.findViewById(R.id.rl_bg));
        // Both views are laid out at the same screen size and captured from their own rl_bg. The
        // main poster is passed first and the friend-feed poster second.
        measureAndLayout(friendView, screenWidth, screenHeight);
        Bitmap friendBitmap = BitmapUtils.captureView((RelativeLayout) friendView.findViewById(R.id.rl_bg));
        callback.onTwoBitmapsReady(bitmap, friendBitmap);
    }

    /**
     * Callers get onPrepare at the start, then one ready call. shareImageWithBackground and
     * shareGroupGoodsList end in onBitmapReady; shareO2OGroupGoods ends in onTwoBitmapsReady.
     * Ready calls arrive from Glide result callbacks, or synchronously when
     * shareImageWithBackground needs no download.
     */
    public interface ShareImageCallback {

        void onPrepare();

        void onBitmapReady(Bitmap bitmap);

        void onTwoBitmapsReady(Bitmap bitmap, Bitmap tempBitmap);
    }
}
