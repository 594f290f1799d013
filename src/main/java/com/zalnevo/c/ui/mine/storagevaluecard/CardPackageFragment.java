/*
 * Shows the member's stored-value cards in two lists: the usable cards and the history of used and
 * expired cards. The presenter loads both at once when the view is created. It answers through
 * showPackage and showHistoryPackages, each of which fills its own adapter. The empty text
 * reflects only the usable list.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevo.app.internal.base.BaseStatisticsFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.CardPackageBean;
import com.zalnevo.c.ui.mine.storagevaluecard.adapter.CardPackageAdapter;
import com.zalnevo.c.ui.mine.storagevaluecard.adapter.CardPackageUsedAdapter;

/**
 * The member's stored-value cards: the usable ones first, then the used and expired ones.
 */
public class CardPackageFragment extends BaseStatisticsFragment implements CardPackageContract.View2 {

    private RecyclerView rvCardPackage;
    private RecyclerView rvCardUsed;
    private TextView tvEmpty;
    private CardPackageAdapter packageAdapter;
    private CardPackageUsedAdapter usedAdapter;
    private CardPackageContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and both adapters start with no data until the
        // presenter answers.
        View view = inflater.inflate(R.layout.fragment_card_package, null);
        rvCardPackage = (RecyclerView) view.findViewById(R.id.rv_card_package);
        rvCardUsed = (RecyclerView) view.findViewById(R.id.rv_card_used);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        rvCardPackage.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCardUsed.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off for both lists, so they scroll with the enclosing layout instead
        // of on their own.
        rvCardPackage.setNestedScrollingEnabled(false);
        rvCardUsed.setNestedScrollingEnabled(false);
        packageAdapter = new CardPackageAdapter(getActivity(), null);
        usedAdapter = new CardPackageUsedAdapter(getActivity(), null);
        rvCardPackage.setAdapter(packageAdapter);
        rvCardUsed.setAdapter(usedAdapter);
        // The presenter is created here so that it already exists when onViewCreated starts the
        // loads.
        presenter = new CardPackagePresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view is shown, then both loads are started together; neither waits for the
        // other.
        showLoadingView(true);
        presenter.loadPackages();
        presenter.loadHistoryPackages();
    }

    @Override
    public void showPackage(CardPackageBean cardPackage) {
        // A null bean, a null list or an empty list shows the empty text and leaves the usable
        // list as it was.
        if (cardPackage == null || cardPackage.getList() == null || cardPackage.getList().isEmpty()) {
            showEmptyState();
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        packageAdapter.setNewData(cardPackage.getList());
    }

    @Override
    public void showEmptyState() {
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHistoryPackages(CardPackageBean cardPackage) {
        // Only a null bean is skipped; a bean whose list is null is still handed to the adapter.
        if (cardPackage != null) {
            usedAdapter.setNewData(cardPackage.getList());
        }
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
