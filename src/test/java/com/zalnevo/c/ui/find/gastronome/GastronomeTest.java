package com.zalnevo.c.ui.find.gastronome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zalnevo.app.ui.find.mostin.ArticleDetailActivity;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.find.gastronome.gastronome_details.GastronomeDetailsActivity;
import com.zalnevo.test.ShopTest;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GastronomeTest extends ShopTest {

    /** From the program's start, the foodies tab: the foodies and their articles; a foodie's page, followed and unfollowed. */
    @Test
    public void foodiesPageFollowAndUnfollow() throws InterruptedException {
        login(MOBILE, PASSWORD);
        MainActivity host = startProgram();
        tab(host, MainActivity.TAB_FIND);
        tap(host.findViewById(R.id.rb_tab_find_gastronome));
        show();
        View tab = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof GastronomeFragment) {
                tab = f.getView();
            }
        }
        RecyclerView foodies = tab.findViewById(R.id.rv_gastronome_p);
        assertEquals("Chef Wu", text(foodies.getChildAt(0), R.id.tv_title));
        RecyclerView articles = tab.findViewById(R.id.rv_gastronome_content);
        assertEquals("How to pick apples", text(articles.getChildAt(1), R.id.tv_content_title));

        tap(foodies.getChildAt(0));
        GastronomeDetailsActivity foodie = follow(GastronomeDetailsActivity.class);
        show();
        View page = foodie.getWindow().getDecorView();
        assertEquals("Chef Wu", text(page, R.id.tv_gastronome_name));
        RecyclerView list = page.findViewById(R.id.rv_list);
        assertEquals("Knife skills at home", text(list.getChildAt(1), R.id.tv_content_title));

        ImageView follow = page.findViewById(R.id.iv_sub_button);
        Thread.sleep(1100); // the page takes a tap a second
        tap(follow);
        show();
        assertEquals(foodie.getString(R.string.is_attentioned), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_gastronome_had_attention, shadowOf(follow.getDrawable()).getCreatedFromResId());

        Thread.sleep(1100);
        tap(follow);
        show();
        assertEquals(foodie.getString(R.string.cancle_attention), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_gastronome_attention, shadowOf(follow.getDrawable()).getCreatedFromResId());
    }

    /** An article of the foodies tab opens as an article. */
    @Test
    public void anArticleOpensAsAnArticle() {
        MainActivity host = startProgram();
        tab(host, MainActivity.TAB_FIND);
        tap(host.findViewById(R.id.rb_tab_find_gastronome));
        show();
        RecyclerView articles = fragment(host, GastronomeFragment.class).getView().findViewById(R.id.rv_gastronome_content);
        tap(articles.getChildAt(1));
        follow(ArticleDetailActivity.class);
    }
}
