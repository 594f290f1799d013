/*
 * Binds a two-type food-material list. Group title rows show a group name and a selection state.
 * Goods rows show a cover image, name, spec, formatted price, sales-unit suffix and a quantity
 * stepper. Every data element must be a FoodsMaterialMultiBean whose payload matches its view
 * type: a FoodsMaterialBean for titles and a GoodsBean for goods. Taps on iv_select go through the
 * library's child-click mechanism. Quantity changes go to the ItemClickListener installed by
 * setItemClickListener.
 */
package com.zalnevo.c.ui.find.foodmaterial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ShopAddButton;
import com.zalnevo.c.model.data.entity.FoodsMaterialBean;
import com.zalnevo.c.model.data.entity.FoodsMaterialMultiBean;
import com.zalnevo.c.model.data.entity.GoodsBean;

import java.util.List;

public class FoodsMaterialAdapter extends BaseMultiItemQuickAdapter {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;
    /**
     * Receives quantity changes from goods rows. It stays null until setItemClickListener is
     * called, and any stepper change made before then is dropped.
     */
    private ItemClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Throws ClassCastException if the list holds anything other than FoodsMaterialMultiBean.
        FoodsMaterialMultiBean multiBean = (FoodsMaterialMultiBean) item;
        bindItem(helper, multiBean);
    }

    public interface ItemClickListener {
        void onClick(GoodsBean goodsBean, int buyNum);
    }


    private Context context;

    /**
     * Each view type is mapped to its row layout here, so the multi-item base class inflates rows
     * by type without a custom onCreateViewHolder.
     */
    public FoodsMaterialAdapter(Context context, List<FoodsMaterialMultiBean> data) {
        super(data);
        this.context = context;
        addItemType(TYPE_TITLE, R.layout.item_foods_material_title);
        addItemType(TYPE_ITEM, R.layout.item_foods_material);
    }

    protected void bindItem(BaseViewHolder helper, FoodsMaterialMultiBean item) {

        if (helper.getItemViewType() == TYPE_TITLE) {
            // Title rows carry a FoodsMaterialBean. Its selected flag only drives iv_select's
            // selected look; this adapter never changes the flag.
            FoodsMaterialBean materialTabBean = (FoodsMaterialBean) item.getData();
            helper.setText(R.id.tv_cate, materialTabBean.getGoodsGroupName());
            helper.getView(R.id.iv_select).setSelected(materialTabBean.isSelected());
            helper.addOnClickListener(R.id.iv_select);
        } else {
            final GoodsBean goodsBean = (GoodsBean) item.getData();
            helper.setText(R.id.tv_name, goodsBean.getGoodsName());
            helper.setText(R.id.tv_unit, goodsBean.getSpecName());
            helper.getView(R.id.iv_select).setSelected(goodsBean.isSelected());
            // The cover loads asynchronously into iv_cover through Glide, with the original source
            // image kept in the disk cache.
            ImageView iv_cover = helper.getView(R.id.iv_cover);
            // 加载主图
            Glide.with(context)
                    .load(goodsBean.getCoverImage())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv_cover);

            // The sale price is formatted by PriceFormatter and inserted into the money_head2
            // string, with money_head as sub text sized by app_text_xxlsmall. The int cast
            // truncates that dimension to whole pixels.
            helper.setText(R.id.tv_price, SpanUtils2
                    .of(context.getString(R.string.money_head2, PriceFormatter.format(goodsBean.getSalePrice())))
                    .setSubText(context.getString(R.string.money_head))
                    .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_xxlsmall))
                    .build());
            helper.setText(R.id.tv_price_unit, GoodsUtils.getSalesUnitSuffix(goodsBean));
            // Overwrites the plain spec text set above with a prefixed label, or clears it when
            // the spec name is null or empty.
            if (!TextUtils.isEmpty(goodsBean.getSpecName())) {
                helper.setText(R.id.tv_unit, "规格：" + goodsBean.getSpecName());
            } else {
                helper.setText(R.id.tv_unit, "");
            }
            ShopAddButton btn_shop = helper.getView(R.id.btn_shop);
            // The stepper cannot go below 1 and starts at the bean's current buyNum.
            btn_shop.setMinNum(1);
            btn_shop.setNum(goodsBean.getBuyNum());
            // Each bind installs a listener that captures this bind's goodsBean, so the reported
            // bean matches the row on screen. The adapter does not write num back into the bean;
            // the receiving listener has to.
            btn_shop.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {
                @Override
                public void onNumChanged(int num) {
                    if (listener != null)
                        listener.onClick(goodsBean, num);
                }
            });
        }
        // Registers iv_select for both row types, so the adapter's child-click listener handles
        // selection taps on titles and goods alike.
        helper.addOnClickListener(R.id.iv_select);

    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
