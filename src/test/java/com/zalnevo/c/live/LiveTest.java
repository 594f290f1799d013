package com.zalnevo.c.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.ui.login.LoginActivity;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.live.ui.play.LiveControllerFragment;
import com.zalnevo.c.live.ui.play.LivePlayerActivity;
import com.zalnevo.c.live.ui.push.PushActivity;
import com.zalnevo.c.live.ui.videolist.VideoListActivity;
import com.zalnevo.test.ShopTest;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so that the lists lay all their rows out. */
@Config(qualifiers = "h2000dp")
public class LiveTest extends ShopTest {

    /** The replays: listed, one opened in the player. */
    @Test
    public void replaysListAndPlay() {
        VideoListActivity replays = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        show();
        RecyclerView list = replays.findViewById(R.id.recyclerview);
        list.getChildAt(0).performClick();
        confirmMobileData(replays);
        LivePlayerActivity player = follow(LivePlayerActivity.class);
        show();
        assertEquals("http://127.0.0.1/vod/CH701.flv", player.getIntent().getStringExtra("LIVE_PLAY_URL"));
        assertNull(ShadowToast.getLatestToast()); // the replay's address was accepted
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_vod_controller).getVisibility());
    }

    /**
     * From the program's start, the live banner of the discover tab: a member enters the host's room; the
     * room's stream is played with the live controls shown; the member follows the host and stops.
     */
    @Test
    public void enterLiveRoom() {
        login(MOBILE, PASSWORD);
        MainActivity main = startProgram();
        tab(main, MainActivity.TAB_FIND);
        show();
        ViewGroup banners = main.findViewById(R.id.avp_banner);
        banners.getChildAt(2).findViewById(R.id.riv_content_cover).performClick();
        confirmMobileData(main);
        LivePlayerActivity player = follow(LivePlayerActivity.class);
        show();
        assertEquals(681, player.getIntent().getIntExtra("LIVE_PLAY_TYPE", 0));
        assertFalse(player.isFinishing());
        assertNull(ShadowToast.getLatestToast()); // the room's stream address was accepted
        assertEquals(View.VISIBLE, player.findViewById(R.id.fl_live_controllLayer).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.rl_vod_controller).getVisibility());
        LiveControllerFragment controls = controller(player);
        assertTrue(controls.isResumed());

        // the member follows the host, then stops following
        View follow = controls.getView().findViewById(R.id.tv_sub_button);
        follow.performClick();
        show();
        assertTrue(follow.isSelected());
        follow.performClick();
        show();
        assertFalse(follow.isSelected());
    }

    /**
     * The broadcast screen of a host: the camera's stream is pushed; the pusher stand-in reaches no
     * live server, so the screen reports the network and closes.
     */
    @Test
    public void hostBroadcasts() {
        login("13800000002", "abcdef");
        PushActivity push = Robolectric.buildActivity(PushActivity.class).setup().get();
        show();
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
        assertTrue(push.isFinishing());
    }

    /** A guest can't enter a member's live room: told to log in, sent to the login screen. */
    @Test
    public void guestIsSentToLogIn() {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityNavigator.openLivePlayerWithConfirm(from, from.getSupportFragmentManager(), true, "300");
        confirmMobileData(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals("观看直播请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Off Wi-Fi the app asks before playing: the member confirms. */
    private static void confirmMobileData(AppCompatActivity from) {
        settle();
        DialogFragment ask = (DialogFragment) from.getSupportFragmentManager().findFragmentByTag("goLivePlayer");
        ask.getDialog().findViewById(R.id.tv_right).performClick();
    }

    private static LiveControllerFragment controller(AppCompatActivity player) {
        for (Fragment f : player.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof LiveControllerFragment) {
                    return (LiveControllerFragment) c;
                }
            }
        }
        throw new AssertionError("no controller");
    }
}
