/*
 * Runs a store's home page: it takes a required store id from the launching intent, builds a
 * StorePresenter from it and asks it to refresh, then draws whatever the presenter sends back
 * through the StoreContract2.View2 callbacks. The header, service tags, rating, share data and
 * category tabs are filled in showStore, and the two-column goods grid is filled in showGoods. Tab
 * selection, search text and the error page's retry all go back to the presenter, which answers
 * through the same callbacks. Favoriting and the cart-badge count follow the same loop. The
 * presenter lives from onCreate until onDestroy releases it.
 */
package com.zalnevo.app.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.CartAnimationUtils;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.MyRatingBar;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.c.ui.goods.adapter.GoodsListAdapter;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;
import com.zalnevo.client.ui.store.adapter.StoreIndexTitleAdapter;
import com.zalnevo.app.ui.store.decoration.GoodsItemDecoration;
import com.zalnevo.c.wxapi.ShareMessage;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 店铺主页
 *
 */
public class StoreIndexActivity extends BaseShareActivity implements StoreContract2.View2 {
    /**
     * Intent extra keys: STORE_ID must hold a non-empty id when the activity is created, and
     * SEARCH_VALUE is read only when a later intent is delivered to the running instance.
     */
    public static final String STORE_ID = "store_id";
    public static final String SEARCH_VALUE = "search_value";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.cl_content)
    CoordinatorLayout clContent;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_icon_logo)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.mrb_store_star)
    MyRatingBar mrbStoreStar;
    @BindView(R.id.tv_rating)
    TextView tvRating;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_tag_1)
    ImageView ivTag1;
    @BindView(R.id.iv_tag_2)
    ImageView ivTag2;
    @BindView(R.id.iv_tag_3)
    ImageView ivTag3;
    @BindView(R.id.iv_new_user)
    ImageView ivNewUser;
    @BindView(R.id.tv_coupon_new)
    TextView tvCouponNew;
    @BindView(R.id.ll_new_user)
    LinearLayout llNewUser;
    @BindView(R.id.iv_coupon_common)
    ImageView ivCouponCommon;
    @BindView(R.id.tv_coupon_common)
    TextView tvCouponCommon;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_store_cart)
    LinearLayout llStoreCart;
    @BindView(R.id.store_card)
    NestedScrollView storeCard;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_empty_goods)
    TextView tvEmptyGoods;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    private GoodsListAdapter goodsAdapter;

    /**
     * Stays null until showStore receives a non-null store, and favorite taps are ignored until
     * then.
     */
    private StoreBean storeBean;
    private StoreContract2.Presenter presenter;
    private String storeId;
    /**
     * Rebuilt on each showStore, so while it is null a share tap is tracked but opens no dialog.
     */
    private ShareMessage shareMessage;

    /**
     * The presenter is created before the views are wired, and refresh runs last so the title bar
     * and adapter already exist when the presenter's callbacks touch them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_index);
        ButterKnife.bind(this);

        presenter = createPresenter();

        initTitleBar();
        initList();

        presenter.refresh();
    }


    private void initList() {
        // The store content stays hidden until showStore gets a non-null store, so an unloaded
        // page shows no empty header.
        clContent.setVisibility(View.GONE);

        goodsAdapter = new GoodsListAdapter(this);

        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.addItemDecoration(new GoodsItemDecoration(this));
        rvList.setAdapter(goodsAdapter);


        goodsAdapter.setListener(new OnGoodsClickListener() {
            @Override
            public void onGoodsClick(View view, GoodsBean goodsBean) {
                // addToCart reports whether the goods were accepted, and the fly-to-cart animation
                // toward the title bar's right icon and the tracking event only happen when it
                // returns true.
                if (presenter.addToCart(goodsBean)) {
                    CartAnimationUtils.flyToCart(view, titleBar.getRightImageView(), StoreIndexActivity.this);
                    BiTracker.trackEvent("61", String.valueOf(goodsBean.getGoodsId()), System.currentTimeMillis());
                }
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is mapped back to its GoodsBean through the adapter before
                // the detail page is opened.
                GoodsBean goodsBean = goodsAdapter.getItem(position);
                presenter.openGoodsDetail(goodsBean);
                BiTracker.trackEvent("60", String.valueOf(goodsBean.getGoodsId()), System.currentTimeMillis());
            }
        });
    }


    private void initTitleBar() {
        titleBar.setTitleText("店铺主页");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setRightIcon(R.drawable.ic_title_cart);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                CartActivity.start(getContext());
            }
        });


        // Clearing the search resets both the text and the hint and reloads the unfiltered store
        // through refresh.
        titleBar.setOnSearchClearListener(new TitleBar.OnSearchClearListener() {
            @Override
            public void onClick() {
                titleBar.setSearchText("");
                titleBar.setSearchHint(getString(R.string.search_foods_goods));
                presenter.refresh();
            }
        });
    }

    /**
     * Reads the store id from the intent, and a null or empty id makes onCreate throw
     * IllegalArgumentException before any view is wired.
     */
    private StoreContract2.Presenter createPresenter() {
        storeId = getIntent().getStringExtra(STORE_ID);
        if (TextUtils.isEmpty(storeId))
            throw new IllegalArgumentException("StoreIndexActivity storeId must be not null");
        return new StorePresenter(this, storeId);
    }

    @Override
    public void showStore(StoreBean store) {
        // The error page is hidden first, so a successful retry after showError clears it even
        // when the store turns out to be null.
        errorPage.setVisibility(View.GONE);

        // A null store changes nothing else, so the content stays hidden and earlier data stays on
        // screen.
        if (store == null) {
            return;
        }
        storeBean = store;
        clContent.setVisibility(View.VISIBLE);

        Glide.with(this)
                .load(store.getStoreIcon())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .placeholder(R.drawable.bg_circle_gray_divider)
                .error(R.drawable.bg_circle_gray_divider)
                .into(ivIcon);

        // For example, a 1080 px screen with 32 dp equal to 96 px gives a width of 984. Multiplied
        // by the two-place ratio (0.24 or 0.25, depending on how DecimalUtils rounds), that yields
        // a height of about 236 or 246 px.
        try {
            // cover height: content width scaled by the 170:690 ratio
            float width = ScreenUtils.getScreenWidth() - DensityUtils2.dp2px(32.0F);
            String rate = DecimalUtils.divideStrings("170", "690", 2);
            int height = DecimalUtils.toInt(DecimalUtils.multiplyStrings(String.valueOf(width), rate));
            ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
            layoutParams.height = height;
            ivCover.setLayoutParams(layoutParams);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        Glide.with(this)
                .load(store.getStoreCover())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(ivCover);

        tvName.setText(store.getStoreName() + "（" + store.getShopName() + "）");

        // The cast drops the fraction, so a 4.7 star value selects 4 stars while the text shows
        // the formatted value. An exact 0 shows the fixed zero label instead.
        mrbStoreStar.setCountSelected((int) store.getStar());
        if (store.getStar() != 0.0F) {
            tvRating.setText(getString(R.string.store_star, store.getStar()));
        } else {
            tvRating.setText("（0）");
        }


        tvType.setText(store.getTags());
        showServiceTags(store);

        setupShareMessage(store);
        ivCollect.setSelected(store.getIsCollect() == 1);

        setupCategoryIndicator(store.getStoreCateList());

        // With no categories there is no tab whose selection could call filterByCategory, so the
        // empty-goods label is shown directly.
        if (store.getStoreCateList() == null || store.getStoreCateList().isEmpty()) {
            showGoods(null);
        }
    }

    /**
     * Each known service key turns one tag image on and its absence turns it off. A null or empty
     * list returns early and leaves all three tags as they were.
     */
    private void showServiceTags(StoreBean store) {
        List<String> services = store.getServices();
        if (services == null || services.isEmpty()) {
            return;
        }

        if (services.contains("song")) {
            ivTag1.setVisibility(View.VISIBLE);
            ivTag1.setImageResource(R.drawable.ic_dine_way_delivery);
        } else {
            ivTag1.setVisibility(View.GONE);
        }

        if (services.contains("qu")) {
            ivTag2.setVisibility(View.VISIBLE);
            ivTag2.setImageResource(R.drawable.ic_dine_way_take);
        } else {
            ivTag2.setVisibility(View.GONE);
        }

        if (services.contains("tang")) {
            ivTag3.setVisibility(View.VISIBLE);
            ivTag3.setImageResource(R.drawable.ic_dine_way_inner);
        } else {
            ivTag3.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a fresh navigator for every store load. Non-adjust mode lets tabs keep their own
     * widths, and selecting a tab asks the presenter to filter goods by that tab's title.
     */
    private void setupCategoryIndicator(List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        StoreIndexTitleAdapter titleAdapter = new StoreIndexTitleAdapter(this, magicIndicator, titles);
        titleAdapter.setOnIndexSelectListener(new StoreIndexTitleAdapter.OnIndexSelectListener() {
            @Override
            public void onIndexSelected(int position, String title) {
                BiTracker.trackEvent("67", "category", System.currentTimeMillis());
                presenter.filterByCategory(title);
            }
        });
        commonNavigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    public void showCartCount(int count) {
        titleBar.setBadge(count);
    }

    /**
     * Bound to both the store-cart bar and the comment area, but only the store-cart id is handled
     * in the switch, where it tracks the tap and opens the store detail.
     */
    @OnClick({R.id.ll_store_cart, R.id.rl_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_store_cart:
                BiTracker.trackEvent("63", "viewshoppingcar", System.currentTimeMillis());
                presenter.openStoreDetail();
                break;
        }
    }

    /**
     * Not logged in sends the user to login. Otherwise the collect icon's current selected state
     * picks between cancelling and adding the favorite.
     */
    @OnClick({R.id.iv_collect})
    public void onCollectClick(View v) {
        if (ActivityNavigator.isLogin(this)) {
            if (storeBean != null) {
                // The selected state only flips in onFavoriteAdded or onFavoriteRemoved, so taps
                // made before the presenter answers send the same request again.
                if (ivCollect.isSelected()) {
                    BiTracker.trackEvent("65", "cancelfavoriate", System.currentTimeMillis());
                    presenter.cancelCollectStore(String.valueOf(storeBean.getStoreId()), String.valueOf(237));
                } else {
                    BiTracker.trackEvent("64", "favoriate", System.currentTimeMillis());
                    presenter.collectStore(String.valueOf(storeBean.getStoreId()), String.valueOf(237));
                }
            }
        } else {
            ActivityNavigator.toLogin(this);
        }
    }

    @OnClick({R.id.iv_share})
    public void onShareClick() {
        BiTracker.trackEvent("62", "share", System.currentTimeMillis());
        if (shareMessage != null) {
            showShareDialog(shareMessage);
        }
    }

    /**
     * Title and image come from the same store fields as the header. The link is the store-share
     * string resource formatted with the store id.
     */
    private void setupShareMessage(StoreBean store) {
        shareMessage = new ShareMessage();
        shareMessage.setTitle(store.getStoreName() + "（" + store.getShopName() + "）");
        shareMessage.setImageUrl(store.getStoreIcon());
        shareMessage.setDescription(getString(R.string.share_message_store));
        shareMessage.setUrl(getString(R.string.share_url_store, String.valueOf(store.getStoreId())));
    }

    /**
     * Called by the presenter once the favorite request succeeds, and it marks the icon selected
     * so the next tap cancels.
     */
    @Override
    public void onFavoriteAdded() {
        // collect success
        ivCollect.setSelected(true);
        ToastUtils.showShort(R.string.collect_success);
    }

    @Override
    public void onFavoriteRemoved() {
        //cancel fav success
        ivCollect.setSelected(false);
        ToastUtils.showShort(R.string.cancel_collect_ok);
    }

    /**
     * The adapter always gets the list, even null. An empty or null list hides the grid and shows
     * the empty-goods label instead.
     */
    @Override
    public void showGoods(List<GoodsBean> goods) {
        goodsAdapter.setNewData(goods);
        if (goods == null || goods.isEmpty()) {
            rvList.setVisibility(View.GONE);
            tvEmptyGoods.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            tvEmptyGoods.setVisibility(View.GONE);
        }
    }


    /**
     * Retry simply calls refresh again, and the next successful showStore hides the page.
     */
    @Override
    public void showError(String errorCode, String message) {
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.showErrorPage(errorPage, errorCode, message, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.refresh();
            }
        });
    }

    /**
     * The search value is passed through to the presenter and the title bar as delivered, null
     * included.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String search = intent.getStringExtra(SEARCH_VALUE);
        presenter.search(search);
        titleBar.setSearchText(search);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    /**
     * The presenter is released after the base class is done, and its callbacks must not touch
     * views after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
}
