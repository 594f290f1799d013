/*
 * Holds one cart line item and its price, stock, delivery, tax and promotion data as a plain bean
 * that can pass between Android components through a Parcel. Setters fill the fields.
 * writeToParcel and the Parcel constructor copy every field in one fixed sequence, so the two must
 * always change together. equals and hashCode rest only on skuId, goodsId and storeId. compareTo
 * orders items by canBuy and then by the selected promotion's id, so a sorted list puts buyable
 * items first and places items sharing a promotion next to each other.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * compareTo reads canBuy and selectedPromotionBean, never the identity fields, so two items can
 * compare as 0 without being equal under equals.
 */
public class CartGoodsBean implements Parcelable, Comparable<CartGoodsBean> {
    /**
     * These are plain int constants rather than an enum, so any int can be passed where one is
     * expected and nothing in this class checks the range.
     */
    public static final int GOODS_STATUS_INVALID = 0;//失效
    public static final int GOODS_STATUS_NORMAL = 1;//正常
    public static final int GOODS_STATUS_NOT_SUPPORT = 2;//不支持
    public static final int GOODS_STATUS_OUT_DELIVERY = 3;//不在可配送范围内
    public static final int GOODS_STATUS_GIFT = 203;//赠品
    public static final int GOODS_STATUS_ADD_BUY = 204;//加价购
    public static final int GOODS_STATUS_COMPOSITION = 205;//组合商品
    public static final int GOODS_STATUS_STORE_CLOSED = 206;//门店已打烊
    /**
     * skuId, goodsId and storeId together make up the item's identity in equals and hashCode;
     * goodsSkuId takes no part in it.
     */
    private String skuId;
    private String goodsSkuId;
    private String goodsId;
    private int num;
    private String goodsName;
    private String specDesc;
    /**
     * Kept as a String, unlike the float totals further down; this class does no parsing or
     * arithmetic on it.
     */
    private String goodsPrice;
    private String saleUnit;
    private String goodsCover;
    private String storeId;
    private String storeName;

    /**
     * Starts at 1 only for a bean made with the no-argument constructor; the Parcel constructor
     * overwrites it with the stored value.
     */
    private int buyNum = 1;//购物车数量
    private int goodsStock;//商品库存数量
    private String expectMakeTime;//商品预计制作完成时间
    private int goodsType;//商品类型
    private int storeType;//门店类型
    private List<Integer> delivery;//物流配送方式列表
    /**
     * compareTo treats only the value 1 as buyable, so 0 or any other value places the item after
     * every buyable one.
     */
    private int canBuy = 1;//是否可购买 1: 是
    /**
     * New items start selected while editSelected starts false; each of these flags travels
     * through the Parcel as one byte.
     */
    private boolean selected = true;//是否选择
    private boolean editSelected = false;//编辑是否选择

    /**
     * Written with writeTypedList and rebuilt with PromotionBean.CREATOR, so every element must be
     * a PromotionBean; a null list is read back as null.
     */
    private List<PromotionBean> promotionList;//商品活动列表
    /**
     * Drives the second and third sort keys in compareTo; among buyable items, a null here sorts
     * after any item that has a promotion.
     */
    private PromotionBean selectedPromotionBean;//当前选中的活动

    /**
     * Separate from selectedPromotionBean; compareTo reads the proId of the selected bean, not
     * this field.
     */
    private int proId;
    private String proName;
    private int proType;
    private int androidProType;
    private String goodsTotalPrice;//商品实际总计
    private float goodsTotalSrcPrice;//商品原价总计
    private float goodsTotalProPrice;//商品优惠价格汇总
    private String addPrice;//商品加价购金额
    private boolean isAddPriceGoods;//是否是加价购商品
    private boolean isDeliveryLighting;//是否支持急速达

    /**
     * Distinct from storeId and not used by equals or hashCode.
     */
    private String shopId;
    /**
     * 券优惠总额
     */
    private float totalDiscountPrice;
    private List<String> goodsLabels;//商品标签

    private float goodsPrimePrice;//商品原价，没参加活动的价格
    private float goodsTax;//商品税额
    private float goodsTaxRate;//商品税率

    private boolean isCrossBorder;//是否是跨境商品
    private boolean isFreeMail;//是否包邮
    private boolean isFreeTax;//是否免税
    private float mailPrice;//邮费

    private String produceIcon;//产地图标
    private boolean isNoReasonReturn;//是否支持无理由退换货
    private boolean isMember;//是否是会员专享商品

    private String pluCode; //称重商品pluCode
    private int pricingMethod; //称重商品,计价方式
    private int weightValue; //称重商品,称重值

    private boolean isShowStockLessTips; //显示库存不足toast提示

    private boolean usePro;
    private String goodsTag;//商品标签

    private String shortTitle;//商品短标题

    private int operaType;
    private String discountStr;//优惠文字
    private int useDiscountCode; //是否使用优惠券
    /**
     * Written last in writeToParcel and read last in the Parcel constructor; any field added later
     * must go after it in both places, in the same sequence.
     */
    private double purchaseBegin;
    public double getPurchaseBegin() {
        return purchaseBegin;
    }

    public void setPurchaseBegin(double purchaseBegin) {
        this.purchaseBegin = purchaseBegin;
    }

    public boolean isEditSelected() {
        return editSelected;
    }

    public void setEditSelected(boolean editSelected) {
        this.editSelected = editSelected;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecDesc() {
        return specDesc;
    }

    public void setSpecDesc(String specDesc) {
        this.specDesc = specDesc;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getSaleUnit() {
        return saleUnit;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }

    public int getBuyNum() {
        return buyNum;
    }

    /**
     * Stores any int as given, with no check against goodsStock or against zero.
     */
    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public void setCanBuy(int canBuy) {
        this.canBuy = canBuy;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getExpectMakeTime() {
        return expectMakeTime;
    }

    public void setExpectMakeTime(String expectMakeTime) {
        this.expectMakeTime = expectMakeTime;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean's
     * delivery list.
     */
    public List<Integer> getDelivery() {
        return delivery;
    }

    public void setDelivery(List<Integer> delivery) {
        this.delivery = delivery;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<PromotionBean> getPromotionList() {
        return promotionList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show up
     * here.
     */
    public void setPromotionList(List<PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public PromotionBean getSelectedPromotionBean() {
        return selectedPromotionBean;
    }

    public void setSelectedPromotionBean(PromotionBean selectedPromotionBean) {
        this.selectedPromotionBean = selectedPromotionBean;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public String getAddPrice() {
        return addPrice;
    }

    public void setAddPrice(String addPrice) {
        this.addPrice = addPrice;
    }

    public boolean isAddPriceGoods() {
        return isAddPriceGoods;
    }

    public void setAddPriceGoods(boolean addPriceGoods) {
        isAddPriceGoods = addPriceGoods;
    }

    public boolean isDeliveryLighting() {
        return isDeliveryLighting;
    }

    public void setDeliveryLighting(boolean deliveryLighting) {
        isDeliveryLighting = deliveryLighting;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public List<String> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<String> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public float getGoodsPrimePrice() {
        return goodsPrimePrice;
    }

    public void setGoodsPrimePrice(float goodsPrimePrice) {
        this.goodsPrimePrice = goodsPrimePrice;
    }

    public float getGoodsTotalSrcPrice() {
        return goodsTotalSrcPrice;
    }

    public void setGoodsTotalSrcPrice(float goodsTotalSrcPrice) {
        this.goodsTotalSrcPrice = goodsTotalSrcPrice;
    }

    public float getGoodsTotalProPrice() {
        return goodsTotalProPrice;
    }

    public void setGoodsTotalProPrice(float goodsTotalProPrice) {
        this.goodsTotalProPrice = goodsTotalProPrice;
    }

    public float getGoodsTax() {
        return goodsTax;
    }

    public void setGoodsTax(float goodsTax) {
        this.goodsTax = goodsTax;
    }

    public float getGoodsTaxRate() {
        return goodsTaxRate;
    }

    public void setGoodsTaxRate(float goodsTaxRate) {
        this.goodsTaxRate = goodsTaxRate;
    }

    public boolean isCrossBorder() {
        return isCrossBorder;
    }

    public void setCrossBorder(boolean crossBorder) {
        isCrossBorder = crossBorder;
    }

    public boolean isFreeMail() {
        return isFreeMail;
    }

    public void setFreeMail(boolean freeMail) {
        isFreeMail = freeMail;
    }

    public boolean isFreeTax() {
        return isFreeTax;
    }

    public void setFreeTax(boolean freeTax) {
        isFreeTax = freeTax;
    }

    public float getMailPrice() {
        return mailPrice;
    }

    public void setMailPrice(float mailPrice) {
        this.mailPrice = mailPrice;
    }

    public String getProduceIcon() {
        return produceIcon;
    }

    public void setProduceIcon(String produceIcon) {
        this.produceIcon = produceIcon;
    }

    public boolean isNoReasonReturn() {
        return isNoReasonReturn;
    }

    public void setNoReasonReturn(boolean noReasonReturn) {
        isNoReasonReturn = noReasonReturn;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public int getAndroidProType() {
        return androidProType;
    }

    public void setAndroidProType(int androidProType) {
        this.androidProType = androidProType;
    }

    public String getPluCode() {
        return pluCode;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public int getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(int pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public int getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(int weightValue) {
        this.weightValue = weightValue;
    }

    public boolean isShowStockLessTips() {
        return isShowStockLessTips;
    }

    public void setShowStockLessTips(boolean showStockLessTips) {
        isShowStockLessTips = showStockLessTips;
    }

    public boolean isUsePro() {
        return usePro;
    }

    public void setUsePro(boolean usePro) {
        this.usePro = usePro;
    }

    public String getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public int getOperaType() {
        return operaType;
    }

    public void setOperaType(int operaType) {
        this.operaType = operaType;
    }

    public String getDiscountStr() {
        return discountStr;
    }

    public void setDiscountStr(String discountStr) {
        this.discountStr = discountStr;
    }

    public float getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public void setTotalDiscountPrice(float totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    public int getUseDiscountCode() {
        return useDiscountCode;
    }

    public void setUseDiscountCode(int useDiscountCode) {
        this.useDiscountCode = useDiscountCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass instead of instanceof, so an instance of a subclass never equals a plain
        // CartGoodsBean.
        if (o == null || getClass() != o.getClass()) return false;

        CartGoodsBean that = (CartGoodsBean) o;

        // Each of the three fields is compared null-safely: two nulls match, while a null and a
        // non-null do not. For example, two beans with skuId "a", goodsId "b" and storeId null on
        // both sides are equal whatever their prices, counts or flags.
        if (skuId != null ? !skuId.equals(that.skuId) : that.skuId != null) return false;
        if (goodsId != null ? !goodsId.equals(that.goodsId) : that.goodsId != null) return false;
        return storeId != null ? storeId.equals(that.storeId) : that.storeId == null;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, with 0 for a null field, so equal beans always
        // share a hash. For example, skuId "1" (hash 49) with the other two null gives 49, then
        // 31*49 = 1519, then 31*1519 = 47089.
        int result = skuId != null ? skuId.hashCode() : 0;
        result = 31 * result + (goodsId != null ? goodsId.hashCode() : 0);
        result = 31 * result + (storeId != null ? storeId.hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(@NonNull CartGoodsBean o) {
        // Orders by three keys in turn: items with canBuy 1 come first, then items with a selected
        // promotion, then items in ascending order of that promotion's proId.
        int result = 0;

        // When neither item is buyable, they tie at 0 and the promotion is never examined, so a
        // stable sort keeps unbuyable items in their input order.
        if (getCanBuy() != 1 && o.getCanBuy() != 1)
            return 0;

        if (getCanBuy() != 1)
            return 1;

        if (o.getCanBuy() != 1)
            return -1;

        // This is reached only when both items are buyable. If both lack a promotion they tie;
        // otherwise the item without one goes after the other.
        if (getSelectedPromotionBean() == null && o.getSelectedPromotionBean() == null)
            return 0;
        if (getSelectedPromotionBean() == null)
            return 1;
        if (o.getSelectedPromotionBean() == null)
            return -1;

        // The proId difference is reduced to -1, 0 or 1. For example, with proIds 5 and 3 the
        // difference is 2, the result is 1, and the item with proId 3 sorts first.
        int resultCode = getSelectedPromotionBean().getProId() - o.getSelectedPromotionBean().getProId();
        if (resultCode > 0) {
            result = 1;
        } else if (resultCode < 0) {
            result = -1;
        } else {
            result = 0;
        }

        return result;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.skuId);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsSkuId);
        dest.writeString(this.goodsName);
        dest.writeString(this.specDesc);
        dest.writeInt(this.num);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.saleUnit);
        dest.writeString(this.goodsCover);
        dest.writeString(this.storeId);
        dest.writeString(this.storeName);
        dest.writeInt(this.buyNum);
        dest.writeInt(this.goodsStock);
        dest.writeString(this.expectMakeTime);
        dest.writeInt(this.goodsType);
        dest.writeInt(this.storeType);
        // writeList tags each element with its type, so the list holds only Integer values as read
        // back with the Integer class loader.
        dest.writeList(this.delivery);
        dest.writeInt(this.canBuy);
        // Booleans have no direct Parcel write here, so each is stored as byte 1 or 0 and read
        // back as true when the byte is nonzero.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.editSelected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.promotionList);
        // Writes the bean's class name and contents, or a null marker, so readParcelable can
        // rebuild it with PromotionBean's class loader.
        dest.writeParcelable(this.selectedPromotionBean, flags);
        dest.writeInt(this.proId);
        dest.writeString(this.proName);
        dest.writeInt(this.proType);
        dest.writeInt(this.androidProType);
        dest.writeString(this.goodsTotalPrice);
        dest.writeFloat(this.goodsTotalSrcPrice);
        dest.writeFloat(this.goodsTotalProPrice);
        dest.writeString(this.addPrice);
        dest.writeByte(this.isAddPriceGoods ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDeliveryLighting ? (byte) 1 : (byte) 0);
        dest.writeString(this.shopId);
        dest.writeFloat(this.totalDiscountPrice);
        dest.writeStringList(this.goodsLabels);
        dest.writeFloat(this.goodsPrimePrice);
        dest.writeFloat(this.goodsTax);
        dest.writeFloat(this.goodsTaxRate);
        dest.writeByte(this.isCrossBorder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFreeMail ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFreeTax ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.mailPrice);
        dest.writeString(this.produceIcon);
        dest.writeByte(this.isNoReasonReturn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMember ? (byte) 1 : (byte) 0);
        dest.writeString(this.pluCode);
        dest.writeInt(this.pricingMethod);
        dest.writeInt(this.weightValue);
        dest.writeByte(this.isShowStockLessTips ? (byte) 1 : (byte) 0);
        dest.writeByte(this.usePro ? (byte) 1 : (byte) 0);
        dest.writeString(this.goodsTag);
        dest.writeString(this.shortTitle);
        dest.writeInt(this.operaType);
        dest.writeString(this.discountStr);
        dest.writeInt(this.useDiscountCode);
        dest.writeDouble(this.purchaseBegin);
    }

    /**
     * This constructor is used when a bean is built by hand; only here do the defaults buyNum 1,
     * canBuy 1 and selected true survive.
     */
    public CartGoodsBean() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel wrote them; the field initializers run
     * first, and each of them is then overwritten.
     */
    protected CartGoodsBean(Parcel in) {
        this.skuId = in.readString();
        this.goodsId = in.readString();
        this.goodsSkuId = in.readString();
        this.goodsName = in.readString();
        this.specDesc = in.readString();
        this.num = in.readInt();
        this.goodsPrice = in.readString();
        this.saleUnit = in.readString();
        this.goodsCover = in.readString();
        this.storeId = in.readString();
        this.storeName = in.readString();
        this.buyNum = in.readInt();
        this.goodsStock = in.readInt();
        this.expectMakeTime = in.readString();
        this.goodsType = in.readInt();
        this.storeType = in.readInt();
        // The list is created before readList fills it, so a delivery list that was null when
        // written comes back as an empty list rather than null.
        this.delivery = new ArrayList<Integer>();
        in.readList(this.delivery, Integer.class.getClassLoader());
        this.canBuy = in.readInt();
        this.selected = in.readByte() != 0;
        this.editSelected = in.readByte() != 0;
        // createTypedArrayList returns null when a null list was written, so unlike delivery this
        // field keeps its null.
        this.promotionList = in.createTypedArrayList(PromotionBean.CREATOR);
        this.selectedPromotionBean = in.readParcelable(PromotionBean.class.getClassLoader());
        this.proId = in.readInt();
        this.proName = in.readString();
        this.proType = in.readInt();
        this.androidProType = in.readInt();
        this.goodsTotalPrice = in.readString();
        this.goodsTotalSrcPrice = in.readFloat();
        this.goodsTotalProPrice = in.readFloat();
        this.addPrice = in.readString();
        this.isAddPriceGoods = in.readByte() != 0;
        this.isDeliveryLighting = in.readByte() != 0;
        this.shopId = in.readString();
        this.totalDiscountPrice = in.readFloat();
        // Like promotionList, a null label list is read back as null.
        this.goodsLabels = in.createStringArrayList();
        this.goodsPrimePrice = in.readFloat();
        this.goodsTax = in.readFloat();
        this.goodsTaxRate = in.readFloat();
        this.isCrossBorder = in.readByte() != 0;
        this.isFreeMail = in.readByte() != 0;
        this.isFreeTax = in.readByte() != 0;
        this.mailPrice = in.readFloat();
        this.produceIcon = in.readString();
        this.isNoReasonReturn = in.readByte() != 0;
        this.isMember = in.readByte() != 0;
        this.pluCode = in.readString();
        this.pricingMethod = in.readInt();
        this.weightValue = in.readInt();
        this.isShowStockLessTips = in.readByte() != 0;
        this.usePro = in.readByte() != 0;
        this.goodsTag = in.readString();
        this.shortTitle = in.readString();
        this.operaType = in.readInt();
        this.discountStr = in.readString();
        this.useDiscountCode = in.readInt();
        this.purchaseBegin = in.readDouble();
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild beans from a Parcel; it calls the
     * protected constructor, so both stay in step with writeToParcel.
     */
    public static final Parcelable.Creator<CartGoodsBean> CREATOR = new Parcelable.Creator<CartGoodsBean>() {
        @Override
        public CartGoodsBean createFromParcel(Parcel source) {
            return new CartGoodsBean(source);
        }

        @Override
        public CartGoodsBean[] newArray(int size) {
            return new CartGoodsBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints every field; the lists and selectedPromotionBean appear through their own
        // toString output.
        return "CartGoodsBean{" +
                "skuId='" + skuId + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsSkuId='" + goodsSkuId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", specDesc='" + specDesc + '\'' +
                ", num=" + num +
                ", goodsPrice='" + goodsPrice + '\'' +
                ", saleUnit='" + saleUnit + '\'' +
                ", goodsCover='" + goodsCover + '\'' +
                ", storeId='" + storeId + '\'' +
                ", storeName='" + storeName + '\'' +
                ", buyNum=" + buyNum +
                ", goodsStock=" + goodsStock +
                ", expectMakeTime='" + expectMakeTime + '\'' +
                ", goodsType=" + goodsType +
                ", storeType=" + storeType +
                ", delivery=" + delivery +
                ", canBuy=" + canBuy +
                ", selected=" + selected +
                ", editSelected=" + editSelected +
                ", promotionList=" + promotionList +
                ", selectedPromotionBean=" + selectedPromotionBean +
                ", proId=" + proId +
                ", proName='" + proName + '\'' +
                ", proType=" + proType +
                ", androidProType=" + androidProType +
                ", goodsTotalPrice='" + goodsTotalPrice + '\'' +
                ", goodsTotalSrcPrice=" + goodsTotalSrcPrice +
                ", goodsTotalProPrice=" + goodsTotalProPrice +
                ", addPrice='" + addPrice + '\'' +
                ", isAddPriceGoods=" + isAddPriceGoods +
                ", isDeliveryLighting=" + isDeliveryLighting +
                ", shopId='" + shopId + '\'' +
                ", totalDiscountPrice=" + totalDiscountPrice +
                ", goodsLabels=" + goodsLabels +
                ", goodsPrimePrice=" + goodsPrimePrice +
                ", goodsTax=" + goodsTax +
                ", goodsTaxRate=" + goodsTaxRate +
                ", isCrossBorder=" + isCrossBorder +
                ", isFreeMail=" + isFreeMail +
                ", isFreeTax=" + isFreeTax +
                ", mailPrice=" + mailPrice +
                ", produceIcon='" + produceIcon + '\'' +
                ", isNoReasonReturn=" + isNoReasonReturn +
                ", isMember=" + isMember +
                ", pluCode='" + pluCode + '\'' +
                ", pricingMethod=" + pricingMethod +
                ", weightValue=" + weightValue +
                ", isShowStockLessTips=" + isShowStockLessTips +
                ", usePro=" + usePro +
                ", goodsTag='" + goodsTag + '\'' +
                ", shortTitle='" + shortTitle + '\'' +
                ", operaType=" + operaType +
                ", discountStr='" + discountStr + '\'' +
                ", useDiscountCode=" + useDiscountCode +
                ", purchaseBegin=" + purchaseBegin +
                '}';
    }
}
