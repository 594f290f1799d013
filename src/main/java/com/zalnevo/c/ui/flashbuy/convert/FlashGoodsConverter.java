/*
 * Copies goods data between three bean types: cart beans to database rows for storage, server
 * response beans to cart beans, and database rows back to cart beans. The database row keeps the
 * promotion as a flat id and type, while the cart bean keeps it as a selected PromotionBean, with
 * id 0 meaning no promotion. Fields without a counterpart are left at the target bean's defaults.
 */
package com.zalnevo.c.ui.flashbuy.convert;

import android.support.annotation.NonNull;

import com.zalnevo.c.model.data.db.FlashPayGoodsDbBean;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.data.entity.ResCartGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class FlashGoodsConverter {

  public static List<FlashPayGoodsDbBean> toDbList(List<CartGoodsBean> goodsBeanList) {
    List<FlashPayGoodsDbBean> beanList = null;
    // Null or empty input gives null, not an empty list.
    if (goodsBeanList == null || goodsBeanList.isEmpty()) {
      return null;
    }
    beanList = new ArrayList<>(goodsBeanList.size());
    for (CartGoodsBean goods : goodsBeanList) {
      beanList.add(toDbBean(goods));
    }
    return beanList;
  }

  @NonNull
  public static FlashPayGoodsDbBean toDbBean(CartGoodsBean goodsBean) {
    // Price, cover, name and shop id are not copied into the row.
    FlashPayGoodsDbBean bean = new FlashPayGoodsDbBean();
    bean.setStoreId(goodsBean.getStoreId());
    bean.setStoreType(goodsBean.getStoreType());
    bean.setGoodsId(goodsBean.getGoodsId());
    bean.setSkuId(goodsBean.getSkuId());
    bean.setNum(goodsBean.getBuyNum());
    bean.setIsSelected(goodsBean.isSelected());
    bean.setIsAddPriceGoods(goodsBean.isAddPriceGoods());
    bean.setPluCode(goodsBean.getPluCode());
    bean.setWeightValue(goodsBean.getWeightValue());
    bean.setPricingMethod(goodsBean.getPricingMethod());
    // Without a selected promotion, both id and type are stored as 0, which toCartGoodsFromDb
    // reads as no promotion.
    if (goodsBean.getSelectedPromotionBean() != null) {
      bean.setProId(goodsBean.getSelectedPromotionBean().getProId());
      bean.setProType(goodsBean.getSelectedPromotionBean().getProType());
    } else {
      bean.setProId(0);
      bean.setProType(0);
    }
    return bean;
  }

  public static List<CartGoodsBean> toCartGoodsList(List<ResCartGoodsBean> goods) {
    List<CartGoodsBean> beans = new ArrayList<>();
    // A null entry becomes a null element, since toCartGoods returns null for it.
    for (ResCartGoodsBean bean: goods) {
      beans.add(toCartGoods(bean));
    }
    return beans;
  }

  public static CartGoodsBean toCartGoods(ResCartGoodsBean goodsBean) {
    CartGoodsBean bean = null;
    if (goodsBean == null) {
      return null;
    }
    bean = new CartGoodsBean();
    bean.setShopId(goodsBean.getShopId());
    bean.setStoreId(goodsBean.getStoreId());
    bean.setStoreType(goodsBean.getStoreType());
    bean.setGoodsId(goodsBean.getGoodsId());
    bean.setSkuId(goodsBean.getSkuId());
    bean.setGoodsPrice(goodsBean.getGoodsPrice());
    bean.setGoodsCover(goodsBean.getCoverImage());
    bean.setGoodsName(goodsBean.getGoodsName());
    bean.setMember(goodsBean.isMember());
    bean.setOperaType(goodsBean.getOperaType());
    // Promotion id and type are set directly here, not as a selected PromotionBean.
    bean.setProId(goodsBean.getProId());
    bean.setProType(goodsBean.getProType());
    bean.setPluCode(goodsBean.getPluCode());
    bean.setBuyNum(goodsBean.getNum());
    bean.setPricingMethod(goodsBean.getPricingMethod());
    bean.setWeightValue(goodsBean.getWeightValue());
    bean.setDiscountStr(goodsBean.getDiscountStr());
    bean.setSaleUnit(goodsBean.getSalesUnit());
    bean.setGoodsPrice(goodsBean.getGoodsPrice());
    bean.setGoodsPrimePrice(goodsBean.getGoodsPrimePrice());
    bean.setGoodsTotalPrice(goodsBean.getGoodsTotalPrice());
    bean.setGoodsTotalSrcPrice(goodsBean.getGoodsTotalSrcPrice());
    bean.setGoodsTotalProPrice(goodsBean.getGoodsTotalProPrice());
    bean.setTotalDiscountPrice(goodsBean.getTotalDiscountPrice());
    // Gifts get canBuy 203; other goods keep the bean's default.
    if (goodsBean.isGift()) {
      bean.setCanBuy(203);
    }
    bean.setAddPriceGoods(goodsBean.isAddPriceGoods());
    return bean;
  }

  /**
   * The buy count comes from num, not from the row's stored count, and every restored item is
   * marked selected.
   */
  @NonNull public static CartGoodsBean toCartGoodsFromDb(FlashPayGoodsDbBean item, int num) {
    CartGoodsBean goodsBean = new CartGoodsBean();
    goodsBean.setStoreId(item.getStoreId());
    goodsBean.setStoreType(item.getStoreType());
    goodsBean.setGoodsId(item.getGoodsId());
    goodsBean.setSkuId(item.getSkuId());
    goodsBean.setBuyNum(num);
    goodsBean.setPluCode(item.getPluCode());
    goodsBean.setWeightValue(item.getWeightValue());
    goodsBean.setPricingMethod(item.getPricingMethod());
    goodsBean.setSelected(true);
    // A promotion with id 0 is not restored: a row saved with id 0 and type 5 comes back with no
    // selected promotion.
    if (item.getProId() != 0) {
      PromotionBean bean = new PromotionBean();
      bean.setProId(item.getProId());
      bean.setProType(item.getProType());
      goodsBean.setSelectedPromotionBean(bean);
    }
    return goodsBean;
  }

}
