/*
 * Lists member-mall goods in a two-column grid for the level given in the intent. Page 1 loads on
 * create, and the next page loads whenever a downward scroll reaches the last item. The loading
 * flag prevents overlapping requests, hasMore stops paging after an empty page, and pageNo
 * advances only when a page brings rows. Tapping a row opens its goods details, the goods listener
 * adds to the cart after a stock check in CartManager, and tapping the level tip shows a toast.
 * The presenter converts each response into grouped rows.
 */
package com.zalnevo.c.ui.vip.vip_mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GroupingVipMallBean;
import com.zalnevo.c.model.data.entity.MemberMallWrapBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.vip.adapter.VipMallAdapter;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;

import java.util.List;

/**
 * The member mall: goods in two columns, paged as the list reaches its end; goods above the
 * member's level can't be bought.
 */
public class VipMallActivity extends BaseMvpActivity implements VipMallContract.VipMallView {

    /**
     * This is the size of every page requested; the next page number is always pageNo + 1.
     */
    private static final int PAGE_SIZE = 20;

    private RecyclerView rvVipMall;
    private VipMallAdapter adapter;
    private VipMallContract.VipMallPresenter presenter;
    /**
     * The level comes from the intent extra, defaults to 0, and is sent with every page request.
     */
    private int level;
    /**
     * This is the last page shown; a fresh load sets it back to 1.
     */
    private int pageNo = 1;
    /**
     * True while a request is out. It is set before each request and cleared by every view
     * callback, success or error.
     */
    private boolean loading;
    /**
     * Becomes false once a page comes back empty, which stops the scroll listener from asking
     * again.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_mall);
        level = getIntent().getIntExtra("level", 0);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.vip_mall));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        rvVipMall = (RecyclerView) findViewById(R.id.rv_vip_mall);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvVipMall.setLayoutManager(layoutManager);
        adapter = new VipMallAdapter(this, null);
        adapter.setListener(new OnGoodsClickListener() {
            @Override
            public void onGoodsClick(View view, GoodsBean goodsBean) {
                addToCart(goodsBean);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.tv_rigth_tips) {
                    showToast(getString(R.string.vip_mall_level_low));
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A row may hold no goods, when getGoodsBean is null, and then the tap does
                // nothing.
                GoodsBean goodsBean = adapter.getData().get(position).getGoodsBean();
                if (goodsBean != null) {
                    ActivityNavigator.openCommonGoodsWithStats(VipMallActivity.this, goodsBean.getGoodsId(),
                            String.valueOf(goodsBean.getStoreId()), goodsBean.getStoreType(),
                            String.valueOf(goodsBean.getShopId()), false);
                }
            }
        });
        rvVipMall.setAdapter(adapter);
        rvVipMall.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A page is requested only on a downward scroll with the last item visible. For
                // example, with 40 rows, position 39 must be visible, and after pages 1 and 2
                // (pageNo 2) the request is for page 3.
                if (dy > 0 && !loading && hasMore
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loading = true;
                    presenter.loadMore(level, pageNo + 1, PAGE_SIZE);
                }
            }
        });
        presenter = new MemberMallPresenterImpl(this);
        // Set before the first request so that a scroll during the first load can't start a second
        // one.
        loading = true;
        presenter.loadGoods(level, 1, PAGE_SIZE);
    }

    private void addToCart(GoodsBean goodsBean) {
        // The cart needs a store on the goods, so one is built from the goods' own store fields.
        StoreBean storeBean = new StoreBean();
        storeBean.setStoreId(String.valueOf(goodsBean.getStoreId()));
        storeBean.setStoreName(goodsBean.getStoreName());
        storeBean.setStoreType(goodsBean.getStoreType());
        storeBean.setStoreIcon(goodsBean.getStoreIcon());
        goodsBean.setStore(storeBean);
        // Stock is checked first; when it is short, nothing is added and a stock toast shows.
        if (CartManager.CART.hasEnoughStock(goodsBean)) {
            CartManager.CART.add(goodsBean);
            showToast(getString(R.string.had_add_cart));
        } else {
            showToast(R.string.toast_goods_out_of_stock);
        }
    }

    @Override
    public void showGoods(MemberMallWrapBean goods) {
        loading = false;
        // A fresh load resets paging to page 1 and replaces all rows.
        pageNo = 1;
        List<GroupingVipMallBean> list = presenter.toGroupingGoods(goods);
        // Any rows at all keep paging on; only an empty result stops it.
        hasMore = !list.isEmpty();
        adapter.setNewData(list);
    }

    @Override
    public void showMoreGoods(MemberMallWrapBean goods) {
        loading = false;
        List<GroupingVipMallBean> list = presenter.toGroupingGoods(goods);
        hasMore = !list.isEmpty();
        // An empty page leaves both pageNo and the rows unchanged; for example, if page 3 comes
        // back empty, pageNo stays at 2.
        if (hasMore) {
            pageNo++;
            adapter.addData(list);
        }
    }

    @Override
    public void showRefreshError(String code, String message, Throwable e) {
        // A failed first load leaves the list as it was and leaves hasMore unchanged.
        loading = false;
        showToast(message);
    }

    @Override
    public void showLoadMoreError(String code, String message, Throwable e) {
        // pageNo is not advanced, so the next scroll to the end asks for the same page again.
        loading = false;
        showToast(message);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
