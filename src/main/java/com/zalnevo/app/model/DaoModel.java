/*
 * Subclasses DaoRepository without adding members; its constructor only passes the DaoSession to
 * the superclass.
 */
package com.zalnevo.app.model;

import com.zalnevo.app.internal.base.tab.DaoRepository;
import com.zalnevo.c.model.data.db.DaoSession;

public class DaoModel extends DaoRepository {
    public DaoModel(DaoSession daoSession) {
        super(daoSession);
    }
}
