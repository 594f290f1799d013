/*
 * Shows one tab of panic-buy goods as a pull-to-refresh list. A status string from the arguments
 * picks the header wording and the list type sent to the presenter. The first lazy load refreshes
 * only while the list is empty. showPanicBuy replaces the items and restarts a countdown, and
 * pulling up asks for the page after the last item's proId. updateFooter decides after each page
 * whether pull-up stays on or a bottom tip shows instead.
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
import com.zalnevo.c.ui.goods.adapter.ScrambleTradeGoodsAdapter;
import com.zalnevo.c.wxapi.ShareMessage;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class ScrambleTradeGoodsListFragment extends BaseLazyFragment implements PanicBuyListContract3.View2 {


    /**
     * These views are assigned by ButterKnife.bind in onCreateView and set back to null by the
     * binding's unbind.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.countDownView)
    GoodsCountDownView countDownView;

    private PanicBuyListContract3.Presenter presenter;
    private ScrambleTradeGoodsAdapter adapter;

    /**
     * Holds at most one running timer: showPanicBuy cancels the old one before starting another,
     * and onFinish and onDestroyView clear it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Value read from the "bundle_data" argument; it is also the adapter's status and the
     * presenter's list type.
     */
    private String status;

    private LinearLayoutManager layoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_panic_buy, container, false);
        ButterKnife.bind(this,rootView);
        // The presenter must exist before readArguments, which passes it the argument.
        presenter=new PanicBuyListPresenter(this);

        // Must run before initList, which reads status for the header texts and the adapter.
        readArguments();
        initList();
        return rootView;
    }

    /**
     * getString returns null for a missing key, which leaves status null, so neither header branch
     * in initList runs.
     */
    private void readArguments() {
        Bundle arguments = this.getArguments();
        status= arguments.getString("bundle_data");
        presenter.setListType(status);

    }

    /**
     * Skips the request when the adapter already holds items, so showing the tab again keeps the
     * loaded list; the first load shows the loading view.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (adapter.getItemCount()==0){
            presenter.refresh(true);
        }
    }

    private void initList() {
        // Only "0" and "1" change the header texts; any other status keeps what the layout
        // defines.
        if ("0".equals(status)) {
            tvDesc.setText("正在抢购，先下单先得哦");
            tvTimeTitle.setText("距结束");
        } else if ("1".equals(status)) {
            tvDesc.setText("即将开始，先下单先得哦");
            tvTimeTitle.setText("距开始");
        }

        adapter = new ScrambleTradeGoodsAdapter(getActivity(),status);
        layoutManager = new LinearLayoutManager(getActivity());

        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        PtrLoadingHeader loadingHeader = new PtrLoadingHeader(getContext());
        ptrFrame.setHeaderView(loadingHeader);
        ptrFrame.addPtrUIHandler(loadingHeader);

        PtrLoadingFooter loadingFooter = new PtrLoadingFooter(getContext());
        ptrFrame.setFooterView(loadingFooter);
        ptrFrame.addPtrUIHandler(loadingFooter);

        // Starts with pull-down only; updateFooter switches to BOTH once a page is judged full.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        // pull-down refreshes, pull-up loads the page after the last shown item
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Takes the last item's proId as the key for the next page, so the list must hold
                // at least one item when pull-up fires.
                List<PanicBuyGoodsBean> data = adapter.getData();
                PanicBuyGoodsBean goodsBean = data.get(data.size() - 1);
                presenter.loadMore(goodsBean.getProId());
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PanicBuyGoodsBean goodsBean = ScrambleTradeGoodsListFragment.this.adapter.getItem(position);
                // Opens the goods page with the item's ids; getProId goes through
                // Integer.parseInt, which throws NumberFormatException for a value that is not a
                // decimal integer.
                ActivityNavigator.openCommonGoodsTracked(
                        getActivity(),
                        goodsBean.getGoodsId(),
                        goodsBean.getStoreId(),
                        1178,
                        goodsBean.getShopId(),
                        false,
                        Integer.parseInt(goodsBean.getProId()));
            }
        });
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void showPanicBuy(PanicBuyBean panicBuy) {
        // A null result, a null goods list and an empty one all take the else branch, which hides
        // the time bar and shows the empty-list message.
        if (panicBuy!=null&&
                panicBuy.getProGoodsList()!=null&&
                panicBuy.getProGoodsList().size()>0){
            errorPage.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);

            // CountDownTimer counts in milliseconds, so the surplus time is used as milliseconds;
            // for example, 90000 gives a tick about once a second for 90 seconds.
            long leftTime = panicBuy.getSurplusTime();
            if (countDownTimer!=null){
                countDownTimer.cancel();
                countDownTimer=null;
            }
            // At zero or below no timer starts, and the countdown view keeps whatever it last
            // showed.
            if (leftTime>0){
                countDownTimer=new CountDownTimer(leftTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        countDownView.setLeftTimeMills(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        countDownTimer.cancel();
                        countDownTimer=null;

                        // Only a ScrambleTradeGoodsListActivity host is told to show its error
                        // state when time runs out; other hosts get nothing.
                        FragmentActivity activity = getActivity();
                        if (activity != null && activity instanceof ScrambleTradeGoodsListActivity) {
                            ((ScrambleTradeGoodsListActivity) activity).showError();
                        }
                    }
                };
                countDownTimer.start();

            }

            List<PanicBuyGoodsBean> goodsList = panicBuy.getProGoodsList();
            // For a first page the footer check is posted to rvList, so it runs after this method
            // has already put the new items in the adapter.
            updateFooter(goodsList,true);
            adapter.setNewData(goodsList);
        }else {
            llTime.setVisibility(View.GONE);

            ErrorPageUtils.showMessage(errorPage, "暂无抢购商品");

            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        }
    }

    /**
     * updateFooter runs even when the page adds nothing, so the pull mode and footer follow every
     * page that arrives.
     */
    @Override
    public void showMoreGoods(List<PanicBuyGoodsBean> goodsBeanList) {

        updateFooter(goodsBeanList,false);
        if (goodsBeanList!=null&&goodsBeanList.size()>0){
            adapter.addData(goodsBeanList);
        }
    }

    /**
     * Only completes the pull frame's refresh; the list and the error page stay as they are.
     */
    @Override
    public void showEmptyView() {
        ptrFrame.refreshComplete();
    }

    @Override
    public void showError(String code, String error) {
        ErrorPageUtils.showErrorPage(errorPage, code, error, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.refresh(true);
            }
        });
    }

    @Override
    public void finishRefresh() {
        // Forwards to a PanicBuyGoodsListActivity host only; with any other host this does
        // nothing.
        if (getActivity() instanceof PanicBuyGoodsListActivity){
            ((PanicBuyGoodsListActivity)getActivity()).onRefreshFinished();
        }
    }

    /**
     * isFirst marks a freshly refreshed list. A full page turns on pull-up with no footer.
     * Otherwise pull-up is turned off and the bottom tip is added, for a first page only when the
     * list does not fit on screen.
     */
    private void updateFooter(List<PanicBuyGoodsBean> goodsList,boolean isFirst){
        if (PageSizeUtils.isFortyItems(goodsList)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeAllFooterView();
        }else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);

            adapter.removeAllFooterView();
            if (isFirst){
                //第一次显示秒杀列表
                rvList.post(new Runnable() {
                    @Override
                    public void run() {
                        //底部可见不添加
                        int last = layoutManager.findLastCompletelyVisibleItemPosition();
                        // With footers removed, 5 items give itemCount - 1 = 4: if item 4 is fully
                        // visible the list fits and no tip is added, while a last visible item of
                        // 2 adds the tip.
                        if (last != adapter.getItemCount() - 1) {
                            addBottomTips();
                        }
                    }
                });

            }else {
                addBottomTips();
            }
        }
    }

    private void addBottomTips() {
        adapter.removeAllFooterView();
        View footer = View.inflate(getActivity(), R.layout.item_bottom_tips, null);
        adapter.addFooterView(footer);
    }

    public ShareMessage getShareMessage() {
        return presenter.getShareMessage();
    }

    /**
     * Cancelling here stops ticks from reaching countDownView after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }
}
