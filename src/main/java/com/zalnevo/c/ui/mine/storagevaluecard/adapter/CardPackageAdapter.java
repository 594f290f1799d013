/*
 * Binds a user's value cards into item_card_package rows: a background image sized to the screen,
 * the balance, the end time, the card name and a card code with a dimmed prefix. The background
 * uses ic_value_card_normal both while loading and when the load fails.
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
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.CardPackageBean;

import java.util.List;

public class CardPackageAdapter extends BaseQuickAdapter<CardPackageBean.ListBean, BaseViewHolder> {

    private Activity activity;

    public CardPackageAdapter(Activity activity, @Nullable List<CardPackageBean.ListBean> data) {
        super(R.layout.item_card_package, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardPackageBean.ListBean item) {
        convertPackage(helper, item);
    }

    protected void convertPackage(BaseViewHolder helper, CardPackageBean.ListBean item) {

        ImageView view = (ImageView) helper.getView(R.id.iv_bg);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The image spans the screen width less 16dp on each side, at a 690:290 ratio. With a 1080
        // px screen and 16dp at 48 px, the height is (1080 - 96) * 290 / 690 = 413 px after
        // integer division.
        layoutParams.height = (ScreenUtils.getScreenWidth() - DensityUtils2.dpToPx(16f) * 2) * 290 / 690;
        view.setLayoutParams(layoutParams);

        Glide.with(activity).load(item.getValueCardImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_value_card_normal).error(R.drawable.ic_value_card_normal).into(view);
        helper.setText(R.id.tv_balance, item.getValueCardBalance());
        helper.setText(R.id.tv_end_time, "有效期至： " + item.getValueCardEndTime());
        helper.setText(R.id.tv_title, item.getValueCardName());


        SpannableString ss = new SpannableString("NO. " + item.getValueCardCode());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.gray_light));
        // Only indexes 0 to 3, the text "NO.", take the gray_light color; the space after it and
        // the card code keep the default color.
        ss.setSpan(foregroundColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_card_code, ss);
    }
}
