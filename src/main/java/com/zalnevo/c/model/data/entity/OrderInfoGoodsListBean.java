/*
 * Carries the data of one goods line in an order: ids, display text, counts, prices, return and
 * gift flags, weighing data and member pricing. Gson fills instances from JSON and maps the key
 * "isGift" onto goodsType. Instances are also passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor work as a pair: they must handle the same fields in the
 * same order with matching read and write types, and CREATOR is how the platform calls that
 * constructor. The other methods are plain getters and setters with no checks, so any value,
 * including null text, is stored as given.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderInfoGoodsListBean implements Parcelable {
    /**
     * 该商品的id
     */
    private int goodsId;
    /**
     * 商品显示图
     */
    private String goodsImage;
    /**
     * 商品名
     */
    private String goodsName;
    /*
    商品数量
     */
    private int goodsNum;
    /*
     商品价格，保留两位小数 展示使用
     */
    private double goodsPriceStr;
    /**
     * 商品sku id
     */
    private int goodsSkuId;
    /**
     * 商品sku的名
     */
    private String goodsSkuname;
    /**
     * 商品规格 eg: 大袋
     */
    private String goodsSpec;
    /**
     * 商品单位 例 斤
     */
    private String goodsUnit;
    /**
     * 商品类型 0是普通商品 1是赠品
     */
    @SerializedName(value = "isGift") private int goodsType;

    /**
     * 美食状态 0 1
     */
    private int foodStatus;
    /**
     * 商品项是否被退单  0:不在退单中； 1:在退单中
     */
    private int isReturnFlag;
    /*
    用户退货数量
     */
    private int returnCount;
    /**
     * 商品活动id
     */
    private int promotionId;
    /**
     * 订单项Id
     */
    private String orderItemId;
    /*
    商品退单状态  1:没做过退单 2:已经做过退单
     */
    private int returnStatus;
    /*
    定价方式  0:普通商品 1:计重 2:计件
     */
    private int pricingMethod;
    /*
    计重商品单号
     */
    private String pluCode;
    /*
    商品重量
     */
    private String weight;
    /**
     * 重量Str
     */
    private String weightStr;

    /**
     * 下单总价Str
     */
    private String goodsAmountStr;

    /**
     * 商品原价总价Str
     */
    private String goodsOriginAmountStr;

    /**
     * 商品原价单价Str
     */
    private String goodsOriginPriceStr;
    /**
     * 是否限时购标签
     * 1：是，0否
     */
    private int is7Flag;

    /**
     * 商品是否为会员专享商品
     * 1：是，0否
     */
    private int isMember;

    /**
     * 会员专享价 double保留两位小数
     */
    private double memberPriceStr;
    /**
     * 标示赠品是否缺货
     */
    private Integer giftOutStockFlag;

    public String getWeightStr() {
        return weightStr;
    }

    public void setWeightStr(String weightStr) {
        this.weightStr = weightStr;
    }

    /**
     * This field is a boxed Integer, so it is null when the JSON lacks the key, unlike the int
     * fields, which fall back to 0. Callers must check for null before unboxing.
     */
    public Integer getGiftOutStockFlag() {
        return giftOutStockFlag;
    }

    public void setGiftOutStockFlag(Integer giftOutStockFlag) {
        this.giftOutStockFlag = giftOutStockFlag;
    }

    /**
     * The value is held as a double, not text. It is 0.0 until set, so 0.0 alone does not tell an
     * absent member price from a zero one.
     */
    public double getMemberPriceStr() {
        return memberPriceStr;
    }

    public void setMemberPriceStr(double memberPriceStr) {
        this.memberPriceStr = memberPriceStr;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getIs7Flag() {
        return is7Flag;
    }

    public void setIs7Flag(int is7Flag) {
        this.is7Flag = is7Flag;
    }

    public String getGoodsAmountStr() {
        return goodsAmountStr;
    }

    public void setGoodsAmountStr(String goodsAmountStr) {
        this.goodsAmountStr = goodsAmountStr;
    }

    public String getGoodsOriginAmountStr() {
        return goodsOriginAmountStr;
    }

    public void setGoodsOriginAmountStr(String goodsOriginAmountStr) {
        this.goodsOriginAmountStr = goodsOriginAmountStr;
    }

    public String getGoodsOriginPriceStr() {
        return goodsOriginPriceStr;
    }

    public void setGoodsOriginPriceStr(String goodsOriginPriceStr) {
        this.goodsOriginPriceStr = goodsOriginPriceStr;
    }

    public int getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(int pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public String getPluCode() {
        return pluCode;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public int getReturnCount() {
        return returnCount;
    }

    public void setReturnCount(int returnCount) {
        this.returnCount = returnCount;
    }

    public int getIsReturnFlag() {
        return isReturnFlag;
    }

    public void setIsReturnFlag(int isReturnFlag) {
        this.isReturnFlag = isReturnFlag;
    }

    public int getFoodStatus() {
        return foodStatus;
    }

    public void setFoodStatus(int foodStatus) {
        this.foodStatus = foodStatus;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    /**
     * Returned exactly as stored; nothing in this class rounds or formats the double.
     */
    public double getGoodsPriceStr() {
        return goodsPriceStr;
    }

    public void setGoodsPriceStr(double goodsPriceStr) {
        this.goodsPriceStr = goodsPriceStr;
    }

    public int getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(int goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getGoodsSkuname() {
        return goodsSkuname;
    }

    public void setGoodsSkuname(String goodsSkuname) {
        this.goodsSkuname = goodsSkuname;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    /**
     * The annotation on the field reads this value from the JSON key "isGift". Renaming the field
     * or these methods keeps that mapping, while removing the annotation makes Gson look for a
     * "goodsType" key instead.
     */
    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Leaves every field at its Java default (0, 0.0 or null). Gson can use this no-argument
     * constructor when building instances, and setters fill the rest.
     */
    public OrderInfoGoodsListBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Writes each of the 27 fields; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes below is the layout of the Parcel. Each write must line up with
        // the read of the same type at the same position in the Parcel constructor, or every later
        // field is read from the wrong bytes. A new field has to be added at the same spot in both
        // methods.
        dest.writeInt(this.goodsId);
        // writeString accepts null, and readString then returns null, so an absent image survives
        // the round trip.
        dest.writeString(this.goodsImage);
        dest.writeString(this.goodsName);
        dest.writeInt(this.goodsNum);
        // Written as a double to match readDouble in the constructor; changing the type on only
        // one side would shift every later read.
        dest.writeDouble(this.goodsPriceStr);
        dest.writeInt(this.goodsSkuId);
        dest.writeString(this.goodsSkuname);
        dest.writeString(this.goodsSpec);
        dest.writeString(this.goodsUnit);
        dest.writeInt(this.goodsType);
        dest.writeInt(this.foodStatus);
        dest.writeInt(this.isReturnFlag);
        dest.writeInt(this.returnCount);
        dest.writeInt(this.promotionId);
        dest.writeString(this.orderItemId);
        dest.writeInt(this.returnStatus);
        dest.writeInt(this.pricingMethod);
        dest.writeString(this.pluCode);
        dest.writeString(this.weight);
        dest.writeString(this.weightStr);
        dest.writeString(this.goodsAmountStr);
        dest.writeString(this.goodsOriginAmountStr);
        dest.writeString(this.goodsOriginPriceStr);
        dest.writeInt(this.is7Flag);
        dest.writeInt(this.isMember);
        dest.writeDouble(this.memberPriceStr);
        // writeValue records a type tag before the value, so a null flag stays null. writeInt here
        // would unbox the Integer and throw on null.
        dest.writeValue(this.giftOutStockFlag);
    }

    /**
     * Rebuilds an instance by reading the fields back in exactly the order writeToParcel wrote
     * them. For example, goodsId 12, written first by writeInt, is read first by readInt;
     * goodsImage then comes from readString, and so on down to giftOutStockFlag.
     */
    protected OrderInfoGoodsListBean(Parcel in) {
        this.goodsId = in.readInt();
        this.goodsImage = in.readString();
        this.goodsName = in.readString();
        this.goodsNum = in.readInt();
        this.goodsPriceStr = in.readDouble();
        this.goodsSkuId = in.readInt();
        this.goodsSkuname = in.readString();
        this.goodsSpec = in.readString();
        this.goodsUnit = in.readString();
        this.goodsType = in.readInt();
        this.foodStatus = in.readInt();
        this.isReturnFlag = in.readInt();
        this.returnCount = in.readInt();
        this.promotionId = in.readInt();
        this.orderItemId = in.readString();
        this.returnStatus = in.readInt();
        this.pricingMethod = in.readInt();
        this.pluCode = in.readString();
        this.weight = in.readString();
        this.weightStr = in.readString();
        this.goodsAmountStr = in.readString();
        this.goodsOriginAmountStr = in.readString();
        this.goodsOriginPriceStr = in.readString();
        this.is7Flag = in.readInt();
        this.isMember = in.readInt();
        this.memberPriceStr = in.readDouble();
        // readValue returns an Object that is cast back to Integer. The Integer class loader is
        // enough here because the stored tag marks either a boxed integer or null.
        this.giftOutStockFlag = (Integer)in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Must stay public, static and named CREATOR, because the platform looks up this field by name
     * to rebuild instances from a Parcel.
     */
    public static final Creator<OrderInfoGoodsListBean> CREATOR = new Creator<OrderInfoGoodsListBean>() {
        @Override
        public OrderInfoGoodsListBean createFromParcel(Parcel source) {
            return new OrderInfoGoodsListBean(source);
        }

        @Override
        public OrderInfoGoodsListBean[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new OrderInfoGoodsListBean[size];
        }
    };
}
