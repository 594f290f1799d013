/*
 * Shows a recipe's detail page: a large header view is built once in code and attached as the
 * header of the comment list, with paged comments below it and a title bar that changes as the
 * list scrolls. Loading runs as a chain through the view callbacks. onCreate asks the presenter
 * for the detail, showCookBookDetail fills the header and requests works, showWorks requests
 * materials and comments, and showComments updates paging and may jump to the comments. Follow,
 * favorite and praise taps go to the presenter, and the matching result callbacks update the state
 * fields, counters and views. EventBus messages about comments, login and logout restart loading,
 * and the registration made in onCreate is removed in onDestroy.
 */
package com.zalnevo.client.ui.find.recipe;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ArgbEvaluator;
import com.zalnevo.app.global.utils.AspectRatioUtils;
import com.zalnevo.app.global.utils.BarUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.MyRatingBar;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.flowlayout.FlowLayout;
import com.zalnevo.c.internal.widget.flowlayout.TagAdapter;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;
import com.zalnevo.c.internal.widget.photopicker.PhotoPicker;
import com.zalnevo.c.model.data.entity.CookBookDetailBean;
import com.zalnevo.c.model.data.entity.FindCommentBean;
import com.zalnevo.c.model.data.entity.FoodsMaterialBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.MaterialBean;
import com.zalnevo.c.model.data.entity.ModularListBean;
import com.zalnevo.c.model.data.entity.WorksListBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.find.foodmaterial.FoodsMaterialFragment;
import com.zalnevo.c.ui.find.foodmaterial.listener.FoodsMaterialSelectListener;
import com.zalnevo.c.ui.find.recipe.adapter.RecipeCommentAdapter;
import com.zalnevo.c.ui.find.mostin.adapter.ArticleDetailAdapter;
import com.zalnevo.c.ui.find.recipe.adapter.RecipeMaterialAdapter;
import com.zalnevo.c.ui.find.recipe.adapter.WorksListAdapter;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;
import com.zalnevo.c.wxapi.ShareMessage;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view side of RecipeDetailContract: the presenter is built in onCreate with this
 * activity, and load and action results come back through the overridden show and on callbacks.
 */
public class RecipeDetailActivity extends BaseShareActivity implements RecipeDetailContract.RecipeDetailView {
    public static final String EXTRA_CONTENT_ID = "";
    //标识页面是否是打开评论
    public static final String EXTRA_SHOW_COMMENT = "RECIPE_SHOW_COMMENT";

    /**
     * The number of items per page.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The returned error page.
     */
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    /**
     * The back image view.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * The share image view.
     */
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * The fast buy image view.
     */
    @BindView(R.id.iv_fast_buy)
    ImageView ivFastBuy;
    /**
     * The title layout.
     */
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    /**
     * The ptr frame view.
     */
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    /**
     * The recyclerView.
     */
    @BindView(R.id.rv_recipe_detail)
    RecyclerView rvRecipeDetail;
    /**
     * The line of title.
     */
    @BindView(R.id.line_bottom)
    View lineBottom;
    /**
     * The title name.
     */
    @BindView(R.id.tv_title)
    TextView tvTitleName;
    private Unbinder unbinder;
    /**
     * the recipe top part root view.
     */
    private RelativeLayout rlTop;
    private ImageView ivRecipeCover;
    /**
     * the number text view of works.
     */
    private TextView tvWorksCount;
    /**
     * the number text view of collected.
     */
    private TextView tvCollectCount;
    /**
     * the number text view of reading.
     */
    private TextView tvBrowseCount;
    /**
     * the recipe name text view.
     */
    private TextView tvRecipeName;
    private TagFlowLayout tagGroup;
    /**
     * the recipe desc text view.
     */
    private TextView tvRecipeDesc;
    /**
     * the author user header image view.
     */
    private RoundedImageView rivUserHead;
    /**
     * the author name, number of fans& attention to author outside.
     */
    private TextView tvAuthorName, tvAuthorFans, tvAuthorAttention, tvAddAttention;
    /**
     * the recipe difficulty numbers outside.
     */
    private MyRatingBar ratingDifficulty;
    /**
     * the recipe difficulty text outside.
     */
    private TextView tvDifficulty;
    private TextView tvPrepareTime, tvCookTime;
    /**
     * the recipe material layout.
     */
    private RecyclerView rvMaterial;
    /**
     * the step detail layout.
     */
    private RecyclerView rvStep;
    private RecyclerView rvCookMaterial;
    private ImageView ivQrcode;
    /**
     * Upload your works layout.
     */
    private LinearLayout llUploadWorks;
    private RecyclerView rvShowWorks;
    /**
     * Check all works layout.
     */
    private LinearLayout llCheckAll;
    /**
     * The edit comment layout.
     */
    private TextView tvEditComment;
    /**
     * 用于控制作品是否展示的父布局.
     */
    private LinearLayout llShowWorks;

    private TextView tvCollection;
    private LinearLayout llFoodie;

    /**
     * the screen height.
     */
    private int screenHeight = -1;
    /**
     * the offset in vertical direction.
     */
    private int scrollOffset = 0;
    /**
     * the current number of page.
     */
    private int page = 1;
    /**
     * the content ID.
     */
    private int contentId;

    /**
     * the layout manager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Adapter of the outer list. Its header view is the whole recipe header, so the comment at
     * data index n sits at adapter position n + 1.
     */
    private RecipeCommentAdapter commentAdapter;
    private ArticleDetailAdapter detailAdapter;
    private RecipeMaterialAdapter materialAdapter;
    private WorksListAdapter worksAdapter;
    /**
     * Kept in a field so showCookBookDetail can remove the previous listener from rvStep before it
     * adds a new one when the detail is shown again.
     */
    private OnItemClickListener stepClickListener;
    private RecipeDetailContract.RecipeDetailPresenter presenter;

    /**
     * the comment list.
     */
    private List<FindCommentBean> comments = new ArrayList<>();
    private List<Object> items = new ArrayList<>();
    private List<MaterialBean> materials = new ArrayList<>();
    private List<ModularListBean> modularList = new ArrayList<>();
    private List<WorksListBean> worksList = new ArrayList<>();
    private List<String> tags = new ArrayList<>();

    /**
     * the object of Foods material Fragment.
     */
    private FoodsMaterialFragment foodsMaterialFragment;
    /**
     * the recipe detail.
     */
    private CookBookDetailBean recipeDetail;

    /**
     * The author's member id from the detail. It is used for the follow calls, the self-follow
     * check and opening the author's page.
     */
    private int memberId;
    /**
     * The recipe title from the detail, passed to the upload-works and comment screens.
     */
    private String contentTitle;
    /**
     * Mirrors the follow state shown on tvAddAttention and decides whether a tap calls focusAuthor
     * or cancelFocusAuthor.
     */
    private boolean isFocused;
    /**
     * Both counts are taken from the detail. fansNumber then changes by one in the follow
     * callbacks and is written back to the fans text view.
     */
    private int focusNumber, fansNumber;
    /**
     * When true, the next showComments scrolls the list to the first comment and then clears the
     * flag. It is set from the intent extra or by a comment refresh event.
     */
    private boolean showComment;
    /**
     * Mirrors the favorite state shown on tvCollection and decides whether a tap calls collect or
     * cancelCollect.
     */
    private boolean isCollected;
    /**
     * Icon shown to the left of the collect label only while the recipe is not collected. Its
     * bounds are set in onCreate because setCompoundDrawables draws a drawable using its own
     * bounds.
     */
    private Drawable collectDrawable;
    //   加入防抖动
    private Date lastClickTime = new Date(System.currentTimeMillis());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_detail);
        // Views must be bound before initRecyclerAndPtr and initScrollListener, because both use
        // bound views such as rvRecipeDetail, ptrFrame and flTitle.
        unbinder = ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy. onEvent receives the
        // comment-refresh, login and logout messages.
        EventBus.getDefault().register(this);
        presenter = new RecipeDetailPresenterImpl(this);
        showComment = getIntent().getBooleanExtra(EXTRA_SHOW_COMMENT, false);
        // getIntExtra gives 0 when the extra is absent, and that 0 is then sent to every load
        // call.
        contentId = getIntent().getIntExtra(EXTRA_CONTENT_ID, 0);
        // Builds the header view and its child adapters. This has to run before loadDetail so that
        // the callbacks find the header views and adapters already in place.
        initRecyclerAndPtr();
        initScrollListener();

        screenHeight = ScreenUtils.getScreenHeight();
        StatusBarUtils.applyStatusBarLightMode(this);

        presenter.loadDetail(contentId);

        collectDrawable = ContextCompat.getDrawable(this, R.drawable.ic_recipe_collect);
        collectDrawable.setBounds(0,0,collectDrawable.getMinimumWidth(),collectDrawable.getMinimumHeight());
    }

    private void initScrollListener() {
        screenHeight = ScreenUtils.getScreenHeight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and above, the title bar gets top padding equal to the status bar height,
            // so its content is pushed below the status bar area.
            flTitle.setPadding(0, BarUtils.getStatusBarHeight(getContext()), 0, 0);
        }
        rvRecipeDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only at the very top of the list. Resetting to
                // 0 there clears any drift left from summing dy, so the top state is restored
                // exactly.
                if (recyclerView.canScrollVertically(-1)) {
                    scrollOffset += dy;
                } else {
                    scrollOffset = 0;
                }
                updateTitleBar();
            }
        });
    }

    /**
     * When slide the list, update the title bar effects.
     */
    private void updateTitleBar() {
        // There are three states based on scrollOffset. At 0 the title text and divider are
        // hidden. Up to a third of the screen height the background is blended by fraction. Beyond
        // that the bar is solid white with the title and divider shown.
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        int color;
        if (scrollOffset == 0) {
            if (flTitle.getVisibility() != View.VISIBLE) {
                flTitle.setVisibility(View.VISIBLE);
            }
            tvTitleName.setVisibility(View.GONE);
            lineBottom.setVisibility(View.GONE);
            flTitle.setBackgroundColor(0x119908);
        } else if (scrollOffset <= screenHeight / 3) {
            // Across this branch the fraction runs from just above 0 up to about 1. With
            // screenHeight 1920 the limit is 640, and a scrollOffset of 320 gives 320 * 3 / 1920 =
            // 0.5. That value is passed to the evaluator between transparent white (alpha 0) and
            // opaque white.
            float fraction = (scrollOffset * 3 + 0f) / (float) screenHeight;
            color = (Integer) argbEvaluator.evaluate(fraction, Integer.valueOf(0x00ffffff), Integer.valueOf(0xffffffff));
            flTitle.setBackgroundColor(color);
            tvTitleName.setVisibility(View.VISIBLE);
            if (lineBottom.isShown()) {
                lineBottom.setVisibility(View.GONE);
            }
        } else {
            flTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tvTitleName.setVisibility(View.VISIBLE);
            // The title text color is set only in this branch, so it keeps that color once the bar
            // has turned solid.
            tvTitleName.setTextColor(ContextCompat.getColor(this, R.color.text_color_ind_normal));
            if (!lineBottom.isShown()) {
                lineBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initRecyclerAndPtr() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRecipeDetail.setLayoutManager(layoutManager);
        commentAdapter = new RecipeCommentAdapter(this, comments);
        // createHeaderView also creates the material and works adapters through
        // initHeaderListeners, so those adapters exist from this point on.
        commentAdapter.addHeaderView(createHeaderView());
        rvRecipeDetail.setAdapter(commentAdapter);
        rvRecipeDetail.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Handles praise taps on a comment or on its first reply. Both need login, and the
                // selected state of the tapped TextView decides whether praise or cancelPraise is
                // sent.
                switch (view.getId()){
                    case R.id.tv_comment_praise:
                        TextView tvCommentPraise = (TextView) view;
                        if (!ActivityNavigator.isLogin(RecipeDetailActivity.this)) {
                            ActivityNavigator.toLogin(RecipeDetailActivity.this);
                            return;
                        }
                        if (tvCommentPraise.isSelected()) {
                            // 753 is used with the comment's own id and 754 with its first reply's
                            // id. onPraiseSelected and onPraiseCancelled compare against the same
                            // two values to choose which counter to change.
                            presenter.cancelPraise(position, tvCommentPraise, commentAdapter.getData().get(position).getContentCommentId(), 753);
                            BiTracker.trackEvent("",
                                    String.valueOf(commentAdapter.getData().get(position).getContentCommentId()),System.currentTimeMillis());
                        } else {
                            presenter.praise(position, tvCommentPraise, commentAdapter.getData().get(position).getContentCommentId(), 753);
                            BiTracker.trackEvent("",
                                    String.valueOf(commentAdapter.getData().get(position).getContentCommentId()),System.currentTimeMillis());
                        }
                        break;
                    case R.id.tv_comment_reply_praise:
                        TextView tvReplyPraise = (TextView) view;
                        if (!ActivityNavigator.isLogin(RecipeDetailActivity.this)) {
                            ActivityNavigator.toLogin(RecipeDetailActivity.this);
                            return;
                        }
                        if (tvReplyPraise.isSelected()) {
                            // Only getReplyList().get(0) is used, so this path expects the comment
                            // to have at least one reply.
                            presenter.cancelPraise(position, tvReplyPraise, commentAdapter.getData().get(position).getReplyList().get(0).getReplyId(), 754);
                        } else {
                            presenter.praise(position, tvReplyPraise, commentAdapter.getData().get(position).getReplyList().get(0).getReplyId(), 754);
                        }
                        break;
                }
            }
        });

        PtrLoadingHeader header = new PtrLoadingHeader(this);
        PtrLoadingFooter footer = new PtrLoadingFooter(this);

        // The list starts in refresh-only mode. showComments switches to BOTH, which enables
        // pull-up loading, only after receiving a full page.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        // The header and footer are also registered as UI handlers, so they receive pull progress
        // and state changes.
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.disableWhenHorizontalMove(true);
        // Pulling down restarts the comments at page 1, and pulling up asks for the next page. The
        // recipe detail itself is not reloaded by either pull.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoLoadMore(final PtrFrameLayout frame, final View content, final View header) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View footer) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                onRefresh();
            }
        });
    }

    public void setShowComment(boolean show){
        this.showComment = show;
    }

    /**
     * Jump to the comments.
     */
    private void scrollToComment() {
        if (showComment){
            // Posted so that it runs after the list has laid out the new comment data.
            rvRecipeDetail.post(new Runnable() {
                @Override
                public void run() {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // scroll to comment
                    if (commentAdapter.getItemCount() > 1) {
                        // The header's bottom minus 120 dp is stored as the scroll offset, because
                        // a jump with scrollToPosition does not report its distance as dy through
                        // onScrolled. For example, a header bottom of 3000 px with 120 dp = 360 px
                        // gives 2640, well past a third of the screen, so updateTitleBar turns the
                        // bar solid.
                        int offset = rvRecipeDetail.getChildAt(0).getBottom() - DensityUtils2.dpToPx(120f);
                        rvRecipeDetail.scrollToPosition(1);
                        scrollOffset = offset;
                        updateTitleBar();
                    }
                    // Cleared whether or not the jump happened, so later pages and refreshes do
                    // not jump again.
                    showComment = false;
                }
            });
        }
    }

    @Override
    public void showWorks(List<WorksListBean> worksList) {
        // showCookBookDetail requests six works, so receiving six or more shows the check-all link
        // to the full list.
        if (worksList.size() >= 6) {
            llCheckAll.setVisibility(View.VISIBLE);
        } else {
            llCheckAll.setVisibility(View.GONE);
        }
        if (worksList == null || worksList.size() <= 0) {
            llShowWorks.setVisibility(View.GONE);
        } else {
            llShowWorks.setVisibility(View.VISIBLE);
            worksAdapter.setNewData(worksList);
        }
        // Materials and the first comment page are requested only after works arrive. This
        // continues the load chain each time works are shown.
        presenter.loadMaterials(contentId, false);
        presenter.loadComments(contentId, page, PAGE_SIZE);
    }

    @Override
    public void onLoadError(String code, String msg) {
        // Hides the share and fast-buy buttons, whose click handlers read recipeDetail and
        // foodsMaterialFragment, and shows the error page instead.
        ivFastBuy.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.show(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
            }
        });
    }

    @Override
    public void showCookBookDetail(final CookBookDetailBean detailBean) {
        ivShare.setVisibility(View.VISIBLE);
        // Works are requested first. showWorks then continues with materials and comments, so the
        // rest of the page load starts from this callback.
        presenter.loadWorks(contentId,page,6);
        // Stored for the share button, the trackers and the upload-works click, which all read the
        // content id from it.
        recipeDetail = detailBean;
        contentTitle = detailBean.getTitle();
        memberId = detailBean.getMemberId();
        Glide.with(this).load(detailBean.getImageCover()).into(ivRecipeCover);
        Glide.with(this).load(detailBean.getPhoto()).transform(new CircleCropTransformation(this)).error(R.drawable.ic_default).into(rivUserHead);
        tvRecipeName.setText("" + detailBean.getTitle() + "");
        tvRecipeDesc.setText(detailBean.getIntroduce());
        tvAuthorName.setText(detailBean.getNickName());
        // A works count of 0 hides the badge rather than showing 0.
        if(detailBean.getWorks()==0){
            tvWorksCount.setVisibility(View.GONE);
        }else{
            tvWorksCount.setVisibility(View.VISIBLE);
            tvWorksCount.setText("" + detailBean.getWorks());
        }
        tvCollectCount.setText("" + detailBean.getCollectNumber());
        tvBrowseCount.setText("" + detailBean.getReadNumber());
        tvAuthorFans.setText("" + detailBean.getFansNumber());
        focusNumber = detailBean.getFocusMumber();
        fansNumber = detailBean.getFansNumber();

        tvAuthorAttention.setText("" + detailBean.getFocusMumber());
        tvDifficulty.setText(detailBean.getCookbookDifficultyString());
        tvPrepareTime.setText(detailBean.getCookbookPrepareTimeString());
        tvCookTime.setText(detailBean.getCookbookCookingTimeString());
        // Only these three difficulty ids set a star count (1, 2 or 3). Any other id leaves the
        // rating bar as it was.
        if (detailBean.getCookbookDifficultyId() == 706) {
            ratingDifficulty.setCountSelected(1);
        } else if (detailBean.getCookbookDifficultyId() == 762) {
            ratingDifficulty.setCountSelected(2);
        } else if (detailBean.getCookbookDifficultyId() == 763) {
            ratingDifficulty.setCountSelected(3);
        }
        // The list is cleared first so that a repeated call, such as after login, does not
        // duplicate ingredients. Main ingredients come before auxiliary ones, and each is copied
        // into a new MaterialBean carrying only its name and amount.
        materials.clear();
        if (detailBean.getMaterial() != null) {
            if (detailBean.getMaterial().getMaster() != null) {
                for (int i = 0; i < detailBean.getMaterial().getMaster().size(); i++) {
                    MaterialBean materialBeanExtra = new MaterialBean();
                    materialBeanExtra.setName(detailBean.getMaterial().getMaster().get(i).getName());
                    materialBeanExtra.setAmount(detailBean.getMaterial().getMaster().get(i).getAmount());
                    materials.add(materialBeanExtra);
                }
            }
            if (detailBean.getMaterial().getAuxiliary() != null) {
                for (int i = 0; i < detailBean.getMaterial().getAuxiliary().size(); i++) {
                    MaterialBean materialBeanExtra = new MaterialBean();
                    materialBeanExtra.setName(detailBean.getMaterial().getAuxiliary().get(i).getName());
                    materialBeanExtra.setAmount(detailBean.getMaterial().getAuxiliary().get(i).getAmount());
                    materials.add(materialBeanExtra);
                }
            }
            // The adapter is updated only when getMaterial() is non-null.
            materialAdapter.setNewData(materials);
        }

        // Each module's item type is set from its own type so the adapter can pick a layout per
        // item. The for-each loop expects getModularList() to be non-null.
        modularList.clear();
        for (ModularListBean bean : detailBean.getModularList()) {
            bean.setItemType(bean.getType());
            modularList.add(bean);
        }

        // A new layout manager and a new adapter are created on every call, replacing the previous
        // ones.
        rvStep.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        detailAdapter = new ArticleDetailAdapter(this, modularList);
        rvStep.setAdapter(detailAdapter);
        detailAdapter.setGoodsClickListener(new OnGoodsClickListener() {
            @Override
            public void onGoodsClick(View view, GoodsBean goodsBean) {
                // Goods tapped inside a module go straight into the cart with a toast. No login
                // check is made on this path.
                CartManager.CART.add(goodsBean);
                showToast(getResources().getString(R.string.had_add_cart));
            }
        });
        // Removing the previous listener, if any, keeps exactly one photo listener on rvStep
        // across repeated calls.
        rvStep.removeOnItemTouchListener(stepClickListener);
        stepClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.riv_content_cover:
                        ArrayList<String> photos = new ArrayList<>();
                        photos.clear();
                        int current = 0;
                        // Collects the image URLs of every module whose type is 695, in order.
                        // current is set to the number of images found before the tapped one. For
                        // example, with modules [text, image A, text, image B], tapping B gives
                        // photos [A, B] and current 1.
                        for (ModularListBean bean : detailBean.getModularList()) {
                            if (bean.getType() == 695) {
                                // A reference comparison works here because modularList holds the
                                // same bean objects as detailBean.getModularList().
                                if (bean == adapter.getItem(position)) {
                                    current = photos.size();
                                }
                                photos.add(bean.getImgUrl());
                            }
                        }
                        PhotoPicker.builder().setPhotos(photos)
                                .setCurrentItem(current)
                                .start(RecipeDetailActivity.this);
                        break;
                }
            }
        };
        rvStep.addOnItemTouchListener(stepClickListener);
        detailAdapter.setNewData(modularList);

        // At most the first three columns are shown as tags, and subList returns a view of the
        // bean's list. When the list is null, the tag group keeps whatever adapter it had before.
        List<String> tagsTemp = detailBean.getColumnList();
        if (tagsTemp != null) {
            if (tagsTemp.size() > 3) {
                tagsTemp = tagsTemp.subList(0, 3);
            }
            tagGroup.setAdapter(new TagAdapter(tagsTemp) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    TextView tvTag = (TextView) LayoutInflater.from(RecipeDetailActivity.this).inflate(R.layout.item_recipe_tag, tagGroup, false);
                    tvTag.setText(o.toString());
                    return tvTag;
                }
            });
        }
        // Any non-zero isFocus counts as followed, and the same rule applies to isCollect below.
        if (detailBean.getIsFocus() == 0) {
            isFocused = false;
            tvAddAttention.setSelected(false);
            tvAddAttention.setText(getResources().getString(R.string.add_annention));
        } else {
            isFocused = true;
            tvAddAttention.setSelected(true);
            tvAddAttention.setText(getResources().getString(R.string.already_annention));
        }
        if (detailBean.getIsCollect() == 0) {
            isCollected = false;
            tvCollection.setSelected(false);
            tvCollection.setText(getResources().getString(R.string.collect));
            tvCollection.setCompoundDrawables(collectDrawable,null,null,null);
        } else {
            isCollected = true;
            tvCollection.setSelected(true);
            tvCollection.setText(getResources().getString(R.string.already_collect));
            tvCollection.setCompoundDrawables(null,null,null,null);
        }
    }

    @Override
    public void onPraiseSelected(int position, TextView tvPraise, int praiseFlag) {
        // position is a data index into comments. The shown count is the stored count plus 1 (4
        // becomes "5"), and then the stored value is raised to match. notifyItemChanged uses
        // position + 1 to step over the header.
        tvPraise.setSelected(true);
        if (praiseFlag == 753) {
            comments.get(position).setIsNice(1);
            tvPraise.setText(String.valueOf(comments.get(position).getNiceNumber() + 1));
            comments.get(position).setNiceNumber(comments.get(position).getNiceNumber() + 1);
        } else if (praiseFlag == 754) {
            comments.get(position).getReplyList().get(0).setIsNice(1);
            tvPraise.setText(String.valueOf(comments.get(position).getReplyList().get(0).getNiceNumber() + 1));
            comments.get(position).getReplyList().get(0).setNiceNumber(comments.get(position).getReplyList().get(0).getNiceNumber() + 1);
        }
        commentAdapter.notifyItemChanged(position + 1);
    }

    @Override
    public void onPraiseCancelled(int position, TextView tvPraise, int praiseFlag) {
        // Mirrors onPraiseSelected with minus 1: a stored 5 shows "4" and stores 4.
        tvPraise.setSelected(false);
        if (praiseFlag == 753) {
            comments.get(position).setIsNice(0);
            tvPraise.setText(String.valueOf(comments.get(position).getNiceNumber() - 1));
            comments.get(position).setNiceNumber(comments.get(position).getNiceNumber() - 1);
        } else if (praiseFlag == 754) {
            comments.get(position).getReplyList().get(0).setIsNice(0);
            tvPraise.setText(String.valueOf(comments.get(position).getReplyList().get(0).getNiceNumber() - 1));
            comments.get(position).getReplyList().get(0).setNiceNumber(comments.get(position).getReplyList().get(0).getNiceNumber() - 1);
        }
        commentAdapter.notifyItemChanged(position + 1);
    }

    @Override
    public void onFocusSuccess(TextView tvFanCount) {
        // The new fans count comes from the local fansNumber rather than a reload. The event is
        // posted for any subscriber to REFRESH_GASTRONOME.
        isFocused = true;
        tvAddAttention.setSelected(true);
        tvAddAttention.setText(getResources().getString(R.string.already_annention));
        fansNumber++;
        showToast(getResources().getString(R.string.already_annention));
        tvFanCount.setText("" + fansNumber);
        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.REFRESH_GASTRONOME));
    }

    @Override
    public void onFocusCancelled(TextView tvFanCount) {
        // The steps run in a different order from onFocusSuccess, but the effect mirrors it: the
        // label resets and fansNumber drops by one.
        isFocused = false;
        tvAddAttention.setSelected(false);
        tvAddAttention.setText(getResources().getString(R.string.add_annention));
        showToast(getResources().getString(R.string.already_cancle_annention));
        fansNumber--;
        tvFanCount.setText("" + fansNumber);
        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.REFRESH_GASTRONOME));
    }

    /**
     * Called when the recipe has been added to the favorites.
     */
    @Override
    public void onFavoriteAdded() {
        isCollected = true;
        tvCollection.setSelected(true);
        tvCollection.setText(getResources().getString(R.string.already_collect));
        tvCollection.setCompoundDrawables(null,null,null,null);
        ToastUtils.showShort(R.string.collect_success);
        // The new count is parsed from the displayed text, so this depends on tvCollectCount
        // holding a plain integer as written by showCookBookDetail. For example, "12" becomes
        // "13".
        tvCollectCount.setText(String.valueOf(Integer.valueOf(tvCollectCount.getText().toString()) + 1));
        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.REFRESH_ARTICLE));
    }

    @Override
    public void onFavoriteRemoved() {
        isCollected = false;
        tvCollection.setSelected(false);
        tvCollection.setText(getResources().getString(R.string.collect));
        tvCollection.setCompoundDrawables(collectDrawable,null,null,null);
        // Same parsing as onFavoriteAdded, subtracting one, so "13" becomes "12".
        tvCollectCount.setText(String.valueOf(Integer.valueOf(tvCollectCount.getText().toString()) - 1));
        ToastUtils.showShort(R.string.cancel_collect_ok);
        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.REFRESH_ARTICLE));
    }

    @Override
    public void showMaterials(List<FoodsMaterialBean> materialList) {
        // Fast buy is offered only for a non-empty list. The button is made visible in the same
        // branch that prepares the fragment it opens.
        if (materialList != null && !materialList.isEmpty()) {
            ivFastBuy.setVisibility(View.VISIBLE);
            showFoodsMaterial(materialList);
        } else {
            ivFastBuy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommentsFailed() {
        ptrFrame.refreshComplete();
        // Undoes the increment from loadNextPage so the next pull-up asks for the same page again.
        // For example, a failed page 3 sets page back to 2, and the retry raises it to 3 again.
        // Page 1 stays at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showComments(List<FindCommentBean> commentList) {
        ptrFrame.refreshComplete();
        // Footers are removed first, so at most one footer (empty state or bottom tip) is present
        // after this call.
        commentAdapter.removeAllFooterView();
        if (page == 1) {
            comments.clear();
            // On the first page the field is pointed at the received list, and that same list is
            // given to the adapter. Later appends and praise updates therefore act on the list the
            // adapter shows.
            comments = commentList;
            commentAdapter.setNewData(comments);
            // A full page, as judged by isTenItems, allows pull-up loading. A short page means the
            // end: the empty footer is shown when nothing came back, and the bottom tip otherwise.
            if (PageSizeUtils.isTenItems(commentList)) {
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                commentAdapter.removeAllFooterView();
            } else {
                ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                if (null == commentList || commentList.size() == 0) {
                    commentAdapter.addFooterView(createEmptyFooter());
                } else {
                    commentAdapter.addFooterView(createBottomTips());
                }
            }
        }else{
            // Later pages are appended. addAll expects a non-null list here, while the first-page
            // branch handles null.
            comments.addAll(commentList);
            commentAdapter.setNewData(comments);
            if (PageSizeUtils.isTenItems(commentList)) {
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                commentAdapter.removeAllFooterView();
            } else {
                ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                commentAdapter.addFooterView(createBottomTips());
            }
        }
        // Runs after every result, and does nothing unless showComment is set.
        scrollToComment();
    }

    /**
     * Prepare the Dialog of Foods material.
     */
    private void showFoodsMaterial(List<FoodsMaterialBean> materialList) {
        // A new fragment is built from the list on each call. It is kept in foodsMaterialFragment,
        // which the fast-buy click shows under the tag looked up here.
        foodsMaterialFragment = FoodsMaterialFragment.newInstance(materialList);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment preFragment = getSupportFragmentManager().findFragmentByTag("shangou");
        if (preFragment != null) {
            transaction.remove(preFragment);
        }
        transaction.addToBackStack(null);
        foodsMaterialFragment.setListener(new FoodsMaterialSelectListener() {
            @Override
            public void onSelected(List<FoodsMaterialBean> goodsList, int selectedCount) {

            }
        });
    }

    private View createHeaderView() {
        // Inflated without a parent, and addHeaderView attaches it. The header view fields are
        // assigned here, so none of them exist before initRecyclerAndPtr runs.
        View headerView = getLayoutInflater().inflate(R.layout.item_recipe_detail_head, null);
        rlTop = (RelativeLayout) headerView.findViewById(R.id.rl_top);
        ivRecipeCover = (ImageView) headerView.findViewById(R.id.iv_recipe_cover);
        tvWorksCount = (TextView) headerView.findViewById(R.id.tv_content_works);
        tvCollectCount = (TextView) headerView.findViewById(R.id.tv_content_collect);
        tvBrowseCount = (TextView) headerView.findViewById(R.id.tv_content_browse);
        tvRecipeName = (TextView) headerView.findViewById(R.id.tv_recipe_name);
        tagGroup = (TagFlowLayout) headerView.findViewById(R.id.tag_group);
        tvRecipeDesc = (TextView) headerView.findViewById(R.id.tv_recipe_desc);
        rivUserHead = (RoundedImageView) headerView.findViewById(R.id.riv_recipe_user_head);
        tvAuthorName = (TextView) headerView.findViewById(R.id.tv_recipe_author_name);
        tvAuthorFans = (TextView) headerView.findViewById(R.id.tv_author_fans);
        tvAuthorAttention = (TextView) headerView.findViewById(R.id.tv_author_attention);
        tvAddAttention = (TextView) headerView.findViewById(R.id.tv_add_annention);
        ratingDifficulty = (MyRatingBar) headerView.findViewById(R.id.mrb_difficult);
        tvDifficulty = (TextView) headerView.findViewById(R.id.tv_diff_drgee);
        tvPrepareTime = (TextView) headerView.findViewById(R.id.tv_prepare_time);
        tvCookTime = (TextView) headerView.findViewById(R.id.tv_cook_time);
        rvMaterial = (RecyclerView) headerView.findViewById(R.id.rv_recipe_material);
        rvStep = (RecyclerView) headerView.findViewById(R.id.rv_recipe_step);
        rvCookMaterial = (RecyclerView) headerView.findViewById(R.id.rv_cook_material);
        ivQrcode = (ImageView) headerView.findViewById(R.id.iv_recipe_qrcode);
        llUploadWorks = (LinearLayout) headerView.findViewById(R.id.ll_upload_works);
        rvShowWorks = (RecyclerView) headerView.findViewById(R.id.rv_show_works);
        llCheckAll = (LinearLayout) headerView.findViewById(R.id.ll_check_all);
        tvEditComment = (TextView) headerView.findViewById(R.id.tv_edit_comment);
        llShowWorks = (LinearLayout) headerView.findViewById(R.id.ll_show_works);
        tvCollection = (TextView) headerView.findViewById(R.id.tv_collection);
        llFoodie = (LinearLayout) headerView.findViewById(R.id.ll_foodie);
        initHeaderListeners();
        return headerView;
    }

    private void initHeaderListeners() {
        //Keep the display ratio fixed
        AspectRatioUtils.setAspectRatio(rlTop, 1.8f);
        AspectRatioUtils.setAspectRatio(ivRecipeCover, 1.8f);
        ivRecipeCover.setFocusable(true);
        ivRecipeCover.setFocusableInTouchMode(true);
        ivRecipeCover.requestFocus();
        ivRecipeCover.requestFocusFromTouch();
        rvMaterial.setLayoutManager(new GridLayoutManager(this, 2));
        // materialAdapter and worksAdapter are created here, before any load callback calls
        // setNewData on them.
        materialAdapter = new RecipeMaterialAdapter(this, materials);
        rvMaterial.setAdapter(materialAdapter);

        rvShowWorks.setLayoutManager(new GridLayoutManager(this, 2));
        worksAdapter = new WorksListAdapter(this, worksList);
        rvShowWorks.setAdapter(worksAdapter);
        rvShowWorks.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RecipeDetailActivity.this, WorkDetailActivity.class);
                // Works are opened by their works id, passed under the key "contentId", the same
                // key the other screens receive for the recipe id.
                intent.putExtra("contentId", worksAdapter.getData().get(position).getWorksId());
                startActivity(intent);
            }
        });
        tagGroup.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag taps are answered by returning true, with no other action.
                return true;
            }
        });
        llFoodie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openGastronomeDetails(RecipeDetailActivity.this, memberId);
            }
        });
        llUploadWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ActivityNavigator.isLogin(RecipeDetailActivity.this)) {
                    ActivityNavigator.toLogin(RecipeDetailActivity.this);
                } else {
                    // recipeDetail is read here, so this tracker call needs the detail to have
                    // loaded.
                    BiTracker.trackEvent("",
                            String.valueOf(recipeDetail.getContentId()),System.currentTimeMillis());
                    Intent intent = new Intent(RecipeDetailActivity.this, SendWorksActivity.class);
                    intent.putExtra("contentId", contentId);
                    intent.putExtra("title", contentTitle);
                    startActivity(intent);
                }
            }
        });
        llCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecipeDetailActivity.this, WorkListActivity.class);
                intent.putExtra("contentId", contentId);
                startActivity(intent);
            }
        });
        tvAddAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases. A user who is not logged in is sent to login, and the
                // author's own id gets a message. Otherwise the fast-click guard runs before the
                // presenter call.
                if (!DqgApplication.isLoggedIn(DqgApplication.getAppContext())) {
                    ActivityNavigator.toLogin(RecipeDetailActivity.this);
                } else if (DqgApplication.getMemberId(DqgApplication.getAppContext()).equals(String.valueOf(memberId))) {
                    showToast(getResources().getString(R.string.cannot_attention_self));
                } else {
                    if (isFastClick()) {
                        return;
                    }
                    if (isFocused) {
                        // The fans TextView is passed along so the follow callbacks can write the
                        // new count into it.
                        presenter.cancelFocusAuthor(tvAuthorFans, memberId, 726);
                        BiTracker.trackEvent("",
                                String.valueOf(recipeDetail.getContentId()),System.currentTimeMillis());
                    } else {
                        BiTracker.trackEvent("",
                                String.valueOf(recipeDetail.getContentId()),System.currentTimeMillis());
                        presenter.focusAuthor(tvAuthorFans, memberId, 726);
                    }
                }
            }
        });
        //Comment works function
        tvEditComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ActivityNavigator.isLogin(RecipeDetailActivity.this)) {
                    ActivityNavigator.toLogin(RecipeDetailActivity.this);
                } else {
                    Intent intent = new Intent(RecipeDetailActivity.this, RecipeCommentActivity.class);
                    intent.putExtra("contentTitle", contentTitle);
                    intent.putExtra("contentId", contentId);
                    startActivity(intent);
                    BiTracker.trackEvent("",
                            String.valueOf(recipeDetail.getContentId()),System.currentTimeMillis());
                }
            }
        });
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ActivityNavigator.isLogin(RecipeDetailActivity.this)) {
                    ActivityNavigator.toLogin(RecipeDetailActivity.this);
                } else {
                    // This guard shares lastClickTime with the follow button, so a collect tap
                    // within a second of a follow tap is dropped too.
                    if (isFastClick()) {
                        return;
                    }
                    if (isCollected) {
                        BiTracker.trackEvent("",
                                String.valueOf(recipeDetail.getContentId()),System.currentTimeMillis());
                        presenter.cancelCollect(String.valueOf(contentId), String.valueOf(728));
                    } else {
                        BiTracker.trackEvent("",
                                String.valueOf(recipeDetail.getContentId()),System.currentTimeMillis());
                        presenter.collect(String.valueOf(contentId), String.valueOf(728));
                    }
                }
            }
        });
    }

    private View createEmptyFooter() {
        return getLayoutInflater().inflate(R.layout.item_article_detail_foot, null);
    }

    private View createBottomTips() {
        return getLayoutInflater().inflate(R.layout.item_bottom_tips, null);
    }

    @OnClick({R.id.iv_share ,R.id.iv_back ,R.id.iv_fast_buy})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            // Share reads recipeDetail. Within this class ivShare is made visible only in
            // showCookBookDetail.
            case R.id.iv_share:
                String shareUrl = getString(R.string.share_url_recipe, recipeDetail.getContentId() + "");
                ShareMessage shareBean = new ShareMessage();
                shareBean.setDesc(recipeDetail.getIntroduce());
                shareBean.setImage(recipeDetail.getImageCover());
                shareBean.setTitle(recipeDetail.getTitle() + "");
                shareBean.setLink(shareUrl);
                shareBean.setType(1150);
                shareBean.setId(String.valueOf(recipeDetail.getContentId()));
                showShareDialog(shareBean);
                BiTracker.trackEvent("",
                        String.valueOf(recipeDetail.getContentId()),System.currentTimeMillis());
                break;
            case R.id.iv_fast_buy:
                // foodsMaterialFragment exists once showMaterials has had a non-empty list, the
                // only case that makes ivFastBuy visible. It is shown under the same tag that
                // showFoodsMaterial looks up.
                foodsMaterialFragment.show(getSupportFragmentManager(), "shangou");
                BiTracker.trackEvent("",
                        String.valueOf(recipeDetail.getContentId()),System.currentTimeMillis());
                break;
            default:
                break;

        }
    }
    @Subscribe
    public void onEvent(EventMsg msg) {
        // A comment refresh restarts from page 1 and sets showComment, so showComments jumps to
        // the comments once they arrive.
        if (msg.type==EventMsg.EventType.REFRESH_RECIPE_COMMENT){
            setShowComment(true);
            page = 1;
            comments.clear();
            presenter.loadComments(contentId, page, PAGE_SIZE);
        }
        // After login or logout the detail is reloaded, which chains on to works, materials and
        // comments again. The first comment page is also requested directly here.
        if (msg.type == EventMsg.EventType.LOGIN || msg.type == EventMsg.EventType.LOGOUT) {
			presenter.loadDetail(contentId);
            page = 1;
            comments.clear();
            presenter.loadComments(contentId, page, PAGE_SIZE);
        }
    }

    /**
     * lastClickTime is updated even when a tap is rejected, so taps 0.8 s apart keep being
     * rejected: at 0, 0.8 and 1.6 s, the second and third taps each see an 800 ms gap. It starts
     * at the time the activity object was created, so a tap within the first second after that is
     * also rejected.
     */
    public boolean isFastClick() {
        Date curDate = new Date(System.currentTimeMillis());
        long diff = (curDate.getTime() - lastClickTime.getTime());
        lastClickTime = curDate;
        if (diff <= 1000) {
            //若两次点击时间间隔不超过1秒则视为快速点击
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected Releasable getPresenter() {
        // Hands the presenter to BaseShareActivity through the Releasable type.
        return presenter;
    }

    /**
     * Only the comments are reloaded. page is reset so that showComments replaces the list instead
     * of appending.
     */
    public void onRefresh() {
        page = 1;
        presenter.loadComments(contentId, page, PAGE_SIZE);
    }

    public void loadNextPage() {
        // page is raised before the request, and onCommentsFailed lowers it again if the request
        // fails.
        page++;
        presenter.loadComments(contentId, page, PAGE_SIZE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the ButterKnife views and removes the EventBus registration made in onCreate.
        unbinder.unbind();
		EventBus.getDefault().unregister(this);
    }
}
