/*
 * Shows the points-store goods in a two-column grid beside the user's current score, which arrives
 * as a string extra. A presenter built with the current shop id loads the goods. showGoods and
 * showLoadFailure then toggle the error page. Tapping an item's convert button checks stock and
 * score, then opens the order-input screen with the score and that goods item.
 */
package com.zalnevo.c.ui.mine.scorestore;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.ScoreGoodsBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.ui.mine.scorestore.adapter.ScoreStoreAdapter;
import com.zalnevo.c.ui.mine.scorestore.decoration.SpacingItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城
 */

public class ScoreStoreActivity extends BaseMvpActivity implements ScoreGoodsContract.View2 {
	/**
	 * The same key is used to read the score from the launching intent and to pass it on to
	 * ScoreOrderInputActivity.
	 */
	public static final String EXTRA_USER_SCORE = "user_score";
	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.rv_list)
	RecyclerView rvList;
	@BindView(R.id.nsv_score_store_head)
	NestedScrollView storeCard;
	@BindView(R.id.cl_content)
	CoordinatorLayout clContent;
	@BindView(R.id.tv_current_score)
	TextView tvCurrentScore;
	@BindView(R.id.tv_score)
	TextView tvScore;
	@BindView(R.id.error_page)
	ErrorPage errorPage;
	/**
	 * This empty list only seeds the adapter. Later results replace the adapter's data through
	 * setNewData.
	 */
	private List<ScoreGoodsBean> goodsList = new ArrayList<>();
	private ScoreGoodsContract.Presenter presenter;
	private ScoreStoreAdapter adapter;
	private StoreBean storeBean;
	private String shopId;
	/**
	 * Must hold a decimal integer string by the time a convert button is tapped, because it is
	 * parsed with Integer.valueOf there.
	 */
	private String userScore;
	
	@Override
	protected void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_score_store);
		ButterKnife.bind(this);
		userScore = getIntent().getStringExtra(EXTRA_USER_SCORE);
		// createPresenter also assigns shopId, so it must run before anything reads that field.
		presenter = this.createPresenter();
		this.initTitleBar();
		this.initRecyclerView();
		presenter.loadGoods();
	}
	
	@Override
	protected Releasable getPresenter() {
		return presenter;
	}
	
	/**
	 * 初始化RecyclerView
	 */
	private void initRecyclerView() {
		
		adapter = new ScoreStoreAdapter(this, goodsList);
		// Two columns, with 15dp of spacing between cells from SpacingItemDecoration.
		rvList.setLayoutManager(new GridLayoutManager(this, 2));
		rvList.addItemDecoration(new SpacingItemDecoration(DensityUtils2.dpToPx(15f)));
		rvList.setAdapter(adapter);
		// Tapping an item itself does nothing. Only the convert button inside an item reacts.
		rvList.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
			
			
			}
			
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				super.onItemChildClick(adapter, view, position);
				switch (view.getId()) {
					case R.id.tv_convert:
						
						// Stock is checked before score, so an out-of-stock item gives the
						// stockout toast whatever the score.
						if (ScoreStoreActivity.this.adapter.getData().get(position).getGoodsStock() > 0) {
							
							// The comparison is strict: a score of 100 against a sale price of 100
							// fails and shows score_deficiency, and the score must be at least
							// 101.
							if (Integer.valueOf(userScore) > Integer.valueOf(ScoreStoreActivity.this.adapter.getData().get(position).getSalePrice())) {
								Intent intent = new Intent();
								intent.setClass(ScoreStoreActivity.this, ScoreOrderInputActivity.class);
								Bundle bundle = new Bundle();
								intent.putExtra(EXTRA_USER_SCORE, userScore);
								// The goods item travels as a Serializable under "score_order", so
								// ScoreGoodsBean must implement Serializable for this cast to
								// succeed.
								bundle.putSerializable("score_order", (Serializable) ScoreStoreActivity.this.adapter.getData().get(position));
								intent.putExtras(bundle);
								startActivity(intent);
								
							} else {
								showToast(R.string.score_deficiency);
							}
						} else {
							
							showToast(R.string.stockout_moment);
						}
						
						break;
				}
			}
		});
	}
	
	
	/**
	 * 初始化titlebar
	 */
	private void initTitleBar() {
		titleBar.setTitleText(R.string.score_store);
		titleBar.setLeftIcon(R.drawable.ic_title_back);
		titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
			@Override
			public void onClick() {
				ScoreStoreActivity.this.finish();
			}
		});
		// Shows the raw extra string, or nothing if it was absent.
		tvScore.setText(userScore);
		errorPage.setErrorTitle(R.string.no_score_goods);
	}
	
	/**
	 * The presenter gets the value of getShopId, which is also stored in shopId.
	 */
	private ScoreGoodsContract.Presenter createPresenter() {
		shopId = DqgApplication.getShopId(DqgApplication.getAppContext());
		return new ScoreGoodsPresenter(this, shopId);
	}
	
	@Override
	public void showGoods(List<ScoreGoodsBean> goodsList) {
		// Expects a non-null list. An empty result shows the error page titled no_score_goods.
		if (goodsList.size() == 0) {
			errorPage.setVisibility(View.VISIBLE);
		} else {
			errorPage.setVisibility(View.GONE);
		}
		// Runs even for an empty list, so items from an earlier load are cleared.
		adapter.setNewData(goodsList);
	}
	
	@Override
	public void showMember(MemberBean memberBean) {
		
	}
	
	@OnClick({R.id.ll_convert_record, R.id.ll_convert_rule})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_convert_record:
				Intent intent = new Intent(this, ScoreStoreRecordActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_convert_rule:
				// The rule entry only shows a fixed toast.
				showToast("稍后开放此功能");
				
				break;
		}
	}
	
	@Override
	public void showLoadFailure() {
		// Shows the error page but leaves any goods already in the adapter in place.
		errorPage.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy so the presenter's pending work is released when the screen
		// goes away.
		presenter.release();
	}
}
