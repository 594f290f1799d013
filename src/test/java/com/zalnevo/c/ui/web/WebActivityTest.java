/*
 * Drives WebActivity from Robolectric tests by making a web page's calls to the app. Each test
 * opens a page on the test server, takes the JsBridgeClient the activity registered under
 * DQCNative, and calls its handlers. It then settles the main looper and checks what the app did:
 * the title, navigation, dialogs, started intents and the cart. The web and bridge fields are
 * shared state that show() sets together. Any test that reaches another WebActivity must pass it
 * to show() before calling page() again. Screens the app starts are read back from Robolectric
 * shadows and built by hand.
 */
package com.zalnevo.c.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.dialog.HomePromotionDialogFragment;
import com.zalnevo.c.internal.widget.dialog.PhoneDialogFragment;
import com.zalnevo.c.internal.widget.dialog.ShareDialogFragment;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.c.ui.goods.CommonGoodsDetailsActivity;
import com.zalnevo.c.wxapi.ShareMessage;
import com.zalnevo.test.ShopTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/**
 * A web page opened in the app calls the app through the bridge the page finds as window.DQCNative:
 * these tests make the page's calls on that object, as the bridge script does.
 */
public class WebActivityTest extends ShopTest {

    /**
     * The activity under test, replaced by show() whenever a test reaches another WebActivity.
     */
    private WebActivity web;
    /**
     * The object the activity exposed to JavaScript; page() and respond() go through it, so it
     * must belong to the current web.
     */
    private JsBridgeClient bridge;

    /** Opens a web page as the app's screens do (a banner, a rules link...). */
    private static WebActivity open(String title, String url) {
        // A plain host activity gives start() a context, and its shadow records the intent that
        // start() sends.
        Activity host = Robolectric.setupActivity(Activity.class);
        WebActivity.start(host, title, url);
        // Builds WebActivity from exactly the intent start() produced, so the title and URL extras
        // arrive as the app sends them.
        return Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Before
    public void openPage() {
        // Every test begins here, and later assertions compare back to this URL and the "Spring
        // sale" title.
        show(open("Spring sale", server.baseUrl() + "h5/spring-sale"));
    }

    private void show(WebActivity page) {
        web = page;
        // The setting belongs to this WebView's shadow, so each newly shown activity needs it
        // again.
        shadowOf(web.webView).performSuccessfulPageLoadClientCallbacks(); // the loads from now on succeed
        // If nothing is registered under that name, bridge is null and the first page() call
        // throws.
        bridge = (JsBridgeClient) shadowOf(web.webView).getJavascriptInterface("DQCNative");
    }

    /** The page calls a handler of the app, as window.DQCBridge.callHandler(name, data) does. */
    private void page(String name, String json) {
        bridge.callHandler(name, json, "");
        // Lets the handler's work posted to the main looper, and any HTTP calls it starts, finish
        // before the test checks the result.
        settle();
    }

    private String title() {
        // The title bar text that DQC_setTitle changes and that an unopened link leaves alone.
        return ((TextView) web.findViewById(R.id.tv_titlebar_title)).getText().toString();
    }

    /** From the program's start: the home promotion that the gray modules put up opens its page. */
    @Test
    public void theStartsPromotionOpensItsPageAndThePageRetitlesIt() throws IOException {
        // The promotion is given a file path for its image, so a real PNG has to exist on disk.
        File image = File.createTempFile("promotion", ".png");
        image.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a 60 by 80 PNG; the try-with-resources closes the stream before the server is
            // told the path.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShopServer.releaseVersion("234", "200"); // no newer version: the start goes on to the gray modules
        ShopServer.promote(image.getPath(), server.baseUrl() + "h5/spring-sale");
        MainActivity main = startProgram();
        // The dialog appears only after the start's calls, so the test polls until the fragment
        // tagged home_promotion is attached.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("home_promotion") != null);
        HomePromotionDialogFragment promotion =
                (HomePromotionDialogFragment) main.getSupportFragmentManager().findFragmentByTag("home_promotion");
        tap(promotion.getView().findViewById(R.id.iv_bg));
        // follow() builds the WebActivity the tap started; show() then points web and bridge at it
        // instead of the one openPage() made.
        show(follow(WebActivity.class));

        assertEquals(server.baseUrl() + "h5/spring-sale", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("", title());

        // The data is a JSON string literal, hence the escaped quotes around the title.
        page("DQC_setTitle", "\"Fruit week\"");

        assertEquals("Fruit week", title());
    }

    /** A link the page opens through the app, then back: the page it came from comes back, each time. */
    @Test
    public void backAfterALinkReturnsToThePageItCameFrom() {
        page("DQC_goToLink", "{\"nextLinkUrl\":\"" + server.baseUrl() + "h5/fruit\",\"title\":\"Fruit week\"}");
        assertEquals(server.baseUrl() + "h5/fruit", shadowOf(web.webView).getLastLoadedUrl());
        // Back first returns to the previous page inside the same activity instead of closing it.
        web.onBackPressed();
        assertFalse(web.isFinishing());
        assertEquals(server.baseUrl() + "h5/spring-sale", shadowOf(web.webView).getLastLoadedUrl());

        // A second link, then back twice: the first back returns to spring-sale, and the second
        // finds no earlier page and finishes the activity.
        page("DQC_goToLink", "{\"nextLinkUrl\":\"" + server.baseUrl() + "h5/rules\",\"title\":\"Rules\"}");
        web.onBackPressed();
        assertEquals(server.baseUrl() + "h5/spring-sale", shadowOf(web.webView).getLastLoadedUrl());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    /** A link to a page not the app's own is not opened here, with the app's bridge; the app's own pages are. */
    @Test
    public void aLinkToAnotherSiteIsNotOpenedWithTheBridge() {
        // A URL outside the app's own pages changes neither the loaded URL nor the title.
        page("DQC_goToLink", "{\"nextLinkUrl\":\"https://example.com/fruit\",\"title\":\"Fruit week\"}");
        assertEquals(server.baseUrl() + "h5/spring-sale", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("Spring sale", title());

        // The coupon rules address from the app's resources counts as one of its own pages, so it
        // is loaded.
        String rules = web.getString(R.string.coupon_rules_url);
        page("DQC_goToLink", "{\"nextLinkUrl\":\"" + rules + "\",\"title\":\"Rules\"}");
        assertEquals(rules, shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void callPhoneAsksFirstThenDials() {
        // The number is sent as a JSON string.
        page("DQC_callPhone", "\"0571-88000101\"");

        PhoneDialogFragment dialog = (PhoneDialogFragment) web.getSupportFragmentManager().findFragmentByTag("makePhone");
        assertNotNull(dialog);
        // Nothing is started until the dialog's call button is tapped.
        assertNull(shadowOf(web).getNextStartedActivity());
        TextView call = dialog.getView().findViewById(R.id.tv_right);
        assertEquals(web.getString(R.string.call), call.getText().toString());
        tap(call);

        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number appears unchanged after the tel: scheme, dashes included.
        assertEquals("tel:0571-88000101", dial.getDataString());
    }

    @Test
    public void goodsDetailOpensTheGoods() {
        // storeType is a JSON number; the ids are strings.
        page("DQC_goodsDetail", "{\"goodsId\":\"1\",\"storeId\":\"101\",\"storeType\":1,\"shopId\":\"1\"}");

        Intent detail = shadowOf(web).getNextStartedActivity();
        assertEquals(CommonGoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra(CommonGoodsDetailsActivity.EXTRA_GOODS_ID));
        // The started intent is built into a real screen so that the goods name can be checked
        // once its calls settle.
        CommonGoodsDetailsActivity screen = Robolectric.buildActivity(CommonGoodsDetailsActivity.class, detail).setup().get();
        settle();
        assertEquals("Fuji apple", ((TextView) screen.findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void addGoodsPutsItInTheCartThatGoToCartShows() {
        page("DQC_addGoods", "{\"goodsId\":\"1\",\"skuId\":\"11\",\"goodsName\":\"Fuji apple\",\"storeId\":\"101\","
                + "\"storeType\":1,\"storeName\":\"Fresh Market\",\"salePrice\":\"12.80\",\"shopId\":\"1\"}");
        // CART lives for the whole JVM, but ShopTest empties it before each test, so the count of
        // 1 is exactly this add.
        assertEquals(1, CartManager.CART.getCartCount());
        assertEquals(web.getString(R.string.had_add_cart), ShadowToast.getTextOfLatestToast());

        // DQC_goToCart carries no data, so null is passed.
        page("DQC_goToCart", null);

        Intent open = shadowOf(web).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), open.getComponent().getClassName());
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, open).setup().get();
        settle();
        ArrayList<View> rows = new ArrayList<>();
        // Collects every view in the cart list showing the goods name; a non-empty result means
        // its row is shown.
        cart.findViewById(R.id.rv_list).findViewsWithText(rows, "Fuji apple", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(rows.isEmpty());
    }

    @Test
    public void shareButtonAsksThePageWhatToShare() {
        // Data 1 turns on the title bar's share button, and tap() below asserts that the button is
        // shown.
        page("DQC_needShare", "1");
        tap(web.findViewById(R.id.rl_title_right));
        // The app asks the page through evaluated JavaScript, and the script ends with a quoted
        // callback id.
        String ask = shadowOf(web.webView).getLastEvaluatedJavascript();
        assertTrue(ask, ask.contains("\"DQC_getShareInfo\""));
        // Takes the text between the last ," and the final quote; for a script ending ,"cb_3")
        // this gives cb_3.
        String callbackId = ask.substring(ask.lastIndexOf(",\"") + 2, ask.lastIndexOf('"'));

        // the page answers with what to share
        bridge.respond(callbackId, "{\"title\":\"Fruit week\",\"desc\":\"Apples\",\"link\":\"" + server.baseUrl()
                + "h5/fruit\",\"shareType\":1}");
        // Settling lets the handling of the answer post the share dialog.
        settle();

        ShareDialogFragment dialog = (ShareDialogFragment) web.getSupportFragmentManager().findFragmentByTag("shareDialog");
        assertNotNull(dialog);
        ShareMessage message = dialog.getArguments().getParcelable("");
        assertEquals("Fruit week", message.getTitle());
        // The shared link is the page's link with a query added, so only the prefix up to ? is
        // checked.
        assertTrue(message.getUrl(), message.getUrl().startsWith(server.baseUrl() + "h5/fruit?"));
    }

    /** The share SDK's error that carries no message ends the share; the page stays. */
    @Test
    public void aShareErrorWithoutAMessageEndsTheShare() {
        // Opening the share dialog directly, with a title and link, sets isSharing.
        page("DQC_openShareDialog", "{\"title\":\"Fruit week\",\"link\":\"" + server.baseUrl() + "h5/fruit\",\"shareType\":1}");
        assertTrue(web.isSharing);

        // An exception whose message is null.
        web.onError(SHARE_MEDIA.WEIXIN, new IllegalStateException());

        assertFalse(web.isSharing);
        assertFalse(web.isFinishing());
    }

    /** A poster share (type 2) draws the shop's default background with the page's code on it, then offers it. */
    @Test
    public void aPosterShareDrawsThePosterThenOffersIt() {
        page("DQC_needShare", "1");
        tap(web.findViewById(R.id.rl_title_right));
        String ask = shadowOf(web.webView).getLastEvaluatedJavascript();
        // Same ask-and-answer exchange as the share button test, but with shareType 2.
        bridge.respond(ask.substring(ask.lastIndexOf(",\"") + 2, ask.lastIndexOf('"')),
                "{\"title\":\"Fruit week\",\"link\":\"" + server.baseUrl() + "h5/fruit\",\"shareType\":2}");
        settle();

        ShareDialogFragment dialog = (ShareDialogFragment) web.getSupportFragmentManager().findFragmentByTag("shareDialog");
        Bitmap poster = ((ShareMessage) dialog.getArguments().getParcelable("")).getPicture();
        // The poster only has to be a drawn bitmap of non-zero size.
        assertTrue(poster.getWidth() > 0 && poster.getHeight() > 0);
    }

    @Test
    public void aPageWithoutUrlCloses() {
        // An empty URL makes the new activity finish during setup, while the page from openPage()
        // stays open.
        assertTrue(open("Spring sale", "").isFinishing());
        assertFalse(web.isFinishing());
    }

    @Test
    public void aPageThatCannotBeReachedOffersARetryOtherFailuresOnlyTell() {
        WebView view = web.webView;
        ErrorPage error = web.findViewById(R.id.errorPage);
        View retry = error.findViewById(R.id.tv_error_btn);
        assertEquals(View.GONE, error.getVisibility());

        // -6 is WebViewClient.ERROR_CONNECT: the error page shows without its retry button.
        shadowOf(view).getWebViewClient().onReceivedError(view, -6, "refused", server.baseUrl() + "h5/spring-sale");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP, which brings the retry button up.
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "host lookup", server.baseUrl() + "h5/spring-sale");
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Lays the error page out so that the retry button has a size and can be tapped.
        show();
        tap(retry); // loads the page again; it loads now
        settle();
        // The same URL is loaded again, and because loads now finish, the error page hides.
        assertEquals(server.baseUrl() + "h5/spring-sale", shadowOf(view).getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());
    }
}
