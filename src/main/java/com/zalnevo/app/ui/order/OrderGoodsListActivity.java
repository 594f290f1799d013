/*
 * Shows the goods of an order in a vertical list, with their total quantity in the title bar and a
 * weight notice dialog when an item's tip is tapped. onCreate binds the views, reads the goods,
 * the weight notice and the input type from intent extras, and only then calls initViews. That
 * order matters, because initViews uses the bound fields, and getTotalBuyNum iterates the goods
 * list read from the intent.
 */
package com.zalnevo.app.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.CustomerNoticeDialogFragment;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.WeightNoticeBean;
import com.zalnevo.c.ui.order.adapter.OrderGoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsListActivity extends BaseMvpActivity {

    /**
     * Callers put the goods as a parcelable array list, the notice as a parcelable and the input
     * type as an int under these keys.
     */
    public static final String EXTRA_GOODS_LIST = "extra_goods_List";
    public static final String EXTRA_WEIGHT_GOODS_NOTICE = "extra_weight_goods_notice";
    public static final String EXTRA_ORDER_INPUT_TYPE = "extra_order_input_type";

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;

    private ArrayList<CartGoodsBean> goods;
    private WeightNoticeBean weightNotice;
    OrderGoodsListAdapter adapter;

    private int inputType;

    @Override
    protected Releasable getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        // Must run before initViews, since it fills titlebar and rvGoodsList.
        ButterKnife.bind(this);
        goods = getIntent().getParcelableArrayListExtra(EXTRA_GOODS_LIST);
        weightNotice = getIntent().getParcelableExtra(EXTRA_WEIGHT_GOODS_NOTICE);
        // Defaults to -1 when the extra is absent, and the value is handed on to the adapter.
        inputType = getIntent().getIntExtra(EXTRA_ORDER_INPUT_TYPE, -1);
        initViews();
    }

    private void initViews() {
        titlebar.setTitleText("商品清单");
        titlebar.resetLeftIcon();
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // For example, two counted items with buy numbers 2 and 3 give the right text "共5件".
        titlebar.setRightText("共" + getTotalBuyNum() + "件");
        rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; setNewData then supplies the goods read from the
        // intent.
        adapter = new OrderGoodsListAdapter(null, inputType);
        rvGoodsList.setAdapter(adapter);
        adapter.setNewData(goods);
        adapter.setListener(new OrderGoodsListAdapter.OnGoodsTipClickListener() {
            @Override
            public void onClick(CartGoodsBean item) {
                // Taps do nothing when no weight notice was passed, and every item shows the same
                // notice.
                if (weightNotice != null) {
                    // Stays null when the notice has no content list, so the dialog receives null
                    // contents rather than an empty list.
                    List<String> contents = null;
                    if (weightNotice.contentList != null) {
                        contents = new ArrayList<>();
                        for (WeightNoticeBean.WeightNoticeContentItem contentItem : weightNotice.contentList) {
                            contents.add(contentItem.getContent());
                        }
                    }
                    showWeightNotice(weightNotice.title, contents);
                }
            }
        });

    }

    /**
     * Sums getBuyNum over the goods; items (canBuy 203, stock 0, buyNum 4) and (canBuy 1, stock 5,
     * buyNum 2) give 2.
     */
    private int getTotalBuyNum() {
        int buyNum = 0;
        for (CartGoodsBean bean : goods) {
            // goods with can-buy state 203 and no stock are not counted
            if (bean.getCanBuy() == 203 && bean.getGoodsStock() == 0) {continue;}
            buyNum += bean.getBuyNum();

        }

        return buyNum;
    }
    
    /**
     * Builds a fresh dialog on each call and shows it with the fragment tag "weight_goods_notice".
     */
    public void showWeightNotice(String title, List<String> contents) {
        CustomerNoticeDialogFragment.Builder builder = new CustomerNoticeDialogFragment.Builder(getContext());
        builder.setTitle(title);
        builder.setContents(contents);
        CustomerNoticeDialogFragment dialogFragment = builder.build();
        dialogFragment.show(getSupportFragmentManager(), "weight_goods_notice");
    }
}
