/*
 * Shows the search box's hint word: bindData writes the item's data string into tvSearchWord, or a
 * fixed prompt when that string is null or empty.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;

public class TopSearchHolder extends BaseHolder<ItemData> {
    @BindView(R.id.tv_search_word)
    TextView  tvSearchWord;
    public TopSearchHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void bindData(AllHarborAdapter adapter, int position, ItemData item) {
        super.bindData(adapter, position, item);
        // Data of any non-null type other than String throws ClassCastException here.
        String searchWord = (String) item.getData();
        if (!TextUtils.isEmpty(searchWord)) {
            tvSearchWord.setText(searchWord);
        }else {
            tvSearchWord.setText("请您输入商品名称");
        }
    }
}
