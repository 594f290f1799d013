/*
 * Carries one store's share of an order, such as its goods, fee strings, chosen times, invoice
 * choices and delivery options. It moves between Android components through Parcel and maps to
 * JSON through Gson. The Parcel constructor and writeToParcel are a pair that must stay in step,
 * handling the same fields in the same order with matching types, and CREATOR is how Android
 * rebuilds an instance from that stream. Equality and hashing depend on storeId alone.
 */
package com.zalnevo.c.model.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.InvoiceTypeBean;
import com.zalnevo.c.model.data.entity.OrderBookTimeBean;
import com.zalnevo.c.model.data.entity.OrderBookTimeListBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every field has a setter, but equals and hashCode read storeId, so an instance used as a HashMap
 * key or kept in a HashSet must not have setStoreId called on it afterwards, or later lookups will
 * search the wrong bucket and miss it.
 */
public class OrderStoreBean implements Parcelable {

    /**
     * Android finds this public static field by name when rebuilding the object; createFromParcel
     * hands the stream to the protected constructor, and newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Creator<OrderStoreBean> CREATOR = new Creator<OrderStoreBean>() {
        @Override
        public OrderStoreBean createFromParcel(Parcel in) {
            return new OrderStoreBean(in);
        }

        @Override
        public OrderStoreBean[] newArray(int size) {
            return new OrderStoreBean[size];
        }
    };
    private String groupId;
    private String remark;
    private String shippingEndTime;
    private String shippingStartTime;
    private String shippingType;
    private String storeId;
    private String storeName;
    private List<CartGoodsBean> goodsList;
    /**
     * Fees are kept as strings, so any sum needs parsing first, whereas crossBorderFreight below
     * is a float.
     */
    private String totalFee;
    private String freightFee;
    private String storeCover;
    private int storeType;
    /**
     * Gson reads and writes this field under the JSON key expectMakeTime; without the annotation
     * it would use the key expectMakeTimeListBean.
     */
    @SerializedName("expectMakeTime")
    private OrderBookTimeListBean expectMakeTimeListBean;
    /**
     * With no annotation, Gson maps these by their field names, so unless the JSON carries those
     * exact keys they stay null until a setter assigns them.
     */
    private OrderBookTimeBean selectedExpectMakeTimeBean;
    private OrderBookTimeBean selectedPickupTimeBean;
    private InvoiceBean selectedInvoiceBean;
    private int distributeType;
    private boolean isPackage;//是否打包?
    private int shopId;
    private String shopName;

    private int deliveryWay;//配送方式
    private float crossBorderFreight;//跨境专用运费字段
    private List<InvoiceTypeBean> invoiceList;

    /**
     * Gson uses a no-argument constructor when one exists, so a JSON object without an isPackage
     * key leaves the flag false.
     */
    public OrderStoreBean() {
        isPackage = false;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. If one side gains, loses or
     * reorders a field and the other does not, every later read lands on the wrong data: an extra
     * writeInt placed before storeType would make storeType take that int, and each following
     * field would be read one slot off.
     */
    protected OrderStoreBean(Parcel in) {
        isPackage = false;
        groupId = in.readString();
        remark = in.readString();
        shippingEndTime = in.readString();
        shippingStartTime = in.readString();
        shippingType = in.readString();
        storeId = in.readString();
        storeName = in.readString();
        // writeTypedList stores a null list as length -1, so this returns null for it; otherwise
        // it builds a new ArrayList, creating each element through CartGoodsBean.CREATOR.
        goodsList = in.createTypedArrayList(CartGoodsBean.CREATOR);
        totalFee = in.readString();
        freightFee = in.readString();
        storeCover = in.readString();
        storeType = in.readInt();
        // The class loader lets the Parcel load the nested class named in the stream and find its
        // CREATOR; a null written by writeParcelable reads back as null.
        expectMakeTimeListBean = in.readParcelable(OrderBookTimeListBean.class.getClassLoader());
        selectedExpectMakeTimeBean = in.readParcelable(OrderBookTimeBean.class.getClassLoader());
        selectedPickupTimeBean = in.readParcelable(OrderBookTimeBean.class.getClassLoader());
        selectedInvoiceBean = in.readParcelable(InvoiceBean.class.getClassLoader());
        distributeType = in.readInt();
        // One byte stands for the flag: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        isPackage = in.readByte() != 0;
        shopId = in.readInt();
        shopName = in.readString();
        deliveryWay = in.readInt();
        crossBorderFreight = in.readFloat();
        invoiceList = in.createTypedArrayList(InvoiceTypeBean.CREATOR);
    }


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(int deliveryWay) {
        this.deliveryWay = deliveryWay;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShippingEndTime() {
        return shippingEndTime;
    }

    public void setShippingEndTime(String shippingEndTime) {
        this.shippingEndTime = shippingEndTime;
    }

    public String getShippingStartTime() {
        return shippingStartTime;
    }

    public void setShippingStartTime(String shippingStartTime) {
        this.shippingStartTime = shippingStartTime;
    }

    public String getShippingType() {
        return shippingType;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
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

    public InvoiceBean getSelectedInvoiceBean() {
        return selectedInvoiceBean;
    }

    public void setSelectedInvoiceBean(InvoiceBean selectedInvoiceBean) {
        this.selectedInvoiceBean = selectedInvoiceBean;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * Returns the bean's own list, not a copy, so changes a caller makes to it change this bean
     * too; setGoodsList likewise keeps the caller's list.
     */
    public List<CartGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CartGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getStoreCover() {
        return storeCover;
    }

    public void setStoreCover(String storeCover) {
        this.storeCover = storeCover;
    }

    public String getFreightFee() {
        return freightFee;
    }

    public void setFreightFee(String freightFee) {
        this.freightFee = freightFee;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public OrderBookTimeListBean getExpectMakeTimeListBean() {
        return expectMakeTimeListBean;
    }

    public void setExpectMakeTimeListBean(OrderBookTimeListBean expectMakeTimeListBean) {
        this.expectMakeTimeListBean = expectMakeTimeListBean;
    }

    public OrderBookTimeBean getSelectedExpectMakeTimeBean() {
        return selectedExpectMakeTimeBean;
    }

    public void setSelectedExpectMakeTimeBean(OrderBookTimeBean selectedExpectMakeTimeBean) {
        this.selectedExpectMakeTimeBean = selectedExpectMakeTimeBean;
    }

    public OrderBookTimeBean getSelectedPickupTimeBean() {
        return selectedPickupTimeBean;
    }

    public void setSelectedPickupTimeBean(OrderBookTimeBean selectedPickupTimeBean) {
        this.selectedPickupTimeBean = selectedPickupTimeBean;
    }

    public int getDistributeType() {
        return distributeType;
    }

    public void setDistributeType(int distributeType) {
        this.distributeType = distributeType;
    }

    public boolean isPackage() {
        return isPackage;
    }

    public void setPackage(boolean aPackage) {
        isPackage = aPackage;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public float getCrossBorderFreight() {
        return crossBorderFreight;
    }

    public void setCrossBorderFreight(float crossBorderFreight) {
        this.crossBorderFreight = crossBorderFreight;
    }

    public List<InvoiceTypeBean> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<InvoiceTypeBean> invoiceList) {
        this.invoiceList = invoiceList;
    }

    /**
     * Returning 0 declares that the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(remark);
        dest.writeString(shippingEndTime);
        dest.writeString(shippingStartTime);
        dest.writeString(shippingType);
        dest.writeString(storeId);
        dest.writeString(storeName);
        // Writes the element count and then each element's own parcel data, or -1 when goodsList
        // is null.
        dest.writeTypedList(goodsList);
        dest.writeString(totalFee);
        dest.writeString(freightFee);
        dest.writeString(storeCover);
        dest.writeInt(storeType);
        // writeParcelable writes the class name before the object's data, and readParcelable uses
        // that name to find the matching CREATOR.
        dest.writeParcelable(expectMakeTimeListBean, flags);
        dest.writeParcelable(selectedExpectMakeTimeBean, flags);
        dest.writeParcelable(selectedPickupTimeBean, flags);
        dest.writeParcelable(selectedInvoiceBean, flags);
        dest.writeInt(distributeType);
        dest.writeByte((byte) (isPackage ? 1 : 0));
        dest.writeInt(shopId);
        dest.writeString(shopName);
        dest.writeInt(deliveryWay);
        dest.writeFloat(crossBorderFreight);
        // Last on both sides; a field added after this one must also be read after invoiceList in
        // the Parcel constructor.
        dest.writeTypedList(invoiceList);
    }

    @Override
    public String toString() {
        // A null string field prints as 'null' inside quotes, as in remark='null', which looks the
        // same as the text null; lists and nested beans print through their own toString.
        return "OrderStoreBean{" +
                "groupId='" + groupId + '\'' +
                ", remark='" + remark + '\'' +
                ", shippingEndTime='" + shippingEndTime + '\'' +
                ", shippingStartTime='" + shippingStartTime + '\'' +
                ", shippingType='" + shippingType + '\'' +
                ", storeId='" + storeId + '\'' +
                ", storeName='" + storeName + '\'' +
                ", goodsList=" + goodsList +
                ", totalFee='" + totalFee + '\'' +
                ", freightFee='" + freightFee + '\'' +
                ", storeCover='" + storeCover + '\'' +
                ", storeType=" + storeType +
                ", expectMakeTimeListBean=" + expectMakeTimeListBean +
                ", selectedExpectMakeTimeBean=" + selectedExpectMakeTimeBean +
                ", selectedPickupTimeBean=" + selectedPickupTimeBean +
                ", selectedInvoiceBean=" + selectedInvoiceBean +
                ", distributeType=" + distributeType +
                ", isPackage=" + isPackage +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", deliveryWay=" + deliveryWay +
                ", crossBorderFreight=" + crossBorderFreight +
                ", invoiceList=" + invoiceList +
                '}';
    }

    /**
     * Only storeId counts: two beans with storeId "12" are equal even if their goods, fees or
     * remarks differ. Comparing getClass rather than using instanceof means an instance of a
     * subclass never equals a plain OrderStoreBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderStoreBean that = (OrderStoreBean) o;

        // Null-safe comparison: "12" against "12" gives true, null against null gives true, and
        // null against "12" gives false.
        return storeId != null ? storeId.equals(that.storeId) : that.storeId == null;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing storeId alone, with 0 when it is null, so equal beans always
        // share a hash.
        return storeId != null ? storeId.hashCode() : 0;
    }
}
