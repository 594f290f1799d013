/*
 * Carries a group-buy result (several int counts, ids and a status code, a unit string, an order
 * id and a list of member entries) and can pass between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor form a pair. A Parcel stores values without
 * names, so both must handle the same fields in the same order: six ints, two strings, then the
 * list. CREATOR is how Android rebuilds the object from that stream.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyResultOutputBean implements Parcelable{

    private int proVolume;
    private int needJoinCount;
    private int myGroup;
    private int myGroupId;
    private int gbiStatus;
    private int minBuyCount;
    private String minBuyCountUnit;
    private String orderId;
    private List<GoodsDetailsGroupItemBean> groupBuyItemOutputList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getProVolume() {
        return proVolume;
    }

    public void setProVolume(int proVolume) {
        this.proVolume = proVolume;
    }

    public int getNeedJoinCount() {
        return needJoinCount;
    }

    public void setNeedJoinCount(int needJoinCount) {
        this.needJoinCount = needJoinCount;
    }

    public int getMyGroup() {
        return myGroup;
    }

    public void setMyGroup(int myGroup) {
        this.myGroup = myGroup;
    }

    public int getMyGroupId() {
        return myGroupId;
    }

    public void setMyGroupId(int myGroupId) {
        this.myGroupId = myGroupId;
    }

    public List<GoodsDetailsGroupItemBean> getGroupBuyItemOutputList() {
        return groupBuyItemOutputList;
    }

    public void setGroupBuyItemOutputList(List<GoodsDetailsGroupItemBean> groupBuyItemOutputList) {
        this.groupBuyItemOutputList = groupBuyItemOutputList;
    }

    public int getGbiStatus() {
        return gbiStatus;
    }

    public void setGbiStatus(int gbiStatus) {
        this.gbiStatus = gbiStatus;
    }

    public int getMinBuyCount() {
        return minBuyCount;
    }

    public void setMinBuyCount(int minBuyCount) {
        this.minBuyCount = minBuyCount;
    }

    public String getMinBuyCountUnit() {
        return minBuyCountUnit;
    }

    public void setMinBuyCountUnit(String minBuyCountUnit) {
        this.minBuyCountUnit = minBuyCountUnit;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, so no special contents
     * flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.proVolume);
        parcel.writeInt(this.needJoinCount);
        parcel.writeInt(this.myGroup);
        parcel.writeInt(this.myGroupId);
        parcel.writeInt(this.gbiStatus);
        parcel.writeInt(this.minBuyCount);
        parcel.writeString(this.minBuyCountUnit);
        parcel.writeString(this.orderId);
        // writeList writes the size, or -1 for a null list, then each element;
        // GoodsDetailsGroupItemBean elements go through Java serialization because they are
        // Serializable, not Parcelable.
        parcel.writeList(groupBuyItemOutputList);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one is
     * needed for plain new calls.
     */
    public GroupBuyResultOutputBean() {
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so renaming it
     * breaks reading.
     */
    public static final Parcelable.Creator<GroupBuyResultOutputBean> CREATOR = new Parcelable.Creator<GroupBuyResultOutputBean>() {
        @Override
        public GroupBuyResultOutputBean createFromParcel(Parcel in) {
            return new GroupBuyResultOutputBean(in);
        }

        @Override
        public GroupBuyResultOutputBean[] newArray(int size) {
            return new GroupBuyResultOutputBean[size];
        }
    };

    protected GroupBuyResultOutputBean(Parcel in) {
        this.proVolume = in.readInt();
        this.needJoinCount = in.readInt();
        this.myGroup = in.readInt();
        this.myGroupId = in.readInt();
        this.gbiStatus = in.readInt();
        this.minBuyCount = in.readInt();
        this.minBuyCountUnit = in.readString();
        this.orderId = in.readString();
        // readList appends to the list it is given, so a fresh list is made first; a list written
        // as null therefore comes back empty, not null.
        groupBuyItemOutputList = new ArrayList<GoodsDetailsGroupItemBean>();
        in.readList(groupBuyItemOutputList,GoodsDetailsGroupItemBean.class.getClassLoader());
    }
}
