/*
 * Deletes every stored search keyword record. The DAO is looked up once in the constructor from
 * the application's DaoSession, and loadInBackground returns the result of clearSearchHistory.
 * That is an empty DataResult on success, or, after logging, a failed Result with the exception_db
 * message when the delete throws.
 */
package com.zalnevo.c.model.loader;

import android.content.Context;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.base.loader.DataLoader;
import com.zalnevo.app.internal.base.tab.DataResult;
import com.zalnevo.app.internal.base.tab.Result;
import com.zalnevo.app.model.DaoModel;
import com.zalnevo.c.model.data.db.SearchRecordDbBeanDao;
import com.orhanobut.logger.Logger;

public class SearchClearLoader extends DataLoader {

    private SearchRecordDbBeanDao dao;

    @Override
    public Object loadInBackground() {
        return clearSearchHistory();
    }

    public SearchClearLoader(Context context) {
        super(context);
        dao = new DaoModel(DqgApplication.getDaoSession(context)).getSession().getSearchRecordDbBeanDao();
    }

    public Result clearSearchHistory() {
        Result result;
        try {
            dao.deleteAll();
            result = new DataResult<>();
        } catch (Exception e) {
            Logger.e(e, "AddrClearFromDBLoader");
            result = new Result(false, getContext().getString(R.string.exception_db));
        }
        return result;
    }
}
