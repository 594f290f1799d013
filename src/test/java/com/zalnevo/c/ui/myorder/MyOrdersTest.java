package com.zalnevo.c.ui.myorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.test.ShopTest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyOrdersTest extends ShopTest {

    static String placeOrder(String storeId, String goodsId, String skuId, int num, String shippingType, String addrId) {
        CartGoodsBean goods = new CartGoodsBean();
        goods.setGoodsId(goodsId);
        goods.setSkuId(skuId);
        goods.setBuyNum(num);
        OrderStoreBean store = new OrderStoreBean();
        store.setStoreId(storeId);
        store.setShippingType(shippingType);
        store.setGoodsList(Collections.singletonList(goods));
        Map<String, String> info = new HashMap<>();
        if (addrId != null) {
            info.put("memberAddrId", addrId);
        }
        Answer<OrderCreatedBean> answer = new Answer<>();
        new OrderModel().createOrder(info, Collections.singletonList(store), answer);
        return answer.await().getOrderId();
    }

    @Test
    public void probe() {
        login(MOBILE, PASSWORD);
        String id = placeOrder("101", "1", "11", 2, "110", "31");
        GoMyOrderListParm parm = new GoMyOrderListParm();
        parm.setOrderStatus(0);
        parm.setSetTitleIcon(true);
        Intent intent = new Intent(RuntimeEnvironment.application, MyOrderListActivity.class);
        intent.putExtra(MyOrderListActivity.EXTRA_LIST_PARM, parm);
        MyOrderListActivity screen = Robolectric.buildActivity(MyOrderListActivity.class, intent).setup().get();
        settle();
        RecyclerView rv = screen.findViewById(R.id.rv_orders);
        System.out.println("ITEMS " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        View row = rv.getChildAt(0);
        System.out.println("NAME " + ((TextView) row.findViewById(R.id.tv_shop_name)).getText() + " / " + ((TextView) row.findViewById(R.id.tv_order_statu)).getText());
    }
}
