/*
 * Saves search texts and addresses through their save loaders, reads them back through the history
 * loaders and empties them through the clear loaders, each run at once by calling loadInBackground
 * on the test thread. Each test must save before it detaches and reads, and must clear before the
 * final read, because every step uses the DAO session that DqgApplication gives for the same app.
 */
package com.zalnevo.c.model.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnevo.app.internal.base.tab.DataResult;
import com.zalnevo.app.internal.base.tab.Result;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.db.SearchRecordDbBean;
import com.zalnevo.test.ShopTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HistoryLoadersTest extends ShopTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void searchHistoryKeepsEachTextOnceNewestFirstUntilCleared() {
        // The repeated "milk" is saved last, so the history must hold it once and ahead of "eggs":
        // three saves give two rows, milk then eggs.
        for (String text : new String[] {"milk", "eggs", "milk"}) {
            SearchRecordDbBean record = new SearchRecordDbBean();
            record.setContent(text);
            // The result is cast to Result only to check that each save reported success.
            assertTrue(((Result) new SearchSaveLoader(app, record).loadInBackground()).isSuccess());
        }
        DqgApplication.getDaoSession(app).getSearchRecordDbBeanDao().detachAll(); // read the rows, not greenDAO's cache
        // The raw DataResult cast is unchecked, so a wrong element type would only fail when the
        // loop below calls getContent.
        DataResult<List<SearchRecordDbBean>> history = (DataResult) new SearchHistoryLoader(app).loadInBackground();
        assertTrue(history.isSuccess());
        List<String> texts = new ArrayList<>();
        for (SearchRecordDbBean record : history.getData()) {
            texts.add(record.getContent());
        }
        assertEquals(Arrays.asList("milk", "eggs"), texts);

        // Clearing is checked twice: the loader must report success, and a fresh read must then
        // give an empty list rather than null, since isEmpty is called on it.
        assertTrue(((Result) new SearchClearLoader(app).loadInBackground()).isSuccess());
        assertTrue(((DataResult<List>) new SearchHistoryLoader(app).loadInBackground()).getData().isEmpty());
    }

    @Test
    public void addressHistoryKeepsEachAddressOnceNewestFirstUntilCleared() {
        // Addresses follow the same rule as texts: "1 Bund Road", saved again third, must come
        // back once and first, and each row keeps its city.
        for (String address : new String[] {"1 Bund Road", "8 Lake Street", "1 Bund Road"}) {
            AddrSearchRecordDbBean record = new AddrSearchRecordDbBean();
            record.setAddress(address);
            record.setCity("Shanghai");
            assertTrue(((Result) new AddrSaveLoader(app, record).loadInBackground()).isSuccess());
        }
        // The records are detached here too, so the history query builds its entities from the
        // table's rows.
        DqgApplication.getDaoSession(app).getAddrSearchRecordDbBeanDao().detachAll();
        DataResult<List<AddrSearchRecordDbBean>> history = (DataResult) new AddrHistoryLoader(app).loadInBackground();
        assertTrue(history.isSuccess());
        List<String> addresses = new ArrayList<>();
        for (AddrSearchRecordDbBean record : history.getData()) {
            addresses.add(record.getAddress() + ", " + record.getCity());
        }
        assertEquals(Arrays.asList("1 Bund Road, Shanghai", "8 Lake Street, Shanghai"), addresses);

        assertTrue(((Result) new AddrClearLoader(app).loadInBackground()).isSuccess());
        assertTrue(((DataResult<List>) new AddrHistoryLoader(app).loadInBackground()).getData().isEmpty());
    }
}
