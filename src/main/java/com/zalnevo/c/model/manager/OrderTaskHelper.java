/*
 * Static helpers for order tasks: one routes a task type to a screen, and three post EventBus
 * refresh events for member, order and comment data. The refresh posts carry a null payload, so
 * receivers act on the event type alone.
 */
package com.zalnevo.c.model.manager;

import android.app.Activity;
import android.content.Intent;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;

import org.greenrobot.eventbus.EventBus;

public class OrderTaskHelper {


    /**
     * 根据任务类型跳转到对应页面
     */
    public static void handleTask(int taskType, int taskID, Activity activity) {
        // Only types 206, 208, 209 and 210 navigate; any other value does nothing.
        switch (taskType) {
            case 206:
                MainActivity.start(activity, 7);
                break;
            case 208:
                // Opens the order list filtered to the wait-comment status, passing the task type
                // as text and the task id along.
                GoMyOrderListParm orderListParm = new GoMyOrderListParm();
                orderListParm.setOrderStatus(OrderConfig.WAIT_COMMENT.getStatus());
                orderListParm.setSetTitleIcon(false);
                orderListParm.setTaskType(String.valueOf(taskType));
                orderListParm.setTaskID(taskID);
                MyOrderListActivity.start(activity, orderListParm);
                break;
            case 209:
                ActivityNavigator.openGoodsCate(activity, null, null);
                break;
            case 210:
                MainActivity.start(activity, 2);
                break;

        }
    }

    public static void refreshMemberInfo() {
        Intent intent = new Intent();
        intent.setClassName(DqgApplication.getAppContext(), "com.zalnevo.c.ui.vip.VipActivity");
        // Posts only when an activity with this class name resolves in the app's package. When it
        // does not, no refresh event is sent.
        boolean isServiceExist = intent.resolveActivity(DqgApplication.getAppContext().getPackageManager()) != null;
        if (isServiceExist) {
            EventMsg eventMsg = EventMsg.create()
                    .withType(EventMsg.EventType.REFRESH_MEMBER_INFO)
                    .withData(null);
            EventBus.getDefault().post(eventMsg);
        }

    }

    public static void refreshOrderData() {
        EventMsg eventMsg = EventMsg.create()
                .withType(EventMsg.EventType.REFRESH_ORDER_DATA)
                .withData(null);
        EventBus.getDefault().post(eventMsg);
    }

    public static void refreshCommentData() {
        EventMsg eventMsg = EventMsg.create()
                .withType(EventMsg.EventType.REFRESH_COMMENT_DATA)
                .withData(null);
        EventBus.getDefault().post(eventMsg);
    }

}
