/*
 * Draws a five-step membership level track: a full-width grey bar, a progress bar over it, one
 * icon, highlight and label per level, and a tip label placed along the bar. init inflates the
 * layout and, once it is laid out, sizes both bars. setLevels fills the labels with each level's
 * minimum growth value, and updateLevel marks the reached icons, moves the progress bar and tip,
 * and reports an icon's x position to the LevelChangeListener. The two setters can be called in
 * either order, because each stores its input and setLevels replays the last stored level.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.LevelIconUtils;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.MemberCenterLevelBean;

import java.util.List;

public class LevelView extends RelativeLayout {

    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.view_pg)
    View viewPg;

    @BindView(R.id.iv_bg_1)
    ImageView ivBg1;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;

    @BindView(R.id.iv_bg_2)
    ImageView ivBg2;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;

    @BindView(R.id.iv_bg_3)
    ImageView ivBg3;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;

    @BindView(R.id.iv_bg_4)
    ImageView ivBg4;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;

    @BindView(R.id.iv_bg_5)
    ImageView ivBg5;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.rl_5)
    RelativeLayout rl5;

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Holds the same five highlight views as ivBg1 to ivBg5, in level order, so setLevels can hide
     * them all in one loop.
     */
    @BindViews({R.id.iv_bg_1, R.id.iv_bg_2, R.id.iv_bg_3, R.id.iv_bg_4, R.id.iv_bg_5})
    List<ImageView> ivBGs;

    @BindViews({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5})
    List<ImageView> ivs;
    @BindViews({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5})
    List<TextView> tvs;


    /**
     * Reused by updateLevel and layoutProgress for the progress bar's params; showTips declares
     * its own local of the same name.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Null until setLevels runs; updateLevel does nothing beyond storing its arguments while this
     * is null or empty.
     */
    private List<MemberCenterLevelBean> levels;
    /**
     * Stays -1 until updateLevel is called; setLevels checks for -1 to know whether there is a
     * level to replay.
     */
    private int level = -1;
    private int growthValue = -1;
    /**
     * Set to the inflated content's measured width once the posted runnable in init runs; level 4
     * stretches the progress bar to this width.
     */
    private int maxWidth = -1;

    public interface LevelChangeListener {
        void onPositionChanged(int x);
    }

    private LevelChangeListener listener;

    public void setLevelChangeListener(LevelChangeListener listener) {
        this.listener = listener;
    }

    public LevelView(Context context) {
        super(context);
        init();
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout is inflated with attachToRoot false and added by hand at the end. The runnable
     * runs after the content has been laid out, so getWidth and iv1.getRight return real
     * positions: the grey bar spans the whole content, 5dp high, and the progress bar starts out
     * ending at the first icon's right edge.
     */
    private void init() {
        final View content = LayoutInflater.from(getContext()).inflate(R.layout.view_vip_center_level, this, false);
        ButterKnife.bind(this, content);
        content.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(content.getWidth(), DensityUtils2.dp2px(5f));
                maxWidth = content.getMeasuredWidth();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                viewBg.setLayoutParams(layoutParams);

                int x = iv1.getRight();
                layoutParams = new RelativeLayout.LayoutParams(x, DensityUtils2.dp2px(5f));
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                viewPg.setLayoutParams(layoutParams);
            }
        });
        addView(content);
    }

    /**
     * There can be at most five beans, since the labels come from tvs, which holds five views; a
     * sixth index throws IndexOutOfBoundsException. All labels get the unreached colour and all
     * highlights are hidden before any stored level is replayed, so each call starts from a clean
     * track.
     */
    public void setLevels(List<MemberCenterLevelBean> levels) {
        this.levels = levels;
        for (int i = 0; i < levels.size(); i++) {
            tvs.get(i).setText(getContext().getString(R.string.grown_value, levels.get(i).getGrowthValueMin()));
            tvs.get(i).setTextColor(ContextCompat.getColor(getContext(),R.color.vip_un_reached));
        }
        for(ImageView ivBG : ivBGs) {
            ivBG.setVisibility(INVISIBLE);
        }
        if (level != -1)
            updateLevel(level, growthValue);
    }

    /**
     * Any level outside 0 to 3 hides the tip, which covers level 4 (which never calls
     * layoutProgress) and unknown values. For levels 0 to 3, levels must hold at least level + 2
     * beans, because case n reads levels.get(n). Cases 2, 3 and 4 call notifyListener, which
     * throws UnsupportedOperationException when no listener is set, so the listener has to be
     * registered first. Icon positions are read with getLeft and getRight, so they only make sense
     * after layout.
     */
    public void updateLevel(int level, final int growthValue) {
        if (level < 0 || level >= 4) {
            tvTips.setVisibility(GONE);
        }
        this.level = level;
        this.growthValue = growthValue;

        if (levels == null || levels.isEmpty()) {
            return;
        }

        switch (level) {
            case 0:
                layoutProgress(levels.get(0), growthValue, iv1, iv2);
                showGrowthValue(tv1);
                break;
            case 1:
                iv2.setImageResource(LevelIconUtils.getLevelIcon(1));
                ivBg2.setVisibility(VISIBLE);
                layoutProgress(levels.get(1), growthValue, iv2, iv3);
                showGrowthValue(tv2);
                break;
            case 2:
                iv2.setImageResource(LevelIconUtils.getLevelIcon(1));
                iv3.setImageResource(LevelIconUtils.getLevelIcon(2));
                ivBg3.setVisibility(VISIBLE);
                layoutProgress(levels.get(2), growthValue, iv3, iv4);
                showGrowthValue(tv3);
                notifyListener(iv2);
                break;
            case 3:
                iv2.setImageResource(LevelIconUtils.getLevelIcon(1));
                iv3.setImageResource(LevelIconUtils.getLevelIcon(2));
                iv4.setImageResource(LevelIconUtils.getLevelIcon(3));
                ivBg4.setVisibility(VISIBLE);
                layoutProgress(levels.get(3), growthValue, iv4, iv5);
                showGrowthValue(tv4);
                notifyListener(iv3);
                break;
            case 4:
                iv2.setImageResource(LevelIconUtils.getLevelIcon(1));
                iv3.setImageResource(LevelIconUtils.getLevelIcon(2));
                iv4.setImageResource(LevelIconUtils.getLevelIcon(3));
                iv5.setImageResource(LevelIconUtils.getLevelIcon(4));
                ivBg5.setVisibility(VISIBLE);
                showGrowthValue(tv5);


                // At the top level there is no next icon to measure towards, so the bar is
                // stretched to the full measured width.
                layoutParams = (LayoutParams) viewPg.getLayoutParams();
                layoutParams.width = maxWidth;
                viewPg.setLayoutParams(layoutParams);

                notifyListener(iv3);
                break;
            default:
                break;
        }
        invalidate();
    }

    /**
     * Shows the user's current growth value, in the reached colour, under the current level's icon
     * in place of that level's minimum.
     */
    private void showGrowthValue(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(getContext(),R.color.category_gray));
        textView.setText(getContext().getString(R.string.grown_value, growthValue));
    }


    /**
     * Sends the left edge of the icon's parent container, measured within that container's own
     * parent, so a caller can scroll or align to it.
     */
    private void notifyListener(ImageView imageView) {
        if (listener != null) {
            RelativeLayout relativeLayout = (RelativeLayout) imageView.getParent();
            int x = relativeLayout.getLeft();
            listener.onPositionChanged(x);
        } else {
            throw new UnsupportedOperationException("u must set listener first");
        }
    }

    /**
     * The level parameter receives updateLevel's growthValue. Exactly at the bean's minimum, the
     * bar ends 4dp before the start icon's right edge. Otherwise the bar runs from the start
     * icon's right edge towards the left edge of the end icon, in proportion. For example, with
     * min 100, max 200 and growth 150, percent is 0.5; with currentLevelLeft 80 and nextLevelLeft
     * 180, x rounds to 130. In both branches the tip gets max + 1 - growth, here 51.
     */
    private void layoutProgress(MemberCenterLevelBean bean, int level, ImageView start, ImageView end) {
        if (level == bean.getGrowthValueMin()) {
            layoutParams = (LayoutParams) viewPg.getLayoutParams();

            RelativeLayout relativeLayout = (RelativeLayout) start.getParent();
            layoutParams = new RelativeLayout.LayoutParams(start.getRight() + relativeLayout.getLeft() - DensityUtils2.dp2px(4f), DensityUtils2.dp2px(5f));
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            viewPg.setLayoutParams(layoutParams);

            int x = relativeLayout.getLeft() + start.getRight();
            showTips(x, getContext().getString(R.string.level_tips, bean.getGrowthValueMax() + 1 - level));
        } else {
            layoutParams = (LayoutParams) viewPg.getLayoutParams();
            int total = bean.getGrowthValueMax() - bean.getGrowthValueMin();
            int has = level - bean.getGrowthValueMin();

            int currentLevelLeft = start.getRight() + ((RelativeLayout) start.getParent()).getLeft();
            int nextLevelLeft = ((RelativeLayout) end.getParent()).getLeft() + end.getLeft();

            float percent = (float) has / total;
            int x = (int) Math.rint(currentLevelLeft + (nextLevelLeft - currentLevelLeft) * percent);

            layoutParams = new RelativeLayout.LayoutParams(x, DensityUtils2.dp2px(5f));
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            viewPg.setLayoutParams(layoutParams);
            showTips(currentLevelLeft, getContext().getString(R.string.level_tips, bean.getGrowthValueMax() + 1 - level));
        }
    }

    /**
     * Places the tip at x pixels from the left and 60 pixels above its parent's vertical middle.
     * The margins are changed on the existing params object, so requestLayout is needed to apply
     * them.
     */
    private void showTips(int x, String tips) {
        tvTips.setText(tips);
        int offsetY = ((RelativeLayout) tvTips.getParent()).getHeight() / 2 - 60;
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) tvTips.getLayoutParams();
        layoutParams.leftMargin = x;
        layoutParams.topMargin = offsetY;
        tvTips.requestLayout();
    }

}
