/*
 * One page of the panic-buy list, whose list type ("0" or "1") comes from its arguments.
 * onCreateView binds the views, creates the presenter, passes it the type, and sets up the list
 * and pull-to-refresh. The first load waits for onLazyLoad and runs only when the adapter is
 * empty. The presenter calls showPanicBuy for a fresh page, which may start a countdown that makes
 * the host activity reload its tabs. It calls appendGoods for later pages, with load-more keyed on
 * the last item's proId. A full page enables pulling up for more; anything shorter limits the
 * frame to refresh.
 */
package com.zalnevo.c.ui.goods;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.internal.base.BaseLazyFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.GoodsCountDownView;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.model.data.entity.PanicBuyBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.goods.adapter.KXPanicBuyGoodsAdapter;
import com.zalnevo.c.wxapi.ShareMessage;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class KXPanicBuyGoodsListFragment extends BaseLazyFragment implements PanicBuyListContract.PanicBuyListView {

    /**
     * Receives the remaining milliseconds on every countdown tick.
     */
    @BindView(R.id.countDownView)
    GoodsCountDownView countDownView;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;

    @BindView(R.id.ll_time)
    LinearLayout llTime;

    /**
     * Created in initList. Load-more and item clicks both read its data list.
     */
    private KXPanicBuyGoodsAdapter adapter;

    private PanicBuyListContract.PanicBuyListPresenter presenter;

    private LinearLayoutManager layoutManager;

    /**
     * At most one timer is live. It is replaced in showPanicBuy and cleared in its own onFinish
     * and in onDestroyView.
     */
    private CountDownTimer countDownTimer;

    /**
     * Either "0" or "1" as set by the activity. Any other value leaves the header texts untouched
     * in initList.
     */
    private String dataType;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panic_buy, container, false);
        ButterKnife.bind(this, view);
        presenter = new PanicBuyListPresenterImpl(this);
        // readArguments has to run before initList, because initList branches on dataType.
        readArguments();
        initList();
        return view;
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    // Reads the list type from the arguments and hands it to the presenter
    private void readArguments() {

        Bundle arguments = getArguments();
        // Arguments carrying "bundle_data" must be set before the view is created. Without a
        // Bundle, this call throws.
        dataType = arguments.getString("bundle_data");
        presenter.setListType(dataType);

    }

    @Override
    public void showPanicBuy(PanicBuyBean panicBuy) {
        // Content is shown only for a non-empty goods list. A null bean, a null list or an empty
        // list all fall through to the empty state.
        if (panicBuy != null && panicBuy.getProGoodsList() != null && panicBuy.getProGoodsList().size() > 0) {
            errorPage.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
            long surplusTime = panicBuy.getSurplusTime();
            // The old timer is cancelled first. Otherwise two timers would tick into the same
            // view, and both would reload the tabs when they finish.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // When surplusTime is zero or less, no timer starts and the countdown view keeps
            // whatever it last showed.
            if (surplusTime > 0) {
                // Ticks every 1000 ms. For example, 90500 ms left gives onTick about 90500, then
                // about 89500, and so on, until onFinish.
                countDownTimer = new CountDownTimer(surplusTime, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        countDownView.setLeftTimeMills(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        // The field is cleared so later code sees no live timer. The activity is
                        // then asked to request the tab data again.
                        countDownTimer.cancel();
                        countDownTimer = null;
                        FragmentActivity activity = getActivity();
                        // The instanceof check also skips a fragment that is detached, where the
                        // activity is null.
                        if (activity != null && activity instanceof KXPanicBuyGoodsListActivity) {
                            ((KXPanicBuyGoodsListActivity) activity).reloadTabs();
                        }
                    }
                };
                countDownTimer.start();
            }
            List<PanicBuyGoodsBean> list = panicBuy.getProGoodsList();
            // true selects the refresh path, which decides on the bottom tip only after layout.
            updateLoadMode(list, true);
            adapter.setNewData(list);
        } else {
            llTime.setVisibility(View.GONE);
            ErrorPageUtils.showEmpty(errorPage, "暂无抢购商品");
            // Pulling up stays disabled on an empty page, so load-more never runs without a last
            // item.
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        }
    }

    @Override
    public void appendGoods(List<PanicBuyGoodsBean> list) {
        // The mode is updated even for a null or empty list. A short or empty page turns load-more
        // off and adds the bottom tip right away.
        updateLoadMode(list, false);
        if (list != null && list.size() > 0) {
            adapter.addData(list);
        }
    }

    @Override
    public void finishRefresh() {
        ptrFrame.refreshComplete();
    }

    @Override
    public void showError(String desc, String second) {
        ErrorPageUtils.showError(errorPage, desc, second, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.refresh(true);
            }
        });
    }

    private void initList() {

        // Sets the header text for each list type.
        if ("0".equals(dataType)) {
            tvDesc.setText("正在抢购，先下单先得哦");
            tvTimeTitle.setText("");
        } else if ("1".equals(dataType)) {
            tvDesc.setText("即将开始，先下单先得哦");
            tvTimeTitle.setText("");
        }

        adapter = new KXPanicBuyGoodsAdapter(getActivity(), dataType);
        layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        // Header and footer are registered both as views and as UI handlers, so they follow the
        // pull state.
        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);

        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);

        // The frame starts with refresh only. Load-more is enabled once a full page arrives.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull passes false, while retry and lazy load pass true.
                presenter.refresh(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more is only possible in BOTH mode, which is set after a full page, so the
                // list is non-empty here. The last item's proId marks where the next page starts.
                List<PanicBuyGoodsBean> data = adapter.getData();
                PanicBuyGoodsBean panicBuyGoodsBean = data.get(data.size() - 1);
                presenter.loadMore(panicBuyGoodsBean.getProId());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PanicBuyGoodsBean goodsBean = KXPanicBuyGoodsListFragment.this.adapter.getItem(position);
                BiTracker.trackEvent("", String.valueOf(goodsBean.getSkuId()), System.currentTimeMillis());
                // proId must hold a numeric string, because Integer.parseInt throws otherwise.
                ActivityNavigator.openCommonGoodsTracked(getActivity(), goodsBean.getGoodsId(), goodsBean.getStoreId(), 1640, goodsBean.getShopId(), false, Integer.parseInt(goodsBean.getProId()));

            }
        });
    }

    private void updateLoadMode(List<PanicBuyGoodsBean> list, boolean isRefresh) {
        // A full page may have more after it, so pulling up is enabled and the bottom tip is
        // removed.
        if (PageSizeUtils.isFullPage(list)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeAllFooterView();
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            adapter.removeAllFooterView();
            if (isRefresh) {
                // On refresh the check waits until after layout. The tip is added only when the
                // last item is not fully visible. For example, 3 items all on screen give last
                // position 2, which equals count minus 1, so no tip is added.
                rvList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (layoutManager.findLastCompletelyVisibleItemPosition() != adapter.getItemCount() - 1) {
                            addBottomTip();
                        }
                    }
                });
            } else {
                // For appended pages, the end of the list is known at once, so the tip is added
                // directly.
                addBottomTip();
            }
        }
    }

    private void addBottomTip() {
        // Existing footers are removed first, so the list never shows two tips.
        adapter.removeAllFooterView();
        View tips = View.inflate(getActivity(), R.layout.item_bottom_tips, null);
        adapter.addFooterView(tips);
    }

    public ShareMessage getShareMessage() {
        return presenter.getShareMessage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops ticks into a destroyed view and a reload after the view is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Loading only when the adapter is empty means returning to a page that already has data
        // does not fetch it again.
        if (adapter.getItemCount() == 0) {
            presenter.refresh(true);
        }
    }
}
