/*
 * Bundles the inputs of one order-list query: which page and how many rows, which order status and
 * order type, plus three flags for clearing cached data, pull-to-refresh and showing a loading
 * view. All seven values must be passed to the single constructor, since there is no no-arg
 * constructor, and the setters can change them afterwards.
 */
package com.zalnevo.c.model.data.entity;

//查询订单列表模型

public class GetOrderListParm {

    private int pageNum;         //页码
    private int orderStatus;     //订单状态：100全部，1已下单，2已付款，3已发货，4待收货，5待评价，99已取消
    private int rows;            //每页数据
    private boolean isClear;     //清除缓存数据
    private boolean isRefresh;   //是否下拉刷新
    private boolean isShowLoading;//是否显示LoadingView
    private int type;            //订单类型 0：商品交易订单 1：商品退单【售后】

    /**
     * The parameters follow field order. The three booleans sit side by side, so swapping isClear,
     * isRefresh and isShowLoading still compiles without any error.
     */
    public GetOrderListParm(int pageNum, int orderStatus, int rows, boolean isClear, boolean isRefresh,  boolean isShowLoading, int type) {
        this.pageNum = pageNum;
        this.orderStatus = orderStatus;
        this.rows = rows;
        this.isClear = isClear;
        this.isRefresh = isRefresh;
        this.isShowLoading = isShowLoading;
        this.type = type;
    }


    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public boolean isClear() {
        return isClear;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
