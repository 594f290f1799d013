/*
 * Application subclass that, outside the LeakCanary analyzer process, initializes the app's SDKs
 * in a fixed order and restores the logged-in member, selected shop and last login mobile from a
 * LocalConfigStore. It then serves that session state through static accessors that take any
 * Context and resolve it to this application. EventBus LOGIN and LOGOUT messages update and
 * persist the session and start BIService. Push registration stores the device token and reports
 * it to the server when a member is logged in. Helpers also kill or restart the process and cache
 * a first-launch flag.
 */
package com.zalnevo.c.application;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import cn.magicwindow.Session;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ChecksumUtils;
import com.zalnevo.app.global.utils.DeviceIdProvider;
import com.zalnevo.app.global.utils.DeviceInitializer;
import com.zalnevo.app.global.utils.LocalConfigStore;
import com.zalnevo.app.global.utils.NotificationColorUtils;
import com.zalnevo.c.live.core.LiveInitializer;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.db.DaoMaster;
import com.zalnevo.c.model.data.db.DaoSession;
import com.zalnevo.c.model.data.entity.LoginMemberBean;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.zalnevo.c.model.manager.CartDeliveryManager;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.statistics.service.BIService;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.splash.SplashActivity;
import com.facebook.stetho.Stetho;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.database.Database;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class DqgApplication extends MultiDexApplication {
    /**
     * Preference keys: the member and shop are stored as Gson JSON strings, the first-start key
     * only by its presence, the mobile as plain text.
     */
    public static final String LOGIN_MEMBER_KEY = "Login_Member_Bean";
    public static final String SHOP_BEAN_KEY = "Shop_Bean";
    public static final String FIRST_START_KEY = "First_Start_App";
    public static final String LAST_LOGIN_MOBILE_KEY = "Last_Login_Mobile";

    /**
     * Both are assigned at the start of onCreate and stay null before it runs.
     */
    public static Context appContext;
    public static DqgApplication instance;

    {
        PlatformConfig.setSinaWeibo("", "", "https://api.weibo.com/oauth2/default.html");
        PlatformConfig.setWeixin("", "");
    }

    private DaoSession daoSession;
    private RefWatcher refWatcher;
    private LoginMemberBean loginMember;
    private String lastLoginMobile;
    /**
     * Static so getDeviceToken needs no Context; stays null until push registration succeeds and
     * is reset to null when it fails.
     */
    private static String deviceToken;
    private ShopBean shopBean;
    private LocalConfigStore prefs;
    private GrayModuleConfig grayModuleConfig;
    private AddrSearchRecordDbBean addrSearchRecord;
    /**
     * Tri-state cache for isFirstStart: -1 not yet checked, 1 first launch, 0 launched before.
     */
    private int firstStartState = -1;
    private BDLocation location;
    private DeviceIdProvider deviceIdProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        instance = this;
        // Registered first so every activity created afterwards is tracked by ActivityContainer.
        registerActivityLifecycleCallbacks(ActivityContainer.INSTANCE);
        deviceIdProvider = new DeviceIdProvider(instance);

        // In the LeakCanary analyzer process none of the steps below run, so prefs, daoSession and
        // the session fields stay null there.
        if (initLeakCanary()) {
            Session.setAutoSession(this);

            initStetho();

            initDeviceId();

            initLogger();

            initDatabase();

            initUmeng();

            MobclickAgent.setDebugMode(false);
            MobclickAgent.setCatchUncaughtExceptions(true);
            // Registration makes onEvent receive the LOGIN and LOGOUT messages.
            EventBus.getDefault().register(this);

            // prefs must exist before restoreSession, isFirstStart and getPrefs, which all read
            // it.
            prefs = new LocalConfigStore("");

            restoreSession();

            SDKInitializer.initialize(this);

            // Runs after restoreSession because the registration callback calls isLoggedIn, which
            // reads loginMember.
            initPush();

            initCart();

            LiveInitializer.init(appContext);
        }
    }

    private void initCart() {
        CartManager.CART.prepare();
    }

    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String token) {
                deviceToken = token;
                Log.i("haha", "deviceToken:" + deviceToken);
                // The token is sent to the server only for a logged-in member; both results of
                // that call are ignored.
                if (DqgApplication.isLoggedIn(DqgApplication.this)) {
                    MemberModel2 model = new MemberModel2();
                    model.updateDevice(deviceToken, String.valueOf(1), new ResultCallback() {
                        @Override
                        public void onSuccess(Object data) {

                        }

                        @Override
                        public void onError(String errorCode, String errorMessage, Throwable e) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(String code, String message) {
                deviceToken = null;
            }
        });
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // Builds the notification from a custom RemoteViews layout instead of the default
                // template.
                Notification.Builder builder = new Notification.Builder(context);
                RemoteViews views = new RemoteViews(context.getPackageName(),
                        R.layout.notification_view);
                // The title is drawn white on a dark notification background and black otherwise,
                // so it stays readable.
                boolean isDarkNotification = NotificationColorUtils.isDarkNotificationBackground(
                        getAppContext());
                views.setInt(R.id.notification_title, "setTextColor", isDarkNotification ? 0xffffffff : 0xff000000);
                views.setTextViewText(R.id.notification_title, uMessage.title);
                views.setTextViewText(R.id.notification_time, new DateTime(System.currentTimeMillis()).toString(""));
                views.setTextViewText(R.id.notification_text, uMessage.text);
                builder.setContent(views)
                        .setSmallIcon(getSmallIconId(context, uMessage))
                        .setTicker(uMessage.ticker)
                        .setAutoCancel(true);
                return builder.getNotification();
            }
        });

        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                Log.i("haha", "推送来消息啦：" + uMessage.custom);

                // Only JSONException is caught: a missing "newstype" or "newsid" key ends here,
                // but a newstype that is not an integer makes Integer.valueOf throw out of the
                // handler.
                try {
                    new GsonBuilder().create();
                    JSONObject jsonObject = new JSONObject(uMessage.custom);
                    // The message list is opened before the switch, so navigation happens for
                    // every newstype, including ones with no tracking case.
                    ActivityNavigator.openMessageList(context, true, jsonObject.getString("newstype"));
                    // Each of the five listed types records the same tracking event with the
                    // message's newsid and the current time; any other type records nothing.
                    switch (Integer.valueOf(jsonObject.getString("newstype"))) {
                        case 200:
                            BiTracker.trackEvent("", jsonObject.getString
                                    ("newsid"), System.currentTimeMillis());
                            break;
                        case 201:
                            BiTracker.trackEvent("", jsonObject.getString
                                    ("newsid"), System.currentTimeMillis());
                            break;
                        case 202:
                            BiTracker.trackEvent("", jsonObject.getString
                                    ("newsid"), System.currentTimeMillis());
                            break;
                        case 203:
                            BiTracker.trackEvent("", jsonObject.getString
                                    ("newsid"), System.currentTimeMillis());
                            break;
                        case 843:
                            BiTracker.trackEvent("", jsonObject.getString
                                    ("newsid"), System.currentTimeMillis());
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mPushAgent.setDisplayNotificationNumber(10);
    }

    private void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);
    }

    private void initStetho() {
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(
                                Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(
                                Stetho.defaultInspectorModulesProvider(this))
                        .build());

    }


    /**
     * Reads the three stored values into memory; GrayModuleConfig loads its own separate store in
     * its constructor.
     */
    private void restoreSession() {
        loginMember = loadLoginMember();
        shopBean = loadShopBean();
        lastLoginMobile = loadLastLoginMobile();
        grayModuleConfig = new GrayModuleConfig();
    }

    /**
     * An empty string means nothing stored; a parsed member whose memberId is empty is discarded,
     * so a saved but blank member never counts as logged in.
     */
    private LoginMemberBean loadLoginMember() {
        LoginMemberBean loginMemberBean = null;
        String loginMemberJson = prefs.getString(LOGIN_MEMBER_KEY, "");
        if (!TextUtils.isEmpty(loginMemberJson)) {
            loginMemberBean = GsonProvider.createGson().fromJson(loginMemberJson, LoginMemberBean.class);
            if (TextUtils.isEmpty(loginMemberBean.getMemberId())) {
                loginMemberBean = null;
            }
        }
        return loginMemberBean;
    }

    private void saveLastLoginMobile(String mobile) {
        prefs.putString(LAST_LOGIN_MOBILE_KEY, mobile);
    }

    private String loadLastLoginMobile() {
        return prefs.getString(LAST_LOGIN_MOBILE_KEY, "");
    }

    /**
     * A null member is stored as an empty string, which loadLoginMember reads back as null.
     */
    private void saveLoginMember(LoginMemberBean loginMember) {
        if (loginMember != null) {
            String loginMemberJson = GsonProvider.createGson().toJson(loginMember);
            prefs.putString(LOGIN_MEMBER_KEY, loginMemberJson);
        } else {
            prefs.putString(LOGIN_MEMBER_KEY, "");
        }
    }

    private void saveShopBean(ShopBean shopBean) {
        if (shopBean != null) {
            String shopJson = GsonProvider.createGson().toJson(shopBean);
            prefs.putString(SHOP_BEAN_KEY, shopJson);
        } else {
            prefs.putString(SHOP_BEAN_KEY, "");
        }
    }

    /**
     * Same rule as loadLoginMember, keyed on shopId: an empty string or a shop with an empty id
     * loads as null.
     */
    private ShopBean loadShopBean() {
        ShopBean shopBean = null;
        String shopJson = prefs.getString(SHOP_BEAN_KEY, "");
        if (!TextUtils.isEmpty(shopJson)) {
            shopBean = GsonProvider.createGson().fromJson(shopJson, ShopBean.class);
            if (TextUtils.isEmpty(shopBean.getShopId())) {
                shopBean = null;
            }
        }
        return shopBean;
    }

    @Subscribe
    public void onEvent(EventMsg msg) {
        // LOGIN assumes msg.data is a LoginMemberBean and writes the fields directly; LOGOUT
        // clears the member through setLoginMember, so lastLoginMobile survives logout and stays
        // available.
        switch (msg.type) {
            case LOGIN:
                loginMember = (LoginMemberBean) msg.data;
                lastLoginMobile = loginMember.getMobile();
                saveLoginMember(loginMember);
                saveLastLoginMobile(lastLoginMobile);
                Intent intent = new Intent(DqgApplication.getAppContext(),
                        BIService.class);
                DqgApplication.getAppContext().startService(intent);
                break;
            case LOGOUT:
                DqgApplication.setLoginMember(this, null);
                CartDeliveryManager.MANAGER.setDeliveryAddress(null);
                // Reuses the intent variable declared in the LOGIN case, since all cases of a
                // switch share one block scope.
                intent = new Intent(DqgApplication.getAppContext(),
                        BIService.class);
                DqgApplication.getAppContext().startService(intent);
                break;
        }
    }

    /**
     * A member counts as logged in only when it exists and has a non-empty memberId.
     */
    public static boolean isLoggedIn(Context context) {
        DqgApplication app = getApp(context);
        return app.loginMember != null && !TextUtils.isEmpty(app.loginMember.getMemberId());
    }

    public static LoginMemberBean getLoginMember(Context context) {
        DqgApplication app = getApp(context);
        return app.loginMember;
    }

    public static void setLoginMember(Context context, LoginMemberBean loginMember) {
        DqgApplication app = getApp(context);
        app.loginMember = loginMember;
        app.saveLoginMember(loginMember);
    }

    public static ShopBean getShopBean(Context context) {
        DqgApplication app = getApp(context);
        return app.shopBean;
    }

    public static void setShopBean(Context context, ShopBean shopBean) {
        DqgApplication app = getApp(context);
        app.shopBean = shopBean;
        app.saveShopBean(shopBean);
    }

    /**
     * Returns an empty string instead of null when no shop is selected.
     */
    public static String getShopId(Context context) {
        DqgApplication app = getApp(context);
        return app.shopBean == null ? "" : app.shopBean.getShopId();
    }

    /**
     * With no member the device id is returned instead, so requests still carry an identifier
     * before login.
     */
    public static String getMemberToken(Context context) {
        DqgApplication app = getApp(context);
        if (app.loginMember == null) {
            return getDeviceId(context);
        } else {
            return app.loginMember.getToken();
        }
    }

    /**
     * Changes only the in-memory member; the stored JSON keeps the old token until saveLoginMember
     * runs again, and nothing happens when no one is logged in.
     */
    public static void setToken(Context context, String token) {
        DqgApplication app = getApp(context);
        if (app.loginMember != null) {
            app.loginMember.setToken(token);
        }
    }


    public static String getMemberId(Context context) {
        DqgApplication app = getApp(context);
        return app.loginMember == null ? "" : app.loginMember.getMemberId();
    }

    /**
     * Every static accessor goes through this cast, which throws ClassCastException if the
     * process's application is not a DqgApplication.
     */
    private static DqgApplication getApp(Context context) {
        return (DqgApplication) context.getApplicationContext();
    }

    public static String getDeviceToken() {
        return deviceToken;
    }

    private void initDatabase() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows do not survive a schema upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "dqg_customer_db");
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    private boolean initLeakCanary() {
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return false;
        }
        refWatcher = LeakCanary.install(this);
        return true;
    }

    private void initLogger() {
        // LogLevel.NONE silences all output from the Logger library.
        Logger.init("zalnevo_log").logLevel(LogLevel.NONE);
    }

    private void initDeviceId() {
        DeviceInitializer.init(appContext);
    }

    public static Context getAppContext() {
        return appContext;
    }


    public static RefWatcher getRefWatcher(Context context) {
        DqgApplication application = (DqgApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    public static DaoSession getDaoSession(Context context) {
        DqgApplication application = getApp(context);
        return application.daoSession;
    }

    /**
     * After this, the DaoSession returned by getDaoSession still refers to the closed database.
     */
    public static void closeDatabase(Context context) {
        DqgApplication application = getApp(context);
        application.daoSession.getDatabase().close();
    }

    /**
     * Analytics sessions are ended and the database closed before the process is killed, so
     * nothing is left open.
     */
    public static void killApp(Context context) {
        Session.onKillProcess();
        MobclickAgent.onKillProcess(context);
        DqgApplication.closeDatabase(context);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        ActivityContainer.INSTANCE.finishAllActivity();
    }

    /**
     * Schedules SplashActivity through AlarmManager one millisecond ahead and then exits, so the
     * activity starts in a new process; FLAG_CANCEL_CURRENT replaces any pending intent with the
     * same request code.
     */
    public static void restartApp() {
        Intent intent = new Intent(appContext, SplashActivity.class);
        PendingIntent restartIntent = PendingIntent.getActivity(
                appContext, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT
        );
        AlarmManager mgr = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1, restartIntent);
        System.exit(0);
    }

    /**
     * Checks storage once per process: on the very first launch the key is absent, so the state
     * becomes 1 and the key is written; every later call in that process returns true, and later
     * launches find the key and return false.
     */
    public static boolean isFirstStart(Context context) {
        DqgApplication app = getApp(context);
        if (app.firstStartState == -1) {
            if (!app.prefs.contains(FIRST_START_KEY)) {
                app.firstStartState = 1;
                app.prefs.putBoolean(FIRST_START_KEY, false);
            } else {
                app.firstStartState = 0;
            }
        }
        return app.firstStartState == 1;
    }

    /**
     * The address search record and the location are held in memory only and are null again after
     * a restart.
     */
    public static AddrSearchRecordDbBean getAddrSearchRecord(Context context) {
        DqgApplication app = getApp(context);
        return app.addrSearchRecord;
    }

    public static void setAddrSearchRecord(Context context, AddrSearchRecordDbBean addrSearchRecord) {
        DqgApplication app = getApp(context);
        app.addrSearchRecord = addrSearchRecord;
    }

    public static BDLocation getLocation(Context context) {
        DqgApplication app = getApp(context);
        return app.location;
    }

    public static void setLocation(Context context, BDLocation location) {
        DqgApplication app = getApp(context);
        app.location = location;
    }

    /**
     * Prepending "" makes a null checksum come back as the string "null", whereas getDeviceIdOnly
     * returns null unchanged.
     */
    public static String getDeviceId(Context context) {
        return "" + ChecksumUtils.checksum(getApp(context).deviceIdProvider.getRawId());
    }

    public static String getDeviceIdOnly(Context context) {
        return ChecksumUtils.checksum(getApp(context).deviceIdProvider.getRawId());
    }

    public static String getLastLoginMobile(Context context) {
        DqgApplication app = getApp(context);
        return app.lastLoginMobile;
    }

    public static LocalConfigStore getPrefs(Context context) {
        DqgApplication app = getApp(context);
        return app.prefs;
    }

    /**
     * Created in restoreSession, so this is null until onCreate has run.
     */
    public static GrayModuleConfig getGrayModuleConfig(Context context) {
        DqgApplication app = getApp(context);
        return app.grayModuleConfig;
    }

}
