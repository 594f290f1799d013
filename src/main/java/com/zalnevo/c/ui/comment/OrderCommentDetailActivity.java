/*
 * Shows one finished order rating. onCreate binds the views, sets up the title bar and starts
 * loadDetail, which asks CommentModel for the detail using the two order ids from the intent. On
 * success, showDetail fills the star texts, the content, a four-column picture grid and one text
 * row per goods item. On error, the ErrorPage shows the failure with a retry that calls loadDetail
 * again. The activity owns its CommentModel and cancels its requests in onDestroy.
 */
package com.zalnevo.c.ui.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.model.CommentModel;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.OrderCommentDetailBean;
import com.zalnevo.c.model.data.entity.ReqAddCommentBean;
import com.zalnevo.c.ui.comment.adapter.CommentPicAdapter;

/**
 * 订单评价详情：店铺与配送评分、评价内容、图片和各商品的好评/差评
 */
public class OrderCommentDetailActivity extends BaseMvpActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_store_star)
    TextView tvStoreStar;
    @BindView(R.id.tv_distribution_star)
    TextView tvDistributionStar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_pics)
    RecyclerView rvPics;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    /**
     * Created together with the activity so onCreate can start a request at once; onDestroy
     * cancels its requests.
     */
    private CommentModel model = new CommentModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment_detail);
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.order_comment_detail_title));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        // Each retry shows the loading view again, and both callbacks hide it before doing
        // anything else.
        showLoadingView(true);
        // The extra key is spelled as the sender writes it.
        model.getOrderCommentDetail(getIntent().getStringExtra("oreder_id"), getIntent().getStringExtra("order_store_id"),
                new ResultCallback<OrderCommentDetailBean>() {
                    @Override
                    public void onSuccess(OrderCommentDetailBean data) {
                        showLoadingView(false);
                        showDetail(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable exp) {
                        showLoadingView(false);
                        // ErrorPageUtils decides what to show from code and msg; the retry ignores
                        // its type argument and simply reloads.
                        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
                            @Override
                            public void onRetry(int type) {
                                loadDetail();
                            }
                        });
                    }
                });
    }

    private void showDetail(OrderCommentDetailBean detail) {
        // A successful retry has to hide the error page left by the last failure, because nothing
        // else hides it.
        errorPage.setVisibility(View.GONE);
        // The star values are format arguments of the string resources, so the resource text
        // decides how they read.
        tvStoreStar.setText(getString(R.string.order_comment_store_star, detail.getStoreStar()));
        tvDistributionStar.setText(getString(R.string.order_comment_distribution_star, detail.getDistributionStar()));
        tvContent.setText(detail.getContentInfo());
        // A new adapter and layout manager are set on every call, so a reload replaces the grid
        // instead of adding to it.
        CommentPicAdapter picAdapter = new CommentPicAdapter(this);
        rvPics.setLayoutManager(new GridLayoutManager(this, 4));
        rvPics.setAdapter(picAdapter);
        picAdapter.setData(detail.getCommentImages());
        // Cleared first, so a second showDetail after a retry does not append duplicate goods
        // rows.
        llGoods.removeAllViews();
        // A null goods list leaves the section empty.
        if (detail.getCommentGoodsInputList() != null) {
            for (ReqAddCommentBean.CommentGoodsInputListBean goods : detail.getCommentGoodsInputList()) {
                // Inflated against llGoods for its layout params but not attached, then added
                // below; the layout's root must be a TextView for the cast to hold.
                TextView tvGoods = (TextView) LayoutInflater.from(this).inflate(R.layout.item_comment_text, llGoods, false);
                // 361 好评，其他为差评
                tvGoods.setText(goods.getGoodsName() + "  "
                        + getString(goods.getCommentGoodsStatus() == 361 ? R.string.comment_good : R.string.comment_bad));
                llGoods.addView(tvGoods);
            }
        }
    }

    @Override
    protected Releasable getPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Cancels the model's requests before the base class tears the activity down.
        model.cancelAll();
        super.onDestroy();
    }
}
