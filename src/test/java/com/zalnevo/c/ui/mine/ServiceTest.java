/*
 * Robolectric tests for the mine tab's service entries and for the server-driven module switches.
 * Service tests click an entry through clickService, which returns the intent the screen started,
 * and check its target and URL extra. The feedback tests reach the feedback form through
 * ActivityNavigator and OnlineServiceActivity, following each started activity in turn. Another
 * test loads every *_url string from the local test server. The last two feed GrayModuleConfig
 * lists parsed from JSON and read back whether the invitation service shows.
 */
package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.application.GrayModuleConfig;
import com.zalnevo.c.model.data.entity.GrayModuleBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.google.gson.reflect.TypeToken;
import com.zalnevo.c.R;
import com.zalnevo.app.ui.mine.feedback.FeedBackActivity;
import com.zalnevo.c.ui.mine.onlineservice.OnlineServiceActivity;
import com.zalnevo.c.ui.web.WebActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Customer service (web page, feedback) and the baby space, from the mine tab. */
@Config(qualifiers = "w320dp-h470dp")
public class ServiceTest extends MineTest {

    /**
     * The test picks the logistics feedback kind, fills in the text and the phone number, and
     * submits.
     */
    @Test
    public void customerServiceOpensItsPageAndTakesFeedback() {
        MineFragment mine = openMineTab(true);
        Intent web = clickService(mine, R.string.mine_service_customer_service);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(main.getString(R.string.customer_service_url), web.getStringExtra(WebActivity.URL_KEY));

        ActivityNavigator.openOnlineService(main); // no entry: no view of the code calls it
        OnlineServiceActivity service = follow(OnlineServiceActivity.class);
        tap(service.findViewById(R.id.ll_feedback));
        FeedBackActivity feedback = follow(FeedBackActivity.class);
        tap(feedback.findViewById(R.id.tv_feedback_logistics));
        settle();
        ((EditText) feedback.findViewById(R.id.et_suggest)).setText("The delivery came late");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText(MOBILE);
        tap(feedback.findViewById(R.id.btn_submit));
        settle();
        // The latest toast is the assertion message, so a refused submit shows why the screen
        // stayed open.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), feedback.isFinishing());
    }

    @Test
    public void babySpaceOpensItsWebPage() {
        MineFragment mine = openMineTab(false);
        Intent web = clickService(mine, R.string.mine_service_baby_space);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(main.getString(R.string.baby_space_url), web.getStringExtra(WebActivity.URL_KEY));
    }

    /** Feedback without words is refused. */
    @Test
    public void emptyFeedbackIsRefused() {
        openMineTab(true);
        ActivityNavigator.openOnlineService(main); // no entry: no view of the code calls it
        press(follow(OnlineServiceActivity.class).findViewById(R.id.ll_feedback));
        FeedBackActivity feedback = follow(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_suggest)).setText("   ");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText(MOBILE);
        press(feedback.findViewById(R.id.btn_submit));
        settle();
        assertEquals("feedback is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    /** The app's web pages (its *_url strings) are addresses under its web host, each answered with a page of its name. */
    @Test
    public void theAppsWebPagesAreAnswered() throws Exception {
        MineFragment mine = openMineTab(false);
        String url = clickService(mine, R.string.mine_service_baby_space).getStringExtra(WebActivity.URL_KEY);
        assertEquals(main.getString(R.string.baby_space_url), url);
        // Every field of R.string whose name ends in _url is checked, so a new *_url string needs
        // a matching page on the test server.
        for (java.lang.reflect.Field f : R.string.class.getFields()) {
            if (f.getName().endsWith("_url")) {
                String address = main.getString(f.getInt(null), "1", "2").replaceFirst("^http://[^/]+/", server.baseUrl()); // as shop.server points the app
                String page = new String(new java.net.URL(address).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                // For example, baby_space_url loses its last four characters, "_url", and becomes
                // "baby space". The test then expects the heading "<h1>Baby space</h1>".
                String name = f.getName().substring(0, f.getName().length() - 4).replace('_', ' ');
                // The message carries the address and the page body, so a failure shows which page
                // was wrong.
                assertTrue(address + ": " + page, page.contains("<h1>" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "</h1>"));
            }
        }
    }

    /** The invitation service, shown while the server lists its module, goes when the server lists none; the change is reported. */
    @Test
    public void invitationGoesWhenTheServerListsNoModule() {
        openMineTab(true);
        GrayModuleConfig config = DqgApplication.getGrayModuleConfig(main);
        config.saveModules(modules("[{\"moduleName\": \"yq_yqyl\", \"show\": true}]"));
        assertTrue(config.isYqylShown());
        // The second save's return value is asserted; the first save's is not.
        assertTrue(config.saveModules(modules("[]")));
        assertFalse(config.isYqylShown());
    }

    /** The invitation module stays shown when the server lists another module after it (the seed's live module). */
    @Test
    public void invitationStaysBesideAnotherModule() {
        openMineTab(true);
        GrayModuleConfig config = DqgApplication.getGrayModuleConfig(main);
        config.saveModules(modules("[{\"moduleName\": \"yq_yqyl\", \"show\": true}, {\"moduleName\": \"live\", \"show\": true}]"));
        assertTrue(config.isYqylShown());
    }

    private static List<GrayModuleBean> modules(String json) {
        // The anonymous TypeToken subclass keeps the List<GrayModuleBean> type at run time, so
        // Gson builds beans instead of maps. The app's own Gson is used, so parsing follows its
        // settings.
        return GsonProvider.createGson().fromJson(json, new TypeToken<List<GrayModuleBean>>() {
        }.getType());
    }
}
