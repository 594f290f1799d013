package com.zalnevo.c.ui.find.gastronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.zalnevo.app.ui.find.mostin.ArticleDetailActivity;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.find.gastronome.gastronome_details.GastronomeDetailsActivity;
import com.zalnevo.test.ShopTest;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ShopServer;

public class GastronomeTest extends ShopTest {

    /** From the program's start, the foodies tab: the foodies and their articles; a foodie's page, followed and unfollowed. */
    @Test
    public void foodiesPageFollowAndUnfollow() throws InterruptedException {
        login(MOBILE, PASSWORD);
        MainActivity host = startProgram();
        tab(host, MainActivity.TAB_FIND);
        tap(host.findViewById(R.id.rb_tab_find_gastronome));
        show();
        View tab = fragment(host, GastronomeFragment.class).getView();
        RecyclerView foodies = tab.findViewById(R.id.rv_gastronome_p);
        assertEquals("Chef Wu", text(foodies.getChildAt(0), R.id.tv_title));
        RecyclerView articles = tab.findViewById(R.id.rv_gastronome_content);
        assertEquals("How to pick apples", text(articles.getChildAt(1), R.id.tv_content_title));

        tap(foodies.getChildAt(0));
        GastronomeDetailsActivity foodie = follow(GastronomeDetailsActivity.class);
        show();
        View page = foodie.getWindow().getDecorView();
        assertEquals("Chef Wu", text(page, R.id.tv_gastronome_name));
        assertEquals(Color.WHITE, ((TextView) page.findViewById(R.id.tv_gastronome_name)).getCurrentTextColor()); // on the darkened picture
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

    /** A pull on a foodie's page that brings a full page of ten articles ends: the list comes back up. */
    @Test
    public void aFullPageEndsThePull() {
        JsonArray articles = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(server, "data"), "all",
                ReflectionHelpers.ClassParameter.from(String.class, "articles"));
        for (int i = 0; i < 9; i++) {
            articles.add(articles.get(0).deepCopy()); // Chef Wu's first article: ten of his in all
        }
        try {
            MainActivity host = startProgram();
            tab(host, MainActivity.TAB_FIND);
            tap(host.findViewById(R.id.rb_tab_find_gastronome));
            show();
            tap(((RecyclerView) fragment(host, GastronomeFragment.class).getView().findViewById(R.id.rv_gastronome_p)).getChildAt(0));
            GastronomeDetailsActivity foodie = follow(GastronomeDetailsActivity.class);
            ((PtrFrameLayout) foodie.findViewById(R.id.ptr_frame)).autoRefresh();
            show();
            assertEquals(0, foodie.findViewById(R.id.rv_list).getTranslationY(), 0);
        } finally {
            ShopServer.reset();
        }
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

    /**
     * Loading more at the list's end puts its end tips back in one frame (removed, then added) while the
     * list still animates the old ones away; the list lets each frame run and keeps its rows. (The seed's
     * one page of fewer than ten articles doesn't allow the pull-up: its load-more is called.)
     */
    @Test
    public void loadingMoreAtTheEndKeepsTheEndTips() {
        MainActivity host = startProgram();
        tab(host, MainActivity.TAB_FIND);
        tap(host.findViewById(R.id.rb_tab_find_gastronome));
        show();
        View tab = fragment(host, GastronomeFragment.class).getView();
        RecyclerView articles = tab.findViewById(R.id.rv_gastronome_content);
        PtrFrameLayout ptr = tab.findViewById(R.id.ptr_frame);
        for (int more = 0; more < 2; more++) { // the first puts the end tips in, the second replaces them
            articles.scrollToPosition(articles.getAdapter().getItemCount() - 1);
            show();
            ReflectionHelpers.<PtrHandler>getField(ptr, "mPtrHandler").onLoadMoreBegin(ptr);
            for (int frame = 0; frame < 40; frame++) {
                settle();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            }
        }
        TextView tips = (TextView) ((BaseQuickAdapter) articles.getAdapter()).getFooterLayout().getChildAt(0);
        assertEquals(host.getString(R.string.list_bottom_tips), tips.getText().toString());
        assertTrue(tips.isShown());
    }
}
