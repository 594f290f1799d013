/*
 * Lists the goods for one pair of category ids, taken from the fragment arguments, in a
 * pull-to-refresh grid that pages on pull-up. The View2 getters return the sort and delivery
 * values of the hosting GoodsCateActivity. The presenter answers with showGoods, appendGoods,
 * showEmptyState, showLoadError and hideRefresh. The first load starts in onLazyLoad, and the host
 * can force a reload through loadGoods.
 */
package com.zalnevo.c.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.internal.base.BaseLazyFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsCateListBean;
import com.zalnevo.c.ui.goods.adapter.GoodsListAdapter;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 分类商品页中一个二级分类的商品列表；排序与筛选条件取自所在的 GoodsCateActivity
 */
public class GoodsListFragment extends BaseLazyFragment implements GoodsBannerContract.View2 {

    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    /**
     * Kept so that onDestroyView can release the view bindings made in onCreateView.
     */
    private Unbinder unbinder;
    private GoodsBannerContract.Presenter presenter;
    private GoodsListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new GoodsBannerPresenter(this);
        // The fragment must be created with arguments holding the keys firstCate and secondCate.
        // Without them getArguments() returns null and the next line throws.
        Bundle arguments = getArguments();
        presenter.setFirstCateId(arguments.getString("firstCate"));
        presenter.setSecondCateId(arguments.getString("secondCate"));
        initList();
        return rootView;
    }

    private void initList() {
        adapter = GoodsUtils.showGoodsGrid(getActivity(), rvList);
        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        // Unlike the searchable lists, paging is on from the start and is never switched off here.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down reloads with false, while the lazy first load and retry pass true.
                presenter.loadGoods(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.loadNextPage();
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Loads only while the grid is empty, so returning to a tab that already has goods does
        // not fetch them again.
        if (adapter.getItemCount() == 0) {
            loadGoods(true);
        }
    }

    /**
     * 重新加载第一页，排序与筛选条件变化时由所在页面调用
     */
    public void loadGoods(boolean showLoading) {
        presenter.loadGoods(showLoading);
    }

    @Override
    public void showGoods(List<GoodsBean> goodsBeanList) {
        errorPage.setVisibility(View.GONE);
        adapter.setNewData(goodsBeanList);
    }

    @Override
    public void showBanners(List<GoodsCateListBean.BannerListBean> bannerList) {
        // 分类商品列表不展示横幅
    }

    @Override
    public void showLoadError(String errorCode, String errorMsg) {
        ErrorPageUtils.showError(errorPage, errorCode, errorMsg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                loadGoods(true);
            }
        });
    }

    @Override
    public void appendGoods(List<GoodsBean> goodsBeanList) {
        // Next-page results are added after the existing items instead of replacing them.
        adapter.addData(goodsBeanList);
    }

    @Override
    public void hideRefresh() {
        // Ends the pull header or footer animation after a refresh or page load.
        ptrFrame.refreshComplete();
    }

    @Override
    public int getPriceSort() {
        // These casts require the host activity to be a GoodsCateActivity; any other host throws
        // ClassCastException.
        return ((GoodsCateActivity) getActivity()).getPriceSort();
    }

    @Override
    public int getDelivery() {
        return ((GoodsCateActivity) getActivity()).getDelivery();
    }

    @Override
    public int getDeliveryMethod() {
        return ((GoodsCateActivity) getActivity()).getDeliveryMethod();
    }

    @Override
    public void showEmptyState(boolean empty) {
        // empty true clears the grid and shows the empty page; false only hides the page and
        // leaves the items as they are.
        if (empty) {
            adapter.setNewData(null);
            ErrorPageUtils.showEmpty(errorPage, getString(R.string.goods_list_empty));
        } else {
            errorPage.setVisibility(View.GONE);
        }
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super sets ptrFrame, rvList and errorPage to null, so any callback
        // arriving after this point would find null fields.
        unbinder.unbind();
    }
}
