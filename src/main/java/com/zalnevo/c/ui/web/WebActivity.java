/*
 * Hosts a web page in a WebView under a title bar and lets the page call native code through a
 * JsBridgeClient whose named handlers open native screens, add goods to the cart, start orders,
 * share, dial, save images and report user and shop data. onCreate binds the views, sets up
 * keyboard resizing and the two executors, configures the WebView with its bridge client, reads
 * the title and url from the intent and loads the page. The page's own links to app pages go
 * through openPage, which records the url being left in urlHistory. The title bar back button and
 * the system back button pop that stack before they finish the activity. A LOGIN event from
 * EventBus reloads the page, and onDestroy undoes the setup.
 */
package com.zalnevo.c.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.AppConfig;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.ShareConfig;
import com.zalnevo.app.global.utils.PhoneUtils;
import com.zalnevo.app.global.utils.ShareImages;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.global.utils.ImageSaver;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.internal.widget.dialog.LoadingDialog;
import com.zalnevo.c.internal.widget.dialog.PhoneDialogFragment;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.app.ui.login.LoginActivity;
import com.zalnevo.c.ui.mine.coupons.CouponsActivity;
import com.zalnevo.c.wxapi.ShareMessage;
import com.zalnevo.c.wxapi.ShareParameter;
import com.zalnevo.app.ui.web.keyboard.KeyboardResizer;
import com.zalnevo.c.model.exec.NamedThreadPool;
import com.zalnevo.c.network.exec.MainThreadExecutor;
import com.zalnevo.c.ui.cart.util.CartItemAssembler;
import com.zalnevo.c.ui.relay.RelayRouter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getContext() and the ShareMessage overload of showShareDialog are not declared here, so they
 * come from BaseShareActivity or its ancestors. Handlers in the inner client call them as if they
 * were local.
 */
public class WebActivity extends BaseShareActivity{


    /**
     * Intent extra keys that start writes and readIntent reads, so both sides must use these
     * constants.
     */
    public static final String TITLE_KEY = "title";
    public static final String URL_KEY = "url";
    /** The hosts of the app's own pages: its web pages' (its *_url strings) and its server's (AppConfig). */
    private static final String[] OWN_HOSTS = {"m.shop.example", Uri.parse(AppConfig.API_BASE_URL).getHost()};
    /**
     * Shows pageTitle and the back icon; it gains a share icon only after the page sends
     * DQC_needShare with 1.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.errorPage)
    ErrorPage errorPage;
    /**
     * Title from the intent, later replaced by DQC_goToLink or DQC_setTitle; loadPage puts it back
     * on retry.
     */
    private String pageTitle;
    /**
     * Url of the page now shown. It is changed only by openPage and by back navigation popping
     * urlHistory, so loadPage and the error retry reload whichever page is current.
     */
    private String pageUrl;
    /**
     * Built in initWebView and kept so the bridge stays reachable for the activity's lifetime.
     */
    private JsBridgeClient webViewClient;
    /**
     * 当前url的前一个url
     */
    private Stack<String> urlHistory = new Stack<>();
    /**
     * Attached and enabled in onCreate and disabled first in onDestroy; the two calls must stay
     * paired.
     */
    private KeyboardResizer keyboardResizer;
    /**
     * Runs ImageSaver work for DQC_saveImage off the calling thread, while mainExecutor posts the
     * results back.
     */
    private NamedThreadPool imageSaveRunner;
    private MainThreadExecutor mainExecutor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: ButterKnife.bind fills webView, titleBar and errorPage before initWebView
        // touches them. initWebView installs the client before readIntent and loadPage issue the
        // first loadUrl.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        keyboardResizer = KeyboardResizer.attach(this);
        keyboardResizer.enable();
        imageSaveRunner = new NamedThreadPool();
        mainExecutor = new MainThreadExecutor();
        initWebView();
        readIntent();
        loadPage();
        // Registered last and unregistered in onDestroy, so onEvent only runs while the WebView
        // still exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Packs title and url into the extras that readIntent expects; the context must be able to
     * start activities.
     */
    public static void start(final Context context, final String title, final String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(URL_KEY, url);
        context.startActivity(intent);
    }

    private void readIntent() {
        //处理intent
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra(TITLE_KEY);
        pageUrl = intent.getStringExtra(URL_KEY);
        // A null or empty url has nothing to show, so the activity asks to close itself.
        if (TextUtils.isEmpty(pageUrl)) {
            finish();
        }
    }

    /** Whether the url is a page of the app's own, which may be opened here with the bridge. */
    private static boolean isOwnPage(String url) {
        Uri uri = Uri.parse(url);
        return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                && Arrays.asList(OWN_HOSTS).contains(uri.getHost());
    }

    /**
     * Pushes the url being left before replacing it, which is what lets back navigation return. No
     * common parameters are appended here, so the url loads as the page sent it.
     */
    private void openPage(String url) {
        urlHistory.push(pageUrl);
        pageUrl = url;
        Logger.e(url);
        webView.loadUrl(pageUrl);
    }


    /**
     * Called at creation and again from the error page's retry. It reapplies pageTitle and reloads
     * pageUrl, which may be a url reached through openPage rather than the intent's.
     */
    private void loadPage() {
        //标题
        titleBar.setTitleText(pageTitle);
        //url
        webView.loadUrl(pageUrl);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                // Same stack walk as onBackPressed, so the on-screen back icon and the system back
                // key behave the same way.
                if (urlHistory.size() > 0){
                    pageUrl = urlHistory.pop();
                    webView.loadUrl(pageUrl);
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only urls pushed by openPage are in the stack. The WebView's own history from ordinary
        // link clicks is not consulted, so one back press can close the activity after such
        // clicks.
        if (urlHistory.size() > 0){
            pageUrl = urlHistory.pop();
            webView.loadUrl(pageUrl);
        }else {
            finish();
        }
    }

    @Override
    public void showLoadingView(boolean show) {
        // Skips the dialog calls once the activity is going away, since page callbacks and bridge
        // responses can still arrive then.
        if (!isDestroyedOrFinishing()) {
            if (show) {
                LoadingDialog.showLoading(this);
            } else {
                LoadingDialog.hideLoading(this);
            }
        }
    }

    @Override
    protected Releasable getPresenter() {
        // No presenter, so the base class has nothing to release for this screen.
        return null;
    }

    private boolean isDestroyedOrFinishing() {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1); older devices fall back to
        // isFinishing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? isDestroyed() : isFinishing();
    }

   private String appendCommonParams(String url) {
        Uri uri = Uri.parse(url);

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(uri.getScheme());
        builder.encodedAuthority(uri.getAuthority());
        builder.encodedPath(uri.getPath());

        builder.appendQueryParameter("centerWarehouseId", getCenterWarehouseId());
        builder.appendQueryParameter("shopId", getShopId());
        builder.appendQueryParameter("centerShopId", getCenterShopId());
        builder.appendQueryParameter("warehouseId", getWarehouseId());
        return builder.build().toString();
    }


    private void initWebView() {

        webView.getSettings().setTextZoom(100);//不允许系统设置影响字体大小
        // The bridge and the page's scripts need JavaScript, and DOM storage lets the page keep
        // localStorage data.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            /*让视频自动播放*/
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Every load goes to the network, so with no connection a load fails and reaches
        // onReceivedError instead of showing a cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Set before any loadUrl so the first request already carries the app prefix.
        String userAgent = getUserAgent();
        webView.getSettings().setUserAgentString(userAgent);
        // The client is built and its bridge initialised before it is installed, so handlers exist
        // when the first page starts.
        webViewClient = new WebViewClientImpl(webView);
        webViewClient.initBridge();
        webView.setWebViewClient(webViewClient);
        // API 19 is KITKAT, the first level with setWebContentsDebuggingEnabled.
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // From API 21 an https page may not load http subresources; those requests are blocked
            // rather than upgraded.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

    }

    @NonNull
    private String getUserAgent() {
        // Puts a fixed app marker in front of the WebView's default agent string, so servers see
        // both the app and the browser engine.
        return "android:zalneVoC1.1.18.234" + webView.getSettings().getUserAgentString();
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog(Object data) {

        //解析数据
        try {
            // data.toString() must be a JSON object. Missing keys give "" from optString and 0
            // from optInt, so a payload without shareType takes the last branch. Malformed JSON
            // throws, is caught below, and no dialog appears.
            JSONObject jsonObject = new JSONObject(data.toString());

            String desc = jsonObject.optString("desc");
            String title =  jsonObject.optString("title");
            String link = jsonObject.optString("link");
            final String imgUrl = jsonObject.optString("imgUrl");
            final String shareFriendImg =  jsonObject.optString("shareFriendImg");
            String urlXcx = jsonObject.optString("urlXcx");
            final int shareType = jsonObject.optInt("shareType");
            final String xcxCodeUrl = jsonObject.optString("xcxCodeUrl");

            final ShareMessage message = new ShareMessage();
            message.setImgUrl(imgUrl);
            message.setLink(link);
            message.setDesc(desc);
            message.setTitle(title);
            message.setUrlXcx(urlXcx);
            // shareType 1 targets WeChat friends and Moments with the link message. shareType 2
            // first builds a composite image. Any other value passes the message on with no share
            // parameters set.
            if (shareType == 1){
                message.setShareParameters(new ShareParameter[]{new ShareParameter(ShareConfig.WEIXIN), new ShareParameter(ShareConfig.WEIXIN_CIRCLE)});
                showShareDialog(message);
            }else if (shareType == 2){
                // The image is built asynchronously, so the dialog opens only from onBitmapReady.
                // A null bitmap hides the loading dialog and shows nothing, and onTwoBitmapsReady
                // does nothing.
                ShareImages.shareImageWithBackground(WebActivity.this, shareFriendImg,  link, xcxCodeUrl, new ShareImages.ShareImageCallback() {
                    @Override
                    public void onPrepare() {
                        showLoadingView(true);
                    }

                    @Override
                    public void onBitmapReady(Bitmap composedPic) {
                        showLoadingView(false);
                        if (null != composedPic) {
                            message.setShareBitmap(composedPic);
                            // For the image case the friend target is given ShareConfig.UMMIN and
                            // Moments gets ShareConfig.PICTURE, so each target shares the composed
                            // bitmap in its own form.
                            message.setShareParameters(new ShareParameter[]{new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN),
                                    new ShareParameter(ShareConfig.WEIXIN_CIRCLE, ShareConfig.PICTURE)});
                            showShareDialog(message);
                        }
                    }

                    @Override
                    public void onTwoBitmapsReady(final Bitmap bitmap, final Bitmap bitmap2) {

                    }
                });
            }else {
                showShareDialog(message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Takes everything after the first '?'. With no '?', indexOf gives -1 and the whole string is
     * treated as the query. Example: "p?x=1&y=2" gives {x=1, y=2}. Every pair must contain '=',
     * later duplicate keys overwrite earlier ones, and values are not URL-decoded.
     */
    private HashMap<String,String> parseQueryParams(String url) {
       String query =  url.substring(url.indexOf("?")+1);
       String[] pairs = query.split("&");
       HashMap<String,String> params = new HashMap<>();
       for (String pair : pairs) {
           String[] kv =  pair.split("=");
           params.put(kv[0],kv[1]);
       }
        return params;
    }



    /**
     * Shows a PhoneDialogFragment under the tag "makePhone" with the number as its content and
     * cancel/call labels. Only onSecondaryClick dials, via PhoneUtils.callPhone; onPrimaryClick
     * just lets the dialog close.
     */
    private void showCallDialog(final String phone) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment frg = getSupportFragmentManager().findFragmentByTag("makePhone");
        if (frg != null) {
            ft.remove(frg);
        }
        ft.addToBackStack(null);
        DialogBean dialogBean = new DialogBean();
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.call));
        dialogBean.setContent(phone);
        PhoneDialogFragment phoneDialogFragment = PhoneDialogFragment.newInstance(dialogBean);
        phoneDialogFragment.setListener(new DualClickListener(){
            @Override
            public void onPrimaryClick() {

            }

            @Override
            public void onSecondaryClick() {
                PhoneUtils.callPhone(getContext(), phone);
            }
        });
        phoneDialogFragment.show(getSupportFragmentManager(), "makePhone");

    }

    @Override
    protected void onDestroy() {
        // The client is cleared before destroy so that page callbacks, and the dialogs they open,
        // do not reach the activity during teardown.
        keyboardResizer.disable();
        webView.setWebViewClient(null);
        webView.removeAllViews();
        webView.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg){
        switch (msg.type){
            case LOGIN:
                webView.reload();
                break;
        }
    }

    private String getShopId() {
        // Read fresh from the application on each call, so a shop change shows up in the next URL
        // built or response sent.
        return DqgApplication.getShopId(DqgApplication.getAppContext());
    }

    // 获取默认门店仓库编号
    private String getWarehouseId() {
        // Like the two getters below, it returns "" when no shop bean is stored, never null from
        // this method.
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        return shopBean == null ? "" : shopBean.getWarehouseId();
    }

    // 获取默认门店中心编号
    private String getCenterShopId() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        return shopBean == null ? "" : shopBean.getCenterShopId();
    }

    // 获取默认门店中心仓库编号
    private String getCenterWarehouseId() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        return shopBean == null ? "" : shopBean.getCenterWarehouseId();
    }

    /**
     * A non-static inner class, so every handler can reach the activity's views, history stack and
     * executors. The constructor registers each handler under a fixed name that the page must call
     * by that exact string. The overridden page callbacks drive the loading dialog and the error
     * page.
     */
    class WebViewClientImpl extends JsBridgeClient {

        public WebViewClientImpl(WebView webView) {
            super(webView);

            initBridge();

            //注册其他handler
            registerGoodsDetail();
            registerGoToLink();
            registerAddGoods();
            registerGetUserInfo();
            registerGoToVoucherList();
            registerMarketPush();
            registerSetTitle();
            registerGoToCart();
            registerNeedShare();
            registerOpenAppPage();
            registerDoorPromotionOrder();
            registerCallPhone();
            registerOpenShareDialog();
            registerSaveImage();
            registerShopActivityOrder();
            registerOfflineOrder();
        }

        private void registerCallPhone() {
            // Data is the phone number as plain text. An empty string shows no dialog.
            registerHandler("DQC_callPhone", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {
                    //显示对话框拨打电话
                    if (!TextUtils.isEmpty(data.toString())) {
                        showCallDialog(data.toString());
                    }
                }
            });
        }

        private void registerGoToCart() {
            registerHandler("DQC_goToCart", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {
                    Intent intent = new Intent(WebActivity.this,CartActivity.class);
                    startActivity(intent);
                }
            });
        }

        private void registerGoToLink() {
            // Expects {"nextLinkUrl": ..., "title": ...}. Only urls that pass isOwnPage open here,
            // through openPage, which records history. Other urls are ignored without a reply, and
            // a missing title sets an empty one.
            registerHandler("DQC_goToLink", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        String nextLinkUrl =  jsonObject.optString("nextLinkUrl");
                        String title =  jsonObject.optString("title");

                        if (isOwnPage(nextLinkUrl)) {
                            openPage(nextLinkUrl);
                            titleBar.setTitleText(title);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        private void registerGoodsDetail() {
            // Reads goodsId, storeType, shopId and storeId from a JSON object and opens the goods
            // screen with the final flag false. A missing storeType arrives as 0.
            registerHandler("DQC_goodsDetail", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {
                    //跳转到商品详情页
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());

                        String goodsId =  jsonObject.optString("goodsId");
                        int storeType =   jsonObject.optInt("storeType");
                        String shopId = jsonObject.optString("shopId");
                        String storeId = jsonObject.optString("storeId");
                        jsonObject.optString("goodsProperty");
                        ActivityNavigator.openCommonGoodsWithStats(WebActivity.this, goodsId, storeId, storeType
                                , shopId, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        private void registerAddGoods() {
            // The payload is a GoodsBean in JSON. When it has no nested store object, one is built
            // from the flat storeId, storeType and storeName fields, so the cart always sees a
            // store. The toast is shown before CartManager.CART.add runs.
            registerHandler("DQC_addGoods", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {
                    //添加到购物车

                    GoodsBean goodsBean = GsonProvider.createGson().fromJson(data.toString(), GoodsBean.class);
                    if (goodsBean.getStore() == null){
                        StoreBean storeBean = new StoreBean();
                        // Concatenating with "" turns the id into the String that StoreBean
                        // expects, e.g. 12 becomes "12".
                        storeBean.setStoreId("" + goodsBean.getStoreId());
                        storeBean.setStoreType(goodsBean.getStoreType());
                        storeBean.setStoreName(goodsBean.getStoreName());
                        goodsBean.setStore(storeBean);
                    }
                    ToastUtils.show(R.string.had_add_cart);
                    CartManager.CART.add(goodsBean);
                }
            });
        }

        private void registerGetUserInfo() {
            //获取用户信息
           registerHandler("DQC_getUserInfo", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {
                    String memberId = DqgApplication.getMemberId(DqgApplication.getAppContext());
                    if ("0".equals(memberId)){
                        memberId = "";
                    }
                    String token = DqgApplication.getMemberToken(DqgApplication.getAppContext());
                    ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());

                    //响应消息
                    String shopJson = "{}";
                    if (shopBean != null) {
                        shopJson = GsonProvider.createGson().toJson(shopBean);
                    }
                    try {
                        // Re-parsing the Gson output as a JSONObject lets memberId and token be
                        // added at the top level beside the shop fields.
                        JSONObject shopJsonObject = new JSONObject(shopJson);
                        shopJsonObject.put("memberId", memberId);
                        shopJsonObject.put("token", token);
                        responder.respond(shopJsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Logger.e("registerGetUserInfoHandler");
                }
            });

        }

        /** 设置标题 */
        private void registerSetTitle() {
            // Only String data changes the title; a JSON object or number leaves the current title
            // unchanged.
            registerHandler("DQC_setTitle", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {
                    if (data != null && data instanceof String) {
                        titleBar.setTitleText((String) data);
                    }
                }
            });

        }
        private void registerGoToVoucherList() {
            // 跳转优惠券列表
            registerHandler("DQC_goToVouerchList", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {
                    Intent intent = new Intent(WebActivity.this, CouponsActivity.class);
                    startActivity(intent);
                }
            });
        }

        private void registerMarketPush() {
            // Turns the posted GoodsBean into a one-store, one-item order list and opens
            // openFlashPayOrderInputType4 with no login check. The StoreBean built here gets no
            // shopId, while the OrderStoreBean does.
            registerHandler("DQC_MarketPush", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {
                    GoodsBean goodsBean = GsonProvider.createGson().fromJson(data.toString(), GoodsBean.class);
                    if (goodsBean.getStore() == null){
                        StoreBean storeBean = new StoreBean();
                        storeBean.setStoreId("" + goodsBean.getStoreId());
                        storeBean.setStoreType(goodsBean.getStoreType());
                        storeBean.setStoreName(goodsBean.getStoreName());
                        goodsBean.setStore(storeBean);
                    }
                    ArrayList<OrderStoreBean> orderStoreBeans = new ArrayList<>();
                    OrderStoreBean orderStoreBean = new OrderStoreBean();
                    orderStoreBeans.add(orderStoreBean);
                    orderStoreBean.setStoreId("" + goodsBean.getStoreId());
                    orderStoreBean.setStoreType(goodsBean.getStoreType());
                    orderStoreBean.setShopId(goodsBean.getShopId());
                    ArrayList<CartGoodsBean> cartGoodsBeans = new ArrayList<>();
                    // CartItemAssembler converts the goods, and proId and proType are then copied
                    // onto the result so the order keeps the promotion the page sent.
                    CartGoodsBean cartGoodsBean = CartItemAssembler.toCartGoodsFromGoods(goodsBean);
                    cartGoodsBean.setProId(goodsBean.getProId());
                    cartGoodsBean.setProType(goodsBean.getProType());
                    cartGoodsBeans.add(cartGoodsBean);
                    orderStoreBean.setGoodsList(cartGoodsBeans);

                    ActivityNavigator.openFlashPayOrderInputType4(WebActivity.this, orderStoreBeans);

                }
            });
        }

        private void registerDoorPromotionOrder() {
            registerHandler("DQC_doorPromotionOrder", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {

                    // When not logged in, only LoginActivity opens and this request is dropped.
                    // The LOGIN event then reloads the page, which has to send the order again.
                    boolean isLoggedIn = DqgApplication.isLoggedIn(getContext());

                    if (!isLoggedIn) {
                        Intent intent = new Intent(WebActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {

                        GoodsBean goodsBean = GsonProvider.createGson().fromJson(data.toString(), GoodsBean.class);
                        if (goodsBean.getStore() == null){
                            StoreBean storeBean = new StoreBean();
                            storeBean.setStoreId("" + goodsBean.getStoreId());
                            storeBean.setStoreType(goodsBean.getStoreType());
                            storeBean.setStoreName(goodsBean.getStoreName());
                            storeBean.setShopId(goodsBean.getShopId());
                            goodsBean.setStore(storeBean);
                        }
                        ArrayList<OrderStoreBean> orderStoreBeans = new ArrayList<>();
                        OrderStoreBean orderStoreBean = new OrderStoreBean();
                        orderStoreBeans.add(orderStoreBean);
                        orderStoreBean.setStoreId("" + goodsBean.getStoreId());
                        orderStoreBean.setStoreType(goodsBean.getStoreType());
                        orderStoreBean.setShopId(goodsBean.getShopId());
                        ArrayList<CartGoodsBean> cartGoodsBeans = new ArrayList<>();
                        CartGoodsBean cartGoodsBean = CartItemAssembler.toCartGoodsFromGoods(goodsBean);
                        cartGoodsBean.setProId(goodsBean.getProId());
                        cartGoodsBean.setProType(goodsBean.getProType());
                        cartGoodsBeans.add(cartGoodsBean);
                        orderStoreBean.setGoodsList(cartGoodsBeans);

                        // Same one-store, one-item assembly as the other order handlers, but it
                        // opens the type-6 order input.
                        ActivityNavigator.openFlashPayOrderInputType6(WebActivity.this, orderStoreBeans);
                    }
                }
            });
        }

        private void registerOfflineOrder() // DQC_OfflineOrder
        {
            registerHandler("DQC_OfflineOrder", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {
                    boolean isLoggedIn = DqgApplication.isLoggedIn(getContext());
                    if (!isLoggedIn) {
                        Intent intent = new Intent(WebActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        String barCode = "";
                        try {
                            // barCode is read with a plain JSON parse beside the Gson parse. If
                            // that parse fails, barCode stays "" and the Gson parse of the same
                            // data still runs.
                            JSONObject jsonObject = new JSONObject(data.toString());
                            barCode = jsonObject.optString("barCode", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GoodsBean goodsBean = GsonProvider.createGson().fromJson(data.toString(), GoodsBean.class);
                        if (goodsBean.getStore() == null) {
                            StoreBean storeBean = new StoreBean();
                            storeBean.setStoreId("" + goodsBean.getStoreId());
                            storeBean.setStoreType(goodsBean.getStoreType());
                            storeBean.setStoreName(goodsBean.getStoreName());
                            storeBean.setShopId(goodsBean.getShopId());
                            goodsBean.setStore(storeBean);
                        }
                        ArrayList<OrderStoreBean> orderStoreBeans = new ArrayList<>();
                        OrderStoreBean orderStoreBean = new OrderStoreBean();
                        orderStoreBeans.add(orderStoreBean);
                        orderStoreBean.setStoreId("" + goodsBean.getStoreId());
                        orderStoreBean.setStoreType(goodsBean.getStoreType());
                        orderStoreBean.setShopId(goodsBean.getShopId());
                        ArrayList<CartGoodsBean> cartGoodsBeans = new ArrayList<>();
                        CartGoodsBean cartGoodsBean = CartItemAssembler.toCartGoodsFromGoods(goodsBean);
                        cartGoodsBean.setProId(goodsBean.getProId());
                        cartGoodsBean.setProType(goodsBean.getProType());
                        cartGoodsBeans.add(cartGoodsBean);
                        orderStoreBean.setGoodsList(cartGoodsBeans);

                        // Opens the type-5 order input with the single-store list, the barcode and
                        // an empty final argument.
                        ActivityNavigator.openFlashPayOrderInputType5(WebActivity.this, orderStoreBeans, barCode,"");
                    }
                }
            });

        }

        private void registerShopActivityOrder() {
            registerHandler("DQC_shopActivityOrder", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {

                    // Same login gate as the other order handlers: without login only the login
                    // screen opens.
                    boolean isLoggedIn = DqgApplication.isLoggedIn(getContext());
                    if (!isLoggedIn) {
                        Intent intent = new Intent(WebActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {

                        GoodsBean goodsBean = GsonProvider.createGson().fromJson(data.toString(), GoodsBean.class);
                        if (goodsBean.getStore() == null){
                            StoreBean storeBean = new StoreBean();
                            storeBean.setStoreId("" + goodsBean.getStoreId());
                            storeBean.setStoreType(goodsBean.getStoreType());
                            storeBean.setStoreName(goodsBean.getStoreName());
                            storeBean.setShopId(goodsBean.getShopId());
                            goodsBean.setStore(storeBean);
                        }
                        ArrayList<OrderStoreBean> orderStoreBeans = new ArrayList<>();
                        OrderStoreBean orderStoreBean = new OrderStoreBean();
                        orderStoreBeans.add(orderStoreBean);
                        orderStoreBean.setStoreId("" + goodsBean.getStoreId());
                        orderStoreBean.setStoreType(goodsBean.getStoreType());
                        orderStoreBean.setShopId(goodsBean.getShopId());
                        ArrayList<CartGoodsBean> cartGoodsBeans = new ArrayList<>();
                        CartGoodsBean cartGoodsBean = CartItemAssembler.toCartGoodsFromGoods(goodsBean);
                        cartGoodsBean.setProId(goodsBean.getProId());
                        cartGoodsBean.setProType(goodsBean.getProType());
                        cartGoodsBeans.add(cartGoodsBean);
                        orderStoreBean.setGoodsList(cartGoodsBeans);

                        // Unlike the other order handlers, it passes the single OrderStoreBean
                        // rather than the list.
                        ActivityNavigator.openEventOrderInput(WebActivity.this, orderStoreBean);
                    }
                }
            });

        }

        private void registerSaveImage() {//DQC_saveImage

            registerHandler("DQC_saveImage", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {
                    // The loading dialog is shown before the save starts and hidden only in one of
                    // the two callbacks, so exactly one of them must run to clear it.
                    showLoadingView(true);
                   String imgUrl = "";
                    try {
                       JSONObject jsonObject = new JSONObject(data.toString());
                       imgUrl = jsonObject.optString("imgUrl");
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
                   // Malformed JSON leaves imgUrl as "", and the saver is still created with it.
                   // The callbacks post through mainExecutor so that the dialog and the reply run
                   // on the main thread.
                   ImageSaver imageSaver = new ImageSaver(getContext(), imgUrl, new ImageSaver.ImageSaveCallback() {
                       @Override
                       public void onSaved(Bitmap bitmap) {
                           mainExecutor.execute(new Runnable() {
                               @Override
                               public void run() {
                                   showLoadingView(false);
                                   JSONObject jsonObject = new JSONObject();
                                   try {
                                       jsonObject.put("saveResult", 1);
                                   } catch (JSONException e) {
                                       e.printStackTrace();
                                   }
                                   // The page receives {"saveResult":1} on success; onFailed sends
                                   // the same shape with 0.
                                   responder.respond(jsonObject);
                               }
                           });
                       }

                       @Override
                       public void onFailed() {
                           mainExecutor.execute(new Runnable() {
                               @Override
                               public void run() {
                                   showLoadingView(false);
                                   JSONObject jsonObject = new JSONObject();
                                   try {
                                       jsonObject.put("saveResult", 0);
                                   } catch (JSONException e) {
                                       e.printStackTrace();
                                   }
                                   responder.respond(jsonObject);
                               }
                           });
                       }
                   });
                   // The save runs on imageSaveRunner, so the handler returns at once and the page
                   // waits for the async reply.
                   imageSaveRunner.execute(imageSaver);

                }
            });
        }

        private void registerOpenShareDialog() {
            registerHandler("DQC_openShareDialog", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {
                    // The page's data goes to the same parser as the share icon's reply, so both
                    // must use the same JSON shape.
                    showShareDialog(data);
                }
            });
        }

        private void registerNeedShare() {
            //是否需要显示分享按钮
            registerHandler("DQC_needShare", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {
                    // Only an Integer equal to 1 turns the share icon on. Other values, including
                    // 0, leave the title bar as it is, so an icon once shown stays for the life of
                    // the activity.
                    if (data instanceof Integer){
                        if ((Integer)(data) == 1)
                        {
                            titleBar.setRightIcon(R.drawable.ic_white_share);
                            titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
                                @Override
                                public void onClick() {
                                    // Each tap asks the page again, so the share content reflects
                                    // the page as it is at tap time.
                                    registerGetShareInfo();
                                }
                            });
                        }
                    }
                }
            });
        }
        private void registerGetShareInfo() {
            //分享
           callHandler("DQC_getShareInfo", null, new JsResponder() {
                @Override
                public void respond(Object data) {
                    //显示分享对话框
                    showShareDialog(data);
                }
            });
        }

        /**
         * Reads the same fields as DQC_goodsDetail plus proId and proType. A missing proId or
         * proType arrives as 0.
         */
        private void openGoodsDetailWithProId(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);

                String goodsId =  jsonObject.optString("goodsId");
                int storeType =   jsonObject.optInt("storeType");
                String shopId = jsonObject.optString("shopId");
                String storeId = jsonObject.optString("storeId");

                int proId = jsonObject.optInt("proId");
                int proType = jsonObject.optInt("proType");
                // The flag is true only for proType 999; e.g. 999 gives true, while 3 or a missing
                // value (0) gives false.
                boolean isReport = isReport = proType == 999 ? true : false;

                ActivityNavigator.openCommonGoodsTracked(WebActivity.this, goodsId, storeId, storeType
                        , shopId, isReport, proId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void registerOpenAppPage() {
            registerHandler("DQC_openAppPage", new JsHandler() {
                @Override
                public void handle(Object data, JsResponder responder) {
                    // The whole payload string is handed to RelayRouter, which decides which
                    // native screen it names.
                    RelayRouter.route(WebActivity.this, data.toString());
                }
            });
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Hiding the error page here means a retry or a new navigation clears an earlier
            // failure before the page draws.
            showLoadingView(true);
            errorPage.setVisibility(View.GONE);
            Logger.d("web---onPageStarted url=%s", url);
            Logger.d("web---onPageStarted title=%s", view.getTitle());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Paired with onPageStarted; showLoadingView guards both against a finishing activity.
            showLoadingView(false);
            Logger.d("web---onPageFinished url=%s", url);
            Logger.d("web---onPageFinished title=%s", view.getTitle());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("web---shouldOverrideUrlLoading url=%s", url);
            // Only logs, then leaves the decision to JsBridgeClient, which sees every url the page
            // navigates to.
            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // The loading dialog is hidden first, because onPageFinished may not clear it for a
            // failed load.
            showLoadingView(false);
            //自定义出错的提示
            if (errorCode == -2) {
                ErrorPageUtils.showError(errorPage, "-1", "", new ErrorPage.OnRetryClickListener() {
                    @Override
                    public void onRetry(int type) {
                        loadPage();
                    }
                });
            } else {
                ErrorPageUtils.showMessage(errorPage, "页面加载错误");
            }

        }
    }
}
