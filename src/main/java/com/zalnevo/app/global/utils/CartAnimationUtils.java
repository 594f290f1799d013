/*
 * Provides cart view animations: a pulse, two slide translations and a fly-to-cart effect.
 * flyToCart snapshots the start view into a bitmap and puts that copy in a transparent full-screen
 * layer added to the window's decor view. It then moves the copy toward the end view while
 * shrinking and spinning it. The bitmap rides along as the copy's tag, so AnimationEndRecycler can
 * recycle it and remove the layer when the animation ends.
 */
package com.zalnevo.app.global.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnevo.c.R;
import com.orhanobut.logger.Logger;

public class CartAnimationUtils {

    private CartAnimationUtils() {

    }

    public static void pulseView(View view) {
        // Grows to 130% about the view's centre; with fillAfter false the view snaps back to its
        // normal size when the 500 ms end.
        ScaleAnimation scaleAnim = new ScaleAnimation(1, 1.3f, 1, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        // 动画持续的时间
        scaleAnim.setDuration(500);
        // 动画播放完最后是否还原 false表示还原 true表示不还原
        scaleAnim.setFillAfter(false);
        view.startAnimation(scaleAnim);
    }

    public static TranslateAnimation createSlideInAnimation() {
        // Moves the view down from its place by half its own height over 300 ms, with x fixed.
        TranslateAnimation slideInAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
        slideInAnimation.setDuration(300);
        return slideInAnimation;
    }

    public static TranslateAnimation createSlideOutAnimation() {
        // Starts 30% of the view's own height below its place and slides up to it over 250 ms.
        TranslateAnimation slideOutAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.3f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        Log.e("Animation", "Succeed");
        slideOutAnimation.setDuration(250);
        return slideOutAnimation;
    }

    public static void flyToCart(final View startView, final View endView,
                                 final FragmentActivity activity) {
        long s = System.currentTimeMillis();
        ToastUtils.show(R.string.had_add_cart);
        Logger.d("CartAnimAdd" + "show toast cost time="
                + (System.currentTimeMillis() - s));
        // 获取起始点坐标
        int[] startLocation = new int[2];
        startView.getLocationInWindow(startLocation);

        ViewGroup anim_mask_layout = addOverlayLayout(activity);
        ImageView buyImg = new ImageView(activity);
        // The snapshot is the start view's current drawing at its exact size, so the flying copy
        // looks like the source while the source stays put; a view with zero width or height makes
        // createBitmap throw.
        Bitmap cache = Bitmap.createBitmap(startView.getWidth(),
                startView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cache);
        startView.draw(canvas);
        buyImg.setImageBitmap(cache);
        anim_mask_layout.addView(buyImg);

        // Window coordinates work directly as margins because the layer fills the decor view,
        // which begins at the window origin.
        View addView = setViewPosition(buyImg, startLocation);
        addView.setTag(cache);

        Logger.d("CartAnimAdd" + "addView cost time="
                + (System.currentTimeMillis() - s));

        int[] endLocation = new int[2];
        endView.getLocationInWindow(endLocation);

        // 计算位移
        int endX = endLocation[0] + endView.getWidth() / 2
                - (startLocation[0] + cache.getWidth() / 2);// 移动到目标View的x
        int endY = endLocation[1] + endView.getHeight() / 2
                - (startLocation[1] + cache.getHeight() / 2);// 移动到目标View的y
        TranslateAnimation translateAnimationX = new TranslateAnimation(0,
                endX, 0, 0);
        // Linear x combined with accelerating y makes the path curve instead of running straight.
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,
                0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // Scale factors shrink the copy to about 18 dp; if dp2px gives 54 px, a 200 px wide view
        // gets toX = 0.27.
        float targetSize = DensityUtils2.dp2px(18.0f);
        float toX = targetSize / startView.getWidth();
        float toY = targetSize / startView.getHeight();
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, toX,
                1, toY,
                Animation.ABSOLUTE,(float)(cache.getWidth()/2),
                Animation.ABSOLUTE,(float)(cache.getHeight()/2));
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setDuration(400);

        // Three full turns about the bitmap's centre, given in absolute pixels because the copy
        // has the bitmap's size.
        RotateAnimation rotate = new RotateAnimation(0, 1080,
                Animation.ABSOLUTE, cache.getWidth() / 2,
                Animation.ABSOLUTE, cache.getHeight() / 2);
        rotate.setDuration(400);

        // With false, each child keeps its own interpolator, and setDuration on the set gives
        // every child 400 ms, including the translations that set no duration themselves.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(rotate);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(400);// 动画的执行时间
        addView.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new AnimationEndRecycler(activity, addView,
                anim_mask_layout));
        Logger.d("CartAnimAdd" + "finish cost time="
                + (System.currentTimeMillis() - s));
    }

    /**
     * Cleans up after flyToCart: hides the flying copy, recycles the bitmap stored in its tag and
     * detaches the overlay layer from the decor view.
     */
    public static class AnimationEndRecycler implements Animation.AnimationListener {
        private FragmentActivity activity;
        private View animatedView;
        private View overlayLayout;

        public AnimationEndRecycler(FragmentActivity activity,
                                    View animatedView, View overlayLayout) {
            super();
            this.activity = activity;
            this.animatedView = animatedView;
            this.overlayLayout = overlayLayout;
        }

        // 动画的开始
        @Override
        public void onAnimationStart(Animation animation) {

        }

        // 动画的结束
        @Override
        public void onAnimationEnd(Animation animation) {
            // Hidden first so the copy is not drawn again with a bitmap that is about to be
            // recycled.
            animatedView.setVisibility(View.GONE);
            final ViewGroup anim_mask_layout = (ViewGroup) activity.getWindow()
                    .getDecorView();
            // The cleanup is posted instead of done here, so the view tree is not changed from
            // inside an animation callback that runs during drawing.
            anim_mask_layout.post(new Runnable() {
                public void run() {
                    // The type check and the reset to null mean the bitmap is recycled at most
                    // once, even if this runs again.
                    if (animatedView.getTag() != null
                            && animatedView.getTag() instanceof Bitmap) {
                        Bitmap bmp = (Bitmap) animatedView.getTag();
                        bmp.recycle();
                        animatedView.setTag(null);
                    }
                    anim_mask_layout.removeView(overlayLayout);
                }
            });
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }

    /**
     * 创建动画层
     */
    private static ViewGroup addOverlayLayout(FragmentActivity activity) {
        // The layer becomes the last child of the decor view, so it draws above the activity's
        // content; its transparent background leaves only the flying copy visible.
        ViewGroup anim_mask_layout = (ViewGroup) activity.getWindow()
                .getDecorView();// 获取DecorView
        LinearLayout anim_layout = new LinearLayout(activity);
        anim_layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        anim_layout.setBackgroundResource(android.R.color.transparent);
        anim_mask_layout.addView(anim_layout);
        return anim_layout;
    }

    /**
     * 设置动画View的位置
     */
    private static View setViewPosition(View buyImg, int[] loc) {
        // Positions the copy through left and top margins inside the overlay layer and returns the
        // same view.
        int x = loc[0];
        int y = loc[1];
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        buyImg.setLayoutParams(mLayoutParams);
        return buyImg;
    }

}
