/*
 * Deletes every stored address search record in one call. The DAO is fetched once in the
 * constructor from the application's DaoSession, and loadInBackground returns the result of
 * clearAll. Success yields an empty DataResult. Any exception is logged and becomes a failed
 * Result carrying the exception_db message instead of being thrown.
 */
package com.zalnevo.c.model.loader;

import android.content.Context;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.base.loader.DataLoader;
import com.zalnevo.app.internal.base.tab.DataResult;
import com.zalnevo.app.internal.base.tab.Result;
import com.zalnevo.app.model.DaoModel;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBeanDao;
import com.orhanobut.logger.Logger;

public class AddrClearLoader extends DataLoader {

    private AddrSearchRecordDbBeanDao dao;

    @Override
    public Object loadInBackground() {
        return clearAll();
    }

    public AddrClearLoader(Context context) {
        super(context);
        dao = new DaoModel(DqgApplication.getDaoSession(context)).getSession().getAddrSearchRecordDbBeanDao();
    }

    public Result clearAll() {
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
