/*
 * Main screen: a fragment tab host built from MainTab, plus startup work (push agent, link router,
 * EventBus registration, BI service start and a version check through HomePresenter). The version
 * result decides between the update screen and the promotion flow, and the presenter then calls
 * back to show a promotion or a newer-coupon dialog. Other screens reach it through the static
 * start helpers, whose extras onNewIntent turns into tab clicks and fragment calls deferred on the
 * handler. EventBus and CART_CHANGED events keep the cart badge current; onDestroy undoes the
 * registration and the service start.
 */
package com.zalnevo.c;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.magicwindow.MLink;
import cn.magicwindow.mlink.annotation.MLinkDefaultRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DeviceUtils;
import com.zalnevo.app.global.utils.LocalConfigStore;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.MyFragmentTabHost;
import com.zalnevo.c.internal.widget.dialog.ConfirmDialogListener;
import com.zalnevo.c.internal.widget.dialog.HomePromotionDialogFragment;
import com.zalnevo.c.internal.widget.dialog.NewerCouponDialogFragment;
import com.zalnevo.c.model.data.entity.GrayModuleBean;
import com.zalnevo.c.model.data.entity.VerisonBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.statistics.service.BIService;
import com.zalnevo.c.ui.find.FindFragment;
import com.zalnevo.client.ui.home.HomeFragment;
import com.zalnevo.c.ui.verison.VerisonActivity;
import com.zalnevo.c.ui.web.WebActivity;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@MLinkDefaultRouter
public class MainActivity extends BaseMvpActivity implements PageContracts.HomeView {

    /**
     * Carries one of the TAB_ values below; read only in onNewIntent, where a missing value means
     * TAB_HOME.
     */
    public static final String EXTRA_TAB = "extra_tab";
    public static final String EXIT_APP = "exit_app";
    /**
     * Values 0 to 4 are also tab child positions, given MainTab's order; 5 to 7 are not positions,
     * and onNewIntent maps them to child 2 (find) or 3 (cart).
     */
    public static final int TAB_NONE = -1;
    public static final int TAB_HOME = 0;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_FIND = 2;
    public static final int TAB_CART = 3;
    public static final int TAB_MINE = 4;
    public static final int TAB_FIND_ACTION = 5;
    public static final int TAB_LOCATION = 6;
    public static final int TAB_FIND_EVENT = 7;

    /**
     * Keys inside the LocalConfigStore named SP_VERSION_NAME: SP_VERSION_CODE counts
     * optional-update passes and is reset to 0 when current; SP_BUILD_VERSION_CODE keeps the last
     * target version already prompted.
     */
    public static final String SP_VERSION_NAME = "sp_verison";
    public static final String SP_VERSION_CODE = "sp_verison_code";
    public static final String SP_BUILD_VERSION_CODE = "sp_bulid_verison_code";

    /**
     * Both flags are read only in the TAB_HOME branch of onNewIntent; if both are set, logout
     * wins.
     */
    public static final String EXTRA_LOGOUT = "isLogout";
    public static final String EXTRA_GO_LOCATION = "isGoLocation";
    @BindView(R.id.tab_host)
    MyFragmentTabHost mTabHost;
    /**
     * Both views come from the CART tab indicator in setupTabs and stay null until initTabHost has
     * run.
     */
    private TextView cartBadgeView;
    private ImageView cartIconView;
    private long lastBackPressTime; // 上次点击返回键的时间，仅首页返回键逻辑使用
    private PageContracts.PromotionView presenter;
    private NewerCouponDialogFragment newerCouponDialog;
    /**
     * Starts at TAB_HOME (0). It is the tab last requested by intent, not the tab on screen; while
     * it equals TAB_NONE, onNewIntent handles only EXIT_APP.
     */
    private int currentTab;
    /**
     * Created with the activity, so its posts run on the main thread; used to run fragment calls
     * on a later loop turn, after a tab click has been handled.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PushAgent.getInstance(this).onAppStart();
        // Must run before initTabHost, because it assigns mTabHost.
        ButterKnife.bind(this);
        MLink.getInstance(this).deferredRouter();

        presenter = new HomePresenter(this);
        // Must precede updateCartBadge, which writes to the badge view that setupTabs finds.
        initTabHost();
        // 注册 eventBus
        EventBus.getDefault().register(this);
        updateCartBadge(CartManager.CART.getCartCount());
        startService(new Intent(this, BIService.class));

        // The answer comes back through onVersionChecked, which is the only place that starts
        // loadPromotion.
        presenter.loadVersion(1,1);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void showNewerCoupon() {

        // Only visitors with no member id (null or empty) see the coupon dialog; it is kept in a
        // field so a LOGIN event can dismiss it.
        if (TextUtils.isEmpty(DqgApplication.getMemberId(this))) {
            newerCouponDialog = NewerCouponDialogFragment.newInstance();
            newerCouponDialog.setCallback(new ConfirmDialogListener() {
                @Override
                public void onNegativeClick() {
                    newerCouponDialog.dismiss();
                }

                @Override
                public void onPositiveClick() {
                    // The dialog stays open after sending the user to login; the LOGIN event in
                    // onEvent closes it.
                    if (!DqgApplication.isLoggedIn(MainActivity.this)) {
                        ActivityNavigator.toLogin(MainActivity.this);
                    }
                }
            });
            newerCouponDialog.show(getSupportFragmentManager(), "DIALOG_NEWCOUPON");
            newerCouponDialog.setCancelable(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes a fixed entry first, so the saved bundle is never empty when the superclass adds
        // its own state.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    // 判断版本提示更新
    @Override
    public void onVersionChecked(VerisonBean verisonBean) {
        if (verisonBean != null) {
            // Nothing happens unless both versions are present, and both must parse as decimal
            // ints; in every other case the promotion flow is not started.
            if (!TextUtils.isEmpty(verisonBean.getForcedVer()) && !TextUtils.isEmpty(verisonBean.getTargetVer())) {
                LocalConfigStore localConfigStore = new LocalConfigStore(SP_VERSION_NAME);

                // Example with target 234 and forced 232: installed 230 is below both, so the
                // update screen opens every time; installed 233 opens it only if the stored target
                // is below 234 and then stores 234, so later launches load the promotion;
                // installed 234 resets the counter and loads it.
                if (DeviceUtils.getVersionCode() < Integer.parseInt(verisonBean.getTargetVer())) {
                    if (DeviceUtils.getVersionCode() < Integer.parseInt(verisonBean.getForcedVer())) {
                        Intent intent = new Intent(this, VerisonActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("verisonBean", verisonBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        overridePendingTransition(R.anim.dialog_verison_exit, 0);
                    } else {
                        if (localConfigStore.getInt(SP_BUILD_VERSION_CODE) < Integer.parseInt(verisonBean.getTargetVer())) {
                            Intent intent = new Intent(this, VerisonActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("verisonBean", verisonBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.dialog_verison_exit, 0);
                        } else {
                            presenter.loadPromotion();
                        }
                        // Runs on every optional-update pass, whether or not the screen opened, so
                        // it counts passes, not prompts.
                        localConfigStore.putInt(SP_VERSION_CODE, localConfigStore.getInt(SP_VERSION_CODE) + 1);
                        localConfigStore.putInt(SP_BUILD_VERSION_CODE, Integer.parseInt(verisonBean.getTargetVer()));
                    }
                } else {
                    localConfigStore.putInt(SP_VERSION_CODE, 0);
                    presenter.loadPromotion();
                }
            }
        }
    }

    @Override
    public void showPromotion(final GrayModuleBean bean) {
        // The dialog is built only inside onResourceReady, so it appears after the image has
        // loaded as a bitmap.
        Glide.with(this).load(bean.getImageUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                final HomePromotionDialogFragment promptionDialog = new HomePromotionDialogFragment.Builder().setBitmap(resource).setLink(bean.getLinkUrl()).build();
                promptionDialog.show(getSupportFragmentManager(), "home_promotion");

                promptionDialog.setListener(new HomePromotionDialogFragment.Listener() {
                    @Override
                    public void onImageClicked(String link, HomePromotionDialogFragment dialogFragment) {
                        // The shown time is recorded only on an image click; closing with the
                        // close button leaves the promotion eligible again on the same day.
                        presenter.recordPromotionShown();
                        dialogFragment.dismiss();
                        WebActivity.start(getContext(), "", link);
                    }

                    @Override
                    public void onCloseClicked(HomePromotionDialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }
                });
            }
        });
    }

    @Subscribe
    public void onEvent(EventMsg msg) {
        // CART_CHANGED rereads the count from CartManager; LOGIN closes the coupon dialog if one
        // was created; all other event types are ignored.
        switch (msg.type) {
            case CART_CHANGED:
                updateCartBadge(CartManager.CART.getCartCount());
                break;
            case LOGIN:
                if (newerCouponDialog != null)
                    newerCouponDialog.dismiss();
                break;
        }

    }

    /**
     * 更新购物车角标
     */
    private void updateCartBadge(int num) {
        // Example: 0 hides the badge, 7 shows "7", and 150 shows "99+".
        if (num == 0) {
            cartBadgeView.setVisibility(View.GONE);
        } else {
            String badgeText = num + "";
            if (num > 99) {
                badgeText = "99+";
            }
            cartBadgeView.setVisibility(View.VISIBLE);
            cartBadgeView.setText(badgeText);
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops every deferred fragment call still queued, so none runs against a destroyed
            // activity.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopService(new Intent(this, BIService.class));
    }

    public static void start(Context context, int toTab) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra(EXTRA_TAB, toTab);
        context.startActivity(starter);
    }

    public static void startAfterLogout(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra(EXTRA_TAB, TAB_HOME);
        // NEW_TASK lets a non-activity Context start the activity; the logout flag makes the home
        // fragment mark logout and open login.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra(EXTRA_LOGOUT, true);
        context.startActivity(starter);
    }

    public static void startForLocation(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra(EXTRA_TAB, TAB_HOME);
        starter.putExtra(EXTRA_GO_LOCATION, true);
        context.startActivity(starter);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Sent by startExitApp: it finishes this screen and then calls killApp.
        if (intent.getBooleanExtra(EXIT_APP, false)) {
            finish();
            DqgApplication.killApp(this);
        } else if (currentTab != TAB_NONE) {
            currentTab = intent.getIntExtra(EXTRA_TAB, TAB_HOME);
            // Selects child 2, then on the next loop turn calls selectGastronome, but only if the
            // find fragment is current by then.
            if (currentTab == TAB_FIND_ACTION) {
                mTabHost.getTabWidget().getChildTabViewAt(2).performClick();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mTabHost.getCurrentFragment() instanceof FindFragment) {
                            FindFragment currentFragment = (FindFragment) mTabHost.getCurrentFragment();
                            if (currentFragment != null) {
                                currentFragment.selectGastronome();
                            }
                        }
                    }
                });
            } else if (currentTab == TAB_FIND_EVENT) {
                mTabHost.getTabWidget().getChildTabViewAt(2).performClick();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mTabHost.getCurrentFragment() instanceof FindFragment) {
                            FindFragment currentFragment = (FindFragment) mTabHost.getCurrentFragment();
                            if (currentFragment != null) {
                                currentFragment.selectRecipe();
                            }
                        }
                    }
                });
            } else if (currentTab == TAB_LOCATION) {
                // Shows child 3 (cart) and leaves currentTab at TAB_LOCATION, which makes the next
                // back press on that tab call openArPlay.
                mTabHost.getTabWidget().getChildTabViewAt(3).performClick();
            } else if (currentTab == TAB_FIND) {
                // Same find tab as TAB_FIND_ACTION, but the deferred call is selectMostIn and the
                // fragment is cast without a type check.
                mTabHost.getTabWidget().getChildTabViewAt(currentTab).performClick();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FindFragment currentFragment = (FindFragment) mTabHost.getCurrentFragment();
                        if (currentFragment != null) {
                            currentFragment.selectMostIn();
                        }
                    }
                });
            } else if (currentTab == TAB_HOME) {
                // The extras are read inside the posted runnable, so the home fragment is current
                // before setLoggedOut or onLocationClick runs.
                mTabHost.getTabWidget().getChildTabViewAt(currentTab).performClick();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mTabHost.getCurrentFragment() instanceof HomeFragment) {
                            boolean isLogout = intent.getBooleanExtra(EXTRA_LOGOUT, false);
                            boolean isGoLocation = intent.getBooleanExtra(EXTRA_GO_LOCATION, false);
                            if (isLogout) {
                                HomeFragment currentFragment = (HomeFragment) mTabHost.getCurrentFragment();
                                if (currentFragment != null) {
                                    currentFragment.setLoggedOut(true);
                                }
                                ActivityNavigator.toLogin(MainActivity.this);
                            } else if (isGoLocation) {
                                HomeFragment currentFragment = (HomeFragment) mTabHost.getCurrentFragment();
                                if (currentFragment != null) {
                                    currentFragment.onLocationClick();
                                }
                            }
                        }
                    }
                });
            } else {
                // TAB_CATEGORY, TAB_CART and TAB_MINE are used directly as child positions.
                mTabHost.getTabWidget().getChildTabViewAt(currentTab).performClick();
            }
        }
    }

    /**
     * Returns the cart tab icon found in setupTabs, or null before onCreate has built the tabs.
     */
    public View getCartIconView() {
        return cartIconView;
    }

    private void initTabHost() {
        // The container must be set before setupTabs adds any tab.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        setupTabs();
    }

    private void setupTabs() {
        // One tab per MainTab constant in declaration order, so the enum order fixes the child
        // positions used elsewhere (0 home, 2 find, 3 cart); each tab's tag is its localized
        // title.
        for (int i = 0, resources = MainTab.values().length; i < resources; i++) {
            MainTab mainTab = MainTab.values()[i];
            View tabIndicator = createTabIndicator(getString(mainTab.resName), mainTab.getResIcon());
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(mainTab.resName)).setIndicator(tabIndicator);
            if (mainTab == MainTab.CART) {
                cartBadgeView = (TextView) tabIndicator.findViewById(R.id.tv_badge);
                cartIconView = (ImageView) tabIndicator.findViewById(R.id.tab_icon);
            }
            mTabHost.addTab(tabSpec, mainTab.clz, null);
        }
    }

    public View createTabIndicator(String title, int resId) {
        LinearLayout layout = new LinearLayout(this);
        // With a non-null root, inflate attaches the layout to it and returns the root, so the
        // indicator is the new LinearLayout wrapping tab_indicator.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_indicator, layout);
        ImageView iconView = (ImageView) view.findViewById(R.id.tab_icon);
        iconView.setImageResource(resId);
        TextView textView = (TextView) view.findViewById(R.id.tab_title);
        textView.setText(title);
        return view;
    }

    @Override
    public void onBackPressed() {
        // Back after a TAB_LOCATION jump, while still on the cart tab, opens openArPlay and resets
        // currentTab so the next back behaves normally; on the home tab back goes to the exit
        // check; on any other tab it returns to home.
        if(currentTab == TAB_LOCATION && mTabHost.getCurrentTab() == TAB_CART){
            ActivityNavigator.openArPlay(this);
            overridePendingTransition(R.anim.anim_activity_alpha_exit, 0);
            currentTab = TAB_HOME;
        }else if (mTabHost.getCurrentTab() == TAB_HOME) {
            handleExitOnBack();
        } else {
            mTabHost.getTabWidget().getChildTabViewAt(0).performClick();
        }
    }

    private void recordBackPressTime() {
        lastBackPressTime = SystemClock.uptimeMillis();
    }

    // 首页点返回键退出程序
    private void handleExitOnBack() {
        // Example: a press at uptime 10000 with no earlier press shows the toast and records
        // 10000; a second press at 11500 is within 2000 ms, so the app exits.
        if (SystemClock.uptimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show("再按一次退出程序");
            recordBackPressTime();
        } else {
            finish();
            DqgApplication.killApp(this);
        }
    }

    public static void startExitApp(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra(EXIT_APP, true);
        context.startActivity(starter);
    }

    /**
     * Same as a TAB_FIND_EVENT intent, except that it leaves currentTab unchanged.
     */
    public void showFindTab() {
        mTabHost.getTabWidget().getChildTabViewAt(2).performClick();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mTabHost.getCurrentFragment() instanceof FindFragment) {
                    FindFragment currentFragment = (FindFragment) mTabHost.getCurrentFragment();
                    currentFragment.selectRecipe();
                }
            }
        });
    }

    @Override
    protected Releasable getPresenter() {
        // Hands HomePresenter to BaseMvpActivity as its Releasable; its release cancels the
        // model's pending requests.
        return presenter;
    }
}
