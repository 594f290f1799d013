/*
 * Builds a home-screen section with a paging banner of recommendation images, a row of coloured
 * indicator dots, and a vertical list of shop cards. Construction inflates the layout and binds
 * the four view fields. setData then fills the banner and the list, and it can be called again
 * because both are rebuilt each time. A banner page change moves the selected dot. Taps on banner
 * pages or shop cards go to one OnShopListViewClickListener, which is read at tap time and so can
 * be set before or after setData.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeShopListBean;
import com.zalnevo.c.model.data.entity.ShopBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class HomeShopListView extends FrameLayout {
    /**
     * Kept after initView so setShopListData can inflate shop cards later without looking the
     * inflater up again.
     */
    private LayoutInflater inflater;

    public HomeShopListView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HomeShopListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeShopListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_home_empty, this, true);
        // Must run after the inflate, because binding looks up the views by ID inside the layout
        // just attached.
        ButterKnife.bind(this);
    }

    /**
     * These fields are package-private because HomeShopListView_ViewBinding assigns them directly.
     */
    @BindView(R.id.rl_empty)
    FrameLayout rlEmpty;
    @BindView(R.id.empty_shop_banner)
    ConvenientBanner emptyShopBanner;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.ll_shop_list)
    LinearLayout llShopList;

    private OnShopListViewClickListener clickListener;

    public OnShopListViewClickListener getOnShopListViewClickListener() {
        return clickListener;
    }

    public void setOnShopListViewClickListener(OnShopListViewClickListener onShopListViewClickListener) {
        clickListener = onShopListViewClickListener;
    }

    /**
     * The banner is filled before the shop list. Each part clears its old views first, so a
     * repeated call replaces the content rather than adding to it.
     */
    public void setData(HomeShopListBean bean) {
        setBannerData(bean.getBannerSection().getRecommendList());
        setShopListData(bean.getShopList());
    }

    private void setShopListData(List<ShopBean> shopList){
        // Clearing comes before the empty check, so a null or empty list leaves the list container
        // empty.
        llShopList.removeAllViews();
        if (shopList == null || shopList.isEmpty()){
            return;
        }
        for (int i = 0 ; i < shopList.size(); i++){
            final ShopBean shop = shopList.get(i);
            // Passing the parent with attachToRoot false lets the item layout's size attributes
            // become LinearLayout params, and addView below does the attaching.
            View itemView = inflater.inflate(R.layout.item_home_shop,llShopList,false);
            ImageView ivShop = (ImageView) itemView.findViewById(R.id.iv_shop);
            TextView tvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            TextView tvShopAddr = (TextView) itemView.findViewById(R.id.tv_shop_addr);
            tvShopName.setText(shop.getShopName());
            tvShopAddr.setText(shop.getShopAddress());
            // The same drawable is shown while the cover loads and when it fails to load.
            Glide.with(getContext())
                    .load(shop.getShopCover())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_default_details_big)
                    .error(R.drawable.ic_default_details_big)
                    .into(ivShop);
            // The final local shop is captured, so each card reports its own ShopBean.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null){
                        clickListener.onShopClick(shop);
                    }
                }
            });
            llShopList.addView(itemView);
        }
    }

    private void setBannerData(final List<HomeRecommendBean> recommendList) {
        // An empty list hides the banner, stops its timer and clears the dots, and returns before
        // any listener or timer is set.
        if (recommendList == null || recommendList.isEmpty()){
            emptyShopBanner.stopTurning();
            emptyShopBanner.setVisibility(View.GONE);
            llIndicator.removeAllViews();
            return;
        }
        emptyShopBanner.setVisibility(View.VISIBLE);
        emptyShopBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (clickListener != null){
                    clickListener.onBannerClick(recommendList.get(position));
                }
            }
        });
        ViewGroup.LayoutParams lpBanner = emptyShopBanner.getLayoutParams();
        // Multiplying before dividing keeps precision with integer math. A 1080 px wide screen
        // gives 1080*798/750 = 1149 px, while dividing first would give 1*798 = 798.
        lpBanner.height = (ScreenUtils.getScreenWidth() *798/750);
        emptyShopBanner.requestLayout();
        llIndicator.removeAllViews();
        for (int i = 0; i < recommendList.size(); i++) {
             // Adding a 2 dp Space before every dot but the first gives n dots n-1 spacers. For 3
             // pages the children are dot, space, dot, space, dot.
             if (i != 0){
                 llIndicator.addView(new Space(getContext()),new LinearLayout.LayoutParams(DensityUtils2.dp2px(2.0F),ViewGroup.LayoutParams.MATCH_PARENT));
             }
            View itemView = createIndicatorDot(i);
            llIndicator.addView(itemView);
        }

        // Returns a new holder on each call, so every banner page gets its own ImageView.
        CBViewHolderCreator creator = new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolder();
            }
        };
        emptyShopBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Spacers are deselected too, which has no visible effect. With 3 pages, selecting
                // page 2 lights child index 4.
                for (int i = 0 ; i < llIndicator.getChildCount(); i++ ){
                    llIndicator.getChildAt(i).setSelected(false);
                }
                // indicators are separated by spacers, so each page's indicator sits at an even index
                llIndicator.getChildAt(position*2).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The same list goes to the pages and to the item-click listener, so a click position
        // indexes the matching HomeRecommendBean.
        emptyShopBanner.setPages(creator, recommendList);
        // The check keeps repeated setData calls from restarting a banner that is already cycling
        // every 2500 ms.
        if (!emptyShopBanner.isTurning()) {
            emptyShopBanner.startTurning(2500L);
        }
    }

    // posts a location-changed event with a fixed address
    public void postLocationChangedEvent(){
        // The event is posted on the default EventBus, and it reaches whatever subscribers are
        // registered there.
        EventMsg msg = new EventMsg();
        msg.type = EventMsg.EventType.LOCATION_CHANGED;
        AddrSearchRecordDbBean dbBean = new AddrSearchRecordDbBean();
        dbBean.setProvince("北京");
        dbBean.setCity("北京");
        dbBean.setDistrict("朝阳区");
        dbBean.setAddress("样例中心");
        dbBean.setLatitude("39.91000000000000");
        dbBean.setLongitude("116.40000000000000");
        msg.data = dbBean;
        EventBus.getDefault().post(msg);
    }

    private View createIndicatorDot(int pos){
        // The colour array is re-read and re-parsed for every dot. A dot's colour depends only on
        // its position.
        String[] colors = getContext().getResources().getStringArray(R.array.home_top_banner_colors);
        int[] colorRes = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            colorRes[i] = Color.parseColor(colors[i]);
        }
        // Colours repeat by position: with 5 colours, page 6 uses colour index 1.
        int colorSelect = colorRes[pos % colorRes.length];
        int colorUnSelect = colorSelect;
        // Only the alpha byte is scaled, and the RGB bits are kept. An opaque colour's alpha of
        // 255 becomes (int)(76.5) = 76.
        colorUnSelect = (int) (Color.alpha(colorUnSelect) * 0.3F) << 24 | colorUnSelect & 0xFFFFFF;

        ImageView image = new ImageView(getContext());
        // A width of 0 with weight 1 makes all dots share the width left after the 2 dp spacers.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        image.setLayoutParams(params);
        StateListDrawable colorState = new StateListDrawable();
        // StateListDrawable uses the first state that matches. The selected entry must precede the
        // enabled-only one, or a selected dot would also match enabled and show the faded colour.
        // A disabled dot matches neither entry and shows no colour.
        colorState.addState(new int[]{android.R.attr.state_selected,android.R.attr.state_enabled},new ColorDrawable(colorSelect));
        colorState.addState(new int[]{android.R.attr.state_enabled},new ColorDrawable(colorUnSelect));
        image.setImageDrawable(colorState);

        return image;
    }

    static class BannerImageHolder implements Holder<HomeRecommendBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // The view is stored in a field so UpdateUI can load into it. This relies on the
            // banner calling createView on a holder before UpdateUI.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        /**
         * FIT_XY from createView stretches the loaded image to fill the page. No placeholder is
         * set, so the view stays blank until loading finishes.
         */
        @Override
        public void UpdateUI(Context context, int position, HomeRecommendBean data) {
            //数据绑定
            Glide.with(context)
                    .load(data.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }


    /**
     * Both callbacks are invoked only when a listener is set at the moment of the tap.
     */
    public interface OnShopListViewClickListener{
        void onBannerClick(HomeRecommendBean bannerBean);
        void onShopClick(ShopBean shopBean);
    }
}
