/*
 * Maps CartGoodsDbBean objects to the CART_GOODS_DB_BEAN table through greenDAO's AbstractDao.
 * Rows are keyed by the caller-supplied string DbId, not by an id SQLite assigns. bindValues
 * writes an entity into a prepared statement by 1-based index, and readEntity reads it back by
 * 0-based cursor offset; both follow the Properties ordinals and the column order in createTable.
 * Nullable strings are bound only when they are set, while ints and booleans are always bound,
 * matching their NOT NULL columns.
 */
package com.zalnevo.c.model.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CART_GOODS_DB_BEAN", written by hand in the form greenDAO generates.
 */
public class CartGoodsDbBeanDao extends AbstractDao<CartGoodsDbBean, String> {

    public static final String TABLENAME = "CART_GOODS_DB_BEAN";

    /**
     * Properties of entity CartGoodsDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The string key at ordinal 0, read by getKey, hasKey and updateKeyAfterInsert.
         */
        public final static Property DbId = new Property(0, String.class, "dbId", true, "DB_ID");
        public final static Property StoreId = new Property(1, String.class, "storeId", false, "STORE_ID");
        /**
         * Properties with primitive types correspond to the INTEGER NOT NULL columns in
         * createTable.
         */
        public final static Property StoreType = new Property(2, int.class, "storeType", false, "STORE_TYPE");
        public final static Property GoodsId = new Property(3, String.class, "goodsId", false, "GOODS_ID");
        public final static Property SkuId = new Property(4, String.class, "skuId", false, "SKU_ID");
        public final static Property Num = new Property(5, int.class, "num", false, "NUM");
        /**
         * Boolean properties are stored as INTEGER 1 or 0.
         */
        public final static Property IsSelected = new Property(6, boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property IsAddPriceGoods = new Property(7, boolean.class, "isAddPriceGoods", false, "IS_ADD_PRICE_GOODS");
        public final static Property ProId = new Property(8, int.class, "proId", false, "PRO_ID");
        public final static Property ProType = new Property(9, int.class, "proType", false, "PRO_TYPE");
    }

    /**
     * Unlike BIBeanDao, this DAO keeps no session reference and does not override attachEntity.
     */
    public CartGoodsDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DB_ID is TEXT PRIMARY KEY NOT NULL, so inserting a bean whose dbId is null, or equal to
        // the dbId of an existing row, fails with a constraint error. The INTEGER NOT NULL columns
        // match the primitive fields, which always carry a value.
        db.execSQL("CREATE TABLE " + constraint + "\"CART_GOODS_DB_BEAN\" (" +
                "\"DB_ID\" TEXT PRIMARY KEY NOT NULL, " +
                "\"STORE_ID\" TEXT, " +
                "\"STORE_TYPE\" INTEGER NOT NULL, " +
                "\"GOODS_ID\" TEXT, " +
                "\"SKU_ID\" TEXT, " +
                "\"NUM\" INTEGER NOT NULL, " +
                "\"IS_SELECTED\" INTEGER NOT NULL, " +
                "\"IS_ADD_PRICE_GOODS\" INTEGER NOT NULL, " +
                "\"PRO_ID\" INTEGER NOT NULL, " +
                "\"PRO_TYPE\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_GOODS_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CartGoodsDbBean entity) {
        // The statement is reused across entities, so old bindings are cleared first; otherwise a
        // null string would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        String dbId = entity.getDbId();
        if (dbId != null) {
            // A null dbId leaves parameter 1 NULL, and the NOT NULL primary key rejects that on
            // insert.
            stmt.bindString(1, dbId);
        }

        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
        // Primitive fields are always bound, with no null check, which satisfies their NOT NULL
        // columns.
        stmt.bindLong(3, entity.getStoreType());

        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(4, goodsId);
        }

        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(5, skuId);
        }
        stmt.bindLong(6, entity.getNum());
        // Booleans are bound as 1L or 0L. For example, a selected item stores 1, which readEntity
        // turns back into true.
        stmt.bindLong(7, entity.getIsSelected() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsAddPriceGoods() ? 1L : 0L);
        stmt.bindLong(9, entity.getProId());
        stmt.bindLong(10, entity.getProType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CartGoodsDbBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column offset + 0 and is read as a string, matching DbId's ordinal.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CartGoodsDbBean readEntity(Cursor cursor, int offset) {
        CartGoodsDbBean entity = new CartGoodsDbBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CartGoodsDbBean entity, int offset) {
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStoreId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // NOT NULL columns are read without an isNull check, because the schema guarantees they
        // hold a value.
        entity.setStoreType(cursor.getInt(offset + 2));
        entity.setGoodsId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSkuId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNum(cursor.getInt(offset + 5));
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        entity.setIsSelected(cursor.getShort(offset + 6) != 0);
        entity.setIsAddPriceGoods(cursor.getShort(offset + 7) != 0);
        entity.setProId(cursor.getInt(offset + 8));
        entity.setProType(cursor.getInt(offset + 9));
    }

    @Override
    protected final String updateKeyAfterInsert(CartGoodsDbBean entity, long rowId) {
        // The key is the dbId the caller set, so the rowid SQLite passes in is ignored and the
        // entity is left unchanged.
        return entity.getDbId();
    }

    @Override
    public String getKey(CartGoodsDbBean entity) {
        if (entity != null) {
            // Returns null both for a null entity and for an entity without a dbId.
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CartGoodsDbBean entity) {
        // Dereferences the entity directly, so it must not be null. Returns false only when dbId
        // is unset.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for cart rows.
        return true;
    }
}
