/*
 * Runs screens of the discover tab under Robolectric, either from the main screen or from an
 * article opened through the app's navigator, and checks what they show after taps. It covers the
 * seasonal feed, an article with its comments, likes, collecting and ingredient buying, and the
 * columns a member subscribes to. The tests that write a comment or subscribe log in first; the
 * others run without logging in, and the guest test expects the login screen. The last test calls
 * the round-crop transform directly on bitmaps.
 */
package com.zalnevo.c.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.app.ui.login.LoginActivity;
import com.zalnevo.app.ui.find.mostin.ArticleDetailActivity;
import com.zalnevo.app.ui.find.mostin.ColumnListActivity;
import com.zalnevo.app.ui.find.mostin.MostInFragment;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.c.ui.find.subscibe.SubscibeFragment;
import com.zalnevo.c.ui.find.subscibe.subscibe_details.SubscibeDetailsActivity;
import com.zalnevo.client.ui.find.recipe.RecipeCommentActivity;
import com.zalnevo.test.ShopTest;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


public class DiscoverTest extends ShopTest {

    /** From the program's start, the discover tab's first page: the seasonal feed; tapping an article opens it. */
    @Test
    public void seasonalFeed() {
        MainActivity host = startProgram();
        tab(host, MainActivity.TAB_FIND);
        show();
        View feed = fragment(host, MostInFragment.class).getView();
        assertEquals("This season", text(feed, R.id.tv_content_name));
        RecyclerView list = feed.findViewById(R.id.rv_mostin);
        // Rows are read by adapter position; position 1 is the article tapped further down.
        assertEquals("How to pick apples", text(row(list, 1), R.id.tv_content_title));
        RecyclerView columns = feed.findViewById(R.id.rv_column);
        assertEquals(1, columns.getAdapter().getItemCount());
        // innerText of the author line's parent joins its children's texts with spaces, so author,
        // views and collects are checked in one string.
        assertEquals("Chef Wu Views 120 Collects 0", shadowOf((View) row(list, 1).findViewById(R.id.tv_content_author).getParent()).innerText());
        assertEquals("1", text(row(list, 2), R.id.tv_content_works)); // the recipe's work, as the recipe list counts it

        tap(row(list, 1));
        ArticleDetailActivity article = follow(ArticleDetailActivity.class);
        show();
        assertEquals("How to pick apples", text(article.getWindow().getDecorView(), R.id.tv_title));
        // The article's frame (ptr_frame) must start at or below the title bar's bottom edge, not
        // under it.
        assertTrue(article.findViewById(R.id.ptr_frame).getTop() >= article.findViewById(R.id.fl_title).getBottom());
    }

    /** Back on the discover tab after the phone turned on another tab, its seasonal page shows again. */
    @Test
    public void afterATurnTheSeasonalFeedShows() {
        // The screen is rebuilt from the started program's intent so the test holds a controller
        // that can recreate it.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, startProgram().getIntent()).setup();
        settle();
        tab(screen.get(), MainActivity.TAB_FIND);
        // Another tab is selected when the screen is recreated, so the discover tab must rebuild
        // its page on return.
        tab(screen.get(), MainActivity.TAB_MINE);
        // recreate plays the turn of the phone: the activity is destroyed and built again from its
        // saved state.
        screen.recreate();
        settle();
        tab(screen.get(), MainActivity.TAB_FIND);
        show();
        View feed = fragment(screen.get(), MostInFragment.class).getView();
        assertTrue("the seasonal page is not shown", feed.isShown());
        assertEquals("This season", text(feed, R.id.tv_content_name));
    }

    /** An article with its comments: write one, like it, collect the article. */
    @Test
    public void articleCommentsLikesAndCollect() {
        // Logging in lets writing and collecting go ahead rather than opening the login screen.
        login(MOBILE, PASSWORD);
        ArticleDetailActivity article = openArticle(500);
        assertEquals("How to pick apples", text(article.getWindow().getDecorView(), R.id.tv_title));

        tap(article.findViewById(R.id.tv_write_comment));
        // Robolectric does not start the comment screen on its own; it is built from the intent
        // the article fired.
        Intent write = shadowOf(article).getNextStartedActivity();
        RecipeCommentActivity comment = Robolectric.buildActivity(RecipeCommentActivity.class, write).setup().get();
        ((EditText) comment.findViewById(R.id.et_comment)).setText("Heavy ones are juicy");
        tap(comment.findViewById(R.id.btn_submit));
        show();
        assertTrue(comment.isFinishing());

        // The new comment is expected as the first row of the article's list.
        RecyclerView comments = article.findViewById(R.id.rv_comments);
        View row = comments.getChildAt(0);
        assertEquals("Heavy ones are juicy", text(row, R.id.tv_comment_content));
        tap(row.findViewById(R.id.tv_comment_praise));
        show();
        // The first row is read afresh after the tap; its line's texts end with one like.
        assertEquals("Lin Likes 1", shadowOf((View) comments.getChildAt(0).findViewById(R.id.tv_comment_praise).getParent()).innerText());

        tap(article.findViewById(R.id.tv_collect));
        settle();
        assertEquals("Collected", ShadowToast.getTextOfLatestToast());
        // A second, new article screen reads the collected state back, so it is kept beyond this
        // screen.
        assertTrue(openArticle(500).findViewById(R.id.tv_collect).isSelected());
    }

    /** An article's ingredients on sale: all picked, they go into the cart. */
    @Test
    public void buyArticleIngredients() {
        // No login here: the ingredients can be bought without one.
        ArticleDetailActivity article = openArticle(500);
        View fastBuy = article.findViewById(R.id.iv_fast_buy);
        assertEquals(View.VISIBLE, fastBuy.getVisibility());
        tap(fastBuy);
        show();
        // The ingredients dialog is found through its fragment tag.
        Dialog materials = ((DialogFragment) article.getSupportFragmentManager().findFragmentByTag("shangou")).getDialog();
        assertEquals("Apples", text(materials.findViewById(R.id.recyclerview), R.id.tv_cate));

        tap(materials.findViewById(R.id.iv_select_all));
        show(); // ButterKnife takes one click a frame
        tap(materials.findViewById(R.id.tv_commit));
        // CartManager.CART is shared, so the count shows one entry went in; it stays 0 in the
        // refused case below.
        assertEquals(1, CartManager.CART.getCartCount());
        assertEquals(CartActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
    }

    /** A guest who collects an article, or writes on it, is sent to log in; nothing is sent. */
    @Test
    public void guestIsSentToLogIn() {
        ArticleDetailActivity article = openArticle(500);
        tap(article.findViewById(R.id.tv_collect));
        // getNextStartedActivity takes the intent off the queue, so the next check sees only what
        // the comment tap started.
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        tap(article.findViewById(R.id.tv_write_comment));
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        // The collect tap led only to the login screen, so the button stays unselected.
        assertFalse(article.findViewById(R.id.tv_collect).isSelected());
    }

    /** Buying ingredients with none picked is refused: the cart stays empty. */
    @Test
    public void buyingNoIngredientIsRefused() {
        ArticleDetailActivity article = openArticle(500);
        tap(article.findViewById(R.id.iv_fast_buy));
        show();
        Dialog materials = ((DialogFragment) article.getSupportFragmentManager().findFragmentByTag("shangou")).getDialog();
        tap(materials.findViewById(R.id.tv_commit));
        assertEquals("您还没有选择任何商品", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CartManager.CART.getCartCount());
        // No screen is started, the cart included.
        assertNull(shadowOf(article).getNextStartedActivity());
    }

    /**
     * The subscribe tab: a column recommended there opened, its contents shown, subscribed to; the tab
     * then shows its contents, and its "more" lists the columns, the member counted among its subscribers.
     */
    @Test
    public void columnsAndSubscriptions() {
        // Subscribing needs a member, and the subscriber count below expects this one.
        login(MOBILE, PASSWORD);
        MainActivity host = startProgram();
        tab(host, MainActivity.TAB_FIND);
        // The radio button switches the discover tab to its subscribe page.
        tap(host.findViewById(R.id.rb_tab_find_subscibe));
        show();
        RecyclerView feed = fragment(host, SubscibeFragment.class).getView().findViewById(R.id.rv_subscibe_list);
        tap(row(feed, 1));
        SubscibeDetailsActivity column = follow(SubscibeDetailsActivity.class);
        show();
        assertEquals("Kitchen basics", text(column.getWindow().getDecorView(), R.id.tv_column_name));
        RecyclerView contents = column.findViewById(R.id.rv_content);
        assertEquals(2, contents.getAdapter().getItemCount());
        assertEquals("Chef Wu", text(row(contents, 0), R.id.tv_author_name)); // the recipe's foodie and works
        assertEquals("1", text(row(contents, 0), R.id.tv_content_works));
        View subscribe = column.findViewById(R.id.tv_sub_button);
        tap(subscribe);
        show();
        assertTrue(subscribe.isSelected());
        assertEquals("Subscribed", text(column.getWindow().getDecorView(), R.id.tv_sub_button));

        // The subscribe page's list, still held from before, now shows the column's contents at
        // position 1.
        assertEquals("Tomato egg noodles", text(row(feed, 1), R.id.tv_content_title));
        // The head of position 0 is the "more" that lists all columns.
        tap(row(feed, 0).findViewById(R.id.rl_head_bg));
        ColumnListActivity columns = follow(ColumnListActivity.class);
        show();
        RecyclerView list = columns.findViewById(R.id.rv_column_list);
        assertEquals("【Kitchen basics】", text(list.getChildAt(0), R.id.tv_title));
        // One subscriber: the member logged in above.
        assertEquals("订阅：1", text(list.getChildAt(0), R.id.tv_topic_sub_count));
    }

    /** An author's head is cut round with clear corners, though the picture it is drawn on held an earlier one. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // corners drawn
    public void aHeadsCornersAreClear() {
        // This is Glide's pool for the application, shared with the transform through the resource
        // below.
        BitmapPool pool = Glide.get(RuntimeEnvironment.getApplication()).getBitmapPool();
        Bitmap earlier = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        earlier.eraseColor(Color.RED);
        // A red 40 by 40 ARGB_8888 bitmap in the pool matches the output's size and config, so a
        // transform that draws on a pooled bitmap may get this one with red still in it.
        pool.put(earlier);
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        // The black picture is wrapped with the same pool and cropped to 40 by 40.
        Bitmap head = new CircleCropTransformation(RuntimeEnvironment.getApplication()).transform(BitmapResource.obtain(picture, pool), 40, 40).get();
        // Pixel (0, 0) lies outside the circle: with centre (20, 20) and radius 20, the corner is
        // about 28.3 away, so it must be clear, neither red nor black.
        assertEquals(Color.TRANSPARENT, head.getPixel(0, 0));
    }

    /**
     * Starts the article the way the app does: the navigator fires an intent from a throwaway
     * screen, and the article is built from that intent and laid out. Each call gives a new
     * screen.
     */
    private ArticleDetailActivity openArticle(int id) {
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityNavigator.openArticleDetail(from, id, false);
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        show();
        return article;
    }
}
