/*
 * Runs the recipe screens against the test server. The flows cover browsing recipes by category
 * from the find tab, a recipe's detail with collecting and commenting, sending a work with a
 * picked photo, and a model download by full URL. Screens are reached either by taps followed by
 * follow(), or by building each activity from the intent the previous one started. show() after
 * each step lets calls answer and lists lay out. The collecting, commenting and sending flows log
 * a member in first. FdImageDecoder is enabled only for the test that shows a picked photo.
 */
package com.zalnevo.client.ui.find.recipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.model.CookBookModel;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.MyRatingBar;
import com.zalnevo.c.model.data.entity.WorkDeailBean;
import com.zalnevo.test.ShopTest;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

/**
 * Inherits the server start, the cart and event bus reset, and the tap and settle helpers from
 * ShopTest.
 */
public class RecipeTest extends ShopTest {

    /**
     * From the program's start, the find tab's recipes by category, each naming its foodie and counting the
     * works made after it; tapping one opens it, its works listed.
     */
    @Test
    public void recipesByCategory() {
        MainActivity host = startProgram();
        // Switches to the find tab, then to its recipe sub-tab.
        tab(host, MainActivity.TAB_FIND);
        tap(host.findViewById(R.id.rb_tab_find_recipe));
        // The category and recipe calls must answer, and the list must lay out rows, before
        // getChildAt can return anything.
        show();
        RecipeFragment recipes = fragment(host, RecipeFragment.class);
        ViewGroup categories = recipes.getView().findViewById(R.id.ll_recipe_category);
        RecyclerView list = recipes.getView().findViewById(R.id.rv_recipe);
        assertEquals("Noodles", ((TextView) categories.getChildAt(0)).getText().toString());
        assertEquals("Tomato egg noodles", text(list.getChildAt(0), R.id.tv_content_title));
        assertEquals("Chef Wu", text(list.getChildAt(0), R.id.tv_author_name));
        // Kept to compare with the number of works the detail lists.
        String works = text(list.getChildAt(0), R.id.tv_content_works);

        // The second category lists no recipes, and switching back to the first shows its one
        // recipe again.
        tap(categories.getChildAt(1));
        show();
        assertEquals(0, list.getAdapter().getItemCount());
        tap(categories.getChildAt(0));
        show();
        assertEquals(1, list.getAdapter().getItemCount());

        // The title is a shown text, so tap() accepts it, and it opens the detail.
        tap(list.getChildAt(0).findViewById(R.id.tv_content_title));
        RecipeDetailActivity recipe = follow(RecipeDetailActivity.class);
        show();
        assertEquals("Tomato egg noodles", text(recipe.getWindow().getDecorView(), R.id.tv_recipe_name));
        assertEquals("3", text(recipe.getWindow().getDecorView(), R.id.tv_author_attention)); // as her own page
        assertEquals(1, ((MyRatingBar) recipe.findViewById(R.id.mrb_difficult)).getCountSelected()); // easy
        // innerText of the parent joins its children's texts with spaces, so prep and cook time
        // read as one line.
        assertEquals("Prep 5 min Cook 10 min", shadowOf((View) recipe.findViewById(R.id.tv_cook_time).getParent()).innerText());
        assertEquals(works, String.valueOf(((RecyclerView) recipe.findViewById(R.id.rv_show_works)).getAdapter().getItemCount()));
    }

    /** A recipe's detail with its steps, collected; a comment written shows in its comments. */
    @Test
    public void recipeDetailAndComments() throws InterruptedException {
        login(MOBILE, PASSWORD);
        RecipeDetailActivity recipe = openRecipe(600);
        View page = recipe.getWindow().getDecorView();
        assertEquals("Tomato egg noodles", text(page, R.id.tv_recipe_name));
        // The seeded recipe has two steps.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_recipe_step)).getAdapter().getItemCount());
        ImageView back = page.findViewById(R.id.iv_back); // whole below the status bar's padding
        // The icon's height between its paddings must be at least the drawable's own height.
        assertTrue(back.getHeight() - back.getPaddingTop() - back.getPaddingBottom() >= back.getDrawable().getIntrinsicHeight());
        Thread.sleep(1100); // the page takes a tap in its first second (of the clock) for a double tap
        tap(page.findViewById(R.id.tv_collection)); // clear of the ingredients button
        settle();
        // Once the collect call answers, the button reads as collected.
        assertEquals(recipe.getString(R.string.already_collect), text(page, R.id.tv_collection));

        tap(page.findViewById(R.id.tv_edit_comment));
        RecipeCommentActivity comment = Robolectric.buildActivity(RecipeCommentActivity.class,
                shadowOf(recipe).getNextStartedActivity()).setup().get();
        tap(comment.findViewById(R.id.btn_submit));
        // An empty comment is refused with a toast, and the screen stays open.
        assertEquals(comment.getString(R.string.recipe_comment_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.et_comment)).setText("Made it twice");
        tap(comment.findViewById(R.id.btn_submit));
        show();
        // A written comment is sent and the comment screen finishes.
        assertTrue(comment.isFinishing());
        RecyclerView comments = page.findViewById(R.id.rv_recipe_detail);
        // The new comment is expected in the second laid-out row of the detail's list.
        assertEquals("Made it twice", text(comments.getChildAt(1), R.id.tv_comment_content));
    }

    /** A work sent for a recipe (a photo and a few words) shows among the recipe's works and in its detail. */
    @Test
    @Config(shadows = FdImageDecoder.class)
    public void sendWorkThenListAndDetail() throws IOException {
        login(MOBILE, PASSWORD);
        RecipeDetailActivity recipe = openRecipe(600);
        View page = recipe.getWindow().getDecorView();
        assertEquals("Send your work", shadowOf((View) page.findViewById(R.id.ll_upload_works)).innerText());
        tap(page.findViewById(R.id.ll_upload_works));
        SendWorksActivity send = Robolectric.buildActivity(SendWorksActivity.class,
                shadowOf(recipe).getNextStartedActivity()).setup().get();
        ((EditText) send.findViewById(R.id.et_works_content)).setText("Dinner for two");
        tap(send.findViewById(R.id.btn_submit));
        // Without a picture, sending is refused with a toast.
        assertEquals(send.getString(R.string.works_image_empty), ShadowToast.getTextOfLatestToast());

        // The tap starts a picker request, which is answered below.
        tap(send.findViewById(R.id.iv_works_image));
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 PNG written with javax.imageio is registered as that URI's content, so the app
        // reads real image bytes.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(send.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Answers the picker request from the tap with RESULT_OK and the photo URI.
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(photo));
        tap(send.findViewById(R.id.btn_submit));
        show();
        assertTrue(send.isFinishing());

        // A fresh detail screen loads the works again, now two including the new one.
        RecipeDetailActivity again = openRecipe(600);
        RecyclerView works = again.findViewById(R.id.rv_show_works);
        assertEquals(2, works.getAdapter().getItemCount());
        // Opens the first work, expected to be the one just sent.
        tap(row(works, 0));
        WorkDetailActivity work = Robolectric.buildActivity(WorkDetailActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        show();
        assertEquals("Dinner for two", text(work.getWindow().getDecorView(), R.id.tv_works_content));
    }

    /** The recipe model's download of a file by its full address is sent, not refused for want of a base address. */
    @Test
    public void downloadsAFileByItsAddress() {
        // The Answer is never awaited, so the test passes as long as downloadFile does not throw.
        new CookBookModel().downloadFile(server.baseUrl() + "img/s911.jpg", new Answer<WorkDeailBean>());
    }

    /**
     * Robolectric's ImageDecoder lacks SDK 35's file-descriptor entry, which a picked photo
     * shown from its file (setImageURI) goes through: it reads the file as a stream.
     */
    @Implements(ImageDecoder.class)
    public static class FdImageDecoder extends ShadowImageDecoder {
        /**
         * Replaces the native creation of a decoder from a file descriptor.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source source) throws IOException {
            // Forwards to the shadow's stream entry with an 8192-byte scratch buffer; the length
            // argument is not passed on.
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, source);
        }
    }

    private RecipeDetailActivity openRecipe(int id) {
        // A plain AppCompatActivity gives openRecipeDetail a context to start from.
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityNavigator.openRecipeDetail(from, id, false);
        // Builds the detail from the intent the navigator started, then show() waits for its calls
        // and layout.
        RecipeDetailActivity recipe = Robolectric.buildActivity(RecipeDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        show();
        return recipe;
    }
}
