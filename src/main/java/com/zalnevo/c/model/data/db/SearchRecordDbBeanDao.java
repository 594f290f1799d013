/*
 * Stores SearchRecordDbBean entities in a two-column SQLite table made of _id and CONTENT.
 * bindValues writes an entity into statement parameters 1 and 2, and readEntity reads columns
 * offset and offset + 1 back into it. After an insert, updateKeyAfterInsert copies the new row id
 * into the entity. The column order in createTable, the Property ordinals and the bind indexes
 * have to stay the same.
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
 * DAO for table "SEARCH_RECORD_DB_BEAN", written by hand in the form greenDAO generates.
 */
public class SearchRecordDbBeanDao extends AbstractDao<SearchRecordDbBean, Long> {

    public static final String TABLENAME = "SEARCH_RECORD_DB_BEAN";

    /**
     * Properties of entity SearchRecordDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is read at offset + 0 and bound at index 1. Content uses ordinal 1, read at
         * offset + 1 and bound at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }

    public SearchRecordDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists fails in SQLite.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD_DB_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "\"CONTENT\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecordDbBean entity) {
        // Bindings are cleared first because a null field skips its bind. This keeps a reused
        // statement from carrying over the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecordDbBean entity) {
        // Wraps the raw SQLiteStatement so that both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchRecordDbBean readEntity(Cursor cursor, int offset) {
        SearchRecordDbBean entity = new SearchRecordDbBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchRecordDbBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL CONTENT column stays null in the entity and does not become an empty string.
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchRecordDbBean entity, long rowId) {
        // The row id returned by the insert is the _id value, and it becomes the entity's key from
        // then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchRecordDbBean entity) {
        // Accepts a null entity and returns null. hasKey below dereferences the entity without
        // checking it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchRecordDbBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
