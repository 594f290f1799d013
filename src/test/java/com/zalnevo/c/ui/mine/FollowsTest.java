/*
 * Follows a foodie through GastronomeModel as the foodie's page would, and awaits the call. It
 * then opens the follows screen from the mine tab's grid, checks that the foodie is listed, and
 * unfollows it with the row's own button until the row is gone.
 */
package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.zalnevo.app.model.GastronomeModel;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.mine.attention.MyAttentionActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Follows: a followed foodie is listed; its button unfollows it. */
@Config(qualifiers = "w320dp-h470dp")
public class FollowsTest extends MineTest {

    @Test
    public void listsAndUnfollowsAFoodie() {
        MineFragment mine = openMineTab(true);
        // followed as the foodie's page does it
        Answer<Object> follow = new Answer<>();
        new GastronomeModel().follow(300, 726, follow);
        follow.await();

        MyAttentionActivity follows = start(MyAttentionActivity.class, clickService(mine, R.string.my_attention));
        RecyclerView list = follows.findViewById(R.id.rv_foodie_attention);
        assertTrue(shows(list, "Chef Wu"));
        // Row 0 is the only followed foodie, and its attention button unfollows it.
        tap(list.getChildAt(0).findViewById(R.id.tv_attention));
        settle();
        // settle runs the request, and the extra frame lets the list drop the removed row before
        // shows looks.
        frame();
        assertFalse(shows(list, "Chef Wu"));
    }
}
