/*
 * Binds used or expired value cards into item_card_package_used rows. The rows match the active
 * card list but use their own placeholder image and show a status label instead of the card name.
 * The label depends on the result of passing the card's end time and the pattern yyyy-MM-dd to
 * DateUtils.elapsedSince.
 */
package com.zalnevo.c.ui.mine.storagevaluecard.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.CardPackageBean;

import java.util.List;

public class CardPackageUsedAdapter extends BaseQuickAdapter<CardPackageBean.ListBean, BaseViewHolder> {

    private Activity activity;

    public CardPackageUsedAdapter(Activity activity, @Nullable List<CardPackageBean.ListBean> data) {
        super(R.layout.item_card_package_used, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardPackageBean.ListBean item) {
        convertUsedPackage(helper, item);
    }

    protected void convertUsedPackage(BaseViewHolder helper, CardPackageBean.ListBean item) {

        ImageView view = (ImageView) helper.getView(R.id.iv_bg);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Uses the same sizing as the active card rows: screen width minus two 16dp margins,
        // scaled by 290/690. With a 1080 px screen and 48 px margins, that gives 413 px.
        layoutParams.height = (ScreenUtils.getScreenWidth() - DensityUtils2.dpToPx(16f) * 2) * 290 / 690;
        view.setLayoutParams(layoutParams);

        Glide.with(activity).load(item.getValueCardImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_value_card_used_normal).error(R.drawable.ic_value_card_used_normal).into(view);
        helper.setText(R.id.tv_balance, item.getValueCardBalance());
        helper.setText(R.id.tv_end_time, "有效期至： " + item.getValueCardEndTime());

        long time = DateUtils.elapsedSince(item.getValueCardEndTime(), "yyyy-MM-dd");

        // A positive result shows the expired string; zero or a negative result shows already_use.
        if (time > 0) {
            helper.setText(R.id.tv_use_type, R.string.expired);
        } else {
            helper.setText(R.id.tv_use_type, R.string.already_use);
        }

        SpannableString ss = new SpannableString("NO. " + item.getValueCardCode());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.gray_light));
        // The span covers only "NO.", indexes 0 to 3, so the space and the code keep the default
        // color.
        ss.setSpan(foregroundColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_card_code, ss);
    }
}
