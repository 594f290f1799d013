/*
 * Shows one promotion's goods as a grid, with the promotion's name, info and time above it and a
 * running total and add-price button below. onCreate reads the promotion id and type as int
 * extras, 0 when absent, builds the presenter and starts the first load with the loading view; the
 * presenter then calls back through the View2 methods. The add-price button asks for the add-price
 * goods, which arrive in a multi-choice dialog. Each tick in that dialog updates a cart item at
 * once, and confirm commits the selected items. Load-more is only possible after finishLoad
 * reports more pages.
 */
package com.zalnevo.c.ui.goods;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.c.ui.goods.adapter.GoodsListAdapter;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 促销活动商品列表：活动说明、参加活动的商品、凑单结果与换购
 */
public class PromotionGoodsListActivity extends BaseMvpActivity implements PromotionGoodsContract.View2 {

    public static final String EXTRA_PRO_ID = "pro_id";
    public static final String EXTRA_PRO_TYPE = "pro_type";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_pro_name)
    TextView tvProName;
    @BindView(R.id.tv_pro_info)
    TextView tvProInfo;
    @BindView(R.id.tv_pro_time)
    TextView tvProTime;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_result_desc)
    TextView tvResultDesc;
    @BindView(R.id.tv_add_price)
    TextView tvAddPrice;

    private PromotionGoodsContract.Presenter presenter;
    private GoodsListAdapter adapter;

    /**
     * Writes both ids as int extras under the same keys that onCreate reads with getIntExtra.
     */
    public static void start(Context context, int proId, int proType) {
        Intent intent = new Intent(context, PromotionGoodsListActivity.class);
        intent.putExtra(EXTRA_PRO_ID, proId);
        intent.putExtra(EXTRA_PRO_TYPE, proType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_goods_list);
        ButterKnife.bind(this);
        presenter = new PromotionGoodsPresenter(this, getIntent().getIntExtra(EXTRA_PRO_ID, 0),
                getIntent().getIntExtra(EXTRA_PRO_TYPE, 0));
        titleBar.setTitleText(getString(R.string.promotion_goods_title));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // GoodsUtils creates the grid adapter and attaches it to rvList; the cart button on each
        // grid item then adds that goods item through the presenter.
        adapter = GoodsUtils.showGoodsGrid(this, rvList);
        // 购物车按钮在此选择凑单商品
        adapter.setListener(new OnGoodsClickListener() {
            @Override
            public void onGoodsClick(View view, GoodsBean goodsBean) {
                presenter.addToCart(goodsBean);
            }
        });
        PtrLoadingHeader header = new PtrLoadingHeader(this);
        PtrLoadingFooter footer = new PtrLoadingFooter(this);
        // Starts in refresh-only mode; finishLoad switches to BOTH once the presenter reports more
        // pages.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadGoodsPage(true, false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.loadGoodsPage(false, false);
            }
        });
        // This and the error retry are the only calls that ask for the loading view.
        presenter.loadGoodsPage(true, true);
    }

    @OnClick({R.id.tv_add_price, R.id.tv_go_cart})
    public void onClick(View view) {
        // Only two ids are bound here, so the else branch serves tv_go_cart and opens the cart.
        if (view.getId() == R.id.tv_add_price) {
            presenter.loadAddPriceGoods();
        } else {
            CartActivity.start(this);
        }
    }

    @Override
    public void showEmpty() {
        // The grid is cleared before the empty page is shown, so no goods from an earlier load
        // remain underneath.
        adapter.setNewData(null);
        ErrorPageUtils.showEmpty(errorPage, getString(R.string.promotion_goods_empty));
    }

    @Override
    public void finishLoad(boolean isLoadMore, boolean canLoadMore) {
        ptrFrame.refreshComplete();
        // For example, canLoadMore false after the last page sets REFRESH, so pulling up no longer
        // reaches onLoadMoreBegin.
        ptrFrame.setMode(canLoadMore ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    public void showPromotionGoods(List<GoodsBean> goodsList, boolean specialType, boolean conform, boolean currentSelected) {
        errorPage.setVisibility(View.GONE);
        adapter.setNewData(goodsList);
        // The add-price button stays enabled only while conform is true.
        tvAddPrice.setEnabled(conform);
    }

    @Override
    public void showPromotionInfo(String proName, String proInfo, String proDesc, String proTag, String proTime) {
        // Only name, info and time are displayed; proDesc and proTag are received but not shown on
        // this page.
        tvProName.setText(proName);
        tvProInfo.setText(proInfo);
        tvProTime.setText(proTime);
    }

    @Override
    public void showError(String code, String msg) {
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.loadGoodsPage(true, true);
            }
        });
    }

    @Override
    public void showPromotionResult(float total, String desc, boolean conform, boolean currentSelected) {
        // The float total is formatted with PriceFormatter and placed into the promotion_total
        // string.
        tvTotal.setText(getString(R.string.promotion_total, PriceFormatter.format(total)));
        tvResultDesc.setText(desc);
        tvAddPrice.setEnabled(conform);
    }

    /**
     * 换购商品：勾选后加入购物车
     */
    @Override
    public void showAddPriceGoods(final List<CartGoodsBean> goodsList, int limitCount, boolean conform, boolean currentSelected) {
        // names and checked run parallel to goodsList, so the index "which" in the click listener
        // maps back to the same item.
        String[] names = new String[goodsList.size()];
        boolean[] checked = new boolean[goodsList.size()];
        for (int i = 0; i < goodsList.size(); i++) {
            names[i] = goodsList.get(i).getGoodsName();
            checked[i] = goodsList.get(i).isSelected();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.promotion_add_price_title)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        CartGoodsBean goods = goodsList.get(which);
                        // Ticking keeps the current buyNum but at least 1, so 0 becomes 1 and 3
                        // stays 3; unticking sends 0 with selected false.
                        presenter.updateCartItem(goods, isChecked ? Math.max(goods.getBuyNum(), 1) : 0, isChecked);
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm commits the selection; cancel only closes the dialog, and
                        // changes already sent through updateCartItem stay as they are.
                        presenter.addSelectedToCart();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void refreshGoods() {
        // Redraws the current items in place without replacing the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
