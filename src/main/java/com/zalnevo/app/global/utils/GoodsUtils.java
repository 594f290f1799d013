/*
 * Static helpers for goods and cart entries. They compare cart entries, work out effective and
 * original prices from price strings through NumberUtils.toFloat, test bits of a cart entry's
 * operaType, and build "/unit" suffixes. Further helpers fill goods-detail views (banner, prime
 * price, comment count, share message) and set up a two-column goods grid whose clicks go to
 * ActivityNavigator and CartManager.CART. No state is kept; every method works only on its
 * arguments.
 */
package com.zalnevo.app.global.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ImageHolder;

import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsSkuBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.goods.adapter.GoodsListAdapter;
import com.zalnevo.c.ui.goods.decoration.GoodsGridDecoration;
import com.zalnevo.c.wxapi.ShareMessage;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;

/**
 * 属性工具类
 * <p/>
 */
import java.util.List;

public class GoodsUtils {
  /** 是否相同商品：相同的SKUId，相同的商品id，相同的门店id */
  public static boolean isSameCartGoods(CartGoodsBean entity1, CartGoodsBean entity2) {
    // Each field is compared null-safely: two null ids match, while a null id never matches a
    // non-null one. Sku id, goods id and store id must all match. Neither entity may itself be
    // null.
    return (entity1.getSkuId() != null ? entity1.getSkuId().equals(entity2.getSkuId()) : entity2.getSkuId() == null)
            && (entity1.getGoodsId() != null ? entity1.getGoodsId().equals(entity2.getGoodsId()) : entity2.getGoodsId() == null)
            && (entity1.getStoreId() != null ? entity1.getStoreId().equals(entity2.getStoreId()) : entity2.getStoreId() == null);
  }

  /** 称重以外，商品是否相同 **/
  public static boolean isEqualUnlessWeighed(CartGoodsBean entity1, CartGoodsBean entity2) {
    // An entry whose pricing method is 391 never counts as equal here, not even to itself.
    // Otherwise the result is CartGoodsBean.equals.
    return entity1.getPricingMethod() != 391
            && entity2.getPricingMethod() != 391 && entity1.equals(entity2);
  }

  /** plu码为空时，商品是否相同 */
  public static boolean isEqualBothWithoutPlu(CartGoodsBean entity1, CartGoodsBean entity2) {
    // TextUtils.isEmpty treats null and "" alike, so both entries must lack a PLU code before
    // equals is consulted.
    return TextUtils.isEmpty(entity1.getPluCode()) && TextUtils.isEmpty(entity2.getPluCode())
            && entity1.equals(entity2);
  }

  /** str1和str2是否相同或是都为空 */
  public static boolean equalsOrBothEmpty(String str1, String str2) {
    // && binds tighter than ||, so this reads as "both empty, or TextUtils.equals". That makes
    // null and "" count as equal.
    return TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2) || TextUtils.equals(str1, str2);
  }

  /********************
   * 售价/原价
   ********************/

  /**
   * 售价（有效价格、生效价格）<br/>
   */
  public static float getEffectivePrice(GoodsBean goodsBean) {
      // Sale price is the fallback. For example, sale "10", not a member, proPrice 8 gives 8.0;
      // proPrice 0 gives 10.0.
      String salePrice = goodsBean.getSalePrice();
      // 会员价格优先级最高
      if (goodsBean.isMember() && NumberUtils.toFloat(goodsBean.getMemberPrice()) != 0) {
          salePrice = goodsBean.getMemberPrice();
      } else {
          // 活动价优先级第二高
          if (goodsBean.getProPrice() != 0) {
              // proPrice is numeric and is turned back into a string, so the single toFloat below
              // parses whichever price was picked.
              salePrice = goodsBean.getProPrice() + "";
          }
      }
      return NumberUtils.toFloat(salePrice);
  }

  /**
   * 原价<br/>
   * 情况1：primePrice(原价)不为0并且和售价不同
   * 情况2：salePrice不为0并且和售价不同
   * 否则为0
   */
  public static float getOriginalPrice(GoodsBean goodsBean) {

      // Worked case: prime "12", sale "10", effective 8 gives 12. With prime "8" the first test
      // fails on equality and sale "10" gives 10. If neither differs from the effective price, the
      // result is 0.
      String originalPrice = "0";
      // 情况1：primePrice(原价)不为0并且和售价不同
      if (NumberUtils.toFloat(goodsBean.getPrimePrice()) != 0 && NumberUtils.toFloat(goodsBean.getPrimePrice()) != getEffectivePrice(goodsBean)) {
          originalPrice = goodsBean.getPrimePrice();
      }
       // 情况2：salePrice不为0并且和售价不同
      else if (NumberUtils.toFloat(goodsBean.getSalePrice()) != 0 && NumberUtils.toFloat(goodsBean.getSalePrice()) != getEffectivePrice(goodsBean)) {
          originalPrice = goodsBean.getSalePrice();
      }

    return NumberUtils.toFloat(originalPrice);
  }

  /** 购物车商品操作类型是否含0x04标志 */
  public static boolean hasOperaFlag4(CartGoodsBean goodsBean) {
    // Each of these three checks tests one bit on its own; operaType 0x06 has flags 4 and 2 but
    // not flag 1.
    return (goodsBean.getOperaType() & 0x04) != 0;
  }

  /** 购物车商品操作类型是否含0x02标志 */
  public static boolean hasOperaFlag2(CartGoodsBean goodsBean) {
    return (goodsBean.getOperaType() & 0x02) != 0;
  }

  /** 购物车商品操作类型是否含0x01标志 */
  public static boolean hasOperaFlag1(CartGoodsBean goodsBean) {
    return (goodsBean.getOperaType() & 0x01) != 0;
  }

  /*************************************************
   * 销售单位/基础单位
   *************************************************/
  /**
   * 销售单位后缀
   */

  /** 显示后缀格式：26.0/斤  的"/斤" */
  public static String getSalesUnitSuffix(GoodsBean goodsBean) {
    // A null or empty unit yields "", so callers can append the suffix unconditionally, e.g. "斤"
    // becomes "/斤".
    return TextUtils.isEmpty(goodsBean.getSalesUnit()) ? "" : "/" + goodsBean.getSalesUnit();
  }

  /** 显示后缀格式：26.0/斤  的"/斤" */
  public static String getPanicSalesUnitSuffix(PanicBuyGoodsBean goodsBean) {
    return TextUtils.isEmpty(goodsBean.getSalesUnit()) ? "" : "/" + goodsBean.getSalesUnit();
  }

  /** 显示后缀格式：26.0/斤  的"/斤"*/
  public static String getSkuSalesUnitSuffix(GoodsDetailsBean goodsDetailsBean) {
    // Only the first sku is read; the sku list must be non-null and non-empty.
    return TextUtils.isEmpty(goodsDetailsBean.getSkus().get(0).getSalesUnit())
        ? ""
        : "/" + goodsDetailsBean.getSkus().get(0).getSalesUnit();
  }

  /** 销售单位 sku */
  public static String getFirstSkuSalesUnit(GoodsDetailsBean goodsDetailsBean) {
    return goodsDetailsBean.getSkus().get(0).getSalesUnit();
  }
  /** 销售单位 goodbean */
  public static String getGoodsSalesUnit(GoodsBean goodsBean) {
    return goodsBean.getSalesUnit();
  }

  /** 显示后缀格式：69.8/斤  的"/斤" */
  public static String getSaleUnitSuffix(CartGoodsBean goodsBean) {
    return TextUtils.isEmpty(goodsBean.getSaleUnit()) ? "" : "/" + goodsBean.getSaleUnit();
  }

  /** 购物车销售单位 */
  public static String getSaleUnit(CartGoodsBean goodsBean) {
    return goodsBean.getSaleUnit();

  }

  /** 有效的购买数量 */
  public static int getEffectiveBuyNum(CartGoodsBean goodsBean) {
    // An entry with pricing method 391 always counts as quantity 1, whatever its buyNum; for
    // example, buyNum 3 gives 1.
    return goodsBean.getPricingMethod() == 391 ? 1 : goodsBean.getBuyNum();
  }

    /**
     * The goods detail banner: the first sku's images, else the goods' images; nothing when neither has any.
     */
    public static void showImages(ConvenientBanner banner, GoodsDetailsBean bean) {
        GoodsSkuBean sku = bean.getSkus().get(0);
        // Goods images are used when the first sku's image list is null or empty.
        List<String> images = sku.getSkuImages() != null && !sku.getSkuImages().isEmpty() ? sku.getSkuImages() : bean.getGoodsImages();
        // With no images at all, setPages is never called and the banner keeps whatever pages it
        // already had.
        if (images != null && !images.isEmpty()) {
            // Each page is an ImageHolder(false), and looping is switched off after the pages are
            // set.
            banner.setPages(new CBViewHolderCreator<ImageHolder>() {
                @Override
                public ImageHolder createHolder() {
                    return new ImageHolder(false);
                }
            }, images).setCanLoop(false);
        }
    }

    /**
     * The goods detail's struck-through prime price (hidden when the sku has none) and its comment count.
     */
    public static void showPrimePriceAndComments(TextView tvPriceOrigin, TextView tvCommentCount, GoodsSkuBean sku) {
        Context context = tvPriceOrigin.getContext();
        if (sku.getPrimePrice() > 0) {
            tvPriceOrigin.setVisibility(View.VISIBLE);
            tvPriceOrigin.setText(context.getString(R.string.money_head2, PriceFormatter.format(sku.getPrimePrice())));
            // setFlags replaces every paint flag with strike-through alone, which drops
            // anti-aliasing; the next line turns it back on.
            tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceOrigin.getPaint().setAntiAlias(true);
        } else {
            tvPriceOrigin.setVisibility(View.GONE);
        }
        // An empty comment count shows R.string.zero instead of a blank.
        tvCommentCount.setText(context.getString(R.string.comment_count,
                TextUtils.isEmpty(sku.getCommentCount()) ? context.getString(R.string.zero) : sku.getCommentCount()));
    }

    /**
     * The goods detail's share message: the goods' name, cover and page.
     */
    public static ShareMessage newShareMessage(Context context, GoodsDetailsBean bean) {
        ShareMessage shareMessage = new ShareMessage();
        shareMessage.setTitle(bean.getGoodsName());
        shareMessage.setDescription(context.getString(R.string.share_message_goods));
        shareMessage.setImageUrl(bean.getCoverImage());
        // The page link is the share_url_goods resource formatted with the goods id; share type
        // 1148 is passed through as-is.
        shareMessage.setUrl(context.getString(R.string.share_url_goods, bean.getGoodsId()));
        shareMessage.setGoodsId(bean.getGoodsId());
        shareMessage.setShareType(1148);
        return shareMessage;
    }

    /**
     * A two-column goods list: a tap on a goods opens its detail, its cart button adds it to the cart while stock lasts.
     */
    public static GoodsListAdapter showGoodsGrid(final Activity activity, RecyclerView rvList) {
        final GoodsListAdapter adapter = new GoodsListAdapter(activity);
        // Two columns; GoodsGridDecoration spaces the cells.
        rvList.setLayoutManager(new GridLayoutManager(activity, 2));
        rvList.addItemDecoration(new GoodsGridDecoration(activity));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GoodsBean goods = adapter.getItem(position);
                // Store and shop ids are turned into strings with + "" before being passed to the
                // detail page.
                ActivityNavigator.openCommonGoodsTracked(activity, goods.getGoodsId(),
                        goods.getStoreId() + "", goods.getProType(), goods.getShopId() + "", false, goods.getProId());
            }
        });
        adapter.setListener(new OnGoodsClickListener() {
            @Override
            public void onGoodsClick(View view, GoodsBean goodsBean) {
                // The cart button adds the goods only when CartManager reports enough stock, and
                // shows one toast either way.
                if (CartManager.CART.hasEnoughStock(goodsBean)) {
                    CartManager.CART.add(goodsBean);
                    ToastUtils.show(R.string.had_add_cart);
                } else {
                    ToastUtils.show(R.string.toast_goods_out_of_stock);
                }
            }
        });
        return adapter;
    }
}
