package com.zalnevo.c.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;
import com.zalnevo.c.model.data.entity.CommentsBean;
import com.zalnevo.c.ui.goods.CommonGoodsDetailsActivity;
import com.zalnevo.test.ShopTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GoodsCommentTest extends ShopTest {

    private final List<View> tabs = new ArrayList<>();

    /** Opens the apple's detail from a recommendation, then its comments from the detail. */
    private void openFromGoodsDetails() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openGoodsDetail(host, "1", "101", 0, "1", false);
        CommonGoodsDetailsActivity details = Robolectric.buildActivity(CommonGoodsDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        details.findViewById(R.id.ll_comment).performClick();
        GoodsCommentActivity screen = Robolectric.buildActivity(GoodsCommentActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        settle();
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
        assertEquals("[Chef Wu]", comments(tabs.get(1)).toString()); // with text
        assertEquals("[Lin]", comments(tabs.get(2)).toString()); // with pictures

        TagFlowLayout grades = tabs.get(0).findViewById(R.id.tag_group);
        assertEquals(3, grades.getChildCount());
        grades.getChildAt(1).performClick(); // good
        settle();
        assertEquals("[Chef Wu]", comments(tabs.get(0)).toString());
    }
}
