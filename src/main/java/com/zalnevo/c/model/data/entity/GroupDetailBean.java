/*
 * Holds one group-buy detail record as plain fields with getters and setters, and lets the whole
 * record travel in an Android Parcel. The record covers shipping contact, goods and SKU, store,
 * group progress, share text and the joined members. writeToParcel flattens every field in one
 * fixed order, and the protected Parcel constructor reads them back in that same order, so the two
 * sequences must always change together. The nested MemberListBean parcels each member the same
 * way and is written as a typed list at the very end. Neither class checks values: setters store
 * what they are given and getters return the stored references.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Function:组详情数据类
 */
public class GroupDetailBean implements Parcelable {

    /**
     * Declared first but written to the parcel between surplusTime and surplusStock; only its
     * position in writeToParcel and the Parcel constructor matters, not the declaration order.
     */
    private int proId;
    private String addressInfo;
    private String addressPhone;
    private String addressUser;
    private String coverImage;
    private int gbId;
    private int gbStatus;
    private int goodsId;
    /**
     * Prices are kept as text exactly as set; nothing here parses or formats them, so any
     * arithmetic must convert them first.
     */
    private String goodsPrice;
    private String goodsPrimePrice;
    private String groupDateTime;
    /**
     * Kept as an int rather than a boolean; the class gives its values no meaning and only copies
     * them through the parcel with writeInt.
     */
    private int isGroupHead;
    /**
     * No rule ties this to oddJoinCount or to the size of memberList; each value is stored and
     * parcelled on its own.
     */
    private int needJoinCount;
    private int oddJoinCount;
    private String produceIcon;
    private int salesVolume;
    private int shopId;
    private int skuId;
    private String skuName;
    private int storeId;
    private int storeType;
    /**
     * Plain int copied as is; no unit conversion or countdown happens in this class.
     */
    private int surplusTime;
    private int surplusStock;
    private String specName;
    private String shortTitle;  // 短标题
    private String goodsTag; // 名称标签
    private int minBuyCount;  //起购批量
    private int gbInvalidTime;  //拼团截至时间
    private String gbEffectiveStatus; //拼团状态
    private String shareFriendTitle;
    private String shareFriendImg;
    private String shareTitle;
    private String shareImg;
    private String minBuyCountUnit;
    private String salesUnit;  //销售单位
    private int pricingMethod;
    // 显示优惠整件减商品价格提示信息
    private String promotionAlert;
    // 商品拼团标签
    private List<String> goodsLabel;
    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }
    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getAddressPhone() {
        return addressPhone;
    }

    public void setAddressPhone(String addressPhone) {
        this.addressPhone = addressPhone;
    }

    public String getAddressUser() {
        return addressUser;
    }

    public void setAddressUser(String addressUser) {
        this.addressUser = addressUser;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getGbId() {
        return gbId;
    }

    public void setGbId(int gbId) {
        this.gbId = gbId;
    }

    public int getGbStatus() {
        return gbStatus;
    }

    public void setGbStatus(int gbStatus) {
        this.gbStatus = gbStatus;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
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

    public String getGroupDateTime() {
        return groupDateTime;
    }

    public void setGroupDateTime(String groupDateTime) {
        this.groupDateTime = groupDateTime;
    }

    public int getIsGroupHead() {
        return isGroupHead;
    }

    public void setIsGroupHead(int isGroupHead) {
        this.isGroupHead = isGroupHead;
    }

    public int getNeedJoinCount() {
        return needJoinCount;
    }

    public void setNeedJoinCount(int needJoinCount) {
        this.needJoinCount = needJoinCount;
    }

    public int getOddJoinCount() {
        return oddJoinCount;
    }

    public void setOddJoinCount(int oddJoinCount) {
        this.oddJoinCount = oddJoinCount;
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

    public int getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(int surplusTime) {
        this.surplusTime = surplusTime;
    }

    public int getSurplusStock() {
        return surplusStock;
    }

    public void setSurplusStock(int surplusStock) {
        this.surplusStock = surplusStock;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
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

    public int getMinBuyCount() {
        return minBuyCount;
    }

    public void setMinBuyCount(int minBuyCount) {
        this.minBuyCount = minBuyCount;
    }

    public int getGbInvalidTime() {
        return gbInvalidTime;
    }

    public void setGbInvalidTime(int gbInvalidTime) {
        this.gbInvalidTime = gbInvalidTime;
    }

    public String getGbEffectiveStatus() {
        return gbEffectiveStatus;
    }

    public void setGbEffectiveStatus(String gbEffectiveStatus) {
        this.gbEffectiveStatus = gbEffectiveStatus;
    }

    public String getShareFriendTitle() {
        return shareFriendTitle;
    }

    public void setShareFriendTitle(String shareFriendTitle) {
        this.shareFriendTitle = shareFriendTitle;
    }

    public String getShareFriendImg() {
        return shareFriendImg;
    }

    public void setShareFriendImg(String shareFriendImg) {
        this.shareFriendImg = shareFriendImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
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

    public String getPromotionAlert() {
        return promotionAlert;
    }

    public void setPromotionAlert(String promotionAlert) {
        this.promotionAlert = promotionAlert;
    }

    /**
     * Returns the stored list itself, so edits made by the caller show up in this bean; after a
     * parcel round trip it is a new ArrayList, or null if null was written.
     */
    public List<String> getGoodsLabel() {
        return goodsLabel;
    }

    public void setGoodsLabel(List<String> goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    /**
     * Same reference semantics as getGoodsLabel: the list is not copied, and a caller may get null
     * when no members were set.
     */
    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
    }

    /**
     * Declared after its accessors; written last through writeTypedList, so each element is
     * flattened by MemberListBean.writeToParcel and rebuilt through MemberListBean.CREATOR.
     */
    private List<MemberListBean> memberList;

    /**
     * One joined member as four strings, parcelled in the order joinDateTime, memberName,
     * memberPhoto, memberTel; it is Parcelable on its own so the outer bean can write memberList
     * as a typed list.
     */
    public static class MemberListBean implements Parcelable {

        private String joinDateTime;
        private String memberName;
        private String memberPhoto;
        private String memberTel;

        public String getJoinDateTime() {
            return joinDateTime;
        }

        public void setJoinDateTime(String joinDateTime) {
            this.joinDateTime = joinDateTime;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberPhoto() {
            return memberPhoto;
        }

        public void setMemberPhoto(String memberPhoto) {
            this.memberPhoto = memberPhoto;
        }

        public String getMemberTel() {
            return memberTel;
        }

        public void setMemberTel(String memberTel) {
            this.memberTel = memberTel;
        }

        @Override
        public int describeContents() {
            // Zero tells Android the flattened data holds no file descriptors; only strings are
            // written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the read order in the Parcel constructor below; a null string is
            // written as a null marker and comes back as null.
            dest.writeString(this.joinDateTime);
            dest.writeString(this.memberName);
            dest.writeString(this.memberPhoto);
            dest.writeString(this.memberTel);
        }

        /**
         * Leaves all four strings null for callers that fill them through the setters.
         */
        public MemberListBean() {
        }

        /**
         * Reads the four strings in exactly the order writeToParcel wrote them; because nothing is
         * tagged with a field name, reordering either side would move values into the wrong fields
         * without any error.
         */
        protected MemberListBean(Parcel in) {
            this.joinDateTime = in.readString();
            this.memberName = in.readString();
            this.memberPhoto = in.readString();
            this.memberTel = in.readString();
        }

        /**
         * Android finds this public static field by the name CREATOR; createTypedArrayList in the
         * outer constructor calls it once for each member.
         */
        public static final Creator<MemberListBean> CREATOR = new Creator<MemberListBean>() {
            @Override
            public MemberListBean createFromParcel(Parcel source) {
                return new MemberListBean(source);
            }

            @Override
            public MemberListBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls, as the Parcelable
                // contract expects.
                return new MemberListBean[size];
            }
        };
    }

    /**
     * Every int starts at 0 and every String and List at null until a setter runs.
     */
    public GroupDetailBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flattens fields in a fixed sequence that the protected constructor mirrors line for
        // line; for example, proId goes between surplusTime and surplusStock here, so it must be
        // read at that same point. The flags argument is ignored.
        dest.writeString(this.addressInfo);
        dest.writeString(this.addressPhone);
        dest.writeString(this.addressUser);
        dest.writeString(this.coverImage);
        dest.writeInt(this.gbId);
        dest.writeInt(this.gbStatus);
        dest.writeInt(this.goodsId);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.goodsPrimePrice);
        dest.writeString(this.groupDateTime);
        dest.writeInt(this.isGroupHead);
        dest.writeInt(this.needJoinCount);
        dest.writeInt(this.oddJoinCount);
        dest.writeString(this.produceIcon);
        dest.writeInt(this.salesVolume);
        dest.writeInt(this.shopId);
        dest.writeInt(this.skuId);
        dest.writeString(this.skuName);
        dest.writeInt(this.storeId);
        dest.writeInt(this.storeType);
        dest.writeInt(this.surplusTime);
        dest.writeInt(this.proId);
        dest.writeInt(this.surplusStock);
        dest.writeString(this.specName);
        dest.writeString(this.shortTitle);
        dest.writeString(this.goodsTag);
        dest.writeInt(this.minBuyCount);
        dest.writeInt(this.gbInvalidTime);
        dest.writeString(this.gbEffectiveStatus);
        dest.writeString(this.shareFriendTitle);
        dest.writeString(this.shareFriendImg);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareImg);
        dest.writeString(this.minBuyCountUnit);
        dest.writeString(this.salesUnit);
        dest.writeInt(this.pricingMethod);
        dest.writeString(this.promotionAlert);
        // writeStringList records a length first; a null list is recorded as a marker, so it reads
        // back as null rather than as an empty list.
        dest.writeStringList(this.goodsLabel);
        // Each member is written through MemberListBean.writeToParcel, and a null entry is marked
        // so it reads back as null.
        dest.writeTypedList(this.memberList);
    }

    /**
     * Reads the parcel back in the exact order writeToParcel wrote it. Adding a field means
     * inserting it at the same position on both sides; a single mismatch shifts every later value
     * into the wrong field.
     */
    protected GroupDetailBean(Parcel in) {
        this.addressInfo = in.readString();
        this.addressPhone = in.readString();
        this.addressUser = in.readString();
        this.coverImage = in.readString();
        this.gbId = in.readInt();
        this.gbStatus = in.readInt();
        this.goodsId = in.readInt();
        this.goodsPrice = in.readString();
        this.goodsPrimePrice = in.readString();
        this.groupDateTime = in.readString();
        this.isGroupHead = in.readInt();
        this.needJoinCount = in.readInt();
        this.oddJoinCount = in.readInt();
        this.produceIcon = in.readString();
        this.salesVolume = in.readInt();
        this.shopId = in.readInt();
        this.skuId = in.readInt();
        this.skuName = in.readString();
        this.storeId = in.readInt();
        this.storeType = in.readInt();
        this.surplusTime = in.readInt();
        this.proId = in.readInt();
        this.surplusStock = in.readInt();
        this.specName = in.readString();
        this.shortTitle = in.readString();
        this.goodsTag = in.readString();
        this.minBuyCount = in.readInt();
        this.gbInvalidTime = in.readInt();
        this.gbEffectiveStatus = in.readString();
        this.shareFriendTitle = in.readString();
        this.shareFriendImg = in.readString();
        this.shareTitle = in.readString();
        this.shareImg = in.readString();
        this.minBuyCountUnit = in.readString();
        this.salesUnit = in.readString();
        this.pricingMethod = in.readInt();
        this.promotionAlert = in.readString();
        // createStringArrayList returns a new ArrayList, or null when a null list was written.
        this.goodsLabel = in.createStringArrayList();
        // Rebuilds each member through MemberListBean.CREATOR, keeping the written element order.
        this.memberList = in.createTypedArrayList(MemberListBean.CREATOR);
    }

    /**
     * Android reads this public static field by name to rebuild beans from a Parcel; it delegates
     * to the protected constructor.
     */
    public static final Parcelable.Creator<GroupDetailBean> CREATOR = new Parcelable.Creator<GroupDetailBean>() {
        @Override
        public GroupDetailBean createFromParcel(Parcel source) {
            return new GroupDetailBean(source);
        }

        @Override
        public GroupDetailBean[] newArray(int size) {
            return new GroupDetailBean[size];
        }
    };
}
