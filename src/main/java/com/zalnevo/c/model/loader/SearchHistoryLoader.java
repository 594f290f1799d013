/*
 * Loads all stored search keyword records as a history list. loadInBackground returns
 * loadSearchHistory, which reverses the list from loadAll in place so the row returned last comes
 * first, then wraps it in a DataResult. An exception is not logged; it yields a failed DataResult
 * carrying the exception_db message.
 */
package com.zalnevo.c.model.loader;

import android.content.Context;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.base.loader.DataLoader;
import com.zalnevo.app.internal.base.tab.DataResult;
import com.zalnevo.app.model.DaoModel;
import com.zalnevo.c.model.data.db.SearchRecordDbBean;
import com.zalnevo.c.model.data.db.SearchRecordDbBeanDao;

import java.util.Collections;
import java.util.List;

public class SearchHistoryLoader extends DataLoader {

    private SearchRecordDbBeanDao dao;

    @Override
    public Object loadInBackground() {
        return loadSearchHistory();
    }

    public SearchHistoryLoader(Context context) {
        super(context);
        dao = new DaoModel(DqgApplication.getDaoSession(context)).getSession().getSearchRecordDbBeanDao();
    }

    public DataResult<List<SearchRecordDbBean>> loadSearchHistory() {
        DataResult<List<SearchRecordDbBean>> dataResult;
        try {
            List<SearchRecordDbBean> list = dao.loadAll();
            dataResult = new DataResult<>();
            Collections.reverse(list);
            dataResult.setData(list);
        } catch (Exception e) {
            dataResult = new DataResult<>(false, getContext().getString(R.string.exception_db));
        }
        return dataResult;
    }
}
