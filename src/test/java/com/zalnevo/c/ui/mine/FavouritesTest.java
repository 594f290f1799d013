package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertTrue;

import com.zalnevo.app.model.GoodsCollectModel;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.mine.collect.CollectActivity;

import org.junit.Test;

/** Job 33: favourites: goods and stores the member collected, each on its tab. */
public class FavouritesTest extends MineTest {

    @Test
    public void listsCollectedGoodsAndStores() {
        MineFragment mine = openMineTab(true);
        // collected as the goods and store pages do it (the model's "remove" posts collect/collect)
        Answer<Object> goods = new Answer<>();
        new GoodsCollectModel().removeGoodsCollect("11", "236", goods);
        goods.await();
        Answer<Object> store = new Answer<>();
        new GoodsCollectModel().removeGoodsCollect("101", "237", store);
        store.await();

        CollectActivity collect = start(CollectActivity.class, clickService(mine, R.string.mine_service_collect));
        assertTrue(shows(collect.findViewById(R.id.viewpager), "crisp and sweet")); // its short title
        collect.findViewById(R.id.rb_article).performClick();
        settle();
        assertTrue(shows(collect.findViewById(R.id.viewpager), "Fresh Market"));
    }
}
