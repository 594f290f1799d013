/*
 * The card package: a radio tab switches the single RecyclerView between usable cards and used or
 * expired ones. Each tab has its own adapter, request and details screen. Every switch puts that
 * tab's adapter in place and reloads its list from CardModel, updating the empty view from the
 * response. The model is released through a ModelReleasable wrapper.
 */
package com.zalnevo.c.ui.mine.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.ModelReleasable;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.model.CardModel;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CardInfoBean;
import com.zalnevo.c.ui.mine.card.adapter.CardPackageAdapter;
import com.zalnevo.c.ui.mine.card.adapter.CardPackageInvalidAdapter;

import java.util.List;

/**
 * The card package: the member's consumption cards, usable ones in one tab and used or expired
 * ones in the other; a card opens its details.
 */
public class CardPackageActivity extends BaseMvpActivity {

    private RecyclerView rvCard;
    private View tvEmpty;
    /**
     * Both adapters are built once and swapped into rvCard, so each keeps its last data between
     * switches.
     */
    private CardPackageAdapter validAdapter;
    private CardPackageInvalidAdapter invalidAdapter;
    private CardModel model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_package);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.mine_service_card_package));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        tvEmpty = findViewById(R.id.tv_empty);
        rvCard = (RecyclerView) findViewById(R.id.rv_card);
        rvCard.setLayoutManager(new LinearLayoutManager(this));
        validAdapter = new CardPackageAdapter();
        validAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityNavigator.openCardValidDetails(CardPackageActivity.this, validAdapter.getItem(position));
            }
        });
        invalidAdapter = new CardPackageInvalidAdapter();
        invalidAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityNavigator.openCardInvalidDetails(CardPackageActivity.this, invalidAdapter.getItem(position));
            }
        });
        model = new CardModel();
        RadioGroup rgTab = (RadioGroup) findViewById(R.id.rg_tab);
        // The listener is attached before check so that the initial check loads the usable tab.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_valid) {
                    loadValidCards();
                } else {
                    loadInvalidCards();
                }
            }
        });
        rgTab.check(R.id.rb_valid);
    }

    /**
     * Puts this tab's adapter in first, so its previous data shows while the reload runs. On error
     * the list and empty view stay as they were, and the message is shown as a toast.
     */
    private void loadValidCards() {
        rvCard.setAdapter(validAdapter);
        showLoadingView(true);
        model.loadCardList(new ResultCallback<List<CardInfoBean>>() {
            @Override
            public void onSuccess(List<CardInfoBean> data) {
                showLoadingView(false);
                validAdapter.setNewData(data);
                showEmpty(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                showLoadingView(false);
                showToast(msg);
            }
        });
    }

    /**
     * Same flow as loadValidCards, but for the used or expired list from loadCardHistory.
     */
    private void loadInvalidCards() {
        rvCard.setAdapter(invalidAdapter);
        showLoadingView(true);
        model.loadCardHistory(new ResultCallback<List<CardInfoBean>>() {
            @Override
            public void onSuccess(List<CardInfoBean> data) {
                showLoadingView(false);
                invalidAdapter.setNewData(data);
                showEmpty(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                showLoadingView(false);
                showToast(msg);
            }
        });
    }

    /**
     * A null or empty list shows tv_empty, and anything else hides it.
     */
    private void showEmpty(List<CardInfoBean> data) {
        tvEmpty.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected Releasable getPresenter() {
        // Wraps the model so the base class can release it like a presenter.
        return new ModelReleasable(model);
    }
}
