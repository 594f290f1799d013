/*
 * Declares the contract for the live-play screen: its view can be told to exit, and its presenter
 * holds a room id, loads room info and can be released.
 */
package com.zalnevo.c.live.ui.play;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

public interface LivePlayContract {

    interface View2 extends BaseView{

        void exit();
    }

    interface Presenter extends Releasable {
        String getRoomId();
        void loadRoomInfo(String anchorId, String channelId, String channelKey, String lvbVideoId, String anchorMemberId);


        void setRoomId(String roomId);
    }

}
