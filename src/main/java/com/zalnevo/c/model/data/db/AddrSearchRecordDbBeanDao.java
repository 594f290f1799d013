/*
 * Maps AddrSearchRecordDbBean to one SQLite table for greenDAO. Properties fixes each field's
 * column position, bindValues writes an entity into statement slots, and readEntity reads a cursor
 * row back, both in that same order. An insert with a null id gets its row id through
 * updateKeyAfterInsert.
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
 * DAO for table "ADDR_SEARCH_RECORD_DB_BEAN", written by hand in the form greenDAO generates.
 */
public class AddrSearchRecordDbBeanDao extends AbstractDao<AddrSearchRecordDbBean, Long> {

    public static final String TABLENAME = "ADDR_SEARCH_RECORD_DB_BEAN";

    /**
     * Properties of entity AddrSearchRecordDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 follow the column order of createTable. bindValues uses ordinal + 1 and
         * readEntity uses offset + ordinal, so a new column must be added in all four places.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Province = new Property(1, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
        public final static Property District = new Property(3, String.class, "district", false, "DISTRICT");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property LongAddress = new Property(5, String.class, "longAddress", false, "LONG_ADDRESS");
        public final static Property Latitude = new Property(6, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(7, String.class, "longitude", false, "LONGITUDE");
    }

    public AddrSearchRecordDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists an existing table is kept and no error is raised.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id gives an insert that leaves it unbound a new row id that is never
        // reused.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDR_SEARCH_RECORD_DB_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "\"PROVINCE\" TEXT, " +
                "\"CITY\" TEXT, " +
                "\"DISTRICT\" TEXT, " +
                "\"ADDRESS\" TEXT, " +
                "\"LONG_ADDRESS\" TEXT, " +
                "\"LATITUDE\" TEXT, " +
                "\"LONGITUDE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDR_SEARCH_RECORD_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddrSearchRecordDbBean entity) {
        // Cleared first so a field that is null now does not keep a value bound for an earlier
        // entity; unbound slots insert as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound, and SQLite then fills it with a new row id.
            stmt.bindLong(1, id);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(2, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }

        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(4, district);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }

        String longAddress = entity.getLongAddress();
        if (longAddress != null) {
            stmt.bindString(6, longAddress);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(7, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(8, longitude);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AddrSearchRecordDbBean entity) {
        // The raw SQLite statement is wrapped so both paths share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, and the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AddrSearchRecordDbBean readEntity(Cursor cursor, int offset) {
        AddrSearchRecordDbBean entity = new AddrSearchRecordDbBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AddrSearchRecordDbBean entity, int offset) {
        // Each column is checked for NULL first, since getLong cannot return null and the id must
        // stay null for a missing key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProvince(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDistrict(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLongAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(AddrSearchRecordDbBean entity, long rowId) {
        // Writes the new row id back, so getKey and hasKey see the entity as stored; e.g. the
        // first insert into an empty table gives id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AddrSearchRecordDbBean entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AddrSearchRecordDbBean entity) {
        // A null id marks a record not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write the new key back into the entity after an insert.
        return true;
    }
}
