/*
 * Maps BIBean objects to rows of the BIBEAN SQLite table through greenDAO's AbstractDao, which
 * drives every insert, update, load and delete through the hooks in this class. On writes,
 * bindValues fills a prepared statement using 1-based parameter indices. On reads, readEntity
 * copies cursor columns back using 0-based offsets. The Properties ordinals, the column order in
 * createTable, the bind indices and the cursor offsets must all agree, so a new column has to go
 * at the same position in all four places. The row id is the key: SQLite assigns it on insert and
 * updateKeyAfterInsert writes it back into the entity.
 */
package com.zalnevo.c.model.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.c.statistics.model.data.BIBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BIBEAN", written by hand in the form greenDAO generates.
 */
public class BIBeanDao extends AbstractDao<BIBean, Long> {

    /**
     * createTable and dropTable write this name out literally instead of using the constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "BIBEAN";

    /**
     * Properties of entity BIBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property. Because it is a Long, it can be null; a
         * null value makes hasKey return false and leaves parameter 1 unbound on insert, so SQLite
         * assigns the id.
         */
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "ROW_ID");
        /**
         * Every property from here on is a nullable String column. A property with ordinal n is
         * read from cursor offset + n and bound at parameter n + 1; for example, InstallId has
         * ordinal 1, is read at offset + 1 and is bound at 2.
         */
        public final static Property InstallId = new Property(1, String.class, "installId", false, "INSTALL_ID");
        public final static Property MobileModel = new Property(2, String.class, "mobileModel", false, "MOBILE_MODEL");
        public final static Property MobileSystem = new Property(3, String.class, "mobileSystem", false, "MOBILE_SYSTEM");
        public final static Property MobileVersion = new Property(4, String.class, "mobileVersion", false, "MOBILE_VERSION");
        public final static Property AppVersion = new Property(5, String.class, "appVersion", false, "APP_VERSION");
        public final static Property ScreenResolution = new Property(6, String.class, "screenResolution", false, "SCREEN_RESOLUTION");
        public final static Property ScreenArea = new Property(7, String.class, "screenArea", false, "SCREEN_AREA");
        public final static Property Channel = new Property(8, String.class, "channel", false, "CHANNEL");
        public final static Property ScreenWidth = new Property(9, String.class, "screenWidth", false, "SCREEN_WIDTH");
        public final static Property ScreenHeight = new Property(10, String.class, "screenHeight", false, "SCREEN_HEIGHT");
        public final static Property InstallUserWay = new Property(11, String.class, "installUserWay", false, "INSTALL_USER_WAY");
        public final static Property UserAccount = new Property(12, String.class, "userAccount", false, "USER_ACCOUNT");
        public final static Property DeviceBrand = new Property(13, String.class, "deviceBrand", false, "DEVICE_BRAND");
        public final static Property NetworkOperator = new Property(14, String.class, "networkOperator", false, "NETWORK_OPERATOR");
        public final static Property NetworkType = new Property(15, String.class, "networkType", false, "NETWORK_TYPE");
        public final static Property MemoryInfo = new Property(16, String.class, "memoryInfo", false, "MEMORY_INFO");
        public final static Property CpuType = new Property(17, String.class, "cpuType", false, "CPU_TYPE");
        public final static Property Event = new Property(18, String.class, "event", false, "EVENT");
        public final static Property PageId = new Property(19, String.class, "pageId", false, "PAGE_ID");
        public final static Property BusinessPageId = new Property(20, String.class, "businessPageId", false, "BUSINESS_PAGE_ID");
        public final static Property ObjectId = new Property(21, String.class, "objectId", false, "OBJECT_ID");
        public final static Property ObjectBusinessId = new Property(22, String.class, "objectBusinessId", false, "OBJECT_BUSINESS_ID");
        public final static Property IsCollect = new Property(23, String.class, "isCollect", false, "IS_COLLECT");
        public final static Property EventTime = new Property(24, String.class, "eventTime", false, "EVENT_TIME");
        public final static Property MemberOperationId = new Property(25, String.class, "memberOperationId", false, "MEMBER_OPERATION_ID");
        public final static Property ActionTime = new Property(26, String.class, "actionTime", false, "ACTION_TIME");
        public final static Property SessionId = new Property(27, String.class, "sessionId", false, "SESSION_ID");
        public final static Property BusinessOrderId = new Property(28, String.class, "businessOrderId", false, "BUSINESS_ORDER_ID");
        public final static Property Latitude = new Property(29, String.class, "latitude", false, "LATITUDE");
        /**
         * Longitude has the last ordinal, 30, so a row has 31 columns and bindValues uses
         * parameters 1 through 31.
         */
        public final static Property Longitude = new Property(30, String.class, "longitude", false, "LONGITUDE");
    }

    /**
     * Kept so attachEntity can give each entity this DAO's session. The same session is also
     * passed to the superclass constructor.
     */
    private DaoSession daoSession;

    /**
     * DaoSession calls this with a config that it has already cloned and given that session's
     * identity scope.
     */
    public BIBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, creating a table that already exists does nothing instead of
        // raising an SQL error. DaoMaster.DevOpenHelper.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns appear in Properties ordinal order. ROW_ID INTEGER PRIMARY KEY AUTOINCREMENT
        // makes ROW_ID the SQLite rowid, so SQLite assigns it on insert and never reuses the id of
        // a deleted row. Every other column is nullable TEXT, so widths, heights, times and
        // coordinates are all stored as strings.
        db.execSQL("CREATE TABLE " + constraint + "\"BIBEAN\" (" +
                "\"ROW_ID\" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "\"INSTALL_ID\" TEXT, " +
                "\"MOBILE_MODEL\" TEXT, " +
                "\"MOBILE_SYSTEM\" TEXT, " +
                "\"MOBILE_VERSION\" TEXT, " +
                "\"APP_VERSION\" TEXT, " +
                "\"SCREEN_RESOLUTION\" TEXT, " +
                "\"SCREEN_AREA\" TEXT, " +
                "\"CHANNEL\" TEXT, " +
                "\"SCREEN_WIDTH\" TEXT, " +
                "\"SCREEN_HEIGHT\" TEXT, " +
                "\"INSTALL_USER_WAY\" TEXT, " +
                "\"USER_ACCOUNT\" TEXT, " +
                "\"DEVICE_BRAND\" TEXT, " +
                "\"NETWORK_OPERATOR\" TEXT, " +
                "\"NETWORK_TYPE\" TEXT, " +
                "\"MEMORY_INFO\" TEXT, " +
                "\"CPU_TYPE\" TEXT, " +
                "\"EVENT\" TEXT, " +
                "\"PAGE_ID\" TEXT, " +
                "\"BUSINESS_PAGE_ID\" TEXT, " +
                "\"OBJECT_ID\" TEXT, " +
                "\"OBJECT_BUSINESS_ID\" TEXT, " +
                "\"IS_COLLECT\" TEXT, " +
                "\"EVENT_TIME\" TEXT, " +
                "\"MEMBER_OPERATION_ID\" TEXT, " +
                "\"ACTION_TIME\" TEXT, " +
                "\"SESSION_ID\" TEXT, " +
                "\"BUSINESS_ORDER_ID\" TEXT, " +
                "\"LATITUDE\" TEXT, " +
                "\"LONGITUDE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table fails with an SQL error.
        // DaoMaster.DevOpenHelper.onUpgrade passes true so that a partly built schema can still be
        // dropped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BIBean entity) {
        // greenDAO reuses the same prepared statement for many entities, so old bindings are
        // cleared first. Without this step, a null field would keep the value bound for the
        // previous entity instead of becoming NULL.
        stmt.clearBindings();

        // A null row id stays unbound and is therefore stored as NULL, which makes SQLite choose
        // the next rowid on insert. A non-null id is written as it is.
        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }

        // Every null string field is likewise left unbound and stored as NULL, so readEntity reads
        // it back as null rather than as an empty string.
        String installId = entity.getInstallId();
        if (installId != null) {
            stmt.bindString(2, installId);
        }

        String mobileModel = entity.getMobileModel();
        if (mobileModel != null) {
            stmt.bindString(3, mobileModel);
        }

        String mobileSystem = entity.getMobileSystem();
        if (mobileSystem != null) {
            stmt.bindString(4, mobileSystem);
        }

        String mobileVersion = entity.getMobileVersion();
        if (mobileVersion != null) {
            stmt.bindString(5, mobileVersion);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(6, appVersion);
        }

        String screenResolution = entity.getScreenResolution();
        if (screenResolution != null) {
            stmt.bindString(7, screenResolution);
        }

        String screenArea = entity.getScreenArea();
        if (screenArea != null) {
            stmt.bindString(8, screenArea);
        }

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(9, channel);
        }

        // Width and height are bound as strings like every other non-key field, matching their
        // TEXT columns.
        String screenWidth = entity.getScreenWidth();
        if (screenWidth != null) {
            stmt.bindString(10, screenWidth);
        }

        String screenHeight = entity.getScreenHeight();
        if (screenHeight != null) {
            stmt.bindString(11, screenHeight);
        }

        String installUserWay = entity.getInstallUserWay();
        if (installUserWay != null) {
            stmt.bindString(12, installUserWay);
        }

        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(13, userAccount);
        }

        String deviceBrand = entity.getDeviceBrand();
        if (deviceBrand != null) {
            stmt.bindString(14, deviceBrand);
        }

        String networkOperator = entity.getNetworkOperator();
        if (networkOperator != null) {
            stmt.bindString(15, networkOperator);
        }

        String networkType = entity.getNetworkType();
        if (networkType != null) {
            stmt.bindString(16, networkType);
        }

        String memoryInfo = entity.getMemoryInfo();
        if (memoryInfo != null) {
            stmt.bindString(17, memoryInfo);
        }

        String cpuType = entity.getCpuType();
        if (cpuType != null) {
            stmt.bindString(18, cpuType);
        }

        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(19, event);
        }

        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(20, pageId);
        }

        String businessPageId = entity.getBusinessPageId();
        if (businessPageId != null) {
            stmt.bindString(21, businessPageId);
        }

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(22, objectId);
        }

        String objectBusinessId = entity.getObjectBusinessId();
        if (objectBusinessId != null) {
            stmt.bindString(23, objectBusinessId);
        }

        String isCollect = entity.getIsCollect();
        if (isCollect != null) {
            stmt.bindString(24, isCollect);
        }

        String eventTime = entity.getEventTime();
        if (eventTime != null) {
            stmt.bindString(25, eventTime);
        }

        String memberOperationId = entity.getMemberOperationId();
        if (memberOperationId != null) {
            stmt.bindString(26, memberOperationId);
        }

        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(27, actionTime);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(28, sessionId);
        }

        String businessOrderId = entity.getBusinessOrderId();
        if (businessOrderId != null) {
            stmt.bindString(29, businessOrderId);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(30, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            // Parameter 31 is the last one, matching the 31 columns in createTable.
            stmt.bindString(31, longitude);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BIBean entity) {
        // Wraps the platform statement so that both overloads go through the single binding path
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(BIBean entity) {
        // Runs the superclass attach step first, then hands the entity the session this DAO was
        // built with.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, which matches RowId's ordinal. The isNull check returns
        // null for a NULL column rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BIBean readEntity(Cursor cursor, int offset) {
        // Creates an empty BIBean and fills it with the overload below, so all column mapping
        // lives in one method.
        BIBean entity = new BIBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BIBean entity, int offset) {
        // offset is the cursor index of ROW_ID, so the same mapping works when these columns start
        // later in a wider row. For example, offset 3 reads ROW_ID from column 3 and LONGITUDE
        // from column 33. Every column is checked with isNull before it is read, which keeps SQL
        // NULL as Java null.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInstallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobileModel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobileSystem(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobileVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppVersion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScreenResolution(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScreenArea(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChannel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScreenWidth(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setScreenHeight(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInstallUserWay(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserAccount(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDeviceBrand(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNetworkOperator(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setNetworkType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMemoryInfo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCpuType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEvent(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPageId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBusinessPageId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setObjectId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setObjectBusinessId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIsCollect(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setEventTime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMemberOperationId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setActionTime(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSessionId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBusinessOrderId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLatitude(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLongitude(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
    }

    @Override
    protected final Long updateKeyAfterInsert(BIBean entity, long rowId) {
        // Called after an insert with the rowid SQLite assigned. Storing it on the entity gives
        // later updates and deletes the key they need. For example, if the insert assigns id 1,
        // getRowId then returns 1 and the same value is returned as the key.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BIBean entity) {
        // Returns null both for a null entity and for an entity whose row id is not set.
        if (entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BIBean entity) {
        // Unlike getKey, this dereferences the entity directly, so the entity must not be null. It
        // returns true once a row id has been set or assigned.
        return entity.getRowId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for BIBean rows.
        return true;
    }
}
