package com.zalnevo.client.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.c.R;
import com.zalnevo.test.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 6: search goods, from the search bar of the home page and the classify tab. */
public class SearchTest extends ShopTest {

    @Test
    public void searchesByHotWordAndKeywordAndKeepsTheHistory() {
        SearchActivity search = openSearch();
        LinearLayout hot = search.findViewById(R.id.ll_hot_keywords);
        assertEquals(3, hot.getChildCount());
        assertEquals("apple", ((TextView) hot.getChildAt(0)).getText().toString());

        hot.getChildAt(0).performClick();
        settle();
        SearchResultActivity result = results(search);
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        type(search, "milk");
        settle();
        result = results(search);
        assertEquals(1, ((RecyclerView) result.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        // the history is in the local database: a new search page shows it, newest first
        search = openSearch();
        ListView history = search.findViewById(R.id.lv_history);
        waitFor(() -> history.getAdapter().getCount() == 2);
        history.performItemClick(null, 1, 1);
        assertEquals("apple", results(search).getKeyword());
    }

    @Test
    public void refusesAnEmptyKeyword() {
        SearchActivity search = openSearch();
        type(search, "");
        settle();
        assertEquals(search.getString(R.string.search_keyword_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    private static SearchActivity openSearch() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openSearch(host, 173, null);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        return search;
    }

    private static void type(SearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.et_title_search);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static SearchResultActivity results(SearchActivity search) {
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null); // the history is saved first
        Intent open = shadowOf(search).getNextStartedActivity();
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, open).setup().get();
        settle();
        return result;
    }
}
