/*
 * Single enum instance holding the gift list and the selected gift, shared by the gift dialog and
 * its pages. Selecting a gift with a different id rewrites every item's selected flag and posts
 * GIFT_SELECT_CHANGE; getSubGiftList splits the list into pages of eight.
 */
package com.zalnevo.c.live.ui.play.gift;

import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.live.model.data.ResLiveGiftBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public enum GiftManager {
    MANAGER;
    private List<ResLiveGiftBean> list;
    private ResLiveGiftBean selectedGift;

    public List<ResLiveGiftBean> getGiftList() {
        return list;
    }

    public void setGiftList(List<ResLiveGiftBean> list) {
        this.list = list;
    }

    public ResLiveGiftBean getSelectedGift() {
        return selectedGift;
    }

    public void setSelectedGift(ResLiveGiftBean selectedGift) {
        //判断是否不同,赋值
        if (this.selectedGift == null || !this.selectedGift.getGiftId().equals(selectedGift.getGiftId())) {
            this.selectedGift = selectedGift;
            //改变状态
            for (ResLiveGiftBean bean : list) {
                // Exactly the items whose id equals the new selection are marked selected; all
                // others are cleared.
                if (this.selectedGift.getGiftId().equals(bean.getGiftId())) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
            //通知改变
            EventMsg msg = EventMsg.create().withType(EventMsg.EventType.GIFT_SELECT_CHANGE);
            EventBus.getDefault().post(msg);
        }
    }

    public List<ResLiveGiftBean> getSubGiftList(int pageNo) {
        int pageSize = 8;
        int startIndex = pageNo * pageSize;
        List<ResLiveGiftBean> result;
        // The last page may be short: with 19 gifts, page 2 starts at 16, and since 24 exceeds 19
        // it returns subList(16, 19), three items. The result is a subList view backed by the
        // shared list.
        if (startIndex + pageSize > list.size()) {
            result = list.subList(startIndex, list.size());
        } else {
            result = list.subList(startIndex, startIndex + pageSize);
        }
        return result;
    }
}
