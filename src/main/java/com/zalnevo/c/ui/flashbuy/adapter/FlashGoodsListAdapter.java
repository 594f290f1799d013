/*
 * Binds cart goods beans to list rows that show a cover image, a total price, a quantity button
 * with a badge and a delete icon. Removal and quantity requests go to one listener that the owner
 * sets. The adapter never changes the beans itself: the listener receives the bean and the
 * requested count.
 */
package com.zalnevo.c.ui.flashbuy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.c.internal.widget.ShopAddButton;
import com.zalnevo.c.model.data.entity.CartGoodsBean;

public class FlashGoodsListAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {
  /**
   * Null until setListener is called; while null, delete taps and quantity changes are ignored.
   */
  private OnGoodsActionListener listener;

  public FlashGoodsListAdapter() {
    super(R.layout.item_flash_pay_goods);
  }

  public OnGoodsActionListener getListener() {
    return listener;
  }

  public void setListener(OnGoodsActionListener listener) {
    this.listener = listener;
  }

  @Override protected void convert(BaseViewHolder helper, CartGoodsBean item) {
    bindGoods(helper, item);
  }

  protected void bindGoods(BaseViewHolder helper, CartGoodsBean item) {
    final CartGoodsBean goods = item;
    Context context = helper.itemView.getContext();
    ImageView iv_goods = helper.getView(R.id.iv_goods);
    Glide.with(context)
        .load(goods.getGoodsCover())
        .placeholder(R.drawable.ic_default)
        .placeholder(R.drawable.ic_default)
        .into(iv_goods);
    // The price shown is the bean's total source price, formatted into the money_head2 string.
    helper.setText(R.id.tv_price,context.getString(R.string.money_head2,
        PriceFormatter.format(srcTotalPrice(goods))));
    final ShopAddButton btnShop = helper.getView(R.id.btn_shop);
    // Cap for the quantity button: 30 when hasOperaFlag1 is true, otherwise the current buy count
    // limited to 30. A count of 12 gives 12 and 45 gives 30, so without the flag the count cannot
    // rise above its current value.
    int maxStock = GoodsUtils.hasOperaFlag1(goods) ? 30 : (goods.getBuyNum() > 30 ? 30 : goods.getBuyNum());
    btnShop.setStock(maxStock);
    btnShop.setMinNum(0);
    btnShop.setNum(goods.getBuyNum());
    helper.setVisible(R.id.tv_price, true);
    helper.setVisible(R.id.tv_gift, false);
    btnShop.setVisibility(View.VISIBLE);
    helper.setText(R.id.tv_badge,  "" + goods.getBuyNum());
    helper.setVisible(R.id.tv_badge, true);
    // Both branches set visibility because rows are reused and would otherwise keep the previous
    // item's tag.
    if (goods.getStoreType() == 63) {
      helper.setVisible(R.id.iv_foods_tag, true);
    } else {
      helper.setVisible(R.id.iv_foods_tag, false);
    }
    helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (null != listener) {
          listener.onRemove(goods);
        }
      }
    });
    btnShop.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {
      @Override public void onNumChanged(int num) {
        if (null != listener) {
          // The button is reset to the bean's stored count before the listener gets the requested
          // num, so a new count appears only once the bean changes and the row is bound again.
          btnShop.setNum(goods.getBuyNum());
          listener.onNumChanged(goods, num);
        }
      }
    });
  }

  private float srcTotalPrice(CartGoodsBean goods) {
    return goods.getGoodsTotalSrcPrice();
  }

  /**
   * Pricing method 391 uses the total price. Otherwise non-members get a non-zero prime price, and
   * members, or any bean whose prime price is 0, get the goods price.
   */
  private float displayPrice(CartGoodsBean goods) {
    if (goods.getPricingMethod() == 391) {
      return NumberUtils.toFloat(goods.getGoodsTotalPrice());
    }
    return (goods.getGoodsPrimePrice() != 0 && !goods.isMember()) ?
        goods.getGoodsPrimePrice() :NumberUtils.toFloat(goods.getGoodsPrice());
  }


  public interface OnGoodsActionListener {
    void onRemove(CartGoodsBean goods);

    void onNumChanged(CartGoodsBean goods, int num);

  }
}
