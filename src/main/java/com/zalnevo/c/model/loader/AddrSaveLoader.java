/*
 * Saves one address search record while keeping addresses unique. saveAddress first deletes every
 * stored row whose address equals the new one, then inserts a fresh row, so repeating a search
 * moves the address rather than duplicating it. Any exception, including a stored row with a null
 * address, is logged and returned as a failed Result with the exception_db message.
 */
package com.zalnevo.c.model.loader;

import android.content.Context;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.base.loader.DataLoader;
import com.zalnevo.app.internal.base.tab.Result;
import com.zalnevo.app.model.DaoModel;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBeanDao;
import com.orhanobut.logger.Logger;

public class AddrSaveLoader extends DataLoader {

    private AddrSearchRecordDbBeanDao dao;
    private AddrSearchRecordDbBean record;

    @Override
    public Object loadInBackground() {
        return saveAddress();
    }

    public AddrSaveLoader(Context context, AddrSearchRecordDbBean record) {
        super(context);
        this.record = record;
        dao = new DaoModel(DqgApplication.getDaoSession(context)).getSession().getAddrSearchRecordDbBeanDao();
    }

    public Result saveAddress() {
        Result result;
        try {
            // Matching uses exact String.equals, so addresses that differ only in case or spacing
            // stay as separate rows. A null address on record matches nothing.
            for (AddrSearchRecordDbBean bean : dao.loadAll()) {
                if (bean.getAddress().equals(record.getAddress())) {
                    dao.delete(bean);
                }
            }
            // A new bean is built with only these six fields copied, rather than inserting record
            // itself.
            AddrSearchRecordDbBean bean = new AddrSearchRecordDbBean();
            bean.setAddress(record.getAddress());
            bean.setProvince(record.getProvince());
            bean.setCity(record.getCity());
            bean.setDistrict(record.getDistrict());
            bean.setLongitude(record.getLongitude());
            bean.setLatitude(record.getLatitude());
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
