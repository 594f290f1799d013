/*
 * Shows one gastronome's profile with that person's articles and recipes listed below it, and lets
 * the user follow or unfollow them. onCreate reads the id from the intent, builds the presenter,
 * and sets up the pull-to-refresh frame, the fading title bar, the list header and the adapter. It
 * then requests the profile and the first page of articles. The presenter replies through the
 * DetailsView callbacks: showDetail fills the header and the follow state, showArticles and
 * appendArticles replace or extend the list and decide whether load-more stays on, and the failure
 * callback rolls the page back. EventBus messages trigger reloads while the activity is alive.
 */
package com.zalnevo.c.ui.find.gastronome.gastronome_details;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ArgbEvaluator;
import com.zalnevo.app.global.utils.AspectRatioUtils;
import com.zalnevo.app.global.utils.BarUtils;
import com.zalnevo.app.global.utils.CallOnceRecorder;
import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.model.data.entity.ArticleBean;
import com.zalnevo.c.model.data.entity.GastronomeDetaialBean;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.find.gastronome.gastronome_details.adapter.GastronomeDetailsAdapter;
import com.zalnevo.c.ui.find.gastronome.gastronome_details.adapter.LiveListAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 美食家详情
 */

public class GastronomeDetailsActivity extends BaseMvpActivity implements GastronomeDetailsContract.DetailsView {

    /**
     * Bound by ButterKnife.bind in onCreate and null until that call, so any code touching these
     * views must run after it.
     */
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.tv_name)
    TextView tvTitleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;

    /**
     * Header views are looked up from headerView in initHeader. ButterKnife.bind does not reach
     * them because the header is inflated separately from the activity layout.
     */
    private View headerView;
    private View topView;
    private View coverView;
    private RoundedImageView headImage;
    private ImageView topBgImage;
    private ImageView subscribeButton;
    private TextView nameText, tipsText, subTitleText, fansText, detailsText;
    private LiveListAdapter liveListAdapter;

    private GastronomeDetailsAdapter adapter;

    public static final String EXTRA_GASTRONOME_ID = "gastronome_id";

    private GastronomeDetailsContract.DetailsPresenter presenter;
    /**
     * Read from the intent in onCreate, defaulting to 0 when the extra is missing, and passed to
     * every presenter call.
     */
    private int gastronomeId;
    /**
     * Follow state from the last showDetail. The subscribe button reads it to choose between
     * follow and unfollow.
     */
    private boolean isFocused;

    /**
     * Page most recently requested. Load-more increments it, a refresh or REFRESH_ARTICLE resets
     * it to 1, and a failed load steps it back.
     */
    private int page = 1;//页码
    private LinearLayoutManager layoutManager;
    private View emptyView;
    private CallOnceRecorder clickFilter;
    /**
     * Time of the previous subscribe click, compared by isDoubleClick. It starts at the activity's
     * creation time.
     */
    private Date lastClickTime = new Date(System.currentTimeMillis());
    /**
     * Scroll offset summed from onScrolled deltas; it selects the title bar style.
     */
    private int scrollY = 0;
    /**
     * Set to the screen height in initTitleBar and holds -1 only until then.
     */
    private int titleScrollRange = -1;


    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gastronme_details);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        StatusBarUtils.applyStatusBarLightMode(this);
        // Must be read before initList, because initHeader compares it with the logged-in member
        // id to decide whether to hide the subscribe button.
        gastronomeId = getIntent().getIntExtra(EXTRA_GASTRONOME_ID, 0);
        presenter = new GastronomeDetailsPresenter(this);
        clickFilter = new CallOnceRecorder();
        initList();
        // The profile and the first page are requested separately. The last argument is false here
        // and on load-more, and true on a refresh.
        presenter.loadDetail(gastronomeId);
        presenter.loadArticles(page, gastronomeId, false);
    }

    private void initList() {
        initTitleBar();
        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        // BOTH turns on pull-down refresh and pull-up load-more. The list callbacks narrow it to
        // REFRESH when a page comes back short.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page advances before the request and onLoadArticlesFailed undoes it, so a
                // failed page 3 leaves page at 2 for the next try.
                page++;
                presenter.loadArticles(page, gastronomeId, false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                presenter.loadArticles(page, gastronomeId, true);
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        initHeader();
        // Created with no data. The header is added before the adapter is attached so it sits
        // above the first article.
        adapter = new GastronomeDetailsAdapter(getContext(), null);
        adapter.addHeaderView(headerView);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The library passes a position that does not count the header, so it indexes
                // getData() directly.
                ArticleBean item = (ArticleBean) GastronomeDetailsActivity.this.adapter.getData().get(position);
                // The read count is raised locally and the list redrawn, so the new count is
                // visible at once while the detail screen opens.
                item.setReadNumber(item.getReadNumber() + 1);
                GastronomeDetailsActivity.this.adapter.notifyDataSetChanged();
                // Type 1 items open the article detail; every other type opens the recipe detail.
                if (item.getItemType() == 1) {
                    BiTracker.trackEvent("", String.valueOf(item.getContentId()), System.currentTimeMillis());
                    ActivityNavigator.openArticleDetail(GastronomeDetailsActivity.this, item.getContentId(), false);
                } else {
                    BiTracker.trackEvent("", String.valueOf(item.getContentId()), System.currentTimeMillis());
                    ActivityNavigator.openRecipeDetail(GastronomeDetailsActivity.this, item.getContentId(), false);
                }
            }
        });
        // Inflated once and reused as the footer whenever the list has no data.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_gastronome_rv_empty_tips, null);
    }

    private void initTitleBar() {
        // The colour fade in onScrolled spans one third of this height.
        titleScrollRange = ScreenUtils.getScreenHeight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the title bar is padded down by the status bar height so its
            // content is not covered by the status bar.
            flTitle.setPadding(0, BarUtils.getStatusBarHeight(getContext()), 0, 0);
        }
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            ArgbEvaluator evaluator = new ArgbEvaluator();

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The deltas are summed while the list can still scroll up. When the list is back
                // at the top the sum resets to 0, which also clears any drift from the summing.
                if (recyclerView.canScrollVertically(-1)) {
                    scrollY += dy;
                } else {
                    scrollY = 0;
                }
                int y = scrollY;
                // There are three bands. At the top the bar has light icons and no title or line.
                // Up to a third of titleScrollRange it shows the title and dark icons over a
                // background blended by fraction. Beyond that it is solid white with the bottom
                // line.
                if (y == 0) {
                    if (flTitle.getVisibility() != View.VISIBLE) {
                        flTitle.setVisibility(View.VISIBLE);
                    }
                    ivBack.setImageResource(R.drawable.ic_small_back);
                    ivMore.setImageResource(R.drawable.ic_more_white);
                    tvTitleName.setVisibility(View.GONE);
                    lineBottom.setVisibility(View.GONE);
                    flTitle.setBackgroundColor(0x119908);
                } else if (y <= titleScrollRange / 3) {
                    // The fraction rises from 0 to 1 across the middle band. On a 1920 px screen
                    // the band ends at 640, and y = 320 gives 960 / 1920 = 0.5.
                    float fraction = (y * 3 + 0f) / titleScrollRange;
                    int argb = (int) evaluator.evaluate(fraction, 0xffffff, 0xffffffff);
                    flTitle.setBackgroundColor(argb);
                    tvTitleName.setVisibility(View.VISIBLE);
                    ivBack.setImageResource(R.drawable.ic_title_back);
                    ivMore.setImageResource(R.drawable.ic_more_gray);
                    if (lineBottom.isShown()) {
                        lineBottom.setVisibility(View.GONE);
                    }
                } else {
                    flTitle.setBackgroundColor(ContextCompat.getColor(GastronomeDetailsActivity.this, R.color.white));
                    if (!lineBottom.isShown()) {
                        lineBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initHeader() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_gastronome_details, null);
        headImage = ButterKnife.findById(headerView, R.id.riv_gastronome_head);
        subscribeButton = ButterKnife.findById(headerView, R.id.iv_sub_button);
        nameText = ButterKnife.findById(headerView, R.id.tv_gastronome_name);
        tipsText = ButterKnife.findById(headerView, R.id.tv_tips);
        subTitleText = ButterKnife.findById(headerView, R.id.tv_sub_title);
        fansText = ButterKnife.findById(headerView, R.id.tv_fouch);
        detailsText = ButterKnife.findById(headerView, R.id.tv_details);
        topBgImage = ButterKnife.findById(headerView, R.id.iv_top_bg);
        topView = ButterKnife.findById(headerView, R.id.rl_top);
        coverView = ButterKnife.findById(headerView, R.id.iv_cover);

        //比例

        AspectRatioUtils.setRatio(topBgImage, 1.58F);

        AspectRatioUtils.setRatio(topView, 1.58F);

        AspectRatioUtils.setRatio(coverView, 1.58F);

        //判断是否是自己的美食家
        if (!TextUtils.isEmpty(DqgApplication.getMemberId(getContext())) && Integer.parseInt(DqgApplication.getMemberId(getContext())) == gastronomeId) {
            subscribeButton.setVisibility(View.GONE);
        } else {
            subscribeButton.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager liveListManeger = new LinearLayoutManager(getContext());
        liveListManeger.setOrientation(LinearLayoutManager.HORIZONTAL);
        liveListAdapter = new LiveListAdapter(null);

        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to login and nothing else happens.
                if (!ActivityNavigator.isLogin(getContext())){
                    ActivityNavigator.toLogin(GastronomeDetailsActivity.this);
                    return;
                }
                // A follow request is sent only if both isDoubleClick and clickFilter let the
                // click through. isDoubleClick updates its timestamp even when it rejects the
                // click.
                if (!isDoubleClick()) {
                    if (clickFilter.shouldExecuteFor(v)) {
                        // The request type comes from isFocused, which changes only when
                        // showDetail runs again after onFollowChanged.
                        if (isFocused) {
                            presenter.unfollow(gastronomeId);
                        } else {
                            presenter.follow(gastronomeId);
                        }
                    }
                }

            }
        });
    }

    @Override
    public void showDetail(GastronomeDetaialBean detail) {
        // The Glide calls are wrapped in a try block so that an exception there does not stop the
        // text fields below from being filled.
        try {
            Glide.with(this)
                    .load(detail.getPhoto())
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(this)})
                    .error(R.drawable.ic_default)
                    .into(headImage);
            Glide.with(this)
                    .load(detail.getFoodieImage())
                    .placeholder(R.drawable.bg_gastronome_details_head)
                    .error(R.drawable.bg_gastronome_details_head)
                    .into(topBgImage);
        } catch (Exception e) {
        }
        nameText.setText(detail.getNickName());
        tvTitleName.setText(detail.getNickName());
        // An isFocus of 1 means followed; any other value counts as not followed. The button icon
        // follows the same choice.
        if (detail.getIsFocus() == 1) {
            //已关注
            isFocused = true;
            subscribeButton.setImageResource(R.drawable.ic_gastronome_had_attention);
        } else {
            //未关注
            isFocused = false;
            subscribeButton.setImageResource(R.drawable.ic_gastronome_attention);
        }
        // The string resource is formatted with the fan count first and the follow count second.
        fansText.setText(getString(R.string.fouch_detail, detail.getFansNumber(), detail.getFocusMumber()));
        detailsText.setText(detail.getIntroduce());
        subTitleText.setText(detail.getSignature());
        // Only the first label is shown. When the list is null or empty, the previous text stays.
        if (detail.getFoodieLabelList() != null && !detail.getFoodieLabelList().isEmpty()) {
            tipsText.setText(detail.getFoodieLabelList().get(0).getLabelName());
        }
    }

    @Override
    public void appendArticles(List<ArticleBean> articles) {
        ptrFrame.refreshComplete();
        // A page of fewer than 10 articles, or none, turns load-more off. updateList then makes
        // the final choice through updateLoadMode.
        if (articles == null || articles.isEmpty() || articles.size() < 10) {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        }
        // Adds to the existing rows, whereas showArticles replaces them with setNewData.
        adapter.addData(articles);
        updateList(articles);
    }

    @Override
    public void showArticles(List<ArticleBean> articles) {
        ptrFrame.refreshComplete();
        if (articles == null || articles.isEmpty() || articles.size() < 10) {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        }
        adapter.setNewData(articles);
        updateList(articles);
    }

    private void updateList(List<ArticleBean> articles) {
        // On page 1, updateLoadMode waits for layout before adding the bottom tips; on later pages
        // it adds them at once.
        if (page == 1) {
            updateLoadMode(articles, true);
        } else {
            updateLoadMode(articles, false);
        }
        // If no articles remain after the update, every footer is removed and the empty view is
        // shown. Otherwise only the empty view is taken off.
        if (adapter.getData().isEmpty()) {
            adapter.removeAllFooterView();
            adapter.addFooterView(emptyView);
        } else {
            adapter.removeFooterView(emptyView);
        }
    }

    @Override
    public void onFollowChanged(boolean focused) {
        if (focused) {
            showToast(getString(R.string.is_attentioned));
        } else {
            showToast(getString(R.string.cancle_attention));
        }
        // The profile is reloaded so that isFocused, the button icon and the counts reflect the
        // new state. The event lets other subscribers refresh as well.
        presenter.loadDetail(gastronomeId);
        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.REFRESH_GASTRONOME));
    }

    @Override
    public void onLoadArticlesFailed() {
        ptrFrame.refreshComplete();
        // Undoes the increment made in onLoadMoreBegin. Page 1 is never decremented.
        if (page > 1) {
            page--;
        }
    }

    @OnClick({R.id.rl_back, R.id.rl_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void updateLoadMode(List articleList, boolean needToRefreshFooterView) {
        // A full page keeps load-more on and clears the footers. A short page turns load-more off
        // and adds the bottom tips.
        if (PageSizeUtils.isTenItems(articleList)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeAllFooterView();
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if (needToRefreshFooterView) {
                // Posted so it runs after the list has laid out the new rows. The tips are added
                // only when the last item is not completely visible, meaning the rows overflow the
                // screen. For example, three short rows that all fit get no tips footer.
                rvList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (GastronomeDetailsActivity.this.layoutManager.findLastCompletelyVisibleItemPosition() != adapter.getItemCount() - 1) {
                            addBottomTips();
                        }
                    }
                });
            } else {
                addBottomTips();
            }
        }
    }

    private void addBottomTips() {
        // Any existing footer, including the empty view or earlier tips, is removed first, so this
        // method leaves only the new tips footer.
        adapter.removeAllFooterView();
        View footerTips = View.inflate(this, R.layout.item_bottom_tips, null);
        adapter.addFooterView(footerTips);
    }

    /**
     * Returns true when called within 1000 ms of the previous call. The stored time is updated on
     * every call, so a run of quick taps is rejected until a full second passes between two taps.
     */
    public boolean isDoubleClick() {
        boolean isDoubleClick = false;// 标记变量
        Date now = new Date(System.currentTimeMillis());
        long d = now.getTime() - lastClickTime.getTime();
        if (d <= 1000) {
            // 双击事件
            isDoubleClick = true;
        }
        lastClickTime = now;
        return isDoubleClick;
    }

    @Subscribe
    public void onEvent(EventMsg event) {
        // REFRESH_ARTICLE reloads the list from page 1 as a refresh. A gastronome refresh, login
        // or logout reloads only the profile, which also updates the follow state.
        if (event.type == EventMsg.EventType.REFRESH_ARTICLE) {
            page = 1;
            presenter.loadArticles(page, gastronomeId, true);
        } else if (event.type == EventMsg.EventType.REFRESH_GASTRONOME|| event.type==EventMsg.EventType.LOGIN||event.type==EventMsg.EventType.LOGOUT) {
            presenter.loadDetail(gastronomeId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // the finished activity.
        EventBus.getDefault().unregister(this);
    }
}
