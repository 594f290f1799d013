/*
 * Maps FlashPayGoodsDbBean entities to rows of one SQLite table through AbstractDao. createTable
 * and dropTable manage the schema, bindValues writes an entity into a statement's 13 parameters,
 * and readEntity and readKey read a row back from a cursor starting at a column offset. Three
 * places share one column order: the CREATE TABLE column list, the Property ordinals, and the bind
 * indexes, which are each ordinal plus 1. Adding or moving a column means changing all three
 * together. After an insert the base class calls updateKeyAfterInsert to give the entity its new
 * row id, and it uses hasKey and getKey to tell new entities from stored ones.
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
 * DAO for table "FLASH_PAY_GOODS_DB_BEAN", written by hand in the form greenDAO generates.
 */
public class FlashPayGoodsDbBeanDao extends AbstractDao<FlashPayGoodsDbBean, Long> {

    /**
     * The same table name is also written out literally inside createTable and dropTable, so a
     * rename has to change those strings as well.
     */
    public static final String TABLENAME = "FLASH_PAY_GOODS_DB_BEAN";

    /**
     * Properties of entity FlashPayGoodsDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position: readEntity reads it at offset + ordinal, and
         * bindValues binds it at ordinal + 1. Id is the only primary key and maps to the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoreId = new Property(1, String.class, "storeId", false, "STORE_ID");
        /**
         * Properties with primitive types map to NOT NULL columns and are always bound. Properties
         * typed String or Long map to nullable columns.
         */
        public final static Property StoreType = new Property(2, int.class, "storeType", false, "STORE_TYPE");
        public final static Property GoodsId = new Property(3, String.class, "goodsId", false, "GOODS_ID");
        public final static Property SkuId = new Property(4, String.class, "skuId", false, "SKU_ID");
        public final static Property Num = new Property(5, int.class, "num", false, "NUM");
        /**
         * Boolean properties are stored as INTEGER 0 or 1, because SQLite has no separate boolean
         * type.
         */
        public final static Property IsSelected = new Property(6, boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property IsAddPriceGoods = new Property(7, boolean.class, "isAddPriceGoods", false, "IS_ADD_PRICE_GOODS");
        public final static Property ProId = new Property(8, int.class, "proId", false, "PRO_ID");
        public final static Property ProType = new Property(9, int.class, "proType", false, "PRO_TYPE");
        public final static Property PluCode = new Property(10, String.class, "pluCode", false, "PLU_CODE");
        public final static Property WeightValue = new Property(11, int.class, "weightValue", false, "WEIGHT_VALUE");
        public final static Property PricingMethod = new Property(12, int.class, "pricingMethod", false, "PRICING_METHOD");
    }

    public FlashPayGoodsDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing. With false,
        // SQLite raises an error for a table that already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite assign a new, increasing _id when a row is inserted with a
        // NULL id, and it does not reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"FLASH_PAY_GOODS_DB_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "\"STORE_ID\" TEXT, " +
                "\"STORE_TYPE\" INTEGER NOT NULL, " +
                "\"GOODS_ID\" TEXT, " +
                "\"SKU_ID\" TEXT, " +
                "\"NUM\" INTEGER NOT NULL, " +
                "\"IS_SELECTED\" INTEGER NOT NULL, " +
                "\"IS_ADD_PRICE_GOODS\" INTEGER NOT NULL, " +
                "\"PRO_ID\" INTEGER NOT NULL, " +
                "\"PRO_TYPE\" INTEGER NOT NULL, " +
                "\"PLU_CODE\" TEXT, " +
                "\"WEIGHT_VALUE\" INTEGER NOT NULL, " +
                "\"PRICING_METHOD\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLASH_PAY_GOODS_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FlashPayGoodsDbBean entity) {
        // The statement may be reused for several entities, and a null field skips its bind.
        // Without clearing first, that slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite picks the new row's id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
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
        // true binds 1 and false binds 0. readEntity reverses this by testing for a value other
        // than 0.
        stmt.bindLong(7, entity.getIsSelected() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsAddPriceGoods() ? 1L : 0L);
        stmt.bindLong(9, entity.getProId());
        stmt.bindLong(10, entity.getProType());

        String pluCode = entity.getPluCode();
        if (pluCode != null) {
            stmt.bindString(11, pluCode);
        }
        stmt.bindLong(12, entity.getWeightValue());
        stmt.bindLong(13, entity.getPricingMethod());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FlashPayGoodsDbBean entity) {
        // Wraps the raw SQLiteStatement so that both overloads go through the single binding
        // routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the same reader
        // still works when the row holds other columns before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FlashPayGoodsDbBean readEntity(Cursor cursor, int offset) {
        FlashPayGoodsDbBean entity = new FlashPayGoodsDbBean();
        // Fills a fresh entity through the three-argument overload, so all column reading stays in
        // one method.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FlashPayGoodsDbBean entity, int offset) {
        // Nullable columns are checked with isNull first, because what getLong or getString
        // returns for NULL depends on the cursor implementation.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoreId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Columns declared NOT NULL are read directly, with no null check.
        entity.setStoreType(cursor.getInt(offset + 2));
        entity.setGoodsId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSkuId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNum(cursor.getInt(offset + 5));
        // Any stored value other than 0 reads back as true, so a stray 2 also becomes true.
        entity.setIsSelected(cursor.getShort(offset + 6) != 0);
        entity.setIsAddPriceGoods(cursor.getShort(offset + 7) != 0);
        entity.setProId(cursor.getInt(offset + 8));
        entity.setProType(cursor.getInt(offset + 9));
        entity.setPluCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWeightValue(cursor.getInt(offset + 11));
        entity.setPricingMethod(cursor.getInt(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(FlashPayGoodsDbBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, the SQLite row id is the _id value itself, so it
        // becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FlashPayGoodsDbBean entity) {
        // getKey accepts a null entity and returns null. hasKey below does not guard against null
        // and would throw on it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FlashPayGoodsDbBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows from entities and refresh
        // entities from their rows.
        return true;
    }
}
