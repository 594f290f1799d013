/*
 * Holds one member entry of the list that GroupBuyResultOutputBean carries: an int id, two int
 * counters, and the member's photo and name strings. It is Serializable rather than Parcelable. So
 * when that list passes through Parcel.writeList, each element is written with Java serialization
 * and rebuilt using the class loader given to readList.
 */
package com.zalnevo.c.model.data.entity;

import java.io.Serializable;

public class GoodsDetailsGroupItemBean implements Serializable {

    private int gbId;
    private int gbOddTime;
    private int gbOddJoinCount;
    private String memberPhoto;
    private String memberName;

    public int getGbId() {
        return gbId;
    }

    public void setGbId(int gbId) {
        this.gbId = gbId;
    }

    public int getGbOddTime() {
        return gbOddTime;
    }

    public void setGbOddTime(int gbOddTime) {
        this.gbOddTime = gbOddTime;
    }

    public int getGbOddJoinCount() {
        return gbOddJoinCount;
    }

    public void setGbOddJoinCount(int gbOddJoinCount) {
        this.gbOddJoinCount = gbOddJoinCount;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public void setMemberPhoto(String memberPhoto) {
        this.memberPhoto = memberPhoto;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
