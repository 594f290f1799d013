/*
 * Shows one page of gifts from GiftManager in a four-column grid and keeps its highlight in step
 * with the shared selection. Tapping an item stores it as GiftManager's selected gift; GiftManager
 * then posts GIFT_SELECT_CHANGE, which this fragment receives and passes to its adapter. It
 * registers on the default EventBus in onViewCreated and unregisters in onDestroyView.
 */
package com.zalnevo.c.live.ui.play.gift;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.app.internal.base.BaseStatisticsFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.live.model.data.ResLiveGiftBean;
import com.zalnevo.c.live.ui.play.adapter.GiftListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftListFragment extends BaseStatisticsFragment {

    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    private Unbinder unbinder;
    private GiftListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_gift_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initGiftList();
        return view;
    }

    // Shows the page of gifts whose index is passed in the arguments
    private void initGiftList() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The page index arrives as a string and is parsed; for example "2" yields gifts 16 to
            // 23. With no bundle or an empty string, no adapter is created.
            String pageNo = bundle.getString("bundle_data");
            if (!TextUtils.isEmpty(pageNo)) {
                int pageIndex = Integer.valueOf(pageNo);
                List<ResLiveGiftBean> subGiftList = GiftManager.MANAGER.getSubGiftList(pageIndex);

                adapter = new GiftListAdapter(getActivity());
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The item is read from the fragment's adapter field rather than the
                        // callback parameter, which has the same name.
                        GiftManager.MANAGER.setSelectedGift(GiftListFragment.this.adapter.getItem(position));
                    }
                });
                rvGift.setLayoutManager(new GridLayoutManager(getActivity(),4));
                rvGift.setAdapter(adapter);
                adapter.setNewData(subGiftList);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration matches the unregister in onDestroyView, so events reach this page only
        // while its view exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case GIFT_SELECT_CHANGE:
                // Every page gets this event, so each grid's highlight is refreshed against the
                // same selected gift.
                adapter.selectGift(GiftManager.MANAGER.getSelectedGift());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Releasable getPresenter() {
        // This fragment has no presenter to release.
        return null;
    }
}
