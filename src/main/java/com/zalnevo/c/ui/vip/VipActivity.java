/*
 * Runs the member-center screen, which shows the user's avatar, score and growth value, the
 * current and next level's benefit pages, growth tasks, level steps and a mall grid, each fed by
 * the presenter through the View2 callbacks. initViews sets up the adapters and requests member
 * info. showMemberInfo then stores the level and growth value and starts the task, benefit, level
 * and mall loads, so those sections appear only after member info succeeds. currentLevel and
 * growthValue stay -1 until then. A successful sign-in posts a refresh event that this screen
 * receives itself, which restarts the whole chain.
 */
package com.zalnevo.c.ui.vip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.AutoHeightViewPager;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.stepview.VipLevelStepView;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.MemberCenterLevelBean;
import com.zalnevo.c.model.data.entity.MemberMallBean;
import com.zalnevo.c.model.data.entity.MemberMallWrapBean;
import com.zalnevo.c.model.data.entity.MemberTaskBean;
import com.zalnevo.c.model.data.entity.MembereQuityListBean;
import com.zalnevo.c.model.data.entity.StepBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.model.manager.OrderTaskHelper;
import com.zalnevo.c.ui.vip.adapter.FragmentListPagerAdapter;
import com.zalnevo.c.ui.vip.adapter.VipActivityAdapter;
import com.zalnevo.c.ui.vip.adapter.VipActivityGoodsAdapter;
import com.zalnevo.c.ui.web.WebActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipActivity extends BaseMvpActivity implements VipContract.View2 {

    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_growth_value)
    TextView tvGrowthValue;
    @BindView(R.id.vip_level_step_view)
    VipLevelStepView vipLevelStepView;
    @BindView(R.id.tv_grow_up)
    TextView tvGrowUp;
    @BindView(R.id.rv_grow_up_activiy)
    RecyclerView rvGrowUpActiviy;
    @BindView(R.id.ll_grow_up)
    LinearLayout llGrowUp;
    @BindView(R.id.nsv_vip_content)
    NestedScrollView nsvVipContent;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.rv_vip_mall)
    RecyclerView rvVipMall;
    @BindView(R.id.tv_vip_tips)
    TextView tvVipTips;
    @BindView(R.id.vp_vip_activiy)
    AutoHeightViewPager vpVipActiviy;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.vp_next_vip_activiy)
    AutoHeightViewPager vpNextVipActiviy;
    @BindView(R.id.ll_next_indicator)
    LinearLayout llNextIndicator;
    @BindView(R.id.view_vip_mall)
    View viewVipMall;
    @BindView(R.id.iv_divider)
    ImageView ivDivider;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.ll_vip_activity)
    LinearLayout llVipActivity;
    @BindView(R.id.ll_next_level_activity)
    LinearLayout llNextLevelActivity;
    @BindView(R.id.errorPage)
    ErrorPage errorPage;

    /**
     * Created in onCreate before initViews, which calls loadMemberInfo on it straight away.
     */
    VipContract.Presenter presenter;
    VipActivityAdapter growUpAdapter;
    VipActivityGoodsAdapter mallAdapter;

    /**
     * Both stay -1 until the first showMemberInfo; clicks before that pass -1 on to openGrowValue
     * and openVipMall.
     */
    int currentLevel = -1;
    int growthValue = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy and lets onEvent receive refresh events,
        // including the one this screen posts after a sign-in.
        EventBus.getDefault().register(this);
        presenter = new VipPresenter(this, getSupportLoaderManager());
        initViews();
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here means no further events reach the destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        titlebar.setTitleText(getString(R.string.member_center));
        titlebar.setLeftIcon(0);
        titlebar.setRightText(getString(R.string.equity_description));
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titlebar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                WebActivity.start(getContext(), getString(R.string.equity_description), getString(R.string.vip_equity_explain));
            }
        });

        //将焦点交给rlView
        rlView.setFocusable(true);
        rlView.setFocusableInTouchMode(true);
        rlView.requestFocus();
        rlView.requestFocusFromTouch();

        // Both lists sit inside the NestedScrollView, so turning off their own nested scrolling
        // leaves scrolling to the outer view.
        rvVipMall.setNestedScrollingEnabled(false);
        rvGrowUpActiviy.setNestedScrollingEnabled(false);

        mallAdapter = new VipActivityGoodsAdapter(getContext(), null);
        // Each mall item sets its own span in the two-column grid: an item returning 2 fills a
        // row, and one returning 1 takes half of it.
        mallAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mallAdapter.getData().get(position).getSpanSize();
            }
        });
        mallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                onMallItemChildClick(view, position, true);
            }
        });
        mallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GoodsBean goodsBean = mallAdapter.getData().get(position).getGoodsBean();
                // Store and shop ids are numeric on the goods and are converted to strings for
                // navigation.
                ActivityNavigator.openCommonGoodsWithStats(VipActivity.this, goodsBean.getGoodsId(), String.valueOf(goodsBean.getStoreId()), goodsBean.getStoreType(), String.valueOf(goodsBean.getShopId()), false);
            }
        });
        rvVipMall.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvVipMall.setAdapter(mallAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGrowUpActiviy.setLayoutManager(linearLayoutManager);
        growUpAdapter = new VipActivityAdapter(this);
        growUpAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                onGrowUpTaskClick(position);
            }
        });
        rvGrowUpActiviy.setAdapter(growUpAdapter);
        // The only request made at start-up; every other section is requested from showMemberInfo
        // once this succeeds.
        presenter.loadMemberInfo();
    }

    @OnClick({R.id.tv_integral, R.id.tv_growth_value, R.id.rl_vip_mall_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_integral:
                //跳转到我的积分
                ActivityNavigator.openMyScore(this);
                break;
            case R.id.tv_growth_value:
                //跳转到我的成长值
                ActivityNavigator.openGrowValue(this, currentLevel, growthValue);
                break;
            case R.id.rl_vip_mall_title:
                //跳转到VIP会员商城
                ActivityNavigator.openVipMall(VipActivity.this, currentLevel);
                break;
        }
    }

    @Override
    public void showEquityList(MembereQuityListBean membereQuityListBean) {
        FragmentListPagerAdapter vipFragmentPagerAdapter;
        //当前权益
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The raw cast passes the bean's own list to buildFragments, which sorts it in place. A
        // null result means there are no benefits and hides the whole section.
        List<Fragment> fragments = buildFragments((ArrayList) membereQuityListBean.getCurrentLevelList(), false);
        if (fragments == null) {
            llVipActivity.setVisibility(View.GONE);
        } else {
            llVipActivity.setVisibility(View.VISIBLE);
            vipFragmentPagerAdapter = new FragmentListPagerAdapter(supportFragmentManager, fragments);
            vpVipActiviy.setAdapter(vipFragmentPagerAdapter);
            // The listener gets the page count to drive the dot indicator; with one page or fewer
            // the indicator is hidden.
            vpVipActiviy.setOnPageChangeListener(new VipIndicatorPageListener(this, vpVipActiviy, llIndicator, fragments.size()));
            if (fragments.size() <= 1) {
                llIndicator.setVisibility(View.GONE);
            }
        }

        //下一等级权益
        List<Fragment> nextFragments = buildFragments((ArrayList) membereQuityListBean.getNextLevelList(), true);
        if (nextFragments == null) {
            llNextLevelActivity.setVisibility(View.GONE);
        } else {
            llNextLevelActivity.setVisibility(View.VISIBLE);
            FragmentListPagerAdapter vipFragmentPagerAdapter2 = new FragmentListPagerAdapter(supportFragmentManager, nextFragments);
            vpNextVipActiviy.setAdapter(vipFragmentPagerAdapter2);
            vpNextVipActiviy.setOnPageChangeListener(new VipIndicatorPageListener(this, vpNextVipActiviy, llNextIndicator, nextFragments.size()));
            if (nextFragments.size() <= 1) {
                llNextIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showTasks(List<MemberTaskBean> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            llGrowUp.setVisibility(View.GONE);
        } else {
            llGrowUp.setVisibility(View.VISIBLE);
        }
        // Items are handed to the adapter even when null or empty, after the section has been
        // hidden.
        growUpAdapter.setItems(tasks);
    }

    @Override
    public void onGrowthSubmitted(boolean success, String errorCode, String message) {
        if (success) {
            //签到成功 -- 刷新数据
            showToast(getString(R.string.sign_success));
            // Posted on the default bus, so this screen's own onEvent reloads member info and with
            // it every section; any other subscribers receive it too.
            EventMsg msg = EventMsg.create().withType(EventMsg.EventType.REFRESH_MEMBER_INFO).withData(null);
            EventBus.getDefault().post(msg);
        } else {
            showToast(message);
        }
    }

    /**
     * 构建权益Fragments
     *
     * @param list   权益列表
     * @param isNext true是下一等级的权益
     */
    public List<Fragment> buildFragments(ArrayList<MembereQuityListBean.LevelListBean> list, boolean isNext) {
        // Returns null rather than an empty list for null or empty input, and callers use that to
        // hide the section.
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Sorting reorders the caller's list itself.
        Collections.sort(list, new MembereQuityListBean.SortByLevelSort());//先排序
        List<Fragment> fragments = new ArrayList<>();
        ArrayList<MembereQuityListBean.LevelListBean> pageItems = new ArrayList<>();
        // Splits the sorted list into pages of at most four items. With six items, indices 0 to 3
        // fill a page that is emitted at size 4, then 4 and 5 form a second page emitted at the
        // last index, giving pages of 4 and 2. With exactly eight items, the last page is emitted
        // by the size-4 test, so no empty page is made.
        for (int i = 0; i < list.size(); i++) {
            if (pageItems.size() < 4) {
                pageItems.add(list.get(i));
            }
            if (i == list.size() - 1 && pageItems.size() < 4 || pageItems.size() == 4) {
                VipActivityFragment vipActivityFragment = new VipActivityFragment();
                Bundle bundle = new Bundle();
                // Keys under which the next-level flag and the page's items are stored in the
                // fragment arguments.
                bundle.putBoolean("is_next_level", isNext);
                // A copy goes into the bundle because pageItems is cleared and reused for the next
                // page.
                ArrayList<MembereQuityListBean.LevelListBean> pageItemsTemp = new ArrayList<>();
                pageItemsTemp.addAll(pageItems);
                bundle.putSerializable("content_data", pageItemsTemp);
                vipActivityFragment.setArguments(bundle);
                fragments.add(vipActivityFragment);
                pageItems.clear();
            }
        }
        return fragments;
    }

    private void onGrowUpTaskClick(int position) {
        MemberTaskBean item = growUpAdapter.getItems().get(position);
        // Taps on tasks already marked as signed are ignored.
        if (item.isSign()) {
            return;
        }
        // This task type goes to submitGrowth, whose result returns through onGrowthSubmitted;
        // every other type goes to OrderTaskHelper with this activity.
        if (item.getTaskType() == 207) {//触发签到接口
            presenter.submitGrowth(item.getTaskId(), item.getTaskType());
        } else {//跳转对应的功能
            OrderTaskHelper.handleTask(item.getTaskType(), item.getTaskId(), this);
        }
    }

    @Override
    public void showMallGoods(MemberMallWrapBean mallWrapBean) {
        // A null wrapper hides the mall and keeps the adapter's old data. A wrapper with an empty
        // goods list also hides the mall but still passes the built items to the adapter.
        if (mallWrapBean == null) {
            viewVipMall.setVisibility(View.GONE);
        } else {
            List<MemberMallBean> memberGoodsList = mallWrapBean.getMemberGoodsList();
            if (memberGoodsList == null || memberGoodsList.isEmpty()) {
                //隐藏商城模块
                viewVipMall.setVisibility(View.GONE);
            } else {
                viewVipMall.setVisibility(View.VISIBLE);
            }
            mallAdapter.setNewData(presenter.buildMallItems(mallWrapBean));
        }
    }

    private void onMallItemChildClick(View view, int position, boolean activityItem) {
        // Store fields are copied from the goods into a new StoreBean and attached before either
        // branch, so goods added to the cart carry their store.
        GoodsBean goodsBean = mallAdapter.getData().get(position).getGoodsBean();
        StoreBean storeBean = new StoreBean();
        storeBean.setStoreId(String.valueOf(goodsBean.getStoreId()));
        storeBean.setStoreName(goodsBean.getStoreName());
        storeBean.setStoreType(goodsBean.getStoreType());
        storeBean.setStoreIcon(goodsBean.getStoreIcon());
        goodsBean.setStore(storeBean);

        switch (view.getId()) {
            case R.id.iv_cart_add://购物车
                // Goods are added only when the cart reports enough stock; otherwise an
                // out-of-stock toast shows.
                if (CartManager.CART.hasEnoughStock(goodsBean)) {
                    CartManager.CART.add(goodsBean);
                    showToast(getString(R.string.had_add_cart));
                } else {
                    showToast(R.string.toast_goods_out_of_stock);
                }
                break;
            case R.id.tv_rigth_tips://显示对应的VIP等级
                // Names the level after the current one, so currentLevel 2 gives V3; before member
                // info loads it reads V0.
                showToast("您还未达到V" + (currentLevel + 1) + "等级，无法购买该商品");
                break;
        }

    }

    @Override
    public void showLevels(List<MemberCenterLevelBean> levels) {
        // Reads growthValue and currentLevel, which are already set because loadLevels is
        // requested from showMemberInfo after both assignments.
        presenter.openLevelDetail(levels, growthValue, currentLevel);
    }

    @Override
    public void showMemberInfo(MemberBean memberBean) {
        Glide.with(this).load(memberBean.getPhoto()).placeholder(R.drawable.avatar_mine_default).error(R.drawable.avatar_mine_default).into(ivAvatar);

        SpanUtils2.Builder scoreBuilder = SpanUtils2.of(getString(R.string.score_value, memberBean.getBalanceScore()))
                .setSubText(memberBean.getBalanceScore())
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.vip_green))
                .setTextSize(DensityUtils2.toPx(18.0F));
        tvIntegral.setText(scoreBuilder.build());

        SpannableStringBuilder spanGrowthBuilder = SpanUtils2.of(getString(R.string.growth_value, String.valueOf(memberBean.getGrowthValue())))
                .setSubText("" + memberBean.getGrowthValue())//成长值的数字
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.vip_red))//成长值数字的特色颜色
                .setTextSize(DensityUtils2.toPx(18.0F))
                .build();
        tvGrowthValue.setText(spanGrowthBuilder);
        int sort = memberBean.getSort();//用户VIP等级
        // The net effect is a plain assignment; the value feeds growth-value navigation and the
        // level detail.
        if (growthValue != memberBean.getGrowthValue()) {
            growthValue = memberBean.getGrowthValue();
        }
        // Tasks load by the member's levelId, while the level fields below use sort.
        loadActivities(memberBean.getLevelId());
        // Example: a sort of 3 puts 4 into the next-level title.
        tvVipTips.setText(getString(R.string.next_level_activity_title, String.valueOf(sort + 1)));
        if (currentLevel != sort) {
            currentLevel = sort;
        }
        // These loads are issued only after growthValue and currentLevel are updated, because
        // showLevels passes both to the presenter.
        presenter.loadEquityList(1, 8);//显示当前vip权益
        presenter.loadLevels();
        presenter.loadMall();
    }

    @Override
    public void showMemberError(String errorCode, String message) {
        ErrorPageUtils.show(errorPage, errorCode, message, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                // Retry hides the error page and reloads member info, which requests every section
                // again on success.
                errorPage.setVisibility(View.GONE);
                presenter.loadMemberInfo();
            }
        });
    }

    @Override
    public void showEquityError() {
        // Each section error hides only its own section, and the rest of the screen stays.
        llVipActivity.setVisibility(View.GONE);
    }

    @Override
    public void showTasksError() {
        llGrowUp.setVisibility(View.GONE);
    }

    @Override
    public void showMallError() {
        viewVipMall.setVisibility(View.GONE);
    }

    @Override
    public void showLevelSteps(List<StepBean> steps, String stepMessage) {
        // Completed and uncompleted steps both use size 12 with separate colors, and stepMessage
        // becomes the upline text.
        vipLevelStepView.setCompletedTextColor(ContextCompat.getColor(getContext(), R.color.text_color_ind_select))
                .setCompletedTextSize(12)
                .setUncompletedTextSize(12)
                .setUncompletedTextColor(ContextCompat.getColor(getContext(), R.color.color_7E7C76))
                .setUplineMessage(stepMessage)
                .setSteps(steps);
    }

    private void loadActivities(int levelId) {
        // Results come back through showTasks or showTasksError.
        presenter.loadTasks(levelId, 1, 10);
    }

    @Subscribe
    public void onEvent(EventMsg eventMsg) {
        // Only refresh-member-info events are handled; other types are ignored.
        if (eventMsg.type == EventMsg.EventType.REFRESH_MEMBER_INFO) {
            presenter.loadMemberInfo();
        }
    }
}
