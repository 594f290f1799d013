/*
 * Reads all address search records from the database as a history list. The DAO comes from the
 * application's DaoSession in the constructor. loadInBackground delegates to loadHistory, which
 * wraps the list in a DataResult, or returns a failed DataResult with the exception_db message on
 * any exception.
 */
package com.zalnevo.c.model.loader;

import android.content.Context;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.base.loader.DataLoader;
import com.zalnevo.app.internal.base.tab.DataResult;
import com.zalnevo.app.model.DaoModel;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBeanDao;
import com.orhanobut.logger.Logger;

import java.util.Collections;
import java.util.List;

public class AddrHistoryLoader extends DataLoader {

    private AddrSearchRecordDbBeanDao dao;

    @Override
    public Object loadInBackground() {
        return loadHistory();
    }

    public AddrHistoryLoader(Context context) {
        super(context);
        this.dao = new DaoModel(DqgApplication.getDaoSession(context)).getSession().getAddrSearchRecordDbBeanDao();
    }

    public DataResult<List<AddrSearchRecordDbBean>> loadHistory() {
        DataResult<List<AddrSearchRecordDbBean>> dataResult;
        try {
            List<AddrSearchRecordDbBean> list = dao.loadAll();
            dataResult = new DataResult<>();
            // The list from loadAll is reversed in place, so the row it returned last comes first.
            // AddrSaveLoader re-inserts a saved address as a new row, so a re-saved address
            // appears on top as long as loadAll keeps insertion order.
            Collections.reverse(list);
            dataResult.setData(list);
        } catch (Exception e) {
            Logger.e(e, "AddrClearFromDBLoader");
            dataResult = new DataResult<>(false, getContext().getString(R.string.exception_db));
        }
        return dataResult;
    }

}
