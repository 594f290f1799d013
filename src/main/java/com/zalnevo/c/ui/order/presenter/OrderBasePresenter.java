/*
 * Holds the shared state and behaviour of order-confirmation presenters: the view, member, cart
 * and store list, plus delivery-address lookup, the weight notice, and a reaction to value-card
 * purchases. The event handler relies on getPayType, selectPayType and reload from the contract.
 * The constructor registers with the default EventBus, so release has to be called once the view
 * is gone to unregister it.
 */
package com.zalnevo.c.ui.order.presenter;

import android.app.Activity;

import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.WeightNoticeBean;
import com.zalnevo.c.model.manager.CartDeliveryManager;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.app.ui.order.OrderConfirmContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单确认基类
 */
public abstract class OrderBasePresenter implements OrderConfirmContract.Presenter {

    protected OrderConfirmContract.OrderConfirmView view;

    protected MemberBean memberBean;
    protected ResCartBean cartBean;
    /**
     * Only the first store is read, by getShopIdText.
     */
    protected List<OrderStoreBean> storeList;

    public OrderBasePresenter(OrderConfirmContract.OrderConfirmView view) {
        this.view = view;

        // 购卡成功时，更新订单
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isWorldB2c() {
        return false;
    }

    @Override
    public boolean isInnerB2c() {
        return false;
    }

    @Override
    public boolean isAddressSelectable() {
        return false;
    }

    protected String getShopIdText() {
        // Returns empty text when the list is null or empty or the first shop id is 0; for
        // example, shop id 7 gives "7".
        return (storeList != null && !storeList.isEmpty() && storeList.get(0).getShopId() != 0) ? "" + storeList.get(0).getShopId() : "";
    }

    protected String getAddrIdText() {
        // Reads the address held by the shared CartDeliveryManager.MANAGER, so every presenter
        // sees the same delivery address.
        AddressBean deliveryAddress = CartDeliveryManager.MANAGER.getDeliveryAddress();
        return deliveryAddress != null ? "" + deliveryAddress.getAddrId() : "";
    }

    @Override
    public AddressBean getDeliveryAddress() {
        return CartDeliveryManager.MANAGER.getDeliveryAddress();
    }

    @Override
    public void openStoreGoodsList(OrderStoreBean store) {
        // Needs cartBean to be set and the view's context to be an Activity, or this call throws.
        ActivityNavigator.openOrderGoodsList((Activity) view.getContext(), store.getGoodsList(), cartBean.getWeightNotice(), -1);
    }

    @Override
    public void showWeightNotice() {
        if (cartBean != null && cartBean.getWeightNotice() != null) {
            List<String> contentList = null;
            // A null content list is passed on as null rather than as an empty list; otherwise
            // each item's content text is copied in order.
            if (cartBean.getWeightNotice().contentList != null) {
                contentList = new ArrayList<>();
                for (WeightNoticeBean.WeightNoticeContentItem item : cartBean.getWeightNotice().contentList) {
                    contentList.add(item.getContent());
                }
            }
            view.showWeightNotice(cartBean.getWeightNotice().title, contentList);
        }
    }

    @Subscribe
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case BUY_VALUE_CARD_SUCCESS:
                // 购卡成功后调整支付方式并刷新订单
                if (getPayType() != 498) {
                    if (getPayType() == 496) {
                        selectPayType(498);
                    } else {
                        selectPayType(497);
                    }
                }
                reload(false, false);
                break;
        }
    }

    @Override
    public void release() {
        // Pairs with the registration in the constructor; until this runs, the default EventBus
        // keeps a reference to this presenter and its view.
        EventBus.getDefault().unregister(this);
    }

    protected String getBuyValueCardTips() {
        // Empty text until memberBean is set.
        return memberBean == null ? "" : memberBean.getBuyValueCardTips();
    }
}
