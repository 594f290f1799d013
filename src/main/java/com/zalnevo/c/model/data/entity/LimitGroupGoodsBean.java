/*
 * Holds one group-buy goods record and its optional latest group, and passes it between Android
 * components as a Parcelable. Getters and setters fill and read the fields. writeToParcel flattens
 * them in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order. The nested LastGroupBean works the same way and is written inside the outer
 * record. Any new field must go at the same position in both the writer and the reader, or every
 * later value is read from the wrong bytes.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * No field is validated: setters store whatever they receive, including null strings and negative
 * counts.
 */
public class LimitGroupGoodsBean implements Parcelable {
    public static final int GROUP_STATUS_NONE = 0;   //没有拼团
    public static final int GROUP_STATUS_CREATED = 1;    //已经发起拼团
    public static final int GROUP_STATUS_JOINED = 2;    //已经参团

    private String coverImage;
    private int goodsId;
    private String goodsName;
    private String goodsPrice;
    private String goodsPrimePrice;
    private int isFreeFreight;
    private int isFreeTax;
    private int isMyGroup;
    private int isNew;
    /**
     * May be null, since the default constructor leaves it unset; writeParcelable and
     * readParcelable carry a null through a parcel as null.
     */
    private LastGroupBean lastGroup;
    private int myGbId;
    private int needJoinCount;
    private int proId;
    private String produceIcon;
    private int salesVolume;
    private int shopId;
    private int skuId;
    private String skuName;
    private int storeId;
    private int storeType;
    private String specName;
    private int surplusStock;
    private int minBuyCount;
    private int gbInvalidTime;  //拼团倒计时
    private int gbiStatus;
    /**
     * Parceled as one byte, 1 for true and 0 for false, like the other two booleans.
     */
    private boolean joinGb;
    private String myOrderId;

    //非接口字段
    private boolean isSelected;  //是否被选中

    /**
     * Like isSelected, this is written at the very end of the parcel, after pricingMethod, so its
     * position must stay in step with the reader.
     */
    private boolean createGb;
    private String shortTitle;
    private String goodsTag;
    private String minBuyCountUnit;//最小购买量单位
    private String salesUnit;//销售单位
    private int pricingMethod;//计价方式

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsPrimePrice() {
        return goodsPrimePrice;
    }

    public void setGoodsPrimePrice(String goodsPrimePrice) {
        this.goodsPrimePrice = goodsPrimePrice;
    }

    public int getIsFreeFreight() {
        return isFreeFreight;
    }

    public void setIsFreeFreight(int isFreeFreight) {
        this.isFreeFreight = isFreeFreight;
    }

    public int getIsFreeTax() {
        return isFreeTax;
    }

    public void setIsFreeTax(int isFreeTax) {
        this.isFreeTax = isFreeTax;
    }

    public int getIsMyGroup() {
        return isMyGroup;
    }

    public void setIsMyGroup(int isMyGroup) {
        this.isMyGroup = isMyGroup;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public LastGroupBean getLastGroup() {
        return lastGroup;
    }

    public void setLastGroup(LastGroupBean lastGroup) {
        this.lastGroup = lastGroup;
    }

    public int getMyGbId() {
        return myGbId;
    }

    public void setMyGbId(int myGbId) {
        this.myGbId = myGbId;
    }

    public int getNeedJoinCount() {
        return needJoinCount;
    }

    public void setNeedJoinCount(int needJoinCount) {
        this.needJoinCount = needJoinCount;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getProduceIcon() {
        return produceIcon;
    }

    public void setProduceIcon(String produceIcon) {
        this.produceIcon = produceIcon;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getSurplusStock() {
        return surplusStock;
    }

    public void setSurplusStock(int surplusStock) {
        this.surplusStock = surplusStock;
    }

    public int getMinBuyCount() {
        return minBuyCount;
    }

    public void setMinBuyCount(int minBuyCount) {
        this.minBuyCount = minBuyCount;
    }

    /**
     * Although isSelected is local state, it is still written to the parcel, so a selection made
     * on one screen survives the round trip to another.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isCreateGb() {
        return createGb;
    }

    public void setCreateGb(boolean createGb) {
        this.createGb = createGb;
    }

    public int getGbInvalidTime() {
        return gbInvalidTime;
    }

    public void setGbInvalidTime(int gbInvalidTime) {
        this.gbInvalidTime = gbInvalidTime;
    }

    public int getGbiStatus() {
        return gbiStatus;
    }

    public void setGbiStatus(int gbiStatus) {
        this.gbiStatus = gbiStatus;
    }

    public boolean isJoinGb() {
        return joinGb;
    }

    public void setJoinGb(boolean joinGb) {
        this.joinGb = joinGb;
    }

    public String getMyOrderId() {
        return myOrderId;
    }

    public void setMyOrderId(String myOrderId) {
        this.myOrderId = myOrderId;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }

    public String getMinBuyCountUnit() {
        return minBuyCountUnit;
    }

    public void setMinBuyCountUnit(String minBuyCountUnit) {
        this.minBuyCountUnit = minBuyCountUnit;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public int getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(int pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    /**
     * Leaves every int at 0, every boolean false and every reference null; callers then fill
     * fields through the setters.
     */
    public LimitGroupGoodsBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which fits here because only strings,
        // ints, bytes and a nested bean are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format: the Parcel constructor reads the same 34
        // values in the same sequence. Swapping two writes of the same type silently swaps their
        // values, and swapping writes of different types corrupts everything after them.
        dest.writeString(this.coverImage);
        dest.writeInt(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.goodsPrimePrice);
        dest.writeInt(this.isFreeFreight);
        dest.writeInt(this.isFreeTax);
        dest.writeInt(this.isMyGroup);
        dest.writeInt(this.isNew);
        // Writes a null marker when lastGroup is null, otherwise the bean's class name followed by
        // its own fields; flags are passed on unchanged.
        dest.writeParcelable(this.lastGroup, flags);
        dest.writeInt(this.myGbId);
        dest.writeInt(this.needJoinCount);
        dest.writeInt(this.proId);
        dest.writeString(this.produceIcon);
        dest.writeInt(this.salesVolume);
        dest.writeInt(this.shopId);
        dest.writeInt(this.skuId);
        dest.writeString(this.skuName);
        dest.writeInt(this.storeId);
        dest.writeInt(this.storeType);
        dest.writeString(this.specName);
        dest.writeInt(this.surplusStock);
        dest.writeInt(this.minBuyCount);
        dest.writeInt(this.gbInvalidTime);
        dest.writeInt(this.gbiStatus);
        dest.writeByte(this.joinGb ? (byte) 1 : (byte) 0);
        dest.writeString(this.myOrderId);
        dest.writeString(this.shortTitle);
        dest.writeString(this.goodsTag);
        dest.writeString(this.minBuyCountUnit);
        dest.writeString(this.salesUnit);
        dest.writeInt(this.pricingMethod);
        // isSelected and createGb are written after pricingMethod rather than next to where they
        // are declared, and the reader mirrors that order.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.createGb ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads values in the exact order writeToParcel wrote them. There is no version or length
     * check, so a mismatch in order is not detected here and just yields wrong field values.
     */
    protected LimitGroupGoodsBean(Parcel in) {
        this.coverImage = in.readString();
        this.goodsId = in.readInt();
        this.goodsName = in.readString();
        this.goodsPrice = in.readString();
        this.goodsPrimePrice = in.readString();
        this.isFreeFreight = in.readInt();
        this.isFreeTax = in.readInt();
        this.isMyGroup = in.readInt();
        this.isNew = in.readInt();
        // Passing the class loader of LastGroupBean lets the nested class named in the parcel be
        // resolved so its CREATOR can be found.
        this.lastGroup = in.readParcelable(LastGroupBean.class.getClassLoader());
        this.myGbId = in.readInt();
        this.needJoinCount = in.readInt();
        this.proId = in.readInt();
        this.produceIcon = in.readString();
        this.salesVolume = in.readInt();
        this.shopId = in.readInt();
        this.skuId = in.readInt();
        this.skuName = in.readString();
        this.storeId = in.readInt();
        this.storeType = in.readInt();
        this.specName = in.readString();
        this.surplusStock = in.readInt();
        this.minBuyCount = in.readInt();
        this.gbInvalidTime = in.readInt();
        this.gbiStatus = in.readInt();
        // Any nonzero byte counts as true, matching the 1 or 0 written for joinGb.
        this.joinGb = in.readByte() != 0;
        this.myOrderId = in.readString();
        this.shortTitle = in.readString();
        this.goodsTag = in.readString();
        this.minBuyCountUnit = in.readString();
        this.salesUnit = in.readString();
        this.pricingMethod = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.createGb = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the exact name CREATOR when unparceling, so
     * renaming it breaks reading these beans back from Intents and Bundles.
     */
    public static final Creator<LimitGroupGoodsBean> CREATOR = new Creator<LimitGroupGoodsBean>() {
        @Override
        public LimitGroupGoodsBean createFromParcel(Parcel source) {
            return new LimitGroupGoodsBean(source);
        }

        @Override
        public LimitGroupGoodsBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when a whole array of beans is
            // unparceled.
            return new LimitGroupGoodsBean[size];
        }
    };

    /**
     * Parceled as four values, two ints, a string and a string list, in that order; its reader
     * below must keep the same sequence.
     */
    public static class LastGroupBean implements Parcelable {
        private int gbId;
        private int oddJoinCount;
        private String orderId;
        private List<String> memberList;

        public int getGbId() {
            return gbId;
        }

        public void setGbId(int gbId) {
            this.gbId = gbId;
        }

        public int getOddJoinCount() {
            return oddJoinCount;
        }

        public void setOddJoinCount(int oddJoinCount) {
            this.oddJoinCount = oddJoinCount;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Returns the stored list itself, so changes made through the returned list change this
         * bean.
         */
        public List<String> getMemberList() {
            return memberList;
        }

        public void setMemberList(List<String> memberList) {
            this.memberList = memberList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.gbId);
            dest.writeInt(this.oddJoinCount);
            dest.writeString(this.orderId);
            // A null list is written as a length of -1, so it comes back as null rather than as an
            // empty list.
            dest.writeStringList(this.memberList);
        }

        public LastGroupBean() {
        }

        protected LastGroupBean(Parcel in) {
            this.gbId = in.readInt();
            this.oddJoinCount = in.readInt();
            this.orderId = in.readString();
            // For a non-null list this builds a new ArrayList with the same strings in the same
            // order, whatever List type was set before parceling.
            this.memberList = in.createStringArrayList();
        }

        /**
         * Follows the same lookup rule as the outer CREATOR; the outer reader reaches it through
         * the class loader it passes to readParcelable.
         */
        public static final Parcelable.Creator<LastGroupBean> CREATOR = new Parcelable.Creator<LastGroupBean>() {
            @Override
            public LastGroupBean createFromParcel(Parcel source) {
                return new LastGroupBean(source);
            }

            @Override
            public LastGroupBean[] newArray(int size) {
                return new LastGroupBean[size];
            }
        };
    }
}
