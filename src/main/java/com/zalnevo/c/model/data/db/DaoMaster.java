/*
 * Owns the database schema: its version number, the list of DAO classes, and the steps that create
 * and drop every table. The constructor registers each DAO class, which builds the config map that
 * each newSession passes to a new DaoSession. DevOpenHelper connects this schema to an Android
 * database file, creating the tables on first open and rebuilding them on upgrade.
 */
package com.zalnevo.c.model.data.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs, written by hand in the form greenDAO
 * generates.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * DevOpenHelper passes this version to DatabaseOpenHelper. Raising it makes onUpgrade run the
     * next time an existing database is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The tables do not depend on one another; this order only fixes the sequence of CREATE
        // statements.
        AddrSearchRecordDbBeanDao.createTable(db, ifNotExists);
        BIBeanDao.createTable(db, ifNotExists);
        CartGoodsDbBeanDao.createTable(db, ifNotExists);
        FlashPayGoodsDbBeanDao.createTable(db, ifNotExists);
        SearchRecordDbBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AddrSearchRecordDbBeanDao.dropTable(db, ifExists);
        BIBeanDao.dropTable(db, ifExists);
        CartGoodsDbBeanDao.dropTable(db, ifExists);
        FlashPayGoodsDbBeanDao.dropTable(db, ifExists);
        SearchRecordDbBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each call adds a DaoConfig for that DAO class to daoConfigMap. DaoSession's constructor
        // looks up all five, so a class missing here would make that lookup fail.
        registerDaoClass(AddrSearchRecordDbBeanDao.class);
        registerDaoClass(BIBeanDao.class);
        registerDaoClass(CartGoodsDbBeanDao.class);
        registerDaoClass(FlashPayGoodsDbBeanDao.class);
        registerDaoClass(SearchRecordDbBeanDao.class);
    }

    public DaoSession newSession() {
        // The default session uses IdentityScopeType.Session, so repeated loads of the same key
        // within a session return the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }


    /**
     * WARNING: Drops all tables on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because onCreate runs on a newly created database, where none of the
            // tables exist yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops every table, along with all its rows, before recreating them, so any version
            // change loses all stored data.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
