/*
 * Checks the comment screen reached from the apple's goods page. openFromGoodsDetails gathers the
 * views of its comment tabs into tabs, and comments reads the commenters' names straight from each
 * tab's adapter. The test compares those name lists per tab, then again after a grade is chosen.
 * Reading adapter data rather than drawn rows keeps the checks apart from what happens to fit on
 * screen.
 */
package com.zalnevo.c.ui.comment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;
import com.zalnevo.c.model.data.entity.CommentsBean;
import com.zalnevo.c.ui.goods.GoodsDetailsTest;
import com.zalnevo.test.ShopTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GoodsCommentTest extends ShopTest {

    /**
     * Filled by openFromGoodsDetails in fragment-manager order. JUnit makes a new instance for
     * each test, so the list starts empty every time.
     */
    private final List<View> tabs = new ArrayList<>();

    /** From the program's start: the home tab's apple, then its comments from its goods page. */
    private void openFromGoodsDetails() {
        tap(GoodsDetailsTest.appleFromHome().findViewById(R.id.ll_comment));
        GoodsCommentActivity screen = follow(GoodsCommentActivity.class);
        // Only CommentFragment pages count; any other fragment the manager holds is skipped, so
        // the tab indexes below follow the comment pages' order alone.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentFragment) {
                tabs.add(f.getView());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> comments(View tab) {
        List<String> out = new ArrayList<>();
        RecyclerView list = tab.findViewById(R.id.rv_comment);
        // Names come out in the adapter's data order, so the asserted list strings also pin the
        // order in which the comments were loaded.
        for (CommentsBean.CommentListListBean c : ((CommentAdapter) list.getAdapter()).getData()) {
            out.add(c.getMemberName());
        }
        return out;
    }

    @Test
    public void listsTheCommentsOfTheGoodsByTabAndGrade() {
        openFromGoodsDetails();
        assertEquals(3, tabs.size());
        assertEquals("[Lin, Chef Wu]", comments(tabs.get(0)).toString());
        assertEquals("Bad review", text(row((RecyclerView) tabs.get(0).findViewById(R.id.rv_comment), 1), R.id.tv_grade)); // below the grades, Lin's grade
        assertEquals("[Chef Wu]", comments(tabs.get(1)).toString()); // with text
        assertEquals("[Lin]", comments(tabs.get(2)).toString()); // with pictures

        TagFlowLayout grades = tabs.get(0).findViewById(R.id.tag_group);
        assertEquals(3, grades.getChildCount());
        tap(grades.getChildAt(1)); // good
        // The grade tap reloads the first tab's list, and settle lets that reload finish before
        // its data is read again.
        settle();
        assertEquals("[Chef Wu]", comments(tabs.get(0)).toString());
    }
}
