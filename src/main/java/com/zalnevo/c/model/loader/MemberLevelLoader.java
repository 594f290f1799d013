/*
 * Builds the steps of a member level progress display from a list of levels and the member's
 * growth value. Each level becomes a StepBean with a label, a state and an icon. The level whose
 * range holds growth also gets a fill fraction and sets the growth still needed, which goes into
 * the message. Icons are loaded through Glide with a blocking get, so the method waits until each
 * image is fetched.
 */
package com.zalnevo.c.model.loader;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.internal.base.loader.DataLoader;
import com.zalnevo.c.model.data.entity.LevelStepDataBean;
import com.zalnevo.c.model.data.entity.MemberCenterLevelBean;
import com.zalnevo.c.model.data.entity.StepBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class MemberLevelLoader extends DataLoader {
    private Context context;
    private List<MemberCenterLevelBean> levels;
    private int growth;
    private int currentLevel;

    @Override
    public Object loadInBackground() {
        return buildLevelSteps();
    }

    public MemberLevelLoader(Context context, List<MemberCenterLevelBean> levels, int growth, int currentLevel) {
        super(context);
        this.context = context;
        this.levels = levels;
        this.growth = growth;
        this.currentLevel = currentLevel;
    }

    public LevelStepDataBean buildLevelSteps() {
        LevelStepDataBean bean = new LevelStepDataBean();
        List<StepBean> steps = new ArrayList<>();
        int difference = 0;
        try {
            for (int index = 0; index < levels.size(); ++index) {
                MemberCenterLevelBean item = levels.get(index);
                StepBean step = new StepBean();
                step.setName(item.getLevelName() + "\n成长值" + item.getGrowthValueMin() + "+");

                // Both ends of a range are inclusive. Example: with min 100 and max 199, growth
                // 150 gives state 0, difference 50 and a schedule of 50/99, about 0.51. Growth 250
                // gives state 1, and growth 50 gives state -1 with the unachieved icon.
                if (growth <= item.getGrowthValueMax() && growth >= item.getGrowthValueMin()) {
                    step.setState(0);
                    // difference is set only by an in-range level. If none matches it stays 0, and
                    // if several match, the last one wins.
                    difference = item.getGrowthValueMax() - growth + 1;
                    step.setSchedule(((float) growth - item.getGrowthValueMin()) / (item.getGrowthValueMax() - item.getGrowthValueMin()));
                    step.setDrawable(new BitmapDrawable(context.getResources(), Glide.with(context).load(item.getAchieveIcon()).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).into(200, 200).get()));
                } else if (growth > item.getGrowthValueMax()) {
                    step.setState(1);
                    step.setDrawable(new BitmapDrawable(context.getResources(), Glide.with(context).load(item.getAchieveIcon()).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).into(200, 200).get()));
                } else {
                    step.setState(-1);
                    step.setDrawable(new BitmapDrawable(context.getResources(), Glide.with(context).load(item.getUnachieveIcon()).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).into(200, 200).get()));
                }
                steps.add(step);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
            return null;
        } catch (ExecutionException e) {
            e.printStackTrace();
            return null;
        }
        bean.setMsg("还需" + difference + "成长值");
        bean.setSteps(steps);
        return bean;
    }
}
