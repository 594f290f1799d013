/*
 * Shows the value cards offered for sale in a RecyclerView, with a footer row that opens the
 * purchase record. onCreateView inflates the layout, binds the views, creates the presenter and
 * calls initViews. initViews sets up the pull frame and the adapter, then asks the presenter for
 * the current shop's cards, and the presenter answers through showCards. Tapping a goods item
 * opens CardOrderInputActivity with the goods bean as an extra, and the view bindings are released
 * in onDestroyView.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.c.ui.mine.storagevaluecard.model.BuyValueCardItem;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseStatisticsFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.model.data.entity.BuyCardListBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.ui.mine.storagevaluecard.adapter.BuyValueCardAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

public class BuyCardFragment extends BaseStatisticsFragment implements StorageValueCardContract.View2 {
    /**
     * These are extra keys for passing goods details between screens. Of them, only KEY_GOODS's
     * text appears in this class, written as a literal in onGoodsClick.
     */
    public static final String KEY_GOODS_ID = "goodsId";
    public static final String KEY_GOODS_SKU_ID = "goodsSkuId";
    public static final String KEY_GOODS_AMOUNT = "goodsAmount";
    public static final String KEY_SKU_NAME = "skuName";
    public static final String KEY_GOODS_IMG = "goodsImg";
    public static final String KEY_COUNT = "count";
    public static final String KEY_GOODS = "Goods";
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    private Unbinder unbinder;
    private StorageValueCardContract.Presenter presenter;
    private List<BuyCardListBean> cardList = new ArrayList<>();
    private BuyValueCardAdapter adapter;
    /**
     * 每页的数量
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 当前页面
     */
    private int currentPage = 1;
    private int pageIndex = 1;
    private View placeholderView;
    private View bottomView;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = View.inflate(getActivity(), R.layout.fragment_wait_comment, null);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is created after binding and before initViews, because initViews uses both
        // the bound views and the presenter.
        presenter = new StorageValueCardPresenter(this);
        initViews();
        return view;
    }

    private void initViews() {
        initPtrFrame();
        errorPage.setErrorTitle("购买“电子好食卡”您将获得优惠惊喜！");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.setLayoutManager(layoutManager);
        adapter = new BuyValueCardAdapter(getActivity());
        rvComments.setAdapter(adapter);

        adapter.setListener(new BuyValueCardAdapter.OnCardItemClickListener() {
            @Override
            public void onSectionClick(BuyValueCardItem buyValueCardItem) {
            }

            @Override
            public void onGoodsClick(GoodsBean goodsBean) {
                Intent intent = new Intent(getActivity(), CardOrderInputActivity.class);
                Bundle bundle = new Bundle();
                // The bean is stored as a Serializable under "Goods", the same text as KEY_GOODS,
                // so a reader that uses that constant finds it.
                bundle.putSerializable("Goods", goodsBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        adapter.removeAllFooterView();
        // The bottom view is inflated with no parent, so it is attached only through the adapter's
        // footer, after all card rows.
        bottomView = getActivity().getLayoutInflater().inflate(R.layout.item_buy_card_bottom, null);
        RelativeLayout rlBuyCardHis = (RelativeLayout) bottomView.findViewById(R.id.rl_buy_card_his);
        rlBuyCardHis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ActivityNavigator.openBuyCardRecord(getActivity(),"");
            }
        });
        adapter.addFooterView(bottomView);
        // Cards are requested here, once, for the shop id held by DqgApplication. The pull
        // handlers below do not request them again.
        presenter.loadCards(DqgApplication.getShopId(DqgApplication.getAppContext()));

    }

    private void initPtrFrame() {
        final PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        final PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // Both begin callbacks only call refreshComplete, so a pull is released at once without
        // reloading any cards.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                ptrFrame.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrFrame.refreshComplete();
            }
        });
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showCards(List<BuyValueCardItem> cards) {
        // A null or empty list shows the error page, which carries the purchase prompt set in
        // initViews. The adapter still receives the list, so earlier rows are replaced.
        if (cards != null && cards.size() > 0) {
            errorPage.setVisibility(View.GONE);
        } else {
            errorPage.setVisibility(View.VISIBLE);
        }
        adapter.setNewData(cards);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields when the fragment's view is destroyed. If the view
        // is created again, onCreateView binds a fresh set.
        unbinder.unbind();
    }

}
