/*
 * Message object passed over the event bus: a type tag from the nested enum plus an optional
 * untyped payload. Instances are made with create() and filled by chaining withType and withData,
 * each of which sets a field and returns the same object. AlipayHelper posts messages this way
 * that carry only a type, one for each payment outcome.
 */
package com.zalnevo.c.global.common;

public class EventMsg {

    //类型
    public EventMsg.EventType type = EventType.EMPTY;
    /**
     * Untyped, so each receiver must cast it to whatever the sender stored; it stays null when
     * withData is never called.
     */
    public Object data;

    /**
     * Returns a new instance on every call, so messages never share state.
     */
    public static EventMsg create() {
        return new EventMsg();
    }

    /**
     * Overwrites any earlier payload and returns this, allowing
     * create().withType(...).withData(...) chains.
     */
    public EventMsg withData(Object data) {
        this.data = data;
        return this;
    }

    public EventMsg withType(EventMsg.EventType type) {
        this.type = type;
        return this;
    }

    /**
     * Of these constants, the code shown here posts only PAY_SUCCEED, PAY_CANCELED and PAY_FAILED.
     */
    public static enum EventType {
        //空对象
        EMPTY,
        //登录
        LOGIN,
        //更新购物车
        CART_CHANGED,
        //登出
        LOGOUT,
        //刷新订单状态
        REFRESH_ORDER_STATUS,
        //刷新用户信息
        REFRESH_MEMBER_INFO,
        //刷新评价数据
        REFRESH_COMMENT_DATA,
        //刷新订单数据
        REFRESH_ORDER_DATA,
        //线下转账刷新订单详情
        REFRESH_ORDERINFO,
        //支付成功
        PAY_SUCCEED,
        //支付失败
        PAY_FAILED,
        //支付取消
        PAY_CANCELED,
        //定位更新
        LOCATION_CHANGED,
        //店铺更新
        SHOP_CHANGED,
        // 刷新发现模式的消息
        REFRESH_COLUMN,
        // 刷新发现:美食
        REFRESH_GASTRONOME,
        // 刷新菜谱评论列表
        REFRESH_RECIPE_COMMENT,
        // 刷新文章的信息
        REFRESH_ARTICLE,
        // 在原图界面，点击下载原图，保存成功
        SAVE_PIC_SUCCESS,
        // 在原图界面，点击下载原图，保存失败
        SAVE_PIC_FAILED,
        //二维码扫描结束
        FINISH_SCAN,
        //身份证上传成功
        SAVE_ID_CARD_SUCCESS,
        //闪电下单的商家校验未通过，重新选择了地址，回到闪电下单去掉校验的弹框
        FLASH_ORDER_INPUT_CHECK_ERROR,
        //灰色模块配置信息改变，如右上角的资讯灰色模块
        GRAY_MODULE_CONFIG_CHANGED,
        //o2o商品详情，改变购买商品后通过此更新列表页商品数量
        O2O_GOODS_LIST,
        //o2o详情，分享，在分享的过程中修改了商品数量，需要更新列表数据，重新去后台获取数据
        O2O_GOODS_LIST_SHARE,
        //o2o创建订单，通过此消息原来列表页的数据来刷执勤列表页，本地计算商品数量
        O2O_GOODS_ORDER_CREATE,
        //o2o订单状态已经终态，返回到列表页，通知列表页重新加载数据
        O2O_GROUP_ORDER_OVER,

        /***错峰直播********/
        //成功获取直播列表
        GET_LIVE_ROOM_INFO_SUCCESS,
        QUIT_LIVE_ROOM,
        ATTENTION_SUCESS,
        CANCLE_ATTENTION,
        GIFT_SELECT_CHANGE,
        SEND_GIFT,//赠送礼物成功
        //限时秒杀信息中心秒杀精灵定时器停止，更新商品状态
        PANIC_BUY_TIME_OUT,
        //闪电下单创建成功
        FLASH_ORDER_CREATED,
        //优惠券领取成功，跳转取券码界面
        GO_TO_VIP_CODE_VIE,
        //全球购订单详情退款或退货
        CANCLE_ORDER_REFUND,
        //全球购订单退款信息退货信息获取成功,预加载数据以便下次进入加速
        REFUND_INFO_GET_SUCESS,
        //全球购订单物流信息上传填写成功
        UPLOAD_LOGISTICS_SUCESS,
        //全球购订单取消申请成功
        CNCLE_ORDER_SUCESS,
        //实物订单首页刷新
        //倒计时完成
        HOME_O2O_PANIC_TIME_COUNT_DOWN_END,
        HOME_WORLD_PANIC_TIME_COUNT_DOWN_END,
        HOME_GET_STORE_DATA_SUCESS,
        GET_MEMBER_BMI_SUCESS,
        BUY_VALUE_CARD_SUCCESS,
        BUY_VALUE_CARD_STATUS,

    }

}
