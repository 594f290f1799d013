package com.zalnevo.c.live.ui.play;

import android.support.annotation.NonNull;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.live.model.data.ReqLiveRoomInfoBean;
import com.zalnevo.c.live.model.data.ResImSigBean;
import com.zalnevo.c.live.model.data.ResLiveGiftBean;
import com.zalnevo.c.live.model.data.ResLiveMemberBean;
import com.zalnevo.c.model.data.entity.GastronomeDetaialBean;
import com.zalnevo.c.model.data.entity.MemberBean;

import java.util.List;

/**
 * Contract between the live play view and its presenter.
 */
public interface LivePlayerContract {
    interface Presenter extends Releasable {
        ReqLiveRoomInfoBean getRoomInfo();

        void setRoomInfo(ReqLiveRoomInfoBean roomInfo);

        void requestLiveList(@NonNull String userId, int pageIndex, int type, @NonNull int pageSize);

        String getRoomId();

        void setPlayType(int playType);

        MemberBean getMember();

        void loginIm(String honorId, String unionId);

        ResImSigBean getImSig();

        void setViewerCount(int count);

        void refresh();

        /**
         * roomId must not be null; userId and userName may be.
         */
        void joinRoom(String userId, @NonNull String roomId, String userName, int liveType);

        /**
         * honorId and TallNo must not be null; eventType and userName may be.
         */
        void reportPlay(String eventType, @NonNull String honorId, @NonNull String TallNo, String userName, int currentPlayTime);

        void sendGift(ResLiveGiftBean giftBean);

        void setMute(boolean mute);

        void setLikeCount(int likeCount);

        void setFollowerCount(int followerCount);
    }

    /**
     * View side of the contract; closeView asks the screen to close itself.
     */
    interface View2 extends BaseView {
        void showRetry();

        void showLoading(boolean doAnimation);

        void showEmpty();

        int getPageIndex();

        void showMemberList(List<ResLiveMemberBean> mList);

        void showImSig(ResImSigBean resImSigBean);

        void showGiftList(List<ResLiveGiftBean> giftBeanList, boolean isEarlyGift);

        void showGiftSent(ResImSigBean resImSigBean, ResLiveGiftBean giftBean);

        void closeView();

        void showChefDetail(GastronomeDetaialBean data);
    }
}
