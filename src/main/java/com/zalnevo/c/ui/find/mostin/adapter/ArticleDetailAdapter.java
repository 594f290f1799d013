/*
 * Renders an article body as a RecyclerView list of ModularListBean blocks: text, pictures, a
 * video cover, an empty block, grids of goods, and step blocks of a cover plus text. The
 * constructor maps each item type number to a layout, and the multi-item base adapter inflates
 * that layout and calls convert, which hands the holder to bindItem to fill it by view type. Goods
 * blocks nest a second RecyclerView with one of three goods adapters; a tap opens a goods page
 * through ActivityNavigator, and a cart button tap goes to the optional OnGoodsClickListener.
 * Pictures are sized to the screen width from a size string and drawn with rounded corners through
 * Glide.
 */
package com.zalnevo.c.ui.find.mostin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.transform.RoundedCornerTransformation;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsStoreBean;
import com.zalnevo.c.model.data.entity.ModularListBean;
import com.zalnevo.c.ui.web.WebActivity;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ArticleDetailAdapter extends BaseMultiItemQuickAdapter<ModularListBean, BaseViewHolder> {
    /**
     * Used for window metrics, Glide requests, starting the video and web screens, and opening
     * goods pages.
     */
    private Activity activity;

    /**
     * Optional; while null, taps on a goods cart button are ignored.
     */
    private OnGoodsClickListener goodsClickListener;

    //修饰一条数据
    @Override
    protected void convert(BaseViewHolder helper, ModularListBean item) {

        // The base adapter calls convert on every bind, including rebinds of recycled holders, so
        // whatever bindItem sets on a view stays there until a later bind of that holder changes
        // it.
        bindItem(helper, item);
    }

    public ArticleDetailAdapter(Activity activity, List<ModularListBean> data) {
        super(data);
        // 643 and 644 share the picture layout and differ only in the click handling bindItem
        // adds; 646 gets a layout but no case in bindItem, so its rows are inflated and never
        // filled.
        addItemType(642, R.layout.item_find_text);
        addItemType(643, R.layout.item_find_pic);
        addItemType(644, R.layout.item_find_pic);
        addItemType(645, R.layout.item_find_video);
        addItemType(646, R.layout.item_find_empty);
        addItemType(647, R.layout.item_find_goods_one_list);
        addItemType(648, R.layout.item_find_goods_two_list);
        addItemType(649, R.layout.item_find_goods_three_list);
        addItemType(695, R.layout.item_find_step);
        this.activity = activity;
    }

    protected void bindItem(BaseViewHolder holder, final ModularListBean s) {
        // The switch goes by the holder's view type, which the base adapter derives from the
        // item's type, so each case can rely on the views of the layout registered for that
        // number.
        switch (holder.getItemViewType()) {
            case 642:
                holder.setText(R.id.tv_find_item_text, s.getText());
                break;

            case 643:
            case 644:
                RoundedImageView rivFindPic = holder.getView(R.id.riv_find_item_pic);

                // Resizing happens only when the URL is non-empty and the size lookup returns
                // text; otherwise the view keeps the layout's size, or the size a previous bind of
                // this holder left on it.
                if (!TextUtils.isEmpty(s.getImgUrl())) {
                    String weightAndHeight = DensityUtils2.getImageSize(s.getImgUrl());
                    if (!TextUtils.isEmpty(weightAndHeight)) {
                        // The size text is split on x and parsed as two integers, and the shown
                        // height is the available width times the second part over the first, in
                        // integer arithmetic. For example 750x500 on a 1080 px wide display where
                        // 32 dp comes to 96 px gives width 984 and height 984 * 500 / 750 = 656.
                        // Fewer than two parts, a non-numeric part or a zero first part makes this
                        // throw.
                        String[] weightAndHeightArr = weightAndHeight.split("x");
                        WindowManager wm = (WindowManager) activity
                                .getSystemService(Context.WINDOW_SERVICE);
                        int width = (wm.getDefaultDisplay().getWidth()) - DensityUtils2.dp2px(32);
                        int weight = Integer.valueOf(weightAndHeightArr[1]);
                        int height = Integer.valueOf(weightAndHeightArr[0]);

                        // The cast needs the picture view's parent in item_find_pic to be a
                        // RelativeLayout; CENTER_CROP fills the new box and trims whatever does
                        // not fit the ratio.
                        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) rivFindPic.getLayoutParams();
                        layoutparams.width = width;
                        layoutparams.height = width * weight / height;
                        rivFindPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        rivFindPic.setLayoutParams(layoutparams);
                    }
                }
                // The load runs after the box is sized, whether or not resizing happened.
                Glide.with(activity).load(s.getImgUrl()).transform(new RoundedCornerTransformation(activity)).into(rivFindPic);

                // Only type 644 opens WebActivity with the item's text and link address. Holders
                // are not shared across view types, so a 643 holder never carries this listener,
                // and a 644 holder gets a new one on each bind that captures the current item.
                if (holder.getItemViewType() == 644) {
                    rivFindPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.start(activity, s.getText(), s.getLinkAddress());
                        }
                    });
                }

                break;

            case 645:
                RoundedImageView videoImageView = holder.getView(R.id.riv_content_cover);

                Glide.with(activity).load(s.getImgUrl()).transform(new RoundedCornerTransformation(activity)).into(videoImageView);
                final ImageView palyIcon = holder.getView(R.id.iv_play);

                videoImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is read at tap time, and an empty one makes the tap do nothing.
                        // Otherwise any app that handles ACTION_VIEW for video/mp4 is asked to
                        // play it; if none is installed, startActivity throws
                        // ActivityNotFoundException.
                        if (!TextUtils.isEmpty(s.getUrl())) {
                            //当前支持调用播放应用
                            Uri uri = Uri.parse(s.getUrl());
                            Intent it = new Intent(Intent.ACTION_VIEW);
                            it.setDataAndType(uri, "video/mp4");
                            activity.startActivity(it);
                        }
                    }
                });
                break;

            case 647:
            case 648:
            case 649:
                // The grid width follows the item's goods count, not its view type: counts 1, 2
                // and 3 get one, two or three columns with the One, Two or Three goods adapter.
                // Any other count sets nothing, so the nested list keeps whatever adapter and
                // listener a previous bind left, or none.
                switch (s.getModuleGoodsCount()) {
                    case 1:
                        List<GoodsStoreBean> goods1 = s.getModuleGoodsList();
                        RecyclerView rv_gooddetail = holder.getView(R.id.rv_find_goods);
                        // A new adapter and layout manager are built on every bind; adapter is
                        // final so the tap handlers below can read the goods list it holds.
                        final FindGoodsOneAdapter adapter = new FindGoodsOneAdapter(activity, goods1);
                        rv_gooddetail.setLayoutManager(new GridLayoutManager(activity, 1));
                        rv_gooddetail.setAdapter(adapter);
                        // item onClick
                        replaceItemTouchListener(rv_gooddetail, new com.chad.library.adapter.base.listener.OnItemClickListener() {
                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        /*跳转到详情页面*/
                                ActivityNavigator.openCommonGoodsWithStats(activity, adapter.getData().get(position).getGoods().getGoodsId(),
                                        adapter.getData().get(position).getStore().getStoreId(),
                                        adapter.getData().get(position).getStore().getStoreType(),
                                        String.valueOf(adapter.getData().get(position).getGoods().getShopId()), false);

                            }

                            //itemChild onClick
                            @Override
                            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                // Only the cart button is handled, and only while a goods click
                                // listener is set. The store is copied into the goods bean before
                                // it is passed on, so the listener gets both. The cast assumes
                                // iv_cart_add is an ImageView.
                                super.onItemChildClick(baseQuickAdapter, view, position);
                                switch (view.getId()) {
                                    case R.id.iv_cart_add:
                                        if (goodsClickListener != null) {
                                            ImageView goodsView = (ImageView) view;
                                            GoodsBean goodsBean = adapter.getItem(position).getGoods();
                                            goodsBean.setStore(adapter.getItem(position).getStore());
                                            goodsClickListener.onGoodsClick(goodsView, goodsBean);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }


                        });

                        break;
                    case 2:
                        List<GoodsStoreBean> goods2 = s.getModuleGoodsList();
                        RecyclerView rv_gooddetail2 = holder.getView(R.id.rv_find_goods);
                        // Same wiring as the one-column case, with two columns; the shop id passed
                        // on a tap is read from the store.
                        final FindGoodsTwoAdapter adapter2 = new FindGoodsTwoAdapter(activity, goods2);
                        rv_gooddetail2.setLayoutManager(new GridLayoutManager(activity, 2));
                        rv_gooddetail2.setAdapter(adapter2);

                        // item onClick
                        replaceItemTouchListener(rv_gooddetail2, new com.chad.library.adapter.base.listener.OnItemClickListener() {
                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        /*跳转到详情页面*/
                                ActivityNavigator.openCommonGoodsWithStats(activity, adapter2.getData().get(position).getGoods().getGoodsId(),
                                        adapter2.getData().get(position).getStore().getStoreId(),
                                        adapter2.getData().get(position).getStore().getStoreType(),
                                        String.valueOf(adapter2.getData().get(position).getStore().getShopId()), false);

                            }

                            @Override
                            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                super.onItemChildClick(baseQuickAdapter, view, position);
                                switch (view.getId()) {
                                    case R.id.iv_cart_add:
                                        if (goodsClickListener != null) {
                                            ImageView goodsView = (ImageView) view;
                                            GoodsBean goodsBean = adapter2.getItem(position).getGoods();
                                            goodsBean.setStore(adapter2.getItem(position).getStore());
                                            goodsClickListener.onGoodsClick(goodsView, goodsBean);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }


                        });
                        break;
                    case 3:
                        List<GoodsStoreBean> goods3 = s.getModuleGoodsList();
                        RecyclerView rv_gooddetail3 = holder.getView(R.id.rv_find_goods);
                        // Three-column version of the same wiring; its tap also reads the shop id
                        // from the store.
                        final FindGoodsThreeAdapter adapter3 = new FindGoodsThreeAdapter(activity, goods3);
                        rv_gooddetail3.setLayoutManager(new GridLayoutManager(activity, 3));
                        rv_gooddetail3.setAdapter(adapter3);

                        // item onClick
                        replaceItemTouchListener(rv_gooddetail3, new com.chad.library.adapter.base.listener.OnItemClickListener() {
                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        /*跳转到详情页面*/
                                ActivityNavigator.openCommonGoodsWithStats(activity, adapter3.getData().get(position).getGoods().getGoodsId(),
                                        adapter3.getData().get(position).getStore().getStoreId(),
                                        adapter3.getData().get(position).getStore().getStoreType(),
                                        String.valueOf(adapter3.getData().get(position).getStore().getShopId()), false);

                            }

                            @Override
                            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                super.onItemChildClick(baseQuickAdapter, view, position);
                                switch (view.getId()) {
                                    case R.id.iv_cart_add:
                                        if (goodsClickListener != null) {
                                            ImageView goodsView = (ImageView) view;
                                            GoodsBean goodsBean = adapter3.getItem(position).getGoods();
                                            goodsBean.setStore(adapter3.getItem(position).getStore());
                                            goodsClickListener.onGoodsClick(goodsView, goodsBean);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }


                        });
                        break;
                    default:


                        break;
                }


                break;

            case 695:
                // A step block reuses the picture rule: the cover is sized to the available width
                // with its height from the size text, loaded with rounded corners, and the item's
                // text goes into tv_content_text. The cast again needs a RelativeLayout parent,
                // here in item_find_step.
                RoundedImageView riv_content_cover = holder.getView(R.id.riv_content_cover);


                if (!TextUtils.isEmpty(s.getImgUrl())) {
                    String weightAndHeight = DensityUtils2.getImageSize(s.getImgUrl());
                    if (!TextUtils.isEmpty(weightAndHeight)) {
                        String[] weightAndHeightArr = weightAndHeight.split("x");
                        WindowManager wm = (WindowManager) activity
                                .getSystemService(Context.WINDOW_SERVICE);
                        int width = (wm.getDefaultDisplay().getWidth()) - DensityUtils2.dp2px(32);
                        int weight = Integer.valueOf(weightAndHeightArr[1]);
                        int height = Integer.valueOf(weightAndHeightArr[0]);

                        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) riv_content_cover.getLayoutParams();
                        layoutparams.width = width;
                        layoutparams.height = width * weight / height;
                        riv_content_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        riv_content_cover.setLayoutParams(layoutparams);
                    }
                }
                Glide.with(activity).load(s.getImgUrl()).transform(new RoundedCornerTransformation(activity)).into(riv_content_cover);

                holder.setText(R.id.tv_content_text, s.getText());
                break;
        }
    }

    /**
     * Keeps the current listener in the list's tag under the rv_find_goods key. A listener found
     * there from an earlier bind is removed before the new one is stored and added, so each nested
     * list has at most one listener from this method.
     */
    private void replaceItemTouchListener(RecyclerView rv, RecyclerView.OnItemTouchListener listener) {
        Object old = rv.getTag(R.id.rv_find_goods);
        if (old instanceof RecyclerView.OnItemTouchListener) {
            rv.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) old);
        }
        rv.setTag(R.id.rv_find_goods, listener);
        rv.addOnItemTouchListener(listener);
    }

    public OnGoodsClickListener getGoodsClickListener() {
        return goodsClickListener;
    }

    /**
     * Takes effect on the next cart tap, since the handlers read the field at tap time; passing
     * null makes cart taps do nothing.
     */
    public void setGoodsClickListener(OnGoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

}
