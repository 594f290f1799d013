package com.zalnevo.c.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.app.ui.login.LoginActivity;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.dialog.ConfirmDialogFragment;
import com.zalnevo.c.live.model.LiveRoomModel;
import com.zalnevo.c.live.model.data.ReqLiveRoomInfoBean;
import com.zalnevo.c.live.ui.play.LiveControllerFragment;
import com.zalnevo.c.live.ui.play.LivePlayerActivity;
import com.zalnevo.c.live.ui.push.PushActivity;
import com.zalnevo.c.live.ui.videolist.VideoListActivity;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.test.ShopTest;


import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LiveTest extends ShopTest {

    /** The replays: listed, one opened in the player; the play button plays it, pressed again pauses it. */
    @Test
    public void replaysListAndPlay() {
        VideoListActivity replays = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        show();
        RecyclerView list = replays.findViewById(R.id.recyclerview);
        tap(list.getChildAt(0));
        confirmMobileData(replays);
        LivePlayerActivity player = follow(LivePlayerActivity.class);
        show();
        assertEquals("http://127.0.0.1/vod/CH701.flv", player.getIntent().getStringExtra("LIVE_PLAY_URL"));
        assertNull(ShadowToast.getLatestToast()); // the replay's address was accepted
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_vod_controller).getVisibility());
        View play = player.findViewById(R.id.play_btn);
        tap(play);
        assertEquals(R.drawable.play_pause, shadowOf(play.getBackground()).getCreatedFromResId());
        tap(play); // the stream started: the press pauses it
        assertEquals(R.drawable.play_start, shadowOf(play.getBackground()).getCreatedFromResId());
    }

    /**
     * From the program's start, the live banner of the discover tab: a member enters the host's room; the
     * room's stream is played with the live controls shown; the member follows the host, writes in the
     * room's chat and sends the host a gift, which the member's points pay.
     */
    @Test
    public void enterLiveRoom() {
        login(MOBILE, PASSWORD);
        MainActivity main = startProgram();
        tab(main, MainActivity.TAB_FIND);
        show();
        ViewPager banners = main.findViewById(R.id.avp_banner);
        banners.setCurrentItem(2, false); // swiped to the live banner
        show();
        tap(banners.getChildAt(2).findViewById(R.id.riv_content_cover));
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
        View page = controls.getView();

        // the member follows the host, then stops following
        View follow = page.findViewById(R.id.tv_sub_button);
        tap(follow);
        show();
        assertTrue(follow.isSelected());
        tap(follow);
        show();
        assertFalse(follow.isSelected());

        // a gift to the host: the cake (50 points) is sent to the room when its combo time is over
        tap(page.findViewById(R.id.iv_gift));
        show();
        Dialog gifts = ((DialogFragment) controls.getFragmentManager().findFragmentByTag("giftDialog")).getDialog();
        tap(((RecyclerView) gifts.findViewById(R.id.rv_gift)).getChildAt(1));
        tap(gifts.findViewById(R.id.tv_dialog_send_gift));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        Answer<MemberBean> member = new Answer<>();
        new MemberModel2().getMemberInfo(member);
        assertEquals("450", member.await().getBalanceScore());
        Answer<ReqLiveRoomInfoBean> room = new Answer<>();
        new LiveRoomModel().getLiveRoomInfo(null, null, null, null, "300", room);
        assertEquals("2", room.await().getGiftConvert()); // the room's gift total counts the cake for whoever enters next
        gifts.onBackPressed();

        // the room's chat: the member's message shows in the room
        tap(page.findViewById(R.id.iv_im));
        show();
        ((EditText) page.findViewById(R.id.et_input)).setText("Fresh noodles tonight?");
        tap(page.findViewById(R.id.tv_send_btn));
        show();
        RecyclerView messages = page.findViewById(R.id.rv_message_list);
        String last = text(messages.getChildAt(messages.getChildCount() - 1), R.id.tv_message);
        assertTrue(last, last.endsWith("Fresh noodles tonight?"));
    }

    /** The broadcast screen of each host: the camera's stream is pushed, and the screen stays on. */
    @Test
    public void hostBroadcasts() {
        login("13800000002", "abcdef");
        PushActivity push = Robolectric.buildActivity(PushActivity.class).setup().get();
        show();
        assertNull(ShadowToast.getLatestToast());
        assertFalse(push.isFinishing());
        login(MOBILE, PASSWORD); // another host of the same channel goes live in her own room
        Robolectric.buildActivity(PushActivity.class).setup();
        show();
        assertNull(ShadowToast.getLatestToast());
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
        DialogFragment ask = fragment(from, ConfirmDialogFragment.class); // a tab's page asks in its own fragments
        tap(ask.getDialog().findViewById(R.id.tv_right));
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
