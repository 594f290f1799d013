/*
 * Robolectric tests of goods search: hot words and typed keywords each open a results page, and
 * the local history lists past keywords. type fills the title search box and fires the IME search
 * action. results waits until the search page has started an intent and builds
 * SearchResultActivity from it. openSearch reaches the search page through ActivityNavigator from
 * a bare host activity, and assertFound checks every listed goods name against the keyword.
 */
package com.zalnevo.client.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.test.ShopTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Search goods, from the search bar of the home page and the classify tab. */
public class SearchTest extends ShopTest {

    @Test
    public void searchesByHotWordAndKeywordAndKeepsTheHistory() {
        // the search bar at the top of the home page
        MainActivity main = startProgram();
        RecyclerView home = tab(main, MainActivity.TAB_HOME).getView().findViewById(R.id.rv_list);
        waitFor(() -> home.getAdapter().getItemCount() > 0);
        // Row 0 of the home list is the search bar, so tapping it opens SearchActivity.
        tap(row(home, 0));
        SearchActivity search = follow(SearchActivity.class);
        LinearLayout hot = search.findViewById(R.id.ll_hot_keywords);
        // Three hot words are shown, with "apple" first.
        assertEquals(3, hot.getChildCount());
        assertEquals("apple", ((TextView) hot.getChildAt(0)).getText().toString());

        tap(hot.getChildAt(0));
        settle();
        assertFound("apple", results(search));

        type(search, "milk");
        settle();
        assertFound("milk", results(search));

        // the history is in the local database: a new search page shows it, newest first
        search = openSearch();
        ListView history = search.findViewById(R.id.lv_history);
        // Two entries are expected, "milk" then "apple", so row 1 is the older search for "apple".
        waitFor(() -> history.getAdapter().getCount() == 2);
        press(row(history, 1));
        assertEquals("apple", results(search).getKeyword());
    }

    @Test
    public void refusesAnEmptyKeyword() {
        SearchActivity search = openSearch();
        // An empty keyword must show the empty-keyword toast and start no results page.
        type(search, "");
        settle();
        assertEquals(search.getString(R.string.search_keyword_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    /** The results page lists goods, each named with the keyword. */
    private static void assertFound(String keyword, SearchResultActivity result) {
        // Reads the adapter's data rather than the views, so goods out of view are checked too. An
        // empty result fails before the loop.
        List<?> goods = ((BaseQuickAdapter) ((RecyclerView) result.findViewById(R.id.rv_list)).getAdapter()).getData();
        assertFalse(goods.isEmpty());
        for (Object item : goods) {
            assertTrue(((GoodsBean) item).getGoodsName().contains(keyword));
        }
    }

    private static SearchActivity openSearch() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator's intent is recorded on the host and then used to build SearchActivity.
        ActivityNavigator.openSearch(host, 173, null);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        return search;
    }

    private static void type(SearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.et_title_search);
        // The text is set before the editor action, which is what triggers the search.
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static SearchResultActivity results(SearchActivity search) {
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null); // the history is saved first
        // getNextStartedActivity takes the intent off the queue, so each call to results uses up
        // one search.
        Intent open = shadowOf(search).getNextStartedActivity();
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, open).setup().get();
        settle();
        return result;
    }
}
