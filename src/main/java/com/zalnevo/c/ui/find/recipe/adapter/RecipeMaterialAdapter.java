/*
 * Binds each ingredient's name and amount strings into one item_recipe_material row, with
 * BaseQuickAdapter holding the list and calling convert for each row it shows.
 */
package com.zalnevo.c.ui.find.recipe.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.MaterialBean;

import java.util.List;

/**
 * A recipe's ingredients: name and amount a cell.
 */
public class RecipeMaterialAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    public RecipeMaterialAdapter(Context context, List<MaterialBean> data) {
        super(R.layout.item_recipe_material, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        // Both texts are set on every bind, so a recycled row never shows the previous
        // ingredient's values.
        helper.setText(R.id.tv_material_name, item.getName());
        helper.setText(R.id.tv_material_amount, item.getAmount());
    }
}
