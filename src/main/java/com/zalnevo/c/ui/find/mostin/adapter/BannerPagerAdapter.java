/*
 * Shows a list of recommendation banners as ViewPager pages. Each page is inflated from a layout,
 * its cover is loaded through Glide with rounded corners, and a tap on the cover is passed with
 * the page position to an optional listener. instantiateItem returns the page view itself as the
 * page key, so isViewFromObject compares by identity and destroyItem removes that same view. The
 * list is kept by reference, so a caller that changes it must notify the pager.
 */
package com.zalnevo.c.ui.find.mostin.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zalnevo.app.global.utils.transform.RoundedCornerTransformation;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.data.entity.MostInBean;
import com.zalnevo.c.ui.find.mostin.callback.OnMostInItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<MostInBean.RecommendListBean> banners;
    private OnMostInItemClickListener listener;

    public BannerPagerAdapter(Context context, List<MostInBean.RecommendListBean> datas) {
        this.context = context;
        banners = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages and never calls
        // instantiateItem.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the inflated view as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // The layout is inflated without a parent, so it is not attached here; it is added to the
        // container further down.
        View v = LayoutInflater.from(context).inflate(R.layout.item_most_in_banner, null);

        final RoundedImageView cover = (RoundedImageView) v.findViewById(R.id.riv_content_cover);
        // The error and placeholder drawables are the same, so a failed load looks just like one
        // still in progress.
        Glide.with(DqgApplication.getAppContext()).load(banners.get(position).getImgUrl())
                .transform(new RoundedCornerTransformation(DqgApplication.getAppContext()))
                .error(R.drawable.ic_default_color)
                .placeholder(R.drawable.ic_default_color)
                .into(cover);

        // position is fixed when the page is built, but listener is read at click time, so a
        // listener set later still gets the click.
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(cover, position);
                }
            }
        });

        // The page is appended to the pager's children.
        if (banners.size() > 0) {
            ((ViewPager) container).addView(v);
        }
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

    public OnMostInItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnMostInItemClickListener listener) {
        this.listener = listener;
    }
}
