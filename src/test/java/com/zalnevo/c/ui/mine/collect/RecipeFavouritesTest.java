package com.zalnevo.c.ui.mine.collect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.zalnevo.app.model.GoodsCollectModel;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.mine.MineFragment;
import com.zalnevo.c.ui.mine.MineTest;
import com.zalnevo.client.ui.find.recipe.RecipeDetailActivity;

import java.time.Duration;

import org.junit.Test;

/** The shared recipe row (item_recipe) in the member's favourites. */
public class RecipeFavouritesTest extends MineTest {

    /** A tap on a favourite recipe's row opens the recipe: the row's collect mark takes no focus from the row. */
    @Test
    public void aFavouriteRecipesRowOpensTheRecipe() {
        MineFragment mine = openMineTab(true);
        Answer<Object> collected = new Answer<>();
        new GoodsCollectModel().removeGoodsCollect("600", "728", collected); // as the recipe page collects it
        collected.await();
        CollectActivity collect = start(CollectActivity.class, clickService(mine, R.string.mine_service_collect));
        press(collect.findViewById(R.id.rb_recipe));
        // the pager slides to the recipes as its frames are drawn (Robolectric draws none by itself)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        collect.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        ListView list = fragment(collect, RecipeCollectFragment.class).getView().findViewById(R.id.swipelistview);
        press(list.getChildAt(0));
        // the list clicks its row once the row has shown itself pressed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        RecipeDetailActivity recipe = follow(RecipeDetailActivity.class);
        assertEquals("Tomato egg noodles", text(recipe, R.id.tv_recipe_name));
    }
}
