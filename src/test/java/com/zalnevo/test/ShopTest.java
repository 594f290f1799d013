package com.zalnevo.test;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.zalnevo.app.global.utils.ChecksumUtils;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.internal.widget.MyFragmentTabHost;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.db.CartGoodsDbBeanDao;
import com.zalnevo.c.model.data.entity.LoginMemberBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.splash.SplashActivity;
import com.zalnevo.live.network.VideoRetrofitClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import server.ShopServer;

/**
 * The shared set-up of the tests: a test class extends it. The backend stand-in (stubs/server) runs
 * on 127.0.0.1, started before the app's first start so that AppConfig, loaded later, points the app
 * at it; the application is the app's own (DqgApplication, from the manifest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShopTest.RealTabHost.class, ShopTest.RealTabSpec.class})
public abstract class ShopTest {

    /** The first member of the stand-in's seed. */
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "123456";

    /** The backend stand-in the app talks to: one for all tests (one Robolectric sandbox). */
    protected static ShopServer server;

    /** JUnit runs this in Robolectric's sandbox before the application of the class's first test is created. */
    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("shop.server", server.baseUrl());
        } else {
            // each test class starts from the seed, whatever the classes before it changed
            ShopServer.reset();
        }
    }

    /**
     * Each test starts as a new install, but the cart (an enum) lives as long as the JVM, and so does the
     * database of the first test's app that it saves its rows in: empty both (the rows at once, not on the
     * cart's threads, whose work an early add of the test could overtake).
     */
    @Before
    public void emptyCart() {
        System.clearProperty("shop.location");
        CartManager.CART.clear();
        ReflectionHelpers.<CartGoodsDbBeanDao>getField(CartManager.CART, "mDbDao").deleteAll();
        // The event bus is static too: screens of earlier tests would still get this test's events
        // (LOGIN...). A new bus, with this test's application on it as its onCreate put it.
        Object app = RuntimeEnvironment.getApplication();
        boolean appListens = EventBus.getDefault().isRegistered(app);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        if (appListens) {
            EventBus.getDefault().register(app);
        }
        // ButterKnife takes one click until the main looper runs again; a test may end before it does.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Runs the main looper until the HTTP calls of the app's clients (shop and video) are all answered
     * and their answers, which OkHttp's threads post to the main looper, are handled (calls they start
     * included); 10 s at most.
     */
    public static void settle() {
        final Dispatcher[] clients = {
                ((OkHttpClient) RetrofitClient.INSTANCE.getRetrofit().callFactory()).dispatcher(),
                ((OkHttpClient) VideoRetrofitClient.INSTANCE.getRetrofit().callFactory()).dispatcher()};
        waitFor(() -> {
            for (Dispatcher calls : clients) {
                if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                    return false;
                }
            }
            return shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** Runs the steps with the shop's calls failing as without a network, then puts the network back. */
    public static void offline(Runnable steps) {
        Dispatcher calls = ((OkHttpClient) RetrofitClient.INSTANCE.getRetrofit().callFactory()).dispatcher();
        ExecutorService network = calls.executorService(), none = Executors.newSingleThreadExecutor();
        none.shutdown(); // takes no call: OkHttp fails it
        ReflectionHelpers.setField(calls, "executorService", none);
        try {
            steps.run();
        } finally {
            ReflectionHelpers.setField(calls, "executorService", network);
        }
    }

    /** Runs the main looper until done holds (work of other threads reaching it meanwhile); 10 s at most. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("nothing came within 10 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Settles, then lets a few frames pass, so that lists lay their rows out. */
    public static void show() {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text that the view of this id under root shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps a view as a finger does: scrolls it into view as a user would, then a down and an up at its
     * centre, sent to its window, so that the touch listeners of a list (item and item-child clicks) see
     * them too. Refuses a control that a user couldn't press: not shown, 0 px wide or high, its centre
     * outside the window, showing no word and no image, or covered by a view that takes the touch.
     */
    public static void tap(View view) {
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px wide or high", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " shows no word and no image", showsSomething(view));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        assertTrue(name + "'s centre " + x + "," + y + " is outside the window",
                x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        View took = window;
        for (Object target; took instanceof ViewGroup
                && (target = ReflectionHelpers.getField(took, "mFirstTouchTarget")) != null; ) {
            took = ReflectionHelpers.getField(target, "child");
        }
        assertTrue(name + " is covered by " + took, holds(view, took) || holds(took, view));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a list view clicks its row once the row has shown itself pressed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** Lays the screen out, taps the control, then lets the calls it starts be answered. */
    public static void press(View control) {
        show();
        tap(control);
        settle();
    }

    /** The row at this adapter position of a list, scrolled into the window as a user would. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        show();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at this position of a list view, scrolled into the window as a user would. */
    public static View row(ListView list, int position) {
        list.setSelection(position);
        show();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Whether the view is the other one or holds it (a list takes the touch for its rows). */
    private static boolean holds(View view, View other) {
        for (View v = other; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return true;
            }
        }
        return false;
    }

    /** Whether the view, or a view shown inside it, shows a word (text or hint) or an image. */
    private static boolean showsSomething(View view) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().toString().trim().length() > 0 || text.getHint() != null && text.getHint().length() > 0) {
                return true;
            }
            for (Drawable d : text.getCompoundDrawables()) {
                if (d != null) {
                    return true;
                }
            }
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                || view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null
                || view.getBackground() != null && view.getBackground().getCurrent() instanceof BitmapDrawable) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts the program as the launcher does: the splash, then the MainActivity it forwards to, with its
     * start-up calls answered. The user is by the lake, near the stand-in's first shop, and lets the app
     * find the place (a test that wants another place sets shop.location before).
     */
    public static MainActivity startProgram() {
        if (System.getProperty("shop.location") == null) {
            System.setProperty("shop.location", "30.2431,120.1500");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.setupActivity(SplashActivity.class);
        return follow(MainActivity.class);
    }

    /** Clicks a tab of the main screen (MainActivity.TAB_...); gives the fragment it shows. */
    public static Fragment tab(MainActivity main, int index) {
        MyFragmentTabHost tabs = main.findViewById(R.id.tab_host);
        tap(tabs.getTabWidget().getChildTabViewAt(index));
        settle();
        return tabs.getCurrentFragment();
    }

    /** The fragment of this class that the screen holds, itself or in one of its fragments (a tab's pages). */
    public static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        List<Fragment> held = new ArrayList<>(host.getSupportFragmentManager().getFragments());
        for (int i = 0; i < held.size(); i++) {
            Fragment f = held.get(i);
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                held.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Starts, as the system would, the screen of this class that the program last asked for (by a click,
     * a list row, the web bridge...), and gives it settled; the other screens asked for so far are dropped.
     */
    public static <T extends Activity> T follow(Class<T> screen) {
        settle();
        Intent open = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (open == null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                open = next;
            }
        }
        assertTrue("no " + screen.getSimpleName() + " was started", open != null);
        T shown = Robolectric.buildActivity(screen, open).setup().get();
        settle();
        return shown;
    }

    /** Logs a member in as the login screen does: the app's login call, then its LOGIN event. */
    public static LoginMemberBean login(String mobile, String password) {
        Answer<LoginMemberBean> answer = new Answer<>();
        new MemberModel2().login(mobile, ChecksumUtils.hash(password), "", answer);
        LoginMemberBean member = answer.await();
        member.setMobile(mobile);
        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.LOGIN).withData(member));
        return member;
    }

    /** What a model call answered: its data, or its error code, message and cause. */
    public static class Answer<T> implements ResultCallback<T> {
        public boolean answered;
        public T data;
        public String code;
        public String message;
        public Throwable cause;

        @Override
        public void onSuccess(T data) {
            answered = true;
            this.data = data;
        }

        @Override
        public void onError(String code, String msg, Throwable exp) {
            answered = true;
            this.code = code;
            message = msg;
            cause = exp;
        }

        /** Settles, then gives the data; an error answer fails the test. */
        public T await() {
            settle();
            assertTrue("no answer", answered);
            if (code != null) {
                fail("error " + code + ": " + message);
            }
            return data;
        }
    }

    /**
     * Robolectric's own TabHost shadow puts the tab indicators in the host, not in its TabWidget, where
     * MainActivity looks for them: these let the real TabHost do its work.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
