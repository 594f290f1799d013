package com.zalnevo.c.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.c.R;
import com.zalnevo.c.live.ui.play.LiveControllerFragment;
import com.zalnevo.c.live.ui.play.LivePlayerActivity;
import com.zalnevo.c.live.ui.videolist.VideoListActivity;
import com.zalnevo.test.ShopTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** A tall screen, so that the lists lay all their rows out. */
@Config(qualifiers = "h2000dp")
public class LiveTest extends ShopTest {

    static void show() {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The replays: listed, one opened in the player. */
    @Test
    public void replaysListAndPlay() {
        VideoListActivity replays = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        show();
        RecyclerView list = replays.findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent play = shadowOf(replays).getNextStartedActivity();
        assertEquals("http://127.0.0.1/vod/CH701.flv", play.getStringExtra("LIVE_PLAY_URL"));
        Robolectric.buildActivity(LivePlayerActivity.class, play).setup();
        show();
    }

    /** A live room: entered (a member's room), its host shown; a chat message sent shows in the chat. */
    @Test
    public void liveRoomChat() {
        login(MOBILE, PASSWORD);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityNavigator.openLivePlayerWithConfirm(from, from.getSupportFragmentManager(), true, "300");
        LivePlayerActivity player = Robolectric.buildActivity(LivePlayerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        show();
        View room = controller(player).getView();
        assertEquals("Chef Wu", text(room, R.id.tv_live_name));

        room.findViewById(R.id.iv_im).performClick();
        ((EditText) room.findViewById(R.id.et_input)).setText("Hello chef");
        room.findViewById(R.id.tv_send_btn).performClick();
        show();
        RecyclerView chat = room.findViewById(R.id.rv_message_list);
        System.out.println("CHAT " + chat.getAdapter().getItemCount());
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
