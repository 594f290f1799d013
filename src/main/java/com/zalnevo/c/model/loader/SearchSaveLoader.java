/*
 * Saves one search keyword while keeping keywords unique. saveSearch deletes every stored row
 * whose content equals the new one, then inserts a new row holding only that content, so a
 * repeated search becomes the newest row instead of a duplicate. Exceptions are printed, logged
 * and returned as a failed Result with the exception_db message.
 */
package com.zalnevo.c.model.loader;

import android.content.Context;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.base.loader.DataLoader;
import com.zalnevo.app.internal.base.tab.Result;
import com.zalnevo.app.model.DaoModel;
import com.zalnevo.c.model.data.db.SearchRecordDbBean;
import com.zalnevo.c.model.data.db.SearchRecordDbBeanDao;
import com.orhanobut.logger.Logger;

public class SearchSaveLoader extends DataLoader {

    private SearchRecordDbBeanDao dao;
    private SearchRecordDbBean record;

    @Override
    public Object loadInBackground() {
        return saveSearch();
    }

    public SearchSaveLoader(Context context, SearchRecordDbBean record) {
        super(context);
        this.record = record;
        dao = new DaoModel(DqgApplication.getDaoSession(context)).getSession().getSearchRecordDbBeanDao();
    }

    public Result saveSearch() {
        Result result;
        try {
            for (SearchRecordDbBean bean : dao.loadAll()) {
                // The comparison is exact and case-sensitive. A stored row with null content
                // throws NullPointerException, which the catch below turns into a failed Result.
                if (bean.getContent().equals(record.getContent())) {
                    dao.delete(bean);
                }
            }
            SearchRecordDbBean bean = new SearchRecordDbBean();
            bean.setContent(record.getContent());
            dao.insert(bean);
            result = new Result();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e, "AddrClearFromDBLoader");
            result = new Result(false, getContext().getString(R.string.exception_db));
        }
        return result;
    }
}
