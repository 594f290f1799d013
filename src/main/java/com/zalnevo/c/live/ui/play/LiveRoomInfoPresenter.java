package com.zalnevo.c.live.ui.play;

import org.greenrobot.eventbus.EventBus;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.c.live.model.LiveRoomModel;
import com.zalnevo.c.live.model.data.ReqLiveRoomInfoBean;
import com.zalnevo.c.model.callback.ResultCallback;

public class LiveRoomInfoPresenter implements LivePlayContract.Presenter {

    private LiveRoomModel roomModel;
    private LivePlayContract.View2 view;
    private String roomId;

    public LiveRoomInfoPresenter(LivePlayContract.View2 view) {
        this.view = view;
        roomModel = new LiveRoomModel();
    }

    @Override
    public String getRoomId() {
        return roomId;
    }


    @Override
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public void loadRoomInfo(String anchorId, String channelId, String channelKey, String lvbVideoId, String anchorMemberId) {
        roomModel.getLiveRoomInfo(anchorId, channelId, channelKey, lvbVideoId, anchorMemberId, new ResultCallback<ReqLiveRoomInfoBean>() {
            @Override
            public void onSuccess(ReqLiveRoomInfoBean data) {
                // A null result, or status "817", closes the screen, and "817" shows the no-pusher
                // toast first. Any other result is posted on the event bus as a sticky
                // GET_LIVE_ROOM_INFO_SUCCESS carrying the data, which the controls page takes when
                // it registers later and the player clears when it closes.
                if (data == null) {
                    view.exit();
                } else if ("817".equals(data.getStatus())) {
                    ToastUtils.show(R.string.no_people_push);
                    view.exit();
                }else {
                    EventMsg msg = EventMsg.create().withType(EventMsg.EventType.GET_LIVE_ROOM_INFO_SUCCESS);
                    msg.data = data;
                    EventBus.getDefault().postSticky(msg);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                // Errors also exit after the toast, so this screen does not stay open after a
                // failed load.
                ToastUtils.show(msg);
                view.exit();
            }
        });
    }

    @Override
    public void release() {
        roomModel.cancelAll();
    }
}
