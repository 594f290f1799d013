/*
 * Holds one statistics event together with the device, app and session details sent with it, all
 * stored as strings. The same object serves three paths. Its getters feed the JSON body built by
 * BIReporter. writeToParcel and the Parcel constructor let it pass between Android components. The
 * transient DAO fields let an attached instance delete, refresh or update its own row. Only an
 * instance given a session through attachDaoSession can use the DAO methods; a new or unparceled
 * one throws DaoException from them.
 */
package com.zalnevo.c.statistics.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnevo.c.model.data.db.BIBeanDao;
import com.zalnevo.c.model.data.db.DaoSession;

import org.greenrobot.greendao.DaoException;

public class BIBean implements Parcelable {
    /**
     * Boxed so it may be null, and written with writeValue so a null survives a round trip through
     * a parcel.
     */
    private Long rowId;

    public String installId;//i
    public String mobileModel;//mm
    /**
     * Defaults on these fields apply only through the no-argument constructor and the field
     * initialisers it runs; the all-argument constructor overwrites them with whatever it is
     * given, null included.
     */
    public String mobileSystem = "1";//ms
    public String mobileVersion;//mv
    public String appVersion;//av
    public String screenResolution = "0";//sr
    public String screenArea = "0";//sa
    public String channel;//c
    public String screenWidth;//sw
    public String screenHeight;//sh
    public String installUserWay;//iuw
    /**
     * userAccount and deviceBrand are stored and parceled like the other fields, but BIReporter
     * does not put them in the upload body.
     */
    public String userAccount;
    public String deviceBrand;
    public String networkOperator;//no
    public String networkType;//nt
    /**
     * Like screenResolution and screenArea, this defaults to "0", so an unset value is still sent
     * as the key mi with "0" rather than being dropped.
     */
    public String memoryInfo = "0";//mi
    public String cpuType;//ct
    public String event;//e
    public String pageId;//pi
    public String businessPageId;//bpi
    public String objectId;//oi
    public String objectBusinessId;//obi
    public String isCollect = "0";//isc
    public String eventTime;//et
    public String memberOperationId;//moi
    public String actionTime;//at
    public String sessionId;//si
    public String businessOrderId;//boi
    /**
     * Sent under the key lat, and longitude under lng; unlike most fields, these carry no key
     * comment.
     */
    public String latitude;
    public String longitude;


    /**
     * Leaves the defaults in place: mobileSystem is "1", screenResolution, screenArea, memoryInfo
     * and isCollect are "0", and every other field, rowId included, is null.
     */
    public BIBean() {
    }

    /**
     * Sets every field, including rowId, in declaration order. The DAO session fields stay null,
     * so an instance built this way is detached until attachDaoSession is called.
     */
    public BIBean(Long rowId, String installId, String mobileModel, String mobileSystem,
                  String mobileVersion, String appVersion, String screenResolution, String screenArea,
                  String channel, String screenWidth, String screenHeight, String installUserWay,
                  String userAccount, String deviceBrand, String networkOperator, String networkType,
                  String memoryInfo, String cpuType, String event, String pageId,
                  String businessPageId, String objectId, String objectBusinessId, String isCollect,
                  String eventTime, String memberOperationId, String actionTime, String sessionId,
                  String businessOrderId, String latitude, String longitude) {
        this.rowId = rowId;
        this.installId = installId;
        this.mobileModel = mobileModel;
        this.mobileSystem = mobileSystem;
        this.mobileVersion = mobileVersion;
        this.appVersion = appVersion;
        this.screenResolution = screenResolution;
        this.screenArea = screenArea;
        this.channel = channel;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.installUserWay = installUserWay;
        this.userAccount = userAccount;
        this.deviceBrand = deviceBrand;
        this.networkOperator = networkOperator;
        this.networkType = networkType;
        this.memoryInfo = memoryInfo;
        this.cpuType = cpuType;
        this.event = event;
        this.pageId = pageId;
        this.businessPageId = businessPageId;
        this.objectId = objectId;
        this.objectBusinessId = objectBusinessId;
        this.isCollect = isCollect;
        this.eventTime = eventTime;
        this.memberOperationId = memberOperationId;
        this.actionTime = actionTime;
        this.sessionId = sessionId;
        this.businessOrderId = businessOrderId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * May return null, for example after the no-argument constructor, since nothing in this class
     * assigns a key on its own.
     */
    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getInstallId() {
        return installId;
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getMobileSystem() {
        return mobileSystem;
    }

    public void setMobileSystem(String mobileSystem) {
        this.mobileSystem = mobileSystem;
    }

    public String getMobileVersion() {
        return mobileVersion;
    }

    public void setMobileVersion(String mobileVersion) {
        this.mobileVersion = mobileVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public String getScreenArea() {
        return screenArea;
    }

    public void setScreenArea(String screenArea) {
        this.screenArea = screenArea;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getInstallUserWay() {
        return installUserWay;
    }

    public void setInstallUserWay(String installUserWay) {
        this.installUserWay = installUserWay;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getNetworkOperator() {
        return networkOperator;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getMemoryInfo() {
        return memoryInfo;
    }

    public void setMemoryInfo(String memoryInfo) {
        this.memoryInfo = memoryInfo;
    }

    public String getCpuType() {
        return cpuType;
    }

    public void setCpuType(String cpuType) {
        this.cpuType = cpuType;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getBusinessPageId() {
        return businessPageId;
    }

    public void setBusinessPageId(String businessPageId) {
        this.businessPageId = businessPageId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectBusinessId() {
        return objectBusinessId;
    }

    public void setObjectBusinessId(String objectBusinessId) {
        this.objectBusinessId = objectBusinessId;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getMemberOperationId() {
        return memberOperationId;
    }

    public void setMemberOperationId(String memberOperationId) {
        this.memberOperationId = memberOperationId;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getBusinessOrderId() {
        return businessOrderId;
    }

    public void setBusinessOrderId(String businessOrderId) {
        this.businessOrderId = businessOrderId;
    }

    /**
     * 0 tells Android that the flattened bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order here must match the read order in the Parcel constructor below. Adding, removing
     * or moving a field in one place but not the other shifts every later value into the wrong
     * field without any error. The DAO fields are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong so that a null rowId is recorded as null and not
        // as a number.
        dest.writeValue(this.rowId);
        dest.writeString(this.installId);
        dest.writeString(this.mobileModel);
        dest.writeString(this.mobileSystem);
        dest.writeString(this.mobileVersion);
        dest.writeString(this.appVersion);
        dest.writeString(this.screenResolution);
        dest.writeString(this.screenArea);
        dest.writeString(this.channel);
        dest.writeString(this.screenWidth);
        dest.writeString(this.screenHeight);
        dest.writeString(this.installUserWay);
        dest.writeString(this.userAccount);
        dest.writeString(this.deviceBrand);
        dest.writeString(this.networkOperator);
        dest.writeString(this.networkType);
        dest.writeString(this.memoryInfo);
        dest.writeString(this.cpuType);
        dest.writeString(this.event);
        dest.writeString(this.pageId);
        dest.writeString(this.businessPageId);
        dest.writeString(this.objectId);
        dest.writeString(this.objectBusinessId);
        dest.writeString(this.isCollect);
        dest.writeString(this.eventTime);
        dest.writeString(this.memberOperationId);
        dest.writeString(this.actionTime);
        dest.writeString(this.sessionId);
        dest.writeString(this.businessOrderId);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The session fields are not in
     * the parcel, so the rebuilt copy is detached and its DAO methods throw until a session is
     * attached again.
     */
    protected BIBean(Parcel in) {
        // readValue with Long's class loader gives back the boxed value, or null if null was
        // written.
        this.rowId = (Long) in.readValue(Long.class.getClassLoader());
        this.installId = in.readString();
        this.mobileModel = in.readString();
        this.mobileSystem = in.readString();
        this.mobileVersion = in.readString();
        this.appVersion = in.readString();
        this.screenResolution = in.readString();
        this.screenArea = in.readString();
        this.channel = in.readString();
        this.screenWidth = in.readString();
        this.screenHeight = in.readString();
        this.installUserWay = in.readString();
        this.userAccount = in.readString();
        this.deviceBrand = in.readString();
        this.networkOperator = in.readString();
        this.networkType = in.readString();
        this.memoryInfo = in.readString();
        this.cpuType = in.readString();
        this.event = in.readString();
        this.pageId = in.readString();
        this.businessPageId = in.readString();
        this.objectId = in.readString();
        this.objectBusinessId = in.readString();
        this.isCollect = in.readString();
        this.eventTime = in.readString();
        this.memberOperationId = in.readString();
        this.actionTime = in.readString();
        this.sessionId = in.readString();
        this.businessOrderId = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    /**
     * Required by Parcelable; Android uses it to rebuild a single bean or an array of beans from a
     * parcel.
     */
    public static final Parcelable.Creator<BIBean> CREATOR = new Parcelable.Creator<BIBean>() {
        @Override
        public BIBean createFromParcel(Parcel source) {
            return new BIBean(source);
        }

        @Override
        public BIBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for the caller to
            // fill.
            return new BIBean[size];
        }
    };

    /** Used for active entity operations. */
    private transient BIBeanDao beanDao;
    /**
     * Kept only in memory and set only by attachDaoSession; it is not copied by the parcel code or
     * either constructor.
     */
    private transient DaoSession daoSession;

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void deleteFromDao() {
        // beanDao is null until attachDaoSession receives a non-null session, and it becomes null
        // again if a null session is passed.
        if (beanDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        beanDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refreshFromDao() {
        if (beanDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this bean's fields from its stored row through the DAO, replacing any unsaved
        // changes held in memory.
        beanDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void updateInDao() {
        if (beanDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values back to this bean's row through the attached DAO.
        beanDao.update(this);
    }

    /**
     * Passing null detaches the bean. Passing a session takes the DAO for this type from that
     * session, and the three methods above depend on it.
     */
    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        beanDao = daoSession != null ? daoSession.getBIBeanDao() : null;
    }
}
