/*
 * Shows one article in a pull-to-refresh list: the article's modules fill the main adapter, and a
 * comment list sits in that adapter's footer, so both scroll as one. onCreate wires the views and
 * starts three loads (article, ingredients, first comment page), and the presenter answers through
 * the view contract's show and on methods. The page field records which comment page was last
 * asked for and decides whether results replace or extend the list, and collected mirrors the
 * collect state last reported, so the collect button knows whether to add or remove. A new
 * comment, a login or a logout reloads the article and the comments.
 */
package com.zalnevo.app.ui.find.mostin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.model.data.entity.ArticleDetailBean;
import com.zalnevo.c.model.data.entity.FindCommentBean;
import com.zalnevo.c.model.data.entity.FoodsMaterialBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.ModularListBean;
import com.zalnevo.c.ui.find.foodmaterial.FoodsMaterialFragment;
import com.zalnevo.c.ui.find.mostin.adapter.ArticleDetailAdapter;
import com.zalnevo.c.ui.find.recipe.adapter.RecipeCommentAdapter;
import com.zalnevo.client.ui.find.recipe.RecipeCommentActivity;
import com.zalnevo.c.wxapi.ShareMessage;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * An article of the discover feed: its text, pictures, video and goods modules, its comments
 * (liked, written, paged), collecting it, sharing it and buying its ingredients.
 */
public class ArticleDetailActivity extends BaseShareActivity implements ArticleDetailContract.ArticleDetailView {

    /**
     * Also the threshold in showComments: a page of fewer than 10 comments turns load-more off.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * dataType of an article in collect/collect and collect/cancel; type of a comment like.
     */
    private static final String ARTICLE_COLLECT_TYPE = "729";
    private static final int COMMENT_NICE_TYPE = 753;

    @BindView(R.id.rv_article_detail)
    RecyclerView rvArticleDetail;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.iv_fast_buy)
    ImageView ivFastBuy;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitleName;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;

    /**
     * Looked up with findViewById rather than bound; its selected state and text follow collected.
     */
    private TextView tvCollect;
    private ArticleDetailContract.ArticleDetailPresenter presenter;
    private ArticleDetailAdapter adapter;
    private RecipeCommentAdapter commentAdapter;
    private FoodsMaterialFragment foodsMaterialFragment;
    /**
     * Null until the first article arrives; sharing and the write-comment title check it before
     * use.
     */
    private ArticleDetailBean article;
    private int articleId;
    /**
     * Comment page last asked for, starting at 1; onCommentsFailed steps it back.
     */
    private int page = 1;
    /**
     * Written only in showCollected, so it always matches the collect button's selected state.
     */
    private boolean collected;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        articleId = getIntent().getIntExtra("", 0);
        // loadArticle takes no id, so the id is set on the presenter before any load starts.
        presenter = new ArticlePresenter(this);
        presenter.setArticleId(articleId);
        // Must run before the loads below, since their callbacks write to the adapters and to
        // ptrFrame.
        initList();
        tvCollect = (TextView) findViewById(R.id.tv_collect);
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting needs a login; without one the login screen opens and no request is
                // sent.
                if (!ActivityNavigator.isLogin(ArticleDetailActivity.this)) {
                    ActivityNavigator.toLogin(ArticleDetailActivity.this);
                } else if (collected) {
                    presenter.cancelCollect(String.valueOf(articleId), ARTICLE_COLLECT_TYPE);
                } else {
                    presenter.collect(String.valueOf(articleId), ARTICLE_COLLECT_TYPE);
                }
            }
        });
        findViewById(R.id.tv_write_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ActivityNavigator.isLogin(ArticleDetailActivity.this)) {
                    ActivityNavigator.toLogin(ArticleDetailActivity.this);
                    return;
                }
                Intent intent = new Intent(ArticleDetailActivity.this, RecipeCommentActivity.class);
                intent.putExtra("contentId", articleId);
                // The article may still be loading, in which case an empty title is passed.
                intent.putExtra("contentTitle", article != null ? article.getTitle() : "");
                startActivity(intent);
            }
        });
        // Each load answers through its own callback: showArticleDetail, showFoodsMaterial and
        // showComments.
        presenter.loadArticle();
        presenter.loadFoodsMaterials(false);
        loadComments(1);
    }

    private void initList() {
        rvArticleDetail.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; showArticleDetail fills it through setNewData.
        adapter = new ArticleDetailAdapter(this, new ArrayList<ModularListBean>());
        adapter.setGoodsClickListener(new OnGoodsClickListener() {
            @Override
            public void onGoodsClick(View view, GoodsBean goodsBean) {
                ActivityNavigator.openCommonGoodsWithStats(ArticleDetailActivity.this, goodsBean.getGoodsId(),
                        String.valueOf(goodsBean.getStoreId()), goodsBean.getStoreType(),
                        String.valueOf(goodsBean.getShopId()), false);
            }
        });
        rvArticleDetail.setAdapter(adapter);

        // Inflated without a parent because it is attached as the article adapter's footer below.
        View commentView = LayoutInflater.from(this).inflate(R.layout.layout_article_comments, null);
        RecyclerView rvComments = (RecyclerView) commentView.findViewById(R.id.rv_comments);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, swipes on the comments scroll the outer list.
        rvComments.setNestedScrollingEnabled(false);
        commentAdapter = new RecipeCommentAdapter(this, new ArrayList<FindCommentBean>());
        rvComments.setAdapter(commentAdapter);
        rvComments.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the praise view of a comment reacts; other child clicks are ignored.
                if (view.getId() != R.id.tv_comment_praise) {
                    return;
                }
                if (!ActivityNavigator.isLogin(ArticleDetailActivity.this)) {
                    ActivityNavigator.toLogin(ArticleDetailActivity.this);
                    return;
                }
                // position indexes commentAdapter's data directly, and the like callbacks get the
                // same position back to update that row.
                int commentId = commentAdapter.getData().get(position).getContentCommentId();
                // A selected praise view sends an unlike, an unselected one sends a like.
                if (view.isSelected()) {
                    presenter.cancelLikeComment(position, (TextView) view, commentId, COMMENT_NICE_TYPE);
                } else {
                    presenter.likeComment(position, (TextView) view, commentId, COMMENT_NICE_TYPE);
                }
            }
        });
        // The whole comment list scrolls as the last item of the article list.
        adapter.addFooterView(commentView);

        PtrLoadingHeader header = new PtrLoadingHeader(this);
        PtrLoadingFooter footer = new PtrLoadingFooter(this);
        // BOTH allows pull-down refresh and pull-up load-more; showComments narrows it to REFRESH
        // when a page comes back short.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads the article and restarts the comments at page 1; the
                // ingredient list is not reloaded.
                presenter.loadArticle();
                loadComments(1);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Asks for the next page; page is raised before the request, so showComments
                // appends the result.
                loadComments(page + 1);
            }
        });
    }

    private void loadComments(int pageNo) {
        // Set at request time, so the result handlers can tell which page they answer.
        page = pageNo;
        presenter.loadComments(articleId, pageNo, PAGE_SIZE);
    }

    /**
     * Dispatches by view id; sharing and quick-buy do nothing until their data has loaded.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (article != null) {
                    ShareMessage shareBean = new ShareMessage();
                    shareBean.setDesc(article.getIntroduce());
                    shareBean.setImage(article.getImageCover());
                    shareBean.setTitle(article.getTitle());
                    // The link is the share_url_article string with the article id filled in.
                    shareBean.setLink(getString(R.string.share_url_article, String.valueOf(articleId)));
                    shareBean.setId(String.valueOf(articleId));
                    showShareDialog(shareBean);
                }
                break;
            case R.id.iv_fast_buy:
                if (foodsMaterialFragment != null) {
                    // foodsMaterialFragment exists only after showFoodsMaterial got a non-empty
                    // list, which is also when ivFastBuy is shown.
                    foodsMaterialFragment.show(getSupportFragmentManager(), "shangou");
                }
                break;
        }
    }

    @Override
    public void showArticleDetail(ArticleDetailBean bean) {
        // Ends any pull in progress, since a refresh also lands here.
        ptrFrame.refreshComplete();
        // Hides an error page left by an earlier failed load.
        errorPage.setVisibility(View.GONE);
        article = bean;
        tvTitleName.setText(bean.getTitle());
        List<ModularListBean> modules = new ArrayList<>();
        if (bean.getModularList() != null) {
            for (ModularListBean module : bean.getModularList()) {
                // Copies each module's type into the item type the adapter reads.
                module.setItemType(module.getType());
                modules.add(module);
            }
        }
        // Replaces rather than appends: each load shows the whole article.
        adapter.setNewData(modules);
        // An isCollect of 1 means collected; any other value shows the uncollected state.
        showCollected(bean.getIsCollect() == 1);
    }

    private void showCollected(boolean collected) {
        this.collected = collected;
        tvCollect.setSelected(collected);
        tvCollect.setText(collected ? R.string.already_collect : R.string.collect);
    }

    @Override
    public void showErrorMessage(String code, String msg) {
        ptrFrame.refreshComplete();
        // Retry reloads only the article, not the comments or the ingredients.
        ErrorPageUtils.showErrorView(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.loadArticle();
            }
        });
    }

    /**
     * A comment's like was taken back.
     */
    @Override
    public void showUnlikeState(int position, TextView tv, int state) {
        // Changes the local count and flag by one instead of reloading, then redraws that row;
        // e.g. 5 likes become 4 and isNice becomes 0.
        FindCommentBean comment = commentAdapter.getData().get(position);
        comment.setNiceNumber(comment.getNiceNumber() - 1);
        comment.setIsNice(0);
        commentAdapter.notifyItemChanged(position);
    }

    /**
     * A comment was liked.
     */
    @Override
    public void showLikeState(int position, TextView tv, int state) {
        // The same local update in the other direction: 4 likes become 5 and isNice becomes 1.
        FindCommentBean comment = commentAdapter.getData().get(position);
        comment.setNiceNumber(comment.getNiceNumber() + 1);
        comment.setIsNice(1);
        commentAdapter.notifyItemChanged(position);
    }

    /**
     * The article left the favourites.
     */
    @Override
    public void onCollectCancelled() {
        showCollected(false);
        showToast(R.string.cancel_collect_ok);
        // Posts REFRESH_ARTICLE for subscribers elsewhere; this activity's own onEvent does not
        // react to that type.
        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.REFRESH_ARTICLE));
    }

    /**
     * The article joined the favourites.
     */
    @Override
    public void onCollected() {
        showCollected(true);
        showToast(R.string.collect_success);
        // The same event as on cancel, so subscribers hear of changes both ways.
        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.REFRESH_ARTICLE));
    }

    @Override
    public void showComments(List<FindCommentBean> dataList) {
        ptrFrame.refreshComplete();
        // Page 1 replaces the list; later pages append, and a null later page adds nothing.
        if (page == 1) {
            commentAdapter.setNewData(dataList);
        } else if (dataList != null) {
            commentAdapter.addData(dataList);
        }
        // A full page (10 or more) keeps load-more on; a shorter or null page marks the end and
        // leaves only refresh. E.g. 7 comments on page 3 turn pull-up off.
        ptrFrame.setMode(dataList != null && dataList.size() >= PAGE_SIZE
                ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    public void onCommentsFailed() {
        ptrFrame.refreshComplete();
        // Steps page back so the next pull-up asks for the failed page again, e.g. a failed page 3
        // leaves page at 2 and the next load asks for 3; page 1 stays 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showFoodsMaterial(List<FoodsMaterialBean> dataList) {
        // A null or empty list hides the quick-buy button.
        if (dataList != null && !dataList.isEmpty()) {
            foodsMaterialFragment = FoodsMaterialFragment.newInstance(dataList);
            ivFastBuy.setVisibility(View.VISIBLE);
        } else {
            ivFastBuy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnfollowed() {
    }

    @Override
    public void onFollowed() {
    }

    @Subscribe
    public void onEvent(EventMsg msg) {
        // A new comment, a login or a logout reloads the article and the first comment page.
        if (msg.type == EventMsg.EventType.REFRESH_RECIPE_COMMENT
                || msg.type == EventMsg.EventType.LOGIN || msg.type == EventMsg.EventType.LOGOUT) {
            presenter.loadArticle();
            loadComments(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Releasable getPresenter() {
        // Gives the presenter to the base class as the Releasable it releases.
        return presenter;
    }
}
