/*
 * Holds a listing of product entries and section entries, plus four share strings, as plain data,
 * and moves it between Android components through Parcel. Each nested Parcelable writes its fields
 * in a fixed order in writeToParcel, and its Parcel constructor reads them back in that same
 * order. The outer bean's typed-list calls depend on each nested CREATOR to rebuild the elements.
 * Getters and setters hand out and store list references directly, so a caller that edits a
 * returned list edits the bean's own state.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level payload. Only its two list fields hold nested Parcelables, and both are written with
 * typed-list calls, so their elements are flattened without class names.
 */
public class LimitGroupListBean implements Parcelable {

    /**
     * May be null: writeTypedList records null as a -1 count, and createTypedArrayList turns that
     * back into null, so a null list is still null after a round trip.
     */
    private List<ProGoodsListBean> proGoodsList;
    /**
     * Same null handling as proGoodsList; each element is flattened by
     * FocusImagesBean.writeToParcel and rebuilt by FocusImagesBean.CREATOR.
     */
    private List<FocusImagesBean> focusImages;
    private String shareFriendImg;
    private String shareFriendTitle;
    private String shareImg;
    private String shareTitle;

    public List<ProGoodsListBean> getProGoodsList() {
        return proGoodsList;
    }

    public void setProGoodsList(List<ProGoodsListBean> proGoodsList) {
        this.proGoodsList = proGoodsList;
    }

    public List<FocusImagesBean> getFocusImages() {
        return focusImages;
    }

    public void setFocusImages(List<FocusImagesBean> focusImages) {
        this.focusImages = focusImages;
    }

    public String getShareFriendImg() {
        return shareFriendImg;
    }

    public void setShareFriendImg(String shareFriendImg) {
        this.shareFriendImg = shareFriendImg;
    }

    public String getShareFriendTitle() {
        return shareFriendTitle;
    }

    public void setShareFriendTitle(String shareFriendTitle) {
        this.shareFriendTitle = shareFriendTitle;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * Declared explicitly because the Parcel constructor below would otherwise leave the class
     * with no no-argument constructor; this one leaves every field null.
     */
    public LimitGroupListBean() {
    }

    /**
     * One product entry. Flag-like values such as isFreeFreight, isFreeTax, isMyGroup and isNew
     * are held as int rather than boolean, and they are parcelled unchanged with writeInt.
     */
    public static class ProGoodsListBean implements Parcelable {

        private String coverImage;
        private int goodsId;
        private String goodsPrice;
        private String goodsPrimePrice;
        private int isFreeFreight;
        private int isFreeTax;
        private int isMyGroup;
        private int isNew;
        /**
         * Plain nested object with no Parcel or Serializable support of its own; the Parcel
         * methods of this class leave it out.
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

        public ProGoodsListBean() {
        }

        /**
         * Plain holder for an int id, a list of strings and an int count. Unlike its enclosing
         * class, it implements neither Parcelable nor Serializable.
         */
        public static class LastGroupBean {
            private int gbId;
            private List<String> memberList;
            private int oddJoinCount;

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

            public List<String> getMemberList() {
                return memberList;
            }

            public void setMemberList(List<String> memberList) {
                this.memberList = memberList;
            }
        }

        /**
         * Zero tells the framework that the flattened form holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes seventeen values, strings and ints, in declaration order, leaving out lastGroup.
         * A Parcel stores no field names, so the Parcel constructor must read the same types in
         * exactly this sequence. Adding, removing or reordering one write without the matching
         * read shifts every later value into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.coverImage);
            dest.writeInt(this.goodsId);
            dest.writeString(this.goodsPrice);
            dest.writeString(this.goodsPrimePrice);
            dest.writeInt(this.isFreeFreight);
            dest.writeInt(this.isFreeTax);
            dest.writeInt(this.isMyGroup);
            dest.writeInt(this.isNew);
            dest.writeInt(this.myGbId);
            dest.writeInt(this.needJoinCount);
            dest.writeInt(this.proId);
            dest.writeString(this.produceIcon);
            dest.writeInt(this.salesVolume);
            dest.writeInt(this.shopId);
            dest.writeInt(this.skuId);
            dest.writeString(this.skuName);
            dest.writeInt(this.storeId);
        }

        /**
         * Rebuilds an entry by reading values in the order writeToParcel wrote them. It is
         * protected and is reached through CREATOR.
         */
        protected ProGoodsListBean(Parcel in) {
            this.coverImage = in.readString();
            this.goodsId = in.readInt();
            this.goodsPrice = in.readString();
            this.goodsPrimePrice = in.readString();
            this.isFreeFreight = in.readInt();
            this.isFreeTax = in.readInt();
            this.isMyGroup = in.readInt();
            this.isNew = in.readInt();
            // lastGroup is not written to the parcel, so it is not read back either
            this.myGbId = in.readInt();
            this.needJoinCount = in.readInt();
            this.proId = in.readInt();
            this.produceIcon = in.readString();
            this.salesVolume = in.readInt();
            this.shopId = in.readInt();
            this.skuId = in.readInt();
            this.skuName = in.readString();
            this.storeId = in.readInt();
        }

        /**
         * Used by the outer bean's createTypedArrayList to rebuild each product entry, and by
         * Android whenever a single ProGoodsListBean is read from a Parcel.
         */
        public static final Parcelable.Creator<ProGoodsListBean> CREATOR = new Parcelable.Creator<ProGoodsListBean>() {
            @Override
            public ProGoodsListBean createFromParcel(Parcel source) {
                return new ProGoodsListBean(source);
            }

            @Override
            public ProGoodsListBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, for the framework to fill.
                return new ProGoodsListBean[size];
            }
        };
    }

    /**
     * One section entry. Its scalar fields are parcelled with writeInt and writeString, while its
     * three lists go through writeList. writeList stores each element as a tagged value, so every
     * element must be a type Parcel can write, such as the Serializable nested classes here.
     */
    public static class FocusImagesBean implements Parcelable {

        private int channelType;
        private String contentJson;
        private String extendJson;
        private int hasChildren;
        private String sectionBgcolor;
        private String sectionBgimg;
        private int sectionId;
        private String sectionName;
        private int sectionPagerows;
        private int sectionPosindex;
        private int sectionStyle;
        private String sectionTitleimg;
        private int sectionType;
        private int sortFlag;
        private String sourceType;
        private int totalPagecount;
        /**
         * Elements are ChildrenBean, a Serializable class with no fields, so writeList stores each
         * one through Java serialization.
         */
        private List<ChildrenBean> children;
        private List<HomeRecommendBean> recommendList;
        private List<SectionNavigationOutputListBean> sectionNavigationOutputList;

        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public String getContentJson() {
            return contentJson;
        }

        public void setContentJson(String contentJson) {
            this.contentJson = contentJson;
        }

        public String getExtendJson() {
            return extendJson;
        }

        public void setExtendJson(String extendJson) {
            this.extendJson = extendJson;
        }

        public int getHasChildren() {
            return hasChildren;
        }

        public void setHasChildren(int hasChildren) {
            this.hasChildren = hasChildren;
        }

        public String getSectionBgcolor() {
            return sectionBgcolor;
        }

        public void setSectionBgcolor(String sectionBgcolor) {
            this.sectionBgcolor = sectionBgcolor;
        }

        public String getSectionBgimg() {
            return sectionBgimg;
        }

        public void setSectionBgimg(String sectionBgimg) {
            this.sectionBgimg = sectionBgimg;
        }

        public int getSectionId() {
            return sectionId;
        }

        public void setSectionId(int sectionId) {
            this.sectionId = sectionId;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public int getSectionPagerows() {
            return sectionPagerows;
        }

        public void setSectionPagerows(int sectionPagerows) {
            this.sectionPagerows = sectionPagerows;
        }

        public int getSectionPosindex() {
            return sectionPosindex;
        }

        public void setSectionPosindex(int sectionPosindex) {
            this.sectionPosindex = sectionPosindex;
        }

        public int getSectionStyle() {
            return sectionStyle;
        }

        public void setSectionStyle(int sectionStyle) {
            this.sectionStyle = sectionStyle;
        }

        public String getSectionTitleimg() {
            return sectionTitleimg;
        }

        public void setSectionTitleimg(String sectionTitleimg) {
            this.sectionTitleimg = sectionTitleimg;
        }

        public int getSectionType() {
            return sectionType;
        }

        public void setSectionType(int sectionType) {
            this.sectionType = sectionType;
        }

        public int getSortFlag() {
            return sortFlag;
        }

        public void setSortFlag(int sortFlag) {
            this.sortFlag = sortFlag;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public int getTotalPagecount() {
            return totalPagecount;
        }

        public void setTotalPagecount(int totalPagecount) {
            this.totalPagecount = totalPagecount;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public List<HomeRecommendBean> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(List<HomeRecommendBean> recommendList) {
            this.recommendList = recommendList;
        }

        public List<SectionNavigationOutputListBean> getSectionNavigationOutputList() {
            return sectionNavigationOutputList;
        }

        public void setSectionNavigationOutputList(List<SectionNavigationOutputListBean> sectionNavigationOutputList) {
            this.sectionNavigationOutputList = sectionNavigationOutputList;
        }

        /**
         * Has no fields; implementing Serializable lets writeList store its instances in the
         * children list.
         */
        public static class ChildrenBean implements Serializable {
        }

        /**
         * Serializable, so writeList can store it in sectionNavigationOutputList. Its two fields
         * are restored by Java serialization rather than by explicit reads in FocusImagesBean.
         */
        public static class SectionNavigationOutputListBean implements Serializable {
            private int sectionId;
            private String sectionName;

            public int getSectionId() {
                return sectionId;
            }

            public void setSectionId(int sectionId) {
                this.sectionId = sectionId;
            }

            public String getSectionName() {
                return sectionName;
            }

            public void setSectionName(String sectionName) {
                this.sectionName = sectionName;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes sixteen scalar values and then three lists, in the order the Parcel constructor
         * reads them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.channelType);
            dest.writeString(this.contentJson);
            dest.writeString(this.extendJson);
            dest.writeInt(this.hasChildren);
            dest.writeString(this.sectionBgcolor);
            dest.writeString(this.sectionBgimg);
            dest.writeInt(this.sectionId);
            dest.writeString(this.sectionName);
            dest.writeInt(this.sectionPagerows);
            dest.writeInt(this.sectionPosindex);
            dest.writeInt(this.sectionStyle);
            dest.writeString(this.sectionTitleimg);
            dest.writeInt(this.sectionType);
            dest.writeInt(this.sortFlag);
            dest.writeString(this.sourceType);
            dest.writeInt(this.totalPagecount);
            // writeList writes a length first, using -1 for a null list, and then each element as
            // a typed value.
            dest.writeList(this.children);
            dest.writeList(this.recommendList);
            dest.writeList(this.sectionNavigationOutputList);
        }

        public FocusImagesBean() {
        }

        /**
         * Reads the sixteen scalars in write order, then fills each of the three lists in the
         * order they were written.
         */
        protected FocusImagesBean(Parcel in) {
            this.channelType = in.readInt();
            this.contentJson = in.readString();
            this.extendJson = in.readString();
            this.hasChildren = in.readInt();
            this.sectionBgcolor = in.readString();
            this.sectionBgimg = in.readString();
            this.sectionId = in.readInt();
            this.sectionName = in.readString();
            this.sectionPagerows = in.readInt();
            this.sectionPosindex = in.readInt();
            this.sectionStyle = in.readInt();
            this.sectionTitleimg = in.readString();
            this.sectionType = in.readInt();
            this.sortFlag = in.readInt();
            this.sourceType = in.readString();
            this.totalPagecount = in.readInt();
            // readList adds into an existing list instead of creating one, so each list is
            // allocated first. As a result, a null list written as -1 comes back here as an empty
            // list, not null, unlike the outer bean's typed lists.
            this.children = new ArrayList<>();
            // The class loader lets Parcel find the element classes while reading them back. Each
            // readList call must line up with the writeList call in the same position.
            in.readList(this.children, ChildrenBean.class.getClassLoader());
            this.recommendList = new ArrayList<>();
            in.readList(this.recommendList, HomeRecommendBean.class.getClassLoader());
            this.sectionNavigationOutputList = new ArrayList<>();
            // Last read, matching the last writeList; anything written after it would have to be
            // read after this line.
            in.readList(this.sectionNavigationOutputList, FocusImagesBean.SectionNavigationOutputListBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<FocusImagesBean> CREATOR = new Parcelable.Creator<FocusImagesBean>() {
            @Override
            public FocusImagesBean createFromParcel(Parcel source) {
                return new FocusImagesBean(source);
            }

            @Override
            public FocusImagesBean[] newArray(int size) {
                return new FocusImagesBean[size];
            }
        };
    }

    /**
     * Zero: the outer bean's flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here, two typed lists and then four strings, must match the Parcel constructor
     * below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count and then calls each element's writeToParcel without
        // storing a class name, so the reader must supply the matching CREATOR.
        dest.writeTypedList(this.proGoodsList);
        dest.writeTypedList(this.focusImages);
        dest.writeString(this.shareFriendImg);
        dest.writeString(this.shareFriendTitle);
        dest.writeString(this.shareImg);
        dest.writeString(this.shareTitle);
    }

    /**
     * Reads back in write order. A list written as -1 comes back as null, and each non-null list
     * comes back as a new ArrayList.
     */
    protected LimitGroupListBean(Parcel in) {
        // Relies on ProGoodsListBean.CREATOR, whose constructor reads exactly the values that
        // element's writeToParcel wrote.
        this.proGoodsList = in.createTypedArrayList(ProGoodsListBean.CREATOR);
        this.focusImages = in.createTypedArrayList(FocusImagesBean.CREATOR);
        this.shareFriendImg = in.readString();
        this.shareFriendTitle = in.readString();
        this.shareImg = in.readString();
        this.shareTitle = in.readString();
    }

    /**
     * Lets Android recreate the bean, for example from an Intent extra or saved state, through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<LimitGroupListBean> CREATOR = new Parcelable.Creator<LimitGroupListBean>() {
        @Override
        public LimitGroupListBean createFromParcel(Parcel source) {
            return new LimitGroupListBean(source);
        }

        @Override
        public LimitGroupListBean[] newArray(int size) {
            return new LimitGroupListBean[size];
        }
    };
}
